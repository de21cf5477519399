/*
 * Gives typed access to the views of the top action bar layout: left and right buttons, a cast
 * button, a logo, title and subtitle text, and background views. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing root to bind. Both paths end in bind,
 * which looks up eleven children in a fixed order and throws on the first one absent. The
 * resulting holder is immutable, and its rootView and rootConstraintLayout fields both hold the
 * same ConstraintLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;

public final class TopActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonIconRight;

  @NonNull
  public final ImageView buttonLeft;

  @NonNull
  public final AppCompatTextView buttonRight;

  @NonNull
  public final View dummyView;

  @NonNull
  public final CpgCastButton iconCast;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout multiLineTextLayout;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View toolbarBackgroundView;

  /**
   * Same object as rootView: bind fills it from the cast root rather than from a child lookup, so
   * it never refers to a separate view.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  private TopActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonIconRight, @NonNull ImageView buttonLeft,
      @NonNull AppCompatTextView buttonRight, @NonNull View dummyView,
      @NonNull CpgCastButton iconCast, @NonNull ImageView logo,
      @NonNull LinearLayout multiLineTextLayout, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView title,
      @NonNull View toolbarBackgroundView, @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.buttonIconRight = buttonIconRight;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.dummyView = dummyView;
    this.iconCast = iconCast;
    this.logo = logo;
    this.multiLineTextLayout = multiLineTextLayout;
    this.subtitle = subtitle;
    this.textTitle = textTitle;
    this.title = title;
    this.toolbarBackgroundView = toolbarBackgroundView;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's LayoutParams from, so
    // the root's layout attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's LayoutParams from
    // parent while leaving the add to the branch below. A null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.top_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopActionBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still naming that view. When several views are
    // missing, only the first in this sequence, starting with buttonIconRight, is reported.
    missingId: {
      id = R.id.buttonIconRight;
      ImageView buttonIconRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconRight == null) {
        break missingId;
      }

      id = R.id.buttonLeft;
      ImageView buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      AppCompatTextView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.iconCast;
      CpgCastButton iconCast = ViewBindings.findChildViewById(rootView, id);
      if (iconCast == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.multiLineTextLayout;
      LinearLayout multiLineTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiLineTextLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The title id is taken from androidx.media's R class, while every other id here comes from
      // the app's R. The lookup succeeds only if a child under rootView carries that integer id.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarBackgroundView;
      View toolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundView == null) {
        break missingId;
      }

      // This view needs no lookup because it is the root cast to ConstraintLayout; a root of
      // another type throws ClassCastException here.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      return new TopActionBarBinding((ConstraintLayout) rootView, buttonIconRight, buttonLeft,
          buttonRight, dummyView, iconCast, logo, multiLineTextLayout, subtitle, textTitle, title,
          toolbarBackgroundView, rootConstraintLayout);
    }
    // getResourceName maps the integer id back to its full resource name, so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
