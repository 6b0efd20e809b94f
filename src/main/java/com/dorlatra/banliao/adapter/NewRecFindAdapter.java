/*
 * Feeds a RecyclerView with a mixed list of DynamicBean items and shows each one either as a topic
 * card or as a user post with an image or video, a like count and a greeting button.
 * getItemViewType picks the row kind from showType, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the row and attaches click handlers. These handlers open
 * other screens or call upvoteDynamic and sayHello, which send HTTP requests and, on success,
 * update the bound bean and the row's views. configInfo comes from stored preferences or, failing
 * that, from loadConfig, and is later passed to the greeting message sender.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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

import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.DynamicDetailsActivity;
import com.dorlatra.banliao.activity.TopicDateilActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ChatUpTimeBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.RechargeDialogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.VideoPlayView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

/*
 * 发现adapter
 */
public class NewRecFindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation, resources, preferences, HTTP calls and starting activities; every
     * activity started here gets FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    /**
     * Owned by the adapter; setData replaces its contents, and every adapter position indexes into
     * it.
     */
    private ArrayList<DynamicBean> dataList;
    /**
     * Returned by getItemViewType when showType is 1; onCreateViewHolder then inflates the topic
     * layout for it.
     */
    public static final int TYPE_TOPIC = 1;//话题
    /**
     * Any showType other than 1 maps here and gets the post layout.
     */
    public static final int TYPE_DYNAMIC = 2;//动态
    /**
     * Reloaded from preferences at the start of each sayHello call, so it holds the stored user as
     * it is at greeting time.
     */
    private UserInfo userInfo;
    /**
     * Null until stored preferences or loadConfig supply it.
     */
    private ConfigBean configInfo;
    /**
     * Pixel height given to the video player of every post row.
     */
    private int imageHeight;

    public NewRecFindAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        // Index 0 of getScreenSize minus 36dp, then halved; for example 1080 with dpToPx(36) = 108
        // gives (1080 - 108) / 2 = 486.
        imageHeight = (DensityUtils.getScreenSize(context)[0] - DensityUtils.dpToPx(36)) / 2;
        // The stored config is read only once here and is not read again later.
        configInfo = (ConfigBean) PreferenceUtils.getObject(context, "configinfo", "configinfo");
        if (configInfo == null) {
            // Asynchronous: configInfo stays null until the request succeeds, so a greeting sent
            // before then passes null to HxMessageUtils.
            loadConfig();
        }
    }

    /**
     * Copies the given references into the adapter's own list, so later changes to the caller's
     * list do not show until setData is called again; the beans themselves are shared.
     */
    public void setData(ArrayList<DynamicBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        // Redraws every row, because no finer change information is kept.
        notifyDataSetChanged();
    }

    /**
     * Holder for a post row; ButterKnife.bind fills its fields in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rec_find_iv)
        RoundedImageView recFindIv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.jiecao_Player)
        VideoPlayView jiecaoPlayer;
        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.sex_iv)
        ImageView sexIv;
        @BindView(R.id.age_tv)
        TextView ageTv;
        @BindView(R.id.sex_layout)
        LinearLayout sexLayout;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.give_num_tv)
        TextView giveNumTv;
        @BindView(R.id.say_hellow_btn)
        LinearLayout sayHellowBtn;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;
        @BindView(R.id.say_hellow_iv)
        ImageView sayHellowIv;
        @BindView(R.id.say_hellow_tv)
        TextView sayHellowTv;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must come after bind, since jiecaoPlayer is null before it; this gives every video
            // row the same height.
            jiecaoPlayer.getLayoutParams().height = imageHeight;
        }
    }

    /**
     * Holder for a topic card; only the views listed here are bound.
     */
    class TopicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.topic_title_tv)
        TextView topicTitleTv;
        @BindView(R.id.hot_num_tv)
        TextView hotNumTv;
        @BindView(R.id.img_1)
        RoundedImageView img1;
        @BindView(R.id.img_2)
        RoundedImageView img2;
        @BindView(R.id.img_3)
        RoundedImageView img3;
        @BindView(R.id.img_4)
        RoundedImageView img4;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.bg_iv)
        RoundedImageView bgIv;

        public TopicHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int unitValue = DensityUtils.getScreenSize(context)[1] / 10;
            // Passes 12dp as the second spacing argument of UiUtils.setMargins2 for the card's
            // root layout.
            UiUtils.setMargins2(rootLayout, 0, DensityUtils.dpToPx(12), 0, 0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_TOPIC gets the topic layout; every other view type falls through to the post
        // layout.
        if (viewType == TYPE_TOPIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_topic, parent, false);
            return new TopicHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_nearby, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks about positions below getItemCount, so the empty-list branch that
        // returns the base value is not normally reached.
        if (dataList.size() > 0) {
            // For example, showType 1 yields TYPE_TOPIC, while 0, 2 or any other value yields
            // TYPE_DYNAMIC.
            if (dataList.get(position).getShowType() == 1) {
                return TYPE_TOPIC;
            }
            return TYPE_DYNAMIC;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the stored showType, chooses the branch here, so each branch
        // always matches the layout that was actually inflated.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final DynamicBean dynamicBean = dataList.get(position);
            // A null entry leaves the recycled row showing its previous content and listeners.
            if (dynamicBean == null) {
                return;
            }
            viewHolder.nameTv.setText(dynamicBean.getNickName());
            viewHolder.contentTv.setText(dynamicBean.getContent());
            viewHolder.contentTv.getPaint().setFakeBoldText(true);// 加粗
            // Concatenating with "" turns the int age into text; passing the int itself would make
            // setText read it as a string resource id.
            viewHolder.ageTv.setText(dynamicBean.getAge() + "");
            // The placeholder depends on sex: 1 selects the male image, and any other value
            // selects the female one.
            ImageLoader.loadWithPlaceholder(context, dynamicBean.getHeadPicUrl(),
                    dynamicBean.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, viewHolder.titleIv);
            // Type 0 is an image post: only the picture view is shown, and it gets the first
            // picture, or the avatar when there are no pictures.
            if (dynamicBean.getType() == 0) {
                viewHolder.recFindIv.setVisibility(View.VISIBLE);
                viewHolder.jiecaoPlayer.setVisibility(View.GONE);
                viewHolder.statusTv.setVisibility(View.GONE);
                if (dynamicBean.getArrPics() != null && dynamicBean.getArrPics().size() > 0) {
                    ImageLoader.loadWithPlaceholder(context, dynamicBean.getArrPics().get(0), R.mipmap.default_image, viewHolder.recFindIv);
                } else {
                    ImageLoader.loadWithPlaceholder(context, dynamicBean.getHeadPicUrl(), R.mipmap.default_image, viewHolder.recFindIv);
                }
            } else if (dynamicBean.getType() == 1) {
                // Type 1 is a video post. With two or more arrPics entries, the first is the
                // thumbnail and the second is the video URL; with exactly one entry, that entry is
                // the video and no thumbnail is loaded; with none, setUp is not called.
                viewHolder.jiecaoPlayer.setVisibility(View.VISIBLE);
                viewHolder.recFindIv.setVisibility(View.GONE);
                viewHolder.statusTv.setVisibility(View.GONE);
                viewHolder.jiecaoPlayer.fullscreenButton.setVisibility(View.GONE);//隐藏全屏按钮
                viewHolder.jiecaoPlayer.setNearby(true);//视频
                if (dynamicBean.getArrPics() != null && dynamicBean.getArrPics().size() > 1) {
                    ImageLoader.loadWithPlaceholder(context, dynamicBean.getArrPics().get(0), R.mipmap.default_image,
                            viewHolder.jiecaoPlayer.thumbImageView);
                    // For example, arrPics ["a.jpg", "b.mp4"] loads a.jpg as the thumbnail and
                    // sets b.mp4 as the video.
                    viewHolder.jiecaoPlayer.setUp(dynamicBean.getArrPics().get(1), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
                } else if (dynamicBean.getArrPics() != null && dynamicBean.getArrPics().size() > 0) {
                    viewHolder.jiecaoPlayer.setUp(dynamicBean.getArrPics().get(0), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
                }
                viewHolder.jiecaoPlayer.topContainer.setVisibility(View.GONE);
                viewHolder.jiecaoPlayer.tinyBackImageView.setVisibility(View.GONE);
                // Tapping the thumbnail opens the author's profile, subject to the same youth-mode
                // and verification checks as the other post taps.
                viewHolder.jiecaoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppPrefs.getInstance().isYouthModel()) {
                            return;
                        }
                        if (!VerifyChecker.checkVerified(context)) {
                            return;
                        }
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        intent.putExtra("userId", dynamicBean.getUserId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });

            }

            // An upvote value of 0 means the post is not yet liked and shows the plain icon; any
            // other value shows the selected icon.
            if (dynamicBean.getUpvote() == 0) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_rec_ff_give);
                // setCompoundDrawables draws with the bounds it is given, so the 18dp square must
                // be set first; a drawable without bounds has zero size and would not appear.
                drawable.setBounds(0, 0, DensityUtils.dpToPx(18), DensityUtils.dpToPx(18));
                viewHolder.giveNumTv.setCompoundDrawables(drawable, null, null, null);//画在左边
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_rec_ff_give_s);
                drawable.setBounds(0, 0, DensityUtils.dpToPx(18), DensityUtils.dpToPx(18));
                viewHolder.giveNumTv.setCompoundDrawables(drawable, null, null, null);//画在左边
            }
            viewHolder.giveNumTv.setText(String.valueOf(dynamicBean.getUpvoteNum()));
            // The tag lets the upvote callback tell whether this view still shows the same bean
            // after the row has been recycled.
            viewHolder.giveNumTv.setTag(dynamicBean);

            // The greeted state comes from a locally stored record, not from the bean; both
            // branches leave the label empty, and only the icon differs.
            if (hasSayHello(dynamicBean.getHxName())) {
                viewHolder.sayHellowIv.setImageResource(R.mipmap.ic_have_sayhellow);
                viewHolder.sayHellowTv.setText("");
            } else {
                viewHolder.sayHellowIv.setImageResource(R.mipmap.ic_main_sayhellow);
                viewHolder.sayHellowTv.setText("");
            }

            // Listeners are replaced on every bind, so the captured bean and position always match
            // the row as it is currently bound.
            viewHolder.giveNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each post handler stops silently in youth mode, and then again whenever the
                    // verification check fails.
                    if (AppPrefs.getInstance().isYouthModel()) {
                        return;
                    }
                    if (!VerifyChecker.checkVerified(context)) {
                        return;
                    }
                    // Passes the current like state, which chooses the request URL; the success
                    // handler, however, toggles the bean's state as it stands when the response
                    // arrives.
                    upvoteDynamic(viewHolder.giveNumTv, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUpvote(), position);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppPrefs.getInstance().isYouthModel()) {
                        return;
                    }

                    if (!VerifyChecker.checkVerified(context)) {
                        return;
                    }
                    Intent dyIntent = new Intent(context, DynamicDetailsActivity.class);
                    dyIntent.putExtra("msgId", dynamicBean.getId());
                    dyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(dyIntent);
                }
            });

            viewHolder.sayHellowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppPrefs.getInstance().isYouthModel()) {
                        return;
                    }
                    if (!VerifyChecker.checkVerified(context)) {
                        return;
                    }


                    // If the user was already greeted, the tap opens the chat with hxName as the
                    // userId extra; otherwise a greeting request is sent.
                    if (hasSayHello(dynamicBean.getHxName())) {
                        viewHolder.sayHellowIv.setImageResource(R.mipmap.ic_have_sayhellow);
                        viewHolder.sayHellowTv.setText("");
                        Intent intent = new Intent(context, ChatMessageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("userId", dynamicBean.getHxName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        sayHello(dynamicBean, viewHolder);
                    }
                }
            });


        } else {
            // Any holder that is not a ViewHolder is treated as a TopicHolder, matching the two
            // layouts that onCreateViewHolder creates.
            TopicHolder topicHolder = (TopicHolder) holder;
            final HotTopicBean topic = dataList.get(position).getTopic();
            // A missing topic leaves the recycled card unchanged.
            if (topic == null) {
                return;
            }
            topicHolder.topicTitleTv.setText(topic.getName());
            // A blank hot number shows empty text instead of the raw value.
            if (StringUtils.isBlank(topic.getHotNum())) {
                topicHolder.hotNumTv.setText("");
            } else {
                topicHolder.hotNumTv.setText(topic.getHotNum() + "");
            }

            ImageLoader.loadImage(context, topic.getPicUrl(), topicHolder.bgIv);

            topicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Topic taps check verification only; unlike post rows, youth mode does not
                    // block them.
                    if (!VerifyChecker.checkVerified(context)) {
                        return;
                    }
                    Intent intent = new Intent(context, TopicDateilActivity.class);
                    intent.putExtra("topicId", topic.getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            // Shows one avatar slot per user photo, up to four, and each case sets the visibility
            // of all four slots so recycled cards lose stale ones. For example, 3 photos show img1
            // to img3 and hide img4, 6 photos fill all four slots and ignore the rest, and null or
            // empty hides all of them.
            if (topic.getUserPhotos() != null && topic.getUserPhotos().size() > 0) {
                if (topic.getUserPhotos().size() == 1) {
                    topicHolder.img1.setVisibility(View.VISIBLE);
                    topicHolder.img2.setVisibility(View.GONE);
                    topicHolder.img3.setVisibility(View.GONE);
                    topicHolder.img4.setVisibility(View.GONE);

                    ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(0), R.mipmap.default_image, topicHolder.img1);
                } else if (topic.getUserPhotos().size() == 2) {
                    topicHolder.img1.setVisibility(View.VISIBLE);
                    topicHolder.img2.setVisibility(View.VISIBLE);
                    topicHolder.img3.setVisibility(View.GONE);
                    topicHolder.img4.setVisibility(View.GONE);
                    ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(0), R.mipmap.default_image, topicHolder.img1);
                    ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(1), R.mipmap.default_image, topicHolder.img2);
                } else if (topic.getUserPhotos().size() == 3) {
                    topicHolder.img1.setVisibility(View.VISIBLE);
                    topicHolder.img2.setVisibility(View.VISIBLE);
                    topicHolder.img3.setVisibility(View.VISIBLE);
                    topicHolder.img4.setVisibility(View.GONE);
                    ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(0), R.mipmap.default_image, topicHolder.img1);
                    ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(1), R.mipmap.default_image, topicHolder.img2);
                    ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(2), R.mipmap.default_image, topicHolder.img3);
                } else if (topic.getUserPhotos().size() >= 4) {
                    topicHolder.img1.setVisibility(View.VISIBLE);
                    topicHolder.img2.setVisibility(View.VISIBLE);
                    topicHolder.img3.setVisibility(View.VISIBLE);
                    topicHolder.img4.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(0), R.mipmap.default_image, topicHolder.img1);
                    ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(1), R.mipmap.default_image, topicHolder.img2);
                    ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(2), R.mipmap.default_image, topicHolder.img3);
                    ImageLoader.loadWithPlaceholder(context, topic.getUserPhotos().get(3), R.mipmap.default_image, topicHolder.img4);
                }
            } else {
                topicHolder.img1.setVisibility(View.GONE);
                topicHolder.img2.setVisibility(View.GONE);
                topicHolder.img3.setVisibility(View.GONE);
                topicHolder.img4.setVisibility(View.GONE);
            }

        }

    }


    /**
     * 点赞接口
     *
     * @param giveNumTv
     * @param userId    :用户id
     * @param messageId ：动态id
     * @param type      ：当前点赞状态（0未点赞  1已点赞）
     */
    private void upvoteDynamic(final TextView giveNumTv, int userId, int messageId, final int type, final int position) {

        // The endpoint depends on the like state passed in: 0 sends a like, and any other value
        // removes the like.
        String downUrl;
        if (type == 0) {
            //点赞
            downUrl = ApiUrls.upvoteMessageUrl;
        } else {
            //取消
            downUrl = ApiUrls.downvoteMessageUrl;
        }

        // The bean is taken now, so a later setData that replaces the list does not change which
        // bean the response updates.
        final DynamicBean bean = dataList.get(position);
        // userId and messageId are appended with no separator, so 12 and 345 give the base URL
        // followed by "12345"; the request body is empty.
        HttpUtil.postJson(context, downUrl + userId + "" + messageId, "",
                new JsonCallback<BaseResponse<ArrayList<Integer>>>() {


                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                        if ((response != null) & (response.body() != null)) {
                            // On code 0 the like state and count are changed locally by one; the
                            // response's data list is not read.
                            if (response.body().getCode() == 0) {
                                // False when the row was rebound to another bean in the meantime;
                                // then only the bean is updated and the new content is left alone.
                                boolean shown = giveNumTv.getTag() == bean;
                                // Toggles from the bean's current state rather than from the type
                                // argument: 1 becomes 0 and the count drops, for example 8 to 7;
                                // otherwise the state becomes 1 and the count rises, 7 to 8.
                                if (bean.getUpvote() == 1) {
                                    bean.setUpvote(0);
                                    bean.setUpvoteNum(bean.getUpvoteNum() - 1);
                                    if (shown) {
                                        Drawable giveDrawable = context.getResources().getDrawable(R.mipmap.ic_rec_ff_give);
                                        giveDrawable.setBounds(0, 0, DensityUtils.dpToPx(18), DensityUtils.dpToPx(18));
                                        giveNumTv.setCompoundDrawables(giveDrawable, null, null, null);
                                        giveNumTv.setText(String.valueOf(bean.getUpvoteNum()));
                                    }
                                } else {
                                    bean.setUpvote(1);
                                    bean.setUpvoteNum(bean.getUpvoteNum() + 1);
                                    if (shown) {
                                        Drawable giveDrawable = context.getResources().getDrawable(R.mipmap.ic_rec_ff_give_s);
                                        giveDrawable.setBounds(0, 0, DensityUtils.dpToPx(18), DensityUtils.dpToPx(18));
                                        giveNumTv.setCompoundDrawables(giveDrawable, null, null, null);
                                        giveNumTv.setText(String.valueOf(bean.getUpvoteNum()));
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<Integer>>> response) {
                        // Only the base callback's error handling runs, and the row keeps its
                        // previous state.
                        super.onError(response);
                    }
                });
    }

    /**
     * 打招呼接口
     *
     * @param dynamicBean
     * @param viewHolder
     */
    private void sayHello(final DynamicBean dynamicBean, final ViewHolder viewHolder) {
        // A fresh copy of the stored user; the success handler changes and saves this object.
        userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
        // The author's userId is appended directly to the greeting URL.
        HttpUtil.postJson(context, ApiUrls.sayHelloUrl + dynamicBean.getUserId(), "", new JsonCallback<BaseResponse<ArrayList<SayHellowBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                // Code 0 with at least one data entry counts as success; an empty data list leaves
                // the button unchanged.
                if (response.body() != null && response.body().getCode() == 0) {
                    // 操作成功
                    ArrayList<SayHellowBean> hellowBeans = response.body().data;
                    if (hellowBeans != null && hellowBeans.size() > 0) {
                        // 返回了数据
                        SayHellowBean bean = hellowBeans.get(0);

                        // A value of -1 means no diamond balance came back, so the stored balance
                        // is overwritten only for other values.
                        if (bean.getDiamond() != -1) {
                            userInfo.setDiamonds(bean.getDiamond());
                            PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");
                        }
                        ToastUtils.showSuccessToast(context);
                        // Sends the greeting chat message with the sender, the target hxName, the
                        // config and the server's result.
                        HxMessageUtils.sendSayHelloMessage(userInfo, dynamicBean.getHxName(), configInfo, bean);
                        viewHolder.sayHellowIv.setImageResource(R.mipmap.ic_have_sayhellow);
                        viewHolder.sayHellowTv.setText("");
                    }
                } else if (response.body() != null && response.body().getCode() == 617) {
                    // Code 617 reports the daily greeting limit. With isUseNoneVip on, VIP users
                    // (vip > 0) only get a toast and other users are offered VIP; otherwise the
                    // server's message is shown.
                    if (AppPrefs.getInstance().isUseNoneVip()) {
                        if (userInfo.getVip() > 0) {
                            ToastUtils.showToast(context, "今天打招呼次数已经用完了");
                        } else {
                            showVipDialog("今日打招呼次数已用完，升级VIP可继续打招呼");
                        }
                    } else {
                        ToastUtils.showToast(context, response.body().getMessage());
                    }
                } else if (response.body() != null && response.body().getCode() == 409) {
                    //余额不足
                    RechargeDialogUtils.getInstance().showRechargeDialog(context, response.body().message);
                } else if (response.body() != null) {
                    // Any other code shows the server's message; a null body shows nothing.
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                // Errors fall back to the base callback, and the greeting button stays as it was.
                super.onError(response);
            }
        });
    }

    /**
     * @param hxName hx
     * @return 是否打过招呼
     */
    private boolean hasSayHello(String hxName) {
        // Any stored ChatUpTimeBean under "sayhellow" plus hxName counts as greeted, and its
        // contents are not checked; for example, hxName "u42" reads the key "sayhellowu42".
        ChatUpTimeBean timeBean = (ChatUpTimeBean) PreferenceUtils.getObject(context
                , "sayhellow" + hxName, "sayhellow" + hxName);
        if (timeBean != null) {
            return true;
        }
        return false;
    }

    /**
     * description：加载系统参数
     */
    private void loadConfig() {
        // Fetches the global config when none was stored; the first entry of the data list is
        // used.
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    // 服务端返回数据
                    ArrayList<ConfigBean> beanList = response.body().getData();
                    if (beanList != null && beanList.size() > 0) {
                        ConfigBean bean = beanList.get(0);
                        if (bean != null) {
                            configInfo = bean;
                            // Saved under the same key that the constructor reads, so a later
                            // adapter skips this request; the save uses the application instance
                            // as its context.
                            PreferenceUtils.saveObject(MyApplication.getInstance(), bean, "configinfo", "configinfo");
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
     * 升级VIP弹框
     *
     * @param content
     */
    private void showVipDialog(String content) {
        // Shows a dialog whose confirm action opens VipActivity; the other callback does nothing.
        new AuthTipsDialog(context, 1, content, R.string.danshen,
                R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {

            @Override
            public void onAuth() {
                // 开通会员
                Intent intent = new Intent(context, VipActivity.class);
                intent.putExtra("jumpname", getClass().getSimpleName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }

        }).show();
    }


    @Override
    public int getItemCount() {
        // Counts every entry, topics and posts alike, because both kinds live in the one list.
        return dataList.size();
    }
}
