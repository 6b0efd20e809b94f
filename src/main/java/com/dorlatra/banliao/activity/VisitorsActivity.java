/*
 * Lists recent visitors as a grid of square avatars and gates opening their profiles behind VIP
 * status. initAfterContent asks the presenter for visitors, and the presenter answers through
 * showVisitors, which rebuilds the grid, or showNoVisitors, which sets a tips text. The cached
 * user read in initData decides each avatar's placeholder and whether a VIP badge shows. It also
 * decides whether a tap opens the visitor's profile or a dialog leading to VipActivity.
 * onVipOpened rereads the cached user and reloads the list when the level has become 1.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.FollowListContract;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.presenter.FollowListPresenter;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

public class VisitorsActivity extends BaseActivity<FollowListPresenter> implements FollowListContract.FollowListView, View.OnClickListener {
    @BindView(R.id.fk_pic_layout)
    FlexboxLayout fkPicLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    /**
     * Cached signed-in user from preferences; showVisitors and its click handlers dereference it,
     * so it must be loaded before results arrive.
     */
    private UserInfo userInfo;

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {
        // The visitor list fetched here comes back through showVisitors or showNoVisitors.
        presenter.loadVisitors();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitors;
    }

    @Override
    protected void initData() {
        setTitleBarText("最近访客");
        setLeftIcon(R.mipmap.nav_btn_back);
        userInfo = (UserInfo) PreferenceUtils
                .getObject(this, "userinfo", "userinfo");
    }

    @Override
    protected void initView() {
        // initAfterContent calls presenter.loadVisitors, so this injection has to have run before
        // then.
        createActivityComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showVisitors(final ArrayList<UserOtherBean> userBeans) {
        // Clears earlier tiles so a reload after onVipOpened does not append duplicates.
        fkPicLayout.removeAllViews();
        // Tile side is the screen width less 10 dp, split into four. For example, a 1080 px screen
        // where 10 dp is 30 px gives (1080 - 30) / 4 = 262 px by integer division.
        int width = DensityUtils.getScreenSize(this)[0] - DensityUtils.dip2px(this, 10.0F);
        int imageWidth = width / 4;
        for (int i = 0, len = userBeans.size(); i < len; i++) {
            // Copied into a final local so the click handler below sees this tile's index.
            final int position = i;
            View fkPicItem = LayoutInflater.from(this).inflate(R.layout.item_visitors, fkPicLayout,
                    false);
            RoundedImageView imageView = (RoundedImageView) fkPicItem.findViewById(R.id.pic_iv);
            ImageView vipLookIv = (ImageView) fkPicItem.findViewById(R.id.vip_look_iv);
            imageView.setOnClickListener(this);
            final UserOtherBean user = userBeans.get(i);
            String picUrl = userBeans.get(i).getHeadPicUrl();
            // Every branch loads the same URL, with a placeholder chosen by the viewer's own sex.
            // They differ only in the badge: with the none-VIP switch on and a viewer level of 0,
            // the first tile hides vip_look_iv and every later tile shows it. Otherwise the badge
            // keeps its layout default.
            if (AppPrefs.getInstance().isUseNoneVip()) {
                if (userInfo.getVip() == 0) {
                    if (i == 0) {
                        vipLookIv.setVisibility(View.GONE);
                        if (userInfo.getSex() == 1) {
                            ImageLoader.loadWithPlaceholder(this, picUrl, R.mipmap.login_btn_female_s, imageView);
                        } else {
                            ImageLoader.loadWithPlaceholder(this, picUrl, R.mipmap.login_btn_male_s, imageView);
                        }
                    } else {
                        vipLookIv.setVisibility(View.VISIBLE);
                        if (userInfo.getSex() == 1) {
                            ImageLoader.loadWithPlaceholder(this, picUrl, R.mipmap.login_btn_female_s, imageView);
                        } else {
                            ImageLoader.loadWithPlaceholder(this, picUrl, R.mipmap.login_btn_male_s, imageView);
                        }
                    }
                } else {
                    if (userInfo.getSex() == 1) {
                        ImageLoader.loadWithPlaceholder(this, picUrl, R.mipmap.login_btn_female_s, imageView);
                    } else {
                        ImageLoader.loadWithPlaceholder(this, picUrl, R.mipmap.login_btn_male_s, imageView);
                    }
                }
            } else {
                if (userInfo.getSex() == 1) {
                    ImageLoader.loadWithPlaceholder(this, picUrl, R.mipmap.login_btn_female_s, imageView);
                } else {
                    ImageLoader.loadWithPlaceholder(this, picUrl, R.mipmap.login_btn_male_s, imageView);
                }
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup
                    .LayoutParams(imageWidth, imageWidth);
            fkPicLayout.addView(fkPicItem, layoutParams);

            // Taps follow the badge rule: with the switch on and a viewer level of 0, any tile
            // after index 0 shows the open-VIP dialog and stops there.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 普通会员只能查看第1个异性访客的信息
                    if (AppPrefs.getInstance().isUseNoneVip()) {
                        if (userInfo.getVip() == 0) {
                            if (position > 0) {
                                showOpenVipDialog("开通VIP后可以查看对方信息哦");
                                return;
                            }
                        }
                    }

                    // Profiles open only for visitors whose sex differs from the viewer's; tapping
                    // a same-sex visitor does nothing.
                    if (user.getSex() != userInfo.getSex()) {
                        Intent intent = new Intent(VisitorsActivity.this, UserCenterActivity.class);
                        intent.putExtra("userId", user.getId());
                        launchIntent(intent);
                    }
                }
            });

        }
    }

    /**
     * Shows an AuthTipsDialog whose confirm action opens VipActivity, tagged with this class's
     * simple name; the voice-sign callback does nothing.
     */
    public void showOpenVipDialog(String message) {
        final AuthTipsDialog dialog = new AuthTipsDialog(this, 1, message, R.string.danshen,
                R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                Intent intent = new Intent(VisitorsActivity.this, VipActivity.class);
                intent.putExtra("jumpname", VisitorsActivity.this.getClass().getSimpleName());
                startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }
        });
        dialog.show();
    }

    @Override
    public void showNoVisitors() {
        // Only the tips text changes; tiles from an earlier showVisitors call remain.
        tipsTv.setText("目前还没有访客");
    }

    @Override
    public void onVipOpened() {
        userInfo = (UserInfo) PreferenceUtils
                .getObject(this, "userinfo", "userinfo");
        // Only a level of exactly 1 triggers the reload. The fresh userInfo replaces the old one
        // either way, so later taps use the new level.
        if (userInfo.getVip() == 1) {
            initAfterContent();
        }
    }
}
