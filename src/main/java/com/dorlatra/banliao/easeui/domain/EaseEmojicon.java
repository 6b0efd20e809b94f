package com.dorlatra.banliao.easeui.domain;

/**
 * One emoji of the emoji panel: its picture and the code it stands for in message texts, e.g.
 * "[:D]". BIG_EXPRESSION emojis are sent as a picture of their own instead of text.
 */
public class EaseEmojicon {

    public enum Type {
        NORMAL,
        BIG_EXPRESSION
    }

    private int icon;
    private String emojiText;
    private String name;
    private Type type;
    private String identityCode;
    private String iconPath;

    public EaseEmojicon(int icon, String emojiText) {
        this(icon, emojiText, Type.NORMAL);
    }

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getIconPath() {
        return iconPath;
    }
}
