/*
 * Binds the notification-settings layout: a CoordinatorLayout root with a toolbar, two
 * NestedScrollView panels, seven SwitchCompat toggles and their text views, and two optional
 * ConstraintLayout containers. Callers reach it through inflate, which builds the tree and calls
 * bind, or through bind on an existing root. bind finds each child by id in field order and throws
 * on the first required one that is missing. The two containers are not checked, so they may be
 * null while every other field is a view that was found. A binding is filled once in the private
 * constructor and belongs to the single tree it was built from.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind obtains it by casting, so the root must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * May be null: bind stores the result of its lookup without checking it, so callers must test it
   * before use.
   */
  @Nullable
  public final ConstraintLayout accountSettingContainer;

  /**
   * Both scroll panels are required, so both must be in the layout for bind to succeed, even if
   * only one is shown at a time.
   */
  @NonNull
  public final NestedScrollView notificationSettingsV1;

  @NonNull
  public final NestedScrollView notificationSettingsV2;

  /**
   * May be null for the same reason as accountSettingContainer; it is not checked in bind.
   */
  @Nullable
  public final ConstraintLayout settingsContainer;

  /**
   * All seven switches are required; a missing one stops bind before any instance is made.
   */
  @NonNull
  public final SwitchCompat switchAppPushNightNotification;

  @NonNull
  public final SwitchCompat switchAppPushNotification;

  @NonNull
  public final SwitchCompat switchCollectionForMarketingPurpose;

  @NonNull
  public final SwitchCompat switchEmailNightNotification;

  @NonNull
  public final SwitchCompat switchEmailNotification;

  @NonNull
  public final SwitchCompat switchPromotionalAppNotification;

  @NonNull
  public final SwitchCompat switchPromotionalNightTimeAppNotification;

  /**
   * Text views paired by name with the switches; each of them is required by bind.
   */
  @NonNull
  public final AppCompatTextView textAppPushNightNotification;

  @NonNull
  public final AppCompatTextView textAppPushNotification;

  @NonNull
  public final AppCompatTextView textCollectionForMarketingPurpose;

  @NonNull
  public final AppCompatTextView textEmailNightNotification;

  @NonNull
  public final AppCompatTextView textEmailNotification;

  @NonNull
  public final AppCompatTextView textOptedInCollectionForMarketingPurpose;

  @NonNull
  public final AppCompatTextView textOptedInPromotionalAppNotification;

  @NonNull
  public final AppCompatTextView textOptedInPromotionalNightTimeAppNotification;

  @NonNull
  public final AppCompatTextView textPromotionalAppNotification;

  @NonNull
  public final AppCompatTextView textPromotionalNightTimeAppNotification;

  @NonNull
  public final AppCompatTextView textReadCollectionForMarketingPurpose;

  @NonNull
  public final AppCompatTextView textReadPromotionalAppNotification;

  @NonNull
  public final AppCompatTextView textReadPromotionalNightTimeAppNotification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView v2SettingsLabel;

  /**
   * Only bind calls this, after the required views have passed their null checks; the two
   * container arguments may still be null.
   */
  private FragmentNotificationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @Nullable ConstraintLayout accountSettingContainer,
      @NonNull NestedScrollView notificationSettingsV1,
      @NonNull NestedScrollView notificationSettingsV2,
      @Nullable ConstraintLayout settingsContainer,
      @NonNull SwitchCompat switchAppPushNightNotification,
      @NonNull SwitchCompat switchAppPushNotification,
      @NonNull SwitchCompat switchCollectionForMarketingPurpose,
      @NonNull SwitchCompat switchEmailNightNotification,
      @NonNull SwitchCompat switchEmailNotification,
      @NonNull SwitchCompat switchPromotionalAppNotification,
      @NonNull SwitchCompat switchPromotionalNightTimeAppNotification,
      @NonNull AppCompatTextView textAppPushNightNotification,
      @NonNull AppCompatTextView textAppPushNotification,
      @NonNull AppCompatTextView textCollectionForMarketingPurpose,
      @NonNull AppCompatTextView textEmailNightNotification,
      @NonNull AppCompatTextView textEmailNotification,
      @NonNull AppCompatTextView textOptedInCollectionForMarketingPurpose,
      @NonNull AppCompatTextView textOptedInPromotionalAppNotification,
      @NonNull AppCompatTextView textOptedInPromotionalNightTimeAppNotification,
      @NonNull AppCompatTextView textPromotionalAppNotification,
      @NonNull AppCompatTextView textPromotionalNightTimeAppNotification,
      @NonNull AppCompatTextView textReadCollectionForMarketingPurpose,
      @NonNull AppCompatTextView textReadPromotionalAppNotification,
      @NonNull AppCompatTextView textReadPromotionalNightTimeAppNotification,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView v2SettingsLabel) {
    this.rootView = rootView;
    this.accountSettingContainer = accountSettingContainer;
    this.notificationSettingsV1 = notificationSettingsV1;
    this.notificationSettingsV2 = notificationSettingsV2;
    this.settingsContainer = settingsContainer;
    this.switchAppPushNightNotification = switchAppPushNightNotification;
    this.switchAppPushNotification = switchAppPushNotification;
    this.switchCollectionForMarketingPurpose = switchCollectionForMarketingPurpose;
    this.switchEmailNightNotification = switchEmailNightNotification;
    this.switchEmailNotification = switchEmailNotification;
    this.switchPromotionalAppNotification = switchPromotionalAppNotification;
    this.switchPromotionalNightTimeAppNotification = switchPromotionalNightTimeAppNotification;
    this.textAppPushNightNotification = textAppPushNightNotification;
    this.textAppPushNotification = textAppPushNotification;
    this.textCollectionForMarketingPurpose = textCollectionForMarketingPurpose;
    this.textEmailNightNotification = textEmailNightNotification;
    this.textEmailNotification = textEmailNotification;
    this.textOptedInCollectionForMarketingPurpose = textOptedInCollectionForMarketingPurpose;
    this.textOptedInPromotionalAppNotification = textOptedInPromotionalAppNotification;
    this.textOptedInPromotionalNightTimeAppNotification = textOptedInPromotionalNightTimeAppNotification;
    this.textPromotionalAppNotification = textPromotionalAppNotification;
    this.textPromotionalNightTimeAppNotification = textPromotionalNightTimeAppNotification;
    this.textReadCollectionForMarketingPurpose = textReadCollectionForMarketingPurpose;
    this.textReadPromotionalAppNotification = textReadPromotionalAppNotification;
    this.textReadPromotionalNightTimeAppNotification = textReadPromotionalNightTimeAppNotification;
    this.toolbar = toolbar;
    this.v2SettingsLabel = v2SettingsLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is attached below, and only on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id in "id".
    int id;
    // Labelled block: any break skips the return and falls through to the error code, with id
    // still holding the id that failed.
    missingId: {
      // The id looked up is accountSetingContainer, spelled differently from the field, so
      // renaming must follow the layout's id, not the field name; no null check follows.
      id = R.id.accountSetingContainer;
      ConstraintLayout accountSettingContainer = ViewBindings.findChildViewById(rootView, id);

      // Example: if accountSetingContainer is absent and notificationSettingsV1 is also absent,
      // the optional lookup passes and the error names notificationSettingsV1.
      id = R.id.notificationSettingsV1;
      NestedScrollView notificationSettingsV1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsV1 == null) {
        break missingId;
      }

      id = R.id.notificationSettingsV2;
      NestedScrollView notificationSettingsV2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsV2 == null) {
        break missingId;
      }

      // Optional like accountSettingContainer: the result is stored as found, and id is
      // overwritten by the next required lookup before any break.
      id = R.id.settingsContainer;
      ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);

      // From here on every lookup is required; the order of checks sets which id is reported when
      // several views are missing.
      id = R.id.switchAppPushNightNotification;
      SwitchCompat switchAppPushNightNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAppPushNightNotification == null) {
        break missingId;
      }

      id = R.id.switchAppPushNotification;
      SwitchCompat switchAppPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAppPushNotification == null) {
        break missingId;
      }

      id = R.id.switchCollectionForMarketingPurpose;
      SwitchCompat switchCollectionForMarketingPurpose = ViewBindings.findChildViewById(rootView, id);
      if (switchCollectionForMarketingPurpose == null) {
        break missingId;
      }

      id = R.id.switchEmailNightNotification;
      SwitchCompat switchEmailNightNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchEmailNightNotification == null) {
        break missingId;
      }

      id = R.id.switchEmailNotification;
      SwitchCompat switchEmailNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchEmailNotification == null) {
        break missingId;
      }

      id = R.id.switchPromotionalAppNotification;
      SwitchCompat switchPromotionalAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchPromotionalAppNotification == null) {
        break missingId;
      }

      id = R.id.switchPromotionalNightTimeAppNotification;
      SwitchCompat switchPromotionalNightTimeAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchPromotionalNightTimeAppNotification == null) {
        break missingId;
      }

      id = R.id.textAppPushNightNotification;
      AppCompatTextView textAppPushNightNotification = ViewBindings.findChildViewById(rootView, id);
      if (textAppPushNightNotification == null) {
        break missingId;
      }

      id = R.id.textAppPushNotification;
      AppCompatTextView textAppPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (textAppPushNotification == null) {
        break missingId;
      }

      id = R.id.textCollectionForMarketingPurpose;
      AppCompatTextView textCollectionForMarketingPurpose = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionForMarketingPurpose == null) {
        break missingId;
      }

      id = R.id.textEmailNightNotification;
      AppCompatTextView textEmailNightNotification = ViewBindings.findChildViewById(rootView, id);
      if (textEmailNightNotification == null) {
        break missingId;
      }

      // The id looked up is textEmailNotifcation, spelled differently from the field it fills;
      // searching for the field name alone will not find this id in the layout.
      id = R.id.textEmailNotifcation;
      AppCompatTextView textEmailNotification = ViewBindings.findChildViewById(rootView, id);
      if (textEmailNotification == null) {
        break missingId;
      }

      id = R.id.textOptedInCollectionForMarketingPurpose;
      AppCompatTextView textOptedInCollectionForMarketingPurpose = ViewBindings.findChildViewById(rootView, id);
      if (textOptedInCollectionForMarketingPurpose == null) {
        break missingId;
      }

      id = R.id.textOptedInPromotionalAppNotification;
      AppCompatTextView textOptedInPromotionalAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (textOptedInPromotionalAppNotification == null) {
        break missingId;
      }

      id = R.id.textOptedInPromotionalNightTimeAppNotification;
      AppCompatTextView textOptedInPromotionalNightTimeAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (textOptedInPromotionalNightTimeAppNotification == null) {
        break missingId;
      }

      id = R.id.textPromotionalAppNotification;
      AppCompatTextView textPromotionalAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (textPromotionalAppNotification == null) {
        break missingId;
      }

      id = R.id.textPromotionalNightTimeAppNotification;
      AppCompatTextView textPromotionalNightTimeAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (textPromotionalNightTimeAppNotification == null) {
        break missingId;
      }

      id = R.id.textReadCollectionForMarketingPurpose;
      AppCompatTextView textReadCollectionForMarketingPurpose = ViewBindings.findChildViewById(rootView, id);
      if (textReadCollectionForMarketingPurpose == null) {
        break missingId;
      }

      id = R.id.textReadPromotionalAppNotification;
      AppCompatTextView textReadPromotionalAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (textReadPromotionalAppNotification == null) {
        break missingId;
      }

      id = R.id.textReadPromotionalNightTimeAppNotification;
      AppCompatTextView textReadPromotionalNightTimeAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (textReadPromotionalNightTimeAppNotification == null) {
        break missingId;
      }

      // toolbar is a direct find like the others, so it must sit somewhere below the root, not be
      // the root itself.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last required check; only after it passes is the instance built.
      id = R.id.v2SettingsLabel;
      AppCompatTextView v2SettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (v2SettingsLabel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout here; a root of another type throws
      // ClassCastException at this point, after all lookups have succeeded.
      return new FragmentNotificationSettingsBinding((CoordinatorLayout) rootView,
          accountSettingContainer, notificationSettingsV1, notificationSettingsV2, settingsContainer,
          switchAppPushNightNotification, switchAppPushNotification,
          switchCollectionForMarketingPurpose, switchEmailNightNotification, switchEmailNotification,
          switchPromotionalAppNotification, switchPromotionalNightTimeAppNotification,
          textAppPushNightNotification, textAppPushNotification, textCollectionForMarketingPurpose,
          textEmailNightNotification, textEmailNotification,
          textOptedInCollectionForMarketingPurpose, textOptedInPromotionalAppNotification,
          textOptedInPromotionalNightTimeAppNotification, textPromotionalAppNotification,
          textPromotionalNightTimeAppNotification, textReadCollectionForMarketingPurpose,
          textReadPromotionalAppNotification, textReadPromotionalNightTimeAppNotification, toolbar,
          v2SettingsLabel);
    }
    // getResourceName turns the stored id into a full name such as package:id/toolbar, so the
    // message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
