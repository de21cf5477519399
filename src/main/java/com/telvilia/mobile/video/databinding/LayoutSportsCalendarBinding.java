/*
 * Binds the sports calendar layout, whose views are inflated straight into a caller-given parent,
 * to typed fields so callers reach each child without their own lookups. inflate adds the layout's
 * views to the parent and then hands that parent to bind, so the parent itself becomes the
 * binding's root and every field is found among its children. bind looks up twelve required views
 * by id in a fixed order and either builds the binding with all of them or throws, so a binding
 * never holds a null view. An instance keeps no state beyond these final view references.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.PageIndicator;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and set once by the private constructor.
 */
public final class LayoutSportsCalendarBinding implements ViewBinding {
  /**
   * The view given to bind; when built by inflate this is the caller's parent rather than a view
   * created from the layout, and it is what getRoot returns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View chipsScrollGradient;

  @NonNull
  public final PageIndicator dotsIndicator;

  @NonNull
  public final LinearLayoutCompat dropbox;

  @NonNull
  public final AppCompatTextView dropboxText;

  @NonNull
  public final MaterialButton emptyActionButton;

  @NonNull
  public final MaterialButton errorActionButton;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final RecyclerView leagueChips;

  @NonNull
  public final RecyclerView scheduleList;

  @NonNull
  public final LinearLayoutCompat seeAllMatches;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * succeeded.
   */
  private LayoutSportsCalendarBinding(@NonNull View rootView, @NonNull View chipsScrollGradient,
      @NonNull PageIndicator dotsIndicator, @NonNull LinearLayoutCompat dropbox,
      @NonNull AppCompatTextView dropboxText, @NonNull MaterialButton emptyActionButton,
      @NonNull MaterialButton errorActionButton, @NonNull ConstraintLayout errorLayout,
      @NonNull AppCompatTextView errorMessage, @NonNull RecyclerView leagueChips,
      @NonNull RecyclerView scheduleList, @NonNull LinearLayoutCompat seeAllMatches,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.chipsScrollGradient = chipsScrollGradient;
    this.dotsIndicator = dotsIndicator;
    this.dropbox = dropbox;
    this.dropboxText = dropboxText;
    this.emptyActionButton = emptyActionButton;
    this.errorActionButton = errorActionButton;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.leagueChips = leagueChips;
    this.scheduleList = scheduleList;
    this.seeAllMatches = seeAllMatches;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag here: the parent is required and the layout's views always end
   * up inside it.
   */
  @NonNull
  public static LayoutSportsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, so the return value is not needed here.
    inflater.inflate(R.layout.layout_sports_calendar, parent);
    // Binds the parent, so the lookups run over the children just added to it and getRoot returns
    // the parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutSportsCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id just tried, skipping
    // the constructor and reaching the error path after the block; success returns from inside it.
    missingId: {
      id = R.id.chipsScrollGradient;
      View chipsScrollGradient = ViewBindings.findChildViewById(rootView, id);
      if (chipsScrollGradient == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      PageIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.dropbox;
      LinearLayoutCompat dropbox = ViewBindings.findChildViewById(rootView, id);
      if (dropbox == null) {
        break missingId;
      }

      id = R.id.dropboxText;
      AppCompatTextView dropboxText = ViewBindings.findChildViewById(rootView, id);
      if (dropboxText == null) {
        break missingId;
      }

      id = R.id.emptyActionButton;
      MaterialButton emptyActionButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyActionButton == null) {
        break missingId;
      }

      id = R.id.errorActionButton;
      MaterialButton errorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (errorActionButton == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // The layout id errorMsg feeds the errorMessage field, so the id and field name differ.
      id = R.id.errorMsg;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.leagueChips;
      RecyclerView leagueChips = ViewBindings.findChildViewById(rootView, id);
      if (leagueChips == null) {
        break missingId;
      }

      id = R.id.scheduleList;
      RecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.seeAllMatches;
      LinearLayoutCompat seeAllMatches = ViewBindings.findChildViewById(rootView, id);
      if (seeAllMatches == null) {
        break missingId;
      }

      // This id constant comes from androidx.media's R class, while every other lookup here uses
      // the app's R.id.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new LayoutSportsCalendarBinding(rootView, chipsScrollGradient, dotsIndicator, dropbox,
          dropboxText, emptyActionButton, errorActionButton, errorLayout, errorMessage, leagueChips,
          scheduleList, seeAllMatches, title);
    }
    // Runs only after a break. Example: if dropbox is absent, chipsScrollGradient and
    // dotsIndicator are found, the break leaves id = R.id.dropbox, and getResourceName returns it
    // in package:id/dropbox form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a layout lacking a required view fails at bind time
    // instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
