package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.agora.RtcEventListener;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.animation.Rotate3dAnimation;
import com.dorlatra.banliao.voicelive.dialog.ConnectMicDialog;
import com.dorlatra.banliao.voicelive.model.CategoryInfo;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.model.message.AdminControlMessage;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import pub.devrel.easypermissions.c_2;

/**
 * Audience-side screen of a voice live room. It receives RTC events, connect-mic dialog callbacks
 * and c_2.a_2 callbacks, and shows user cards and the fans-club dialog.
 */
public class AudienceLiveActivity extends AppCompatActivity implements RtcEventListener, ConnectMicDialog.ConnectMicDialogListener, c_2.a_2 {

    private ChatRoom chatRoom;
    private User currentUser;

    private int onlineCount = 0;

    public static final int REQUEST_CODE_189 = 189;
    public static final int REQUEST_CODE_235 = 235;

    public boolean isAnchorCloseMic = false;
    public boolean isCallMode = false;

    /**
     * These are `what` codes for the handler. Keep them distinct from each other and from 2818,
     * which showUserCard uses for the progress bar.
     */
    private static final int FANS_REFRESH_WHAT = 2823;
    private static final int FANS_EXIT_WHAT = 2824;

    private LiveMessageHandler handler;

    //经验进度条
    private ImageView extraIv;


