/*
 * Holds two Strings, first and second, with getters only.
 */
package com.dorlatra.banliao.voicelive.model;


public class TextPair {
    private String second;
    private String first;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
