/*
 * Implements FragmentComponent with explicit provider and injector fields. The Builder collects a
 * FragmentModule and an AppComponent, build() rejects either one missing, and the private
 * constructor calls initialize once. initialize makes a memoized Activity provider from the module
 * and then, pair by pair, a presenter provider and the members injector created from it. Each
 * inject method only forwards its fragment to the matching prebuilt injector, and getActivity
 * reads the memoized provider. All wiring is fixed at construction, and two injectors reuse
 * providers built for other fragments rather than having their own.
 */
package com.dorlatra.banliao.component;

import android.app.Activity;

import com.dorlatra.banliao.di.module.FragmentModule;
import com.dorlatra.banliao.di.module.FragmentProvideFactory;
import com.dorlatra.banliao.fragment.AnchorRankFragment;
import com.dorlatra.banliao.fragment.AnchorRankFragment_MembersInjector;
import com.dorlatra.banliao.fragment.BlindDateFragment;
import com.dorlatra.banliao.fragment.BlindDateFragment_MembersInjector;
import com.dorlatra.banliao.fragment.DailyTasksFragment;
import com.dorlatra.banliao.fragment.DailyTasksFragmentMembersInjector;
import com.dorlatra.banliao.fragment.DynamicFragment;
import com.dorlatra.banliao.fragment.DynamicFragmentMembersInjector;
import com.dorlatra.banliao.fragment.FriendDynFragment;
import com.dorlatra.banliao.fragment.FriendDynFragmentMembersInjector;
import com.dorlatra.banliao.fragment.LikeFragment;
import com.dorlatra.banliao.fragment.LikeFragmentMembersInjector;
import com.dorlatra.banliao.fragment.LiveVideoFragment;
import com.dorlatra.banliao.fragment.LiveVoiceFragment;
import com.dorlatra.banliao.fragment.MineFragment;
import com.dorlatra.banliao.fragment.MineFragmentInjector;
import com.dorlatra.banliao.fragment.MyFragment;
import com.dorlatra.banliao.fragment.MyTrendsFragment;
import com.dorlatra.banliao.fragment.NearbyFragment;
import com.dorlatra.banliao.fragment.NewMainFragment;
import com.dorlatra.banliao.fragment.NewRecFindFragment;
import com.dorlatra.banliao.fragment.NewUsersFragment;
import com.dorlatra.banliao.fragment.NewsMsgFragment;
import com.dorlatra.banliao.fragment.ProfitFragment;
import com.dorlatra.banliao.fragment.PublicLiveFragment;
import com.dorlatra.banliao.fragment.PublicLiveFragmentInjector;
import com.dorlatra.banliao.fragment.RecDynFragment;
import com.dorlatra.banliao.fragment.RecDynFragmentInjector;
import com.dorlatra.banliao.fragment.RecFragment;
import com.dorlatra.banliao.fragment.SameCityFragment;
import com.dorlatra.banliao.fragment.VideoFragment;
import com.dorlatra.banliao.fragment.LiveVideoFragmentInjector;
import com.dorlatra.banliao.fragment.LiveVoiceFragmentInjector;
import com.dorlatra.banliao.fragment.MyFragmentInjector;
import com.dorlatra.banliao.fragment.MyTrendsFragmentInjector;
import com.dorlatra.banliao.fragment.NearbyFragmentInjector;
import com.dorlatra.banliao.fragment.NewMainFragmentInjector;
import com.dorlatra.banliao.fragment.NewRecFindFragmentInjector;
import com.dorlatra.banliao.fragment.NewUsersFragmentInjector;
import com.dorlatra.banliao.fragment.NewsMsgFragmentInjector;
import com.dorlatra.banliao.fragment.ProfitFragmentInjector;
import com.dorlatra.banliao.fragment.RecFragmentInjector;
import com.dorlatra.banliao.fragment.SameCityFragmentInjector;
import com.dorlatra.banliao.fragment.VideoFragmentInjector;
import com.dorlatra.banliao.presenter.ChatRoomListPresenter;
import com.dorlatra.banliao.presenter.ChatRoomListPresenterFactory;
import com.dorlatra.banliao.presenter.ChatRoomPresenter;
import com.dorlatra.banliao.presenter.ChatRoomPresenterFactory;
import com.dorlatra.banliao.presenter.DynamicPresenter;
import com.dorlatra.banliao.presenter.DynamicFeedPresenter;
import com.dorlatra.banliao.presenter.DynamicFeedPresenterFactory;
import com.dorlatra.banliao.presenter.DynamicPresenterFactory;
import com.dorlatra.banliao.presenter.FriendDynPresenter;
import com.dorlatra.banliao.presenter.FriendDynPresenterFactory;
import com.dorlatra.banliao.presenter.LiveStartPresenter;
import com.dorlatra.banliao.presenter.LiveStartPresenterFactory;
import com.dorlatra.banliao.presenter.MainPresenter;
import com.dorlatra.banliao.presenter.MainPresenterFactory;
import com.dorlatra.banliao.presenter.NearbyPresenter;
import com.dorlatra.banliao.presenter.NearbyPresenterFactory;
import com.dorlatra.banliao.presenter.NewsMsgPresenter;
import com.dorlatra.banliao.presenter.NewsMsgPresenterFactory;
import com.dorlatra.banliao.presenter.ProfilePresenter;
import com.dorlatra.banliao.presenter.ProfilePresenter_Factory;
import com.dorlatra.banliao.presenter.ProfitPresenter;
import com.dorlatra.banliao.presenter.ProfitPresenter_Factory;
import com.dorlatra.banliao.presenter.PublicLivePresenter;
import com.dorlatra.banliao.presenter.PublicLivePresenterFactory;
import com.dorlatra.banliao.presenter.RecDynPresenter;
import com.dorlatra.banliao.presenter.RecDynPresenterFactory;
import com.dorlatra.banliao.presenter.RecFindPresenter;
import com.dorlatra.banliao.presenter.RecFindPresenterFactory;
import com.dorlatra.banliao.presenter.RecPresenter;
import com.dorlatra.banliao.presenter.RecPresenterFactory;
import com.dorlatra.banliao.presenter.TaskCenterFactory;
import com.dorlatra.banliao.presenter.TaskCenterPresenter;
import com.dorlatra.banliao.presenter.UserOtherListPresenter;
import com.dorlatra.banliao.presenter.UserOtherListPresenterFactory;
import com.dorlatra.banliao.presenter.UsersPresenter;
import com.dorlatra.banliao.presenter.UsersPresenterFactory;
import com.dorlatra.banliao.presenter.VideoListPresenter;
import com.dorlatra.banliao.presenter.VideoListPresenterFactory;
import com.dorlatra.banliao.presenter.RankingPresenter;
import com.dorlatra.banliao.presenter.RankingPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Assigned in initialize and read only by getActivity.
   */
  private Provider<Activity> activityProvider;

  /**
   * Each presenter provider goes to the injector of the fragment declared after it; for example,
   * liveStartPresenterProvider goes to BlindDateFragment.
   */
  private Provider<LiveStartPresenter> liveStartPresenterProvider;

  /**
   * Like every injector field, this is assigned once during construction and afterwards only read
   * by its inject method, so no inject call can see it null.
   */
  private MembersInjector<BlindDateFragment> blindDateFragmentMembersInjector;

  private Provider<DynamicPresenter> dynamicPresenterProvider;

  /**
   * Injector class names follow no single pattern (Injector, MembersInjector, _MembersInjector),
   * but each create call takes one presenter provider.
   */
  private MembersInjector<DynamicFragment> dynamicFragmentMembersInjector;

  private Provider<NewsMsgPresenter> newsMsgPresenterProvider;

  private MembersInjector<NewsMsgFragment> newsMsgFragmentMembersInjector;

  private Provider<ProfilePresenter> profilePresenterProvider;

  private MembersInjector<MyFragment> myFragmentMembersInjector;

  private Provider<NearbyPresenter> nearbyPresenterProvider;

  private MembersInjector<NearbyFragment> nearbyFragmentMembersInjector;

  private Provider<UsersPresenter> usersPresenterProvider;

  private MembersInjector<NewUsersFragment> newUsersFragmentMembersInjector;

  /**
   * Feeds RecFragment. RecDynPresenter below is a separate presenter that goes to RecDynFragment.
   */
  private Provider<RecPresenter> recPresenterProvider;

  private MembersInjector<RecFragment> recFragmentMembersInjector;

  private Provider<RecDynPresenter> recDynPresenterProvider;

  private MembersInjector<RecDynFragment> recDynFragmentMembersInjector;

  private Provider<FriendDynPresenter> friendDynPresenterProvider;

  private MembersInjector<FriendDynFragment> friendDynFragmentMembersInjector;

  private Provider<PublicLivePresenter> publicLivePresenterProvider;

  private MembersInjector<PublicLiveFragment> publicLiveFragmentMembersInjector;

  /**
   * This fragment has no provider of its own. SameCityFragment is wired to
   * nearbyPresenterProvider, so it receives a NearbyPresenter.
   */
  private MembersInjector<SameCityFragment> sameCityFragmentMembersInjector;

  /**
   * Feeds LiveVideoFragment, whose name does not match this presenter's, so trace pairings by the
   * injector's create call rather than by name.
   */
  private Provider<ChatRoomPresenter> chatRoomPresenterProvider;

  private MembersInjector<LiveVideoFragment> liveVideoFragmentMembersInjector;

  /**
   * Feeds LiveVoiceFragment; a change to how ChatRoomListPresenter is built affects only that
   * fragment.
   */
  private Provider<ChatRoomListPresenter> chatRoomListPresenterProvider;

  private MembersInjector<LiveVoiceFragment> liveVoiceFragmentMembersInjector;

  /**
   * Feeds NewRecFindFragment; no RecFindFragment is injected by this component.
   */
  private Provider<RecFindPresenter> recFindPresenterProvider;

  private MembersInjector<NewRecFindFragment> newRecFindFragmentMembersInjector;

  /**
   * Feeds MyTrendsFragment. It is a different presenter from the DynamicPresenter given to
   * DynamicFragment.
   */
  private Provider<DynamicFeedPresenter> dynamicFeedPresenterProvider;

  private MembersInjector<MyTrendsFragment> myTrendsFragmentMembersInjector;

  /**
   * Feeds LikeFragment, the only user of UserOtherListPresenter in this component.
   */
  private Provider<UserOtherListPresenter> userOtherListPresenterProvider;

  private MembersInjector<LikeFragment> likeFragmentMembersInjector;

  /**
   * Feeds NewMainFragment, the only user of MainPresenter in this component.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<NewMainFragment> newMainFragmentMembersInjector;

  /**
   * Feeds VideoFragment.
   */
  private Provider<VideoListPresenter> videoListPresenterProvider;

  private MembersInjector<VideoFragment> videoFragmentMembersInjector;

  /**
   * Feeds DailyTasksFragment. Its factory is TaskCenterFactory, which lacks the Presenter part
   * that the other factory names carry.
   */
  private Provider<TaskCenterPresenter> taskCenterPresenterProvider;

  private MembersInjector<DailyTasksFragment> dailyTasksFragmentMembersInjector;

  private Provider<ProfitPresenter> profitPresenterProvider;

  private MembersInjector<ProfitFragment> profitFragmentMembersInjector;

  /**
   * Feeds AnchorRankFragment.
   */
  private Provider<RankingPresenter> rankingPresenterProvider;

  private MembersInjector<AnchorRankFragment> anchorRankFragmentMembersInjector;

  /**
   * This fragment has no provider of its own either. MineFragment is wired to
   * profilePresenterProvider and receives a ProfilePresenter, as MyFragment does.
   */
  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build() after both inputs have passed their
   * checks.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Unlike DaggerAppComponent, there is no create() shortcut, because both builder inputs are
   * required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. Each injector's create call reads the provider field as it
   * stands at that moment, so in every pair the provider assignment has to come first. Moving an
   * injector above its provider would hand it null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory. The first get() obtains the Activity from
    // builder.fragmentModule, which build() has already checked to be non-null. Every later get()
    // on this component returns that same object, using double-checked locking for concurrent
    // callers.
    this.activityProvider =
        DoubleCheck.provider(FragmentProvideFactory.create(builder.fragmentModule));
    // Each presenter factory receives MembersInjectors.noOp(), an injector that injects nothing,
    // as the members injector for its presenter. None of these providers is wrapped in
    // DoubleCheck, so unlike activityProvider this component keeps no cached presenter of its own.
    this.liveStartPresenterProvider = LiveStartPresenterFactory.create(MembersInjectors.noOp());
    this.blindDateFragmentMembersInjector =
        BlindDateFragment_MembersInjector.create(liveStartPresenterProvider);
    this.dynamicPresenterProvider = DynamicPresenterFactory.create(MembersInjectors.noOp());
    this.dynamicFragmentMembersInjector =
        DynamicFragmentMembersInjector.create(dynamicPresenterProvider);
    this.newsMsgPresenterProvider = NewsMsgPresenterFactory.create(MembersInjectors.noOp());
    this.newsMsgFragmentMembersInjector =
        NewsMsgFragmentInjector.create(newsMsgPresenterProvider);
    // profilePresenterProvider also feeds MineFragment at the end of this method, so a change here
    // affects both fragments.
    this.profilePresenterProvider = ProfilePresenter_Factory.create(MembersInjectors.noOp());
    this.myFragmentMembersInjector = MyFragmentInjector.create(profilePresenterProvider);
    // nearbyPresenterProvider also feeds SameCityFragment further down, so a change here affects
    // both fragments.
    this.nearbyPresenterProvider = NearbyPresenterFactory.create(MembersInjectors.noOp());
    this.nearbyFragmentMembersInjector =
        NearbyFragmentInjector.create(nearbyPresenterProvider);
    this.usersPresenterProvider = UsersPresenterFactory.create(MembersInjectors.noOp());
    this.newUsersFragmentMembersInjector =
        NewUsersFragmentInjector.create(usersPresenterProvider);
    this.recPresenterProvider = RecPresenterFactory.create(MembersInjectors.noOp());
    this.recFragmentMembersInjector = RecFragmentInjector.create(recPresenterProvider);
    this.recDynPresenterProvider = RecDynPresenterFactory.create(MembersInjectors.noOp());
    this.recDynFragmentMembersInjector =
        RecDynFragmentInjector.create(recDynPresenterProvider);
    this.friendDynPresenterProvider = FriendDynPresenterFactory.create(MembersInjectors.noOp());
    this.friendDynFragmentMembersInjector =
        FriendDynFragmentMembersInjector.create(friendDynPresenterProvider);
    this.publicLivePresenterProvider = PublicLivePresenterFactory.create(MembersInjectors.noOp());
    this.publicLiveFragmentMembersInjector =
        PublicLiveFragmentInjector.create(publicLivePresenterProvider);
    // SameCityFragment shares the nearby presenter provider
    this.sameCityFragmentMembersInjector =
        SameCityFragmentInjector.create(nearbyPresenterProvider);
    this.chatRoomPresenterProvider =
        com.dorlatra.banliao.presenter.ChatRoomPresenterFactory.create(MembersInjectors.noOp());
    this.liveVideoFragmentMembersInjector =
        LiveVideoFragmentInjector.create(chatRoomPresenterProvider);
    this.chatRoomListPresenterProvider =
        ChatRoomListPresenterFactory.create(MembersInjectors.noOp());
    this.liveVoiceFragmentMembersInjector =
        LiveVoiceFragmentInjector.create(chatRoomListPresenterProvider);
    this.recFindPresenterProvider = RecFindPresenterFactory.create(MembersInjectors.noOp());
    this.newRecFindFragmentMembersInjector =
        NewRecFindFragmentInjector.create(recFindPresenterProvider);
    this.dynamicFeedPresenterProvider = DynamicFeedPresenterFactory.create(MembersInjectors.noOp());
    this.myTrendsFragmentMembersInjector =
        MyTrendsFragmentInjector.create(dynamicFeedPresenterProvider);
    this.userOtherListPresenterProvider = UserOtherListPresenterFactory.create(MembersInjectors.noOp());
    this.likeFragmentMembersInjector =
        LikeFragmentMembersInjector.create(userOtherListPresenterProvider);
    this.mainPresenterProvider = MainPresenterFactory.create(MembersInjectors.noOp());
    this.newMainFragmentMembersInjector =
        NewMainFragmentInjector.create(mainPresenterProvider);
    this.videoListPresenterProvider =
        com.dorlatra.banliao.presenter.VideoListPresenterFactory.create(MembersInjectors.noOp());
    this.videoFragmentMembersInjector =
        VideoFragmentInjector.create(videoListPresenterProvider);
    this.taskCenterPresenterProvider = TaskCenterFactory.create(MembersInjectors.noOp());
    this.dailyTasksFragmentMembersInjector =
        DailyTasksFragmentMembersInjector.create(taskCenterPresenterProvider);
    this.profitPresenterProvider = ProfitPresenter_Factory.create(MembersInjectors.noOp());
    this.profitFragmentMembersInjector =
        ProfitFragmentInjector.create(profitPresenterProvider);
    this.rankingPresenterProvider =
        RankingPresenterFactory.create(MembersInjectors.noOp());
    this.anchorRankFragmentMembersInjector =
        AnchorRankFragment_MembersInjector.create(rankingPresenterProvider);
    // This line must stay after profilePresenterProvider is assigned; otherwise the injector would
    // be created with null.
    this.mineFragmentMembersInjector = MineFragmentInjector.create(profilePresenterProvider);
  }

  /**
   * Repeated calls on one component instance return the same Activity. A component built from
   * another FragmentModule has its own provider and keeps its own memoized result.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * The overload is picked by the argument's static type. A fragment held only as a general
   * Fragment reference does not compile against this interface, and a subclass of
   * BlindDateFragment gets only the members its injector knows about.
   */
  @Override
  public void inject(BlindDateFragment blindDateFragment) {
    blindDateFragmentMembersInjector.injectMembers(blindDateFragment);
  }

  @Override
  public void inject(DynamicFragment dynamicFragment) {
    dynamicFragmentMembersInjector.injectMembers(dynamicFragment);
  }

  @Override
  public void inject(NewsMsgFragment newsMsgFragment) {
    newsMsgFragmentMembersInjector.injectMembers(newsMsgFragment);
  }

  @Override
  public void inject(MyFragment myFragment) {
    myFragmentMembersInjector.injectMembers(myFragment);
  }

  @Override
  public void inject(NearbyFragment nearbyFragment) {
    nearbyFragmentMembersInjector.injectMembers(nearbyFragment);
  }

  @Override
  public void inject(NewUsersFragment newUsersFragment) {
    newUsersFragmentMembersInjector.injectMembers(newUsersFragment);
  }

  @Override
  public void inject(RecFragment recFragment) {
    recFragmentMembersInjector.injectMembers(recFragment);
  }

  @Override
  public void inject(RecDynFragment recDynFragment) {
    recDynFragmentMembersInjector.injectMembers(recDynFragment);
  }

  /**
   * Nothing guards against injecting the same fragment twice; a second call simply runs the
   * injector again and asks friendDynPresenterProvider again.
   */
  @Override
  public void inject(FriendDynFragment arg0) {
    friendDynFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(PublicLiveFragment arg0) {
    publicLiveFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(SameCityFragment arg0) {
    sameCityFragmentMembersInjector.injectMembers(arg0);
  }

  /**
   * The fragment is injected from chatRoomPresenterProvider, so what it receives comes from
   * ChatRoomPresenterFactory.
   */
  @Override
  public void inject(LiveVideoFragment arg0) {
    liveVideoFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LiveVoiceFragment arg0) {
    liveVoiceFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(NewRecFindFragment arg0) {
    newRecFindFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MyTrendsFragment arg0) {
    // The fragment receives whatever dynamicFeedPresenterProvider supplies, which is built by
    // DynamicFeedPresenterFactory.
    myTrendsFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LikeFragment arg0) {
    likeFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(NewMainFragment arg0) {
    newMainFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(VideoFragment arg0) {
    videoFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(DailyTasksFragment arg0) {
    // Reaches TaskCenterFactory through dailyTasksFragmentMembersInjector.
    dailyTasksFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ProfitFragment arg0) {
    profitFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AnchorRankFragment arg0) {
    anchorRankFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MineFragment arg0) {
    mineFragmentMembersInjector.injectMembers(arg0);
  }

  /**
   * Collects the FragmentModule instance and the AppComponent that FragmentComponent declares as
   * its module and its dependency.
   */
  public static final class Builder {
    /**
     * Required; initialize passes it to FragmentProvideFactory.
     */
    private FragmentModule fragmentModule;

    /**
     * Required by build() to satisfy the declared AppComponent dependency.
     */
    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      // A missing input fails here with an IllegalStateException whose message begins with the
      // canonical class name, for example "com.dorlatra.banliao.di.module.FragmentModule must be
      // set", rather than letting a null reach initialize.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so build() only
     * has to catch a setter that was never called.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
