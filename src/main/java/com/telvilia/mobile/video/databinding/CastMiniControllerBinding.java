/*
 * Holds the views of a compact media controller row rooted in a LinearLayout: three image buttons,
 * a plain center View, a RelativeLayout container, an icon, a progress bar, and title and subtitle
 * texts. inflate builds the tree and passes its root to bind, which looks up nine children in
 * order. bind returns a holder or throws a NullPointerException naming the first absent child.
 * rootLayout is the root itself rather than a looked-up child, so getRoot and rootLayout return
 * the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class CastMiniControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three buttons come from ids button_0, button_1 and button_2, matched by suffix to button0,
   * button1 and button2.
   */
  @NonNull
  public final ImageView button0;

  @NonNull
  public final ImageView button1;

  @NonNull
  public final ImageView button2;

  /**
   * Typed as a plain View, so callers needing a specific widget type must cast it themselves.
   */
  @NonNull
  public final View center;

  /**
   * Same instance as rootView, but public, whereas rootView is private and reached only through
   * getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout containerCurrent;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private CastMiniControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView button0,
      @NonNull ImageView button1, @NonNull ImageView button2, @NonNull View center,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout containerCurrent,
      @NonNull ImageView iconView, @NonNull ProgressBar progressBar,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.center = center;
    this.rootLayout = rootLayout;
    this.containerCurrent = containerCurrent;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastMiniControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastMiniControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cast_mini_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastMiniControllerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends in the throw. The rootLayout cast never breaks out, so only the nine
    // lookups can send control there, each with id set to its own resource.
    missingId: {
      id = R.id.button_0;
      ImageView button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button_1;
      ImageView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      ImageView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since findChildViewById searches the root's
      // children and would not return the root itself. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.container_current;
      RelativeLayout containerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (containerCurrent == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new CastMiniControllerBinding((LinearLayout) rootView, button0, button1, button2,
          center, rootLayout, containerCurrent, iconView, progressBar, subtitleView, titleView);
    }
    // If icon_view is absent, id stays R.id.icon_view and the exception message is the prefix plus
    // that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
