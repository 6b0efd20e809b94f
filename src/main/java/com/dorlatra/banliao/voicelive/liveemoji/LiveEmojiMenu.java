/*
 * Combines a paged emoji grid with its page dots. setEmojis feeds the pager with five columns, and
 * PagerCallback keeps the dots in step with page count and selection. Clicks are passed to the
 * listener held by LiveEmojiMenuBase.
 */
package com.dorlatra.banliao.voicelive.liveemoji;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.model.UserBrief;

import java.util.List;

public class LiveEmojiMenu extends LiveEmojiMenuBase {

    private LiveEmojiPagerView pagerView;
    private LiveEmojiIndicatorView indicatorView;
    private int columns;

    @TargetApi(11)
    public LiveEmojiMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public LiveEmojiMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveEmojiMenu(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_live_emoji_list, this);
        columns = 5;
        pagerView = (LiveEmojiPagerView) findViewById(R.id.pager_view);
        indicatorView = (LiveEmojiIndicatorView) findViewById(R.id.indicator_view);
    }

    /**
     * 设置贴图列表
     */
    public void setEmojis(List<UserBrief> emojis) {
        // A null or empty list leaves the menu unchanged.
        if (emojis == null || emojis.size() == 0) return;
        // The page callback must be set before pagerView.setEmojis, because that call reports the
        // page count at once and the dots are created from it.
        pagerView.setLiveEmojiPagerViewListener(new PagerCallback());
        pagerView.setEmojis(emojis, columns);
        pagerView.setOnClickItemListener(new LiveEmojiPagerView.EmojiClickListener() {
            @Override
            public void onEmojiClick(UserBrief emoji) {
                // listener is read at click time, so it may be set after setEmojis.
                if (listener != null) {
                    listener.onEmojiSelected(emoji);
                }
            }
        });
    }

    private class PagerCallback implements LiveEmojiPagerView.PageListener {
        @Override
        public void onPageCountChanged(int pageCount) {
            // One page or none hides the dots, but they are still created, so later selection
            // calls find them.
            if(pageCount <= 1) {
                indicatorView.setVisibility(View.GONE);
            } else {
                indicatorView.setVisibility(View.VISIBLE);
            }
            indicatorView.createIndicators(pageCount);
        }

        @Override
        public void onPageSelected(int position) {
            indicatorView.setSelectedIndex(position);
        }

    }
}