    /**
     * Shows the profile card for a tapped avatar. The room host gets a card with gift and report
     * actions. Anyone else gets a card with report, and mute/unmute when allowed. Both cards share
     * the same detail views, which are filled in after show().
     */
    private void showUserCard(final User user) {
        //用户头像弹窗（区分房主和普通人）
        final BaseDialog dialog;
        // The host is matched by id only, so the host's card never offers mute, even to an admin.
        if (user.getId() == chatRoom.getHost().getId()) {
            //如果点击房主的头像
            dialog = new BaseDialog(this, R.layout.voicelive_dialog_live_user_see_anchor_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            final BaseDialog dialogCopy = dialog;
            final TextView reportTv = (TextView) dialog.findViewById(R.id.report_tv);
            final TextView sendGiftTv = (TextView) dialog.findViewById(R.id.send_gift_tv);
            sendGiftTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCopy.dismiss();
                    AudienceLiveActivity.this.showGiftPanel(0, chatRoom.getHost().getId(), null);
                }
            });
            reportTv.setVisibility(View.VISIBLE);
            reportTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCopy.dismiss();
                    // The dialog is dismissed before reportUser runs, but it is still passed in as
                    // an argument.
                    AudienceLiveActivity.this.reportUser(user.getId(), dialogCopy);
                }
            });

        } else {
            //如果点击普通的用户的头像
            dialog = new BaseDialog(this, R.layout.voicelive_dialog_live_user_see_user_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            final TextView reportTv = (TextView) dialog.findViewById(R.id.report_tv);
            //禁言
            final TextView jingyanTv = (TextView) dialog.findViewById(R.id.jingyan_tv);
            // Mute is offered only when the room's admin flag is 1 and the target's own admin flag
            // is 0, so admins cannot mute each other.
            if (chatRoom.getRoomAdmin() == 1 && user.getRoomAdmin() == 0) {
                //房间管理员可对非管理员禁言
                jingyanTv.setVisibility(View.VISIBLE);
                //如果用户被禁言则在弹窗中表现为 取消禁言
                if (user.getForbidWord() == 0) {
                    jingyanTv.setText("禁言");
                } else {
                    jingyanTv.setText("取消禁言");
                }

            } else {
                jingyanTv.setVisibility(View.GONE);
            }

            // Report is hidden on your own card. Unlike the host card, this path does not dismiss
            // the dialog before calling reportUser.
            if (user.getId() != UserPreferences.getInstance().getUserId()) {
                //如果是点击自己的头像就没有举报
                reportTv.setVisibility(View.VISIBLE);
                final BaseDialog dialogForView = dialog;
                reportTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AudienceLiveActivity.this.reportUser(user.getId(), dialogForView);
                    }
                });
            } else {
                reportTv.setVisibility(View.GONE);
            }
            final BaseDialog dialogCopy = dialog;
            jingyanTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCopy.dismiss();
                    // The choice is made from the user's forbidWord at click time: 1 unmutes, any
                    // other value mutes.
                    if (user.getForbidWord() == 1) {
                        AudienceLiveActivity.this.unmuteUser(user);
                    } else {
                        AudienceLiveActivity.this.muteUser(user);
                    }
                }
            });

        }


        dialog.show();
        final BaseDialog dismissDialog = dialog;
        ImageView closeIv = dialog.findViewById(R.id.close_iv);//关闭弹窗
        final ImageView userAvatarIv = dialog.findViewById(R.id.user_avatar_iv);//用户头像
        final TextView nicknameTv = dialog.findViewById(R.id.nickname_tv);//昵称
        final TextView attenTionTV = dialog.findViewById(R.id.attention_tv);//关注
        final ImageView sexIv = dialog.findViewById(R.id.sex_iv);//性别
        final TextView cityTv = dialog.findViewById(R.id.city_content_tv);//城市
        final TextView signTv = dialog.findViewById(R.id.user_info_label_tv);//签名
        final TextView levelTv = dialog.findViewById(R.id.level_weath_tv);//等级
        final TextView aiteTv = dialog.findViewById(R.id.aite_tv);//艾特

        final TextView homeTv = dialog.findViewById(R.id.home_tv);//个人主页

        //用户的等级图标
        final ImageView userLevelIv = dialog.findViewById(R.id.level_weath_icon_iv);
        //等级背景
        final RelativeLayout weathLevelRl = dialog.findViewById(R.id.weathlevel_rl_bg_container);
        //翻面的等级界面
        final RelativeLayout fanmianNeedDiamondRl = dialog.findViewById(R.id.fanmian_need_diamond_rl_container);
        //前面的等级界面
        final LinearLayout zhengmianWeathLevelLl = dialog.findViewById(R.id.zhengmian_weathlevel_ll_bg_container);
        //翻面下个等级还需要多少钻石
        final TextView userNextNeedDiamonTv = dialog.findViewById(R.id.user_next_need_diamond_tv);
        // This is a field rather than a local. It always points at the progress bar of the most
        // recently opened card.
        extraIv = dialog.findViewById(R.id.progressage_iv);
        // Only sex 2 is treated as female. Every other value, including unknown ones, gets the
        // male icon and placeholder.
        if (user.getSex() == 2) {
            sexIv.setImageResource(R.mipmap.login_btn_female_s);
            ImageLoader.loadPlaceholderCropped(this, userAvatarIv, user.getUrl_head_pic(), R.mipmap.img_female);
        } else {
            sexIv.setImageResource(R.mipmap.login_btn_male_s);
            ImageLoader.loadPlaceholderCropped(this, userAvatarIv, user.getUrl_head_pic(), R.mipmap.img_male);
        }
        nicknameTv.setText(user.getNickName());
        if (user.getId() != VoiceLiveState.micStatus) {
            attenTionTV.setVisibility(View.VISIBLE);
            if (user.getFollowed() == 0) {
                attenTionTV.setText("关注");
                attenTionTV.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
            } else {
                attenTionTV.setText("");
                attenTionTV.setBackgroundResource(R.mipmap.voicelive_btn_pop_yiguanzhu);
            }
        } else {
            attenTionTV.setVisibility(View.GONE);
        }
        cityTv.setText(user.getCityLive());
        if (!StringUtils.isBlank(user.getSignature())) {
            signTv.setText(user.getSignature());
        } else {
            signTv.setText("Ta很懒, 还没有写简介");
        }
        // Always start on the front (level) face, even if the previous card was left flipped.
        fanmianNeedDiamondRl.setVisibility(View.GONE);
        zhengmianWeathLevelLl.setVisibility(View.VISIBLE);
        userLevelIv.setVisibility(View.VISIBLE);
        //正面等级的背景
        weathLevelRl.setBackgroundResource(AvatarPlaceholderUtil.levelBackground(user.getLevelWealth()));
        userLevelIv.setImageResource(AvatarPlaceholderUtil.levelIcon(user.getLevelWealth()));
        levelTv.setText(user.getLevelWealth() + "");
        //点击等级 触发的动画
        zhengmianWeathLevelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //x,y的中点坐标
                Rotate3dAnimation rotation = new Rotate3dAnimation(0, 180, DensityUtils.dpToPx(115) / 2, DensityUtils.dpToPx(48) / 2, 0, true);
                rotation.setDuration(500);
                // fillAfter is false, so the view snaps back unrotated when the animation ends.
                // The face swap in onAnimationEnd is what makes it look flipped.
                rotation.setFillAfter(false);
                rotation.setInterpolator(new AccelerateInterpolator());
                rotation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        fanmianNeedDiamondRl.setVisibility(View.VISIBLE);
                        zhengmianWeathLevelLl.setVisibility(View.GONE);
                        userLevelIv.setVisibility(View.GONE);
                        userNextNeedDiamonTv.setText(user.getExperienceNextLevel() + "");
                        //下一个等级距离的进度
                        handler.removeMessages(2818);
                        int progressage = user.getExperiencePercentNextLevel();
                        // Bar target width in px. For example, at density 2 with 40%: 230 * 40 /
                        // 100 = 92. The multiply comes first so integer division does not round
                        // small percents to 0. A percent above 100 gives a width wider than the
                        // box.
                        int top = DensityUtils.dpToPx(115) * progressage / 100;
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) extraIv.getLayoutParams(); //取进度条当前的布局参数
                        // Resetting the width to 0 makes the bar grow from empty on every flip,
                        // not from the last value.
                        linearParams.width = 0;// 先把宽度置0
                        extraIv.setLayoutParams(linearParams);

                        Message message = new Message();
                        message.arg1 = 10;
                        // arg2 carries the pixel width computed above to the 2818 handler. The
                        // first step is posted 50 ms later.
                        message.arg2 = top;
                        message.what = 2818;
                        handler.sendMessageDelayed(message, 50);

                        // Registered anew at every front-to-back flip. setOnClickListener replaces
                        // the previous listener, so the clicks do not stack.
                        fanmianNeedDiamondRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击反面动画
                                Rotate3dAnimation rotation = new Rotate3dAnimation(0, 180, DensityUtils.dpToPx(115) / 2, DensityUtils.dpToPx(48) / 2, 0, true);
                                rotation.setDuration(500);
                                rotation.setFillAfter(false);
                                rotation.setInterpolator(new AccelerateInterpolator());
                                // The listener is attached right after start. It still receives
                                // onAnimationEnd because the animation only begins on the next
                                // frame drawn on this thread.
                                weathLevelRl.startAnimation(rotation);
                                rotation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        fanmianNeedDiamondRl.setVisibility(View.GONE);
                                        zhengmianWeathLevelLl.setVisibility(View.VISIBLE);
                                        userLevelIv.setVisibility(View.VISIBLE);
                                        // The front icon and level are re-applied from the same
                                        // user object, so they match what was shown before the
                                        // flip.
                                        userLevelIv.setImageResource(AvatarPlaceholderUtil.levelIcon(user.getLevelWealth()));
                                        levelTv.setText(user.getLevelWealth() + "");
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                });
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                weathLevelRl.startAnimation(rotation);
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog.dismiss();
            }
        });
        attenTionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getFollowed() == 0) {
                    //未关注
                    //关注的功能---
                    followUser(user,attenTionTV);
                } else {
                    unfollowUser(user,attenTionTV);
                }
            }
        });
        aiteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //判断用户是否被禁言
                if (chatRoom.getForbidWord() == 1) {
                    ToastUtils.showToastWithDuration(AudienceLiveActivity.this, "你已被用户或管理员禁言", Toast.LENGTH_SHORT);
                } else {
                    if (dismissDialog != null)
                        dismissDialog.dismiss();
                    // The chat input opens 50 ms after the dismiss, so it is not shown while the
                    // card is still closing. The Handler is created on the main thread inside
                    // onClick.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            showChatInput(user);
                        }
                    }, 50);
                }


            }
        });

        homeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //个人资料
                startActivity(new Intent(AudienceLiveActivity.this, UserCenterActivity.class).putExtra("userId", user.getId()));
                dismissDialog.dismiss();

            }
        });
    }


    private BaseDialog fansClubDialog;
    private ImageView backgroundIv;
    private TextView titleTv;
    private TextView fansNumTv;
    private ImageView closeIv;
    private LinearLayout layoutFirstLine;
    private LinearLayout joinFansClubContainer;
    private TextView joinFansClubTv;
    private TextView confirmJoinContentTv;
    private LinearLayout bottomConfirmContainer;
    private RelativeLayout bottomBarRl;
    private TextView leftNameTv;
    private TextView qinmiNextLevelTv;
    private LinearLayout exitFansClubContainer;
    private LinearLayout layoutFansLevelBadge;
    private TextView leftStatusTv;
    private TextView levelFansIconTv;

    /**
     * Builds a new fans-club dialog on every call and rebinds all the view fields to it. The
     * fields always refer to the latest dialog, and the click handlers below work through them.
     */
    private void showFansClubDialog(final CategoryInfo categoryInfo) {
        fansClubDialog = new BaseDialog(this, R.layout.voicelive_dialog_user_fans_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        fansClubDialog.show();

        backgroundIv = (ImageView) fansClubDialog.findViewById(R.id.fansclub_avatar_iv);//用户头像图片
        titleTv = (TextView) fansClubDialog.findViewById(R.id.fansclub_name_tv);//粉丝团的名称
        fansNumTv = (TextView) fansClubDialog.findViewById(R.id.fans_num_tv);//粉丝的数量
        closeIv = (ImageView) fansClubDialog.findViewById((R.id.close_iv));//关闭按钮
        layoutFirstLine = (LinearLayout) fansClubDialog.findViewById(R.id.rule_ll_container);//加入和等级说明
        joinFansClubContainer = (LinearLayout) fansClubDialog.findViewById(R.id.join_fans_club_ll_container);//确定加入的父布局
        joinFansClubTv = (TextView) fansClubDialog.findViewById(R.id.join_fans_club_tv);
        confirmJoinContentTv = (TextView) fansClubDialog.findViewById(R.id.queding_join_content_tv);//确定加入的内容
        bottomConfirmContainer = (LinearLayout) fansClubDialog.findViewById(R.id.bottom_queren_ll_container);//确定和取消的布局
        bottomBarRl = (RelativeLayout) fansClubDialog.findViewById(R.id.fansclub_rl_container);//已加入粉丝团的布局
        leftNameTv = (TextView) fansClubDialog.findViewById(R.id.qinmi_num_tv);//亲密值
        qinmiNextLevelTv = (TextView) fansClubDialog.findViewById(R.id.qinmi_num_nextLevel_tv);//亲密值级别
        exitFansClubContainer = (LinearLayout) fansClubDialog.findViewById(R.id.queren_exit_fans_club_ll_container);//退出粉丝团
        ImageView ruleIv = (ImageView) fansClubDialog.findViewById(R.id.rule_iv);//活动规则按钮
        layoutFansLevelBadge = (LinearLayout) fansClubDialog.findViewById(R.id.level_fans_ll_container);//粉丝背景级别
        leftStatusTv = (TextView) fansClubDialog.findViewById(R.id.level_fans_tv);//粉丝的状态
        levelFansIconTv = (TextView) fansClubDialog.findViewById(R.id.level_fans_icon_tv);//粉丝的级别

        //加载用户图像
        ImageLoader.loadPlaceholderCropped(this, backgroundIv, chatRoom.getHost().getUrl_head_pic(), AvatarPlaceholderUtil.placeholder(VoiceLiveState.mode));
        //设置粉丝的名称
        titleTv.setText(chatRoom.getHost().getNickName() + "的粉丝团");
        //设置粉丝的数量
        SpannableStringBuilder spannableString = new SpannableStringBuilder(categoryInfo.getId() + "人");
        //改变前面数字的字体大小
        int numLenght = String.valueOf(categoryInfo.getId()).length();
        // 24 is in dp because the second argument is true. EXCLUSIVE_INCLUSIVE means text inserted
        // right after the digits would also take the 24 size.
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, numLenght, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        fansNumTv.setText(spannableString, TextView.BufferType.SPANNABLE);
        //判断用户是否加入粉丝团
        if (categoryInfo.getSort() == 0) {
            layoutFirstLine.setVisibility(View.VISIBLE);
            joinFansClubContainer.setVisibility(View.VISIBLE);
            joinFansClubTv.setVisibility(View.VISIBLE);
            bottomConfirmContainer.setVisibility(View.GONE);
            confirmJoinContentTv.setVisibility(View.GONE);
            bottomBarRl.setVisibility(View.GONE);
            exitFansClubContainer.setVisibility(View.GONE);
            // The same price label is rebuilt by the cancel handler. Keep the two strings
            // identical.
            joinFansClubTv.setText("立即加入(" + chatRoom.getJoinFansclubPrice() + "钻）");
        } else {
            layoutFirstLine.setVisibility(View.GONE);
            joinFansClubContainer.setVisibility(View.GONE);
            joinFansClubTv.setVisibility(View.GONE);
            bottomConfirmContainer.setVisibility(View.GONE);
            confirmJoinContentTv.setVisibility(View.GONE);
            bottomBarRl.setVisibility(View.VISIBLE);
            exitFansClubContainer.setVisibility(View.GONE);

            layoutFansLevelBadge.setBackgroundResource(AvatarPlaceholderUtil.fansLevelBackground(categoryInfo.getSort()));
            leftStatusTv.setText(categoryInfo.getName());
            levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.fansLevelIcon(categoryInfo.getSort()));
            levelFansIconTv.setText("" + categoryInfo.getSort());

            leftNameTv.setText(categoryInfo.getStatus() + "");  //亲密值的大小
            qinmiNextLevelTv.setText(categoryInfo.getLevel() + "");//亲密值的级别说明
        }


        //---------------------------判断用户是否加入粉丝团-------------------------
        //加入粉丝团1、
        //如果没有加入就立即加入
        joinFansClubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinFansClubContainer.setVisibility(View.GONE);//隐藏加入按钮
                joinFansClubTv.setVisibility(View.GONE);
                bottomConfirmContainer.setVisibility(View.VISIBLE);//出现底部的确定和取消
                confirmJoinContentTv.setVisibility(View.VISIBLE);
                confirmJoinContentTv.setText("确定付费" + chatRoom.getJoinFansclubPrice() + "钻加入粉丝团吗?");


            }
        });
        //加入粉丝团2、
        //取消按钮
        fansClubDialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutFirstLine.setVisibility(View.VISIBLE);
                joinFansClubContainer.setVisibility(View.VISIBLE);
                joinFansClubTv.setVisibility(View.VISIBLE);
                bottomConfirmContainer.setVisibility(View.GONE);
                confirmJoinContentTv.setVisibility(View.GONE);
                bottomBarRl.setVisibility(View.GONE);
                exitFansClubContainer.setVisibility(View.GONE);
                joinFansClubTv.setText("立即加入(" + chatRoom.getJoinFansclubPrice() + "钻）");
            }
        });
        //加入粉丝团3、
        //确定加入按钮
        fansClubDialog.findViewById(R.id.submit_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm leaves the dialog open and hands off to refreshFansClub.
                refreshFansClub();
            }
        });
        // Exit also takes two steps. The joined bar is hidden and the exit confirmation is shown
        // in its place.
        fansClubDialog.findViewById(R.id.exit_fansclub_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击退出粉丝团
                exitFansClubContainer.setVisibility(View.VISIBLE);//显示退出粉丝团
                bottomBarRl.setVisibility(View.GONE);//隐藏已加入粉丝团的布局
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fansClubDialog.dismiss();
            }
        });

        //--------------取消退出粉丝团-------------------------
        fansClubDialog.findViewById(R.id.cancel_exit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutFirstLine.setVisibility(View.GONE);
                joinFansClubContainer.setVisibility(View.GONE);
                joinFansClubTv.setVisibility(View.GONE);
                bottomConfirmContainer.setVisibility(View.GONE);
                confirmJoinContentTv.setVisibility(View.GONE);
                bottomBarRl.setVisibility(View.VISIBLE);
                exitFansClubContainer.setVisibility(View.GONE);
            }
        });
        //--------------确定退出粉丝团-------------------------
        fansClubDialog.findViewById(R.id.submit_exit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before resetFansClub runs.
                fansClubDialog.dismiss();
                resetFansClub();
            }
        });


        fansClubDialog.findViewById(R.id.more_fans_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到粉丝排行榜
                Intent intent = new Intent(AudienceLiveActivity.this, FansRankListActivity.class);
                // The rank list receives the room id and the host object under the "roomId" and
                // "userInfo" keys.
                intent.putExtra("roomId", chatRoom.getId());
                intent.putExtra("userInfo", chatRoom.getHost());
                startActivity(intent);
            }
        });

        ruleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra key is spelled "protocalType" and the value is 5. The receiving
                // activity must read it under the same key.
                startActivity(new Intent(AudienceLiveActivity.this, ProtocolActivity.class).putExtra("protocalType", 5));
            }
        });
    }

    /**
     * 广播管理操作消息
     */
    private void broadcastUserAction(boolean remove, User user) {
        // Sent as JSON over RTM with type 7. The action is 1 when remove is true and 2 otherwise.
        // The operator is the current viewer, so currentUser must be set before this is called.
        AdminControlMessage msg = new AdminControlMessage();
        msg.setType(7);
        msg.setAction(remove ? 1 : 2);
        msg.setUser(user);
        msg.setOperator(currentUser);

        sendRtmMessage(JsonUtils.toJson(msg));
    }


}
