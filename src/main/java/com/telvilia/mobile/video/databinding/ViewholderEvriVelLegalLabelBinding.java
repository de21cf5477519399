/*
 * Wraps the legal label layout, whose root is a single TextView, in a typed binding. inflate
 * creates the layout and passes its root to bind. bind rejects a null root, casts it to TextView,
 * and stores the same object as rootView and rootContainer.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

public final class ViewholderEvriVelLegalLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rootContainer;

  private ViewholderEvriVelLegalLabelBinding(@NonNull TextView rootView,
      @NonNull TextView rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelLegalLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelLegalLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, and only when
    // requested.
    View root = inflater.inflate(R.layout.viewholder_player_club_legal_label, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelLegalLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails here with ClassCastException; no child IDs are
    // checked.
    TextView rootContainer = (TextView) rootView;

    return new ViewholderEvriVelLegalLabelBinding(rootContainer, rootContainer);
  }
}
