/*
 * Binds layout_cpplayer_control to typed fields. inflate builds the layout and hands its root to
 * bind, which looks up six required children in the order touchArea, controlLayout,
 * cpPlayerRatingView, cpPlayerBtnSkipIntro, cpPlayerBtnWatchFromBeginning and cpPlayerBtnUnlock.
 * It then returns a binding over them and the root, which must be a ConstraintLayout and is
 * exposed twice, as rootView and rootController. The first child not found stops the lookups and
 * throws an exception naming its id.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.couplayplayer.view.control.CpLockView;
import com.telvilia.couplayplayer.view.control.CpRatingView;
import com.telvilia.mobile.play.R;

/**
 * View binding for the layout layout_cpplayer_control.
 */
public final class LayoutCpplayerControlBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; any other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout rootController;

  /**
   * A plain View, so any view class with this id passes; the typed fields below get a cast on
   * assignment, and a mismatched class in the layout throws ClassCastException.
   */
  @NonNull
  public final View touchArea;

  @NonNull
  public final FrameLayout controlLayout;

  /**
   * CpRatingView and CpLockView are the player's own view classes, looked up and required like the
   * platform views.
   */
  @NonNull
  public final CpRatingView cpPlayerRatingView;

  @NonNull
  public final TextView cpPlayerBtnSkipIntro;

  @NonNull
  public final TextView cpPlayerBtnWatchFromBeginning;

  @NonNull
  public final CpLockView cpPlayerBtnUnlock;

  private LayoutCpplayerControlBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootController, @NonNull View touchArea, @NonNull FrameLayout controlLayout, @NonNull CpRatingView cpPlayerRatingView, @NonNull TextView cpPlayerBtnSkipIntro, @NonNull TextView cpPlayerBtnWatchFromBeginning, @NonNull CpLockView cpPlayerBtnUnlock) {
    this.rootView = rootView;
    this.rootController = rootController;
    this.touchArea = touchArea;
    this.controlLayout = controlLayout;
    this.cpPlayerRatingView = cpPlayerRatingView;
    this.cpPlayerBtnSkipIntro = cpPlayerBtnSkipIntro;
    this.cpPlayerBtnWatchFromBeginning = cpPlayerBtnWatchFromBeginning;
    this.cpPlayerBtnUnlock = cpPlayerBtnUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cpplayer_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its id can be named.
    int id;
    // id is set before each search, so a break leaves it on the failing view: a layout missing
    // cpPlayerBtnSkipIntro throws naming it, after touchArea, controlLayout and cpPlayerRatingView
    // were found.
    missingId: {
      id = R.id.touchArea;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      FrameLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.cpPlayerRatingView;
      CpRatingView cpPlayerRatingView = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerRatingView == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnSkipIntro;
      TextView cpPlayerBtnSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBtnSkipIntro == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnWatchFromBeginning;
      TextView cpPlayerBtnWatchFromBeginning = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBtnWatchFromBeginning == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnUnlock;
      CpLockView cpPlayerBtnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBtnUnlock == null) {
        break missingId;
      }

      return new LayoutCpplayerControlBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, touchArea, controlLayout, cpPlayerRatingView, cpPlayerBtnSkipIntro, cpPlayerBtnWatchFromBeginning, cpPlayerBtnUnlock);
    }
    // Resolves the stored int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
