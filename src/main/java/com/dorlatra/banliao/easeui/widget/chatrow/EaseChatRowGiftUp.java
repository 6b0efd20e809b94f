/*
 * Renders a gift row with a fixed label, the gift name with a count of one, and the gift icon, all
 * taken from message attributes. A gift_sex attribute decides whether a tips view is shown. The
 * single layout is inflated before its views are found, and status updates then set the progress
 * bar and status icon from the send state.
 */
package com.dorlatra.banliao.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.glide.ImageLoader;

public class EaseChatRowGiftUp extends EaseChatRow {

    private RoundedImageView giftImage;
    private RoundedImageView headImage;
    private TextView numberView;
    private TextView contentView;
    private TextView tipsView;

    public EaseChatRowGiftUp(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_item_gift_up, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        giftImage = (RoundedImageView) findViewById(R.id.gift_iv);
        headImage = (RoundedImageView) findViewById(R.id.iv_userhead);
        numberView = (TextView) findViewById(R.id.tv_number);
        tipsView = (TextView) findViewById(R.id.tv_gift_tips);
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String iconUrl = message.getStringAttribute("iconUrl", "");
        String name = message.getStringAttribute("name", "");
        // Only a value of exactly 1 shows the tips view; 0, which is the default for a missing
        // attribute, or any other number hides it with GONE so it takes no space.
        int giftSex = message.getIntAttribute("gift_sex",0);
        if(giftSex==1){
            tipsView.setVisibility(View.VISIBLE);
        }else {
            tipsView.setVisibility(View.GONE);
        }

        // The label depends on neither direction nor attributes, unlike the other gift rows, whose
        // labels follow direction or ask_room_gift.
        contentView.setText("搭讪礼物");
        // A name of Rose gives Rose×1, and an empty name gives ×1.
        numberView.setText(name + "×" + 1);
        // An empty icon URL, the default, is still passed to the loader, with default_image as the
        // placeholder.
        ImageLoader.loadWithPlaceholder(context, iconUrl, R.mipmap.default_image, giftImage);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Sending and in-progress share the spinner, failure alone shows the status icon, and
        // success hides both.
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
