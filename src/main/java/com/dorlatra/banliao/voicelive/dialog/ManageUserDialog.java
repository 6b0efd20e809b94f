/*
 * Bottom-anchored dialog with two tabs, muted users and room admins, that share one ListView and
 * one empty view. The constructor highlights the mute tab, binds its adapter and starts
 * loadJinyanList. Tapping a tab title moves the cursor line under it, swaps the title colors and
 * reloads that tab's list over HTTP. A row's cancel action posts to the server; on success it
 * shows a toast, sends an AdminControlMessage as JSON to the ManageUserListener and removes the
 * tapped row. Responses are applied to the views only when the body code is 0.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.adapter.AdminListAdapter;
import com.dorlatra.banliao.voicelive.adapter.JinYanListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.message.AdminControlMessage;

import java.util.ArrayList;

/**
 * Describe: 管理员列表&禁言列表
 */

public class ManageUserDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private TextView adminTitle;
    private TextView jinyanTitle;
    private ListView listView;
    private TextView emptyView;
    private String roomCode;
    private int roomId;
    /**
     * Underline width in pixels (52dp), used to center the underline under a 100dp-wide tab title.
     */
    private int cursorWidth;
    private View cursorView;
    /**
     * Created on the first admin-list load that returns users, then reused.
     */
    private AdminListAdapter adminAdapter;
    private JinYanListAdapter jinyanAdapter;
    /**
     * Must not be null: both cancel callbacks call onMessage without a null check.
     */
    private ManageUserListener listener;

    public ManageUserDialog(Context context, String roomCode, int roomId, ManageUserListener listener) {
        super(context, R.layout.voicelive_dialog_anchor_manage_user_layout);

        getStandardStyle(context);

        this.context = context;
        this.roomCode = roomCode;
        this.roomId = roomId;
        this.listener = listener;

        listView = (ListView) this.findViewById(R.id.list_view);
        emptyView = (TextView) this.findViewById(R.id.empty_tv);
        jinyanTitle = (TextView) this.findViewById(R.id.jinyan_title_tv);
        adminTitle = (TextView) this.findViewById(R.id.admin_title_tv);
        cursorView = this.findViewById(R.id.cursor_view);

        cursorWidth = DensityUtils.dp2px(52);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
        // Centers the cursor under the first tab: (100dp − 52dp) / 2 = 24dp, converted to pixels.
        params.leftMargin = (DensityUtils.dp2px(100) - cursorWidth) / 2;
        cursorView.setLayoutParams(params);

        // The mute tab starts highlighted to match the list loaded at the end of the constructor.
        jinyanTitle.setTextColor(context.getResources().getColor(R.color.main_text_pressed));
        adminTitle.setTextColor(context.getResources().getColor(R.color.text_black_666666));

        jinyanAdapter = new JinYanListAdapter(context);
        // Bound before any data arrives, so the mute list is attached even if the first load
        // fails.
        listView.setAdapter(jinyanAdapter);
        jinyanAdapter.setCancelListener(new JinYanListAdapter.CancelJinYanListener() {
            @Override
            public void onCancelJinYan(int position, User user) {
                cancelMute(position, user);
            }
        });

        adminTitle.setOnClickListener(this);
        jinyanTitle.setOnClickListener(this);

        //默认禁言列表
        loadJinyanList();
    }

    /**
     * Fetches the muted users for roomId. A non-empty list shows the ListView and fills the mute
     * adapter. A null or empty list shows the empty view. Any code other than 0 leaves the views
     * as they were.
     */
    private void loadJinyanList() {
        HttpUtil.get(context, ApiUrls.findForbidUsersUrl + roomId, new JsonCallback<BaseResponse<ArrayList<User>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        jinyanAdapter.setUsers(response.body().getData());
                        // Setting the adapter again switches the shared ListView back from the
                        // admin adapter after the admin tab was shown.
                        listView.setAdapter(jinyanAdapter);
                        jinyanAdapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }

            // Only the base callback's handling runs here; the list and empty view are not
            // changed.
            @Override
            public void onError(Response<BaseResponse<ArrayList<User>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Posts an empty body to the unmute URL, built from the base URL, roomId and the user's id.
     */
    private void cancelMute(final int position, final User user) {
        HttpUtil.postJson(context, ApiUrls.cancelForbidUserWordUrl + roomId + "" + user.getId(), "", new JsonCallback<BaseResponse<ArrayList<User>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(context, "取消禁言成功", Toast.LENGTH_SHORT);
                    // The notification is built with type 7, subtype 2 and the affected user, then
                    // sent to the listener as JSON.
                    AdminControlMessage message = new AdminControlMessage();
                    message.setType(7);
                    message.setSubType(2);
                    message.setUser(user);
                    listener.onMessage(JsonUtils.toJson(message));

                    // Removes the row at the position captured when it was tapped, so that index
                    // must still match this user when the response arrives; the size check only
                    // skips an empty list.
                    if (jinyanAdapter.getUsers() != null && jinyanAdapter.getUsers().size() > 0) {
                        jinyanAdapter.getUsers().remove(position);
                        jinyanAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<User>>> response) {
                super.onError(response);
                // Failure is reported with a short toast, and the row stays in the list.
                ToastUtils.showToastWithDuration(context, "", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Fetches admins from a fixed URL with no room id appended. A non-empty result creates the
     * admin adapter if needed, binds it to the shared ListView, fills it and attaches the cancel
     * callback. An empty result shows the empty view.
     */
    private void loadAdminList() {
        HttpUtil.get(context, ApiUrls.findRoomAdminByHostIdUrl, new JsonCallback<BaseResponse<ArrayList<User>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<User>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        if (adminAdapter == null) {
                            adminAdapter = new AdminListAdapter(context);
                        }
                        listView.setAdapter(adminAdapter);
                        adminAdapter.setUsers(response.body().getData());
                        adminAdapter.notifyDataSetChanged();

                        // Replaced on every successful load; it sends row cancellations to
                        // removeAdmin.
                        adminAdapter.setCancelListener(new AdminListAdapter.OnCancelAdminListener() {
                            @Override
                            public void onCancelAdmin(int position, User user) {
                                removeAdmin(position, user);
                            }
                        });
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<User>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Posts an empty body to demote the user by id. On code 0 it shows a toast, sends a type 7,
     * subtype 8 message and removes the row at position. This callback has no onError of its own,
     * unlike cancelMute.
     */
    private void removeAdmin(final int position, final User user) {
        HttpUtil.postJson(context, ApiUrls.changeAdminToUserUrl + user.getId(), "", new JsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(context, "移出管理员成功", Toast.LENGTH_SHORT);
                    AdminControlMessage message = new AdminControlMessage();
                    message.setType(7);
                    message.setSubType(8);
                    message.setUser(user);
                    listener.onMessage(JsonUtils.toJson(message));

                    if (adminAdapter.getUsers() != null && adminAdapter.getUsers().size() > 0) {
                        adminAdapter.getUsers().remove(position);
                        adminAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Pins the dialog to the bottom edge at full width with height wrapping its content, and gives
     * it the BottomDialog animation.
     */
    private void getStandardStyle(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();    //获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomDialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.admin_title_tv:
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
                // Second tab offset: one tab width plus the centering gap, 100dp + 24dp = 124dp,
                // in pixels.
                params.leftMargin = DensityUtils.dp2px(100) + ((DensityUtils.dp2px(100) - cursorWidth) / 2);
                cursorView.setLayoutParams(params);
                jinyanTitle.setTextColor(context.getResources().getColor(R.color.text_black_666666));
                adminTitle.setTextColor(context.getResources().getColor(R.color.main_text_pressed));
                loadAdminList();
                break;
            case R.id.jinyan_title_tv:
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
                // Back under the first tab: the same 24dp offset set in the constructor.
                params2.leftMargin = (DensityUtils.dp2px(100) - cursorWidth) / 2;
                cursorView.setLayoutParams(params2);

                jinyanTitle.setTextColor(context.getResources().getColor(R.color.main_text_pressed));
                adminTitle.setTextColor(context.getResources().getColor(R.color.text_black_666666));
                // Every tab tap reloads from the server, even if that tab is already selected.
                loadJinyanList();
                break;
        }
    }

    /**
     * Receives the JSON of each AdminControlMessage built after a successful unmute or admin
     * removal.
     */
    public interface ManageUserListener {
        void onMessage(String message);
    }
}
