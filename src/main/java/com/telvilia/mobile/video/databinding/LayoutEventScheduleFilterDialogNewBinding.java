/*
 * Gives typed access to a dialog layout with one league list, a close icon, a done button, title
 * and subtitle text, one divider, a plain view named dummyView, two guidelines and a scrolling
 * main container. Inflation builds the view without attaching it, adds it to parent only on
 * request, then calls bind. bind searches for eleven child views in a fixed order and either
 * builds the holder or throws a NullPointerException naming the first absent id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutEventScheduleFilterDialogNewBinding implements ViewBinding {
  /**
   * Same object as rootLayout; both come from casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Typed only as View, so bind checks that this view exists but not what kind of view it is.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * The list is exposed bare; an adapter and a layout manager must be supplied elsewhere before it
   * shows rows.
   */
  @NonNull
  public final RecyclerView leagueFilterList;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleSubText;

  @NonNull
  public final AppCompatTextView titleText;

  private LayoutEventScheduleFilterDialogNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull View dividerView1, @NonNull MaterialButton doneButton,
      @NonNull View dummyView, @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull RecyclerView leagueFilterList, @NonNull ConstraintLayout mainContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleSubText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dividerView1 = dividerView1;
    this.doneButton = doneButton;
    this.dummyView = dummyView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.leagueFilterList = leagueFilterList;
    this.mainContainer = mainContainer;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout = rootLayout;
    this.titleSubText = titleSubText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventScheduleFilterDialogNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventScheduleFilterDialogNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here. A true attachToParent adds the view
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_event_schedule_filter_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventScheduleFilterDialogNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If closeBtn through mainContainer are found but nestedScrollView is not, id is
    // R.id.nestedScrollView at the break and that name appears in the message. titleSubText and
    // titleText are then never looked up.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dividerView1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.doneButton;
      // For typed fields such as this one, a view of the wrong class under the id throws
      // ClassCastException on assignment instead of the missing-view error.
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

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

      id = R.id.leagueFilterList;
      RecyclerView leagueFilterList = ViewBindings.findChildViewById(rootView, id);
      if (leagueFilterList == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast after nine lookups and before titleSubText. A root that is not a
      // ConstraintLayout throws ClassCastException here, and id plays no part in that error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleSubText;
      AppCompatTextView titleSubText = ViewBindings.findChildViewById(rootView, id);
      if (titleSubText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast once more for the first argument, so rootView and rootLayout hold one
      // object.
      return new LayoutEventScheduleFilterDialogNewBinding((ConstraintLayout) rootView, closeBtn,
          dividerView1, doneButton, dummyView, guidelineLeft, guidelineRight, leagueFilterList,
          mainContainer, nestedScrollView, rootLayout, titleSubText, titleText);
    }
    // id still names the lookup that failed, and getResourceName expands it to package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
