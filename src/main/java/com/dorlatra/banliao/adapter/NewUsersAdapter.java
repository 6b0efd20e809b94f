/*
 * Shows user cards in a two-column RecyclerView grid, filled by the caller through refreshUsers.
 * Each bind takes the avatar placeholder, sex badge and an extra card flag from the user's sex and
 * anchor level, sets margins by column, and builds a status line. That status comes from the
 * user's status code, or for other codes from an object kept in preferences under a key built from
 * the user's hx name. A tap passes VerifyChecker before the listener gets the user id. itemWidth
 * is fixed once at construction and makes every card square.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.OnlineStatusBean;
import com.dorlatra.banliao.bean.UserListBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.TimeUtils;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewUsersAdapter extends RecyclerView.Adapter<NewUsersAdapter.ViewHolder> {

    private Context context;
    private ArrayList<UserListBean> userList;
    private OnUserClickListener listener;
    /**
     * Card width in pixels, computed once; for example a 1080px screen at 3x density gives 24dp =
     * 72px, so each card is (1080 - 72) / 2 = 504px.
     */
    private final int itemWidth;

    public NewUsersAdapter(Context context, OnUserClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Two columns: half of the screen width after 24dp of spacing
        itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(24)) / 2;
        // Starts empty, so getItemCount returns 0 until the first refreshUsers call.
        userList = new ArrayList<>();
    }

    /**
     * Appends the given users, or replaces the whole list when isClear is true; users must not be
     * null, since addAll on null throws NullPointerException.
     */
    public void refreshUsers(ArrayList<UserListBean> users, boolean isClear) {
        if (isClear) {
            userList.clear();
        }
        userList.addAll(users);
        // No range is given, so every visible row is rebound, not only the added ones.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list asks for a full bind, which super routes to the two-argument
        // onBindViewHolder below; with a payload the row's views are left as they are.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            UserListBean user = userList.get(position);
            if (user == null) {
                return;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the view layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_newusers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        UserListBean user = userList.get(position);
        if (user == null) {
            return;
        }
        // Sex 2 gets the female placeholder, and its flag layout shows only when anchor level is
        // also 3; every other sex value gets the male placeholder. Each branch sets the visibility
        // both ways because holders are reused for other users.
        if (user.getSex() == 2) {
            if (user.getAnchorLevel() == 3) {
                holder.nvshenLayout.setVisibility(View.VISIBLE);
            } else {
                holder.nvshenLayout.setVisibility(View.GONE);
            }

            ImageLoader.loadWithPlaceholder(context, user.getHeadPicUrl(),
                    R.mipmap.login_btn_female_s,holder.ivUserTitle);
        } else {
            ImageLoader.loadWithPlaceholder(context, user.getHeadPicUrl(),
                    R.mipmap.login_btn_male_s,holder.ivUserTitle);

            holder.nvshenLayout.setVisibility(View.GONE);
        }
        holder.tvUserName.setText(user.getNickName());
        // The age is turned into a String first; passing the int straight to setText would be read
        // as a string resource id.
        holder.itemAgeTv.setText(String.valueOf(user.getAge()));
        holder.tvUserQm.setText(user.getCity());

        // The icon tests sex == 1 while the background tests sex == 2, so a sex value of 0 gets
        // the female icon on the male background.
        holder.itemSexIv.setImageResource(user.getSex() == 1 ?
                R.mipmap.icon_male : R.mipmap.icon_female);
        holder.sexLayout.setBackgroundResource(user.getSex() == 2 ?
                R.drawable.age_shape_girl : R.drawable.age_shape_man);

        // Odd positions form the right column (4dp left, 8dp right) and even positions the left
        // column (8dp left, 4dp right). That gives 8dp at each outer edge and 4 + 4 = 8dp between
        // cards, so two cards use 24dp of margin, the amount subtracted in itemWidth.
        if (position % 2 == 1) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.rootLayout.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 4), DensityUtils.dpToPx(context, 6), DensityUtils.dpToPx(context, 8), 0);
            holder.rootLayout.setLayoutParams(lp);
        } else {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.rootLayout.getLayoutParams();
            lp.setMargins(DensityUtils.dpToPx(context, 8), DensityUtils.dpToPx(context, 6), DensityUtils.dpToPx(context, 4), 0);
            holder.rootLayout.setLayoutParams(lp);
        }
        // The lambda captures this bind's user, and a recycled holder gets a new listener on each
        // bind, so a tap always reports the user now shown.
        holder.itemView.setOnClickListener(view -> onUserClicked(user, view));
        // Codes 1 and 2 set the green or red dot and their label directly; any other code falls
        // through to the cached online state in preferences.
        if (user.getStatus()==1){
            Drawable drawable = context.getResources().getDrawable(R.drawable.shap_green_round);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to a
            // 6dp square first; without bounds the dot would have no size.
            drawable.setBounds(0,0,DensityUtils.dpToPx(6),DensityUtils.dpToPx(6));
            holder.statusTv.setCompoundDrawables(drawable,null,null,null);
            holder.statusTv.setText("在线");
            holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.statusLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.shap_gary_00_bg));
        }else if (user.getStatus()==2){

            Drawable drawable = context.getResources().getDrawable(R.drawable.shap_red_round);
            drawable.setBounds(0,0,DensityUtils.dpToPx(6),DensityUtils.dpToPx(6));
            holder.statusTv.setCompoundDrawables(drawable,null,null,null);
            holder.statusTv.setText("忙碌");
            holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.statusLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.shap_gary_00_bg));
        }else{
            // The same string, "OnlineStatus" plus the user's hx name, is used as both arguments,
            // and the result is cast to OnlineStatusBean; null means nothing is stored for this
            // user.
            OnlineStatusBean onlineStatusBean = (OnlineStatusBean) PreferenceUtils.getObject(context, "OnlineStatus" + user.getHxName(), "OnlineStatus" + user.getHxName());
            if (onlineStatusBean==null){
                Drawable drawable = context.getResources().getDrawable(R.drawable.shap_white_round);
                drawable.setBounds(0,0,DensityUtils.dpToPx(6),DensityUtils.dpToPx(6));
                holder.statusTv.setCompoundDrawables(drawable,null,null,null);
                // A last-operate time of 0 shows a fixed label instead of a relative time.
                if (user.getAnchorLastOperateMillis() == 0) {
                    holder.statusTv.setText("7天前");
                } else {
                    String lastOnline = TimeUtils.formatRelativeTime(user.getAnchorLastOperateMillis());
                    holder.statusTv.setText(lastOnline);
                }
                holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.statusLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.shap_gary_00_bg));
            }else{

                // The stored bean counts only if its hx name matches this user's. onlineTime then
                // acts as an expiry: with onlineTime = now + 60000 the user shows green for the
                // next minute, and after that shows the last-seen text.
                if (onlineStatusBean.getHxName().equals(user.getHxName())){
                    if (System.currentTimeMillis()<onlineStatusBean.getOnlineTime()){
                        Drawable drawable = context.getResources().getDrawable(R.drawable.shap_green_round);
                        drawable.setBounds(0,0,DensityUtils.dpToPx(6),DensityUtils.dpToPx(6));
                        holder.statusTv.setCompoundDrawables(drawable,null,null,null);
                        holder.statusTv.setText("在线");
                        holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.statusLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.shap_gary_00_bg));
                    }else{
                        Drawable drawable = context.getResources().getDrawable(R.drawable.shap_white_round);
                        drawable.setBounds(0,0,DensityUtils.dpToPx(6),DensityUtils.dpToPx(6));
                        holder.statusTv.setCompoundDrawables(drawable,null,null,null);
                        if (user.getAnchorLastOperateMillis() == 0) {
                            holder.statusTv.setText("7天前");
                        } else {
                            String lastOnline2 = TimeUtils.formatRelativeTime(user.getAnchorLastOperateMillis());
                            holder.statusTv.setText(lastOnline2);

                        }
                        holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.statusLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.shap_gary_00_bg));
                    }

                }else{
                    // A stored bean for another hx name gets the same white dot and last-seen text
                    // as having no stored bean.
                    Drawable drawable = context.getResources().getDrawable(R.drawable.shap_white_round);
                    drawable.setBounds(0,0,DensityUtils.dpToPx(6),DensityUtils.dpToPx(6));
                    holder.statusTv.setCompoundDrawables(drawable,null,null,null);
                    if (user.getAnchorLastOperateMillis() == 0) {
                        holder.statusTv.setText("7天前");
                    } else {
                        String lastOnline2 = TimeUtils.formatRelativeTime(user.getAnchorLastOperateMillis());
                        holder.statusTv.setText(lastOnline2);

                    }
                    holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.statusLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.shap_gary_00_bg));
                }
            }

        }
    }

    /**
     * The verification check runs first and ends the tap quietly when it fails; the listener may
     * be null, in which case nothing further happens.
     */
    private void onUserClicked(UserListBean user, View view) {
        if (!VerifyChecker.checkVerified(context)) {
            return;
        }

        if (listener != null) {
            listener.onUserClick(user.getId());
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Not static, so the constructor can read the adapter's itemWidth.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_title)
        RoundedImageView ivUserTitle;
        @BindView(R.id.view_bottom_shadow)
        View viewBottomShadow;
        @BindView(R.id.tv_user_qm)
        TextView tvUserQm;

        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.item_sex_iv)
        ImageView itemSexIv;
        @BindView(R.id.item_age_tv)
        TextView itemAgeTv;
        @BindView(R.id.sex_layout)
        LinearLayout sexLayout;

        @BindView(R.id.user_layout)
        RelativeLayout userLayout;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;
        @BindView(R.id.nvshen_layout)
        LinearLayout nvshenLayout;
        @BindView(R.id.status_layout)
        LinearLayout statusLayout;
        @BindView(R.id.status_tv)
        TextView statusTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Width and height both set to itemWidth make the card square, and the avatar fills
            // its full height.
            userLayout.getLayoutParams().width = itemWidth;
            userLayout.getLayoutParams().height = itemWidth;
            ivUserTitle.getLayoutParams().height = itemWidth;
        }
    }

    /**
     * Receives the id of the tapped user from onUserClicked.
     */
    public interface OnUserClickListener {
        void onUserClick(int userId);
        void onUserAction(int userId, int action, int state);
    }
}
