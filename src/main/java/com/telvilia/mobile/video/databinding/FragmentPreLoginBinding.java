/*
 * Binds the fragment_pre_login layout. inflate builds the view tree, and bind looks up the
 * environment selector, the included pre-login layout and three text views, failing with the name
 * of the first missing ID. The root ConstraintLayout is exposed both through getRoot and as the
 * public rootLayout field. The included layout is wrapped in its own LayoutPreLoginBinding.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.EnvSelectorView;

public final class FragmentPreLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EnvSelectorView envSelectorView;

  /**
   * Nested binding over the included view with ID preLoginLayoutB.
   */
  @NonNull
  public final LayoutPreLoginBinding preLoginLayoutB;

  /**
   * Same view as the private root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView textAppInfo;

  @NonNull
  public final AppCompatTextView textDeviceId;

  @NonNull
  public final AppCompatTextView textPcid;

  private FragmentPreLoginBinding(@NonNull ConstraintLayout root,
      @NonNull EnvSelectorView envSelectorView, @NonNull LayoutPreLoginBinding preLoginLayoutB,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView textAppInfo,
      @NonNull AppCompatTextView textDeviceId, @NonNull AppCompatTextView textPcid) {
    this.root = root;
    this.envSelectorView = envSelectorView;
    this.preLoginLayoutB = preLoginLayoutB;
    this.rootLayout = rootLayout;
    this.textAppInfo = textAppInfo;
    this.textDeviceId = textDeviceId;
    this.textPcid = textPcid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is a separate step, so bind always
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_pre_login, parent, false);
    // A null parent with attachToParent true fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.envSelectorView;
      EnvSelectorView envSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (envSelectorView == null) {
        break missingId;
      }

      id = R.id.preLoginLayoutB;
      View preLoginLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (preLoginLayoutB == null) {
        break missingId;
      }
      // The included layout's bind runs before textAppInfo is looked up, so a failure inside it
      // surfaces ahead of any missing text view.
      LayoutPreLoginBinding bindingPreLoginLayoutB = LayoutPreLoginBinding.bind(preLoginLayoutB);

      // rootLayout is the root view itself, cast rather than looked up; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textAppInfo;
      AppCompatTextView textAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAppInfo == null) {
        break missingId;
      }

      id = R.id.textDeviceId;
      AppCompatTextView textDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceId == null) {
        break missingId;
      }

      id = R.id.textPcid;
      AppCompatTextView textPcid = ViewBindings.findChildViewById(rootView, id);
      if (textPcid == null) {
        break missingId;
      }

      return new FragmentPreLoginBinding((ConstraintLayout) rootView, envSelectorView,
          bindingPreLoginLayoutB, rootLayout, textAppInfo, textDeviceId, textPcid);
    }
    // Reached only through a break, when id holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
