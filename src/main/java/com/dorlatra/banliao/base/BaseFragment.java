/*
 * Binds the fragment's layout and presenter to the view lifecycle. onCreateView inflates and
 * binds, onViewCreated attaches the presenter and sets up the status bar and empty container, and
 * onDestroyView undoes these steps. Alongside it, a visibility tracker folds setUserVisibleHint,
 * hidden state, resume and pause into one visibleState flag. dispatchVisibleState changes that
 * flag only on a real change and will not turn visible while a BaseFragment parent is invisible.
 * It forwards each change to visible BaseFragment children and fires the first-visible, visible
 * and invisible callbacks on the way.
 */
package com.dorlatra.banliao.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.component.DaggerFragmentComponent;
import com.dorlatra.banliao.component.FragmentComponent;
import com.dorlatra.banliao.di.module.FragmentModule;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Base fragment for MVP screens. {@code T} is the presenter type; it is injected, attached to this
 * {@link MvpView} in onViewCreated and detached in onDestroyView. Also tracks the visibility to the
 * user and offers empty view helpers.
 */
public abstract class BaseFragment<T extends MvpPresenter> extends Fragment implements MvpView, CustomAdapt {
    /**
     * Host activity, cast from the attach context. It serves as the presenter context, toast
     * context, request tag and intent source, and is null before attach.
     */
    protected Activity activity;

    @Inject
    protected T presenter;

    private View defaultContainer;

    /**
     * unbinder for butterknife
     **/
    private Unbinder unbinder;

    /**
     * Runs the onAttachContext hook, then keeps the context as the host activity. The cast
     * requires the host to be an Activity.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachContext(context);
        this.activity = (Activity) context;
    }

    protected void onAttachContext(Context context) {
    }

    /**
     * Below API 23 this calls the onAttachContext hook with the activity; from API 23 on, it only
     * stores the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.onAttachContext(activity);
        } else {
            this.activity = activity;
        }
    }

    /**
     * @return layout id
     */
    protected abstract int getLayoutId();

    /**
     * init the view
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * init all event listener
     */
    protected abstract void initListeners();

    /**
     * Binding happens before initView so it sees bound fields; the presenter is not attached yet
     * at that point.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        return view;
    }


    /**
     * Listeners are set up before the presenter is attached.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(activity);
        }
        // The status bar is only configured when the layout has a space view, so fragments without
        // one leave the host's status bar settings as they are.
        View space = view.findViewById(R.id.space);
        if (space != null) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarView(space);
            immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true);
            immersionBar.init();
        }
        defaultContainer = view.findViewById(R.id.default_container);
    }

    /**
     * True until the first visible dispatch. It is reset in onDestroyView, so a recreated view
     * gets onFragmentFirstVisible again.
     */
    private boolean firstVisible = true;
    /**
     * Set in onActivityCreated and cleared in onDestroyView. While it is false, setUserVisibleHint
     * ignores hint changes and leaves the first dispatch to onActivityCreated.
     */
    public boolean viewCreated = false;
    /**
     * Last state sent through dispatchVisibleState; it starts false.
     */
    private boolean visibleState;

