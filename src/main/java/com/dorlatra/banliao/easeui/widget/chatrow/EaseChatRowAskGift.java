/*
 * Renders a chat row that asks the reader for a gift or thanks them for one, using gift data
 * carried in message attributes. The single layout is inflated first, and then its child views are
 * looked up into the fields, so those lookups depend on inflation having run. Setup reads the
 * icon, name, id and price. It then picks the label and the visibility of the send button, and
 * wires that button to post a GiftBean over the event bus. Status updates switch the progress bar
 * and status icon to match the message's send state.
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
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

public class EaseChatRowAskGift extends EaseChatRow {

    private RoundedImageView giftImage;
    private RoundedImageView headImage;
    private TextView numberView;
    private TextView contentView;
    private TextView tipsView;
    private CustomButton sendButton;

    public EaseChatRowAskGift(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // One layout serves both directions, unlike the rows that choose a sent or received layout
        // from message.direct().
        inflater.inflate(R.layout.ease_item_ask_gift, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        giftImage = (RoundedImageView) findViewById(R.id.gift_iv);
        headImage = (RoundedImageView) findViewById(R.id.iv_userhead);
        numberView = (TextView) findViewById(R.id.tv_number);
        tipsView = (TextView) findViewById(R.id.tv_gift_tips);
        sendButton = (CustomButton) findViewById(R.id.send_btn);
    }

    @Override
    public void onSetUpView() {
        final EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Every attribute has a default, so a message without them still renders: an empty icon
        // URL and name, and zero for the gift id and price.
        final String iconUrl = message.getStringAttribute("iconUrl", "");
        final String name = message.getStringAttribute("name", "");
        final int giftId = message.getIntAttribute("giftId",0);
        final int price = message.getIntAttribute("price",0);
        boolean isAskRoomGift = message.getBooleanAttribute("ask_room_gift", false);
        // When ask_room_gift is true the row is a thank-you with the send button GONE; when it is
        // false or absent it asks for the gift and shows the button.
        if(isAskRoomGift){
            sendButton.setVisibility(View.GONE);
            contentView.setText("感谢赠送");
            // The count is fixed at one, so a name of Rose gives Rose×1, and an empty name gives
            // just ×1.
            numberView.setText(name + "×" + 1);
        }else {
            contentView.setText("可以送我");
            numberView.setText(name + "×" + 1);
            sendButton.setVisibility(View.VISIBLE);
        }


        ImageLoader.loadWithPlaceholder(context, iconUrl, R.mipmap.default_image, giftImage);
        // The listener captures the values read above, so a click posts the gift as it stood when
        // this row was set up; subscribers pick it out by EventCode.CODE_14.
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftBean giftBean = new GiftBean();
                giftBean.setId(giftId);
                giftBean.setName(name);
                giftBean.setIconUrl(iconUrl);
                giftBean.setPrice(price);
                EventBusHelper.postEvent(EventCode.CODE_14,giftBean);

            }
        });
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS look the same here, both showing the spinner and hiding the status
        // icon; only FAIL shows the status icon.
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
