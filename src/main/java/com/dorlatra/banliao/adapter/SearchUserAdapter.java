package com.dorlatra.banliao.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.SearchUserBean;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserBean, BaseViewHolder> {
    public SearchUserAdapter(int layoutResId, @Nullable List<SearchUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean item) {

        // A null entry is skipped, so a recycled row keeps its old content.
        if (item == null) {
            return;
        }

        helper.setText(R.id.friend_user_name, item.getNickName());

        ImageLoader.loadImage(this.mContext, item.getHeadPicUrl(), (ImageView) helper.getView(R.id.friend_user_icon));
        helper.addOnClickListener(R.id.add_friend);
    }

}
