/*
 * Binds topic strings into a BaseQuickAdapter list and wraps each in hash signs, so "travel"
 * appears as "#travel#" in top_ic_tv; null items are skipped.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatra.banliao.R;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TopicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.top_ic_tv, "#" + item + "#");
    }
}
