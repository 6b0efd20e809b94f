/*
 * Shows a text message with emoji spans, plus extras driven by message attributes. Received
 * messages with a non-blank "add_jf" attribute show it as a label. Type 7 messages whose
 * "red_key_qbt" flag is false ask the server for red packet state through checkRedPacket, which
 * updates the icon and posts events through EventBusHelper. Sent type 10 messages show a button
 * that posts the message itself as event CODE_605.
 */
package com.dorlatra.banliao.easeui.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.QBTBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.easeui.utils.EaseSmileUtils;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class EaseChatRowText extends EaseChatRow {

    private TextView contentView;
    private TextView addJfView;
    private ImageView redPacketIcon;
    private CustomButton redButton;
    /**
     * Context from the constructor, passed to HttpUtil for the red packet request.
     */
    private Context hostContext;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.hostContext = context;
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        redPacketIcon = (ImageView) findViewById(R.id.red_iv);
        redButton = findViewById(R.id.re_btn);
        addJfView = findViewById(R.id.jv_tv);
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // A missing "type" attribute gives 0, which matches neither the 7 nor the 10 branch.
        int messageType = message.getIntAttribute("type", 0);
        String addJf = message.getStringAttribute("add_jf", "");

        if (message.direct() == EMMessage.Direct.RECEIVE && !StringUtils.isBlank(addJf)) {
            addJfView.setVisibility(View.VISIBLE);
            addJfView.setText(addJf);
        } else {
            addJfView.setVisibility(View.GONE);
        }
        // Hidden first, so only a successful red packet check, arriving later in its callback,
        // shows the icon.
        redPacketIcon.setVisibility(GONE);
        if (messageType == 7) {
            String redData = message.getStringAttribute("red_data", "");
            String redKey = message.getStringAttribute("red_key", "");
            boolean qbt = message.getBooleanAttribute("red_key_qbt", false);
            if (!qbt) {
                checkRedPacket(redData, redKey, redPacketIcon, qbt);
            }
        }
        if (message.direct() == EMMessage.Direct.SEND && messageType == 10) {
            redButton.setVisibility(VISIBLE);
            redButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusHelper.postEvent(EventCode.CODE_605, message);
                }
            });
        } else {
            redButton.setVisibility(GONE);
        }
        // EaseSmileUtils turns the raw text into a Spannable carrying emoji; BufferType.SPANNABLE
        // keeps the text stored as a Spannable in the view.
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        // 设置内容
        contentView.setText(span, TextView.BufferType.SPANNABLE);
    }

    /**
     * Asks the server for the red packet state and updates the icon.
     */
    private void checkRedPacket(String red_data, String red_key, ImageView iv, boolean qbt) {
        // Red data and key are appended straight after the base URL with nothing between them,
        // since the empty string adds no separator. The response holds a list of integers, and its
        // first element decides the icon and the event.
        HttpUtil.get(hostContext, ApiUrls.validateRpUrl + red_data + "" + red_key, new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().code == 0) {
                        ArrayList<Integer> list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            iv.setVisibility(VISIBLE);
                            // First element 1 shows ic_red_msg_s and posts CODE_603 with a
                            // QBTBean; 0 shows ic_red_msg_n and posts CODE_602 with no payload;
                            // any other value shows ic_red_msg_n and posts nothing.
                            if (list.get(0) == 1) {
                                iv.setImageResource(R.mipmap.ic_red_msg_s);
                            } else {
                                iv.setImageResource((R.mipmap.ic_red_msg_n));
                            }
                            if (list.get(0) == 1) {
                                QBTBean bean = new QBTBean();
                                // Bean key joins data and key with a slash: data "a" and key "b"
                                // give "a/b".
                                bean.setRedkey(red_data + "/" + red_key);
                                // checkRedPacket has one caller, which calls it only when qbt is
                                // false, so the bean always carries false here.
                                bean.setQbt(qbt);
                                EventBusHelper.postEvent(EventCode.CODE_603, bean);
                            } else if (list.get(0) == 0) {
                                EventBusHelper.postEvent(EventCode.CODE_602, null);
                            }

                        } else {
                            // An empty or null list, a non-zero code, a null response and a
                            // request error all hide the icon and reset it to ic_red_msg_n.
                            iv.setVisibility(GONE);
                            iv.setImageResource(R.mipmap.ic_red_msg_n);
                        }
                    } else {
                        iv.setVisibility(GONE);
                        iv.setImageResource(R.mipmap.ic_red_msg_n);
                    }
                } else {
                    iv.setVisibility(GONE);
                    iv.setImageResource(R.mipmap.ic_red_msg_n);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Integer>>> response) {
                super.onError(response);
                iv.setVisibility(GONE);
                iv.setImageResource(R.mipmap.ic_red_msg_n);
            }
        });
    }


    @Override
    protected void onViewUpdate(EMMessage msg) {
        switch (msg.status()) {
            case CREATE:
                onCreateStatus();
                break;
            case SUCCESS:
                onSuccessStatus();
                break;
            case FAIL:
                onFailStatus();
                break;
            case INPROGRESS:
                onProgressStatus();
                break;
            default:
                break;
        }

    }

    private void onCreateStatus() {

    }

    private void onSuccessStatus() {
    }

    private void onFailStatus() {
    }

    private void onProgressStatus() {

    }

}