    /**
     * Acts only when the new hint differs from visibleState, such as a true hint while
     * visibleState is false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            if (isVisibleToUser && !visibleState) {
                dispatchVisibleState(true);
            } else if (!isVisibleToUser && visibleState) {
                dispatchVisibleState(false);
            }
        }
    }


    /**
     * Sends the initial visible state once the view exists, but only when the fragment is neither
     * hidden nor hinted invisible.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibleState(true);
        }

    }

    /**
     * A hide maps straight to invisible and a show to visible. A show still passes the parent and
     * no-change checks in dispatchVisibleState.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.error(this.getClass().getSimpleName() + "  onHiddenChanged " + "dispatchChildVisibleState " + " hidden " + hidden);
        if (hidden) {
            dispatchVisibleState(false);
        } else {
            dispatchVisibleState(true);
        }
    }

    /**
     * Skipped on the first resume, because onActivityCreated has already dispatched. Later resumes
     * restore visibility when the fragment is shown and hinted visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!firstVisible) {
            if (!isHidden() && !visibleState && getUserVisibleHint()) {
                dispatchVisibleState(true);
            }
        }
    }


    /**
     * Reports invisible when the host pauses, but only for a fragment that is visible and hinted
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (visibleState && getUserVisibleHint()) {
            dispatchVisibleState(false);
        }
    }

    private boolean isFragmentVisible(Fragment fragment) {
        //判断是否被设置为了show或者hide
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }


    /**
     * Example: a show arrives while the parent is invisible. The call returns early and
     * visibleState stays false. When the parent later turns visible, its
     * dispatchChildVisibleState(true) reaches this child. On hide, children are told before
     * onFragmentInvisible; on show, after onFragmentVisible. So a parent is visible before its
     * children are.
     */
    private void dispatchVisibleState(boolean visible) {
        //如果可见，就要判断一下父容器是什么状态。
        if (visible) {
            if (isParentInvisible()) {
                return;
            }
        }
        //如果Fragment状态没有变化，不需要处理
        if (this.visibleState == visible) {
            return;
        }
        this.visibleState = visible;
        if (visible) {
            //对用户可见
            if (firstVisible) {
                //对用户第一次可见
                firstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentVisible();
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentInvisible();
        }
    }

    /**
     * Casts any parent fragment to BaseFragment, so a parent of another type throws
     * ClassCastException. A top-level fragment has no parent and counts as visible.
     */
    private boolean isParentInvisible() {
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        //如果父容器不可见，那么直接退出了
        return parentFragment != null && !parentFragment.isVisibleState();
    }

    /**
     * 当前是否对用户可见
     */
    private boolean isVisibleState() {
        return visibleState;
    }

    /**
     * 在这个Fragment中有可能会嵌套其他的Fragment,所以这部分需要遍历其下的所有的Fragment，然后根据情况向下分发
     * 条件判断，只需要值留下可见的 Fragment 进行分发即可
     */
    private void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        //判断当前的集合是否为非空状态
        if (!fragments.isEmpty()) {
            //如果不为空，那么循环遍历 去除隐藏掉的 和 不处于可见性状态的
            for (Fragment child : fragments) {
                // Non-BaseFragment children get no callbacks. A skipped child catches up later
                // through its own onHiddenChanged or setUserVisibleHint.
                if (child instanceof BaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseFragment) child).dispatchVisibleState(visible);
                }
            }
        }
    }

    /**
     * 下面的就是对Fragment中的可见与不可见的状态的监听
     */
    public void onFragmentFirstVisible() {
        //对用户第一次可见的处理逻辑
        LogUtils.error(this.getClass().getSimpleName() + "  " + "对用户第一次可见");
    }

    /**
     * Called on every change to visible, after onFragmentFirstVisible on the first one; the
     * default only logs.
     */
    public void onFragmentVisible() {
        //对用户的可见处理逻辑
        LogUtils.error(this.getClass().getSimpleName() + "  " + "对用户可见");
    }

    /**
     * Called after the children have been told they are invisible; the default only logs.
     */
    public void onFragmentInvisible() {
        //当前Fragment对用户不可见
        LogUtils.error(this.getClass().getSimpleName() + "  " + "对用户不可见");
    }


    /**
     * get the fragment component
     *
     * @return fragment component
     */
    protected FragmentComponent createFragmentComponent() {
        // Needs activity to be set, so it works only after onAttach. Each call builds a new
        // component.
        MyApplication application = (MyApplication) activity.getApplication();
        return DaggerFragmentComponent.builder()
                .appComponent(application.getComponent())
                .fragmentModule(createFragmentModule())
                .build();
    }

    /**
     * get the fragment module, called in createFragmentComponent()
     */
    protected FragmentModule createFragmentModule() {
        return new FragmentModule(this);
    }

    /**
     * Stays null when the layout has no space view, which is why onDestroyView checks it.
     */
    private ImmersionBar immersionBar;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        firstVisible = true;
        // Cancels by the host activity tag, which covers every request tagged with that activity,
        // not only ones started by this fragment.
        OkGo.getInstance().cancelTag(activity);
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
            presenter.detachContext();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }

    }


    /**
     * find a view in the host activity
     *
     * @param id the viewId
     * @param <T> the view class
     * @return view
     */
    protected <T extends View> T findView(@IdRes int id) {
        // Searches the host activity's whole view tree rather than this fragment's layout, and
        // needs onAttach to have run.
        return activity.findViewById(id);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(activity, msg);
    }


    @Override
    public void hideLoading() {

    }

    /**
     * Convenience method to launch the given Intent.
     *
     * @param intent intent
     */
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Convenience method to launch an activity
     *
     * @param activityName activity to launch
     */
    public void launchActivity(Class activityName) {
        Intent intent = new Intent(activity, activityName);
        launchIntent(intent);
    }

    /**
     * Convenience method to launch an activity for a result under the request code
     *
     * @param activityName activity to launch
     * @param requestCode requestCode
     */
    public void launchActivityWithCode(Class activityName, int requestCode) {
        // Uses the fragment's startActivityForResult, so the result is delivered to this
        // fragment's onActivityResult.
        Intent intent = new Intent(activity, activityName);
        startActivityForResult(intent, requestCode);

    }


    /**
     * Zero ids keep the current text or image. Nothing happens before onViewCreated has looked up
     * default_container, or when the layout has none.
     */
    public void showEmptyView(@StringRes int msgId, @DrawableRes int resId) {
        if (defaultContainer == null) {
            return;
        }
        if (!defaultContainer.isShown()) {
            defaultContainer.setVisibility(View.VISIBLE);
        }
        View viewById = defaultContainer.findViewById(R.id.empty_layout);
        viewById.setVisibility(View.VISIBLE);
        ImageView viewById1 = defaultContainer.findViewById(R.id.no_data_iv);
        if (msgId != 0) {
            TextView tv = defaultContainer.findViewById(R.id.no_data_tv);
            tv.setText(msgId);
        }
        if (resId != 0) {
            viewById1.setImageResource(resId);
        }
    }


    public void hideEmptyView() {
        if (defaultContainer == null) {
            return;
        }
        defaultContainer.setVisibility(View.GONE);
    }


    /**
     * Same AutoSize setting as BaseActivity: a 667dp design height.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
