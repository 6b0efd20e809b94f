/*
 * A user's stats: diamonds and fans count are ints, while signature, follow count and like count
 * are Strings, so the two kinds of count need different handling.
 */
package com.dorlatra.banliao.voicelive.model;


public class UserStats {
    private int diamonds;
    private int fansCount;
    private String signature;
    private String followCount;
    private String likeCount;

    public int getDiamonds() {
        return diamonds;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getSignature() {
        return signature;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getLikeCount() {
        return likeCount;
    }
}
