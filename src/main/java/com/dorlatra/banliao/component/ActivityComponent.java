/*
 * Declares the activity-level Dagger component. It is scoped with ActivityScope, takes its
 * bindings from ActivityModule, and depends on an AppComponent instance that must be supplied when
 * it is built. Apart from exposing an Activity, its whole job is members injection: each screen
 * calls the inject overload for its own class, and Dagger fills that class's @Inject fields and
 * methods. Every overload returns void and takes exactly one activity, so adding a screen means
 * adding one more line here.
 */
package com.dorlatra.banliao.component;

import android.app.Activity;

import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.activity.AcondtionsActivity;
import com.dorlatra.banliao.activity.AddInfoActivity;
import com.dorlatra.banliao.activity.AllTopicActivity;
import com.dorlatra.banliao.activity.ApplyMatchActivity;
import com.dorlatra.banliao.activity.AuthCenterActivity;
import com.dorlatra.banliao.activity.BasicDataActivity;
import com.dorlatra.banliao.activity.BindPhoneActivity;
import com.dorlatra.banliao.activity.BlackListActivity;
import com.dorlatra.banliao.activity.BlindEndActivity;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.activity.CallSettingActivity;
import com.dorlatra.banliao.activity.CashWithActivity;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.CommentDetailsActivity;
import com.dorlatra.banliao.activity.DynamicDetailsActivity;
import com.dorlatra.banliao.activity.DynamicMsgActivity;
import com.dorlatra.banliao.activity.FeedBackActivity;
import com.dorlatra.banliao.activity.IncomeActivity;
import com.dorlatra.banliao.activity.LinkedLoginActivity;
import com.dorlatra.banliao.activity.LoginMobileActivity;
import com.dorlatra.banliao.activity.LookingForFateActivity;
import com.dorlatra.banliao.activity.MatchingActivity;
import com.dorlatra.banliao.activity.MyCradBagActivity;
import com.dorlatra.banliao.activity.MyInfoActivity;
import com.dorlatra.banliao.activity.MyLikeActivity;
import com.dorlatra.banliao.activity.MyPhotoActivity;
import com.dorlatra.banliao.activity.MyPointsActivity;
import com.dorlatra.banliao.activity.MyStackActivity;
import com.dorlatra.banliao.activity.MyTrendsActivity;
import com.dorlatra.banliao.activity.MyVideoActivity;
import com.dorlatra.banliao.activity.MyWalletActvity;
import com.dorlatra.banliao.activity.NewAddInfoActivity;
import com.dorlatra.banliao.activity.NewMyInfoActivity;
import com.dorlatra.banliao.activity.NewMyLikeActivity;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.activity.NewVideoAuthActivity;
import com.dorlatra.banliao.activity.NewVisitorsActivity;
import com.dorlatra.banliao.activity.OneLoginActivity;
import com.dorlatra.banliao.activity.OpenVipActivity;
import com.dorlatra.banliao.activity.OpenVipActivity2;
import com.dorlatra.banliao.activity.RealNameAuthActivity;
import com.dorlatra.banliao.activity.ReportUserActivity;
import com.dorlatra.banliao.activity.SearchUserActivity;
import com.dorlatra.banliao.activity.SelectLabelActivity;
import com.dorlatra.banliao.activity.SendDynActivity;
import com.dorlatra.banliao.activity.SettingActivity;
import com.dorlatra.banliao.activity.SpleahActivity;
import com.dorlatra.banliao.activity.SystemMsgActivity;
import com.dorlatra.banliao.activity.TaskCenterActivity;
import com.dorlatra.banliao.activity.TopicDateilActivity;
import com.dorlatra.banliao.activity.UpLoadIdNumActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.activity.VideoAuthActivity;
import com.dorlatra.banliao.activity.VideoCallActivity;
import com.dorlatra.banliao.activity.VideoChatActivity;
import com.dorlatra.banliao.activity.VideoInviteCallActivity;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.activity.VisitorsActivity;
import com.dorlatra.banliao.activity.WallActivity;
import com.dorlatra.banliao.activity.WithdrawActivity;
import com.dorlatra.banliao.activity.YouthModelActivity;
import com.dorlatra.banliao.di.module.ActivityModule;
import com.dorlatra.banliao.di.scope.ActivityScope;

