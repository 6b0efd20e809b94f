package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK group manager. The app uses no groups: loading them
 * finds none.
 */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
