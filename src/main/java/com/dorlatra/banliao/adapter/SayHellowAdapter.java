/*
 * Shows users as a multi-select list, each with an avatar, name, sex and age badge, signature and
 * a checkbox image, and returns the checked users on demand. The check flag is stored on each
 * UserOtherBean, which the caller's list also references after setItems. Tapping the checkbox
 * flips that flag and redraws only that icon. getCheckedItems later collects every bean whose flag
 * is set.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

public class SayHellowAdapter extends RecyclerView.Adapter<SayHellowAdapter.ViewHolder> {

    private Context context;
    private ArrayList<UserOtherBean> items;

    public SayHellowAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(ArrayList<UserOtherBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sayhellow,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserOtherBean bean = items.get(position);
        if (bean == null) return;
        holder.nameTv.setText(bean.getNickName());
        ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), R.mipmap.default_image, holder.picIv);
        // The icon is set from the bean's stored flag on every bind, so a recycled holder shows
        // the right state for its new row.
        holder.checkIv.setImageResource(bean.isCheck()?
                R.mipmap.rb_gouxuan: R.mipmap.rb_bugouxuan);
        // Only the checkbox image responds to taps, not the whole row. The lambda captures this
        // bean and holder, and it is replaced on each bind.
        holder.checkIv.setOnClickListener(view -> toggleCheck(bean, holder, view));
        // The icon is male only for sex 1, and the badge background is the girl shape only for sex
        // 2. Any other value takes the second branch of each test.
        holder.sexIv.setImageResource(bean.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
        holder.sexLayout.setBackgroundResource(bean.getSex() == 2 ? R.drawable.age_shape_girl
                : R.drawable.age_shape_man);
        holder.ageTv.setText(String.valueOf(bean.getAge()));
        // A signature that StringUtils.isBlank judges blank is replaced by a fixed default line,
        // so the row is never left empty.
        if (StringUtils.isBlank(bean.getSignature())) {
            holder.signTv.setText("她很懒，什么都没留下");
        } else {
            holder.signTv.setText(bean.getSignature());
        }
    }

    private static void toggleCheck(UserOtherBean bean, ViewHolder holder, View view) {
        // Updates only this holder's icon instead of notifying the adapter, so other rows are not
        // rebound.
        bean.setCheck(!bean.isCheck());
        holder.checkIv.setImageResource(bean.isCheck()?
                R.mipmap.rb_gouxuan: R.mipmap.rb_bugouxuan);
    }

    public ArrayList<UserOtherBean> getCheckedItems() {
        // Builds a new list in display order; for example, items A, B and C with A and C checked
        // give [A, C]. The list is empty when nothing is checked.
        ArrayList<UserOtherBean> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCheck()) {
                result.add(items.get(i));
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.pic_iv)
        RoundedImageView picIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.sex_iv)
        ImageView sexIv;
        @BindView(R.id.age_tv)
        TextView ageTv;
        @BindView(R.id.sex_layout)
        LinearLayout sexLayout;
        @BindView(R.id.sign_tv)
        TextView signTv;
        @BindView(R.id.check_iv)
        ImageView checkIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
