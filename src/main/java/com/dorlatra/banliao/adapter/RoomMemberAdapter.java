/*
 * Lists room members, each with an avatar, name, age and city, and an invite button. setItems
 * replaces the list contents. Each bind resets the button to its layout label and enabled state. A
 * tap disables the button and posts the member's hxName through EventBusHelper under CODE_307.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.event.EventCode;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class RoomMemberAdapter extends RecyclerView.Adapter<RoomMemberAdapter.ViewHolder> {

    private Context context;
    private ArrayList<UserOtherBean> items;

    public RoomMemberAdapter(Context context) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_roomember,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserOtherBean bean = items.get(position);
        if (bean == null) return;
        // The placeholder depends on sex: 1 shows the male drawable, and any other value shows the
        // female one.
        ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), bean.getSex() == 1 ?
                R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, holder.titleIv);
        holder.nameTv.setText(bean.getNickName());
        // Joins the values as, for example, age 23 and city "X" into "23岁 | X". A null city shows
        // as the text "null".
        holder.cityAgeTv.setText(bean.getAge() + "岁"
                + " | "
                + bean.getCity());
        // Restoring the text and enabled state is needed because holders are recycled: otherwise a
        // row scrolled into a holder that was used for an invited member would show the invited
        // label and a disabled button.
        holder.upMicBtn.setText(holder.upMicText);
        holder.upMicBtn.setEnabled(true);
        holder.upMicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invited state is kept only on the view, not on the bean, so the button
                // returns to its default once this row is rebound.
                holder.upMicBtn.setText("已邀请");
                holder.upMicBtn.setEnabled(false);
                // 307: invite this member up to the mic
                EventBusHelper.postEvent(EventCode.CODE_307, bean.getHxName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.city_age_tv)
        TextView cityAgeTv;
        @BindView(R.id.vip_iv)
        ImageView vipIv;
        @BindView(R.id.up_mic_btn)
        CustomButton upMicBtn;
        /**
         * The original button label is captured once at construction, so onBindViewHolder can
         * restore it after a click has changed it.
         */
        CharSequence upMicText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            upMicText = upMicBtn.getText();
        }
    }
}
