/*
 * Binds the fragment_review_report layout to typed fields: a reason list, a comment input with its
 * layout, hint and reason texts, a submit button, a toolbar, a guideline and an included top
 * action bar. inflate creates the tree and hands it to bind. bind checks each required child by id
 * in a fixed order and throws, naming the first absent one. The root CoordinatorLayout is exposed
 * twice, through getRoot and through replyListCoordinatorLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentReviewReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonSubmitReport;

  /**
   * Although a Guideline is only a layout helper, it is required here: if it is absent, bind
   * throws as it would for any other view.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final TextInputLayout inputLayoutReportComment;

  @NonNull
  public final TextInputEditText inputReportComment;

  @NonNull
  public final RecyclerView reasonList;

  /**
   * Same object as rootView, because bind takes the root itself rather than searching for a child.
   */
  @NonNull
  public final CoordinatorLayout replyListCoordinatorLayout;

  @NonNull
  public final AppCompatTextView textReportCommentHint;

  @NonNull
  public final AppCompatTextView textReportGivenReason;

  @NonNull
  public final AppCompatTextView textReportSelfReason;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Binding wrapped around the view with id top_action_bar; callers reach that included layout's
   * children through it.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  private FragmentReviewReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonSubmitReport, @NonNull Guideline guidelineBottom,
      @NonNull TextInputLayout inputLayoutReportComment,
      @NonNull TextInputEditText inputReportComment, @NonNull RecyclerView reasonList,
      @NonNull CoordinatorLayout replyListCoordinatorLayout,
      @NonNull AppCompatTextView textReportCommentHint,
      @NonNull AppCompatTextView textReportGivenReason,
      @NonNull AppCompatTextView textReportSelfReason, @NonNull Toolbar toolbar,
      @NonNull TopActionBarBinding topActionBar) {
    this.rootView = rootView;
    this.buttonSubmitReport = buttonSubmitReport;
    this.guidelineBottom = guidelineBottom;
    this.inputLayoutReportComment = inputLayoutReportComment;
    this.inputReportComment = inputReportComment;
    this.reasonList = reasonList;
    this.replyListCoordinatorLayout = replyListCoordinatorLayout;
    this.textReportCommentHint = textReportCommentHint;
    this.textReportGivenReason = textReportGivenReason;
    this.textReportSelfReason = textReportSelfReason;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent only supplies layout params. addView
    // then attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_review_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewReportBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and the first failure ends the block, so the order decides which
      // id the error names. For example, if both reasonList and toolbar are missing, only
      // reasonList is reported.
      id = R.id.buttonSubmitReport;
      Button buttonSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitReport == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.inputLayoutReportComment;
      TextInputLayout inputLayoutReportComment = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutReportComment == null) {
        break missingId;
      }

      id = R.id.inputReportComment;
      TextInputEditText inputReportComment = ViewBindings.findChildViewById(rootView, id);
      if (inputReportComment == null) {
        break missingId;
      }

      id = R.id.reasonList;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      // No id is set for this step because no lookup can fail here; id keeps R.id.reasonList until
      // the next assignment. Only a root that is not a CoordinatorLayout fails at this point, with
      // ClassCastException.
      CoordinatorLayout replyListCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.textReportCommentHint;
      AppCompatTextView textReportCommentHint = ViewBindings.findChildViewById(rootView, id);
      if (textReportCommentHint == null) {
        break missingId;
      }

      id = R.id.textReportGivenReason;
      AppCompatTextView textReportGivenReason = ViewBindings.findChildViewById(rootView, id);
      if (textReportGivenReason == null) {
        break missingId;
      }

      id = R.id.textReportSelfReason;
      AppCompatTextView textReportSelfReason = ViewBindings.findChildViewById(rootView, id);
      if (textReportSelfReason == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camel case; both refer to the same
      // included view.
      id = R.id.top_action_bar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // TopActionBarBinding.bind checks the included layout's own views and may throw before this
      // method builds its result.
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      return new FragmentReviewReportBinding((CoordinatorLayout) rootView, buttonSubmitReport,
          guidelineBottom, inputLayoutReportComment, inputReportComment, reasonList,
          replyListCoordinatorLayout, textReportCommentHint, textReportGivenReason,
          textReportSelfReason, toolbar, binding_topActionBar);
    }
    // Turns the id left at the break into its resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
