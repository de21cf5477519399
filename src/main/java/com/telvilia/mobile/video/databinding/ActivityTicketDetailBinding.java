/*
 * Holds direct references to the views of the ticket detail screen so callers reach them without
 * repeated lookups. Either inflate call builds the view tree and passes its root to bind. bind
 * finds seven required children in a fixed order, wraps the top action bar include in its own
 * binding, and returns an immutable holder. The first absent child stops the search and raises a
 * NullPointerException naming that child's resource. Every field is final and set once in the
 * private constructor, so a binding always reflects the tree it was made from.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.ticket.views.VerticalTicketView;

public final class ActivityTicketDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which the ViewBinding interface requires; it is the
   * same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textAdmissionGuideBody;

  @NonNull
  public final AppCompatTextView textAdmissionGuideTitle;

  @NonNull
  public final AppCompatTextView textSmartTicketGuideBody;

  @NonNull
  public final AppCompatTextView textSmartTicketGuideTitle;

  @NonNull
  public final VerticalTicketView ticketView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds a nested binding for the included action bar layout rather than a plain View, so the
   * include's own children are reached through this object.
   */
  @NonNull
  public final TopActionBarRightActionOnlyBinding topActionBar;

  private ActivityTicketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textAdmissionGuideBody,
      @NonNull AppCompatTextView textAdmissionGuideTitle,
      @NonNull AppCompatTextView textSmartTicketGuideBody,
      @NonNull AppCompatTextView textSmartTicketGuideTitle, @NonNull VerticalTicketView ticketView,
      @NonNull Toolbar toolbar, @NonNull TopActionBarRightActionOnlyBinding topActionBar) {
    this.rootView = rootView;
    this.textAdmissionGuideBody = textAdmissionGuideBody;
    this.textAdmissionGuideTitle = textAdmissionGuideTitle;
    this.textSmartTicketGuideBody = textSmartTicketGuideBody;
    this.textSmartTicketGuideTitle = textSmartTicketGuideTitle;
    this.ticketView = ticketView;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but attachment
    // is left false and done by addView below. When attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still holding the view that was not found. For example, if toolbar is absent,
    // id equals R.id.toolbar and the message ends with that entry's full resource name.
    missingId: {
      id = R.id.textAdmissionGuideBody;
      AppCompatTextView textAdmissionGuideBody = ViewBindings.findChildViewById(rootView, id);
      if (textAdmissionGuideBody == null) {
        break missingId;
      }

      id = R.id.textAdmissionGuideTitle;
      AppCompatTextView textAdmissionGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdmissionGuideTitle == null) {
        break missingId;
      }

      id = R.id.textSmartTicketGuideBody;
      AppCompatTextView textSmartTicketGuideBody = ViewBindings.findChildViewById(rootView, id);
      if (textSmartTicketGuideBody == null) {
        break missingId;
      }

      id = R.id.textSmartTicketGuideTitle;
      AppCompatTextView textSmartTicketGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSmartTicketGuideTitle == null) {
        break missingId;
      }

      id = R.id.ticketView;
      VerticalTicketView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      TopActionBarRightActionOnlyBinding binding_topActionBar = TopActionBarRightActionOnlyBinding.bind(topActionBar);

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityTicketDetailBinding((ConstraintLayout) rootView, textAdmissionGuideBody,
          textAdmissionGuideTitle, textSmartTicketGuideBody, textSmartTicketGuideTitle, ticketView,
          toolbar, binding_topActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
