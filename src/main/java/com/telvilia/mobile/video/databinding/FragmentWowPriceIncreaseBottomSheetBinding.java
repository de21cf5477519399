/*
 * Holds typed references to the views of the fragment_wow_price_increase_bottom_sheet layout,
 * whose root is a ConstraintLayout. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing root view to bind. Both paths end in bind, which looks up
 * each required child by id in a fixed order and passes them to the private constructor. If a
 * required child is missing, bind stops at the first one and throws a NullPointerException naming
 * that id, so a built instance never holds a null field.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton;

public final class FragmentWowPriceIncreaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the view whose id is consentCTA, not consentButton, so renaming either side in the
   * layout must be mirrored in bind.
   */
  @NonNull
  public final LiveIndicatorButton consentButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ScrollView scrollViewBottom;

  @NonNull
  public final LiveIndicatorButton skipButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Each of the three text views pairs with an ImageView dot, and bind requires all six, so
   * removing one row from the layout makes bind throw.
   */
  @NonNull
  public final TextView wowMemberTncTextView1;

  @NonNull
  public final ImageView wowMemberTncTextView1Dot;

  @NonNull
  public final TextView wowMemberTncTextView2;

  @NonNull
  public final ImageView wowMemberTncTextView2Dot;

  @NonNull
  public final TextView wowMemberTncTextView3;

  @NonNull
  public final ImageView wowMemberTncTextView3Dot;

  private FragmentWowPriceIncreaseBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveIndicatorButton consentButton, @NonNull ImageView imageView,
      @NonNull ScrollView scrollView, @NonNull ScrollView scrollViewBottom,
      @NonNull LiveIndicatorButton skipButton, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView wowMemberTncTextView1, @NonNull ImageView wowMemberTncTextView1Dot,
      @NonNull TextView wowMemberTncTextView2, @NonNull ImageView wowMemberTncTextView2Dot,
      @NonNull TextView wowMemberTncTextView3, @NonNull ImageView wowMemberTncTextView3Dot) {
    this.rootView = rootView;
    this.consentButton = consentButton;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.scrollViewBottom = scrollViewBottom;
    this.skipButton = skipButton;
    this.subTitle = subTitle;
    this.title = title;
    this.wowMemberTncTextView1 = wowMemberTncTextView1;
    this.wowMemberTncTextView1Dot = wowMemberTncTextView1Dot;
    this.wowMemberTncTextView2 = wowMemberTncTextView2;
    this.wowMemberTncTextView2Dot = wowMemberTncTextView2Dot;
    this.wowMemberTncTextView3 = wowMemberTncTextView3;
    this.wowMemberTncTextView3Dot = wowMemberTncTextView3Dot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWowPriceIncreaseBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWowPriceIncreaseBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so the inflated view itself is returned and, when parent is
    // non-null, gets layout params generated from parent. It is then added by hand only when
    // asked; if attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wow_price_increase_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWowPriceIncreaseBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break out of this labelled block
    // leaves id holding the first view that was not found, which the error message below uses.
    missingId: {
      id = R.id.consentCTA;
      LiveIndicatorButton consentButton = ViewBindings.findChildViewById(rootView, id);
      if (consentButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The scrollView id is read from the com.karumi.dexter R class, and the title id further
      // down from androidx.media's; the lookup succeeds only if that constant's value matches the
      // id used in this layout.
      id = com.karumi.dexter.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewBottom;
      ScrollView scrollViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewBottom == null) {
        break missingId;
      }

      id = R.id.skipButton;
      LiveIndicatorButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wowMemberTncTextView1;
      TextView wowMemberTncTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (wowMemberTncTextView1 == null) {
        break missingId;
      }

      id = R.id.wowMemberTncTextView1Dot;
      ImageView wowMemberTncTextView1Dot = ViewBindings.findChildViewById(rootView, id);
      if (wowMemberTncTextView1Dot == null) {
        break missingId;
      }

      id = R.id.wowMemberTncTextView2;
      TextView wowMemberTncTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (wowMemberTncTextView2 == null) {
        break missingId;
      }

      id = R.id.wowMemberTncTextView2Dot;
      ImageView wowMemberTncTextView2Dot = ViewBindings.findChildViewById(rootView, id);
      if (wowMemberTncTextView2Dot == null) {
        break missingId;
      }

      id = R.id.wowMemberTncTextView3;
      TextView wowMemberTncTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (wowMemberTncTextView3 == null) {
        break missingId;
      }

      id = R.id.wowMemberTncTextView3Dot;
      ImageView wowMemberTncTextView3Dot = ViewBindings.findChildViewById(rootView, id);
      if (wowMemberTncTextView3Dot == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new FragmentWowPriceIncreaseBottomSheetBinding((ConstraintLayout) rootView,
          consentButton, imageView, scrollView, scrollViewBottom, skipButton, subTitle, title,
          wowMemberTncTextView1, wowMemberTncTextView1Dot, wowMemberTncTextView2,
          wowMemberTncTextView2Dot, wowMemberTncTextView3, wowMemberTncTextView3Dot);
    }
    // getResourceName turns the numeric id into a full package:type/name string, so the exception
    // text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
