/*
 * Audience-side queue dialog for the friend-mode mic seats. The constructor builds a title, an
 * empty-queue hint, the queue list and one toggle button, then loads the queue. loadUsers decides
 * from the loaded list whether the current user is already queued; that sets waiting and the
 * button text. Tapping the button posts the cancel or the apply request according to waiting. On
 * success it hands a serialized message to the listener and reloads the queue. refreshSeats lets
 * the owner trigger the same reload.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.message.LinkMicMessage;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 交友模式下观众的排麦框：显示排队的用户，申请排麦/取消排麦。申请或取消成功后，
 * 通过 listener 在房间频道里发 LinkMicMessage（1 申请，2 取消），主播端据此刷新排队列表。
 */
public class ConnectMicDialog extends Dialog implements View.OnClickListener {

    public interface ConnectMicDialogListener {
        void onTextReady(String text);
    }

    private final Context context;
    private final int roomId;
    /**
     * Must be non-null, because the success path calls it without a check.
     */
    private final ConnectMicDialogListener listener;
    private final ArrayAdapter<String> userAdapter;
    private final TextView emptyView;
    private final TextView applyButton;
    /**
     * True when the last loaded queue contained the current user; it decides which request the
     * button sends.
     */
    private boolean waiting;

    public ConnectMicDialog(Context context, int roomId, String channelName, ConnectMicDialogListener listener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.roomId = roomId;
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("排麦列表");
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        emptyView = new TextView(context);
        emptyView.setText("暂无用户排麦");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, padding, 0, padding);
        layout.addView(emptyView);
        ListView listView = new ListView(context);
        userAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(userAdapter);
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * density)));
        applyButton = new TextView(context);
        applyButton.setText("申请排麦");
        applyButton.setGravity(Gravity.CENTER);
        applyButton.setTextColor(Color.WHITE);
        applyButton.setBackgroundColor(Color.parseColor("#FF5C8D"));
        applyButton.setPadding(0, padding / 2, 0, padding / 2);
        applyButton.setOnClickListener(this);
        layout.addView(applyButton);
        setContentView(layout);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The first load starts during construction, before show is called.
        loadUsers();
    }

    /** 麦位或排队有变化时重新加载排队列表 */
    public void refreshSeats() {
        loadUsers();
    }

    private void loadUsers() {
        HttpUtil.get(context, ApiUrls.findWaitingUsersUrl + roomId, new JsonCallback<BaseResponse<CopyOnWriteArrayList<ChatUser>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CopyOnWriteArrayList<ChatUser>>> response) {
                // On a non-zero code the previous list, hint and button label are kept.
                if (response.body().code != 0) {
                    return;
                }
                userAdapter.clear();
                // Reset before scanning so a user who is no longer queued goes back to the apply
                // state.
                waiting = false;
                int me = UserPreferences.getInstance().getUserId();
                if (response.body().getData() != null) {
                    for (ChatUser user : response.body().getData()) {
                        userAdapter.add(user.getNickName());
                        // Matches by user id rather than nickname, so two users with the same name
                        // do not confuse the state.
                        if (user.getId() == me) {
                            waiting = true;
                        }
                    }
                }
                userAdapter.notifyDataSetChanged();
                // The hint shows only when the queue is empty; both an empty list and null data
                // end up here.
                emptyView.setVisibility(userAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                applyButton.setText(waiting ? "取消排麦" : "申请排麦");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Captured at click time so the message type matches the request actually sent, even if a
        // reload changes waiting before the response arrives.
        final boolean cancel = waiting;
        String url = (cancel ? ApiUrls.entertainCancelLinkAnchorUrl : ApiUrls.entertainLinkAnchorUrl) + roomId;
        // Sends an empty body; the room id in the URL is the only argument.
        HttpUtil.postJson(context, url, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code != 0) {
                    // On failure the server message is toasted and nothing is sent to the room.
                    ToastUtils.showToast(context, response.body().message);
                    return;
                }
                LinkMicMessage message = new LinkMicMessage();
                message.setType(cancel ? 2 : 1);
                message.setMessageType(17);
                ChatUser user = new ChatUser();
                // The user snapshot comes from local preferences, so receivers see the locally
                // stored nickname, avatar and gender.
                user.setId(UserPreferences.getInstance().getUserId());
                user.setNickName(UserPreferences.getInstance().getNickname());
                user.setUrl_head_pic(UserPreferences.getInstance().getAvatar());
                user.setSex(UserPreferences.getInstance().getGender());
                message.setUser(user);
                listener.onTextReady(JsonUtils.toJson(message));
                // Reloads so the button label flips to match the new queue state.
                loadUsers();
            }
        });
    }
}
