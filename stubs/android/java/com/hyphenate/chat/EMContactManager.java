/*
 * The blacklists live in memory for each logged-in user, whereas the SDK keeps them on its server,
 * and the both flag is ignored.
 */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK contact manager: the logged-in user's blacklist.
 * Messages from a blacklisted user are not taken into the user's conversations.
 */
public class EMContactManager {
    private final Map<String, Set<String>> blacklists = new HashMap<>();

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        blacklist().add(username);
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        blacklist().remove(username);
    }

    synchronized boolean isBlocked(String username) {
        Set<String> list = blacklists.get(EMClient.getInstance().getCurrentUser());
        return list != null && list.contains(username);
    }

    synchronized void clear() {
        blacklists.clear();
    }

    private Set<String> blacklist() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        Set<String> list = blacklists.get(user);
        if (list == null) {
            list = new HashSet<>();
            blacklists.put(user, list);
        }
        return list;
    }
}
