/*
 * Wires presenters into the app's activity screens and exposes the Activity supplied by an
 * ActivityModule. A Builder collects an ActivityModule and an AppComponent, build checks both and
 * calls the private constructor, and the constructor runs initialize. initialize pairs one
 * presenter provider with one members injector for each activity type. Each inject overload passes
 * the given activity to the injector made for its exact type, and getActivity returns the module's
 * Activity. All fields are assigned once, inside initialize. Five injectors reuse a provider that
 * was made for another screen instead of getting one of their own.
 */
package com.dorlatra.banliao.component;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.MainActivity_MembersInjector;
import com.dorlatra.banliao.activity.AcondtionsActivity;
import com.dorlatra.banliao.activity.AcondtionsActivity_MembersInjector;
import com.dorlatra.banliao.activity.AddInfoActivity;
import com.dorlatra.banliao.activity.AddInfoActivityInjector;
import com.dorlatra.banliao.activity.AllTopicActivity;
import com.dorlatra.banliao.activity.AllTopicActivityInjector;
import com.dorlatra.banliao.activity.ApplyMatchActivity;
import com.dorlatra.banliao.activity.ApplyMatchActivityInjector;
import com.dorlatra.banliao.activity.AuthCenterActivity;
import com.dorlatra.banliao.activity.AuthCenterActivityInjector;
import com.dorlatra.banliao.activity.BasicDataActivity;
import com.dorlatra.banliao.activity.BasicDataActivityMembersInjector;
import com.dorlatra.banliao.activity.BindPhoneActivity;
import com.dorlatra.banliao.activity.BindPhoneActivityMembersInjector;
import com.dorlatra.banliao.activity.BlackListActivity;
import com.dorlatra.banliao.activity.BlackListActivityMembersInjector;
import com.dorlatra.banliao.activity.BlindEndActivity;
import com.dorlatra.banliao.activity.BlindEndActivityMembersInjector;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.activity.BuyRoseActivityMembersInjector;
import com.dorlatra.banliao.activity.CallSettingActivity;
import com.dorlatra.banliao.activity.CallSettingActivityMembersInjector;
import com.dorlatra.banliao.activity.CashWithActivity;
import com.dorlatra.banliao.activity.CashWithActivityMembersInjector;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.ChatMessageActivityMembersInjector;
import com.dorlatra.banliao.activity.CommentDetailsActivity;
import com.dorlatra.banliao.activity.CommentDetailsActivityMembersInjector;
import com.dorlatra.banliao.activity.DynamicDetailsActivity;
import com.dorlatra.banliao.activity.DynamicDetailsActivityMembersInjector;
import com.dorlatra.banliao.activity.DynamicMsgActivity;
import com.dorlatra.banliao.activity.DynamicMsgActivityMembersInjector;
import com.dorlatra.banliao.activity.FeedBackActivity;
import com.dorlatra.banliao.activity.FeedBackActivityMembersInjector;
import com.dorlatra.banliao.activity.IncomeActivity;
import com.dorlatra.banliao.activity.IncomeActivityMembersInjector;
import com.dorlatra.banliao.activity.LinkedLoginActivity;
import com.dorlatra.banliao.activity.LinkedLoginActivityMembersInjector;
import com.dorlatra.banliao.activity.LoginMobileActivity;
import com.dorlatra.banliao.activity.LoginMobileActivityMembersInjector;
import com.dorlatra.banliao.activity.LookingForFateActivity;
import com.dorlatra.banliao.activity.LookingForFateActivityMembersInjector;
import com.dorlatra.banliao.activity.MatchingActivity;
import com.dorlatra.banliao.activity.MatchingActivityMembersInjector;
import com.dorlatra.banliao.activity.MyCradBagActivity;
import com.dorlatra.banliao.activity.MyCardBagActivityMembersInjector;
import com.dorlatra.banliao.activity.MyInfoActivity;
import com.dorlatra.banliao.activity.MyInfoActivityMembersInjector;
import com.dorlatra.banliao.activity.MyLikeActivity;
import com.dorlatra.banliao.activity.MyLikeActivityMembersInjector;
import com.dorlatra.banliao.activity.MyPhotoActivity;
import com.dorlatra.banliao.activity.MyPhotoActivityMembersInjector;
import com.dorlatra.banliao.activity.MyPointsActivity;
import com.dorlatra.banliao.activity.MyPointsActivity_MembersInjector;
import com.dorlatra.banliao.activity.MyStackActivity;
import com.dorlatra.banliao.activity.MyStackActivity_MembersInjector;
import com.dorlatra.banliao.activity.MyTrendsActivity;
import com.dorlatra.banliao.activity.MyTrendsActivity_MembersInjector;
import com.dorlatra.banliao.activity.MyVideoActivity;
import com.dorlatra.banliao.activity.MyVideoActivityInjector;
import com.dorlatra.banliao.activity.MyWalletActvity;
import com.dorlatra.banliao.activity.MyWalletActivityInjector;
import com.dorlatra.banliao.activity.NewAddInfoActivity;
import com.dorlatra.banliao.activity.NewAddInfoActivityInjector;
import com.dorlatra.banliao.activity.NewMyInfoActivity;
import com.dorlatra.banliao.activity.NewMyInfoActivityInjector;
import com.dorlatra.banliao.activity.NewMyLikeActivity;
import com.dorlatra.banliao.activity.NewMyLikeActivityInjector;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivityInjector;
import com.dorlatra.banliao.activity.NewVideoAuthActivity;
import com.dorlatra.banliao.activity.NewVideoAuthActivityInjector;
import com.dorlatra.banliao.activity.NewVisitorsActivity;
import com.dorlatra.banliao.activity.NewVisitorsActivityInjector;
import com.dorlatra.banliao.activity.OneLoginActivity;
import com.dorlatra.banliao.activity.OneLoginActivityInjector;
import com.dorlatra.banliao.activity.OpenVipActivity;
import com.dorlatra.banliao.activity.OpenVipActivity2;
import com.dorlatra.banliao.activity.OpenVipActivity2Injector;
import com.dorlatra.banliao.activity.OpenVipActivityInjector;
import com.dorlatra.banliao.activity.RealNameAuthActivity;
import com.dorlatra.banliao.activity.RealNameAuthActivityInjector;
import com.dorlatra.banliao.activity.ReportUserActivity;
import com.dorlatra.banliao.activity.ReportUserActivityInjector;
import com.dorlatra.banliao.activity.SearchUserActivity;
import com.dorlatra.banliao.activity.SearchUserActivityInjector;
import com.dorlatra.banliao.activity.SelectLabelActivity;
import com.dorlatra.banliao.activity.SelectLabelActivityInjector;
import com.dorlatra.banliao.activity.SendDynActivity;
import com.dorlatra.banliao.activity.SendDynActivityInjector;
import com.dorlatra.banliao.activity.SettingActivity;
import com.dorlatra.banliao.activity.SettingActivityInjector;
import com.dorlatra.banliao.activity.SpleahActivity;
import com.dorlatra.banliao.activity.SpleahActivityInjector;
import com.dorlatra.banliao.activity.SystemMsgActivity;
import com.dorlatra.banliao.activity.SystemMsgActivityInjector;
import com.dorlatra.banliao.activity.TaskCenterActivity;
import com.dorlatra.banliao.activity.TaskCenterActivityInjector;
import com.dorlatra.banliao.activity.TopicDateilActivity;
import com.dorlatra.banliao.activity.TopicDateilActivityInjector;
import com.dorlatra.banliao.activity.UpLoadIdNumActivity;
import com.dorlatra.banliao.activity.UpLoadIdNumActivityInjector;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.activity.UserCenterActivityInjector;
import com.dorlatra.banliao.activity.VideoAuthActivity;
import com.dorlatra.banliao.activity.VideoAuthActivityInjector;
import com.dorlatra.banliao.activity.VideoCallActivity;
import com.dorlatra.banliao.activity.VideoCallActivityInjector;
import com.dorlatra.banliao.activity.VideoChatActivity;
import com.dorlatra.banliao.activity.VideoChatActivityInjector;
import com.dorlatra.banliao.activity.VideoInviteCallActivity;
import com.dorlatra.banliao.activity.VideoInviteCallActivityInjector;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.activity.VipActivityInjector;
import com.dorlatra.banliao.activity.VisitorsActivity;
import com.dorlatra.banliao.activity.VisitorsActivityInjector;
import com.dorlatra.banliao.activity.WallActivity;
import com.dorlatra.banliao.activity.WallActivityInjector;
import com.dorlatra.banliao.activity.WithdrawActivity;
import com.dorlatra.banliao.activity.WithdrawActivityInjector;
import com.dorlatra.banliao.activity.YouthModelActivity;
import com.dorlatra.banliao.activity.YouthModelActivityInjector;
import com.dorlatra.banliao.contract.IncomePresenterFactory;
import com.dorlatra.banliao.contract.IncomePresenterImpl;
import com.dorlatra.banliao.di.module.ActivityModule;
import com.dorlatra.banliao.di.module.ActivityProvideFactory;
import com.dorlatra.banliao.presenter.AddInfoFactory;
import com.dorlatra.banliao.presenter.AddInfoPresenter;
import com.dorlatra.banliao.presenter.AllTopicPresenterFactory;
import com.dorlatra.banliao.presenter.AllTopicPresenter;
import com.dorlatra.banliao.presenter.AuthPresenter;
import com.dorlatra.banliao.presenter.AuthPresenterFactory;
import com.dorlatra.banliao.presenter.AuthStatusPresenter;
import com.dorlatra.banliao.presenter.AuthStatusPresenterFactory;
import com.dorlatra.banliao.presenter.AuthCenterPresenterFactory;
import com.dorlatra.banliao.presenter.BankPresenter;
import com.dorlatra.banliao.presenter.BankPresenterFactory;
import com.dorlatra.banliao.presenter.CallChatPresenter;
import com.dorlatra.banliao.presenter.CallChatPresenterFactory;
import com.dorlatra.banliao.presenter.ChargePricePresenter;
import com.dorlatra.banliao.presenter.ChargePricePresenterFactory;
import com.dorlatra.banliao.presenter.CommentPresenter;
import com.dorlatra.banliao.presenter.CommentPresenterFactory;
import com.dorlatra.banliao.presenter.DynamicDetailsPresenterFactory;
import com.dorlatra.banliao.presenter.DynamicDetailsPresenter;
import com.dorlatra.banliao.presenter.DynamicMsgFactory;
import com.dorlatra.banliao.presenter.DynamicMsgPresenter;
import com.dorlatra.banliao.presenter.MyTrendsPresenter;
import com.dorlatra.banliao.presenter.EditProfilePresenter;
import com.dorlatra.banliao.presenter.EditProfilePresenterFactory;
import com.dorlatra.banliao.presenter.EventPresenter;
import com.dorlatra.banliao.presenter.NoticePresenter;
import com.dorlatra.banliao.presenter.EventPresenterFactory;
import com.dorlatra.banliao.presenter.NoticePresenterFactory;
import com.dorlatra.banliao.presenter.FeedBackFactory;
import com.dorlatra.banliao.presenter.FeedBackPresenter;
import com.dorlatra.banliao.presenter.GiftPresenter;
import com.dorlatra.banliao.presenter.GiftPresenterFactory;
import com.dorlatra.banliao.presenter.IdCardPresenter;
import com.dorlatra.banliao.presenter.IdCardPresenterFactory;
import com.dorlatra.banliao.presenter.IdNumPresenter;
import com.dorlatra.banliao.presenter.IncomePresenter;
import com.dorlatra.banliao.presenter.LookingForFateFactory;
import com.dorlatra.banliao.presenter.LookingForFatePresenter;
import com.dorlatra.banliao.presenter.LoginPresenter;
import com.dorlatra.banliao.presenter.AccountPresenter;
import com.dorlatra.banliao.presenter.RegisterPresenter;
import com.dorlatra.banliao.presenter.LoginPresenterFactory;
import com.dorlatra.banliao.presenter.AccountPresenterFactory;
import com.dorlatra.banliao.presenter.RegisterPresenterFactory;
import com.dorlatra.banliao.presenter.MainActivityPresenter;
import com.dorlatra.banliao.presenter.MainActivityPresenterFactory;
import com.dorlatra.banliao.presenter.MatchPresenter;
import com.dorlatra.banliao.presenter.UserCenterPresenter;
import com.dorlatra.banliao.presenter.UserCenterPresenterFactory;
import com.dorlatra.banliao.presenter.MatchPresenter_Factory;
import com.dorlatra.banliao.presenter.MediaUploadPresenter;
import com.dorlatra.banliao.presenter.MediaUploadPresenterFactory;
import com.dorlatra.banliao.presenter.MyPointsFactory;
import com.dorlatra.banliao.presenter.MyPointsPresenter;
import com.dorlatra.banliao.presenter.MyStackFactory;
import com.dorlatra.banliao.presenter.MyStackPresenter;
import com.dorlatra.banliao.presenter.MyTrendsFactory;
import com.dorlatra.banliao.presenter.MyVideoFactory;
import com.dorlatra.banliao.presenter.MyVideoPresenter;
import com.dorlatra.banliao.presenter.MyWalletFactory;
import com.dorlatra.banliao.presenter.MyWalletPresenter;
import com.dorlatra.banliao.presenter.OpenVip2Factory;
import com.dorlatra.banliao.presenter.OpenVip2Presenter;
import com.dorlatra.banliao.presenter.OpenVipFactory;
import com.dorlatra.banliao.presenter.OpenVipPresenter;
import com.dorlatra.banliao.presenter.OtherUsersPresenter;
import com.dorlatra.banliao.presenter.OtherUsersPresenterFactory;
import com.dorlatra.banliao.presenter.ProfilePresenter;
import com.dorlatra.banliao.presenter.ProfileEditPresenter;
import com.dorlatra.banliao.presenter.ProfileEditPresenterFactory;
import com.dorlatra.banliao.presenter.ProfilePresenter_Factory;
import com.dorlatra.banliao.presenter.PublishPresenter;
import com.dorlatra.banliao.presenter.PublishPresenterFactory;
import com.dorlatra.banliao.presenter.RealNameAuthFactory;
import com.dorlatra.banliao.presenter.RealNameAuthPresenter;
import com.dorlatra.banliao.presenter.RechargePresenter;
import com.dorlatra.banliao.presenter.RechargePresenterFactory;
import com.dorlatra.banliao.presenter.ReportUserFactory;
import com.dorlatra.banliao.presenter.ReportUserPresenter;
import com.dorlatra.banliao.presenter.RoomListPresenter;
import com.dorlatra.banliao.presenter.RoomListPresenterFactory;
import com.dorlatra.banliao.presenter.SearchUserFactory;
import com.dorlatra.banliao.presenter.SearchUserPresenter;
import com.dorlatra.banliao.presenter.SelectLabelFactory;
import com.dorlatra.banliao.presenter.SelectLabelPresenter;
import com.dorlatra.banliao.presenter.SettingFactory;
import com.dorlatra.banliao.presenter.SettingPresenter;
import com.dorlatra.banliao.presenter.SimplePresenter;
import com.dorlatra.banliao.presenter.SimplePresenterFactory;
import com.dorlatra.banliao.presenter.SystemMsgFactory;
import com.dorlatra.banliao.presenter.SystemMsgPresenter;
import com.dorlatra.banliao.presenter.TaskCenterFactory;
import com.dorlatra.banliao.presenter.TaskCenterPresenter;
import com.dorlatra.banliao.presenter.TopicDetailFactory;
import com.dorlatra.banliao.presenter.TopicDetailPresenter;
import com.dorlatra.banliao.presenter.UpLoadIdNumFactory;
import com.dorlatra.banliao.presenter.UserInfoPresenter;
import com.dorlatra.banliao.presenter.AuthCenterPresenter;
import com.dorlatra.banliao.presenter.UserInfoPresenterFactory;
import com.dorlatra.banliao.presenter.MyLikePresenter;
import com.dorlatra.banliao.presenter.VisitorListPresenter;
import com.dorlatra.banliao.presenter.MyLikePresenterFactory;
import com.dorlatra.banliao.presenter.VisitorListPresenterFactory;
import com.dorlatra.banliao.presenter.UserOtherPresenter;
import com.dorlatra.banliao.presenter.FollowListPresenter;
import com.dorlatra.banliao.presenter.UserOtherPresenterFactory;
import com.dorlatra.banliao.presenter.FollowListPresenterFactory;
import com.dorlatra.banliao.presenter.VideoAuthPresenter;
import com.dorlatra.banliao.presenter.VideoAuthPresenterFactory;
import com.dorlatra.banliao.presenter.WithdrawPresenter;
import com.dorlatra.banliao.presenter.WithdrawPresenterFactory;

