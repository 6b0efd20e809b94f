/*
 * Shows recent visitors as avatar cells, four per row, and reports taps by user id to the
 * UserClickListener. When AppPrefs reports non-VIP mode and the cached user's vip level is 0,
 * avatars that have a URL load blurred at a sixth of screen size, and taps on any cell after the
 * first open a VIP prompt instead of reaching the listener. The config and user are read from
 * PreferenceUtils at construction; a missing config is fetched from the server in the background,
 * and refreshUser rereads the user and redraws.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

/**
 * 最近访问
 */
public class VisitorsAdapter extends RecyclerView.Adapter<VisitorsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<UserOtherBean> userList;
    private final int itemWidth;
    /**
     * Comes from preferences, or from loadConfig's success callback when nothing was stored.
     */
    private ConfigBean config;
    /**
     * Read in bindItem and in the click handler; it must be non-null whenever non-VIP mode is on,
     * because getVip is called on it directly.
     */
    private UserInfo user;
    private UserClickListener listener;

    public VisitorsAdapter(Context context, UserClickListener listener) {
        this.context = context;
        this.listener = listener;
        userList = new ArrayList<>();
        // Screen width minus 36dp, split into four; if dpToPx(36) gives 108 on a 1080-pixel-wide
        // screen, each cell is (1080 - 108) / 4 = 243 pixels wide.
        itemWidth = (DensityUtils.getScreenSize(context)[0] - DensityUtils.dpToPx(36)) / 4;
        config = (ConfigBean) PreferenceUtils.getObject(context, "configinfo", "configinfo");
        //没有配置信息就获取配置信息
        if (config == null) {
            loadConfig();
        }
        user = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
    }

    /**
     * isRefresh true replaces the rows; false appends them, as when loading a further page. datas
     * must be non-null either way.
     */
    public void setUsers(ArrayList<UserOtherBean> datas, boolean isRefresh) {
        if (isRefresh) {
            userList.clear();
        }
        userList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Rereads the cached user so that blurring and click gating reflect a changed vip level, then
     * rebinds every row.
     */
    public void refreshUser() {
        user = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return inflateViewHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    @NonNull
    private ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_have_chat, viewGroup, false);
        return new ViewHolder(view);
    }

    private void bindItem(@NonNull final ViewHolder viewHolder, final int position) {
        final UserOtherBean visitor = userList.get(position);
        // A null entry is skipped with nothing bound.
        if (visitor == null) {
            return;
        }
        // Three avatar paths: non-VIP mode off loads normally, a vip level above 0 loads normally,
        // and otherwise the avatar is blurred when it has a URL.
        if (AppPrefs.getInstance().isUseNoneVip()) {
            if (user.getVip() > 0) {
                ImageLoader.loadAvatar(context, visitor.getHeadPicUrl(), visitor.getSex(), viewHolder.titleIv);
            } else {
                //非会员：头像经过变换处理并按屏幕尺寸的1/6加载
                if (StringUtils.isBlank(visitor.getHeadPicUrl())) {
                    // A blank URL has nothing to blur, so it goes through loadAvatar like the
                    // normal path.
                    ImageLoader.loadAvatar(context, visitor.getHeadPicUrl(), visitor.getSex(), viewHolder.titleIv);
                } else {
                    // Blur radius 25 is passed to BlurTransformation, and override limits the
                    // decoded size to a sixth of the screen; a 1080 by 1920 screen gives 180 by
                    // 320.
                    Glide.with(context)
                            .asDrawable()
                            .load(visitor.getHeadPicUrl())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, 25)).override(DensityUtils.getScreenWidth() / 6, DensityUtils.getScreenHeight() / 6))
                            .into(viewHolder.titleIv);
                }
            }
        } else {
            ImageLoader.loadAvatar(context, visitor.getHeadPicUrl(), visitor.getSex(), viewHolder.titleIv);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 普通会员只能查看第1个访客的信息
                if (AppPrefs.getInstance().isUseNoneVip() && user.getVip() == 0 && position > 0) {
                    showVipDialog("开通VIP后可以查看对方信息哦");
                    return;
                }
                // Only the visitor's id reaches the listener.
                listener.onUserClick(visitor.getId());
            }
        });
    }

    private void showVipDialog(String content) {
        // The dialog shows content with the two given string resources; only onAuth acts, opening
        // VipActivity, while onVoiceSign does nothing.
        AuthTipsDialog authTipsDialog = new AuthTipsDialog(context, 1, content, R.string.danshen, R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                Intent intent = new Intent(context, VipActivity.class);
                // Lets the start work even when the adapter's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }
        });
        authTipsDialog.show();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
            // The whole cell gets the computed width while only the image gets it as height,
            // making the avatar square.
            rootLayout.getLayoutParams().width = itemWidth;
            titleIv.getLayoutParams().height = itemWidth;
        }
    }

    public interface UserClickListener {
        void onUserClick(int userId);
    }

    /**
     * 加载配置信息
     */
    private void loadConfig() {
        // Success counts only when the body is present, its code is 0 and the list is non-empty;
        // the first entry then replaces the field and is saved under the same keys the constructor
        // reads. On failure config stays null, so the next adapter built will request it again.
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> datas = response.body().getData();
                    if (datas != null && datas.size() > 0) {
                        ConfigBean configBean = datas.get(0);
                        if (configBean != null) {
                            config = configBean;
                            PreferenceUtils.saveObject(MyApplication.getInstance(), configBean, "configinfo", "configinfo");
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                // No handling beyond JsonCallback's default.
                super.onError(response);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}
