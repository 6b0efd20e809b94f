package com.dorlatra.banliao.easeui.model;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.easeui.domain.EaseEmojicon;

/**
 * The built-in emojis and their text codes. The art is one placeholder picture that
 * EaseSmileUtils tints with a colour of its own for each code.
 */
public class EaseDefaultEmojicons {

    public static final String[] CODES = {
            "[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]",
            "[:@]", "[:s]", "[:$]", "[:(]", "[:'(]", "[:|]",
            "[(a)]", "[8o|]", "[8-|]", "[+o(]", "[<o)]", "[|-)]",
            "[*-)]", "[:-#]", "[:-*]", "[^o)]", "[8-)]", "[(|)]"
    };

    private static final EaseEmojicon[] DATA = createData();

    private static EaseEmojicon[] createData() {
        EaseEmojicon[] emojicons = new EaseEmojicon[CODES.length];
        for (int i = 0; i < CODES.length; i++) {
            emojicons[i] = new EaseEmojicon(R.drawable.emoji_00, CODES[i]);
        }
        return emojicons;
    }

    public static EaseEmojicon[] getData() {
        return DATA;
    }
}
