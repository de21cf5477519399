/*
 * Binds a download list row: a ConstraintLayout root with an action icon, date, ticket count,
 * title, a removal checkbox area and an included poster layout. inflate builds the root without
 * attaching it and adds it to the parent only on request. bind casts the root and looks up each
 * required descendant by ID. It wraps the poster subtree in its own
 * LayoutTicketTitlePreviewBinding. The first missing view stops bind with a NullPointerException
 * naming its resource.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutEventDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final RelativeLayout actionContainer;

  /**
   * This is the same object as the root; bind fills it from the cast rootView, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final AppCompatTextView matchDate;

  /**
   * This is a nested binding rather than a raw view, so callers reach the poster's inner views
   * through its fields.
   */
  @NonNull
  public final LayoutTicketTitlePreviewBinding poster;

  @NonNull
  public final CheckBox removeCheckBox;

  @NonNull
  public final LinearLayout removeContainer;

  @NonNull
  public final AppCompatTextView ticketCount;

  @NonNull
  public final AppCompatTextView title;

  private LayoutEventDownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView action, @NonNull RelativeLayout actionContainer,
      @NonNull ConstraintLayout container, @NonNull LinearLayout detailContainer,
      @NonNull AppCompatTextView matchDate, @NonNull LayoutTicketTitlePreviewBinding poster,
      @NonNull CheckBox removeCheckBox, @NonNull LinearLayout removeContainer,
      @NonNull AppCompatTextView ticketCount, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.actionContainer = actionContainer;
    this.container = container;
    this.detailContainer = detailContainer;
    this.matchDate = matchDate;
    this.poster = poster;
    this.removeCheckBox = removeCheckBox;
    this.removeContainer = removeContainer;
    this.ticketCount = ticketCount;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent must be non-null when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_event_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventDownloadListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionContainer;
      RelativeLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only once action
      // and actionContainer have been found; a missing earlier view is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.matchDate;
      AppCompatTextView matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.poster;
      // The poster is fetched as a plain View because it roots an included layout. The null check
      // covers only its presence; the nested bind then resolves the views inside it.
      View poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }
      LayoutTicketTitlePreviewBinding posterBinding = LayoutTicketTitlePreviewBinding.bind(poster);

      // The layout IDs remove and ticketCnt fill the fields removeCheckBox and ticketCount.
      id = R.id.remove;
      CheckBox removeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (removeCheckBox == null) {
        break missingId;
      }

      id = R.id.removeContainer;
      LinearLayout removeContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeContainer == null) {
        break missingId;
      }

      id = R.id.ticketCnt;
      AppCompatTextView ticketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      // The title is looked up with androidx.media.R.id.title rather than an ID from the app's R
      // class.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutEventDownloadListBinding((ConstraintLayout) rootView, action,
          actionContainer, container, detailContainer, matchDate, posterBinding, removeCheckBox,
          removeContainer, ticketCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
