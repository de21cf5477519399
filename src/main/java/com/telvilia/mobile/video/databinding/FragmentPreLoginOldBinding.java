/*
 * Binds the pre-login screen layout. It holds the sign-in button, an EnvSelectorView, two
 * Guidelines, two images and eleven text views, all under a ConstraintLayout root. inflate builds
 * the tree from R.layout.fragment_pre_login_old and passes it to bind. bind looks up the sixteen
 * children one at a time, throws on the first that is absent, and otherwise calls the private
 * constructor with every reference.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.EnvSelectorView;

public final class FragmentPreLoginOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSignIn;

  /**
   * This is the same object as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EnvSelectorView envSelectorView;

  /**
   * Guidelines are ConstraintLayout positioning helpers. Because bind still looks them up like any
   * other child, removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final AppCompatTextView textAppVersion;

  @NonNull
  public final AppCompatTextView textCurrentApiEnv;

  @NonNull
  public final AppCompatTextView textCurrentDiscoverEnv;

  @NonNull
  public final AppCompatTextView textDeviceId;

  @NonNull
  public final AppCompatTextView textPcId;

  /**
   * This field is bound as an ImageView, the same type as imgTop, so only ImageView methods are
   * available on it.
   */
  @NonNull
  public final ImageView txtAppName;

  @NonNull
  public final AppCompatTextView txtJoinWow;

  @NonNull
  public final AppCompatTextView txtMedia;

  @NonNull
  public final AppCompatTextView txtNotMember;

  @NonNull
  public final AppCompatTextView txtWowInfo;

  @NonNull
  public final AppCompatTextView txtWowOnly;

  /**
   * The parameter order follows the field order. It differs from the order in which bind looks
   * views up, so arguments must be matched by position carefully when this list changes.
   */
  private FragmentPreLoginOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSignIn, @NonNull ConstraintLayout containerLayout,
      @NonNull EnvSelectorView envSelectorView, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView imgTop,
      @NonNull AppCompatTextView textAppVersion, @NonNull AppCompatTextView textCurrentApiEnv,
      @NonNull AppCompatTextView textCurrentDiscoverEnv, @NonNull AppCompatTextView textDeviceId,
      @NonNull AppCompatTextView textPcId, @NonNull ImageView txtAppName,
      @NonNull AppCompatTextView txtJoinWow, @NonNull AppCompatTextView txtMedia,
      @NonNull AppCompatTextView txtNotMember, @NonNull AppCompatTextView txtWowInfo,
      @NonNull AppCompatTextView txtWowOnly) {
    this.rootView = rootView;
    this.buttonSignIn = buttonSignIn;
    this.containerLayout = containerLayout;
    this.envSelectorView = envSelectorView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imgTop = imgTop;
    this.textAppVersion = textAppVersion;
    this.textCurrentApiEnv = textCurrentApiEnv;
    this.textCurrentDiscoverEnv = textCurrentDiscoverEnv;
    this.textDeviceId = textDeviceId;
    this.textPcId = textPcId;
    this.txtAppName = txtAppName;
    this.txtJoinWow = txtJoinWow;
    this.txtMedia = txtMedia;
    this.txtNotMember = txtNotMember;
    this.txtWowInfo = txtWowInfo;
    this.txtWowOnly = txtWowOnly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreLoginOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreLoginOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root. When
    // attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pre_login_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreLoginOldBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Control reaches the throw after this block only through a break. id then names the view that
    // was missing, because id is reassigned before every lookup.
    missingId: {
      id = R.id.buttonSignIn;
      AppCompatButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      // EnvSelectorView is a project view type. If the layout holds a view with this id but of
      // another type, the typed assignment from findChildViewById fails with ClassCastException
      // rather than the missing-view error.
      id = R.id.envSelectorView;
      EnvSelectorView envSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (envSelectorView == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      // The root cast comes after the first five lookups. A root that is not a ConstraintLayout is
      // reported as ClassCastException only if those five views exist.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.textAppVersion;
      AppCompatTextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.textCurrentApiEnv;
      AppCompatTextView textCurrentApiEnv = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentApiEnv == null) {
        break missingId;
      }

      id = R.id.textCurrentDiscoverEnv;
      AppCompatTextView textCurrentDiscoverEnv = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentDiscoverEnv == null) {
        break missingId;
      }

      id = R.id.textDeviceId;
      AppCompatTextView textDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceId == null) {
        break missingId;
      }

      id = R.id.textPcId;
      AppCompatTextView textPcId = ViewBindings.findChildViewById(rootView, id);
      if (textPcId == null) {
        break missingId;
      }

      // This lookup assigns the result to an ImageView, so the view in the layout with this id
      // must be an ImageView.
      id = R.id.txtAppName;
      ImageView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtJoinWow;
      AppCompatTextView txtJoinWow = ViewBindings.findChildViewById(rootView, id);
      if (txtJoinWow == null) {
        break missingId;
      }

      id = R.id.txtMedia;
      AppCompatTextView txtMedia = ViewBindings.findChildViewById(rootView, id);
      if (txtMedia == null) {
        break missingId;
      }

      id = R.id.txtNotMember;
      AppCompatTextView txtNotMember = ViewBindings.findChildViewById(rootView, id);
      if (txtNotMember == null) {
        break missingId;
      }

      id = R.id.txtWowInfo;
      AppCompatTextView txtWowInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtWowInfo == null) {
        break missingId;
      }

      id = R.id.txtWowOnly;
      AppCompatTextView txtWowOnly = ViewBindings.findChildViewById(rootView, id);
      if (txtWowOnly == null) {
        break missingId;
      }

      // Arguments follow constructor order. containerLayout goes second even though it was
      // obtained midway through the lookups, and the root is cast again for the first argument.
      return new FragmentPreLoginOldBinding((ConstraintLayout) rootView, buttonSignIn,
          containerLayout, envSelectorView, guidelineLeft, guidelineRight, imgTop, textAppVersion,
          textCurrentApiEnv, textCurrentDiscoverEnv, textDeviceId, textPcId, txtAppName, txtJoinWow,
          txtMedia, txtNotMember, txtWowInfo, txtWowOnly);
    }
    // getResourceName yields a package:type/entry string. For example, when only txtWowOnly is
    // absent, the message ends in ":id/txtWowOnly".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
