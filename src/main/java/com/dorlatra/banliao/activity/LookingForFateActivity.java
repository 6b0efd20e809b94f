/*
 * Shows a swipeable stack of other users' profile cards. A right swipe or the like button follows
 * and greets the user, while a left swipe or dislike just discards the card. The say-hello button
 * greets, or opens the chat if a greeting was stored earlier. userList grows in step with the
 * adapter, so card indexes from CardSlidePanel pick the matching user, and more users are
 * requested as the stack runs low. Network work goes through LookingForFatePresenter, which
 * answers through the LookingForFateView callbacks. One shared AudioPlayer plays voice intros, and
 * animationDrawable tracks the icon of the card that is playing.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.StackCardsAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.ChatUpTimeBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.LookingForFateContract;
import com.dorlatra.banliao.presenter.LookingForFatePresenter;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.AudioPlayer;
import com.dorlatra.banliao.view.card.CardSlidePanel;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

public class LookingForFateActivity extends BaseActivity<LookingForFatePresenter> implements StackCardsAdapter.PlayVoiceListener,LookingForFateContract.LookingForFateView, CancelAdapt {

    @BindView(R.id.buttom_layout)
    LinearLayout buutomLayout;
    @BindView(R.id.empty_card)
    CardView emptyCard;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.cards)
    CardSlidePanel cards;
    @BindView(R.id.like_btn)
    ImageView likeBtn;
    @BindView(R.id.nolike_btn)
    ImageView nolikeBtn;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.say_hellow_btn)
    ImageView sayHellowBtn;
    @BindView(R.id.default_container)
    RelativeLayout container;

    private StackCardsAdapter adapter;
    /**
     * Index of the card on top. onShow updates it, and the three buttons use it.
     */
    private int currentPosition = 0;
    /**
     * Animation of the voice icon that is playing, kept so it can be stopped when playback stops
     * or switches.
     */
    private AnimationDrawable animationDrawable;
    private AudioPlayer audioPlayer;
    private UserInfo userInfo;
    /**
     * Appended together with adapter.addData, so card index i refers to userList.get(i).
     */
    private ArrayList<UserOtherBean> userList;
    /**
     * Config passed along with each greeting message. It comes from the cache, or from the
     * presenter when the cache has none.
     */
    private ConfigBean configBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_looking_for_fate;
    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initAfterContent() {
        // Uses the cached config when it exists. Otherwise it asks the presenter, which reports
        // back through onConfigLoaded.
        configBean=(ConfigBean)PreferenceUtils.getObject(LookingForFateActivity.this, "configinfo", "configinfo");
        if (configBean==null){
            presenter.getConfig();
        }
        // Requests the first batch of ten users.
        presenter.loadUsers(1, 10);
    }

    @Override
    protected void initData() {
        setTitleBarText("处CP");
        setLeftIcon(R.mipmap.nav_btn_back);

        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("");
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.extend_record);
        // setCompoundDrawables draws nothing without explicit bounds, here 23 dp square. The icon
        // sits to the right of the empty text.
        drawableLeft.setBounds(0, 0, DensityUtils.dpToPx(23), DensityUtils.dpToPx(23));
        rightTv.setCompoundDrawables(null, null, drawableLeft, null);
        rightTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        rightTv.setTextSize(12);
        rightTv.setOnClickListener(this::onRightTvClick);

        audioPlayer = AudioPlayer.getInstance(this);
        container.setBackgroundResource(R.color.white);
        emptyLayout.setBackgroundResource(R.color.white);
        // Cached profile of the current user. onSayHelloSuccess updates its diamond count and
        // saves it back.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
    }

    private void onRightTvClick(View view1) {
        launchActivity(MyStackActivity.class);
    }

    @Override
    protected void initListeners() {
        adapter = new StackCardsAdapter(LookingForFateActivity.this, this);
        // Created together with the adapter so that both start empty and stay index-aligned.
        userList = new ArrayList<>();
        cards.setAdapter(adapter);
        cards.setCardSwitchListener(new CardSlidePanel.CardSwitchListener() {

            @Override
            public void onShow(int index) {
                Log.e("LookingForFate", "" + index);
                currentPosition = index;
                if (userList.get(index) != null) {
                    StringUtils.isBlank(userList.get(index).getAudioUrl());
                }
                // Fetches more when five cards remain. With 10 loaded, showing index 5 sends the
                // request, and because the test is equality it fires once per count.
                if (index + 5 == adapter.getCount()) {
                    presenter.loadUsers(1, 10);
                }
            }

            @Override
            public void onCardVanish(int index, int type) {
                // Any intro that is playing belongs to the card that is leaving, so it is stopped
                // first.
                if (audioPlayer.isPlaying()) {
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    audioPlayer.stop();
                }
                UserOtherBean userBean = userList.get(index);
                if (userBean == null) {
                    return;
                }

                // type 1: swiped as liked
                if (type == CardSlidePanel.VANISH_TYPE_RIGHT) {
                    // Users already followed (follow == 1) are neither followed nor greeted again.
                    if( userBean.getFollow()!=1) {
                        presenter.followUser(userBean.getId());
                        presenter.sayHello(userBean);
                    }
                }
            }
        });
    }

    @Override
    public void showUserList(ArrayList<UserOtherBean> lists, boolean isRefresh) {
        hideEmptyView();
        // A null or empty result only hides the empty view. The card list and the empty card stay
        // as they were.
        int size = lists == null ? 0 : lists.size();
        if (size == 0) {
            return;
        }
        emptyCard.setVisibility(View.GONE);
        userList.addAll(lists);
        adapter.addData(lists);
    }

    @Override
    public void onConfigLoaded(ConfigBean configBean) {
        this.configBean=configBean;
    }

    @Override
    public void onSayHelloSuccess(SayHellowBean sayHellowBean, UserOtherBean userOtherBean) {
        // A value of -1 leaves the cached diamond count unchanged. Any other value replaces it and
        // is saved.
        if (sayHellowBean.getDiamond() != -1) {
            userInfo.setDiamonds(sayHellowBean.getDiamond());
            PreferenceUtils.saveObject(this, userInfo, "userinfo", "userinfo");
        }
        ToastUtils.showSuccessToast(this);
        // Sends the greeting as a chat message to the user's chat name, using the own profile and
        // the config.
        HxMessageUtils.sendSayHelloMessage(userInfo, userOtherBean.getHxName(), configBean, sayHellowBean);
    }

    @OnClick({R.id.like_btn, R.id.nolike_btn, R.id.say_hellow_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.like_btn:
                // Each button acts only when the list is non-empty and the current slot holds a
                // user.
                if (userList.size() > 0 && userList.get(currentPosition) != null) {
                    cards.vanishOnBtnClick(CardSlidePanel.VANISH_TYPE_RIGHT);
                }
                break;
            case R.id.nolike_btn:
                if (userList.size() > 0 && userList.get(currentPosition) != null) {
                    cards.vanishOnBtnClick(CardSlidePanel.VANISH_TYPE_LEFT);
                }
                break;
            case R.id.say_hellow_btn:
                if (userList.size() > 0 && userList.get(currentPosition) != null) {
                    UserOtherBean userOtherBean = userList.get(currentPosition);
                    // A stored greeting record opens the chat instead of sending another greeting.
                    if (hasSayHello(userOtherBean))
                    {
                        Intent intent = new Intent(this, ChatMessageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("userId", userOtherBean.getHxName());
                        launchIntent(intent);
                        return;
                    }
                    presenter.sayHello(userOtherBean);
                }
                break;
        }
    }

    private boolean hasSayHello(UserOtherBean userOtherBean) {
        // Only the presence of the stored record is checked, keyed by "sayhellow" plus the user's
        // chat name. Its content is not read.
        ChatUpTimeBean chatUpTimeBean = (ChatUpTimeBean) PreferenceUtils.getObject(LookingForFateActivity.this,"sayhellow"+userOtherBean.getHxName(),"sayhellow"+userOtherBean.getHxName());
        if (chatUpTimeBean==null){
            return false;
        }
        return true;
    }


    /**
     * 播放录音
     */
    @Override
    public void onPlayVoice(String voiceUrl, String sound, ImageView voiceImg) {
        // Tapping the sound that is already playing stops it and returns, so the same control
        // toggles playback. Tapping a different one stops the old sound and starts the new one.
        if (audioPlayer.isPlaying()) {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            audioPlayer.stop();
            if (sound.equals(audioPlayer.getCurrentSource())) {
                return;
            }
        }
        // Only an AnimationDrawable icon is animated. Any other drawable, or a null view, plays
        // without animation.
        Drawable voiceDrawable = voiceImg == null ? null : voiceImg.getDrawable();
        animationDrawable = voiceDrawable instanceof AnimationDrawable ? (AnimationDrawable) voiceDrawable : null;
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        audioPlayer.play(voiceUrl, sound, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared player so audio does not carry on after this screen closes.
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Shows the empty hint and the empty card. showUserList hides them again once users arrive.
     */
    @Override
    public void hideLoading() {
        showEmptyView(R.string.null_fate, R.drawable.hint_empty_ic);
        emptyCard.setVisibility(View.VISIBLE);
    }
}
