/*
 * Binds the item_ticket_card layout to typed fields: a poster card and image, a title text, two
 * guidelines and the root layout itself. Both inflate overloads create the layout and then defer
 * to bind. bind resolves five children by id in order and builds the binding once all five are
 * found. rootContainer needs no lookup, because it is taken from the root passed in.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemTicketCardBinding implements ViewBinding {
  /**
   * Private. getRoot returns it, and it is the same object that bind also stores in rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final AppCompatTextView contentTitle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imagePoster;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through either field act on
   * one view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private ItemTicketCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardPoster,
      @NonNull AppCompatTextView contentTitle, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imagePoster,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.contentTitle = contentTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imagePoster = imagePoster;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created without container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params without attaching. attachToParent then decides whether
    // to add the view, and parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.item_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketCardBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of the block with id set to the failing value, so the exception
    // names the first absent view in lookup order.
    missingId: {
      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      AppCompatTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // Guidelines are views too and are found the same way; a layout without either guideline id
      // fails binding like any other missing child.
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      // The root layout is also exposed as its own container field.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new ItemTicketCardBinding((ConstraintLayout) rootView, cardPoster, contentTitle,
          guidelineEnd, guidelineStart, imagePoster, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
