/*
 * Shows a feed of posts in a RecyclerView and sends the actions users take on each post to the
 * server. Items live in one list that setDynamics fills and removeItem shrinks. bindViewHolder
 * sets every view of a recycled holder from its item, with pageType deciding which controls show,
 * and attaches click handlers that capture the item and its position. Those handlers either hand
 * events to the DynamicActionListener or post follow, upvote, comment and greeting requests whose
 * callbacks update both the list item and the on-screen view. User data and config come from
 * stored preferences, and the config is fetched from the server when none is stored.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.TopicDateilActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ChatUpTimeBean;
import com.dorlatra.banliao.bean.CommentBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.CommentDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.RechargeDialogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.TimeUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.VideoPlayView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewDynamicAdapter extends RecyclerView.Adapter {

    private ArrayList<DynamicBean> dynamicList;
    private Context context;
    /**
     * Signed-in user, read from preferences in the constructor and read again before each
     * greeting; its id, sex and vip fields decide which controls show and what clicks may do.
     */
    private UserInfo userInfo;
    private DynamicActionListener listener;
    /**
     * Chooses a page variant. Values 6 and 7 hide the greeting and follow buttons and block the
     * avatar click. Value 4 hides the follow button and hides the more button on the user's own
     * posts. Values 2 and 3 hide the topic button.
     */
    private int pageType = 0;
    /**
     * Passed along with each greeting message; stays null until loadConfig succeeds when nothing
     * was stored.
     */
    private ConfigBean configInfo;

    /**
     * The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Lets the hosting screen handle item taps, the more menu and picture taps, which this adapter
     * forwards instead of handling itself.
     */
    public interface DynamicActionListener {
        void onItemClick(int dynamicId);
        void onMoreClick(DynamicBean dynamic, int position);
        void onUpvoteChanged(int targerId, int dynamicId, int upvote, int position);
        void onCommentAdded(int targerId, int dynamicId, int position);
        void onItemDelete(int position);
        void onPicItemClick(ArrayList<String> pics, int index);
    }

    /**
     * Starts with an empty list; items arrive through setDynamics. If no config is stored,
     * loadConfig fetches it asynchronously, so binding can happen before it arrives.
     */
    public NewDynamicAdapter(Context context, DynamicActionListener listener, int pageType) {
        this.context = context;
        this.listener = listener;
        this.pageType = pageType;
        this.dynamicList = new ArrayList<>();
        this.userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
        configInfo = (ConfigBean) PreferenceUtils.getObject(context, "configinfo", "configinfo");
        if (configInfo == null) {
            loadConfig();
        }
    }

    /**
     * With the flag set, the new items replace the list; otherwise they are appended, as for a
     * further page. Either way the whole list is redrawn.
     */
    public void setDynamics(ArrayList<DynamicBean> dynamics, boolean cleaar) {
        if (cleaar) {
            dynamicList.clear();
        }
        dynamicList.addAll(dynamics);
        notifyDataSetChanged();
    }

    /**
     * Also rebinds every item from the removed position to the end, because click handlers capture
     * the position they were bound at. For example, removing position 2 of 5 rebinds the new
     * positions 2 and 3, so their handlers no longer point one slot too far.
     */
    public void removeItem(int position) {
        dynamicList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dynamicList.size() - position);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_dynamic, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets every view's state on each call because holders are reused for other items. It then
     * replaces all click listeners so they capture this item and position.
     */
    public void bindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DynamicBean dynamic = dynamicList.get(position);
        if (dynamic == null) return;

        if (6 == pageType || 7 == pageType) {
            holder.sayHellowBtn.setVisibility(View.GONE);
            holder.likeBtn.setVisibility(View.GONE);
        } else {
            if (4 == pageType) {
                holder.likeBtn.setVisibility(View.GONE);
            } else {
                // The follow button never shows on the user's own post.
                holder.likeBtn.setVisibility(userInfo.getId() == dynamic.getUserId() ? View.GONE : View.VISIBLE);
            }
            holder.sayHellowBtn.setVisibility(View.VISIBLE);
            // A stored greeting record for the poster's chat name switches the button from sending
            // a greeting to opening a chat.
            if (hasSayHellowed(dynamic.getHxName())) {
                holder.sayhellowiv.setImageResource(R.mipmap.ic_dyn_chat);
                holder.sayhellowtv.setText("聊一聊");
            } else {
                holder.sayhellowiv.setImageResource(R.mipmap.ic_dyn_seyhellow);
                holder.sayhellowtv.setText("打招呼");
            }

            // The button style follows the item's follow flag, with 1 meaning followed;
            // updateFollowButton applies the same two styles after a request.
            if (dynamic.getFollow() == 1) {
                holder.likeBtn.setText("已关注");
                dynamicList.get(position).setFollow(1);
                holder.likeBtn.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.likeBtn.setBackGround(R.color.color_f4f4f4, R.color.color_f4f4f4, DensityUtils.dpToPx(12), false);
            } else {
                holder.likeBtn.setText("+ 关注");
                dynamicList.get(position).setFollow(0);
                holder.likeBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.likeBtn.setBackGround(R.color.color_30e2ff, R.color.color_30e2ff, DensityUtils.dpToPx(12), false);
            }
        }

        // Type 0 is a picture post and type 1 a video post; a picture post with no pictures hides
        // the grid.
        if (dynamic.getType() == 0) {
            holder.jiecaoPlayer.setVisibility(View.GONE);
            if (dynamic.getArrPics() != null && dynamic.getArrPics().size() > 0) {
                bindPicLayout(holder.picLayout, dynamic.getArrPics());
            } else {
                holder.picLayout.setVisibility(View.GONE);
            }
        } else if (dynamic.getType() == 1) {
            holder.jiecaoPlayer.setVisibility(View.VISIBLE);
            holder.picLayout.setVisibility(View.GONE);
            holder.jiecaoPlayer.fullscreenButton.setVisibility(View.GONE);
            // With two or more entries, the first is the video's thumbnail and the second its
            // address. A single entry is taken as the video address, and no thumbnail is loaded.
            if (dynamic.getArrPics() != null && dynamic.getArrPics().size() > 1) {
                ImageLoader.loadWithPlaceholder(context, dynamic.getArrPics().get(0), R.mipmap.default_image, holder.jiecaoPlayer.thumbImageView);
                holder.jiecaoPlayer.setUp(dynamic.getArrPics().get(1), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
            } else if (dynamic.getArrPics() != null && dynamic.getArrPics().size() > 0) {
                holder.jiecaoPlayer.setUp(dynamic.getArrPics().get(0), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
            }
            holder.jiecaoPlayer.topContainer.setVisibility(View.GONE);
            holder.jiecaoPlayer.tinyBackImageView.setVisibility(View.GONE);
        }
        if (2 == pageType || 3 == pageType) {
            holder.topicBtn.setVisibility(View.GONE);
        } else if (StringUtils.isBlank(dynamic.getSubject())) {
            holder.topicBtn.setVisibility(View.GONE);
        } else {
            holder.topicBtn.setVisibility(View.VISIBLE);
            holder.topicBtn.setText(dynamic.getSubject());
        }

        if (4 == pageType) {
            if (dynamic.getUserId() != userInfo.getId()) {
                holder.moreIv.setVisibility(View.VISIBLE);
            } else {
                holder.moreIv.setVisibility(View.GONE);
            }
        } else {
            holder.moreIv.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isBlank(dynamic.getContent())) {
            holder.contentTv.setVisibility(View.GONE);
        } else {
            holder.contentTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(dynamic.getContent());
        }
        holder.nameTv.setText(dynamic.getNickName());

        if (!TextUtils.isEmpty(dynamic.getCreatedDate())) {
            holder.timeTv.setText(TimeUtils.formatRelativeTime(TimeUtils.parseDateTime(dynamic.getCreatedDate())));
        }
        // The placeholder shown until the avatar loads depends on whether the poster's sex value
        // is 1.
        ImageLoader.loadWithPlaceholder(context, dynamic.getHeadPicUrl(), dynamic.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, holder.titleiv);

        // The icon shows whether this user has upvoted, drawn 27dp square. setCompoundDrawables
        // uses the drawable's bounds as given, so they must be set first.
        if (dynamic.getUpvote() == 0) {
            Drawable leftDrawable = context.getResources().getDrawable(R.mipmap.ic_rec_give);
            leftDrawable.setBounds(0, 0, DensityUtils.dpToPx(27), DensityUtils.dpToPx(27));
            holder.giveTv.setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            Drawable leftDrawable = context.getResources().getDrawable(R.mipmap.ic_rec_give_s);
            leftDrawable.setBounds(0, 0, DensityUtils.dpToPx(27), DensityUtils.dpToPx(27));
            holder.giveTv.setCompoundDrawables(leftDrawable, null, null, null);
        }
        holder.giveTv.setText(String.valueOf(dynamic.getUpvoteNum()));
        // The tag lets toggleUpvote's callback tell whether this view still shows the same item
        // when the response arrives.
        holder.giveTv.setTag(dynamic);
        holder.commentNumTv.setText(String.valueOf(dynamic.getCommentNum()));

        // Every handler in this method returns early in youth mode and when VerifyChecker does not
        // pass, in that order, before doing anything else.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppPrefs.getInstance().isYouthModel()) {
                    return;
                }
                if (!VerifyChecker.checkVerified(context)) return;
                listener.onItemClick(dynamic.getId());
            }
        });

        holder.moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppPrefs.getInstance().isYouthModel()) {
                    return;
                }
                if (!VerifyChecker.checkVerified(context)) return;
                listener.onMoreClick(dynamic, position);
            }
        });

        holder.giveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppPrefs.getInstance().isYouthModel()) {
                    return;
                }
                if (!VerifyChecker.checkVerified(context)) return;
                // Passes the upvote flag as it was bound; toggleUpvote reads the item's current
                // flag again when the response comes back.
                toggleUpvote(holder.giveTv, dynamic.getUserId(), dynamic.getId(), dynamic.getUpvote(), position);
            }
        });

        holder.topicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPrefs.getInstance().isYouthModel()) {
                    return;
                }
                if (!VerifyChecker.checkVerified(context)) return;
                Intent intent = new Intent(context, TopicDateilActivity.class);
                intent.putExtra("topicId", dynamic.getSubjectId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppPrefs.getInstance().isYouthModel()) {
                    return;
                }
                if (!VerifyChecker.checkVerified(context)) return;
                // The follow flag is read at click time, so after a successful request the next
                // click sends the opposite request.
                requestFollow(holder.likeBtn, dynamic.getUserId(), dynamic.getFollow(), position);
            }
        });

        holder.sayHellowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPrefs.getInstance().isYouthModel()) {
                    return;
                }
                if (!VerifyChecker.checkVerified(context)) return;
                // Checked again at click time, because a greeting may have been stored since
                // binding.
                if (hasSayHellowed(dynamic.getHxName())) {
                    holder.sayhellowiv.setImageResource(R.mipmap.ic_dyn_chat);
                    holder.sayhellowtv.setText("聊一聊");
                    Intent intent = new Intent(context, ChatMessageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("userId", dynamic.getHxName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    sendSayHellow(dynamic, holder);
                }

            }
        });

        holder.commentNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppPrefs.getInstance().isYouthModel()) {
                    return;
                }
                if (!VerifyChecker.checkVerified(context)) return;
                // Comments are closed on a post whose forbidComment is 1 and open only to users
                // with a nonzero vip value; other users get the VIP dialog.
                if (dynamic.getForbidComment() == 1) return;
                if (userInfo.getVip() == 0) {
                    showVipDialog("会员才可以评论");
                    return;
                }
                // The dialog's send callback posts the comment and updates this holder's comment
                // count.
                final CommentDialog dialog = new CommentDialog(context, new CommentDialog.CommentSendListener() {
                    @Override
                    public void sendComment(int targerId, int dynamicId, String contentive) {
                        submitComment(targerId, dynamicId, contentive, holder.commentNumTv, dynamic);
                    }
                });
                dialog.show();
                dialog.bindDynamic(dynamic);
            }
        });

        holder.titleiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The avatar opens a profile only outside pages 6 and 7, and only when the
                // poster's sex differs from the user's.
                if (7 == pageType || 6 == pageType) {
                    return;
                }
                if (AppPrefs.getInstance().isYouthModel()) {
                    return;
                }
                if (!VerifyChecker.checkVerified(context)) return;
                if (dynamic.getSex() != userInfo.getSex()) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("userId", dynamic.getUserId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * A greeting counts as sent when any object is stored under the key built from the prefix and
     * the chat name; the stored object's contents are not read.
     */
    private boolean hasSayHellowed(String hxName) {
        ChatUpTimeBean chatUpTimeBean = (ChatUpTimeBean) PreferenceUtils.getObject(context, "sayhellow" + hxName, "sayhellow" + hxName);
        return chatUpTimeBean != null;
    }

    /**
     * Posts the text as a JSON object with a single content field to the comment URL plus the
     * target and post IDs. On code 0 with at least one comment returned, the local count rises by
     * one (for example, 5 to 6) instead of being reloaded. Any other code with a body shows the
     * server's message.
     */
    private void submitComment(int targerId, final int dynamicId, String contentive, final TextView commentTv, final DynamicBean dynamicBean) {
        Map content = new HashMap();
        content.put("content", contentive);
        String json = new Gson().toJson(content);
        HttpUtil.postJson(context, ApiUrls.sendCommentUrl + targerId + "/" + dynamicId, json, new JsonCallback<BaseResponse<ArrayList<CommentBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<CommentBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<CommentBean> data = response.body().getData();
                    if (data != null && data.size() > 0) {
                        dynamicBean.setCommentNum(dynamicBean.getCommentNum() + 1);
                        commentTv.setText(String.valueOf(dynamicBean.getCommentNum()));
                    }
                } else if (response.body() != null) {
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<CommentBean>>> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Reloads the user from preferences first, so a diamond balance written back is applied to the
     * latest stored copy.
     */
    private void sendSayHellow(final DynamicBean dynamic, final ViewHolder holder) {
        userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
        HttpUtil.postJson(context, ApiUrls.sayHelloUrl + dynamic.getUserId(), "{}",
                new JsonCallback<BaseResponse<ArrayList<SayHellowBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                        if (response.body() != null && response.body().getCode() == 0) {
                            ArrayList<SayHellowBean> sayHellowBeans = response.body().data;
                            if (sayHellowBeans != null && sayHellowBeans.size() > 0) {
                                SayHellowBean sayHellowBean = sayHellowBeans.get(0);
                                // A diamond value of -1 leaves the stored balance untouched; any
                                // other value replaces it and is saved.
                                if (sayHellowBean.getDiamond() != -1) {
                                    userInfo.setDiamonds(sayHellowBean.getDiamond());
                                    PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");
                                }
                                // After the success toast, the greeting is sent as a chat message
                                // built from the user, the poster's chat name, the config and the
                                // reply, and the button switches to its chat state.
                                ToastUtils.showSuccessToast(context);
                                //发消息
                                HxMessageUtils.sendSayHelloMessage(userInfo, dynamic.getHxName(), configInfo, sayHellowBean);
                                holder.sayhellowiv.setImageResource(R.mipmap.ic_dyn_chat);
                                holder.sayhellowtv.setText("聊一聊");
                            }
                        } else if (response.body() != null && response.body().getCode() == 617) {
                            //今日已无打招呼次数
                            if (AppPrefs.getInstance().isUseNoneVip()) {
                                // When isUseNoneVip is on, a VIP user is told the daily limit is
                                // reached while others are offered VIP; otherwise the server's
                                // message is shown.
                                if (userInfo.getVip() > 0) {
                                    ToastUtils.showToast(context, "今天打招呼次数已经用完了");
                                } else {
                                    showVipDialog("今日打招呼次数已用完，升级VIP可继续打招呼");
                                }
                            } else {
                                ToastUtils.showToast(context, response.body().getMessage());
                            }
                        } else if (response.body() != null && response.body().getCode() == 409) {
                            // Code 409 opens the recharge dialog with the server's message.
                            RechargeDialogUtils.getInstance().showRechargeDialog(context, response.body().message);
                        } else if (response.body() != null) {
                            ToastUtils.showToast(context, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Confirming opens the VIP screen; the dialog's second action does nothing.
     */
    private void showVipDialog(String title) {
        AuthTipsDialog dialog = new AuthTipsDialog(context, 1, title, R.string.danshen, R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                Intent intent = new Intent(context, VipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }
        });
        dialog.show();
    }

    /**
     * Sizes every cell as a square from the screen width. One picture uses the width less 27dp,
     * two or four pictures use half of that, and any other count uses a third of the width less
     * 34dp. For example, at 1080px wide with 27dp as 81px, one picture is 999px and two are 499px
     * each after integer division.
     */
    private void bindPicLayout(FlexboxLayout picLayout, ArrayList<String> picUrls) {
        picLayout.setVisibility(View.VISIBLE);
        // Cleared first because the grid belongs to a reused holder and may still hold another
        // post's pictures.
        picLayout.removeAllViews();
        int size = picUrls.size();
        int wh = 0;
        switch (size) {
            case 4:
                wh = (DensityUtils.getScreenSize(context)[0] - DensityUtils.dpToPx(context, 27f)) / 2;
                break;
            case 1:
                wh = DensityUtils.getScreenSize(context)[0] - DensityUtils.dpToPx(context, 27f);
                break;
            case 2:
                wh = (DensityUtils.getScreenSize(context)[0] - DensityUtils.dpToPx(context, 27f)) / 2;
                break;
            default:
                wh = (DensityUtils.getScreenSize(context)[0] - DensityUtils.dpToPx(context, 34f)) / 3;
                break;
        }

        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_upload_pic, picLayout, false);
            ImageView imageView = view.findViewById(R.id.pic_iv);
            UiUtils.setMargins2(imageView, DensityUtils.dpToPx(3), DensityUtils.dpToPx(5), 0, 0);
            final String url = picUrls.get(i);
            ImageView RemoveIv = view.findViewById(R.id.remove_iv);
            // The cell layout's remove icon is hidden here, though the URL is still stored as its
            // tag.
            RemoveIv.setVisibility(View.GONE);
            ImageLoader.loadWithPlaceholder(context, url, R.mipmap.default_image, imageView);
            RemoveIv.setTag(url);
            // The index is copied to a final local for the lambda, which reports the tapped
            // picture together with the full list.
            final int index = i;
            picLayout.addView(view, new ViewGroup.LayoutParams(wh, wh));
            imageView.setOnClickListener(v -> onPicClick(picUrls, index, v));
        }
    }

    /**
     * Unlike the item handlers, this one checks verification only, not youth mode.
     */
    private void onPicClick(ArrayList pics, int index, View view) {
        if (!VerifyChecker.checkVerified(context)) return;
        listener.onPicItemClick(pics, index);
    }

    @Override
    public int getItemCount() {
        return dynamicList.size();
    }

    /**
     * A follow flag of 0 sends a follow request, and any other value sends an unfollow. Code 0
     * flips the button, and code 611 first asks for confirmation with the server's message. Other
     * codes change nothing.
     */
    private void requestFollow(final CustomButton customButton, final int userId, final int follow, final int position) {
        String url = "";
        if (follow == 0) {
            // The follow URL takes a slash before the user ID, while the unfollow URL is used as
            // is.
            url = ApiUrls.followUrl + "/";
        } else {
            url = ApiUrls.cancelFollowUrl;
        }
        HttpUtil.postJson(context, url + userId, "{}",
                new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 0) {
                                updateFollowButton(customButton, follow, position);
                            } else if (response.body().getCode() == 611) {
                                showConfirmDialog(userId, response.body().getMessage(), customButton, follow, position);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Only confirming continues, with the same arguments, so the button still flips from the
     * original flag.
     */
    protected void showConfirmDialog(final int userId, String message, final CustomButton customButton, final int follow, final int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                confirmFollow(userId, customButton, follow, position);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
        confirmDialog.setButtonTexts("确认", "取消");
        confirmDialog.setMessage(message);
    }

    /**
     * Posts to the follow URL with a Confirm path segment added, and flips the button on code 0.
     */
    private void confirmFollow(int userId, final CustomButton customButton, final int follow, final int position) {
        HttpUtil.postJson(context, ApiUrls.followUrl + "Confirm/" + userId, "{}",
                new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (response != null & response.body() != null) {
                            if (response.body().getCode() == 0) {
                                updateFollowButton(customButton, follow, position);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * follow is the state before the request. A value of 1 means the user just unfollowed, so the
     * button returns to follow style and the item's flag becomes 0; otherwise the item becomes
     * followed. The list item is updated too, so a later rebind shows the same state.
     */
    private void updateFollowButton(CustomButton followBtn, int follow, int position) {
        if (follow == 1) {
            followBtn.setText("+ 关注");
            dynamicList.get(position).setFollow(0);
            followBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
            followBtn.setBackGround(R.color.color_30e2ff, R.color.color_30e2ff, DensityUtils.dpToPx(12), false);
        } else {
            followBtn.setText("已关注");
            dynamicList.get(position).setFollow(1);
            followBtn.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            followBtn.setBackGround(R.color.color_f4f4f4, R.color.color_f4f4f4, DensityUtils.dpToPx(12), false);
        }
    }

    /**
     * Picks the upvote or downvote URL from the flag as bound.
     */
    private void toggleUpvote(TextView upvoteNumText, int targerId, int dynamicId, int upvote, final int position) {
        String url = "";
        if (upvote == 0) {
            url = ApiUrls.upvoteMessageUrl;
        } else {
            url = ApiUrls.downvoteMessageUrl;
        }
        // Fetched now by position, so the callback updates this same item even if the list or the
        // view changes before the response.
        final DynamicBean bean = dynamicList.get(position);
        HttpUtil.postJson(context, url + targerId + "/" + dynamicId, "{}",
                new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                        if ((response != null) & (response.body() != null)) {
                            if (response.body().getCode() == 0) {
                                // The icon and count change only if the view's tag is still this
                                // item. On code 0 the item itself is always flipped; for example,
                                // upvoting a post with 10 upvotes leaves it at 11 with flag 1.
                                boolean shown = upvoteNumText.getTag() == bean;
                                // Branches on the item's current flag, not the one passed in.
                                if (bean.getUpvote() == 1) {
                                    if (shown) {
                                        Drawable leftDrawable = context.getResources().getDrawable(R.mipmap.ic_rec_give);
                                        leftDrawable.setBounds(0, 0, DensityUtils.dpToPx(27), DensityUtils.dpToPx(27));
                                        upvoteNumText.setCompoundDrawables(leftDrawable, null, null, null);
                                    }
                                    bean.setUpvote(0);
                                    bean.setUpvoteNum(bean.getUpvoteNum() - 1);
                                    if (shown) {
                                        upvoteNumText.setText(String.valueOf(bean.getUpvoteNum()));
                                    }
                                } else {
                                    if (shown) {
                                        Drawable leftDrawable = context.getResources().getDrawable(R.mipmap.ic_rec_give_s);
                                        leftDrawable.setBounds(0, 0, DensityUtils.dpToPx(27), DensityUtils.dpToPx(27));
                                        upvoteNumText.setCompoundDrawables(leftDrawable, null, null, null);
                                    }
                                    bean.setUpvote(1);
                                    bean.setUpvoteNum(bean.getUpvoteNum() + 1);
                                    if (shown) {
                                        upvoteNumText.setText(String.valueOf(bean.getUpvoteNum()));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<Integer>>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fetches the global config and keeps the first entry both in memory and in preferences; an
     * empty reply or failed request leaves configInfo as it was.
     */
    private void loadConfig() {
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl,
                new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                        if (response.body() != null && response.body().getCode() == 0) {
                            ArrayList<ConfigBean> configBeans = response.body().getData();
                            if (configBeans != null && configBeans.size() > 0) {
                                ConfigBean configBean = configBeans.get(0);
                                if (configBean != null) {
                                    configInfo = configBean;
                                    // Saved through the application instance rather than the
                                    // adapter's context.
                                    PreferenceUtils.saveObject(MyApplication.getInstance(), configBean, "configinfo", "configinfo");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Its fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.like_btn)
        CustomButton likeBtn;

        @BindView(R.id.content_tv)
        TextView contentTv;

        @BindView(R.id.pic_layout)
        FlexboxLayout picLayout;

        @BindView(R.id.jiecao_Player)
        VideoPlayView jiecaoPlayer;

        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.give_num_tv)
        TextView giveTv;
        @BindView(R.id.more_btn)
        ImageView moreIv;

        @BindView(R.id.topic_btn)
        CustomButton topicBtn;
        @BindView(R.id.title_iv)
        RoundedImageView titleiv;

        @BindView(R.id.say_hellow_btn)
        LinearLayout sayHellowBtn;
        @BindView(R.id.sayhellowiv)
        ImageView sayhellowiv;
        @BindView(R.id.sayhellowtv)
        TextView sayhellowtv;
        @BindView(R.id.comment_num_tv)
        TextView commentNumTv;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Makes the video player square once per holder, with a side of the screen width less
            // 24dp; for example, at 3px per dp, 1080px less 72px gives 1008px.
            int wh = DensityUtils.getScreenSize(NewDynamicAdapter.this.context)[0] - DensityUtils.dpToPx(context, 24f);
            jiecaoPlayer.getLayoutParams().height = wh;
            jiecaoPlayer.getLayoutParams().width = wh;
        }
    }
}
