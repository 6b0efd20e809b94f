/*
 * Bottom sheet that lists users waiting for a mic in friend mode. The list comes from the server
 * as soon as the dialog is built, and again whenever reloadUsers is called. Accepting a row asks
 * the server to seat that entry. On success, a ChatRoomEvent goes to the FriendModeListener, first
 * as JSON text and then as an object. Each change to the list posts a MicQueueCountEvent carrying
 * the new queue size. The settings button hands over to FriendModeSettingDialog, whose text comes
 * back through onTextReady.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.voicelive.adapter.AnchorFriendModePaiMicAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.MicQueueCountEvent;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.EntertainAnchor;
import com.dorlatra.banliao.voicelive.model.message.ChatRoomEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.CopyOnWriteArrayList;

public class FriendModeMicDialog extends BaseDialog implements View.OnClickListener, FriendModeSettingDialog.SettingListener {
    private Context context;

    public interface FriendModeListener {
        void onMessageReady(ChatRoomEvent message);
        void onTextReady(String text);
    }

    /**
     * Appended to the waiting-users URL, so it selects which queue loadUsers fetches.
     */
    private int friendMode;
    private String roomId;
    private FriendModeListener listener;
    private ListView userListView;
    private TextView emptyListView;
    /**
     * Assigned only in removeUser, from whatever the adapter's getChatUserList returned, and then
     * handed back to the adapter.
     */
    private CopyOnWriteArrayList<ChatUser> chatUsers;
    private AnchorFriendModePaiMicAdapter micAdapter;

    public FriendModeMicDialog(Context context, int friendMode, String roomId,FriendModeListener listener) {
        super(context, R.layout.voicelive_dialog_friend_mode_waiting_connect_mic);
        getStandardStyle(context);
        this.context = context;
        this.listener = listener;
        this.roomId = roomId;
        this.friendMode = friendMode;
        emptyListView = (TextView) findViewById(R.id.empty_list_tv);
        userListView = (ListView) findViewById(R.id.user_list_view);
        micAdapter = new AnchorFriendModePaiMicAdapter(context);
        userListView.setAdapter(micAdapter);
        // The adapter reports the tapped row's position, which goes straight into loadAnchor.
        micAdapter.setListener(new AnchorFriendModePaiMicAdapter.OnAcceptListener() {
            @Override
            public void onAccept(int position) {
                loadAnchor(position);
            }
        });
        findViewById(R.id.setting_iv).setOnClickListener(this);
        // The request is asynchronous: the list and empty view stay in their layout state until
        // onSuccess runs.
        loadUsers();
    }

    public void reloadUsers() {
        loadUsers();
    }
    @Override
    public void show() {
        super.show();
        if (micAdapter!=null){
            userListView.setAdapter(micAdapter);
        }
    }


    /**
     * Removes only the first entry whose id equals userId; if there is no match, the list is left
     * as is but is still pushed back, redrawn and counted. For example, with ids [4, 9, 9],
     * removeUser(9) leaves [4, 9] and posts MicQueueCountEvent(2).
     */
    public void removeUser(int userId) {
        if (micAdapter != null) {
            chatUsers = micAdapter.getChatUserList();
            if (chatUsers != null && chatUsers.size() > 0) {
                for (int i = 0; i < chatUsers.size(); i++) {
                    if (chatUsers.get(i).getId() == userId) {
                        chatUsers.remove(i);
                        break;
                    }
                }
            }
            micAdapter.setChatUserList(chatUsers);
            micAdapter.notifyDataSetChanged();

            // A null or emptied list shows the empty-state view and reports a count of 0, so the
            // same event is posted whether or not anything was removed.
            if (chatUsers == null || chatUsers.size() == 0) {
                emptyListView.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new MicQueueCountEvent(0));
            } else {
                emptyListView.setVisibility(View.GONE);
                EventBus.getDefault().post(new MicQueueCountEvent(chatUsers.size()));
            }
        }
    }

    private void getStandardStyle(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomDialog);
    }

    /**
     * Called back by FriendModeSettingDialog and passed straight to the outer listener, which must
     * be non-null.
     */
    @Override
    public void onTextReady(String txt) {
        this.listener.onTextReady(txt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_iv:
                // The settings dialog gets this instance as its SettingListener, so its text still
                // arrives through onTextReady after this dialog is dismissed on the next line.
                FriendModeSettingDialog dialog = new FriendModeSettingDialog(context, roomId, this);
                dialog.show();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * GETs the waiting users for friendMode. With code 0 and a non-empty list, the list goes into
     * the adapter and its size is posted. With code 0 and an empty or null list, the empty view is
     * shown and 0 is posted. Any other code changes nothing.
     */
    private void loadUsers() {
        HttpUtil.get(context, ApiUrls.findWaitingUsersUrl + friendMode, new JsonCallback<BaseResponse<CopyOnWriteArrayList<ChatUser>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CopyOnWriteArrayList<ChatUser>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        micAdapter.setChatUserList(response.body().getData());
                        micAdapter.notifyDataSetChanged();
                        emptyListView.setVisibility(View.GONE);
                        EventBus.getDefault().post(new MicQueueCountEvent(response.body().getData().size()));
                    } else {
                        emptyListView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new MicQueueCountEvent(0));
                    }
                }
            }
        });
    }


    /**
     * POSTs an empty body to the answer URL with position appended. Only the first EntertainAnchor
     * in a successful, non-empty reply is used.
     */
    private void loadAnchor(int position) {
        HttpUtil.postJson(context, ApiUrls.entertainAnswerWaitingUserUrl + position, "", new JsonCallback<BaseResponse<CopyOnWriteArrayList<EntertainAnchor>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CopyOnWriteArrayList<EntertainAnchor>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        EntertainAnchor anchor = response.body().getData().get(0);
                        // The same value is also passed to removeUser, where it is compared
                        // against user ids.
                        removeUser(position);
                        ChatRoomEvent roomMessage = new ChatRoomEvent();
                        // The event carries type 16 and subType 7, together with the seq and user
                        // taken from the server's anchor record.
                        roomMessage.setType(16);
                        roomMessage.setSeq(anchor.getSeq());
                        roomMessage.setUser(anchor.getUser());
                        roomMessage.setSubType(7);
                        // The JSON text is delivered before the object, so the listener gets both
                        // forms of the same event in that order.
                        listener.onTextReady(JsonUtils.toJson(roomMessage));
                        listener.onMessageReady(roomMessage);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<CopyOnWriteArrayList<EntertainAnchor>>> response) {
                // Adds nothing beyond JsonCallback's own error handling; the list is left
                // untouched.
                super.onError(response);
            }
        });
    }

}
