/*
 * Shows a task list of one of two kinds, chosen by the type argument. Type 1 shows a user header
 * followed by one task group; any other type shows a chest entry followed by a different task
 * group. Each time the fragment becomes visible, or after a reward is received, the item list is
 * cleared, the header is added again for type 1, and the presenter is asked to reload; showTasks
 * then appends the loaded rows. Tapping a task picks a screen by its topic string, or closes the
 * host activity.
 */
package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.BasicDataActivity;
import com.dorlatra.banliao.activity.MatchingActivity;
import com.dorlatra.banliao.activity.MyPhotoActivity;
import com.dorlatra.banliao.activity.MyStackActivity;
import com.dorlatra.banliao.activity.MyVideoActivity;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.activity.SendDynActivity;
import com.dorlatra.banliao.adapter.binder.CallNumBinder;
import com.dorlatra.banliao.adapter.binder.ChestBinder;
import com.dorlatra.banliao.adapter.binder.TaskBinder;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.ChestBinderBean;
import com.dorlatra.banliao.bean.NewTaskBean;
import com.dorlatra.banliao.bean.NewTaskBinderBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.NewTaskContract;
import com.dorlatra.banliao.presenter.TaskCenterPresenter;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.autosize.internal.CancelAdapt;

public class DailyTasksFragment extends BaseFragment<TaskCenterPresenter> implements TaskBinder.TaskListener, NewTaskContract.NewTaskView, CancelAdapt {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    private int type;
    private MultiTypeAdapter taskAdapter;
    private UserInfo userInfo;
    private Items items;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dailytasks;
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    public static DailyTasksFragment newInstance(int type) {
        DailyTasksFragment fragment = new DailyTasksFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInateState) {
        // The type falls back to 1 when the argument is missing, which selects the user-header
        // layout.
        type = getArguments().getInt("type", 1);
        items = new Items();
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        taskAdapter = new MultiTypeAdapter();
        // Only the header binder for this type is registered, so the items added for each type
        // must match these registrations.
        if (type == 1) {
            taskAdapter.register(UserInfo.class, new CallNumBinder(activity));
        } else {
            taskAdapter.register(ChestBinderBean.class, new ChestBinder(activity));
        }
        taskAdapter.register(NewTaskBinderBean.class, new TaskBinder(activity, type, this));
        // The adapter keeps this same Items list, so later clear and add calls on items change
        // what it shows once it is notified.
        taskAdapter.setItems(items);
        swipeTarget.setAdapter(taskAdapter);
        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (NetworkUtils.isNetworkConnected(activity)) {
            // Clearing before each reload stops rows piling up on repeated visits, and the header
            // is added before loadTasks so it stays first.
            items.clear();
            if (type == 1) {
                items.add(userInfo);
            }
            presenter.loadTasks();
        } else {
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    @Override
    public void showTasks(ArrayList<ArrayList<NewTaskBean>> datas) {
        if (type == 1) {
            // datas is indexed by group: type 1 takes group 1 as its task list, while other types
            // take the first entry of group 2 as the chest and group 0 as the task list.
            items.add(new NewTaskBinderBean(datas.get(1)));
        } else {
            items.add(new ChestBinderBean(datas.get(2).get(0)));
            items.add(new NewTaskBinderBean(datas.get(0)));
        }
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRewardReceived() {
        items.clear();
        // The user record is read from preferences again so the header uses the copy that is
        // stored now.
        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
        if (type == 1) {
            items.add(userInfo);
        }
        presenter.loadTasks();
    }

    @Override
    public void onTaskClick(String topic) {
        // intent stays null for TASK_HEADPIC and for unknown topics, so the check below only
        // finishes the activity in those cases.
        Intent intent = null;
        switch (topic) {
            case "TASK_HEADPIC":
                activity.finish();
                break;
            case "TASK_VIDEO":
                intent = new Intent(activity, MyVideoActivity.class);
                intent.putExtra("myphoto", true);
                break;
            case "TASK_PHOTO":
                intent = new Intent(activity, MyPhotoActivity.class);
                intent.putExtra("myphoto", true);
                break;
            case "TASK_REALNAME":
                intent = new Intent(activity, NewUpLoadIdNumActivity.class);
                break;
            case "TASK_USER_AUDIO":
                intent = new Intent(activity, MyStackActivity.class);
                break;
            case "TASK_MESSAGE":
                intent = new Intent(activity, SendDynActivity.class);
                break;
            case "TASK_USERINFO":
                intent = new Intent(activity, BasicDataActivity.class);
                break;
            case "TASK_MATCH_TEXT":
                intent = new Intent(activity, MatchingActivity.class);
                intent.putExtra("Current", 0);
                break;
            case "TASK_MATCH_AUDIO":
                intent = new Intent(activity, MatchingActivity.class);
                intent.putExtra("Current", 1);
                break;
            case "TASK_MATCH_VIDEO":
                intent = new Intent(activity, MatchingActivity.class);
                intent.putExtra("Current", 2);
                break;
            case "TASK_UPVOTE":
            case "TASK_COMMENT":
                // These topics post event 19 with 1, or with 0 for follow, then close the
                // activity; the return skips the intent handling below.
                EventBusHelper.postEvent(19, Integer.valueOf(1));
                activity.finish();
                return;
            case "TASK_FOLLOW":
                EventBusHelper.postEvent(19, Integer.valueOf(0));
                activity.finish();
                return;
            // These two topics return without doing anything and leave the activity open.
            case "TASK_CLEAR_NOVICE":
                return;
            case "TASK_ONLINE":
                return;
            default:
                break;
        }
        if (intent == null) {
            activity.finish();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void hideLoading() {
        // This is the no-data path: the list is hidden and an empty-task message with an image is
        // shown.
        swipeTarget.setVisibility(View.GONE);
        showEmptyView(R.string.null_task, R.mipmap.ic_guard_null);
    }
}
