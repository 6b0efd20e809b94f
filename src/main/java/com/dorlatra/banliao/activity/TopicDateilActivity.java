/*
 * Topic detail screen: it reads topicId from the launching intent and builds two MyTrendsFragment
 * pages for that topic, with types 3 and 2, behind a sliding tab strip. It then asks the presenter
 * for the topic, which comes back through showTopicDetail. Page changes restyle the tab titles so
 * the selected one is bold at 16 and the rest are normal at 14. An app bar listener swaps the back
 * icon and title colour between white when expanded and dark when collapsed. The join button posts
 * to the join endpoint, and on a zero result code it restyles itself to the grey look that
 * showTopicDetail also uses.
 */
package com.dorlatra.banliao.activity;

import android.graphics.Typeface;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.HotTopicDetailContract;
import com.dorlatra.banliao.fragment.MyTrendsFragment;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.presenter.TopicDetailPresenter;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.AppBarStateChangeListener;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.CustomViewPager;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

//话题详情页面
public class TopicDateilActivity extends BaseActivity<TopicDetailPresenter> implements HotTopicDetailContract.HotTopicDetailView, CancelAdapt {

    @BindView(R.id.topic_title_iv)
    RoundedImageView topicTitleIv;
    @BindView(R.id.topic_name_tv)
    TextView topicNameTv;
    @BindView(R.id.topic_tips_tv)
    TextView topicTipsTv;
    @BindView(R.id.join_num_tv)
    TextView joinNumTv;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.tl_bottom)
    SlidingTabLayout tlBottom;
    @BindView(R.id.mainViewPager)
    CustomViewPager mainViewPager;
    @BindView(R.id.bg_iv)
    ImageView bgIv;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.join_btn)
    CustomButton joinBtn;
    @BindView(R.id.img_1)
    RoundedImageView img1;
    @BindView(R.id.img_2)
    RoundedImageView img2;
    @BindView(R.id.img_3)
    RoundedImageView img3;
    @BindView(R.id.img_4)
    RoundedImageView img4;
    private TitledFragmentPagerAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments; //碎片容器
    private MyTrendsFragment trendsFragment, recentFragment;
    private String[] titles = {"", ""};
    /**
     * Comes from the intent extra "topicId" and is 0 when that extra is absent. It is passed to
     * both fragments and the presenter and is appended to the join URL.
     */
    private int topicId;

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_dateil;
    }

    @Override
    protected void initData() {
        // Must be read before the fragments are built, since both of them take topicId.
        topicId = getIntent().getIntExtra("topicId", 0);
        fragments = new ArrayList<>();
        if (trendsFragment == null) {
            trendsFragment = MyTrendsFragment.newInstance(3,topicId);
            fragments.add(trendsFragment);
        }

        if (recentFragment == null) {
            recentFragment = MyTrendsFragment.newInstance(2,topicId);
            fragments.add(recentFragment);
        }

        mainViewPager.setScanScroll(true);
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mainViewPager.setAdapter(pagerAdapter);
        mainViewPager.setOffscreenPageLimit(1);
        tlBottom.setViewPager(mainViewPager, titles);
        // Tapping a tab moves the pager. Swipes reach the tab strip through setViewPager.
        tlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mainViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Styled by hand so the first tab starts with the selected look that onPageSelected gives
        // to later selections.
        tlBottom.getTitleView(0).setTextSize(16);
        tlBottom.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tlBottom.setIndicatorCornerRadius(2);
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Walks every title index, so the strip needs a title view for each one. For
                // example, selecting page 1 makes tab 1 bold at 16 and tab 0 normal at 14.
                for (int i = 0; i < titles.length; i++) {
                    if (i == position) {
                        tlBottom.getTitleView(i).setTextSize(16);
                        tlBottom.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tlBottom.getTitleView(i).setTextSize(14);
                        tlBottom.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mainViewPager.setCurrentItem(0);
        tlBottom.setCurrentTab(0);

        // Only EXPANDED and COLLAPSED change the bar. Any other state keeps the last icon and text
        // colour.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    leftIv.setImageResource(R.mipmap.nav_btn_back_white);
                    titleBarTv.setTextColor(ContextCompat.getColor(TopicDateilActivity.this, R.color.white));
                } else if (state == State.COLLAPSED) {
                    leftIv.setImageResource(R.mipmap.nav_btn_back);
                    titleBarTv.setTextColor(ContextCompat.getColor(TopicDateilActivity.this, R.color.color_333333));
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {

            }
        });

        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinTopic();//加入话题接口
            }
        });
    }
    //加入话题
    private void joinTopic() {
        // The id is appended directly to joinTopicUrl to form the request path.
        HttpUtil.postJson(this, ApiUrls.joinTopicUrl+""+topicId, "", new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                // A result code of 0 counts as success. Only then does the button take the grey,
                // 12dp-rounded look. Any other code leaves the button as it was.
                if(response!=null&response.body()!=null&&response.body().getCode()==0){
                    joinBtn.setText("");
                    joinBtn.setTextColor(ContextCompat.getColor(TopicDateilActivity.this, R.color.color_999999));
                    joinBtn.setBackGround(R.color.color_f4f4f4,R.color.color_f4f4f4, DensityUtils.dp2px(12),false);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Integer>>> response) {
                // Errors go to JsonCallback's default handling and leave the button unchanged.
                super.onError(response);
            }
        });
    }

    @Override
    protected void initAfterContent() {
        // Requests the topic for the topicId read in initData. The presenter answers through
        // showTopicDetail.
        presenter.getTopicDetail(topicId);
    }

    @Override
    protected void initListeners() {

    }


    @Override
    public void showTopicDetail(HotTopicBean bean) {
        // The same picture URL fills both this header background and, further down, the rounded
        // topic icon.
        ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getPicUrl(), R.mipmap.default_image, bgIv);
        // A blank hot count shows fixed text instead of a number. Otherwise the value is
        // concatenated into a string for the text view.
        if (StringUtils.isBlank(bean.getHotNum())) {
            joinNumTv.setText("");
        } else {
            joinNumTv.setText(bean.getHotNum() + "");
        }
        topicNameTv.setText(bean.getName());
        // A blank join field gives the orange button with white text. Any other value gives the
        // grey style with 999999 text that joinTopic applies after a successful join.
        if (StringUtils.isBlank(bean.getJoin())) {
            joinBtn.setText("");
            joinBtn.setTextColor(ContextCompat.getColor(TopicDateilActivity.this, R.color.white));
            joinBtn.setBackGround(R.color.color_ff5d20,R.color.color_ff5d20,DensityUtils.dp2px(12),false);
        } else {
            joinBtn.setText("");
            joinBtn.setTextColor(ContextCompat.getColor(TopicDateilActivity.this, R.color.color_999999));
            joinBtn.setBackGround(R.color.color_f4f4f4,R.color.color_f4f4f4, DensityUtils.dp2px(12),false);
        }
        if (StringUtils.isBlank(bean.getSummary())) {
            // A blank summary falls back to the fixed default line.
            topicTipsTv.setText("每天打卡一次，记录美好时光");
        } else {
            topicTipsTv.setText(bean.getSummary());
        }

        ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getPicUrl(), R.mipmap.default_image, topicTitleIv);
        // Shows one avatar slot per user photo, up to four. For example, 2 photos show img1 and
        // img2 and hide img3 and img4. A null or empty list hides all four slots, and photos past
        // the fourth are never shown.
        if(bean.getUserPhotos()==null||bean.getUserPhotos().size()<=0){
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            img4.setVisibility(View.GONE);
        }else{
            if(bean.getUserPhotos().size()==1){
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getUserPhotos().get(0), R.mipmap.default_image, img1);
            }else if(bean.getUserPhotos().size()==2){
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getUserPhotos().get(0), R.mipmap.default_image, img1);
                ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getUserPhotos().get(1), R.mipmap.default_image, img2);
            }else if(bean.getUserPhotos().size()==3){
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getUserPhotos().get(0), R.mipmap.default_image, img1);
                ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getUserPhotos().get(1), R.mipmap.default_image, img2);
                ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getUserPhotos().get(2), R.mipmap.default_image, img3);
            }else if(bean.getUserPhotos().size()>=4){
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getUserPhotos().get(0), R.mipmap.default_image, img1);
                ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getUserPhotos().get(1), R.mipmap.default_image, img2);
                ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getUserPhotos().get(2), R.mipmap.default_image, img3);
                ImageLoader.loadWithPlaceholder(TopicDateilActivity.this, bean.getUserPhotos().get(3), R.mipmap.default_image, img4);
            }
        }

    }

}
