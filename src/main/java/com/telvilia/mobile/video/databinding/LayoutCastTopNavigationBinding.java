/*
 * Binds a top navigation bar rooted in a ConstraintLayout. It holds a title, an episode name, a
 * CpgCastButton, a close icon, a separate tappable close view and three guidelines. Both inflate
 * overloads create the root detached and route into bind, which looks up all eight children and
 * throws on the first one that is absent.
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

/**
 * The constructor is private and called only from bind after every lookup has returned a view, so
 * none of the eight fields can be null.
 */
public final class LayoutCastTopNavigationBinding implements ViewBinding {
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

  /**
   * Typed as plain View, so a view of any class carrying the tappableButtonClose id satisfies the
   * lookup.
   */
  @NonNull
  public final View tappableButtonClose;

  @NonNull
  public final AppCompatTextView textEpisodeName;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutCastTopNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull CpgCastButton iconCast,
      @NonNull ImageView iconClose, @NonNull View tappableButtonClose,
      @NonNull AppCompatTextView textEpisodeName, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.iconCast = iconCast;
    this.iconClose = iconClose;
    this.tappableButtonClose = tappableButtonClose;
    this.textEpisodeName = textEpisodeName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastTopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless of the flag, so inflate returns the layout's own
    // root rather than parent and bind sees that root. Attachment happens via addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cast_top_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in declaration order, from guidelineLeft to textTitle. Because id is
   * overwritten before each one, a break leaves it on the failing id. Example: with iconCast
   * absent, the three guideline checks pass, the fourth check breaks, and the exception names
   * iconCast.
   */
  @NonNull
  public static LayoutCastTopNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.tappableButtonClose;
      View tappableButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (tappableButtonClose == null) {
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

      // The cast to ConstraintLayout throws ClassCastException if the root is of some other type,
      // even when all children were found.
      return new LayoutCastTopNavigationBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, guidelineTop, iconCast, iconClose, tappableButtonClose, textEpisodeName,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
