/*
 * A type with no state or behaviour of its own beyond Object.
 */
package com.dorlatra.banliao.voicelive.model;


public class LinkInfo {

}
