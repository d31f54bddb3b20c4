/*
 * Dagger subcomponent listing the screens that can receive field injection. Each inject overload
 * takes one concrete activity or fragment type and fills its @Inject fields from ActivityModule
 * and from what the parent exposes. Instances come from
 * ConfigPersistentComponent.activityComponent(ActivityModule), which depends on
 * ApplicationComponent. Every screen therefore shares that component's DataManager, while the
 * Activity binding belongs to the one activity given to the module.
 */
package com.ir.iseema.injection.component;

import com.ir.iseema.injection.module.ActivityModule;
import com.ir.iseema.ui.category_list.MediaTitleListActivity;
import com.ir.iseema.ui.category_list.TitlesFragment;
import com.ir.iseema.ui.changepassword.ChangePasswordActivity;
import com.ir.iseema.ui.details.FilmDetailsActivity;
import com.ir.iseema.ui.forgottenpasword.ForgottenPasswordActivity;
import com.ir.iseema.ui.home.HomeActivity;
import com.ir.iseema.ui.home.sub_categories_fragment.SubCategoryFragment;
import com.ir.iseema.ui.home.tv.ChannelsFragment;
import com.ir.iseema.ui.home.tv.channelcategory.ChannelCategoryActivity;
import com.ir.iseema.ui.login.LoginActivity;
import com.ir.iseema.ui.main.MainActivity;
import com.ir.iseema.ui.membership.MembershipActivity;
import com.ir.iseema.ui.passification.PassificationActivity;
import com.ir.iseema.ui.player.PlayerActivity;
import com.ir.iseema.ui.search.SearchActivity;
import com.ir.iseema.ui.signup.SignUpActivity;
import com.ir.iseema.ui.splash.SplashActivity;
import com.ir.iseema.ui.subcategory.SubCategoryActivity;
import com.ir.iseema.ui.userprofile.UserProfileFragment;
import com.ir.iseema.ui.userprofile.guest.GuestProfileFragment;
import com.ir.iseema.ui.verification.VerificationActivity;

import dagger.Subcomponent;

/**
 * Injects one activity or fragment.
 */
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Dagger injects only the fields of the declared parameter type. A screen missing from this
     * list gets no injection, and a subclass passed as a listed type gets only its parent's
     * fields.
     */
    void inject(MainActivity mainActivity);

    void inject(HomeActivity homeActivity);

    void inject(SignUpActivity signUpActivity);

    /**
     * Fragments share the same ActivityModule, so for them the Activity binding is whatever
     * activity was given to the module when the component was made.
     */
    void inject(UserProfileFragment userProfileFragment);

    void inject(ChangePasswordActivity changePasswordActivity);

    void inject(ForgottenPasswordActivity forgottenPasswordActivity);

    void inject(LoginActivity loginActivity);

    void inject(PassificationActivity passificationActivity);

    void inject(VerificationActivity verificationActivity);

    void inject(MediaTitleListActivity mediaTitleListActivity);

    void inject(SubCategoryFragment subCategoryFragment);

    void inject(SearchActivity searchActivity);

    void inject(SubCategoryActivity subCategoryActivity);

    void inject(PlayerActivity playerActivity);

    void inject(ChannelsFragment channelsFragment);

    void inject(FilmDetailsActivity filmDetailsActivity);

    void inject(ChannelCategoryActivity channelCategoryActivity);

    void inject(SplashActivity splashActivity);

    void inject(GuestProfileFragment guestProfileFragment);

    void inject(MembershipActivity membershipActivity);

    void inject(TitlesFragment titlesFragment);
}
