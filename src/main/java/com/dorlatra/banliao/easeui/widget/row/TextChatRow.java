package com.dorlatra.banliao.easeui.widget.row;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRow;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRowAskGift;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRowDynText;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRowGiftText;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRowGiftUp;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRowImageTxt;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRowText;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRowTipsText;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRowVideoCallText;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRowVoiceCallText;

/**
 * Text messages: their int attribute "type" says what they carry, the same grouping as the
 * adapter's row types. 1 gift, 2 and 15 voice call record, 3 and 16 video call record, 4 and 12
 * tip, 5 picture sent as text (bgUrl), 8 shared dynamic, 11 greeting gift, 13 gift request;
 * everything else (7 greeting, 10, 14 ...) is plain text.
 */
public class TextChatRow extends ChatRow {

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        switch (message.getIntAttribute("type", 0)) {
            case 1:
                return new EaseChatRowGiftText(context, message, position, adapter);
            case 2:
            case 15:
                return new EaseChatRowVoiceCallText(context, message, position, adapter);
            case 3:
            case 16:
                return new EaseChatRowVideoCallText(context, message, position, adapter);
            case 4:
            case 12:
                return new EaseChatRowTipsText(context, message, position, adapter);
            case 5:
                return new EaseChatRowImageTxt(context, message, position, adapter);
            case 8:
                return new EaseChatRowDynText(context, message, position, adapter);
            case 11:
                return new EaseChatRowGiftUp(context, message, position, adapter);
            case 13:
                return new EaseChatRowAskGift(context, message, position, adapter);
            default:
                return new EaseChatRowText(context, message, position, adapter);
        }
    }
}
