/*
 * Shows a UserInfo as a row with three counters, for say-hello, audio and video times, plus a
 * button that shows or hides a bubble. onCreateViewHolder inflates binder_callnum with the
 * binder's own context, the ViewHolder binds its views through ButterKnife, and bindView fills the
 * counters and wires the toggle. The bubble's visibility lives only in the view and bindView never
 * resets it, so a recycled row keeps whatever state the previous item left.
 */
package com.dorlatra.banliao.adapter.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.UserInfo;

import me.drakeet.multitype.ItemViewBinder;

public class CallNumBinder extends ItemViewBinder<UserInfo, RecyclerView.ViewHolder> {

    private Context context;


    public CallNumBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.binder_callnum, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull UserInfo item) {
        bindView((ViewHolder) holder,item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sayhellow_iv)
        ImageView sayhellowIv;
        @BindView(R.id.sayhellow_tv)
        TextView sayhellowTv;
        @BindView(R.id.voice_iv)
        ImageView voiceIv;
        @BindView(R.id.voice_tv)
        TextView voiceTv;
        @BindView(R.id.video_iv)
        ImageView videoIv;
        @BindView(R.id.video_tv)
        TextView videoTv;
        @BindView(R.id.right_iv)
        ImageView rightIv;
        @BindView(R.id.bubble)
        RelativeLayout bubble;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    protected void bindView(@NonNull ViewHolder holder, @NonNull UserInfo item){

        // String concatenation puts a plus sign before each count; for example, 3 becomes "+3".
        holder.sayhellowTv.setText("+" + item.getSayHelloTimes());
        holder.voiceTv.setText("+" + item.getAudioTimes());
        holder.videoTv.setText("+" + item.getVideoTimes());

        // setOnClickListener replaces the previous listener on every bind, so the lambda acts on
        // the holder it was bound with.
        holder.rightIv.setOnClickListener( v -> toggleBubble(holder,v));
    }

    private static void toggleBubble(ViewHolder holder, View v) {
        // Only GONE turns into VISIBLE; both VISIBLE and INVISIBLE turn into GONE, so repeated
        // taps alternate between shown and gone.
        int visibility = (holder.bubble.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        holder.bubble.setVisibility(visibility);
    }
}
