/*
 * Gives typed references to the views of the profile settings layout, including three custom
 * profile section views, two nested shimmer and banner pieces, and several text actions. inflate
 * builds the layout and passes its root to bind. bind resolves each child by ID in field order,
 * stops at the first one missing and throws with its resource name. One field is not looked up at
 * all: contentLayout is the root itself. The private constructor stores every result in final
 * fields.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.gamification.club.customview.GamificationProfileSectionView;
import com.telvilia.mobile.video.features.gamification.club.customview.ProfileSectionView;
import com.telvilia.mobile.video.features.gamification.club.customview.ProfileSectionViewV2;
import com.telvilia.mobile.video.features.onboarding.v2.views.OnboardingBannerView;

public final class FragmentProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appVersion;

  /**
   * ConstraintLayout Barrier helpers are bound like ordinary views and fail the same way if their
   * IDs are absent.
   */
  @NonNull
  public final Barrier barrierBanner;

  @NonNull
  public final Barrier barrierProfile;

  @NonNull
  public final Button buttonSignOut;

  /**
   * Holds the root view itself, not a separate child; see the cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView deleteAccountButton;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final GamificationProfileSectionView gamificationProfileSectionView;

  /**
   * Binding for an included shimmer layout, built by that layout's own bind from the included root
   * view.
   */
  @NonNull
  public final LayoutShimmerProfileSettingsBinding layoutShimmerProfile;

  @NonNull
  public final RecyclerView listProfileSettingMenu;

  @NonNull
  public final OnboardingBannerView onboardingBanner;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  /**
   * Typed as a plain View because no narrower type is needed, so any view class carrying this ID
   * satisfies the lookup.
   */
  @NonNull
  public final View profileAnchorView;

  @NonNull
  public final ImageView profileListBackground;

  @NonNull
  public final ProfileSectionView profileSectionView;

  @NonNull
  public final ProfileSectionViewV2 profileSectionViewV2;

  @NonNull
  public final ConstraintLayout profileSettingsContainer;

  @NonNull
  public final NestedScrollView scrollContainerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView wowMembershipCancellationButton;

  private FragmentProfileSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appVersion, @NonNull Barrier barrierBanner,
      @NonNull Barrier barrierProfile, @NonNull Button buttonSignOut,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView deleteAccountButton,
      @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull GamificationProfileSectionView gamificationProfileSectionView,
      @NonNull LayoutShimmerProfileSettingsBinding layoutShimmerProfile,
      @NonNull RecyclerView listProfileSettingMenu, @NonNull OnboardingBannerView onboardingBanner,
      @NonNull AppCompatTextView privacyPolicyText, @NonNull View profileAnchorView,
      @NonNull ImageView profileListBackground, @NonNull ProfileSectionView profileSectionView,
      @NonNull ProfileSectionViewV2 profileSectionViewV2,
      @NonNull ConstraintLayout profileSettingsContainer,
      @NonNull NestedScrollView scrollContainerView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView wowMembershipCancellationButton) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.barrierBanner = barrierBanner;
    this.barrierProfile = barrierProfile;
    this.buttonSignOut = buttonSignOut;
    this.contentLayout = contentLayout;
    this.deleteAccountButton = deleteAccountButton;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.gamificationProfileSectionView = gamificationProfileSectionView;
    this.layoutShimmerProfile = layoutShimmerProfile;
    this.listProfileSettingMenu = listProfileSettingMenu;
    this.onboardingBanner = onboardingBanner;
    this.privacyPolicyText = privacyPolicyText;
    this.profileAnchorView = profileAnchorView;
    this.profileListBackground = profileListBackground;
    this.profileSectionView = profileSectionView;
    this.profileSectionViewV2 = profileSectionViewV2;
    this.profileSettingsContainer = profileSettingsContainer;
    this.scrollContainerView = scrollContainerView;
    this.toolbar = toolbar;
    this.wowMembershipCancellationButton = wowMembershipCancellationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach; the caller must size the root and add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view;
    // the next lines attach it only when asked.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.appVersion;
      AppCompatTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.barrierBanner;
      Barrier barrierBanner = ViewBindings.findChildViewById(rootView, id);
      if (barrierBanner == null) {
        break missingId;
      }

      id = R.id.barrierProfile;
      Barrier barrierProfile = ViewBindings.findChildViewById(rootView, id);
      if (barrierProfile == null) {
        break missingId;
      }

      id = R.id.buttonSignOut;
      Button buttonSignOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignOut == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view, so id keeps the previous ID and a
      // failure here is a ClassCastException. With a FrameLayout root, for example, this line
      // throws before deleteAccountButton is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.deleteAccountButton;
      AppCompatTextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.gamificationProfileSectionView;
      GamificationProfileSectionView gamificationProfileSectionView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationProfileSectionView == null) {
        break missingId;
      }

      id = R.id.layoutShimmerProfile;
      // Found as a plain View first, because the nested binding on the next line needs the
      // included root rather than a typed widget.
      View layoutShimmerProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerProfile == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always receives an existing
      // view.
      LayoutShimmerProfileSettingsBinding binding_layoutShimmerProfile = LayoutShimmerProfileSettingsBinding.bind(layoutShimmerProfile);

      id = R.id.listProfileSettingMenu;
      RecyclerView listProfileSettingMenu = ViewBindings.findChildViewById(rootView, id);
      if (listProfileSettingMenu == null) {
        break missingId;
      }

      id = R.id.onboardingBanner;
      OnboardingBannerView onboardingBanner = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBanner == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      AppCompatTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.profileAnchorView;
      View profileAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (profileAnchorView == null) {
        break missingId;
      }

      id = R.id.profileListBackground;
      ImageView profileListBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileListBackground == null) {
        break missingId;
      }

      id = R.id.profileSectionView;
      ProfileSectionView profileSectionView = ViewBindings.findChildViewById(rootView, id);
      if (profileSectionView == null) {
        break missingId;
      }

      id = R.id.profileSectionViewV2;
      ProfileSectionViewV2 profileSectionViewV2 = ViewBindings.findChildViewById(rootView, id);
      if (profileSectionViewV2 == null) {
        break missingId;
      }

      id = R.id.profileSettingsContainer;
      ConstraintLayout profileSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsContainer == null) {
        break missingId;
      }

      id = R.id.scrollContainerView;
      NestedScrollView scrollContainerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wowMembershipCancellationButton;
      // This is the last required lookup; its success means every field except the nested pieces
      // has been resolved directly.
      AppCompatTextView wowMembershipCancellationButton = ViewBindings.findChildViewById(rootView, id);
      if (wowMembershipCancellationButton == null) {
        break missingId;
      }

      // rootView is passed both as the private root and, through contentLayout, as a public field,
      // so both references point to one view.
      return new FragmentProfileSettingsBinding((ConstraintLayout) rootView, appVersion,
          barrierBanner, barrierProfile, buttonSignOut, contentLayout, deleteAccountButton,
          epoxyRecyclerView, gamificationProfileSectionView, binding_layoutShimmerProfile,
          listProfileSettingMenu, onboardingBanner, privacyPolicyText, profileAnchorView,
          profileListBackground, profileSectionView, profileSectionViewV2, profileSettingsContainer,
          scrollContainerView, toolbar, wowMembershipCancellationButton);
    }
    // Reached only through a break, so id names the first view not found. If toolbar were the only
    // missing view, every earlier lookup passes and the message ends with the toolbar ID's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
