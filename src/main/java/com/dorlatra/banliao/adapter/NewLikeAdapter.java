/*
 * Shows other users as RecyclerView rows, each with avatar, nickname, age, sex badge, vip tag,
 * date and a follow button. Rows arrive through updateItems, and bindItem fills each row and
 * attaches click handlers. These handlers either pass the user's id to ItemClickListener or send a
 * follow or unfollow request. The signed-in user's info is read from preferences at construction
 * and again by refreshUserInfo, and it decides whether avatars are drawn blurred. A successful
 * follow request flips the stored flag and restyles the button in place.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class NewLikeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Set once in the constructor and never reassigned, so it is never null. Rows are read from it
     * by position.
     */
    private ArrayList<UserOtherBean> items;//数据源
    /**
     * Compared only against 1 in bindItem, where 1 keeps avatars unblurred even for non-vip
     * viewers.
     */
    private int listType;//列表类型
    private ItemClickListener listener;//点击回调接口
    /**
     * This is the signed-in user, not a list row, and its vip level chooses blurred or plain
     * avatars. It is reloaded only by the constructor and refreshUserInfo.
     */
    private UserInfo userInfo;

    public NewLikeAdapter(Context context, ItemClickListener listener, int listType) {
        this.context = context;
        this.listener = listener;
        this.listType = listType;
        items = new ArrayList<>();
        userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
    }

    /**
     * isRefresh true replaces the current rows with list, while false appends after them, so 20
     * rows plus 10 new give 30. A full notifyDataSetChanged rebinds every visible row either way.
     */
    public void updateItems(ArrayList<UserOtherBean> list, boolean isRefresh) {
        if (isRefresh) items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    //更新模糊/非模糊头像
    public void refreshUserInfo(){
        userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
        // Every row is rebound because bindItem makes the blur choice from this field, and avatars
        // already on screen would otherwise keep the old look.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @NonNull
    public NewLikeAdapter.ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i){
        // attachToRoot is false because RecyclerView attaches the row itself. The view type i is
        // ignored, so all rows share one layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_like_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ViewHolder) viewHolder, i);
    }

    public void bindItem(@NonNull ViewHolder holder, int i){
        // This local row user shadows the field of the same name, and the field is reached as
        // this.userInfo further down.
        UserOtherBean userInfo = items.get(i);
        if(userInfo == null) return;

        // Loads the avatar with a sex-based placeholder. One of the branches at the end then loads
        // it again or sets a background, deciding blurred or plain display.
        ImageLoader.loadWithPlaceholder(context, userInfo.getHeadPicUrl(),
                userInfo.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, holder.titleIv);

        holder.nameTv.setText(userInfo.getNickName());
        //显示用户age
        holder.ageTv.setText(String.valueOf(userInfo.getAge()));
        //显示vip标签
        holder.vipTv.setVisibility(userInfo.getVip() > 0?View.VISIBLE:View.GONE);
        //显示日期
        holder.dateTv.setText(userInfo.getDateStr());

        holder.sexIv.setImageResource(userInfo.getSex() == 1?R.mipmap.icon_male:R.mipmap.icon_female);
        holder.sexLayout.setBackgroundResource(userInfo.getSex() == 2?R.drawable.age_shape_girl : R.drawable.age_shape_man);
        holder.vipTv.setVisibility(userInfo.getVip() == 0?View.GONE:View.VISIBLE);

        // Writing the flag back into items turns any value other than 1 into 0, so the click
        // handler below only ever sends 0 or 1.
        if(userInfo.getFollow() == 1){ //已关注
            holder.likeBtn.setText("");
            items.get(i).setFollow(1);
            holder.likeBtn.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.likeBtn.setBackGround(R.color.color_f4f4f4, R.color.color_f4f4f4, DensityUtils.dp2px(12), false);
        }else{ //未关注
            holder.likeBtn.setText("");
            items.get(i).setFollow(0);
            holder.likeBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.likeBtn.setBackGround(R.color.color_ff5d20, R.color.color_ff5d20, DensityUtils.dp2px(12), false);
        }
        // The lambda reads getFollow at click time, so after updateFollowState flips the flag a
        // second tap sends the opposite request. i is the position captured at bind time.
        holder.likeBtn.setOnClickListener(v -> requestFollow(holder.likeBtn, userInfo.getId(), userInfo.getFollow(), i));

        holder.itemView.setOnClickListener(v -> listener.onItemClick(userInfo.getId()));

        holder.moreIv.setOnClickListener(v -> listener.onMoreClick(userInfo.getId()));

        // A blurred avatar needs three things: the app preference enabled, a viewer with vip 0 or
        // less, and listType other than 1. Every other case loads the plain avatar.
        if(AppPrefs.getInstance().isUseNoneVip()){
            if(this.userInfo.getVip() > 0){//vip用户
                ImageLoader.loadAvatar(context, userInfo.getHeadPicUrl(),userInfo.getSex(), holder.titleIv);
            } else if (listType == 1){
                //人员列表普通头像不变模糊
                ImageLoader.loadAvatar(context, userInfo.getHeadPicUrl(), userInfo.getSex() , holder.titleIv);
            } else {//非vip用户显示模糊或非模糊的头像
                // A blank URL shows the sex-based placeholder as background instead of starting a
                // load.
                if (StringUtils.isBlank(userInfo.getHeadPicUrl())){
                    holder.titleIv.setBackgroundResource(userInfo.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s);
                } else {
                    ((RequestBuilder) Glide.with(context)
                            .asDrawable()
                            .load(userInfo.getHeadPicUrl())
                            .optionalCenterCrop())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, 25)).override(DensityUtils.getScreenWidth()/6, DensityUtils.getScreenHeight()/6))
                            .into(holder.titleIv);

                }
            }
        } else {
            ImageLoader.loadAvatar(context, userInfo.getHeadPicUrl(), userInfo.getSex(),  holder.titleIv);
        }
    }

    //关注/取消关注
    private void requestFollow(CustomButton btn, int otherId, int follow, int position){
        //拼接关注接口地址
        String baseUrl;
        // follow 0 means not yet followed and selects the follow endpoint, and any other value
        // selects the cancel endpoint. Only the follow URL gets a slash added, so id 42 becomes
        // followUrl/42 but cancelFollowUrl42.
        if(follow == 0){//未关注，关注url
            baseUrl = ApiUrls.followUrl + "/";
        } else { //已关注，取消关注url
            baseUrl = ApiUrls.cancelFollowUrl;
        }
        baseUrl = baseUrl + otherId;
        // Posts an empty body. The button and flag change only after a reply with code 0, so a
        // failed or rejected request leaves both as they were.
        HttpUtil.postJson(context, baseUrl, "", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if(response != null & response.body() != null && response.body().getCode() == 0){
                    // Passes the follow state that was sent, not the new one, so updateFollowState
                    // shows its opposite.
                    updateFollowState(btn, follow, position);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    //更新关注状态
    private void updateFollowState(CustomButton btn, int follow, int position){
        // The styles mirror bindItem's two branches: a followed user gets color_999999 text on
        // color_f4f4f4, and an unfollowed one gets white text on color_ff5d20.
        if(follow == 1){ //当前已关注
            btn.setText("");
            items.get(position).setFollow(0);
            btn.setTextColor(ContextCompat.getColor(context, R.color.white));
            btn.setBackGround(R.color.color_ff5d20, R.color.color_ff5d20, DensityUtils.dp2px(12), false);
        }else{
            btn.setText("");
            items.get(position).setFollow(1);
            btn.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            btn.setBackGround(R.color.color_f4f4f4, R.color.color_f4f4f4, DensityUtils.dp2px(12), false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ButterKnife.bind fills these fields from the row view through
     * NewLikeAdapter$ViewHolder_ViewBinding, and that binding throws if any of the nine ids is
     * missing.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.like_btn)
        CustomButton likeBtn;
        @BindView(R.id.sex_iv)
        ImageView sexIv;
        @BindView(R.id.age_tv)
        TextView ageTv;
        @BindView(R.id.sex_layout)
        LinearLayout sexLayout;
        @BindView(R.id.vip_layout)
        LinearLayout vipTv;
        @BindView(R.id.more_iv)
        ImageView moreIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Both callbacks receive the clicked row's user id from click listeners set in bindItem.
     */
    public interface ItemClickListener {
        void onItemClick(int uid);

        void onMoreClick(int uid);
    }
}
