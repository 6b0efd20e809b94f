package com.dorlatra.banliao.voicelive.model;

/**
 * Constants of the live rooms.
 */
public class LiveConstants {
    /** No user: an id that no real user has (no PK winner, no joining user). */
    public static final int DEFAULT_VALUE = 0;
}
