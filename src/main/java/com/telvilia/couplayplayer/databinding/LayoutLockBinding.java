/*
 * Gives typed access to six child views of the layout_lock layout under a LinearLayout root, among
 * them a LottieAnimationView and three text views. inflate creates the view tree. bind resolves
 * each child by id in declaration order, then the private constructor stores them in final fields
 * that callers read directly. Binding succeeds or fails as a whole: either every view is found, or
 * a NullPointerException names the first missing id.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.telvilia.mobile.play.R;

public final class LayoutLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lockLottie;

  /**
   * Typed as a plain View, so any view class with the bgLocked id is accepted.
   */
  @NonNull
  public final View bgLocked;

  @NonNull
  public final TextView textLockMessage;

  @NonNull
  public final TextView textLockActionLeft;

  @NonNull
  public final TextView textLockActionRight;

  /**
   * The layout must give imgLocked a FrameLayout or a subclass of it; any other class throws a
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final FrameLayout imgLocked;

  private LayoutLockBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lockLottie, @NonNull View bgLocked,
      @NonNull TextView textLockMessage, @NonNull TextView textLockActionLeft,
      @NonNull TextView textLockActionRight, @NonNull FrameLayout imgLocked) {
    this.rootView = rootView;
    this.lockLottie = lockLottie;
    this.bgLocked = bgLocked;
    this.textLockMessage = textLockMessage;
    this.textLockActionLeft = textLockActionLeft;
    this.textLockActionRight = textLockActionRight;
    this.imgLocked = imgLocked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, while parent only supplies layout params.
    // A null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.layout_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order. If lockLottie and imgLocked are both absent, the exception
      // names lockLottie and imgLocked is never looked up.
      id = R.id.lockLottie;
      LottieAnimationView lockLottie = ViewBindings.findChildViewById(rootView, id);
      if (lockLottie == null) {
        break missingId;
      }

      id = R.id.bgLocked;
      View bgLocked = ViewBindings.findChildViewById(rootView, id);
      if (bgLocked == null) {
        break missingId;
      }

      id = R.id.textLockMessage;
      TextView textLockMessage = ViewBindings.findChildViewById(rootView, id);
      if (textLockMessage == null) {
        break missingId;
      }

      id = R.id.textLockActionLeft;
      TextView textLockActionLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLockActionLeft == null) {
        break missingId;
      }

      id = R.id.textLockActionRight;
      TextView textLockActionRight = ViewBindings.findChildViewById(rootView, id);
      if (textLockActionRight == null) {
        break missingId;
      }

      id = R.id.imgLocked;
      FrameLayout imgLocked = ViewBindings.findChildViewById(rootView, id);
      if (imgLocked == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a wrong root type
      // surfaces as a ClassCastException, not the missing-view message.
      return new LayoutLockBinding((LinearLayout) rootView, lockLottie, bgLocked, textLockMessage,
          textLockActionLeft, textLockActionRight, imgLocked);
    }
    // id still holds the failed lookup, so the message names that single view as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
