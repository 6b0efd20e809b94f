/*
 * Builds Dagger activity and fragment components over a fresh app component, injects screens and
 * fragments, then reads the private presenter field on BaseActivity or BaseFragment by reflection
 * to check its runtime type. One activity component, built around the first activity, injects all
 * four screens. A second inject into the same screen must give it a different presenter object, so
 * the component does not reuse one instance per screen.
 */
package com.dorlatra.banliao.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorlatra.banliao.activity.CommentDetailsActivity;
import com.dorlatra.banliao.activity.FeedBackActivity;
import com.dorlatra.banliao.activity.NewVisitorsActivity;
import com.dorlatra.banliao.activity.SettingActivity;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.di.module.ActivityModule;
import com.dorlatra.banliao.di.module.FragmentModule;
import com.dorlatra.banliao.fragment.NewsMsgFragment;
import com.dorlatra.banliao.fragment.ProfitFragment;
import com.dorlatra.banliao.presenter.CommentPresenter;
import com.dorlatra.banliao.presenter.FeedBackPresenter;
import com.dorlatra.banliao.presenter.NewsMsgPresenter;
import com.dorlatra.banliao.presenter.ProfitPresenter;
import com.dorlatra.banliao.presenter.SettingPresenter;
import com.dorlatra.banliao.presenter.VisitorListPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The activity and fragment components hand each screen a fresh presenter of the type the screen was built for. */
@RunWith(RobolectricTestRunner.class)
public class ComponentInjectionTest {

    /**
     * The field is looked up on BaseActivity.class because getDeclaredField sees only fields
     * declared on that exact class, not those inherited by the screen's own class.
     */
    private static Object presenterOf(BaseActivity<?> activity) throws Exception {
        Field field = BaseActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return field.get(activity);
    }

    /**
     * Each call creates a new app component; the ActivityModule gets the activity passed in,
     * though the component's inject methods are then used on other activities too.
     */
    private static ActivityComponent component(Activity activity) {
        return DaggerActivityComponent.builder()
                .appComponent(DaggerAppComponent.create())
                .activityModule(new ActivityModule(activity))
                .build();
    }

    @Test
    public void injectSetsThePresenterOfEachScreen() throws Exception {
        // get() without setup() only constructs the activities and runs no lifecycle callbacks, so
        // the checks below see what the inject calls alone set.
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).get();
        CommentDetailsActivity comments = Robolectric.buildActivity(CommentDetailsActivity.class).get();
        NewVisitorsActivity visitors = Robolectric.buildActivity(NewVisitorsActivity.class).get();
        ActivityComponent component = component(feedBack);

        component.inject(feedBack);
        component.inject(setting);
        component.inject(comments);
        component.inject(visitors);
        assertTrue(presenterOf(feedBack) instanceof FeedBackPresenter);
        assertTrue(presenterOf(setting) instanceof SettingPresenter);
        assertTrue(presenterOf(comments) instanceof CommentPresenter);
        assertTrue(presenterOf(visitors) instanceof VisitorListPresenter);

        // The first presenter is kept so the re-inject can be compared by identity: assertNotSame
        // fails if the component hands back the same object.
        Object first = presenterOf(feedBack);
        component.inject(feedBack);
        assertNotNull(presenterOf(feedBack));
        assertNotSame(first, presenterOf(feedBack));
    }

    @Test
    public void fragmentInjectSetsThePresenterOfEachFragment() throws Exception {
        // Fragments are constructed directly and never attached; the FragmentModule receives only
        // news, yet the same component also injects profit.
        NewsMsgFragment news = new NewsMsgFragment();
        ProfitFragment profit = new ProfitFragment();
        FragmentComponent component = DaggerFragmentComponent.builder()
                .appComponent(DaggerAppComponent.create())
                .fragmentModule(new FragmentModule(news))
                .build();
        component.inject(news);
        component.inject(profit);
        Field field = BaseFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        assertTrue(field.get(news) instanceof NewsMsgPresenter);
        assertTrue(field.get(profit) instanceof ProfitPresenter);
    }
}