import javax.inject.Provider;

/**
 * Implements ActivityComponent with one provider or injector per field. The fields are not final,
 * but initialize, called once from the constructor, is the only place that assigns them. To add a
 * screen, add a field pair, add two assignments in initialize in provider-then-injector order, and
 * add an inject overload that forwards to the new injector.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * initialize wraps this in DoubleCheck. The first get creates the Activity through the module,
   * and every later get on the same component returns that same object. In this class only
   * getActivity reads it. No presenter provider or injector here is built from it.
   */
  private Provider<Activity> activityProvider;

  /**
   * Two injectors read this provider, the one for SpleahActivity and the one for OneLoginActivity.
   * Changing what it supplies changes what both screens receive.
   */
  private Provider<AccountPresenter> accountPresenterProvider;

  private MembersInjector<SpleahActivity> spleahActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginMobileActivity> loginMobileActivityMembersInjector;

  /**
   * Feeds only the MainActivity injector.
   */
  private Provider<MainActivityPresenter> mainActivityPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<SelectLabelPresenter> selectLabelPresenterProvider;

  private MembersInjector<SelectLabelActivity> selectLabelActivityMembersInjector;

  private Provider<ProfileEditPresenter> profileEditPresenterProvider;

  private MembersInjector<BasicDataActivity> basicDataActivityMembersInjector;

  /**
   * Despite the conditions wording in its name, this holds a UserInfoPresenter provider.
   * AcondtionsActivity's injector is built from it.
   */
  private Provider<UserInfoPresenter> conditionsPresenterProvider;

  private MembersInjector<AcondtionsActivity> acondtionsActivityMembersInjector;

  private Provider<PublishPresenter> publishPresenterProvider;

  private MembersInjector<SendDynActivity> sendDynActivityMembersInjector;

  private Provider<SystemMsgPresenter> systemMsgPresenterProvider;

  private MembersInjector<SystemMsgActivity> systemMsgActivityMembersInjector;

  /**
   * Serves VisitorsActivity. NewVisitorsActivity does not read it and gets
   * visitorListPresenterProvider instead, so the two visitor screens draw from separate providers.
   */
  private Provider<FollowListPresenter> followListPresenterProvider;

  private MembersInjector<VisitorsActivity> visitorsActivityMembersInjector;

  private Provider<DynamicMsgPresenter> dynamicMsgPresenterProvider;

  private MembersInjector<DynamicMsgActivity> dynamicMsgActivityMembersInjector;

  /**
   * Holds a UserOtherPresenter provider, which is read by the ChatMessageActivity injector.
   */
  private Provider<UserOtherPresenter> userOtherPresenterProvider;

  private MembersInjector<ChatMessageActivity> chatMessageActivityMembersInjector;

  /**
   * Holds a NoticePresenter provider for VideoCallActivity. Each of the three video-call screens
   * has its own provider type: notice, gift and call-chat.
   */
  private Provider<NoticePresenter> noticePresenterProvider;

  private MembersInjector<VideoCallActivity> videoCallActivityMembersInjector;

  private Provider<GiftPresenter> giftPresenterProvider;

  private MembersInjector<VideoInviteCallActivity> videoInviteCallActivityMembersInjector;

  private Provider<CallChatPresenter> callChatPresenterProvider;

  private MembersInjector<VideoChatActivity> videoChatActivityMembersInjector;

  private Provider<AuthCenterPresenter> authCenterPresenterProvider;

  private MembersInjector<AuthCenterActivity> authCenterActivityMembersInjector;

  private Provider<RealNameAuthPresenter> realNameAuthPresenterProvider;

  private MembersInjector<RealNameAuthActivity> realNameAuthActivityMembersInjector;

  /**
   * The IdNumPresenter provider for UpLoadIdNumActivity. NewUpLoadIdNumActivity uses
   * idCardPresenterProvider instead, so the old and new id upload screens do not share a presenter
   * source.
   */
  private Provider<IdNumPresenter> idNumPresenterProvider;

  private MembersInjector<UpLoadIdNumActivity> upLoadIdNumActivityMembersInjector;

  /**
   * Serves VideoAuthActivity only. NewVideoAuthActivity is wired to authPresenterProvider instead.
   */
  private Provider<VideoAuthPresenter> videoAuthPresenterProvider;

  private MembersInjector<VideoAuthActivity> videoAuthActivityMembersInjector;

  /**
   * Read by two injectors: first for OpenVipActivity, then again near the end of initialize for
   * VipActivity. OpenVipActivity2 has a separate openVip2PresenterProvider.
   */
  private Provider<OpenVipPresenter> openVipPresenterProvider;

  private MembersInjector<OpenVipActivity> openVipActivityMembersInjector;

  /**
   * Holds a RechargePresenter provider, which is what BuyRoseActivity's injector is built from.
   */
  private Provider<RechargePresenter> rechargePresenterProvider;

  private MembersInjector<BuyRoseActivity> buyRoseActivityMembersInjector;

  private Provider<MediaUploadPresenter> mediaUploadPresenterProvider;

  private MembersInjector<MyPhotoActivity> myPhotoActivityMembersInjector;

  private Provider<ReportUserPresenter> reportUserPresenterProvider;

  private MembersInjector<ReportUserActivity> reportUserActivityMembersInjector;

  private Provider<MyWalletPresenter> myWalletPresenterProvider;

  /**
   * The activity type is spelled MyWalletActvity in this class and its imports. The injector that
   * fills it comes from MyWalletActivityInjector, and the names are used exactly as declared.
   */
  private MembersInjector<MyWalletActvity> myWalletActvityMembersInjector;

  /**
   * The BankPresenter provider, read only by the CashWithActivity injector.
   */
  private Provider<BankPresenter> bankPresenterProvider;

  private MembersInjector<CashWithActivity> cashWithActivityMembersInjector;

  private Provider<MyLikePresenter> myLikePresenterProvider;

  private MembersInjector<MyLikeActivity> myLikeActivityMembersInjector;

  /**
   * The IncomePresenter provider from the presenter package, for IncomeActivity. It is separate
   * from incomePresenterImplProvider, which has a different type and serves MyCradBagActivity.
   */
  private Provider<IncomePresenter> incomePresenterProvider;

  private MembersInjector<IncomeActivity> incomeActivityMembersInjector;

  private Provider<WithdrawPresenter> withdrawPresenterProvider;

  private MembersInjector<WithdrawActivity> withdrawActivityMembersInjector;

  private Provider<DynamicDetailsPresenter> dynamicDetailsPresenterProvider;

  private MembersInjector<DynamicDetailsActivity> dynamicDetailsActivityMembersInjector;

  private Provider<CommentPresenter> commentPresenterProvider;

  private MembersInjector<CommentDetailsActivity> commentDetailsActivityMembersInjector;

  private Provider<FeedBackPresenter> feedBackPresenterProvider;

  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  /**
   * The ChargePricePresenter provider, behind CallSettingActivity.
   */
  private Provider<ChargePricePresenter> chargePricePresenterProvider;

  private MembersInjector<CallSettingActivity> callSettingActivityMembersInjector;

  /**
   * The OtherUsersPresenter provider, used for BlackListActivity.
   */
  private Provider<OtherUsersPresenter> otherUsersPresenterProvider;

  private MembersInjector<BlackListActivity> blackListActivityMembersInjector;

  private Provider<MyTrendsPresenter> myTrendsPresenterProvider;

  private MembersInjector<MyTrendsActivity> myTrendsActivityMembersInjector;

  /**
   * The EventPresenter provider, wired to LinkedLoginActivity.
   */
  private Provider<EventPresenter> eventPresenterProvider;

  private MembersInjector<LinkedLoginActivity> linkedLoginActivityMembersInjector;

  /**
   * The SimplePresenter provider, wired to ApplyMatchActivity.
   */
  private Provider<SimplePresenter> simplePresenterProvider;

  private MembersInjector<ApplyMatchActivity> applyMatchActivityMembersInjector;

  /**
   * The RoomListPresenter provider, wired to BlindEndActivity.
   */
  private Provider<RoomListPresenter> roomListPresenterProvider;

  private MembersInjector<BlindEndActivity> blindEndActivityMembersInjector;

  private Provider<TaskCenterPresenter> taskCenterPresenterProvider;

  private MembersInjector<TaskCenterActivity> taskCenterActivityMembersInjector;

  private Provider<OpenVip2Presenter> openVip2PresenterProvider;

  private MembersInjector<OpenVipActivity2> openVipActivity2MembersInjector;

  /**
   * Read by two injectors: NewAddInfoActivity's, and later AddInfoActivity's. Both screens take
   * their presenter from this one provider.
   */
  private Provider<AddInfoPresenter> addInfoPresenterProvider;

  private MembersInjector<NewAddInfoActivity> newAddInfoActivityMembersInjector;

  /**
   * The IdCardPresenter provider for NewUpLoadIdNumActivity, unrelated to idNumPresenterProvider.
   */
  private Provider<IdCardPresenter> idCardPresenterProvider;

  private MembersInjector<NewUpLoadIdNumActivity> newUpLoadIdNumActivityMembersInjector;

  /**
   * The AuthPresenter provider for NewVideoAuthActivity. It is distinct from both
   * videoAuthPresenterProvider and authCenterPresenterProvider.
   */
  private Provider<AuthPresenter> authPresenterProvider;

  private MembersInjector<NewVideoAuthActivity> newVideoAuthActivityMembersInjector;

  private Provider<TopicDetailPresenter> topicDetailPresenterProvider;

  private MembersInjector<TopicDateilActivity> topicDateilActivityMembersInjector;

  private Provider<AllTopicPresenter> allTopicPresenterProvider;

  private MembersInjector<AllTopicActivity> allTopicActivityMembersInjector;

  /**
   * The AuthStatusPresenter provider. Its only reader is the YouthModelActivity injector.
   */
  private Provider<AuthStatusPresenter> authStatusPresenterProvider;

  private MembersInjector<YouthModelActivity> youthModelActivityMembersInjector;

  private Provider<VisitorListPresenter> visitorListPresenterProvider;

  private MembersInjector<NewVisitorsActivity> newVisitorsActivityMembersInjector;

  /**
   * Has no presenter provider of its own. It is fed from myLikePresenterProvider.
   */
  private MembersInjector<NewMyLikeActivity> newMyLikeActivityMembersInjector;

  private Provider<MyStackPresenter> myStackPresenterProvider;

  private MembersInjector<MyStackActivity> myStackActivityMembersInjector;

  private Provider<LookingForFatePresenter> lookingForFatePresenterProvider;

  private MembersInjector<LookingForFateActivity> lookingForFateActivityMembersInjector;

  private Provider<MatchPresenter> matchPresenterProvider;

  private MembersInjector<MatchingActivity> matchingActivityMembersInjector;

  private Provider<UserCenterPresenter> userCenterPresenterProvider;

  private MembersInjector<UserCenterActivity> userCenterActivityMembersInjector;

  /**
   * Its type comes from the contract package, not the presenter package, and it feeds
   * MyCradBagActivity.
   */
  private Provider<IncomePresenterImpl> incomePresenterImplProvider;

  private MembersInjector<MyCradBagActivity> myCradBagActivityMembersInjector;

  private Provider<MyPointsPresenter> myPointsPresenterProvider;

  private MembersInjector<MyPointsActivity> myPointsActivityMembersInjector;

  /**
   * Shared by MyInfoActivity's injector and NewMyInfoActivity's injector, so both profile screens
   * take their presenter from this provider.
   */
  private Provider<EditProfilePresenter> editProfilePresenterProvider;

  private MembersInjector<MyInfoActivity> myInfoActivityMembersInjector;

  private Provider<MyVideoPresenter> myVideoPresenterProvider;

  private MembersInjector<MyVideoActivity> myVideoActivityMembersInjector;

  /**
   * Has no presenter provider of its own. It is fed from accountPresenterProvider.
   */
  private MembersInjector<OneLoginActivity> oneLoginActivityMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;

  /**
   * Has no presenter provider of its own. It is fed from editProfilePresenterProvider.
   */
  private MembersInjector<NewMyInfoActivity> newMyInfoActivityMembersInjector;

  /**
   * Has no presenter provider of its own. It is fed from addInfoPresenterProvider.
   */
  private MembersInjector<AddInfoActivity> addInfoActivityMembersInjector;

  /**
   * Has no presenter provider of its own. It is fed from openVipPresenterProvider.
   */
  private MembersInjector<VipActivity> vipActivityMembersInjector;

  /**
   * The ProfilePresenter provider. Only WallActivity's injector reads it.
   */
  private Provider<ProfilePresenter> profilePresenterProvider;

  private MembersInjector<WallActivity> wallActivityMembersInjector;

  private Provider<SearchUserPresenter> searchUserPresenterProvider;

  private MembersInjector<SearchUserActivity> searchUserActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * module and the app component are set. The assert runs only when the JVM has assertions enabled, so it cannot be
   * relied on as a null check.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    // Every field is null until this call completes. Because the constructor is the only caller
    // and makes no other call, no caller can reach a half-wired component.
    initialize(builder);
  }

  /**
   * Returns a new, empty builder on each call. Both appComponent and activityModule must be set on it
   * before build, or build throws.
   */
  public static Builder builder() {
    // Builder's constructor is private, so this method is the only way to obtain one from outside.
    return new Builder();
  }

  /**
   * Assigns each presenter provider before the injector that takes it, because create receives the
   * field's value at that moment, and a field not yet assigned is still null. No get call appears
   * here, so wiring asks for no presenter and no Activity. Of the Builder's values, initialize
   * reads only activityModule.
   */
  private void initialize(final Builder builder) {
    // scoped provider of the module's Activity
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityProvideFactory.create(builder.activityModule));
    // MembersInjectors.noOp() gives an injector whose injectMembers does nothing, so the presenter
    // produced through this factory gets no field injection after it is built. Every presenter
    // provider in this method is set up with such a no-op injector for its own type.
    this.accountPresenterProvider = AccountPresenterFactory.create(MembersInjectors.<AccountPresenter>noOp());
    // The injector keeps the provider object it was handed here. Reassigning
    // accountPresenterProvider later in this method would not reach this injector.
    this.spleahActivityMembersInjector = SpleahActivityInjector.create(accountPresenterProvider);
    this.loginPresenterProvider = LoginPresenterFactory.create(MembersInjectors.<LoginPresenter>noOp());
    this.loginMobileActivityMembersInjector = LoginMobileActivityMembersInjector.create(loginPresenterProvider);
    this.mainActivityPresenterProvider = MainActivityPresenterFactory.create(MembersInjectors.<MainActivityPresenter>noOp());
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainActivityPresenterProvider);
    this.selectLabelPresenterProvider = SelectLabelFactory.create(MembersInjectors.<SelectLabelPresenter>noOp());
    this.selectLabelActivityMembersInjector = SelectLabelActivityInjector.create(selectLabelPresenterProvider);
    this.profileEditPresenterProvider = ProfileEditPresenterFactory.create(MembersInjectors.<ProfileEditPresenter>noOp());
    this.basicDataActivityMembersInjector = BasicDataActivityMembersInjector.create(profileEditPresenterProvider);
    // The factory named UserInfoPresenterFactory fills the field named
    // conditionsPresenterProvider. The next line hands it to AcondtionsActivity.
    this.conditionsPresenterProvider = UserInfoPresenterFactory.create(MembersInjectors.<UserInfoPresenter>noOp());
    this.acondtionsActivityMembersInjector = AcondtionsActivity_MembersInjector.create(conditionsPresenterProvider);
    this.publishPresenterProvider = PublishPresenterFactory.create(MembersInjectors.<PublishPresenter>noOp());
    this.sendDynActivityMembersInjector = SendDynActivityInjector.create(publishPresenterProvider);
    this.systemMsgPresenterProvider = SystemMsgFactory.create(MembersInjectors.<SystemMsgPresenter>noOp());
    this.systemMsgActivityMembersInjector = SystemMsgActivityInjector.create(systemMsgPresenterProvider);
    // The FollowListPresenter provider goes to VisitorsActivity's injector on the next line.
    this.followListPresenterProvider = FollowListPresenterFactory.create(MembersInjectors.<FollowListPresenter>noOp());
    this.visitorsActivityMembersInjector = VisitorsActivityInjector.create(followListPresenterProvider);
    this.dynamicMsgPresenterProvider = DynamicMsgFactory.create(MembersInjectors.<DynamicMsgPresenter>noOp());
    this.dynamicMsgActivityMembersInjector = DynamicMsgActivityMembersInjector.create(dynamicMsgPresenterProvider);
    this.userOtherPresenterProvider = UserOtherPresenterFactory.create(MembersInjectors.<UserOtherPresenter>noOp());
    this.chatMessageActivityMembersInjector = ChatMessageActivityMembersInjector.create(userOtherPresenterProvider);
    this.noticePresenterProvider = NoticePresenterFactory.create(MembersInjectors.<NoticePresenter>noOp());
    this.videoCallActivityMembersInjector = VideoCallActivityInjector.create(noticePresenterProvider);
    this.giftPresenterProvider = GiftPresenterFactory.create(MembersInjectors.<GiftPresenter>noOp());
    this.videoInviteCallActivityMembersInjector = VideoInviteCallActivityInjector.create(giftPresenterProvider);
    this.callChatPresenterProvider = CallChatPresenterFactory.create(MembersInjectors.<CallChatPresenter>noOp());
    this.videoChatActivityMembersInjector = VideoChatActivityInjector.create(callChatPresenterProvider);
    this.authCenterPresenterProvider = AuthCenterPresenterFactory.create(MembersInjectors.<AuthCenterPresenter>noOp());
    this.authCenterActivityMembersInjector = AuthCenterActivityInjector.create(authCenterPresenterProvider);
    this.realNameAuthPresenterProvider = RealNameAuthFactory.create(MembersInjectors.<RealNameAuthPresenter>noOp());
    this.realNameAuthActivityMembersInjector = RealNameAuthActivityInjector.create(realNameAuthPresenterProvider);
    this.idNumPresenterProvider = UpLoadIdNumFactory.create(MembersInjectors.<IdNumPresenter>noOp());
    this.upLoadIdNumActivityMembersInjector = UpLoadIdNumActivityInjector.create(idNumPresenterProvider);
    this.videoAuthPresenterProvider = VideoAuthPresenterFactory.create(MembersInjectors.<VideoAuthPresenter>noOp());
    this.videoAuthActivityMembersInjector = VideoAuthActivityInjector.create(videoAuthPresenterProvider);
    // Assigned here for OpenVipActivity. VipActivityInjector reads this same field much later, so
    // this line must stay above that one.
    this.openVipPresenterProvider = OpenVipFactory.create(MembersInjectors.<OpenVipPresenter>noOp());
    this.openVipActivityMembersInjector = OpenVipActivityInjector.create(openVipPresenterProvider);
    this.rechargePresenterProvider = RechargePresenterFactory.create(MembersInjectors.<RechargePresenter>noOp());
    this.buyRoseActivityMembersInjector = BuyRoseActivityMembersInjector.create(rechargePresenterProvider);
    this.mediaUploadPresenterProvider = MediaUploadPresenterFactory.create(MembersInjectors.<MediaUploadPresenter>noOp());
    this.myPhotoActivityMembersInjector = MyPhotoActivityMembersInjector.create(mediaUploadPresenterProvider);
    this.reportUserPresenterProvider = ReportUserFactory.create(MembersInjectors.<ReportUserPresenter>noOp());
    this.reportUserActivityMembersInjector = ReportUserActivityInjector.create(reportUserPresenterProvider);
    this.myWalletPresenterProvider = MyWalletFactory.create(MembersInjectors.<MyWalletPresenter>noOp());
    this.myWalletActvityMembersInjector = MyWalletActivityInjector.create(myWalletPresenterProvider);
    this.bankPresenterProvider = BankPresenterFactory.create(MembersInjectors.<BankPresenter>noOp());
    this.cashWithActivityMembersInjector = CashWithActivityMembersInjector.create(bankPresenterProvider);
    this.myLikePresenterProvider = MyLikePresenterFactory.create(MembersInjectors.<MyLikePresenter>noOp());
    this.myLikeActivityMembersInjector = MyLikeActivityMembersInjector.create(myLikePresenterProvider);
    // Spelled with its full package because the simple name IncomePresenterFactory is already
    // imported from the contract package. This line uses the presenter package's factory and
    // yields an IncomePresenter provider.
    this.incomePresenterProvider = com.dorlatra.banliao.presenter.IncomePresenterFactory.create(MembersInjectors.<IncomePresenter>noOp());
    this.incomeActivityMembersInjector = IncomeActivityMembersInjector.create(incomePresenterProvider);
    this.withdrawPresenterProvider = WithdrawPresenterFactory.create(MembersInjectors.<WithdrawPresenter>noOp());
    this.withdrawActivityMembersInjector = WithdrawActivityInjector.create(withdrawPresenterProvider);
    this.dynamicDetailsPresenterProvider = DynamicDetailsPresenterFactory.create(MembersInjectors.<DynamicDetailsPresenter>noOp());
    this.dynamicDetailsActivityMembersInjector = DynamicDetailsActivityMembersInjector.create(dynamicDetailsPresenterProvider);
    this.commentPresenterProvider = CommentPresenterFactory.create(MembersInjectors.<CommentPresenter>noOp());
    this.commentDetailsActivityMembersInjector = CommentDetailsActivityMembersInjector.create(commentPresenterProvider);
    this.feedBackPresenterProvider = FeedBackFactory.create(MembersInjectors.<FeedBackPresenter>noOp());
    this.feedBackActivityMembersInjector = FeedBackActivityMembersInjector.create(feedBackPresenterProvider);
    this.settingPresenterProvider = SettingFactory.create(MembersInjectors.<SettingPresenter>noOp());
    this.settingActivityMembersInjector = SettingActivityInjector.create(settingPresenterProvider);
    this.chargePricePresenterProvider = ChargePricePresenterFactory.create(MembersInjectors.<ChargePricePresenter>noOp());
    this.callSettingActivityMembersInjector = CallSettingActivityMembersInjector.create(chargePricePresenterProvider);
    this.otherUsersPresenterProvider = OtherUsersPresenterFactory.create(MembersInjectors.<OtherUsersPresenter>noOp());
    this.blackListActivityMembersInjector = BlackListActivityMembersInjector.create(otherUsersPresenterProvider);
    this.myTrendsPresenterProvider = MyTrendsFactory.create(MembersInjectors.<MyTrendsPresenter>noOp());
    this.myTrendsActivityMembersInjector = MyTrendsActivity_MembersInjector.create(myTrendsPresenterProvider);
    this.eventPresenterProvider = EventPresenterFactory.create(MembersInjectors.<EventPresenter>noOp());
    this.linkedLoginActivityMembersInjector = LinkedLoginActivityMembersInjector.create(eventPresenterProvider);
    this.simplePresenterProvider = SimplePresenterFactory.create(MembersInjectors.<SimplePresenter>noOp());
    this.applyMatchActivityMembersInjector = ApplyMatchActivityInjector.create(simplePresenterProvider);
    this.roomListPresenterProvider = RoomListPresenterFactory.create(MembersInjectors.<RoomListPresenter>noOp());
    this.blindEndActivityMembersInjector = BlindEndActivityMembersInjector.create(roomListPresenterProvider);
    this.taskCenterPresenterProvider = TaskCenterFactory.create(MembersInjectors.<TaskCenterPresenter>noOp());
    this.taskCenterActivityMembersInjector = TaskCenterActivityInjector.create(taskCenterPresenterProvider);
    this.openVip2PresenterProvider = OpenVip2Factory.create(MembersInjectors.<OpenVip2Presenter>noOp());
    this.openVipActivity2MembersInjector = OpenVipActivity2Injector.create(openVip2PresenterProvider);
    // Also read further down by AddInfoActivityInjector. Moving that line above this assignment
    // would create an injector with a null provider.
    this.addInfoPresenterProvider = AddInfoFactory.create(MembersInjectors.<AddInfoPresenter>noOp());
    this.newAddInfoActivityMembersInjector = NewAddInfoActivityInjector.create(addInfoPresenterProvider);
    // IdCardPresenter backs NewUpLoadIdNumActivity, while the older UpLoadIdNumActivity pair above
    // uses IdNumPresenter through UpLoadIdNumFactory.
    this.idCardPresenterProvider = IdCardPresenterFactory.create(MembersInjectors.<IdCardPresenter>noOp());
    this.newUpLoadIdNumActivityMembersInjector = NewUpLoadIdNumActivityInjector.create(idCardPresenterProvider);
    // AuthPresenterFactory, not AuthCenterPresenterFactory, supplies NewVideoAuthActivity. The two
    // factories are wired to different screens.
    this.authPresenterProvider = AuthPresenterFactory.create(MembersInjectors.<AuthPresenter>noOp());
    this.newVideoAuthActivityMembersInjector = NewVideoAuthActivityInjector.create(authPresenterProvider);
    this.topicDetailPresenterProvider = TopicDetailFactory.create(MembersInjectors.<TopicDetailPresenter>noOp());
    this.topicDateilActivityMembersInjector = TopicDateilActivityInjector.create(topicDetailPresenterProvider);
    this.allTopicPresenterProvider = AllTopicPresenterFactory.create(MembersInjectors.<AllTopicPresenter>noOp());
    this.allTopicActivityMembersInjector = AllTopicActivityInjector.create(allTopicPresenterProvider);
    // The AuthStatusPresenter provider is read only by YouthModelActivity's injector on the next
    // line.
    this.authStatusPresenterProvider = AuthStatusPresenterFactory.create(MembersInjectors.<AuthStatusPresenter>noOp());
    this.youthModelActivityMembersInjector = YouthModelActivityInjector.create(authStatusPresenterProvider);
    this.visitorListPresenterProvider = VisitorListPresenterFactory.create(MembersInjectors.<VisitorListPresenter>noOp());
    this.newVisitorsActivityMembersInjector = NewVisitorsActivityInjector.create(visitorListPresenterProvider);
    // Reuses myLikePresenterProvider, which was assigned for MyLikeActivity, so both like
    // screens draw their presenter from one provider. This line must stay below that assignment,
    // or the injector is created with a null provider.
    this.newMyLikeActivityMembersInjector = NewMyLikeActivityInjector.create(myLikePresenterProvider);
    this.myStackPresenterProvider = MyStackFactory.create(MembersInjectors.<MyStackPresenter>noOp());
    this.myStackActivityMembersInjector = MyStackActivity_MembersInjector.create(myStackPresenterProvider);
    this.lookingForFatePresenterProvider = LookingForFateFactory.create(MembersInjectors.<LookingForFatePresenter>noOp());
    this.lookingForFateActivityMembersInjector = LookingForFateActivityMembersInjector.create(lookingForFatePresenterProvider);
    this.matchPresenterProvider = MatchPresenter_Factory.create(MembersInjectors.<MatchPresenter>noOp());
    this.matchingActivityMembersInjector = MatchingActivityMembersInjector.create(matchPresenterProvider);
    this.userCenterPresenterProvider = UserCenterPresenterFactory.create(MembersInjectors.<UserCenterPresenter>noOp());
    this.userCenterActivityMembersInjector = UserCenterActivityInjector.create(userCenterPresenterProvider);
    // Here IncomePresenterFactory is the contract-package import, so the provider supplies
    // IncomePresenterImpl, not the IncomePresenter built at the earlier income lines. The injector
    // class is spelled MyCardBag, while the activity and field keep MyCrad.
    this.incomePresenterImplProvider = IncomePresenterFactory.create(MembersInjectors.<IncomePresenterImpl>noOp());
    this.myCradBagActivityMembersInjector = MyCardBagActivityMembersInjector.create(incomePresenterImplProvider);
    this.myPointsPresenterProvider = MyPointsFactory.create(MembersInjectors.<MyPointsPresenter>noOp());
    this.myPointsActivityMembersInjector = MyPointsActivity_MembersInjector.create(myPointsPresenterProvider);
    // Assigned for MyInfoActivity and read again a few lines below for NewMyInfoActivity, so this
    // line has to come first.
    this.editProfilePresenterProvider = EditProfilePresenterFactory.create(MembersInjectors.<EditProfilePresenter>noOp());
    this.myInfoActivityMembersInjector = MyInfoActivityMembersInjector.create(editProfilePresenterProvider);
    this.myVideoPresenterProvider = MyVideoFactory.create(MembersInjectors.<MyVideoPresenter>noOp());
    this.myVideoActivityMembersInjector = MyVideoActivityInjector.create(myVideoPresenterProvider);
    // OneLoginActivity shares accountPresenterProvider with SpleahActivity. That provider is
    // assigned near the top of this method, and this line depends on that earlier step.
    this.oneLoginActivityMembersInjector = OneLoginActivityInjector.create(accountPresenterProvider);
    this.registerPresenterProvider = RegisterPresenterFactory.create(MembersInjectors.<RegisterPresenter>noOp());
    // The RegisterPresenter provider goes only to BindPhoneActivity.
    this.bindPhoneActivityMembersInjector = BindPhoneActivityMembersInjector.create(registerPresenterProvider);
    // NewMyInfoActivity reads the provider assigned for MyInfoActivity above it, so both
    // profile-info screens get their presenter from one provider.
    this.newMyInfoActivityMembersInjector = NewMyInfoActivityInjector.create(editProfilePresenterProvider);
    // AddInfoActivity reuses addInfoPresenterProvider, which was assigned for NewAddInfoActivity
    // earlier in this method.
    this.addInfoActivityMembersInjector = AddInfoActivityInjector.create(addInfoPresenterProvider);
    // VipActivity reuses openVipPresenterProvider from the OpenVipActivity pair, not
    // openVip2PresenterProvider.
    this.vipActivityMembersInjector = VipActivityInjector.create(openVipPresenterProvider);
    this.profilePresenterProvider = ProfilePresenter_Factory.create(MembersInjectors.<ProfilePresenter>noOp());
    // WallActivity is the only screen wired to the ProfilePresenter provider built just above.
    this.wallActivityMembersInjector = WallActivityInjector.create(profilePresenterProvider);
    this.searchUserPresenterProvider = SearchUserFactory.create(MembersInjectors.<SearchUserPresenter>noOp());
    // This is the last pair, and no earlier line reads searchUserPresenterProvider. Its position
    // only matters relative to the line above.
    this.searchUserActivityMembersInjector = SearchUserActivityInjector.create(searchUserPresenterProvider);
  }

  /**
   * Delegates to the DoubleCheck-wrapped provider. Calling it twice on one component returns the
   * identical Activity both times. Each component built by build has its own wrapper and caches
   * separately.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Each inject overload forwards to the injector that initialize made for exactly that activity
   * type. Java chooses the overload from the argument's static type, so an activity passed through
   * a variable of a parent type reaches the parent type's overload, if one exists.
   */
  @Override
  public void inject(SpleahActivity activity) {
    spleahActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginMobileActivity activity) {
    loginMobileActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MainActivity's injector was built from mainActivityPresenterProvider.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectLabelActivity activity) {
    selectLabelActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BasicDataActivity activity) {
    basicDataActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The injector used here was built from the UserInfoPresenter provider held in
   * conditionsPresenterProvider.
   */
  @Override
  public void inject(AcondtionsActivity activity) {
    acondtionsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SendDynActivity activity) {
    sendDynActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SystemMsgActivity activity) {
    systemMsgActivityMembersInjector.injectMembers(activity);
  }

  /**
   * VisitorsActivity's injector was built from followListPresenterProvider, not from
   * visitorListPresenterProvider, which serves NewVisitorsActivity.
   */
  @Override
  public void inject(VisitorsActivity activity) {
    visitorsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DynamicMsgActivity activity) {
    dynamicMsgActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ChatMessageActivity's injector was built from the UserOtherPresenter provider.
   */
  @Override
  public void inject(ChatMessageActivity activity) {
    chatMessageActivityMembersInjector.injectMembers(activity);
  }

  /**
   * VideoCallActivity's injector was built from the NoticePresenter provider.
   */
  @Override
  public void inject(VideoCallActivity activity) {
    videoCallActivityMembersInjector.injectMembers(activity);
  }

  /**
   * VideoInviteCallActivity's injector was built from the GiftPresenter provider.
   */
  @Override
  public void inject(VideoInviteCallActivity activity) {
    videoInviteCallActivityMembersInjector.injectMembers(activity);
  }

  /**
   * VideoChatActivity's injector was built from the CallChatPresenter provider.
   */
  @Override
  public void inject(VideoChatActivity activity) {
    videoChatActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthCenterActivity activity) {
    authCenterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RealNameAuthActivity activity) {
    realNameAuthActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UpLoadIdNumActivity activity) {
    upLoadIdNumActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoAuthActivity activity) {
    videoAuthActivityMembersInjector.injectMembers(activity);
  }

  /**
   * OpenVipActivity and VipActivity both have injectors built from openVipPresenterProvider, so
   * they share a presenter source.
   */
  @Override
  public void inject(OpenVipActivity activity) {
    openVipActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BuyRoseActivity's injector was built from the RechargePresenter provider.
   */
  @Override
  public void inject(BuyRoseActivity activity) {
    buyRoseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyPhotoActivity activity) {
    myPhotoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReportUserActivity activity) {
    reportUserActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The parameter is named actvity, matching the MyWalletActvity spelling. The names are used as
   * they stand.
   */
  @Override
  public void inject(MyWalletActvity actvity) {
    myWalletActvityMembersInjector.injectMembers(actvity);
  }

  /**
   * CashWithActivity's injector was built from the BankPresenter provider.
   */
  @Override
  public void inject(CashWithActivity activity) {
    cashWithActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MyLikeActivity and NewMyLikeActivity both have injectors built over myLikePresenterProvider.
   */
  @Override
  public void inject(MyLikeActivity activity) {
    myLikeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * IncomeActivity's injector was built from the presenter-package IncomePresenter provider, not
   * the contract-package IncomePresenterImpl.
   */
  @Override
  public void inject(IncomeActivity activity) {
    incomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WithdrawActivity activity) {
    withdrawActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DynamicDetailsActivity activity) {
    dynamicDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CommentDetailsActivity activity) {
    commentDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    feedBackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  /**
   * CallSettingActivity's injector was built from the ChargePricePresenter provider.
   */
  @Override
  public void inject(CallSettingActivity activity) {
    callSettingActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BlackListActivity's injector was built from the OtherUsersPresenter provider.
   */
  @Override
  public void inject(BlackListActivity activity) {
    blackListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyTrendsActivity activity) {
    myTrendsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * LinkedLoginActivity's injector was built from the EventPresenter provider.
   */
  @Override
  public void inject(LinkedLoginActivity activity) {
    linkedLoginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ApplyMatchActivity's injector was built from the SimplePresenter provider.
   */
  @Override
  public void inject(ApplyMatchActivity activity) {
    applyMatchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BlindEndActivity's injector was built from the RoomListPresenter provider.
   */
  @Override
  public void inject(BlindEndActivity activity) {
    blindEndActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TaskCenterActivity activity) {
    taskCenterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OpenVipActivity2 activity) {
    openVipActivity2MembersInjector.injectMembers(activity);
  }

  /**
   * NewAddInfoActivity's injector shares addInfoPresenterProvider with AddInfoActivity's injector.
   */
  @Override
  public void inject(NewAddInfoActivity activity) {
    newAddInfoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * NewUpLoadIdNumActivity's injector was built from the IdCardPresenter provider.
   */
  @Override
  public void inject(NewUpLoadIdNumActivity activity) {
    newUpLoadIdNumActivityMembersInjector.injectMembers(activity);
  }

  /**
   * NewVideoAuthActivity's injector was built from the AuthPresenter provider.
   */
  @Override
  public void inject(NewVideoAuthActivity activity) {
    newVideoAuthActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TopicDateilActivity activity) {
    topicDateilActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AllTopicActivity activity) {
    allTopicActivityMembersInjector.injectMembers(activity);
  }

  /**
   * YouthModelActivity's injector was built from the AuthStatusPresenter provider.
   */
  @Override
  public void inject(YouthModelActivity activity) {
    youthModelActivityMembersInjector.injectMembers(activity);
  }

  /**
   * NewVisitorsActivity's injector was built from the VisitorListPresenter provider.
   */
  @Override
  public void inject(NewVisitorsActivity activity) {
    newVisitorsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewMyLikeActivity activity) {
    newMyLikeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyStackActivity activity) {
    myStackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LookingForFateActivity activity) {
    lookingForFateActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MatchingActivity's injector was built from the MatchPresenter provider.
   */
  @Override
  public void inject(MatchingActivity activity) {
    matchingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserCenterActivity activity) {
    userCenterActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MyCradBagActivity's injector was built from incomePresenterImplProvider, whose type comes from
   * the contract package.
   */
  @Override
  public void inject(MyCradBagActivity activity) {
    myCradBagActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyPointsActivity activity) {
    myPointsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MyInfoActivity and NewMyInfoActivity both have injectors built over
   * editProfilePresenterProvider.
   */
  @Override
  public void inject(MyInfoActivity activity) {
    myInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyVideoActivity activity) {
    myVideoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OneLoginActivity activity) {
    oneLoginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BindPhoneActivity's injector was built from the RegisterPresenter provider.
   */
  @Override
  public void inject(BindPhoneActivity activity) {
    bindPhoneActivityMembersInjector.injectMembers(activity);
  }

  /**
   * NewMyInfoActivity's injector has no provider of its own and reads
   * editProfilePresenterProvider.
   */
  @Override
  public void inject(NewMyInfoActivity activity) {
    newMyInfoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddInfoActivity's injector has no provider of its own and reads addInfoPresenterProvider.
   */
  @Override
  public void inject(AddInfoActivity activity) {
    addInfoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * VipActivity's injector has no provider of its own and reads openVipPresenterProvider.
   */
  @Override
  public void inject(VipActivity activity) {
    vipActivityMembersInjector.injectMembers(activity);
  }

  /**
   * WallActivity's injector was built from the ProfilePresenter provider.
   */
  @Override
  public void inject(WallActivity activity) {
    wallActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SearchUserActivity's injector was built from the SearchUserPresenter provider, the last pair
   * made in initialize.
   */
  @Override
  public void inject(SearchUserActivity activity) {
    searchUserActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the module and the app component before a component can exist, so a missing module fails at build time
   * instead of partway through wiring. build does not reset the builder. Calling it again yields a
   * second, independent component with its own providers and injectors over the same modules.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule is called. build refuses to continue while it is null, and
     * initialize passes it to ActivityProvideFactory.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until appComponent is called, and build rejects a builder that leaves it null.
     */
    private AppComponent appComponent;

    /**
     * Private, so builders come only from DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing part. activityModule is checked first,
     * so when both are missing only ActivityModule is reported.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself so the constructor can read its fields. initialize passes the
      // module reference at that moment, so setting a different module on this builder after build
      // returns does not change the component already built.
      return new DaggerActivityComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException for a null argument, so a null
     * module fails here rather than at build. A second call replaces the stored module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      // Returns the same builder so calls can be chained, for example
      // builder().activityModule(m).appComponent(c).build().
      return this;
    }

    /**
     * Same null rule as activityModule: the component must be non-null here and is required again
     * by build. A second call replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      // Returns the same builder, so this setter can be chained with activityModule in either
      // order before build.
      return this;
    }
  }
}