import dagger.Component;

/**
 * ActivityScope has to differ from the Singleton scope of AppComponent, because Dagger rejects a
 * scoped component that shares its dependency's scope. Any binding in ActivityModule marked with
 * ActivityScope is created once per instance of this component.
 */
@ActivityScope
@Component(modules = ActivityModule.class,dependencies = AppComponent.class)
public interface ActivityComponent {
    /**
     * The Activity cannot come from the AppComponent dependency, whose only exposed binding is
     * AppComponent itself, so it has to be bound in ActivityModule.
     */
    Activity getActivity();

    void inject(MainActivity mainActivity);

    /**
     * Dagger ignores the parameter name and keys each method on the parameter type alone, so the
     * shared name mainActivity does not tie these screens to MainActivity.
     */
    void inject(AcondtionsActivity mainActivity);

    void inject(BlindEndActivity mainActivity);

    void inject(BasicDataActivity mainActivity);

    void inject(AddInfoActivity mainActivity);

    void inject(SettingActivity mainActivity);

    void inject(SpleahActivity mainActivity);

    void inject(MyInfoActivity mainActivity);

    void inject(SelectLabelActivity mainActivity);

    void inject(WallActivity mainActivity);

    void inject(MyStackActivity mainActivity);

    void inject(AllTopicActivity mainActivity);

    void inject(TopicDateilActivity mainActivity);

    void inject(OneLoginActivity mainActivity);

    void inject(MyLikeActivity mainActivity);

    void inject(VisitorsActivity mainActivity);

    void inject(MyPhotoActivity mainActivity);

    void inject(MyVideoActivity mainActivity);

    void inject(UpLoadIdNumActivity mainActivity);

    void inject(RealNameAuthActivity mainActivity);

    void inject(VideoAuthActivity mainActivity);

    void inject(AuthCenterActivity mainActivity);

    void inject(LoginMobileActivity mainActivity);

    void inject(MyTrendsActivity mainActivity);

    void inject(CommentDetailsActivity mainActivity);

    void inject(SendDynActivity mainActivity);

    void inject(UserCenterActivity mainActivity);

    void inject(ChatMessageActivity mainActivity);

    void inject(BlackListActivity mainActivity);

    void inject(SearchUserActivity mainActivity);

    void inject(DynamicMsgActivity mainActivity);

    void inject(SystemMsgActivity mainActivity);

    void inject(TaskCenterActivity mainActivity);

    void inject(LinkedLoginActivity mainActivity);

    void inject(MatchingActivity mainActivity);

    void inject(VideoInviteCallActivity mainActivity);

    void inject(VideoCallActivity mainActivity);

    void inject(CallSettingActivity mainActivity);

    void inject(BuyRoseActivity mainActivity);

    void inject(IncomeActivity mainActivity);

    void inject(CashWithActivity mainActivity);

    void inject(BindPhoneActivity mainActivity);

    void inject(WithdrawActivity mainActivity);

    void inject(MyWalletActvity mainActivity);

    void inject(MyPointsActivity mainActivity);

    void inject(VipActivity mainActivity);

    void inject(VideoChatActivity mainActivity);

    void inject(FeedBackActivity mainActivity);

    /**
     * Both the New and the older variants of a screen are listed because injection is keyed on the
     * exact parameter type. Removing an overload makes a call with that activity a compile error,
     * or quietly routes it to a supertype overload if one matches.
     */
    void inject(NewUpLoadIdNumActivity mainActivity);

    void inject(NewMyInfoActivity mainActivity);

    void inject(NewAddInfoActivity mainActivity);

    void inject(MyCradBagActivity mainActivity);

    void inject(ApplyMatchActivity mainActivity);

    void inject(LookingForFateActivity mainActivity);

    void inject(ReportUserActivity mainActivity);

    void inject(NewMyLikeActivity mainActivity);

    void inject(NewVisitorsActivity mainActivity);

    void inject(YouthModelActivity mainActivity);

    void inject(OpenVipActivity2 mainActivity);

    void inject(OpenVipActivity mainActivity);

    void inject(DynamicDetailsActivity mainActivity);
    void inject(NewVideoAuthActivity newVideoAuthActivity);
}
