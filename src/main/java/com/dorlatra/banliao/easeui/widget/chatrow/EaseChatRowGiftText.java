/*
 * Renders a gift text message as a sent or received gift row, picking both the layout and the
 * label from the message direction. The icon URL and name come from message attributes, the count
 * is always one, and the icon loads with a default placeholder. Status updates then set the
 * progress bar and status icon from the send state.
 */
package com.dorlatra.banliao.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.glide.ImageLoader;

public class EaseChatRowGiftText extends EaseChatRow {

    private ImageView giftImage;
    private TextView numberView;
    private TextView contentView;
    private TextView tipView;

    public EaseChatRowGiftText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received messages use the receive layout and every other direction uses the send layout,
        // so onFindViewById must find the same ids in both layouts.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_item_receive_gift :
            R.layout.ease_item_send_gift, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        numberView = (TextView) findViewById(R.id.tv_number);
        giftImage = (ImageView) findViewById(R.id.gift_iv);
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Missing attributes fall back to empty strings, which leaves an empty URL for the image
        // load and no name in the count.
        String iconUrl = message.getStringAttribute("iconUrl", "");
        String name = message.getStringAttribute("name", "");
        if(message.direct() == EMMessage.Direct.RECEIVE){
            contentView.setText("收到礼物");
        }else {
            contentView.setText("送出礼物");
        }
        // This row writes a Latin x, so a name of Rose gives Rosex1, while the other gift rows use
        // ×.
        numberView.setText(name + "x1");
        //加载礼物图片
        ImageLoader.loadWithPlaceholder(context, iconUrl, R.mipmap.default_image, giftImage);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS share one look, with the spinner on and the status icon gone; FAIL
        // alone shows the status icon, and SUCCESS hides both.
        switch (msg.status()) {
            case CREATE:
                showSending();
                break;
            case SUCCESS:
                showSent();
                break;
            case FAIL:
                showFailed();
                break;
            case INPROGRESS:
                showInProgress();
                break;
            default:
                // should not happen
                break;
        }
    }

    private void showSending() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void showSent() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
    }

    private void showFailed() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void showInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    public void onProgressChanged(int progress) {

    }
}
