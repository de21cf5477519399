/*
 * Binds the views of the fragment_calendar_detail layout to typed fields so calling code can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which resolves each required child id in turn and passes every view to the private
 * constructor. bind can also be called directly on a tree that is already inflated. The resulting
 * object holds nothing but these final references, and its top-level MotionLayout is exposed both
 * through getRoot and as motionRoot.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class FragmentCalendarDetailBinding implements ViewBinding {
  /**
   * Same object as motionRoot; kept private and returned through getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final MotionLayout rootLayout;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ConstraintLayout calendarContents;

  @NonNull
  public final RecyclerView calendarDateRecyclerView;

  @NonNull
  public final ConstraintLayout calendarHeader;

  @NonNull
  public final AppCompatTextView calendarHeaderYearMonth;

  @NonNull
  public final FrameLayout errorGroupEvent;

  @NonNull
  public final FrameLayout errorGroupFull;

  @NonNull
  public final AppCompatTextView errorMsgEvent;

  @NonNull
  public final AppCompatTextView errorMsgFull;

  @NonNull
  public final Button errorRetryEvent;

  @NonNull
  public final Button errorRetryFull;

  @NonNull
  public final View headerBottomLine;

  @NonNull
  public final RecyclerView leagueChips;

  @NonNull
  public final ProgressBar loadingViewDate;

  @NonNull
  public final ProgressBar loadingViewEvent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: bind sets it to the root view itself, cast to MotionLayout.
   */
  @NonNull
  public final MotionLayout motionRoot;

  @NonNull
  public final MaterialButton scrollHelperButton;

  /**
   * A MotionLayout nested inside the root and found by id, so it is a different object from
   * motionRoot.
   */
  @NonNull
  public final MotionLayout scrollHelperLayout;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Only stores references. Several parameters share a type, such as three RecyclerViews and four
   * AppCompatTextViews, so the argument order in bind must match this list exactly; a swap would
   * still compile but would bind the wrong views.
   */
  private FragmentCalendarDetailBinding(@NonNull MotionLayout rootLayout,
      @NonNull ImageView buttonBack, @NonNull ConstraintLayout calendarContents,
      @NonNull RecyclerView calendarDateRecyclerView,
      @NonNull ConstraintLayout calendarHeader,
      @NonNull AppCompatTextView calendarHeaderYearMonth, @NonNull FrameLayout errorGroupEvent,
      @NonNull FrameLayout errorGroupFull, @NonNull AppCompatTextView errorMsgEvent,
      @NonNull AppCompatTextView errorMsgFull, @NonNull Button errorRetryEvent,
      @NonNull Button errorRetryFull, @NonNull View headerBottomLine,
      @NonNull RecyclerView leagueChips, @NonNull ProgressBar loadingViewDate,
      @NonNull ProgressBar loadingViewEvent, @NonNull RecyclerView recyclerView,
      @NonNull MotionLayout motionRoot, @NonNull MaterialButton scrollHelperButton,
      @NonNull MotionLayout scrollHelperLayout, @NonNull AppCompatTextView textTitle,
      @NonNull ConstraintLayout toolbar) {
    this.rootLayout = rootLayout;
    this.buttonBack = buttonBack;
    this.calendarContents = calendarContents;
    this.calendarDateRecyclerView = calendarDateRecyclerView;
    this.calendarHeader = calendarHeader;
    this.calendarHeaderYearMonth = calendarHeaderYearMonth;
    this.errorGroupEvent = errorGroupEvent;
    this.errorGroupFull = errorGroupFull;
    this.errorMsgEvent = errorMsgEvent;
    this.errorMsgFull = errorMsgFull;
    this.errorRetryEvent = errorRetryEvent;
    this.errorRetryFull = errorRetryFull;
    this.headerBottomLine = headerBottomLine;
    this.leagueChips = leagueChips;
    this.loadingViewDate = loadingViewDate;
    this.loadingViewEvent = loadingViewEvent;
    this.recyclerView = recyclerView;
    this.motionRoot = motionRoot;
    this.scrollHelperButton = scrollHelperButton;
    this.scrollHelperLayout = scrollHelperLayout;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // Returns the same MotionLayout that motionRoot holds.
    return rootLayout;
  }

  @NonNull
  public static FragmentCalendarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so this call always
    // returns the layout's own root rather than parent. That root is what bind needs, and
    // attaching is done by hand below. Passing parent still lets the inflater build layout params
    // for it.
    View root = inflater.inflate(R.layout.fragment_calendar_detail, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so the single-argument overload, which passes false,
      // never touches it.
      parent.addView(root);
    }
    // Lookups run against the freshly inflated root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step records the id first and then looks it up. The first null breaks out of the block,
    // skipping every later lookup, and control falls through to the exception after it. Only a run
    // in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.calendarContents;
      ConstraintLayout calendarContents = ViewBindings.findChildViewById(rootView, id);
      if (calendarContents == null) {
        break missingId;
      }

      id = R.id.calendarDateRecyclerView;
      RecyclerView calendarDateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarDateRecyclerView == null) {
        break missingId;
      }

      id = R.id.calendarHeader;
      ConstraintLayout calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }

      id = R.id.calendarHeaderYearMonth;
      AppCompatTextView calendarHeaderYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeaderYearMonth == null) {
        break missingId;
      }

      id = R.id.errorGroupEvent;
      FrameLayout errorGroupEvent = ViewBindings.findChildViewById(rootView, id);
      if (errorGroupEvent == null) {
        break missingId;
      }

      id = R.id.errorGroupFull;
      FrameLayout errorGroupFull = ViewBindings.findChildViewById(rootView, id);
      if (errorGroupFull == null) {
        break missingId;
      }

      id = R.id.errorMsgEvent;
      AppCompatTextView errorMsgEvent = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgEvent == null) {
        break missingId;
      }

      id = R.id.errorMsgFull;
      AppCompatTextView errorMsgFull = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgFull == null) {
        break missingId;
      }

      id = R.id.errorRetryEvent;
      Button errorRetryEvent = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryEvent == null) {
        break missingId;
      }

      id = R.id.errorRetryFull;
      Button errorRetryFull = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryFull == null) {
        break missingId;
      }

      id = R.id.headerBottomLine;
      View headerBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomLine == null) {
        break missingId;
      }

      id = R.id.leagueChips;
      RecyclerView leagueChips = ViewBindings.findChildViewById(rootView, id);
      if (leagueChips == null) {
        break missingId;
      }

      id = R.id.loadingViewDate;
      ProgressBar loadingViewDate = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewDate == null) {
        break missingId;
      }

      id = R.id.loadingViewEvent;
      ProgressBar loadingViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewEvent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the layout's root is not a MotionLayout, this
      // throws ClassCastException instead of the missing-id error.
      MotionLayout motionRoot = (MotionLayout) rootView;

      id = R.id.scrollHelperButton;
      MaterialButton scrollHelperButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollHelperButton == null) {
        break missingId;
      }

      id = R.id.scrollHelperLayout;
      MotionLayout scrollHelperLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollHelperLayout == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as rootLayout and once as motionRoot, so both fields refer
      // to the same object.
      return new FragmentCalendarDetailBinding((MotionLayout) rootView, buttonBack, calendarContents,
          calendarDateRecyclerView, calendarHeader, calendarHeaderYearMonth, errorGroupEvent,
          errorGroupFull, errorMsgEvent, errorMsgFull, errorRetryEvent, errorRetryFull,
          headerBottomLine, leagueChips, loadingViewDate, loadingViewEvent, recyclerView,
          motionRoot, scrollHelperButton, scrollHelperLayout, textTitle, toolbar);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view. For example, if buttonBack were absent, id would still hold R.id.buttonBack
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a layout that lacks a required view fails at bind time
    // rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
