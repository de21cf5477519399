/*
 * Gives typed access to the lineup player view's back number text, name text and shirt image. The
 * inflate overloads build the view and hand its root to bind, which looks up the three children by
 * id and throws, naming the id, at the first one it cannot find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Only bind creates instances, so the text views and the shirt image are never null once a binding
 * exists.
 */
public final class LayoutLineupPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView shirt;

  private LayoutLineupPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backNum, @NonNull TextView name, @NonNull ImageView shirt) {
    this.rootView = rootView;
    this.backNum = backNum;
    this.name = name;
    this.shirt = shirt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here; attaching happens separately so the
    // flag alone decides it.
    View root = inflater.inflate(R.layout.layout_lineup_player_view, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupPlayerViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backNum;
      TextView backNum = ViewBindings.findChildViewById(rootView, id);
      if (backNum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.shirt;
      // The shirt is read as an ImageView, so a view with this id of another type would not match
      // the declared type.
      ImageView shirt = ViewBindings.findChildViewById(rootView, id);
      if (shirt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; the children found above are
      // not enough on their own.
      return new LayoutLineupPlayerViewBinding((ConstraintLayout) rootView, backNum, name, shirt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
