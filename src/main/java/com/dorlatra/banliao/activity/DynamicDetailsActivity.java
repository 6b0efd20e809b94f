/*
 * Shows one post, chosen by an intent id, as a header row above its comment list in a single
 * RecyclerView, with a placeholder row when there are no comments. The presenter loads the post
 * and its comment pages and carries out follow, upvote, greeting, comment, reply and delete
 * requests; it answers through the show* callbacks, which then change the cached post and the
 * adapter's list in place instead of reloading. A single action dialog serves both report and
 * delete, so actionType, deletePosition and selectedComment must be set before it opens.
 * replyPosition must likewise be set before the reply dialog opens.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.CommentAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.ChatUpTimeBean;
import com.dorlatra.banliao.bean.CommentBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.LstSubCommentsBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.DynamicDetailContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.ReplyCommentDialog;
import com.dorlatra.banliao.presenter.DynamicDetailsPresenter;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.recycler.HeaderFooterAdapter;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.VideoPlayView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Acts as its own click, comment-list, reply-dialog, action-dialog and refresh listener, so most
 * user input arrives as callbacks on this class.
 */
public class DynamicDetailsActivity extends BaseActivity<DynamicDetailsPresenter>
        implements View.OnClickListener, CommentAdapter.OnCommentClickListener,
        DynamicDetailContract.DynamicDetailView, ReplyCommentDialog.OnReplySubmitListener,
        ActionDialogFragment.ActionDialogListener,
        OnLoadMoreListener, OnRefreshListener, CancelAdapt {

    /**
     * Intent extra key for the post id, read in initData and onNewIntent; a missing extra gives id
     * 1.
     */
    public static final String EXTRA_MSG_ID = "msgId";

    private LinearLayout rootLayout;
    private VideoPlayView videoPlayView;
    private TextView nameTv;
    private TextView contentTv;
    private TextView commentCountTv;
    private TextView giveNumTv;
    private TextView timeTv;
    private TextView noDataTv;

    private UserInfo userInfo;
    private ConfigBean configBean;

    private RoundedImageView avatarIv;
    private CustomButton followBtn;
    private CustomButton topicBtn;
    private FlexboxLayout picLayout;
    private LinearLayout sayHelloBtn;
    private ImageView sayHelloIv;
    private TextView sayHelloTv;

    private ImageView moreBtn;
    private ImageView noDataIv;
    private TextView commentNumTv;

    private HeaderFooterAdapter commentAdapterWrapper;
    private CommentAdapter commentAdapter;

    private ActionDialogFragment moreActionDialog;
    /**
     * Chooses what onPrimaryClick does, because the same moreActionDialog is shown for reporting
     * the author and for deleting a comment.
     */
    private int actionType;
    /**
     * Adapter index of the long-pressed comment, used by showDeletedCount to remove that row once
     * the presenter confirms.
     */
    private int deletePosition;
    /**
     * Comment chosen by long press; its id is sent when deletion is confirmed.
     */
    private CommentBean selectedComment;
    /**
     * Index in commentAdapter.getComments() of the comment being replied to, set before the reply
     * dialog opens and read when the reply succeeds.
     */
    private int replyPosition;
    /**
     * Last members-only dialog shown, kept so showDynamicEmpty can dismiss it.
     */
    private AuthTipsDialog confirmDialog;
    /**
     * Comment page counter; the first page arrives with the post, so onLoadMore increments before
     * asking and the first load-more requests page 2.
     */
    private int pageNo = 1;

    @BindView(R.id.space) View spaceView;
    @BindView(R.id.send_comment_btn) CustomButton sendCommentBtn;
    @BindView(R.id.et_sendmessage) EditText etSendmessage;
    @BindView(R.id.swipe_target) RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout) SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.et_layout) RelativeLayout etLayout;
    @BindView(R.id.root_view) LinearLayout rootView;

    /**
     * Post content row, registered in the wrapper as header key 1.
     */
    private View headerView;
    /**
     * Empty-comments placeholder, registered as header key 2 rather than as a footer; a header
     * count of 2 means it is currently shown.
     */
    private View footerView;
    /**
     * Null until the first showDynamic call; onClick and onLoadMore return early while it is null.
     */
    private DynamicBean dynamicBean;
    private ReplyCommentDialog replyDialog;
    private int msgId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setRightIcon(R.mipmap.nav_btn_more);
        setTitleBarText("动态详情");
        spaceView.setVisibility(View.GONE);

        // Default of 1 applies when the launching intent carries no id.
        msgId = getIntent().getIntExtra(EXTRA_MSG_ID, 1);

        //  状态栏设为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from Lollipop on, hence the version check.
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        // Cached logged-in user, compared later with post and comment authors by id and sex and
        // checked for VIP before commenting.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        configBean = (ConfigBean) PreferenceUtils.getObject(this, "configinfo", "configinfo");
        // The activity is the submit listener, so replies typed in this dialog return through
        // replyToComment and replyToSubComment.
        replyDialog = new ReplyCommentDialog(this, this);
        // One dialog instance is reused for report and delete; the "type" argument and actionType
        // are set before each show.
        moreActionDialog = new ActionDialogFragment();
        moreActionDialog.setListener(this);

        // The activity is registered as both listeners, so onRefresh() and onLoadMore() below are called back from
        // this layout.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        commentAdapter = new CommentAdapter(this, this);
        // Wrapping lets the post header and the placeholder share the RecyclerView with the
        // comment rows.
        commentAdapterWrapper = new HeaderFooterAdapter<>(commentAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeTarget.setAdapter(commentAdapterWrapper);

        // Inflated without a parent, so the root gets no width from a container; showDynamic sets
        // rootLayout's width to the screen width explicitly.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_news_dynamic, null);
        avatarIv = headerView.findViewById(R.id.title_iv);
        nameTv = headerView.findViewById(R.id.name_tv);
        contentTv = headerView.findViewById(R.id.content_tv);
        commentCountTv = headerView.findViewById(R.id.comment_num_tv);
        giveNumTv = headerView.findViewById(R.id.give_num_tv);
        followBtn = headerView.findViewById(R.id.like_btn);
        topicBtn = headerView.findViewById(R.id.topic_btn);
        timeTv = headerView.findViewById(R.id.time_tv);
        sayHelloBtn = headerView.findViewById(R.id.say_hellow_btn);
        sayHelloIv = headerView.findViewById(R.id.sayhellowiv);
        sayHelloTv = headerView.findViewById(R.id.sayhellowtv);
        picLayout = headerView.findViewById(R.id.pic_layout);
        videoPlayView = headerView.findViewById(R.id.jiecao_Player);
        moreBtn = headerView.findViewById(R.id.more_btn);
        // Hidden here because the title bar's right icon already opens the report action.
        moreBtn.setVisibility(View.GONE);
        rootLayout = headerView.findViewById(R.id.root_layout);
        commentNumTv = headerView.findViewById(R.id.commentnum_tv);
        commentNumTv.setVisibility(View.VISIBLE);
        followBtn.setOnClickListener(this);
        topicBtn.setOnClickListener(this);
        giveNumTv.setOnClickListener(this);
        sayHelloBtn.setOnClickListener(this);
        avatarIv.setOnClickListener(this);

        // Empty-state row; its image is swapped to the no-comments icon.
        footerView = LayoutInflater.from(this).inflate(R.layout.foot_empty, null);
        noDataTv = footerView.findViewById(R.id.no_data_tv);
        noDataIv = footerView.findViewById(R.id.no_data_iv);
        noDataIv.setImageResource(R.mipmap.ic_comment_null);

        commentAdapterWrapper.putHeaderView(1, headerView);
        // Makes the video view square, a 24 dp margin narrower than the screen; for example a 1080
        // px screen at density 3 gives 1080 - 72 = 1008 px on each side.
        int screenW = DensityUtils.getScreenSize(this)[0];
        int picWidth = screenW - DensityUtils.dp2px(this, 24);
        videoPlayView.getLayoutParams().height = picWidth;
        videoPlayView.getLayoutParams().width = picWidth;
    }

    @Override
    protected void onRightIconClick() {
        // Marks the pending action as report so onPrimaryClick opens ReportUserActivity.
        actionType = ActionDialogFragment.TYPE_REPORT;
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", ActionDialogFragment.TYPE_REPORT);
        moreActionDialog.setArguments(mBundle);
        moreActionDialog.show(getSupportFragmentManager(), "DynamicDetailsActivity");
    }

    @Override
    protected void initAfterContent() {
        // The post is requested only when a network connection is present; otherwise only a toast
        // is shown and nothing loads.
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.loadDynamic(msgId, 10);
        } else {
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        msgId = intent.getIntExtra(EXTRA_MSG_ID, 1);
        pageNo = 1;
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.loadDynamic(msgId, 10);
        } else {
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases any video started from the header so playback does not outlive the
        // screen.
        JCVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.send_comment_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_comment_btn:
                // Checks run in order: blank text, then sensitive words, then VIP status. Only
                // text that passes all three is sent, addressed with the loaded post's author id
                // and post id.
                String contentComment = etSendmessage.getText().toString().trim();
                if (StringUtils.isBlank(contentComment)) {
                    ToastUtils.showToast(this, "评论不能为空");
                    return;
                }
                //判断内容是否含有敏感词
                if (AppUtils.containsSensitiveWord(this, contentComment)) {
                    ToastUtils.showToast(this, "评论内容不能包含敏感词");
                    return;
                }
                if (userInfo.getVip() == 0) {
                    showNonVipDialog("会员才可以评论");
                    return;
                }
                presenter.sendComment(dynamicBean.getUserId(), dynamicBean.getId(), contentComment);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Header taps before the post has loaded are ignored, since every branch reads
        // dynamicBean.
        if (dynamicBean == null) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.like_btn:
                // Sends the current follow flag; showFollowToggled flips the local flag and button
                // once the presenter reports success.
                presenter.followUser(dynamicBean.getUserId(), dynamicBean.getFollow());
                break;
            case R.id.topic_btn:
                intent = new Intent(this, TopicDateilActivity.class);
                intent.putExtra("topicId", dynamicBean.getSubjectId());
                launchIntent(intent);
                break;
            case R.id.give_num_tv:
                presenter.giveUpvote(dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUpvote());
                break;
            case R.id.say_hellow_btn:
                // A stored greeting record for this author switches the button from sending a
                // greeting to opening the chat.
                if (isSayHelloed()) {
                    intent = new Intent(this, ChatMessageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("userId", dynamicBean.getHxName());
                    launchIntent(intent);
                } else {
                    presenter.sayHello(dynamicBean);
                }
                break;
            case R.id.title_iv:
                // The profile opens only when the author's sex differs from the current user's;
                // otherwise the tap does nothing.
                if (dynamicBean.getSex() != userInfo.getSex()) {
                    intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("userId", dynamicBean.getUserId());
                    launchIntent(intent);
                }
            default:
                break;
        }
    }

    @Override
    public void showDynamic(DynamicBean dynamicBean) {
        // Ends both indicators because this result follows either the first load or a
        // pull-to-refresh.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        this.dynamicBean = dynamicBean;
        if (!StringUtils.isBlank(dynamicBean.getSubject())) {
            topicBtn.setVisibility(View.VISIBLE);
            topicBtn.setText(dynamicBean.getSubject());
        } else {
            topicBtn.setVisibility(View.GONE);
        }
        nameTv.setText(dynamicBean.getNickName());
        rootLayout.getLayoutParams().width = DensityUtils.getScreenSize(this)[0];
        // Button label and icon depend only on whether a greeting record exists in preferences for
        // this author.
        if (isSayHelloed()) {
            sayHelloIv.setImageResource(R.mipmap.ic_dyn_chat);
            sayHelloTv.setText("聊一聊");
        } else {
            sayHelloIv.setImageResource(R.mipmap.ic_dyn_seyhellow);
            sayHelloTv.setText("打招呼");
        }
        timeTv.setText(dynamicBean.getDateStr());
        timeTv.setVisibility(View.GONE);
        etLayout.setVisibility(View.VISIBLE);
        ImageLoader.loadWithPlaceholder(this, dynamicBean.getHeadPicUrl(),
                dynamicBean.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, avatarIv);
        // The follow button is hidden on the user's own post.
        followBtn.setVisibility(userInfo.getId() == dynamicBean.getUserId() ? View.GONE : View.VISIBLE);
        // Upvote 0 shows the plain icon and any other value the selected one, at 27 dp square
        // bounds.
        if (dynamicBean.getUpvote() == 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_rec_give);
            drawable.setBounds(0, 0, DensityUtils.dp2px(27), DensityUtils.dp2px(27));
            giveNumTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_rec_give_s);
            drawable.setBounds(0, 0, DensityUtils.dp2px(27), DensityUtils.dp2px(27));
            giveNumTv.setCompoundDrawables(drawable, null, null, null);
        }
        followBtn.setText(dynamicBean.getFollow() == 0 ? "+ 关注" : "已关注");
        if (dynamicBean.getFollow() == 0) {
            showUnfollowStyle();
        } else {
            showFollowedStyle();
        }
        giveNumTv.setText(String.valueOf(dynamicBean.getUpvoteNum()));
        commentCountTv.setText(String.valueOf(dynamicBean.getCommentNum()));

        if (!StringUtils.isBlank(dynamicBean.getContent())) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(dynamicBean.getContent());
        } else {
            contentTv.setVisibility(View.GONE);
        }

        // Type 0 is a picture post and type 1 a video post; any other type leaves both the picture
        // grid and the video view as they were.
        if (dynamicBean.getType() == 0) {
            //图片
            videoPlayView.setVisibility(View.GONE);
            if (dynamicBean.getArrPics() != null && dynamicBean.getArrPics().size() > 0) {
                showPicLayout(picLayout, dynamicBean.getArrPics());
            } else {
                picLayout.setVisibility(View.GONE);
            }
        } else if (dynamicBean.getType() == 1) {
            //视频
            videoPlayView.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.GONE);
            videoPlayView.fullscreenButton.setVisibility(View.GONE);
            // For video posts, two or more entries mean index 0 is the thumbnail and index 1 the
            // video URL; a single entry is used as the video URL with no thumbnail.
            if (dynamicBean.getArrPics() != null && dynamicBean.getArrPics().size() > 1) {
                ImageLoader.loadWithPlaceholder(this, dynamicBean.getArrPics().get(0),
                        R.mipmap.default_image, videoPlayView.thumbImageView);
                videoPlayView.setUp(dynamicBean.getArrPics().get(1), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
            } else if (dynamicBean.getArrPics() != null && dynamicBean.getArrPics().size() > 0) {
                videoPlayView.setUp(dynamicBean.getArrPics().get(0), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
            }
            videoPlayView.topContainer.setVisibility(View.GONE);
            videoPlayView.tinyBackImageView.setVisibility(View.GONE);
        }

        // The placeholder row and the comment rows exclude each other: with comments, a shown
        // placeholder is removed; with none, the list is cleared and the placeholder added if
        // absent.
        ArrayList<CommentBean> arrCommentData = dynamicBean.getLstComments();
        if (arrCommentData != null && arrCommentData.size() > 0) {
            commentNumTv.setText("全部评论(" + dynamicBean.getCommentNum() + ")");
            commentNumTv.setVisibility(View.VISIBLE);
            if (commentAdapterWrapper.getHeaderCount() == 2) {
                footerView.setVisibility(View.GONE);
                commentAdapterWrapper.removeHeaderView(2);
            }
            // Passes true on this full-reload path, while showDynamicComments passes false for
            // appended pages.
            commentAdapter.addComments(arrCommentData, true);
        } else {
            footerView.setVisibility(View.VISIBLE);
            commentAdapter.addComments(new ArrayList<>(), true);
            if (commentAdapterWrapper.getHeaderCount() == 1) {
                commentAdapterWrapper.putHeaderView(2, footerView);
            }
        }
        // A forbidComment value of 1 hides the input bar, overriding the earlier make-visible
        // call.
        if (dynamicBean.getForbidComment() == 1) {
            etLayout.setVisibility(View.GONE);
        } else {
            etLayout.setVisibility(View.VISIBLE);
        }
        commentAdapterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showDynamicComment(CommentBean commentBean) {
        // Updates the counts and list locally instead of reloading: both counters go up by one and
        // the new comment is inserted first.
        ToastUtils.showToast(this, "评论成功");
        etSendmessage.setText("");
        UiUtils.hideKeyboard(etSendmessage);
        dynamicBean.setCommentNum(dynamicBean.getCommentNum() + 1);
        commentCountTv.setText(String.valueOf(dynamicBean.getCommentNum()));
        commentNumTv.setText("全部评论(" + dynamicBean.getCommentNum() + ")");
        commentNumTv.setVisibility(View.VISIBLE);
        commentBean.setCreatedDate("刚刚");
        // Gives the new comment an empty reply list so a later reply can be added to it without a
        // reload.
        commentBean.setLstSubComments(new ArrayList<>());
        commentAdapter.getComments().add(0, commentBean);
        // The first comment replaces the empty-state placeholder when it was shown.
        if (commentAdapterWrapper.getHeaderCount() == 2) {
            footerView.setVisibility(View.GONE);
            commentAdapterWrapper.removeHeaderView(2);
        }
        commentAdapterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showDynamicSubComment(LstSubCommentsBean subCommentsBean) {
        ToastUtils.showToast(this, "回复成功");
        // Puts the reply first in the targeted comment's replies and raises both that comment's
        // count and the post's total; for example 7 becomes 8.
        commentAdapter.getComments().get(replyPosition).getLstSubComments().add(0, subCommentsBean);
        commentAdapter.getComments().get(replyPosition).setCommentNum(commentAdapter.getComments().get(replyPosition).getCommentNum() + 1);
        dynamicBean.setCommentNum(dynamicBean.getCommentNum() + 1);
        commentCountTv.setText(String.valueOf(dynamicBean.getCommentNum()));
        commentNumTv.setText("全部评论(" + dynamicBean.getCommentNum() + ")");
        commentAdapterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showSubCommentReplied(LstSubCommentsBean commentsBean) {
        ToastUtils.showToast(this, "回复成功");
        // Same local update as for a direct reply, applied to the comment at replyPosition.
        commentAdapter.getComments().get(replyPosition).getLstSubComments().add(0, commentsBean);
        commentAdapter.getComments().get(replyPosition).setCommentNum(commentAdapter.getComments().get(replyPosition).getCommentNum() + 1);
        dynamicBean.setCommentNum(dynamicBean.getCommentNum() + 1);
        commentCountTv.setText(String.valueOf(dynamicBean.getCommentNum()));
        commentNumTv.setText("全部评论(" + dynamicBean.getCommentNum() + ")");
        commentAdapterWrapper.notifyDataSetChanged();
    }

    @Override
    public void showDynamicComments(ArrayList<CommentBean> commentBeans) {
        // Appends a loaded page under the existing comments and ends both indicators.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        commentAdapter.addComments(commentBeans, false);
        commentAdapterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // Without more pages the layout shows its no-more-data state and stops offering load-more.
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void showFollowToggled(int followId) {
        // Flips from the local follow flag, not from the argument; 1 becomes 0 with the "+ 关注"
        // style, anything else becomes 1 with the "已关注" style.
        if (dynamicBean.getFollow() == 1) {
            followBtn.setText("+ 关注");
            dynamicBean.setFollow(0);
            showUnfollowStyle();
        } else {
            followBtn.setText("已关注");
            dynamicBean.setFollow(1);
            showFollowedStyle();
        }
    }

    /**
     * Grey text on a light grey rounded background marks a followed author.
     */
    private void showFollowedStyle() {
        followBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        followBtn.setBackGround(R.color.color_f4f4f4, R.color.color_f4f4f4, DensityUtils.dp2px(12), false);
    }

    /**
     * White text on the accent background marks an author not yet followed.
     */
    private void showUnfollowStyle() {
        followBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        followBtn.setBackGround(R.color.color_30e2ff, R.color.color_30e2ff, DensityUtils.dp2px(12), false);
    }

    @Override
    public void showUpvoteToggled() {
        // Flips the upvote flag and moves the count by one; for example upvote 1 with 5 votes
        // becomes 0 with 4, and upvote 0 with 5 becomes 1 with 6.
        if (dynamicBean.getUpvote() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_rec_give);
            drawable.setBounds(0, 0, DensityUtils.dp2px(27), DensityUtils.dp2px(27));
            giveNumTv.setCompoundDrawables(drawable, null, null, null);
            dynamicBean.setUpvote(0);
            dynamicBean.setUpvoteNum(dynamicBean.getUpvoteNum() - 1);
            giveNumTv.setText(String.valueOf(dynamicBean.getUpvoteNum()));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_rec_give_s);
            drawable.setBounds(0, 0, DensityUtils.dp2px(27), DensityUtils.dp2px(27));
            giveNumTv.setCompoundDrawables(drawable, null, null, null);
            dynamicBean.setUpvote(1);
            dynamicBean.setUpvoteNum(dynamicBean.getUpvoteNum() + 1);
            giveNumTv.setText(String.valueOf(dynamicBean.getUpvoteNum()));
        }
    }

    @Override
    public void showDeletedCount(int commentNum) {
        commentAdapter.removeComment(deletePosition);
        commentAdapterWrapper.removeItem(deletePosition);
        if (commentAdapter.getComments().size() == 0) {
            swipeToLoadLayout.setEnableLoadMore(false);
            if (commentAdapterWrapper.getHeaderCount() == 1) {
                footerView.setVisibility(View.VISIBLE);
                commentNumTv.setVisibility(View.VISIBLE);
                commentAdapterWrapper.putHeaderView(2, footerView);
                commentAdapterWrapper.notifyDataSetChanged();
            }
        }
        dynamicBean.setCommentNum(commentNum);
        commentNumTv.setText("全部评论(" + dynamicBean.getCommentNum() + ")");
        commentCountTv.setText(String.valueOf(dynamicBean.getCommentNum()));
    }

    @Override
    public void showShared() {
        // Shows the post-removed toast, reports RESULT_OK to the caller and closes the screen.
        ToastUtils.showToast(this, "该动态已被删除");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showDynamicEmpty() {
        // Re-reads the cached user and closes any members-only dialog still open.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void showGreetingSent(SayHellowBean sayHellowBean, String opratingurl) {
        // A diamond value of -1 leaves the stored balance alone; any other value replaces the
        // user's diamonds and is saved back to preferences.
        if (sayHellowBean.getDiamond() != -1) {
            userInfo.setDiamonds(sayHellowBean.getDiamond());
            PreferenceUtils.saveObject(this, userInfo, "userinfo", "userinfo");
        }
        sayHelloIv.setImageResource(R.mipmap.ic_dyn_chat);
        // Switches the button to chat before the greeting message itself is sent.
        sayHelloTv.setText("聊一聊");
        // 打招呼
        HxMessageUtils.sendSayHelloMessage(userInfo, opratingurl, configBean, sayHellowBean);
    }

    @Override
    public void showDynamicError(String errorMsg) {
        // Shows the presenter's error text in a dialog whose confirm action opens VipActivity,
        // passing this class's simple name as "jumpname".
        AuthTipsDialog tipsDialog = new AuthTipsDialog(this, 1, errorMsg,
                R.string.danshen, R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                Intent intent = new Intent(DynamicDetailsActivity.this, VipActivity.class);
                intent.putExtra("jumpname", DynamicDetailsActivity.this.getClass().getSimpleName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }
        });
        tipsDialog.show();
    }

    private boolean isSayHelloed() {
        // The greeting flag is only whether any object is stored under "sayhellow" plus the
        // author's chat name; dynamicBean must be loaded.
        ChatUpTimeBean chatUpTimeBean = (ChatUpTimeBean)
                PreferenceUtils.getObject(this,
                        "sayhellow" + dynamicBean.getHxName(),
                        "sayhellow" + dynamicBean.getHxName());
        return chatUpTimeBean != null;
    }

    /**
     * Sizes square tiles by count: 1 picture fills the row, 2 or 4 use two columns, and any other
     * count uses three. On a 1080 px screen at density 3 that is 999 px, (1080 - 81) / 2 = 499 px,
     * or (1080 - 102) / 3 = 326 px.
     */
    private void showPicLayout(FlexboxLayout viewGroup, ArrayList<String> arrPics) {
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.removeAllViews();
        int picSize = arrPics.size();
        int itemWidth = 0;
        switch (picSize) {
            case 1:
                itemWidth = DensityUtils.getScreenSize(this)[0] - DensityUtils.dp2px(this, 27);
                break;
            case 2:
                itemWidth = (DensityUtils.getScreenSize(this)[0] - DensityUtils.dp2px(this, 24 + 3)) / 2;
                break;
            case 4:
                itemWidth = (DensityUtils.getScreenSize(this)[0] - DensityUtils.dp2px(this, 24 + 3)) / 2;
                break;
            default:
                itemWidth = (DensityUtils.getScreenSize(this)[0] - DensityUtils.dp2px(this, 24 + 10)) / 3;
                break;
        }
        for (int i = 0; i < picSize; i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_upload_pic, viewGroup, false);
            ImageView imageView = inflate.findViewById(R.id.pic_iv);
            // Final copy so each tile's click listener can reach the whole list.
            final List<String> pictures = arrPics;

            UiUtils.setMargins2(imageView, DensityUtils.dp2px(3),
                    DensityUtils.dp2px(5), 0, 0);

            String url = arrPics.get(i);
            ImageView remove = inflate.findViewById(R.id.remove_iv);
            // Tiles come from the upload layout, so its remove icon is hidden for display.
            remove.setVisibility(View.GONE);
            ImageLoader.loadWithPlaceholder(this, url, R.mipmap.default_image, imageView);
            remove.setTag(url);
            viewGroup.addView(inflate, new ViewGroup.LayoutParams(itemWidth, itemWidth));
            // Final copy of the loop index so each tile opens the preview at its own picture.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewImages(pictures, position);
                }
            });
        }
    }

    private void previewImages(List<String> pictures, int position) {
        // An empty list opens no preview.
        if (pictures.size() > 0) {
            ImagePreview.a().a(this)
                    .a(position)
                    .b(pictures)
                    .h(R.mipmap.default_image)
                    .a(false)
                    .c(false)
                    .d(true)
                    .e(true)
                    .d(800)
                    .A();
        }
    }

    @Override
    public void onAvatarClick(CommentBean commentBean) {
        // Same rule as the header avatar: only authors of the other sex open a profile.
        if (commentBean.getSex() != userInfo.getSex()) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("userId", commentBean.getUserId());
            launchIntent(intent);
        }

    }

    @Override
    public void onViewAllClick(CommentBean commentBean) {
        // Opens the comment's own detail screen, passing only its id.
        Intent intent = new Intent(this, CommentDetailsActivity.class);
        intent.putExtra("comment", commentBean.getId());
        launchIntent(intent);
    }

    @Override
    public void onReplyClick(CommentBean commentBean, int position) {
        // Members check comes first; after it, tapping one's own comment does nothing, so nobody
        // replies to themselves.
        if (userInfo.getVip() == 0) {
            showNonVipDialog("会员才可以评论");
            return;
        }
        if (commentBean.getUserId() != userInfo.getId()) {
            replyPosition = position;
            replyDialog.show();
            replyDialog.showCommentReply(commentBean);
        }

    }

    @Override
    public void onSubCommentClick(CommentBean commentBean, LstSubCommentsBean subCommentBean, int position) {
        // Same checks as a direct reply, against the author of the tapped reply.
        if (userInfo.getVip() == 0) {
            showNonVipDialog("会员才可以评论");
            return;
        }
        if (subCommentBean.getUserId() != userInfo.getId()) {
            replyPosition = position;
            replyDialog.show();
            replyDialog.showSubCommentReply(commentBean, subCommentBean);
        }

    }

    @Override
    public void onItemLongClick(CommentBean commentBean, int position) {
        // Only the user's own comments offer deletion; the position and comment are saved for the
        // delete result.
        if (commentBean.getUserId() == userInfo.getId()) {
            actionType = ActionDialogFragment.TYPE_DELETE;
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", ActionDialogFragment.TYPE_DELETE);
            moreActionDialog.setArguments(mBundle);
            selectedComment = commentBean;
            deletePosition = position;
            moreActionDialog.show(getSupportFragmentManager(), "DynamicDetailsActivity");
        }
    }

    @Override
    public void replyToComment(int userId, int dynamicId, int parentId, String replyData) {
        presenter.replyComment(userId, dynamicId, parentId, replyData);
    }

    @Override
    public void replyToSubComment(int userId, int dynamicId, int parentId, int commentId, String replyToId, String replyData) {
        presenter.replySubComment(userId, dynamicId, parentId, commentId, replyToId, replyData);
    }

    private void showNonVipDialog(String content) {
        // Kept in confirmDialog so showDynamicEmpty can dismiss it; its confirm action opens
        // VipActivity with no extras.
        confirmDialog = new AuthTipsDialog(this, 1, content,
                R.string.danshen, R.string.goto_open_vip,
                new AuthTipsDialog.AuthListener() {
                    @Override
                    public void onAuth() {
                        Intent intent = new Intent(DynamicDetailsActivity.this, VipActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onVoiceSign() {

                    }
                });
        confirmDialog.show();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging and reloads the whole post, whose first comment page replaces the current
        // list in showDynamic.
        pageNo = 1;
        presenter.loadDynamic(msgId, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a loaded post there is no id to page by, so the indicator is ended at once
        // instead of left spinning.
        if (dynamicBean == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        pageNo++;
        presenter.loadComments(dynamicBean.getId(), pageNo, 10);
    }

    @Override
    public void onPrimaryClick() {
        // Delete sends msgId and the saved comment's id; report needs a loaded post for the author
        // id.
        if (actionType == ActionDialogFragment.TYPE_DELETE) {
            presenter.deleteComment(msgId, selectedComment.getId());
        } else if (actionType == ActionDialogFragment.TYPE_REPORT && dynamicBean != null) {
            Intent intent = new Intent(this, ReportUserActivity.class);
            intent.putExtra("userId", dynamicBean.getUserId());
            startActivity(intent);
        }
    }

    @Override
    public void onSecondaryClick() {

    }

    @Override
    public void onTertiaryClick() {

    }
}
