/*
 * Wraps the views of the fragment_channel_subscription_entry layout so callers reach each one
 * through a typed final field instead of looking it up by id. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or call bind on a view tree they
 * already hold. bind looks up every required child in a fixed order and throws at the first one it
 * cannot find. Otherwise it hands all of them to the private constructor, so an instance only
 * exists when every field is filled. The object holds view references and nothing else.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentChannelSubscriptionEntryBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and handed out through getRoot as the ConstraintLayout
   * that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier that bind looks up like any visible view, so the layout must still declare it or bind
   * fails.
   */
  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final AppCompatImageView bgGradient;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final PlayActionButton buttonStartTrial;

  /**
   * Held as a plain RecyclerView; nothing in this class sets an adapter or layout manager, so
   * whoever uses the binding has to.
   */
  @NonNull
  public final RecyclerView planList;

  @NonNull
  public final ShapeableImageView posterImage;

  @NonNull
  public final AppCompatTextView textSubPlansSubtitle;

  @NonNull
  public final AppCompatTextView textSubPlansTitle;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only reached from bind after every lookup has succeeded, which is what keeps all fields
   * non-null; it just stores the references.
   */
  private FragmentChannelSubscriptionEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitle, @NonNull AppCompatImageView bgGradient,
      @NonNull AppCompatImageView buttonClose, @NonNull PlayActionButton buttonStartTrial,
      @NonNull RecyclerView planList, @NonNull ShapeableImageView posterImage,
      @NonNull AppCompatTextView textSubPlansSubtitle, @NonNull AppCompatTextView textSubPlansTitle,
      @NonNull AppCompatImageView titleImage, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.bgGradient = bgGradient;
    this.buttonClose = buttonClose;
    this.buttonStartTrial = buttonStartTrial;
    this.planList = planList;
    this.posterImage = posterImage;
    this.textSubPlansSubtitle = textSubPlansSubtitle;
    this.textSubPlansTitle = textSubPlansTitle;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentChannelSubscriptionEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSubscriptionEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false and done by hand below, so root stays the layout's own top view, which is what
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_channel_subscription_entry, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported: with both buttonClose and planList absent, the
   * break happens at buttonClose and only that id is named. rootView must be a ConstraintLayout,
   * because the final step casts it.
   */
  @NonNull
  public static FragmentChannelSubscriptionEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.barrierTitle;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.bgGradient;
      AppCompatImageView bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonStartTrial;
      PlayActionButton buttonStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartTrial == null) {
        break missingId;
      }

      id = R.id.planList;
      RecyclerView planList = ViewBindings.findChildViewById(rootView, id);
      if (planList == null) {
        break missingId;
      }

      id = R.id.posterImage;
      ShapeableImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.textSubPlansSubtitle;
      AppCompatTextView textSubPlansSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubPlansSubtitle == null) {
        break missingId;
      }

      id = R.id.textSubPlansTitle;
      AppCompatTextView textSubPlansTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubPlansTitle == null) {
        break missingId;
      }

      id = R.id.titleImage;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentChannelSubscriptionEntryBinding((ConstraintLayout) rootView,
          barrierTitle, bgGradient, buttonClose, buttonStartTrial, planList, posterImage,
          textSubPlansSubtitle, textSubPlansTitle, titleImage, titleText);
    }
    // Turns the numeric id left by the last lookup into its full resource name, so the message
    // reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
