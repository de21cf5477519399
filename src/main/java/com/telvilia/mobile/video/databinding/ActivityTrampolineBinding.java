/*
 * Wraps the trampoline screen layout, whose only bound view is its ConstraintLayout root. There
 * are no child lookups, so bind cannot fail on a missing view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

public final class ActivityTrampolineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTrampolineBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrampolineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrampolineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trampoline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrampolineBinding bind(@NonNull View rootView) {
    // With no child to look up, this explicit check is the only place a null root is rejected; the
    // NullPointerException's message is the parameter name. A non-null root of another type still
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTrampolineBinding((ConstraintLayout) rootView);
  }
}
