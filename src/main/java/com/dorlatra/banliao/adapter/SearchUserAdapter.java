package com.dorlatra.banliao.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.f_2;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.SearchUserBean;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.List;

public class SearchUserAdapter extends c_2<SearchUserBean, f_2> {
    public SearchUserAdapter(int layoutResId, @Nullable List<SearchUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(f_2 helper, SearchUserBean item) {

        // A null entry is skipped, so a recycled row keeps its old content.
        if (item == null) {
            return;
        }

        helper.a(R.id.friend_user_name, item.getNickName());

        ImageLoader.loadImage(this.p, item.getHeadPicUrl(), (ImageView) helper.b(R.id.friend_user_icon));
        helper.a(new int[]{R.id.add_friend});
    }

}
