/*
 * Task center screen: it fills two DailyTasksFragment pages, created with types 1 and 2, into a
 * swipeable pager and links a sliding tab strip to that pager, opening on the first page. The
 * titles array is shared by the adapter and the tab strip and is kept at two entries to match the
 * two fragments.
 */
package com.dorlatra.banliao.activity;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.NewTaskBean;
import com.dorlatra.banliao.contract.NewTaskContract;
import com.dorlatra.banliao.fragment.DailyTasksFragment;
import com.dorlatra.banliao.presenter.TaskCenterPresenter;
import com.dorlatra.banliao.view.CustomViewPager;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

//任务中心界面
public class TaskCenterActivity extends BaseActivity<TaskCenterPresenter> implements NewTaskContract.NewTaskView, CancelAdapt {

    @BindView(R.id.title_tab_2)
    SlidingTabLayout titleTab2;
    @BindView(R.id.mainViewPager)
    CustomViewPager mainViewPager;
    private TitledFragmentPagerAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    private DailyTasksFragment firstFragment,secondFragment;
    private String[] titles = {"",""};

    @Override
    protected void initView() {
        // Fills this activity's injected fields, including the presenter, from the activity-level
        // dependency component.
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("");

        fragments = new ArrayList<>();
        // The null checks mean each fragment is created and added to the page list only once per
        // activity instance.
        if(firstFragment == null){
            firstFragment = DailyTasksFragment.newInstance(1);
            fragments.add(firstFragment);
        }
        if(secondFragment == null){
            secondFragment = DailyTasksFragment.newInstance(2);
            fragments.add(secondFragment);
        }
        mainViewPager.setScanScroll(true);
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mainViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive, which with two pages keeps both
        // loaded.
        mainViewPager.setOffscreenPageLimit(1);
        titleTab2.setViewPager(mainViewPager, titles);
        // Selecting page 0 on both the pager and the tab strip keeps their highlighted positions
        // in step.
        mainViewPager.setCurrentItem(0);
        titleTab2.setCurrentTab(0);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    public void showTasks(ArrayList<ArrayList<NewTaskBean>> list) {

    }

    @Override
    public void onRewardReceived() {

    }
}
