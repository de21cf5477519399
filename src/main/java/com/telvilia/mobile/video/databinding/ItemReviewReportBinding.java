/*
 * Binds the report reason row layout, whose one required child is a checked text item, to a typed
 * field. inflate creates the row and hands it to bind. bind finds the item by ID and either wraps
 * the ConstraintLayout root or throws a NullPointerException naming the missing view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemReviewReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A checked text view, so its checked state can be read or set directly through this field.
   */
  @NonNull
  public final AppCompatCheckedTextView reportReasonItem;

  private ItemReviewReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckedTextView reportReasonItem) {
    this.rootView = rootView;
    this.reportReasonItem = reportReasonItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so bind always gets
    // the row root.
    View root = inflater.inflate(R.layout.item_review_report, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewReportBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      // The search covers the root's children, not the root itself.
      id = R.id.reportReasonItem;
      AppCompatCheckedTextView reportReasonItem = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemReviewReportBinding((ConstraintLayout) rootView, reportReasonItem);
    }
    // Reached only when the single lookup fails, so the message always names reportReasonItem's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
