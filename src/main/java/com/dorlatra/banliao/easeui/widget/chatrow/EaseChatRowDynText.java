/*
 * Renders a card row from a text message whose attributes carry a dyn title image URL, a dyn data
 * line and a dyn id. After the layout is inflated and its views are found, setup fills the card
 * from the message body and attributes. A tap on the card then posts the id over the event bus
 * under EventCode.CODE_13.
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
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.dorlatra.banliao.utils.glide.ImageLoader;

public class EaseChatRowDynText extends EaseChatRow {

	private TextView contentView;
    private ImageView titleImage;
    private TextView titleView;
    private Context hostContext;
    private android.support.v7.widget.CardView cardView;
    public EaseChatRowDynText(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
        // The context passed in is kept so that onSetUpView can use it for the image load.
        this.hostContext = context;
	}

	@Override
	protected void onInflateView() {
		inflater.inflate(R.layout.ease_item_nomal_dyn, this);
	}

	@Override
	protected void onFindViewById() {
		contentView = (TextView) findViewById(R.id.dyn_content_tv);
        titleImage =  (ImageView) findViewById(R.id.dyn_title_iv);
        titleView =  (TextView) findViewById(R.id.dyn_title_tv);
        cardView = (android.support.v7.widget.CardView) findViewById(R.id.card_view);
	}

	@Override
	public void onSetUpView() {
         // 设置内容
        String content = ((EMTextMessageBody) message.getBody()).getMessage();
        // The dyn_title attribute is loaded as an image URL, while dyn_data, not the title, fills
        // the title text view; both default to empty strings.
        String title = message.getStringAttribute("dyn_title", "");
        String data = message.getStringAttribute("dyn_data", "");

        // A message without dyn_id posts 0 when its card is tapped.
        final int id = message.getIntAttribute("dyn_id",0);
        contentView.setText(content);

        ImageLoader.loadWithPlaceholder(hostContext,title, R.mipmap.default_image,titleImage);
        titleView.setText(data);
        cardView.setOnClickListener(v -> {
            sendDynId(id,v);
        });
    }

    /**
     * Posts only the id to subscribers of EventCode.CODE_13.
     */
    private static void sendDynId(int id,View v){
        EventBusHelper.postEvent(EventCode.CODE_13, id);
    }



	@Override
	protected void onViewUpdate(EMMessage msg) {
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

	}

	private void showSent() {

	}

	private void showFailed() {

	}

	private void showInProgress() {

	}

	public void onProgressChanged(int progress) {

	}
}
