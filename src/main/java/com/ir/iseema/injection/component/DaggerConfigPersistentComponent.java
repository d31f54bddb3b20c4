/*
 * Builds the object graph that supplies presenters and other collaborators to the app's screens,
 * on top of an ApplicationComponent that must be passed to the Builder before build(). The outer
 * component holds two providers that every activity-level component it creates shares. The first
 * asks the ApplicationComponent for the DataManager on each request. The second creates a
 * MainPresenter once and returns that same instance afterwards. Each call to
 * activityComponent(...) makes a fresh ActivityComponentImpl, whose initialize() wires a presenter
 * provider and a members injector per screen on top of those shared providers; screens then call
 * the matching inject(...) overload, which fills their injectable fields through the injector
 * built for that type.
 */
package com.ir.iseema.injection.component;

import com.ir.iseema.data.DataManager;
import com.ir.iseema.injection.module.ActivityModule;
import com.ir.iseema.ui.category_list.MediaTitleListActivity;
import com.ir.iseema.ui.category_list.MediaTitleListAdapter;
import com.ir.iseema.ui.category_list.MediaTitleListAdapter_Factory;
import com.ir.iseema.ui.category_list.MediaTitleListPresenter;
import com.ir.iseema.ui.category_list.MediaTitleListPresenter_Factory;
import com.ir.iseema.ui.category_list.TitlesFragment;
import com.ir.iseema.ui.category_list.TitlesFragment_MembersInjector;
import com.ir.iseema.ui.changepassword.ChangePasswordActivity;
import com.ir.iseema.ui.changepassword.ChangePasswordActivity_MembersInjector;
import com.ir.iseema.ui.changepassword.ChangePasswordPresenter;
import com.ir.iseema.ui.changepassword.ChangePasswordPresenter_Factory;
import com.ir.iseema.ui.details.FilmDetailsActivity;
import com.ir.iseema.ui.details.FilmDetailsActivity_MembersInjector;
import com.ir.iseema.ui.details.FilmDetailsPresenter;
import com.ir.iseema.ui.details.FilmDetailsPresenter_Factory;
import com.ir.iseema.ui.forgottenpasword.ForgottenPasswordActivity;
import com.ir.iseema.ui.forgottenpasword.ForgottenPasswordActivity_MembersInjector;
import com.ir.iseema.ui.forgottenpasword.ForgottenPasswordPresenter;
import com.ir.iseema.ui.forgottenpasword.ForgottenPasswordPresenter_Factory;
import com.ir.iseema.ui.home.HomeActivity;
import com.ir.iseema.ui.home.HomeActivity_MembersInjector;
import com.ir.iseema.ui.home.HomePresenter;
import com.ir.iseema.ui.home.HomePresenter_Factory;
import com.ir.iseema.ui.home.sub_categories_fragment.SubCategoryFragment;
import com.ir.iseema.ui.home.sub_categories_fragment.SubCategoryFragment_MembersInjector;
import com.ir.iseema.ui.home.sub_categories_fragment.SubCategoryPresenter;
import com.ir.iseema.ui.home.sub_categories_fragment.SubCategoryPresenter_Factory;
import com.ir.iseema.ui.home.tv.ChannelsFragment;
import com.ir.iseema.ui.home.tv.ChannelsFragment_MembersInjector;
import com.ir.iseema.ui.home.tv.ChannelsPresenter;
import com.ir.iseema.ui.home.tv.ChannelsPresenter_Factory;
import com.ir.iseema.ui.home.tv.channelcategory.ChannelCategoryActivity;
import com.ir.iseema.ui.home.tv.channelcategory.ChannelCategoryActivity_MembersInjector;
import com.ir.iseema.ui.home.tv.channelcategory.ChannelCategoryPresenter;
import com.ir.iseema.ui.home.tv.channelcategory.ChannelCategoryPresenter_Factory;
import com.ir.iseema.ui.login.LoginActivity;
import com.ir.iseema.ui.login.LoginActivity_MembersInjector;
import com.ir.iseema.ui.login.LoginPresenter;
import com.ir.iseema.ui.login.LoginPresenter_Factory;
import com.ir.iseema.ui.main.MainActivity;
import com.ir.iseema.ui.main.MainActivity_MembersInjector;
import com.ir.iseema.ui.main.MainPresenter;
import com.ir.iseema.ui.main.MainPresenter_Factory;
import com.ir.iseema.ui.main.RibotsAdapter;
import com.ir.iseema.ui.main.RibotsAdapter_Factory;
import com.ir.iseema.ui.membership.MembershipActivity;
import com.ir.iseema.ui.membership.MembershipActivity_MembersInjector;
import com.ir.iseema.ui.membership.MembershipPresenter;
import com.ir.iseema.ui.membership.MembershipPresenter_Factory;
import com.ir.iseema.ui.passification.PassificationActivity;
import com.ir.iseema.ui.passification.PassificationActivity_MembersInjector;
import com.ir.iseema.ui.passification.PassificationPresenter;
import com.ir.iseema.ui.passification.PassificationPresenter_Factory;
import com.ir.iseema.ui.player.PlayerActivity;
import com.ir.iseema.ui.player.PlayerActivity_MembersInjector;
import com.ir.iseema.ui.player.PlayerPresenter;
import com.ir.iseema.ui.player.PlayerPresenter_Factory;
import com.ir.iseema.ui.search.SearchActivity;
import com.ir.iseema.ui.search.SearchActivity_MembersInjector;
import com.ir.iseema.ui.search.SearchPresenter;
import com.ir.iseema.ui.search.SearchPresenter_Factory;
import com.ir.iseema.ui.signup.SignUpActivity;
import com.ir.iseema.ui.signup.SignUpActivity_MembersInjector;
import com.ir.iseema.ui.signup.SignUpPresenter;
import com.ir.iseema.ui.signup.SignUpPresenter_Factory;
import com.ir.iseema.ui.splash.SplashActivity;
import com.ir.iseema.ui.splash.SplashActivity_MembersInjector;
import com.ir.iseema.ui.subcategory.SubCategoryActivity;
import com.ir.iseema.ui.userprofile.UserProfileFragment;
import com.ir.iseema.ui.userprofile.UserProfileFragment_MembersInjector;
import com.ir.iseema.ui.userprofile.UserProfilePresenter;
import com.ir.iseema.ui.userprofile.UserProfilePresenter_Factory;
import com.ir.iseema.ui.userprofile.guest.GuestProfileFragment;
import com.ir.iseema.ui.userprofile.guest.GuestProfileFragment_MembersInjector;
import com.ir.iseema.ui.userprofile.guest.GuestProfilePresenter;
import com.ir.iseema.ui.userprofile.guest.GuestProfilePresenter_Factory;
import com.ir.iseema.ui.verification.VerificationActivity;
import com.ir.iseema.ui.verification.VerificationActivity_MembersInjector;
import com.ir.iseema.ui.verification.VerificationPresenter;
import com.ir.iseema.ui.verification.VerificationPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance owns the cached MainPresenter, so reusing the same instance keeps the same
 * presenter, while building a new one starts a separate cache.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  /**
   * Read only by the constructor's guard; the static block sets it to true once, when the class
   * loads.
   */
  private static final boolean $assertionsOff;
  /**
   * Read as an outer field by every ActivityComponentImpl; it is assigned in initialize() during
   * construction, before any activity component can exist, so it is set whenever they use it.
   */
  private Provider<DataManager> dataManagerProvider;
  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and every later get(), from
   * any activity component of this instance, returns that same object.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  static {
    $assertionsOff = true;
  }

  /**
   * Private, so instances come only from Builder.build(), which has already checked that an
   * ApplicationComponent is set.
   */
  private DaggerConfigPersistentComponent(Builder builder) {  
    // Because $assertionsOff is true, the condition is false without evaluating builder == null;
    // the builder passed here is the one on which build() was called.
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    }
    // builder.applicationComponent is read during this call, so later changes to the Builder do
    // not affect this component.
    initialize(builder);
  }

  /**
   * The returned Builder needs applicationComponent(...) before build(), or build() throws
   * IllegalStateException.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The DataManager provider must be assigned first, because the MainPresenter factory is handed
   * the field's current value; passing it while still null would give the factory null.
   */
  private void initialize(final Builder builder) {  
    // This Factory keeps no instance: every get() asks the ApplicationComponent again, so whether
    // callers share one DataManager depends on how that component supplies it.
    this.dataManagerProvider = new Factory<DataManager>() {
      // Copied once when initialize runs, so a Builder that is reused and given another
      // ApplicationComponent does not change what this provider returns.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DataManager get() {  
        DataManager provided = applicationComponent.dataManager();
        // A null from dataManager() fails here with a NullPointerException carrying this message,
        // instead of reaching a presenter constructor or an injected field.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The noOp injector means the presenter gets no member injection after construction; its only
    // input is the DataManager provider, and DoubleCheck turns the factory into a one-instance
    // cache for this component.
    this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp(), dataManagerProvider));
  }

  /**
   * Each call returns a new ActivityComponentImpl with its own per-screen providers and injectors,
   * while dataManagerProvider and mainPresenterProvider stay shared through this outer instance;
   * for example, two activities that build components from the same instance receive the same
   * MainPresenter.
   */
  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {  
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Collects the single required dependency; build() may be called more than once, and each call
   * gives a separate component with its own MainPresenter cache.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    public ConfigPersistentComponent build() {  
      // A missing ApplicationComponent is reported here, with its canonical class name in the
      // message, rather than later as a NullPointerException inside a provider.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigPersistentComponent(this);
    }
  
    /**
     * Returns this for chaining; calling it again replaces the earlier value, so the last value
     * set before build() wins.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      // Preconditions.checkNotNull throws NullPointerException on null, so the field is either
      // unset or non-null, which is the only state build() needs to test.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * An inner class, so it reaches the outer component's dataManagerProvider and
   * mainPresenterProvider directly; each field below is assigned once in initialize() and
   * afterwards only read by the inject overloads.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private Provider<RibotsAdapter> ribotsAdapterProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private Provider<HomePresenter> homePresenterProvider;
    private MembersInjector<HomeActivity> homeActivityMembersInjector;
    private Provider<SignUpPresenter> signUpPresenterProvider;
    private MembersInjector<SignUpActivity> signUpActivityMembersInjector;
    private Provider<UserProfilePresenter> userProfilePresenterProvider;
    private MembersInjector<UserProfileFragment> userProfileFragmentMembersInjector;
    private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;
    private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;
    private Provider<ForgottenPasswordPresenter> forgottenPasswordPresenterProvider;
    private MembersInjector<ForgottenPasswordActivity> forgottenPasswordActivityMembersInjector;
    private Provider<LoginPresenter> loginPresenterProvider;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<PassificationPresenter> passificationPresenterProvider;
    private MembersInjector<PassificationActivity> passificationActivityMembersInjector;
    private Provider<VerificationPresenter> verificationPresenterProvider;
    private MembersInjector<VerificationActivity> verificationActivityMembersInjector;
    private Provider<SubCategoryPresenter> subCategoryPresenterProvider;
    private MembersInjector<SubCategoryFragment> subCategoryFragmentMembersInjector;
    private Provider<SearchPresenter> searchPresenterProvider;
    /**
     * Used by both the SearchActivity and TitlesFragment injectors; it is not wrapped in
     * DoubleCheck, so no adapter instance is cached in this class.
     */
    private Provider<MediaTitleListAdapter> mediaTitleListAdapterProvider;
    private MembersInjector<SearchActivity> searchActivityMembersInjector;
    private Provider<PlayerPresenter> playerPresenterProvider;
    private MembersInjector<PlayerActivity> playerActivityMembersInjector;
    private Provider<ChannelsPresenter> channelsPresenterProvider;
    private MembersInjector<ChannelsFragment> channelsFragmentMembersInjector;
    private Provider<FilmDetailsPresenter> filmDetailsPresenterProvider;
    private MembersInjector<FilmDetailsActivity> filmDetailsActivityMembersInjector;
    private Provider<ChannelCategoryPresenter> channelCategoryPresenterProvider;
    private MembersInjector<ChannelCategoryActivity> channelCategoryActivityMembersInjector;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private Provider<GuestProfilePresenter> guestProfilePresenterProvider;
    private MembersInjector<GuestProfileFragment> guestProfileFragmentMembersInjector;
    private Provider<MembershipPresenter> membershipPresenterProvider;
    private MembersInjector<MembershipActivity> membershipActivityMembersInjector;
    private Provider<MediaTitleListPresenter> mediaTitleListPresenterProvider;
    private MembersInjector<TitlesFragment> titlesFragmentMembersInjector;

    /**
     * Reached only through activityComponent(...), once per activity component.
     */
    private ActivityComponentImpl(ActivityModule activityModule) {  
      // Rejects a null module with NullPointerException before any wiring runs.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    /**
     * Order matters: each presenter or adapter provider is assigned before the members injector
     * that takes it, because create(...) receives the field's current value, and swapping a pair
     * would pass null. Apart from MainActivity's, the presenter providers here are not wrapped in
     * DoubleCheck, so this class caches none of them.
     */
    private void initialize() {  
      // The adapter factory gets a noOp injector, so the adapter receives no member injection
      // after construction.
      this.ribotsAdapterProvider = RibotsAdapter_Factory.create(MembersInjectors.<RibotsAdapter>noOp());
      // Uses the outer, cached mainPresenterProvider, unlike every other screen here, whose
      // presenter provider is wired anew for each activity component.
      this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider, ribotsAdapterProvider);
      // Each presenter factory from here on gets a noOp members injector plus the outer
      // DataManager provider, so a presenter's only injected input is the DataManager.
      this.homePresenterProvider = HomePresenter_Factory.create(MembersInjectors.<HomePresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      // HomeActivity receives both its presenter and the DataManager provider; the unqualified
      // dataManagerProvider names the same outer field as the qualified form, since this class
      // declares none of its own.
      this.homeActivityMembersInjector = HomeActivity_MembersInjector.create(homePresenterProvider, dataManagerProvider);
      this.signUpPresenterProvider = SignUpPresenter_Factory.create(MembersInjectors.<SignUpPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.signUpActivityMembersInjector = SignUpActivity_MembersInjector.create(signUpPresenterProvider);
      this.userProfilePresenterProvider = UserProfilePresenter_Factory.create(MembersInjectors.<UserProfilePresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.userProfileFragmentMembersInjector = UserProfileFragment_MembersInjector.create(userProfilePresenterProvider);
      this.changePasswordPresenterProvider = ChangePasswordPresenter_Factory.create(MembersInjectors.<ChangePasswordPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.changePasswordActivityMembersInjector = ChangePasswordActivity_MembersInjector.create(changePasswordPresenterProvider);
      this.forgottenPasswordPresenterProvider = ForgottenPasswordPresenter_Factory.create(MembersInjectors.<ForgottenPasswordPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.forgottenPasswordActivityMembersInjector = ForgottenPasswordActivity_MembersInjector.create(forgottenPasswordPresenterProvider);
      this.loginPresenterProvider = LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
      this.passificationPresenterProvider = PassificationPresenter_Factory.create(MembersInjectors.<PassificationPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.passificationActivityMembersInjector = PassificationActivity_MembersInjector.create(passificationPresenterProvider);
      this.verificationPresenterProvider = VerificationPresenter_Factory.create(MembersInjectors.<VerificationPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.verificationActivityMembersInjector = VerificationActivity_MembersInjector.create(verificationPresenterProvider);
      this.subCategoryPresenterProvider = SubCategoryPresenter_Factory.create(MembersInjectors.<SubCategoryPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.subCategoryFragmentMembersInjector = SubCategoryFragment_MembersInjector.create(subCategoryPresenterProvider);
      this.searchPresenterProvider = SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      // Created before the search injector that first needs it, and passed again to the titles
      // fragment injector at the end.
      this.mediaTitleListAdapterProvider = MediaTitleListAdapter_Factory.create(MembersInjectors.<MediaTitleListAdapter>noOp());
      // SearchActivity gets two providers, its presenter and the list adapter.
      this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(searchPresenterProvider, mediaTitleListAdapterProvider);
      this.playerPresenterProvider = PlayerPresenter_Factory.create(MembersInjectors.<PlayerPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.playerActivityMembersInjector = PlayerActivity_MembersInjector.create(playerPresenterProvider);
      this.channelsPresenterProvider = ChannelsPresenter_Factory.create(MembersInjectors.<ChannelsPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.channelsFragmentMembersInjector = ChannelsFragment_MembersInjector.create(channelsPresenterProvider);
      this.filmDetailsPresenterProvider = FilmDetailsPresenter_Factory.create(MembersInjectors.<FilmDetailsPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.filmDetailsActivityMembersInjector = FilmDetailsActivity_MembersInjector.create(filmDetailsPresenterProvider);
      this.channelCategoryPresenterProvider = ChannelCategoryPresenter_Factory.create(MembersInjectors.<ChannelCategoryPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.channelCategoryActivityMembersInjector = ChannelCategoryActivity_MembersInjector.create(channelCategoryPresenterProvider);
      // SplashActivity gets no presenter, only the DataManager provider.
      this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(dataManagerProvider);
      this.guestProfilePresenterProvider = GuestProfilePresenter_Factory.create(MembersInjectors.<GuestProfilePresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.guestProfileFragmentMembersInjector = GuestProfileFragment_MembersInjector.create(guestProfilePresenterProvider);
      this.membershipPresenterProvider = MembershipPresenter_Factory.create(MembersInjectors.<MembershipPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      this.membershipActivityMembersInjector = MembershipActivity_MembersInjector.create(membershipPresenterProvider);
      this.mediaTitleListPresenterProvider = MediaTitleListPresenter_Factory.create(MembersInjectors.<MediaTitleListPresenter>noOp(), DaggerConfigPersistentComponent.this.dataManagerProvider);
      // Reuses the adapter provider made for SearchActivity, so both screens get their adapters
      // through the same provider.
      this.titlesFragmentMembersInjector = TitlesFragment_MembersInjector.create(mediaTitleListPresenterProvider, mediaTitleListAdapterProvider);
    }

    /**
     * injectMembers fills MainActivity's fields from the providers given to its injector, here the
     * shared MainPresenter and a RibotsAdapter.
     */
    @Override
    public void inject(MainActivity mainActivity) {  
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    /**
     * Fills the activity with a HomePresenter and the DataManager, both through the outer
     * DataManager provider.
     */
    @Override
    public void inject(HomeActivity homeActivity) {  
      homeActivityMembersInjector.injectMembers(homeActivity);
    }

    @Override
    public void inject(SignUpActivity signUpActivity) {  
      signUpActivityMembersInjector.injectMembers(signUpActivity);
    }

    /**
     * Fragments are injected the same way as activities, through the injector built for their
     * exact type.
     */
    @Override
    public void inject(UserProfileFragment userProfileFragment) {  
      userProfileFragmentMembersInjector.injectMembers(userProfileFragment);
    }

    @Override
    public void inject(ChangePasswordActivity changePasswordActivity) {  
      changePasswordActivityMembersInjector.injectMembers(changePasswordActivity);
    }

    @Override
    public void inject(ForgottenPasswordActivity forgottenPasswordActivity) {  
      forgottenPasswordActivityMembersInjector.injectMembers(forgottenPasswordActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {  
      loginActivityMembersInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(PassificationActivity passificationActivity) {  
      passificationActivityMembersInjector.injectMembers(passificationActivity);
    }

    @Override
    public void inject(VerificationActivity verificationActivity) {  
      verificationActivityMembersInjector.injectMembers(verificationActivity);
    }

    /**
     * The noOp injector leaves the activity unchanged, so this call assigns no fields.
     */
    @Override
    public void inject(MediaTitleListActivity mediaTitleListActivity) {  
      MembersInjectors.<MediaTitleListActivity>noOp().injectMembers(mediaTitleListActivity);
    }

    @Override
    public void inject(SubCategoryFragment subCategoryFragment) {  
      subCategoryFragmentMembersInjector.injectMembers(subCategoryFragment);
    }

    /**
     * The adapter injected here comes from the provider also used for TitlesFragment.
     */
    @Override
    public void inject(SearchActivity searchActivity) {  
      searchActivityMembersInjector.injectMembers(searchActivity);
    }

    /**
     * Like MediaTitleListActivity, this type gets a noOp injector, so the call assigns nothing.
     */
    @Override
    public void inject(SubCategoryActivity subCategoryActivity) {  
      MembersInjectors.<SubCategoryActivity>noOp().injectMembers(subCategoryActivity);
    }

    @Override
    public void inject(PlayerActivity playerActivity) {  
      playerActivityMembersInjector.injectMembers(playerActivity);
    }

    @Override
    public void inject(ChannelsFragment channelsFragment) {  
      channelsFragmentMembersInjector.injectMembers(channelsFragment);
    }

    @Override
    public void inject(FilmDetailsActivity filmDetailsActivity) {  
      filmDetailsActivityMembersInjector.injectMembers(filmDetailsActivity);
    }

    @Override
    public void inject(ChannelCategoryActivity channelCategoryActivity) {  
      channelCategoryActivityMembersInjector.injectMembers(channelCategoryActivity);
    }

    /**
     * Only the DataManager is injected; no presenter is wired for this screen.
     */
    @Override
    public void inject(SplashActivity splashActivity) {  
      splashActivityMembersInjector.injectMembers(splashActivity);
    }

    @Override
    public void inject(GuestProfileFragment guestProfileFragment) {  
      guestProfileFragmentMembersInjector.injectMembers(guestProfileFragment);
    }

    @Override
    public void inject(MembershipActivity membershipActivity) {  
      membershipActivityMembersInjector.injectMembers(membershipActivity);
    }

    /**
     * Gets a MediaTitleListPresenter and an adapter from the provider shared with SearchActivity.
     */
    @Override
    public void inject(TitlesFragment titlesFragment) {  
      titlesFragmentMembersInjector.injectMembers(titlesFragment);
    }
  }
}
