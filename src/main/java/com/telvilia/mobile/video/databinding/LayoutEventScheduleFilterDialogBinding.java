/*
 * Gives typed access to a filter dialog layout with three sections. Each section is a RecyclerView
 * list paired with a ConstraintLayout Group, and the dialog also has labels, dividers, guidelines,
 * a close icon, a done button and a scrolling main container. Either inflate path creates the view
 * detached, adds it to parent only on request, and passes it to bind. bind looks up twenty child
 * views in a fixed order and throws a NullPointerException with the resource name of the first
 * absent one. Otherwise it builds the holder, whose fields are all final and set once.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutEventScheduleFilterDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself. Changing its visibility is applied to each view it references in
   * the layout, and the same holds for the other two groups.
   */
  @NonNull
  public final Group categoryFilterGroup;

  /**
   * The binding only exposes the list. An adapter and a layout manager must be set elsewhere
   * before any rows appear, and the same applies to the other two lists.
   */
  @NonNull
  public final RecyclerView categoryFilterList;

  @NonNull
  public final Group channelFilterGroup;

  @NonNull
  public final RecyclerView channelFilterList;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final View dividerView3;

  @NonNull
  public final View dividerView4;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Guideline is an invisible ConstraintLayout helper that only marks a position for constraints,
   * so these two fields are for reading or moving that line, not for display.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final Group leagueFilterGroup;

  @NonNull
  public final RecyclerView leagueFilterList;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not looked up by id: it is the root view itself after a cast, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private LayoutEventScheduleFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group categoryFilterGroup, @NonNull RecyclerView categoryFilterList,
      @NonNull Group channelFilterGroup, @NonNull RecyclerView channelFilterList,
      @NonNull ImageView closeBtn, @NonNull View dividerView1, @NonNull View dividerView2,
      @NonNull View dividerView3, @NonNull View dividerView4, @NonNull MaterialButton doneButton,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2,
      @NonNull AppCompatTextView label3, @NonNull Group leagueFilterGroup,
      @NonNull RecyclerView leagueFilterList, @NonNull ConstraintLayout mainContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText) {
    // Every field is assigned once here from bind's lookups, so none can be null or change
    // afterwards.
    this.rootView = rootView;
    this.categoryFilterGroup = categoryFilterGroup;
    this.categoryFilterList = categoryFilterList;
    this.channelFilterGroup = channelFilterGroup;
    this.channelFilterList = channelFilterList;
    this.closeBtn = closeBtn;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.dividerView3 = dividerView3;
    this.dividerView4 = dividerView4;
    this.doneButton = doneButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.leagueFilterGroup = leagueFilterGroup;
    this.leagueFilterList = leagueFilterList;
    this.mainContainer = mainContainer;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventScheduleFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventScheduleFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the view is added below only when attachToParent is true, and then
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_event_schedule_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind neither inflates nor attaches. It works on any view that already contains these ids, such
   * as one inflated elsewhere.
   */
  @NonNull
  public static LayoutEventScheduleFilterDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups follow the alphabetical order of the field names. For example, if the first four are
    // found but closeBtn is absent, id equals R.id.closeBtn at the break, the message names it,
    // and no later view is checked.
    missingId: {
      id = R.id.categoryFilterGroup;
      Group categoryFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterGroup == null) {
        break missingId;
      }

      id = R.id.categoryFilterList;
      RecyclerView categoryFilterList = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterList == null) {
        break missingId;
      }

      id = R.id.channelFilterGroup;
      Group channelFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (channelFilterGroup == null) {
        break missingId;
      }

      id = R.id.channelFilterList;
      RecyclerView channelFilterList = ViewBindings.findChildViewById(rootView, id);
      if (channelFilterList == null) {
        break missingId;
      }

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

      id = R.id.dividerView2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.dividerView3;
      View dividerView3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView3 == null) {
        break missingId;
      }

      id = R.id.dividerView4;
      View dividerView4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView4 == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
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

      id = R.id.label1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.leagueFilterGroup;
      Group leagueFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (leagueFilterGroup == null) {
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

      // The root is cast between the nestedScrollView and titleText lookups. A root of another
      // type therefore throws ClassCastException once the nineteen earlier lookups pass, before
      // titleText is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and the same object is also passed as
      // rootLayout.
      return new LayoutEventScheduleFilterDialogBinding((ConstraintLayout) rootView,
          categoryFilterGroup, categoryFilterList, channelFilterGroup, channelFilterList, closeBtn,
          dividerView1, dividerView2, dividerView3, dividerView4, doneButton, guidelineLeft,
          guidelineRight, label1, label2, label3, leagueFilterGroup, leagueFilterList, mainContainer,
          nestedScrollView, rootLayout, titleText);
    }
    // This is reached only after a break, so id holds the resource that was not found.
    // getResourceName turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
