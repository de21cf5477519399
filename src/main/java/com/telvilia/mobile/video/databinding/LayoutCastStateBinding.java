/*
 * Binds a connection-status layout, a ConstraintLayout holding a progress bar and a status text,
 * to typed fields. Both inflate overloads end in bind, which requires both children and casts the
 * root to ConstraintLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutCastStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressConnecting;

  @NonNull
  public final AppCompatTextView textStatus;

  private LayoutCastStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressConnecting, @NonNull AppCompatTextView textStatus) {
    this.rootView = rootView;
    this.progressConnecting = progressConnecting;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: no parent-derived layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only informs inflation. addView below attaches when requested, and
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_cast_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is progressConnecting, then textStatus. If the progress bar is missing, the
   * status text is never searched for and the message names progressConnecting.
   */
  @NonNull
  public static LayoutCastStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressConnecting;
      ProgressBar progressConnecting = ViewBindings.findChildViewById(rootView, id);
      if (progressConnecting == null) {
        break missingId;
      }

      id = R.id.textStatus;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      return new LayoutCastStateBinding((ConstraintLayout) rootView, progressConnecting,
          textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
