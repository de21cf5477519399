/*
 * Binds the sport schedule section's title, card view, RecyclerView list and more-events button to
 * typed fields. inflate adds R.layout.layout_sport_schedule into the given parent and binds that
 * parent, so getRoot returns the parent. bind looks up four ids in order and throws with the id of
 * the first lookup that fails.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutSportScheduleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button moreEventButton;

  @NonNull
  public final RecyclerView scheduleList;

  @NonNull
  public final MaterialCardView scheduleListCardView;

  @NonNull
  public final AppCompatTextView title;

  private LayoutSportScheduleBinding(@NonNull View rootView, @NonNull Button moreEventButton,
      @NonNull RecyclerView scheduleList, @NonNull MaterialCardView scheduleListCardView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.moreEventButton = moreEventButton;
    this.scheduleList = scheduleList;
    this.scheduleListCardView = scheduleListCardView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the annotation alone does not stop a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_sport_schedule, parent);
    // As in the other parent-rooted bindings, the lookups search the parent, so its earlier
    // children are searched too.
    return bind(parent);
  }

  @NonNull
  public static LayoutSportScheduleBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.moreEventButton;
      Button moreEventButton = ViewBindings.findChildViewById(rootView, id);
      if (moreEventButton == null) {
        break missingId;
      }

      id = R.id.scheduleList;
      RecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.scheduleListCardView;
      MaterialCardView scheduleListCardView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleListCardView == null) {
        break missingId;
      }

      // This id comes from the androidx.media library's R class rather than this app's, so the
      // title view must carry exactly that id for the lookup to succeed.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutSportScheduleBinding(rootView, moreEventButton, scheduleList,
          scheduleListCardView, title);
    }
    // Reached only through a break; the message names the id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
