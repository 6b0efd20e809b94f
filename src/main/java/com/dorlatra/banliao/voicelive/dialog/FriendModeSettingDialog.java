/*
 * Host bottom sheet with two actions: clear the charm scores or cancel. Clearing posts an empty
 * body to the clear-scores URL, with the room id as the last path segment. Only a zero response
 * code builds the event JSON, hands it to the listener and closes the dialog. Any other code
 * toasts the server message and leaves the dialog open for another try. Cancel just closes it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.message.ChatRoomEvent;
import com.lzy.okgo.model.Response;

/**
 * 交友模式设置（主播）：清空麦上嘉宾的魅力值。清空成功后在房间频道里发 ChatRoomEvent（9），
 * 各端把麦位上的分数归零。
 */
public class FriendModeSettingDialog extends Dialog {

    public interface SettingListener {
        void onTextReady(String txt);
    }

    /**
     * The listener must be non-null, since the success path calls it without a check. roomId is a
     * String here and is appended after a slash.
     */
    public FriendModeSettingDialog(final Context context, final String roomId, final SettingListener listener) {
        super(context, R.style.BottomDialog);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (14 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView clear = new TextView(context);
        clear.setText("清空魅力值");
        clear.setGravity(Gravity.CENTER);
        clear.setTextColor(Color.parseColor("#333333"));
        clear.setPadding(0, padding, 0, padding);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUtil.postJson(context, ApiUrls.clearAnchorScoresUrl + "/" + roomId, "", new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().code == 0) {
                            ChatRoomEvent event = new ChatRoomEvent();
                            event.setType(9);
                            // The event is handed over before dismiss, so the listener always
                            // receives it on success.
                            listener.onTextReady(JsonUtils.toJson(event));
                            dismiss();
                        } else {
                            ToastUtils.showToast(context, response.body().message);
                        }
                    }
                });
            }
        });
        layout.addView(clear);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(cancel);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
