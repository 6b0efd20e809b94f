/*
 * Shows a looping image banner: a ViewPager with a very large page count maps each page onto the
 * banner list by position modulo its size, and a row of dot views marks the current item. setData
 * fills the shared list, refreshes the adapter and calls setListener, which rebuilds the dots and
 * hooks page-change and touch callbacks. A self-reposting Runnable on mHandler advances one page
 * every LOOPTIME ms. Touch, drag, window focus and attach/detach all stop or restart that loop
 * through startLoopAdv and stopLoopAdv. Tapping an image can open a web page, depending on the
 * item's type.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.WebViewActivity;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SlideShowView extends FrameLayout {

    /**
     * Backing list shared by the adapter, the dot row and the page listener; every page index is
     * reduced modulo its size.
     */
    private List<BannerListBean> m_AdvImgs = new ArrayList<>();

    // 开启轮播
    private Handler mHandler = new Handler();

    // 轮播图切换时间
    private final int LOOPTIME = 4000;

    private CustomViewPager mViewPager;

    private MyAdatper adatper;

    private LinearLayout llContainer;

    private Runnable mRunnable;

    //触摸
    private boolean isDarged;

    private boolean isScroll;

    private Context context;

    /**
     * When false, banner taps do nothing beyond the verification check.
     */
    private boolean isIntent = true;
    private float oldX;
    private int bannerType = 99;
    private boolean isRadius = true;

    public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initUI(context);
    }

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setRadius(boolean radius) {
        isRadius = radius;
    }

    /**
     * The list must be filled before setListener runs, because setListener reads its size to
     * choose between looping and a single static image, and to build one dot per item.
     */
    public void setData(List<BannerListBean> data) {
        m_AdvImgs.clear();
        m_AdvImgs.addAll(data);
        adatper.notifyDataSetChanged();

        setListener();
        // Callers can read this through isLoadData and reset it with setLoadData.
        isLoadData = true;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * 开启轮播图切换
     */
    public void startLoopAdv() {
        // Clearing first keeps at most one pending advance, so repeated starts (focus, touch up,
        // idle) never stack runnables and speed up the slide.
        stopLoopAdv();
        // With zero or one item there is nothing to cycle, so no advance is posted and false goes
        // to setScanScroll.
        if (m_AdvImgs.size() > 1) {
            mHandler.postDelayed(mRunnable, LOOPTIME);
            if (mViewPager != null) {
                mViewPager.setScanScroll(true);
            }
        } else {
            if (mViewPager != null) {
                mViewPager.setScanScroll(false);
            }
        }

    }

    private boolean isLoadData;

    public boolean isLoadData() {
        return isLoadData;
    }

    public void setLoadData(boolean loadData) {
        isLoadData = loadData;
    }

    /**
     * 停止轮播图切换
     */
    public void stopLoopAdv() {
        // Passing null removes every callback and message on this handler, which cancels the
        // pending advance runnable.
        mHandler.removeCallbacksAndMessages(null);
    }

    public List<BannerListBean> getBanner() {
        return m_AdvImgs;
    }

    public void setBanner(List<BannerListBean> beans) {
        this.m_AdvImgs = beans;
    }

    private void initUI(Context context) {
        // 将布局添加到此view中
        LayoutInflater.from(context).inflate(R.layout.custom_banner, this, true);

        mViewPager = findViewById(R.id.vp_pager);
        llContainer = findViewById(R.id.ll_container);

        adatper = new MyAdatper();
        ViewPagerScroller scroller = new ViewPagerScroller(mViewPager.getContext());
        // Sets the page-change animation length used by the scroller attached to mViewPager on the
        // next line.
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(mViewPager);
        mViewPager.setAdapter(adatper);
        mRunnable = new Runnable() {

            @Override
            public void run() {
                // 发送切换
                int currentItem = mViewPager.getCurrentItem();
                // Because getCount is Integer.MAX_VALUE, incrementing never runs out of pages;
                // with 3 items, page 7 shows item 7 % 3 = 1.
                mViewPager.setCurrentItem(++currentItem);
                // The runnable reposts itself, so the chain continues until stopLoopAdv clears the
                // handler.
                mHandler.postDelayed(this, LOOPTIME);
            }
        };
    }

    public void setContainerMagin(int left, int top, int right, int bottom) {
        // Only the bottom argument is used, converted from dp to px, as the dot row's bottom
        // margin.
        UiUtils.setMargins(llContainer, 0, 0, 0, DensityUtils.dp2px(bottom));
    }

    private void setListener() {
        // A single banner hides the dot row and cancels any pending advance.
        if (m_AdvImgs.size() <= 1) {
            //只有一个停止轮播
            mHandler.removeCallbacksAndMessages(null);
            if (llContainer != null) {
                llContainer.setVisibility(GONE);
            }
        } else {
            //让图片轮播
            startLoopAdv();
            if (llContainer != null) {
                llContainer.setVisibility(VISIBLE);
            }
        }
        // 设置控制器
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (m_AdvImgs.size() == 0) return;
                // Reduces the virtual page to an item index, e.g. page 12 with 5 items selects dot
                // 2; the size check above avoids modulo by zero.
                position = position % m_AdvImgs.size();
                //设置底部小点选中状态
                Log.d("----position", "" + position);
                // Resets every dot to the 7dp unselected style before highlighting the current
                // one, so exactly one dot is selected.
                for (int i = 0; i < llContainer.getChildCount(); i++) {
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) llContainer.getChildAt(i).getLayoutParams();
                    mParams.width = DensityUtils.dp2px(7);
                    mParams.height = DensityUtils.dp2px(7);
                    llContainer.getChildAt(i).setLayoutParams(mParams);
                    llContainer.getChildAt(i).setEnabled(false);
                    llContainer.getChildAt(i).setBackgroundResource(R.drawable.page_indicator_unselect);
                }
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) llContainer.getChildAt(position).getLayoutParams();
                mParams.width = DensityUtils.dp2px(7);
                mParams.height = DensityUtils.dp2px(7);
                llContainer.getChildAt(position).setLayoutParams(mParams);
                llContainer.getChildAt(position).setEnabled(true);
                llContainer.getChildAt(position).setBackgroundResource(R.drawable.page_indicator_select);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                isScroll = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // The loop restarts only if the settle followed a drag.
                    case ViewPager.SCROLL_STATE_IDLE:

                        isScroll = false;
                        if (isDarged) {
                            isDarged = false;
                            startLoopAdv();
                        }
                        break;
                    // Auto-advance pauses while the user holds the page.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isDarged = true;
                        stopLoopAdv();
                        break;
                    default:
                        break;
                }
            }
        });

        mViewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the ViewPager, so pressing or moving only
                // pauses the loop without blocking paging, and lifting or cancelling restarts it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isDarged = false;
                        stopLoopAdv();
                        // 停掉ui操作、控制滑动面板滑动
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isDarged = false;
                        stopLoopAdv();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // 继续ui操作、控制滑动面板滑动
                        isDarged = true;
                        startLoopAdv();
                        break;
                    case MotionEvent.ACTION_UP:
                        isDarged = true;
                        startLoopAdv();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Old dots are removed so a second setData does not append a second row.
        llContainer.removeAllViews();
        for (int i = 0; i < m_AdvImgs.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.select_pot);
            // The first dot starts enabled to match page 0; later dots get a 5dp left gap and
            // start disabled.
            if (i > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(7),
                        DensityUtils.dp2px(7));
                layoutParams.leftMargin = DensityUtils.dp2px(5);
                imageView.setEnabled(false);
                imageView.setLayoutParams(layoutParams);
                llContainer.addView(imageView);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(7),
                        DensityUtils.dp2px(7));
                imageView.setEnabled(true);
                imageView.setLayoutParams(layoutParams);
                llContainer.addView(imageView);
            }
        }
    }

    public void setIntent(boolean isIntent) {
        this.isIntent = isIntent;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startLoopAdv();
        } else {
            stopLoopAdv();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching alone does not start the loop, because focus may arrive later through
        // onWindowFocusChanged.
        if (hasWindowFocus()) {
            startLoopAdv();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop before detach so the handler holds no pending advance on a detached view.
        stopLoopAdv();
        super.onDetachedFromWindow();
    }


    /**
     * 图片轮播adapter
     */
    class MyAdatper extends PagerAdapter {

        @Override
        public int getCount() {
            // A huge count gives the effect of endless paging, and real items are picked by modulo
            // in instantiateItem.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            RoundedImageView ibIcon = view.findViewById(R.id.bi_imageView);
            // Rounded corners from the layout are kept unless setRadius(false) was called, which
            // flattens them to 0.
            if (!isRadius) {
                ibIcon.setCornerRadius(0.0F);
            }
            // With an empty list the inflated view is returned without being added to the
            // container.
            if (m_AdvImgs.size() > 0) {
                final int realPosition = position % m_AdvImgs.size();
                if (context != null) {
                    ImageLoader.loadImage(context, m_AdvImgs.get(realPosition).getPicUrl(), ibIcon);
                }
                ibIcon.setOnClickListener(v -> {
                    // Any tap first passes through VerifyChecker, and navigation happens only if
                    // it returns true.
                    if (!VerifyChecker.checkVerified(context)) {
                        return;
                    }
                    // 需要进行跳转
                    if (isIntent) {

                        if (m_AdvImgs.get(realPosition) == null || m_AdvImgs.get(realPosition).getParams() == null) {
                            return;
                        }

                        if (!StringUtils.isBlank(m_AdvImgs.get(realPosition).getParams().getLinkUrl())) {

                            // Type 2 opens the link inside WebViewActivity with the item's title,
                            // type 3 hands it to AppUtils.openUrl, and any other type does
                            // nothing.
                            if (m_AdvImgs.get(realPosition).getType() == 2) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("title", m_AdvImgs.get(realPosition).getTitle());
                                intent.putExtra("url", m_AdvImgs.get(realPosition).getParams().getLinkUrl());
                                // FLAG_ACTIVITY_NEW_TASK allows startActivity to work when context
                                // is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else if (m_AdvImgs.get(realPosition).getType() == 3) {
                                AppUtils.openUrl(context, m_AdvImgs.get(realPosition).getParams().getLinkUrl());
                            }
                        }
                    }

                });
                ibIcon.setOnTouchListener((v, event) -> {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            oldX = event.getX();
                            break;
                    }
                    // Returning false keeps the click listener and pager swipe working while only
                    // recording the press x position.
                    return false;
                });
                container.addView(view, 0);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate all visible pages, so
            // new data in setData shows at once.
            return POSITION_NONE;
        }
    }

}
