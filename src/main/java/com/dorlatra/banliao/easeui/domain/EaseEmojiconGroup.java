package com.dorlatra.banliao.easeui.domain;

import java.util.List;

/**
 * A set of emojis shown as one tab of the emoji panel, with its tab icon.
 */
public class EaseEmojiconGroup {

    private int icon;
    private List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroup(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
