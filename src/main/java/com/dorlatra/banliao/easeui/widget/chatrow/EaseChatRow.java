/*
 * Base view of one chat message row, built partly in code and partly by subclass hooks. The
 * constructor adds the timestamp line and lets the subclass inflate and find its content. It then
 * adds a bottom state row with a failed mark, plus a progress bar only when the content has none.
 * setUpView rebinds a reused row: it stores the message and listeners, decides the timestamp from
 * the adapter's previous item, lets the subclass fill the content, sets the taps and shows the
 * send state.
 */
package com.dorlatra.banliao.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.easeui.listener.item.ItemClickListener;
import com.dorlatra.banliao.easeui.widget.EaseChatMessageList;

import java.util.Date;

/**
 * One message row of the chat list. The row keeps the parts every message has: the time above it
 * (shown when 5 minutes passed since the message before), the sending progress and the failed
 * mark, and the taps; subclasses inflate and fill the message content.
 */
public abstract class EaseChatRow extends LinearLayout {

    /**
     * Five minutes in milliseconds: 300000.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView percentageView;

    protected EaseChatMessageList.MessageListItemListener itemListener;
    protected ItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        // This runs during construction, so a subclass's onInflateView and onFindViewById run
        // before that subclass's own field initializers and constructor body.
        initView();
    }

    private void initView() {
        timeStampView = new TextView(context);
        timeStampView.setTextColor(0xff999999);
        timeStampView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeStampView.setGravity(Gravity.CENTER);
        timeStampView.setVisibility(GONE);
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onInflateView();
        // Both ids are looked up in the inflated content; percentageView stays null when the
        // layout has no such view.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        percentageView = (TextView) findViewById(R.id.percentage);
        onFindViewById();
        // Rows whose layout has no progress bar of its own get the shared one under the content.
        LinearLayout stateLayout = new LinearLayout(context);
        // The side follows the message given to the constructor; setUpView does not change it.
        stateLayout.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        if (progressBar == null) {
            progressBar = new ProgressBar(context);
            progressBar.setVisibility(GONE);
            stateLayout.addView(progressBar, new LayoutParams(dp(20), dp(20)));
        }
        statusView = new ImageView(context);
        GradientDrawable failed = new GradientDrawable();
        failed.setShape(GradientDrawable.OVAL);
        failed.setColor(Color.RED);
        statusView.setImageDrawable(failed);
        statusView.setContentDescription("!");
        statusView.setVisibility(GONE);
        stateLayout.addView(statusView, new LayoutParams(dp(20), dp(20)));
        addView(stateLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Binds the row to a message (rows are reused by the list) and shows it.
     */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemListener itemListener,
                          ItemClickListener itemClickListener) {
        // The fields are set before setUpBaseView, which reads position and itemListener from
        // them.
        this.message = message;
        this.position = position;
        this.itemListener = itemListener;
        this.itemClickListener = itemClickListener;
        setUpBaseView();
        onSetUpView();
        setClickListener();
        updateView(message);
    }

    private void setUpBaseView() {
        // Adapter items are cast to EMMessage, so the adapter must hold a message at every
        // position.
        EMMessage prev = position > 0 && adapter != null ? (EMMessage) adapter.getItem(position - 1) : null;
        // The first row, or any row with no adapter, always shows its time. Example: a previous
        // message at 10:00:00 and this one at 10:05:00 differ by 300000 ms, so the time shows; at
        // 10:04:59 it stays hidden. abs counts the gap in either direction.
        if (prev == null || Math.abs(message.getMsgTime() - prev.getMsgTime()) >= TIME_GAP) {
            timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }
        if (itemListener != null) {
            itemListener.prepareMessageCallback(message);
        }
    }

    private void setClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners hear a click, the list listener first.
                if (itemListener != null) {
                    itemListener.onMessageClick(message);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(message);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a list listener the long click is not consumed.
                return itemListener != null && itemListener.onMessageLongClick(message);
            }
        });
    }

    /** Shows the message's current send or download state. */
    public void updateView(EMMessage msg) {
        // The failed mark is only for sent messages whose status is FAIL; received messages never
        // show it.
        if (msg.direct() == EMMessage.Direct.SEND && msg.status() == EMMessage.Status.FAIL) {
            statusView.setVisibility(VISIBLE);
        } else {
            statusView.setVisibility(GONE);
        }
        // Runs after the mark is set, on every updateView call, including the one from setUpView.
        onViewUpdate(msg);
    }

    public EMMessage getMessage() {
        return message;
    }

    /** Inflates the content layout into this row. */
    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    /** Fills the content from the message. */
    protected abstract void onSetUpView();

    /** Follows the message state (create, in progress, success, fail). */
    protected abstract void onViewUpdate(EMMessage msg);
}
