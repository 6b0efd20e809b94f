/*
 * Fills a Hyphenate conversation with text messages carrying different "type" attributes, then an
 * image, a voice and a recalled message. It feeds the conversation to MessageAdapter with a test
 * ChatRowProvider and compares the simple class name of the row built for each position with the
 * expected list. Each message gets a later time than the one before, following the order of the
 * expected list. A final file message checks that getView still returns a view for a kind with no
 * row.
 */
package com.dorlatra.banliao.easeui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorlatra.banliao.easeui.widget.chatrow.ChatRowProvider;
import com.dorlatra.banliao.easeui.widget.presenter.ChatRow;
import com.dorlatra.banliao.widget.EaseChatRecallPresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The message list shows each message with the row of its kind: body type, then the "type" attribute. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageAdapterRowsTest {

    @Test
    public void eachMessageGetsTheRowOfItsKind() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation("rows-peer", EMConversation.EMConversationType.Chat, true);
        // There are fifteen names: the twelve text types in the order of types below, then image,
        // voice and the recalled message. Types 2 and 15 both expect the voice call text row, 3
        // and 16 the video call text row, and 14 the plain text row.
        String[] expected = {
                "EaseChatRowText", "EaseChatRowGiftText", "EaseChatRowVoiceCallText", "EaseChatRowVideoCallText",
                "EaseChatRowTipsText", "EaseChatRowImageTxt", "EaseChatRowDynText", "EaseChatRowGiftUp",
                "EaseChatRowAskGift", "EaseChatRowVoiceCallText", "EaseChatRowVideoCallText", "EaseChatRowText",
                "EaseChatRowImage", "EaseChatRowVoice", "RecallRow"};
        int[] types = {0, 1, 2, 3, 4, 5, 8, 11, 13, 15, 16, 14};
        long time = System.currentTimeMillis();
        for (int type : types) {
            EMMessage text = EMMessage.createTxtSendMessage("text " + type, "rows-peer");
            text.setAttribute("type", type);
            text.setMsgTime(time++);
            conversation.insertMessage(text);
        }
        // The image and voice bodies name files in the cache dir that nothing here writes; the
        // expected rows still follow from their body types.
        EMMessage image = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        image.addBody(new EMImageMessageBody(new File(activity.getCacheDir(), "none.jpg")));
        image.setTo("rows-peer");
        image.setMsgTime(time++);
        conversation.insertMessage(image);
        EMMessage voice = EMMessage.createVoiceSendMessage(new File(activity.getCacheDir(), "none.amr").getPath(), 3, "rows-peer");
        voice.setMsgTime(time++);
        conversation.insertMessage(voice);
        // This is plain text with the message_recall attribute. The provider below gives it custom
        // type 1 and an EaseChatRecallPresenter, whose row is expected as RecallRow.
        EMMessage recalled = EMMessage.createTxtSendMessage("gone", "rows-peer");
        recalled.setAttribute("message_recall", true);
        recalled.setMsgTime(time);
        conversation.insertMessage(recalled);

        ListView listView = new ListView(activity);
        MessageAdapter adapter = new MessageAdapter(activity, "rows-peer", conversation, listView);
        // getChatRowType returns 1 only for recalled messages and 0 otherwise. createChatRow
        // returns null for every other message, and the assertion requires those to get the
        // adapter's built-in rows.
        adapter.setChatRowProvider(new ChatRowProvider() {
            @Override
            public int getChatRowTypeCount() {
                return 1;
            }

            @Override
            public int getChatRowType(EMMessage message) {
                return message.getBooleanAttribute("message_recall", false) ? 1 : 0;
            }

            @Override
            public ChatRow createChatRow(EMMessage message, int position, BaseAdapter adapter) {
                return message.getBooleanAttribute("message_recall", false) ? new EaseChatRecallPresenter() : null;
            }
        });
        // Idling the main looper lets the refresh finish before getCount is compared with the
        // fifteen expected rows.
        adapter.requestRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected.length, adapter.getCount());

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            EMMessage message = adapter.getMessage(i);
            // The adapter's createChatRow(message, i) returns a presenter, and that presenter's
            // own createChatRow builds the row view whose class name is compared.
            rows.add(adapter.createChatRow(message, i).createChatRow(activity, message, i, adapter).getClass().getSimpleName());
        }
        List<String> want = new ArrayList<>();
        for (String name : expected) {
            want.add(name);
        }
        assertEquals(want, rows);
        shadowOf(Looper.getMainLooper()).idle();

        // a file message (no row of its own) shows nothing, but the list still lays it out
        EMMessage file = EMMessage.createSendMessage(EMMessage.Type.FILE);
        // Its time is later than the recalled message's, so the file message takes the last
        // position, which getView is then asked for.
        file.setTo("rows-peer");
        file.setMsgTime(time + 1);
        conversation.insertMessage(file);
        adapter.requestRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Building the view for the last position with no view to reuse must still return one.
        assertNotNull(adapter.getView(adapter.getCount() - 1, null, listView));
    }
}
