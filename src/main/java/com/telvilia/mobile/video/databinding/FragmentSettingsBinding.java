/*
 * Wraps the fragment_settings layout in typed references to its toolbar, five SwitchCompat
 * toggles, the delete-all ImageView, two divider views, two ConstraintLayout containers and 21
 * AppCompatTextView labels. inflate builds the view tree and passes its root to bind. bind looks
 * up every child by id in field order and returns one immutable holder once all required views are
 * found. Otherwise it throws, naming the first id that was missing. Only the two containers may be
 * absent, and their fields are then null; every other field is non-null after construction.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Instances come only from bind, since the constructor is private, so the null checks there hold
 * for every object of this class.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * May be null: bind stores this lookup without checking it, so the field is null when the
   * inflated layout has no view with this id.
   */
  @Nullable
  public final ConstraintLayout accountSetingContainer;

  @NonNull
  public final View autoPlayDivider;

  @NonNull
  public final ImageView buttonDeleteAll;

  @NonNull
  public final View dividerHideMatchResult;

  /**
   * Nullable for the same reason as accountSetingContainer, so callers must null-check it before
   * use.
   */
  @Nullable
  public final ConstraintLayout settingsContainer;

  /**
   * One of five switches that bind requires, so callers can use each of them without a null check.
   */
  @NonNull
  public final SwitchCompat switchAutoplay;

  @NonNull
  public final SwitchCompat switchDownloadWifiOnly;

  @NonNull
  public final SwitchCompat switchHideMatchResult;

  @NonNull
  public final SwitchCompat switchPlayOnWifi;

  @NonNull
  public final SwitchCompat switchSearchHistory;

  /**
   * The 21 AppCompatTextView fields from here down to textVideo are all required; a missing one
   * makes bind throw before any object is built.
   */
  @NonNull
  public final AppCompatTextView textAccountRelated;

  @NonNull
  public final AppCompatTextView textAccountRelatedDesc;

  @NonNull
  public final AppCompatTextView textAppRelated;

  @NonNull
  public final AppCompatTextView textAutoplay;

  @NonNull
  public final AppCompatTextView textDefaultVideoQuality;

  @NonNull
  public final AppCompatTextView textDeleteAllDownloads;

  @NonNull
  public final AppCompatTextView textDeviceRelated;

  @NonNull
  public final AppCompatTextView textDeviceRelatedDesc;

  @NonNull
  public final AppCompatTextView textDownloadWifiOnly;

  @NonNull
  public final AppCompatTextView textDownloads;

  @NonNull
  public final AppCompatTextView textHideMatchResult;

  @NonNull
  public final AppCompatTextView textKidsModePin;

  @NonNull
  public final AppCompatTextView textLanguage;

  @NonNull
  public final AppCompatTextView textNotifications;

  @NonNull
  public final AppCompatTextView textPlayOnWifi;

  @NonNull
  public final AppCompatTextView textRegisteredDevices;

  @NonNull
  public final AppCompatTextView textSelectedLanguage;

  @NonNull
  public final AppCompatTextView textSelectedVideoQuality;

  @NonNull
  public final AppCompatTextView textShowSearchHistory;

  @NonNull
  public final AppCompatTextView textTotalRegisteredDevices;

  @NonNull
  public final AppCompatTextView textVideo;

  /**
   * Looked up last, so its absence is reported only when every earlier required view was found.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order matches the argument list in bind; many parameters share a type, so swapping
   * two of them would still compile but bind views to the wrong fields.
   */
  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @Nullable ConstraintLayout accountSetingContainer, @NonNull View autoPlayDivider,
      @NonNull ImageView buttonDeleteAll, @NonNull View dividerHideMatchResult,
      @Nullable ConstraintLayout settingsContainer, @NonNull SwitchCompat switchAutoplay,
      @NonNull SwitchCompat switchDownloadWifiOnly, @NonNull SwitchCompat switchHideMatchResult,
      @NonNull SwitchCompat switchPlayOnWifi, @NonNull SwitchCompat switchSearchHistory,
      @NonNull AppCompatTextView textAccountRelated,
      @NonNull AppCompatTextView textAccountRelatedDesc, @NonNull AppCompatTextView textAppRelated,
      @NonNull AppCompatTextView textAutoplay, @NonNull AppCompatTextView textDefaultVideoQuality,
      @NonNull AppCompatTextView textDeleteAllDownloads, @NonNull AppCompatTextView textDeviceRelated,
      @NonNull AppCompatTextView textDeviceRelatedDesc,
      @NonNull AppCompatTextView textDownloadWifiOnly, @NonNull AppCompatTextView textDownloads,
      @NonNull AppCompatTextView textHideMatchResult, @NonNull AppCompatTextView textKidsModePin,
      @NonNull AppCompatTextView textLanguage, @NonNull AppCompatTextView textNotifications,
      @NonNull AppCompatTextView textPlayOnWifi,
      @NonNull AppCompatTextView textRegisteredDevices,
      @NonNull AppCompatTextView textSelectedLanguage,
      @NonNull AppCompatTextView textSelectedVideoQuality,
      @NonNull AppCompatTextView textShowSearchHistory,
      @NonNull AppCompatTextView textTotalRegisteredDevices, @NonNull AppCompatTextView textVideo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountSetingContainer = accountSetingContainer;
    this.autoPlayDivider = autoPlayDivider;
    this.buttonDeleteAll = buttonDeleteAll;
    this.dividerHideMatchResult = dividerHideMatchResult;
    this.settingsContainer = settingsContainer;
    this.switchAutoplay = switchAutoplay;
    this.switchDownloadWifiOnly = switchDownloadWifiOnly;
    this.switchHideMatchResult = switchHideMatchResult;
    this.switchPlayOnWifi = switchPlayOnWifi;
    this.switchSearchHistory = switchSearchHistory;
    this.textAccountRelated = textAccountRelated;
    this.textAccountRelatedDesc = textAccountRelatedDesc;
    this.textAppRelated = textAppRelated;
    this.textAutoplay = textAutoplay;
    this.textDefaultVideoQuality = textDefaultVideoQuality;
    this.textDeleteAllDownloads = textDeleteAllDownloads;
    this.textDeviceRelated = textDeviceRelated;
    this.textDeviceRelatedDesc = textDeviceRelatedDesc;
    this.textDownloadWifiOnly = textDownloadWifiOnly;
    this.textDownloads = textDownloads;
    this.textHideMatchResult = textHideMatchResult;
    this.textKidsModePin = textKidsModePin;
    this.textLanguage = textLanguage;
    this.textNotifications = textNotifications;
    this.textPlayOnWifi = textPlayOnWifi;
    this.textRegisteredDevices = textRegisteredDevices;
    this.textSelectedLanguage = textSelectedLanguage;
    this.textSelectedVideoQuality = textSelectedVideoQuality;
    this.textShowSearchHistory = textShowSearchHistory;
    this.textTotalRegisteredDevices = textTotalRegisteredDevices;
    this.textVideo = textVideo;
    this.toolbar = toolbar;
  }

  /**
   * Satisfies ViewBinding with the narrower CoordinatorLayout return type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params derived from
    // parent yet returns the root itself; with true the inflater would return parent, and bind
    // would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup that returns null does break missingId, leaving id set to the failing
    // id for the message built after the block.
    missingId: {
      id = R.id.accountSetingContainer;
      // No null check here, unlike the lookups that follow; a missing container just yields null.
      ConstraintLayout accountSetingContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.autoPlayDivider;
      View autoPlayDivider = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayDivider == null) {
        break missingId;
      }

      id = R.id.buttonDeleteAll;
      ImageView buttonDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAll == null) {
        break missingId;
      }

      id = R.id.dividerHideMatchResult;
      View dividerHideMatchResult = ViewBindings.findChildViewById(rootView, id);
      if (dividerHideMatchResult == null) {
        break missingId;
      }

      // Assigning id for this optional lookup never affects the error message, because the next
      // required lookup overwrites id before any break can happen.
      id = R.id.settingsContainer;
      ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.switchAutoplay;
      SwitchCompat switchAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoplay == null) {
        break missingId;
      }

      id = R.id.switchDownloadWifiOnly;
      SwitchCompat switchDownloadWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchDownloadWifiOnly == null) {
        break missingId;
      }

      id = R.id.switchHideMatchResult;
      SwitchCompat switchHideMatchResult = ViewBindings.findChildViewById(rootView, id);
      if (switchHideMatchResult == null) {
        break missingId;
      }

      id = R.id.switchPlayOnWifi;
      SwitchCompat switchPlayOnWifi = ViewBindings.findChildViewById(rootView, id);
      if (switchPlayOnWifi == null) {
        break missingId;
      }

      id = R.id.switchSearchHistory;
      SwitchCompat switchSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (switchSearchHistory == null) {
        break missingId;
      }

      // The label lookups follow the same order as the fields; if two labels are missing, the one
      // declared first is the one reported.
      id = R.id.textAccountRelated;
      AppCompatTextView textAccountRelated = ViewBindings.findChildViewById(rootView, id);
      if (textAccountRelated == null) {
        break missingId;
      }

      id = R.id.textAccountRelatedDesc;
      AppCompatTextView textAccountRelatedDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAccountRelatedDesc == null) {
        break missingId;
      }

      id = R.id.textAppRelated;
      AppCompatTextView textAppRelated = ViewBindings.findChildViewById(rootView, id);
      if (textAppRelated == null) {
        break missingId;
      }

      id = R.id.textAutoplay;
      AppCompatTextView textAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (textAutoplay == null) {
        break missingId;
      }

      id = R.id.textDefaultVideoQuality;
      AppCompatTextView textDefaultVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (textDefaultVideoQuality == null) {
        break missingId;
      }

      id = R.id.textDeleteAllDownloads;
      AppCompatTextView textDeleteAllDownloads = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteAllDownloads == null) {
        break missingId;
      }

      id = R.id.textDeviceRelated;
      AppCompatTextView textDeviceRelated = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceRelated == null) {
        break missingId;
      }

      id = R.id.textDeviceRelatedDesc;
      AppCompatTextView textDeviceRelatedDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceRelatedDesc == null) {
        break missingId;
      }

      id = R.id.textDownloadWifiOnly;
      AppCompatTextView textDownloadWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadWifiOnly == null) {
        break missingId;
      }

      id = R.id.textDownloads;
      AppCompatTextView textDownloads = ViewBindings.findChildViewById(rootView, id);
      if (textDownloads == null) {
        break missingId;
      }

      id = R.id.textHideMatchResult;
      AppCompatTextView textHideMatchResult = ViewBindings.findChildViewById(rootView, id);
      if (textHideMatchResult == null) {
        break missingId;
      }

      id = R.id.textKidsModePin;
      AppCompatTextView textKidsModePin = ViewBindings.findChildViewById(rootView, id);
      if (textKidsModePin == null) {
        break missingId;
      }

      id = R.id.textLanguage;
      AppCompatTextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.textNotifications;
      AppCompatTextView textNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textNotifications == null) {
        break missingId;
      }

      id = R.id.textPlayOnWifi;
      AppCompatTextView textPlayOnWifi = ViewBindings.findChildViewById(rootView, id);
      if (textPlayOnWifi == null) {
        break missingId;
      }

      id = R.id.textRegisteredDevices;
      AppCompatTextView textRegisteredDevices = ViewBindings.findChildViewById(rootView, id);
      if (textRegisteredDevices == null) {
        break missingId;
      }

      id = R.id.textSelectedLanguage;
      AppCompatTextView textSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.textSelectedVideoQuality;
      AppCompatTextView textSelectedVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedVideoQuality == null) {
        break missingId;
      }

      id = R.id.textShowSearchHistory;
      AppCompatTextView textShowSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (textShowSearchHistory == null) {
        break missingId;
      }

      id = R.id.textTotalRegisteredDevices;
      AppCompatTextView textTotalRegisteredDevices = ViewBindings.findChildViewById(rootView, id);
      if (textTotalRegisteredDevices == null) {
        break missingId;
      }

      id = R.id.textVideo;
      AppCompatTextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 30 required lookups succeeded; the cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, accountSetingContainer,
          autoPlayDivider, buttonDeleteAll, dividerHideMatchResult, settingsContainer,
          switchAutoplay, switchDownloadWifiOnly, switchHideMatchResult, switchPlayOnWifi,
          switchSearchHistory, textAccountRelated, textAccountRelatedDesc, textAppRelated,
          textAutoplay, textDefaultVideoQuality, textDeleteAllDownloads, textDeviceRelated,
          textDeviceRelatedDesc, textDownloadWifiOnly, textDownloads, textHideMatchResult,
          textKidsModePin, textLanguage, textNotifications, textPlayOnWifi, textRegisteredDevices,
          textSelectedLanguage, textSelectedVideoQuality, textShowSearchHistory,
          textTotalRegisteredDevices, textVideo, toolbar);
    }
    // Reached only via break; getResourceName turns the numeric id into package:id/entry form, so
    // a missing switchAutoplay produces a message ending in id/switchAutoplay.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed directly by the resource name, and it is thrown as
    // a NullPointerException rather than a layout-specific type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
