package com.dorlatra.banliao.voicelive.model;


public class SeatPair {
    private int id;
    private String owner;
    private String opponent;

    public int getId() {
        return id;
    }

    public String getOwner() {
        return owner;
    }

    public String getOpponent() {
        return opponent;
    }
}
