/*
 * Holds typed references to the views of the player's top navigation overlay: a cast button,
 * close, picture-in-picture and scale-to-fit icons, two tappable areas, two text views and three
 * guidelines. Both inflate overloads end in bind. bind looks each view up by id below the root in
 * a fixed order and throws on the first one it cannot find. The root must be a ConstraintLayout,
 * and the same object is exposed both through getRoot and as layoutTopNavigation.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;

public final class LayoutPlayerTopNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final CpgCastButton iconCast;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconPip;

  @NonNull
  public final ImageView iconScaleToFit;

  @NonNull
  public final View tappableButtonClose;

  @NonNull
  public final View tappableButtonPip;

  @NonNull
  public final AppCompatTextView textEpisodeName;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ConstraintLayout layoutTopNavigation;

  private LayoutPlayerTopNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull CpgCastButton iconCast, @NonNull ImageView iconClose,
      @NonNull ImageView iconPip, @NonNull ImageView iconScaleToFit,
      @NonNull View tappableButtonClose, @NonNull View tappableButtonPip,
      @NonNull AppCompatTextView textEpisodeName, @NonNull AppCompatTextView textTitle,
      @NonNull ConstraintLayout layoutTopNavigation) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.iconCast = iconCast;
    this.iconClose = iconClose;
    this.iconPip = iconPip;
    this.iconScaleToFit = iconScaleToFit;
    this.tappableButtonClose = tappableButtonClose;
    this.tappableButtonPip = tappableButtonPip;
    this.textEpisodeName = textEpisodeName;
    this.textTitle = textTitle;
    this.layoutTopNavigation = layoutTopNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerTopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached anywhere, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching is done separately below, and passing attachToParent as true requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_player_top_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerTopNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is set before each one. If guidelineLeft is found
      // but guidelineRight is not, id still holds R.id.guidelineRight at the break, and that is
      // the name the exception reports.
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

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iconCast;
      CpgCastButton iconCast = ViewBindings.findChildViewById(rootView, id);
      if (iconCast == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.iconPip;
      ImageView iconPip = ViewBindings.findChildViewById(rootView, id);
      if (iconPip == null) {
        break missingId;
      }

      id = R.id.iconScaleToFit;
      ImageView iconScaleToFit = ViewBindings.findChildViewById(rootView, id);
      if (iconScaleToFit == null) {
        break missingId;
      }

      id = R.id.tappableButtonClose;
      View tappableButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (tappableButtonClose == null) {
        break missingId;
      }

      id = R.id.tappableButtonPip;
      View tappableButtonPip = ViewBindings.findChildViewById(rootView, id);
      if (tappableButtonPip == null) {
        break missingId;
      }

      id = R.id.textEpisodeName;
      AppCompatTextView textEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (textEpisodeName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a root of any other type
      // fails here with ClassCastException instead of the missing-view exception.
      ConstraintLayout layoutTopNavigation = (ConstraintLayout) rootView;

      return new LayoutPlayerTopNavigationBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, guidelineTop, iconCast, iconClose, iconPip, iconScaleToFit,
          tappableButtonClose, tappableButtonPip, textEpisodeName, textTitle, layoutTopNavigation);
    }
    // getResourceName turns the numeric id into its package-qualified name ending in, for example,
    // id/textTitle, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
