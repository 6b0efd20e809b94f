/*
 * Shows one comment with its paged list of sub-comments. The comment fills a header view that a
 * HeaderFooterAdapter places above the replies. Loading, posting, replying and deleting go through
 * the presenter, and the results come back through the CommentView callbacks, which update the
 * adapters. Reply and delete actions pass through dialogs, and a user whose VIP value is 0 gets a
 * VIP prompt instead of the reply dialog. A delete is split over several calls: onDeleteClick
 * records the chosen sub-comment and its index, onPrimaryClick sends the request, and showDeleted
 * removes the row at that recorded index.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.CommentDetailsAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.CommentBean;
import com.dorlatra.banliao.bean.LstSubCommentsBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.CommentContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.ReplyCommentDialog;
import com.dorlatra.banliao.presenter.CommentPresenter;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.utils.recycler.HeaderFooterAdapter;
import com.dorlatra.banliao.view.CustomButton;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class CommentDetailsActivity extends BaseActivity<CommentPresenter> implements CommentDetailsAdapter.OnSubCommentClickListener, CommentContract.CommentView, ReplyCommentDialog.OnReplySubmitListener, ActionDialogFragment.ActionDialogListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout swipeParentView;
    @BindView(R.id.et_sendmessage)
    TextView etSendmessage;
    @BindView(R.id.send_comment_btn)
    CustomButton sendCommentBtn;
    @BindView(R.id.space)
    View space;
    public static final String EXTRA_COMMENT = "comment";
    /**
     * Set only when showComment runs, so it stays null until the presenter has delivered the
     * comment.
     */
    private CommentBean comment;
    private View headerView;
    private HeaderFooterAdapter headerAdapter;
    private CommentDetailsAdapter commentAdapter;
    private RoundedImageView headImage;
    private TextView nameText;
    private TextView timeText;
    private ImageView sexImage;
    private TextView ageText;
    private LinearLayout sexLayout;
    private ImageView vipImage;
    private TextView contentText;
    private UserInfo userInfo;
    private ReplyCommentDialog replyDialog;
    private int subCommentPosition;
    private AuthTipsDialog vipDialog;
    private ActionDialogFragment deleteDialog;
    /**
     * The list index of the sub-comment chosen for deletion. showDeleted uses it to remove the row
     * once the server confirms.
     */
    private int subCommentIndex;
    /**
     * The sub-comment whose id onPrimaryClick sends in the delete request.
     */
    private LstSubCommentsBean selectedSubComment;
    private int actionType;
    /**
     * Read from the int extra "comment", which defaults to 0 when the extra is missing.
     */
    private int commentId;
    /**
     * The sub-comment page to request next, with 10 items per page. Refresh resets it to 1 and
     * load-more increments it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("评论详情");
        space.setVisibility(View.GONE);
        commentId = getIntent().getIntExtra(EXTRA_COMMENT, 0);
        // Window.setStatusBarColor only exists from API 21 (Lollipop), so older devices keep the
        // theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        // The user info comes from the stored preference object. Its vip and id values drive the
        // VIP gate and the check for who owns a sub-comment.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        replyDialog = new ReplyCommentDialog(this, this);
        deleteDialog = new ActionDialogFragment();
        deleteDialog.setListener(this);
        // 1 is the only value set here. onPrimaryClick deletes only when actionType is 1, and the
        // dialog receives it under "type".
        actionType = ActionDialogFragment.TYPE_DELETE;
        Bundle bundle = new Bundle();
        bundle.putInt("type", actionType);
        deleteDialog.setArguments(bundle);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        commentAdapter = new CommentDetailsAdapter(this, this);
        // The sub-comment adapter is wrapped so the comment header can sit above it. That is why
        // refreshes are sent to headerAdapter.
        headerAdapter = new HeaderFooterAdapter<>(commentAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeTarget.setAdapter(headerAdapter);
        headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_comment, null);
        headImage = (RoundedImageView) headerView.findViewById(R.id.title_iv);
        nameText = (TextView) headerView.findViewById(R.id.name_tv);
        timeText = (TextView) headerView.findViewById(R.id.time_tv);
        sexImage = (ImageView) headerView.findViewById(R.id.sex_iv);
        ageText = (TextView) headerView.findViewById(R.id.age_tv);
        sexLayout = (LinearLayout) headerView.findViewById(R.id.sex_layout);
        vipImage = (ImageView) headerView.findViewById(R.id.vip_iv);
        contentText = (TextView) headerView.findViewById(R.id.content_tv);
        headerAdapter.addHeaderView(headerView);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment loads asynchronously, so a tap before showComment has run does
                // nothing.
                if (comment == null) {
                    return;
                }
                Intent intent = new Intent(CommentDetailsActivity.this, UserCenterActivity.class);
                intent.putExtra("userId", comment.getUserId());
                launchIntent(intent);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reusing this instance for another comment resets the page and clears the old replies
        // before reloading the comment and its first page.
        commentId = intent.getIntExtra(EXTRA_COMMENT, 0);
        page = 1;
        commentAdapter.getSubComments()
                      .clear();
        headerAdapter.notifyDataSetChanged();
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.loadCommentList(commentId);
            presenter.loadSubComments(commentId, page, 10);
        } else {
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @Override
    protected void initAfterContent() {
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.loadCommentList(commentId);
            presenter.loadSubComments(commentId, page, 10);
        } else {
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @Override
    public void onPrimaryClick() {
        // actionType is always TYPE_DELETE here. The delete request sends the parent comment's
        // msgId and id together with the selected sub-comment's id.
        if (actionType == ActionDialogFragment.TYPE_DELETE) {
            presenter.deleteComment(comment.getMsgId(), comment.getId(), selectedSubComment.getId());
        }
    }

    @Override
    public void onSecondaryClick() {

    }

    @Override
    public void onTertiaryClick() {

    }

    @OnClick(R.id.et_sendmessage)
    public void onViewClicked() {
        // A VIP value of 0 shows the VIP prompt and does not open the reply dialog.
        if (userInfo.getVip() == 0) {
            showVipDialog("会员才可以评论");
            return;
        }
        replyDialog.show();
        replyDialog.showCommentReply(comment);
    }

    private void showVipDialog(String info) {
        // A new dialog is built on each call. It is kept in vipDialog so that showEmpty can
        // dismiss it.
        vipDialog = new AuthTipsDialog(this, 1, info, R.string.danshen, R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                Intent intent = new Intent(CommentDetailsActivity.this, VipActivity.class);
                // VipActivity receives this class's simple name, "CommentDetailsActivity", under
                // "jumpname".
                intent.putExtra("jumpname", CommentDetailsActivity.this.getClass()
                                                  .getSimpleName());
                startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }
        });
        vipDialog.show();
    }

    @Override
    public void replyToComment(int msgId, int id, int userId, String content) {
        // Called by the reply dialog. The new reply comes back through showSubComment.
        presenter.postComment(msgId, id, userId, content);
    }

    @Override
    public void replyToSubComment(int msgId, int commentId, int replyCommentId, int touserId, String content, String toUserName) {
        // Called by the reply dialog for a reply to a sub-comment. The result comes back through
        // showSubCommentReplied.
        presenter.replyComment(msgId, commentId, replyCommentId, touserId, content, toUserName);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadSubComments(commentId, page, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after the first page plus two load-mores, this asks for page 3 with 10 per
        // page.
        page++;
        presenter.loadSubComments(commentId, page, 10);
    }

    @Override
    public void onUserClick(int userId) {
        Intent intent = new Intent(this, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        launchIntent(intent);
    }

    @Override
    public void onReplyClick(LstSubCommentsBean data, int position) {
        if (userInfo.getVip() == 0) {
            showVipDialog("会员才可以评论");
            return;
        }
        // The reply dialog only opens for sub-comments written by other users, so tapping your own
        // does nothing.
        if (data.getUserId() != userInfo.getId()) {
            this.subCommentPosition = position;
            replyDialog.show();
            replyDialog.showSubCommentReply(comment, data);
        }
    }

    @Override
    public void onDeleteClick(LstSubCommentsBean data, int position) {
        // Only the author of a sub-comment can delete it. The selection is saved here and the
        // request is sent in onPrimaryClick.
        if (data.getUserId() == userInfo.getId()) {
            selectedSubComment = data;
            subCommentIndex = position;
            deleteDialog.show(getSupportFragmentManager(), CommentDetailsActivity.class.getSimpleName());
        }
    }

    @Override
    public void showSubComments(ArrayList<LstSubCommentsBean> subComments, boolean isDynamic) {
        // Both indicators are finished because this result can come from either a refresh or a
        // load-more.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        commentAdapter.addSubComments(subComments, isDynamic);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showComment(CommentBean comment) {
        this.comment = comment;
        nameText.setText(comment.getNickName());
        ageText.setText(comment.getAge());
        timeText.setText(comment.getCreatedDate());
        // A sex value of 1 selects the male placeholder and icon, and any other value selects the
        // female ones. The age badge background instead tests for 2.
        ImageLoader.loadWithPlaceholder(this, comment.getHeadPicUrl(), comment.getSex() == 1 ? R.mipmap.login_btn_male_s : R.mipmap.login_btn_female_s, headImage);
        sexImage.setImageResource(comment.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
        sexLayout.setBackgroundResource(comment.getSex() == 2 ? R.drawable.age_shape_girl : R.drawable.age_shape_man);
        vipImage.setVisibility(comment.getVip() == 0 ? View.GONE : View.VISIBLE);
        contentText.setText(comment.getContent());
    }

    @Override
    public void onHasMore(boolean hasMore) {
        if (!hasMore) {
            // With no more data, the layout shows its no-more-data state instead of allowing
            // another load.
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void showSubComment(LstSubCommentsBean subComment) {
        // A new reply was posted, so the input is cleared, the keyboard is hidden and the reply is
        // put at the top of the list.
        etSendmessage.setText("");
        UiUtils.hideKeyboard(etSendmessage);
        commentAdapter.getSubComments()
                      .add(0, subComment);
        headerAdapter.notifyDataSetChanged();
        // The list holds at least the new reply after the insert, so load-more is turned back on
        // if an earlier delete had emptied the list.
        if (commentAdapter.getSubComments()
                          .size() > 0) {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showSubCommentReplied(LstSubCommentsBean subComments) {
        commentAdapter.getSubComments()
                      .add(0, subComments);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleted(int data) {
        // Removes the row recorded by onDeleteClick from both adapters. When the list becomes
        // empty, load-more is turned off.
        commentAdapter.removeSubComment(subCommentIndex);
        headerAdapter.removeItem(subCommentIndex);
        if (commentAdapter.getSubComments()
                          .size() == 0) {
            swipeToLoadLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showEmpty() {
        // The user info is read again from preferences, so a changed VIP value is seen by the next
        // gate check, and any open VIP prompt is closed.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
    }
}
