/*
 * Binds the login layout's views to typed fields. inflate builds the tree from
 * R.layout.fragment_login, and bind resolves each id, wraps the included top action bar in its own
 * binding, and constructs the instance. Three views (buttonLoginByQrCode, guidelineLeft and
 * guidelineRight) are looked up without being required, so their fields are null whenever the
 * inflated layout lacks them. Any other view that is missing makes bind throw instead of
 * returning.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonLoginByApp;

  @NonNull
  public final Button buttonLoginByID;

  /**
   * This is null when the inflated tree has no view with this id, and bind never rejects its
   * absence, so callers must null-check it before use.
   */
  @Nullable
  public final Button buttonLoginByQrCode;

  @NonNull
  public final ImageButton changePasswordVisibility;

  @NonNull
  public final ImageButton clearEmailButton;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailLabel;

  /**
   * Both guideline fields may be null in the same way as buttonLoginByQrCode.
   */
  @Nullable
  public final Guideline guidelineLeft;

  @Nullable
  public final Guideline guidelineRight;

  /**
   * This is the same object as rootView, obtained in bind by casting the root instead of
   * searching, since findChildViewById never matches the root itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final ConstraintLayout passwordContainer;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is the nested binding for the view found under R.id.top_action_bar. The resource id and
   * the field name differ, so search the layout for top_action_bar.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  private FragmentLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonLoginByApp, @NonNull Button buttonLoginByID,
      @Nullable Button buttonLoginByQrCode, @NonNull ImageButton changePasswordVisibility,
      @NonNull ImageButton clearEmailButton, @NonNull ConstraintLayout emailContainer,
      @NonNull EditText emailInput, @NonNull TextView emailLabel, @Nullable Guideline guidelineLeft,
      @Nullable Guideline guidelineRight, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView loginLogo, @NonNull ConstraintLayout passwordContainer,
      @NonNull EditText passwordInput, @NonNull TextView passwordLabel,
      @NonNull TextView privacyPolicyText, @NonNull Toolbar toolbar,
      @NonNull TopActionBarBinding topActionBar) {
    this.rootView = rootView;
    this.buttonLoginByApp = buttonLoginByApp;
    this.buttonLoginByID = buttonLoginByID;
    this.buttonLoginByQrCode = buttonLoginByQrCode;
    this.changePasswordVisibility = changePasswordVisibility;
    this.clearEmailButton = clearEmailButton;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.coordinatorLayout = coordinatorLayout;
    this.loginLogo = loginLogo;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.privacyPolicyText = privacyPolicyText;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root is returned; addView then attaches it, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    // Optional views may be absent in some layout variants and are not checked.
    int id;
    missingId: {
      id = R.id.buttonLoginByApp;
      Button buttonLoginByApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginByApp == null) {
        break missingId;
      }

      id = R.id.buttonLoginByID;
      Button buttonLoginByID = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginByID == null) {
        break missingId;
      }

      // The id constant is passed directly, not stored in id, and no null check follows, so an
      // absent view is simply kept as null.
      Button buttonLoginByQrCode = ViewBindings.findChildViewById(rootView, R.id.buttonLoginByQrCode);

      id = R.id.changePasswordVisibility;
      ImageButton changePasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordVisibility == null) {
        break missingId;
      }

      id = R.id.clearEmailButton;
      ImageButton clearEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (clearEmailButton == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);

      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guidelineRight);

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.loginLogo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      ConstraintLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // TopActionBarBinding.bind validates the included layout's own children and may throw its
      // own missing-view exception.
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      return new FragmentLoginBinding((CoordinatorLayout) rootView, buttonLoginByApp, buttonLoginByID,
          buttonLoginByQrCode, changePasswordVisibility, clearEmailButton, emailContainer, emailInput,
          emailLabel, guidelineLeft, guidelineRight, coordinatorLayout, loginLogo, passwordContainer,
          passwordInput, passwordLabel, privacyPolicyText, toolbar, binding_topActionBar);
    }
    // For example, if passwordInput is missing, id still holds R.id.passwordInput, and the message
    // carries that id's full resource name. Views earlier in the order were found, and later ones
    // were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
