/*
 * Binds the views of a clip highlight search item layout to typed fields, so callers reach each
 * child without repeated lookups. inflate adds the layout into a given parent and hands that
 * parent to bind. bind looks up the eight child views by ID in a fixed order, and builds the
 * binding only when every one is found. A missing view ends the lookup with a NullPointerException
 * that names that view's resource.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutRevampClipHighlightSearchBinding implements ViewBinding {
  /**
   * Holds the view given to bind. After inflate this is the parent group, not a separate inflated
   * layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView airingDate;

  @NonNull
  public final CardView badgeDurationCardView;

  @NonNull
  public final AppCompatTextView badgeDurationTextView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final CardView playIconCardView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every field.
   */
  private LayoutRevampClipHighlightSearchBinding(@NonNull View rootView,
      @NonNull AppCompatTextView airingDate, @NonNull CardView badgeDurationCardView,
      @NonNull AppCompatTextView badgeDurationTextView, @NonNull CardView cardView,
      @NonNull ImageView imagePoster, @NonNull ImageView playIcon,
      @NonNull CardView playIconCardView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.airingDate = airingDate;
    this.badgeDurationCardView = badgeDurationCardView;
    this.badgeDurationTextView = badgeDurationTextView;
    this.cardView = cardView;
    this.imagePoster = imagePoster;
    this.playIcon = playIcon;
    this.playIconCardView = playIconCardView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is attached to it rather than returned standalone.
   * The parent therefore becomes the binding's root.
   */
  @NonNull
  public static LayoutRevampClipHighlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the new views to the parent. The
    // lookup below then searches the parent's tree.
    inflater.inflate(R.layout.layout_revamp_clip_highlight_search, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRevampClipHighlightSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, without
    // nesting eight conditionals.
    missingId: {
      id = R.id.airingDate;
      AppCompatTextView airingDate = ViewBindings.findChildViewById(rootView, id);
      if (airingDate == null) {
        break missingId;
      }

      id = R.id.badgeDurationCardView;
      CardView badgeDurationCardView = ViewBindings.findChildViewById(rootView, id);
      if (badgeDurationCardView == null) {
        break missingId;
      }

      id = R.id.badgeDurationTextView;
      AppCompatTextView badgeDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeDurationTextView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playIconCardView;
      CardView playIconCardView = ViewBindings.findChildViewById(rootView, id);
      if (playIconCardView == null) {
        break missingId;
      }

      // This ID comes from androidx.media's R class, not the app's R. The lookup succeeds only if
      // the layout's title view uses that same ID.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null views.
      return new LayoutRevampClipHighlightSearchBinding(rootView, airingDate, badgeDurationCardView,
          badgeDurationTextView, cardView, imagePoster, playIcon, playIconCardView, title);
    }
    // Turns the numeric ID into its resource name, so the error names the missing view rather than
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
