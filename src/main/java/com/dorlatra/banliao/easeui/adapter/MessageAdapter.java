/*
 * Backs the chat ListView with a snapshot array of the conversation's recent messages and builds a
 * row view for each one. Refresh and scroll requests go through an internal Handler as codes 0, 1
 * and 2, so they can be coalesced, delayed and run in order. A refresh rebuilds the array and
 * marks the conversation read. getItemViewType and createChatRow must agree, so that a recycled
 * view's ChatRow matches the message it is given. A ChatRowProvider, when set, can add its own row
 * types on top of the 21 built-in ones.
 */
package com.dorlatra.banliao.easeui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.dorlatra.banliao.easeui.listener.item.ItemClickListener;
import com.dorlatra.banliao.easeui.widget.EaseChatMessageList;
import com.dorlatra.banliao.easeui.widget.row.ChatRow;
import com.dorlatra.banliao.easeui.widget.row.ImageChatRow;
import com.dorlatra.banliao.easeui.widget.row.TextChatRow;
import com.dorlatra.banliao.easeui.widget.row.VoiceChatRow;
import com.dorlatra.banliao.easeui.widget.chatrow.ChatRowProvider;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private static final String TAG_MESSAGE = "msg";

	private Context context;

	private static final int ROW_TYPE_NONE = 0;
	private static final int ROW_TYPE_TEXT_SEND = 1;
	private static final int ROW_TYPE_FILE = 2;
	/**
	 * Snapshot of the messages on screen. It is null until the first refresh, and while it is null
	 * getCount is 0. Each refresh replaces it with a new array.
	 */
	EMMessage[] messages = null;

	private static final int ROW_TYPE_TEXT_RECEIVE = 0;
	private static final int ROW_TYPE_TEXT_SEND_ALT = 1;
	private static final int ROW_TYPE_IMAGE_SEND = 2;
	private static final int ROW_TYPE_IMAGE_RECEIVE = 5;
	private static final int ROW_TYPE_VOICE_SEND = 6;
	private static final int ROW_TYPE_VOICE_RECEIVE = 7;
	private static final int ROW_TYPE_GIFT_SEND = 8;
	private static final int ROW_TYPE_GIFT_RECEIVE = 9;
	private static final int ROW_TYPE_TIPS = 10;
	private static final int ROW_TYPE_DYNAMIC = 11;
	private static final int ROW_TYPE_GREETING_GIFT = 12;
	private static final int ROW_TYPE_VOICE_CALL_SEND = 13;
	private static final int ROW_TYPE_VOICE_CALL_RECEIVE = 14;
	private static final int ROW_TYPE_VIDEO_CALL_SEND = 15;
	private static final int ROW_TYPE_VIDEO_CALL_RECEIVE = 16;
	private static final int ROW_TYPE_ASK_GIFT = 17;
	private static final int ROW_TYPE_RESERVED = 18;
	private static final int ROW_TYPE_IMAGE_TEXT_RECEIVE = 19;
	private static final int ROW_TYPE_IMAGE_TEXT_SEND = 20;

	private String conversationId;
	private EMConversation conversation;

	private ItemClickListener itemClickListener;
	private EaseChatMessageList.MessageListItemListener messageListener;
	private ListView listView;
	private Drawable receiverBubble;
	private Drawable senderBubble;
	private boolean showAvatar;
	private boolean showNickname;
	private ChatRowProvider chatRowProvider;

	private List<EMMessage> pendingMessages;

	public MessageAdapter(Context context, String username, EMConversation conversation,
                          ListView listView) {
		this.context = context;
		this.listView = listView;
		this.conversation = conversation;
		this.conversationId = username;
	}

	/**
	 * Code 0 rebuilds the snapshot, 1 scrolls to its last row and 2 scrolls to the row in arg1.
	 * Messages queued with the same delay run in send order, so a 0 followed by a 1 selects the
	 * last row after the refresh.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				refreshMessages();
				break;
			case 1:
				if (messages != null && messages.length > 0) {
					listView.setSelection(messages.length - 1);
				}
				break;
			case 2:
				listView.setSelection(msg.arg1);
				break;
			default:
				break;
			}
		}
	};

	private void refreshMessages() {

		// Any exception is swallowed. If it happens before messages is assigned, the old snapshot
		// stays on screen.
		try {
			if (conversation == null) {
				return;
			}
			messages = loadRecentMessages().toArray(new EMMessage[loadRecentMessages().size()]);
			// The whole conversation is marked read, including messages outside the three-day
			// window.
			conversation.markAllMessagesAsRead();
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	// Keeps messages from the last three days, skipping blank text messages of type 15 and 16
	private List<EMMessage> loadRecentMessages() {
		List<EMMessage> messages = new ArrayList<EMMessage>();
		if (conversation != null && conversation.getAllMessages() != null) {
			// The absolute value lets a negative day count within 3 pass as well.
			for (int i = 0; i < conversation.getAllMessages().size(); i++) {
				if (Math.abs(TimeUtils.daysSince(conversation.getAllMessages().get(i).getMsgTime())) <= 3) {
					if (conversation.getAllMessages().get(i).getIntAttribute("type", 0) == 15
							|| conversation.getAllMessages().get(i).getIntAttribute("type", 0) == 16) {
						EMMessageBody messageBody = conversation.getAllMessages().get(i).getBody();
						if (messageBody instanceof EMTextMessageBody) {
							if (StringUtils.isBlank(((EMTextMessageBody) messageBody).getMessage())) {
								continue;
							}
						}
					}
					if (conversation.getAllMessages().get(i) != null) {
						messages.add(conversation.getAllMessages().get(i));
					}
				}
			}
		}
		return messages;
	}

	public void requestRefresh() {
		// Nothing is sent while a refresh is already queued, so a burst of calls causes one
		// rebuild.
		if (handler.hasMessages(0)) {
			return;
		}
		handler.sendMessage(handler.obtainMessage(0));
	}

	public void requestRefreshAndSelectLast() {
		// Queued refresh and select messages are removed first, so repeated calls restart the 100
		// ms delay instead of stacking. For example, calls 50 ms apart refresh once, 100 ms after
		// the last call.
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(0, 100);
		handler.sendEmptyMessageDelayed(1, 100);
	}

	public void setPendingMessages(List<EMMessage> pendingMessages) {
		// The list is only stored here. Like requestRefreshAndSelectLast, this then schedules a
		// refresh and a jump to the last row after 100 ms.
		this.pendingMessages = pendingMessages;
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(0, 100);
		handler.sendEmptyMessageDelayed(1, 100);
	}

	public void refreshAt(int position) {
		// Queues a full refresh; unlike requestRefresh, it does not check for one already queued.
		handler.sendMessage(handler.obtainMessage(0));
	}

	public EMMessage getMessage(int position) {
		// Returns null for positions at or past the end, and before the first refresh.
		if (messages != null && position < messages.length) {
			return messages[position];
		}
		return null;
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.length;
	}

	@Override
	public int getViewTypeCount() {
		// Built-in types use 0 through 20, which makes 21 slots. A provider with 3 types adds
		// slots 21 to 23, for a count of 24, matching the 20 + t offset in getItemViewType.
		if (chatRowProvider != null && chatRowProvider.getChatRowTypeCount() > 0)
			return 21 + chatRowProvider.getChatRowTypeCount();
		return 21;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = getMessage(position);
		if (message == null) {
			return -1;
		}

		if (chatRowProvider != null && chatRowProvider.getChatRowType(message) > 0) {
			// Custom type t > 0 is reported as 20 + t, e.g. 1 becomes 21. getViewTypeCount adds
			// the provider's count to 21.
			return 20 + chatRowProvider.getChatRowType(message);
		}

		// For text messages the int attribute "type" (default 0) picks the row: 3 and 16 video call, 2
		// and 15 voice call, 4 and 12 the same tips row. Unknown values fall back to plain text by
		// direction.
		if (message.getType() == EMMessage.Type.TXT) {
			int msgType = message.getIntAttribute("type", 0);
			if (msgType == 1) {
				return message.direct() == EMMessage.Direct.RECEIVE ? ROW_TYPE_GIFT_RECEIVE
						: ROW_TYPE_GIFT_SEND;
			} else if (msgType == 3 || msgType == 16) {
				return message.direct() == EMMessage.Direct.RECEIVE ? ROW_TYPE_VIDEO_CALL_RECEIVE : ROW_TYPE_VIDEO_CALL_SEND;
			} else if (msgType == 2 || msgType == 15) {
				return message.direct() == EMMessage.Direct.RECEIVE ? ROW_TYPE_VOICE_CALL_RECEIVE : ROW_TYPE_VOICE_CALL_SEND;
			} else if (msgType == 4) {
				return ROW_TYPE_TIPS;
			} else if (msgType == 12) {
				return ROW_TYPE_TIPS;
			} else if (msgType == 8) {
				return ROW_TYPE_DYNAMIC;
			} else if (msgType == 11) {
				return ROW_TYPE_GREETING_GIFT;
			} else if (msgType == 13) {
				return ROW_TYPE_ASK_GIFT;
			} else if (msgType == 14) {
				return message.direct() == EMMessage.Direct.RECEIVE ? ROW_TYPE_TEXT_RECEIVE
						: ROW_TYPE_TEXT_SEND_ALT;
			} else if (msgType == 5) {
				return message.direct() == EMMessage.Direct.RECEIVE ? ROW_TYPE_IMAGE_TEXT_RECEIVE : ROW_TYPE_IMAGE_TEXT_SEND;
			}
			return message.direct() == EMMessage.Direct.RECEIVE ? ROW_TYPE_TEXT_RECEIVE : ROW_TYPE_TEXT_SEND_ALT;

		}

		if (message.getType() == EMMessage.Type.IMAGE) {
			return message.direct() == EMMessage.Direct.RECEIVE ? ROW_TYPE_IMAGE_RECEIVE : ROW_TYPE_IMAGE_SEND;

		}
		if (message.getType() == EMMessage.Type.VOICE) {
			return message.direct() == EMMessage.Direct.RECEIVE ? ROW_TYPE_VOICE_RECEIVE : ROW_TYPE_VOICE_SEND;
		}
		return -1;
	}

	protected ChatRow createChatRow(EMMessage message, int position) {

		// The provider is asked first; a null result falls through to the built-in rows.
		if (chatRowProvider != null && chatRowProvider.createChatRow(message, position, this) != null) {
			return chatRowProvider.createChatRow(message, position, this);
		}

		ChatRow chatRow = null;
		if (message != null) {
			switch (message.getType()) {
			case TXT:
				chatRow = new TextChatRow();
				break;
			case IMAGE:
				chatRow = new ImageChatRow();
				break;
			case VOICE:
				chatRow = new VoiceChatRow();
				break;
			default:
				break;
			}
		} else
			chatRow = new TextChatRow();

		return chatRow;

	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getMessage(position);

		if (message == null) {
			return convertView;
		}

		ChatRow chatRow = null;
		if (convertView == null) {
			chatRow = createChatRow(message, position);
			// Video, location and file messages have no row: they take an empty view, of the
			// ignored type -1, so it is never handed back as convertView.
			if (chatRow == null) {
				return new View(context);
			}
			convertView = chatRow.createChatRow(context, message, position, this);
			convertView.setTag(chatRow);
		} else {
			// A recycled view carries its ChatRow as the tag. It comes back only for the same view
			// type, so the row class fits the message.
			chatRow = (ChatRow) convertView.getTag();
		}

		// setup rebinds the row to this message and its listeners on every call, whether the view
		// is new or recycled.
		chatRow.setup(message, position, messageListener, itemClickListener);

		// lastItem is called only for the row of the final message in the snapshot.
		if (position == messages.length - 1) {
			chatRow.lastItem();

		}
		return convertView;
	}

	public void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setMessageListener(EaseChatMessageList.MessageListItemListener messageListListener) {
		this.messageListener = messageListListener;
	}

	public void setChatRowProvider(ChatRowProvider provider) {
		chatRowProvider = provider;
	}

	public boolean getShowAvatar() {
		return showAvatar;
	}

	public boolean getShowNickname() {
		return showNickname;
	}

	public Drawable getReceiverBubble() {
		return receiverBubble;
	}

	public Drawable getSenderBubble() {
		return senderBubble;
	}
}
