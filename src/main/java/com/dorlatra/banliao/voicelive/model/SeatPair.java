/*
 * Pairs an id with an owning User and an opponent held only as a String.
 */
package com.dorlatra.banliao.voicelive.model;


public class SeatPair {
    private int id;
    private User owner;
    private String opponent;

    public int getId() {
        return id;
    }

    public User getOwner() {
        return owner;
    }

    public String getOpponent() {
        return opponent;
    }
}
