/*
 * Gives typed access to a live hero match info layout: team icons and names for both sides, event
 * date and time, story art, and the root ConstraintLayout. The inflate overloads create the layout
 * and pass it to bind, which checks each child by id in order and throws, naming the first missing
 * one. rootLayout is the root view itself rather than a looked-up child, so it and getRoot refer
 * to the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Only bind constructs this class, so all eight public views are non-null.
 */
public final class LayoutLiveHeroMatchInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView awayTeamIcon;

  @NonNull
  public final AppCompatTextView awayTeamName;

  @NonNull
  public final AppCompatTextView eventDate;

  @NonNull
  public final AppCompatTextView eventTime;

  @NonNull
  public final AppCompatImageView homeTeamIcon;

  @NonNull
  public final AppCompatTextView homeTeamName;

  /**
   * Same object as rootView; it is taken from the root cast in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView storyArt;

  private LayoutLiveHeroMatchInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView awayTeamIcon, @NonNull AppCompatTextView awayTeamName,
      @NonNull AppCompatTextView eventDate, @NonNull AppCompatTextView eventTime,
      @NonNull AppCompatImageView homeTeamIcon, @NonNull AppCompatTextView homeTeamName,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView storyArt) {
    this.rootView = rootView;
    this.awayTeamIcon = awayTeamIcon;
    this.awayTeamName = awayTeamName;
    this.eventDate = eventDate;
    this.eventTime = eventTime;
    this.homeTeamIcon = homeTeamIcon;
    this.homeTeamName = homeTeamName;
    this.rootLayout = rootLayout;
    this.storyArt = storyArt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveHeroMatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveHeroMatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_live_hero_match_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveHeroMatchInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Six children are checked before rootLayout and storyArt after it; the first absent one ends
    // the block.
    missingId: {
      id = R.id.awayTeamIcon;
      AppCompatImageView awayTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamIcon == null) {
        break missingId;
      }

      id = R.id.awayTeamName;
      AppCompatTextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.eventDate;
      AppCompatTextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventTime;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.homeTeamIcon;
      AppCompatImageView homeTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamIcon == null) {
        break missingId;
      }

      id = R.id.homeTeamName;
      AppCompatTextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      // This line does no lookup and leaves id unchanged, so a later failure still reports the id
      // that was actually missing; a root that isn't a ConstraintLayout throws ClassCastException
      // here instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.storyArt;
      AppCompatImageView storyArt = ViewBindings.findChildViewById(rootView, id);
      if (storyArt == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is passed both as rootView and as
      // rootLayout.
      return new LayoutLiveHeroMatchInfoBinding((ConstraintLayout) rootView, awayTeamIcon,
          awayTeamName, eventDate, eventTime, homeTeamIcon, homeTeamName, rootLayout, storyArt);
    }
    // For example, if eventTime is absent, id was last set to R.id.eventTime and the message names
    // it; later lookups such as storyArt never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
