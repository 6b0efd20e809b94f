/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.dorlatra.banliao.videolive.stub;

public class LiveStub {
}
