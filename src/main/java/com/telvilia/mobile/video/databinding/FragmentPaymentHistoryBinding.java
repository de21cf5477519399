/*
 * Holds typed references to the views of the fragment_payment_history layout: a list of payments,
 * an empty-state area, an error text, a loading indicator and a header with a nested action bar.
 * Both inflate methods end in bind, which resolves each required child by id in a fixed order and
 * either returns a complete binding or throws naming the first absent view. One child, the
 * included top action bar, is not stored as a view but wrapped in its own TopActionBarBinding.
 * Every field of a returned instance is non-null, and getRoot returns the same CoordinatorLayout
 * as coordinatorLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.channels.history.views.ChannelInformationtemView;

public final class FragmentPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout guideline, used to position other views; bind still fails if it is absent.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final ChannelInformationtemView channelInformation;

  /**
   * Set by bind to the root view itself, not found by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as plain View, so any view class carrying this id passes bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageEmptyState;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final ScrollView scrollViewEmptyStateContainer;

  @NonNull
  public final AppCompatTextView textEmptyStateDesc;

  @NonNull
  public final AppCompatTextView textEmptyStateTitle;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding for the included top bar rather than a View; its own views are reached
   * through this object.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  @NonNull
  public final ProgressBar viewLoading;

  /**
   * Private, so only bind creates instances, after checking all sixteen looked-up views.
   */
  private FragmentPaymentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull Button buttonRefresh,
      @NonNull ChannelInformationtemView channelInformation,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imageEmptyState,
      @NonNull ConstraintLayout infoContainer, @NonNull RecyclerView paymentList,
      @NonNull ScrollView scrollViewEmptyStateContainer,
      @NonNull AppCompatTextView textEmptyStateDesc,
      @NonNull AppCompatTextView textEmptyStateTitle, @NonNull AppCompatTextView textErrorMessage,
      @NonNull Toolbar toolbar, @NonNull TopActionBarBinding topActionBar,
      @NonNull ProgressBar viewLoading) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.buttonRefresh = buttonRefresh;
    this.channelInformation = channelInformation;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.imageEmptyState = imageEmptyState;
    this.infoContainer = infoContainer;
    this.paymentList = paymentList;
    this.scrollViewEmptyStateContainer = scrollViewEmptyStateContainer;
    this.textEmptyStateDesc = textEmptyStateDesc;
    this.textEmptyStateTitle = textEmptyStateTitle;
    this.textErrorMessage = textErrorMessage;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes produce no layout params
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, which bind needs; passing
    // parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and survives the labeled block, so after a break it holds the
    // id of the first missing view in lookup order; views after it are not searched.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.channelInformation;
      // The result is cast to ChannelInformationtemView at this assignment, so a view of another
      // class with this id throws ClassCastException.
      ChannelInformationtemView channelInformation = ViewBindings.findChildViewById(rootView, id);
      if (channelInformation == null) {
        break missingId;
      }

      // ClassCastException if the root is not a CoordinatorLayout; it is raised only after
      // bottomGuideline, buttonRefresh and channelInformation have been found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageEmptyState;
      ImageView imageEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyState == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.paymentList;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.scrollViewEmptyStateContainer;
      ScrollView scrollViewEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.textEmptyStateDesc;
      AppCompatTextView textEmptyStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyStateDesc == null) {
        break missingId;
      }

      id = R.id.textEmptyStateTitle;
      AppCompatTextView textEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyStateTitle == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      // Fetched as a plain View because only the root of the included layout is needed here; its
      // contents are bound by TopActionBarBinding.
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // Runs inside the labeled block before viewLoading is looked up; any exception thrown by
      // this nested bind passes straight out instead of producing this method's missing-id
      // message.
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      id = R.id.viewLoading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The topActionBar slot receives the nested binding built above, not the raw view, and
      // rootView is cast again to fill the private root field.
      return new FragmentPaymentHistoryBinding((CoordinatorLayout) rootView, bottomGuideline,
          buttonRefresh, channelInformation, coordinatorLayout, divider, headerLayout,
          imageEmptyState, infoContainer, paymentList, scrollViewEmptyStateContainer,
          textEmptyStateDesc, textEmptyStateTitle, textErrorMessage, toolbar, binding_topActionBar,
          viewLoading);
    }
    // getResourceName turns the failing id into package:id/entry form; if only viewLoading is
    // absent, for example, the message ends in ":id/viewLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
