/*
 * Binds the bottom sheet for choosing a cast device: header text, a close button, a device list, a
 * loading group with a progress bar, labels, and a footer with a divider and guide link text.
 * inflate creates the layout and passes its root to bind. bind gathers twelve children by id in a
 * fixed order and builds the binding only if all of them are present. A missing child ends binding
 * with a NullPointerException that names the layout id, and for two fields that id differs from
 * the field name.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutBottomSheetCastDeviceSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id barrier1, so an error about this field names barrier1, not
   * barrier.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bodyTitleText;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Looked up under the id devicesRv; the field name and the id differ.
   */
  @NonNull
  public final RecyclerView devicesRecyclerView;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final LinearLayout footerGroup;

  @NonNull
  public final TextView guideLinkText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final TextView label3Text;

  @NonNull
  public final LinearLayout loadingGroup;

  @NonNull
  public final ProgressBar progress;

  private LayoutBottomSheetCastDeviceSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView bodyTitleText, @NonNull ImageView closeBtn,
      @NonNull RecyclerView devicesRecyclerView, @NonNull View footerDivider,
      @NonNull LinearLayout footerGroup, @NonNull TextView guideLinkText,
      @NonNull TextView headerText, @NonNull TextView label2Text, @NonNull TextView label3Text,
      @NonNull LinearLayout loadingGroup, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bodyTitleText = bodyTitleText;
    this.closeBtn = closeBtn;
    this.devicesRecyclerView = devicesRecyclerView;
    this.footerDivider = footerDivider;
    this.footerGroup = footerGroup;
    this.guideLinkText = guideLinkText;
    this.headerText = headerText;
    this.label2Text = label2Text;
    this.label3Text = label3Text;
    this.loadingGroup = loadingGroup;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes are not turned into layout params until
   * something adds it to a container.
   */
  @NonNull
  public static LayoutBottomSheetCastDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetCastDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps bind working on the sheet's own root; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_cast_device_selector, parent, false);
    // Asking for attachment without a parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetCastDeviceSelectorBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it identifies the view that could not
    // be found.
    int id;
    // Order matters only for error reports: if barrier1 and progress are both absent, the message
    // names barrier1 because it is checked first.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bodyTitleText;
      TextView bodyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bodyTitleText == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.devicesRv;
      RecyclerView devicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.footerGroup;
      LinearLayout footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.guideLinkText;
      TextView guideLinkText = ViewBindings.findChildViewById(rootView, id);
      if (guideLinkText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.label2Text;
      TextView label2Text = ViewBindings.findChildViewById(rootView, id);
      if (label2Text == null) {
        break missingId;
      }

      id = R.id.label3Text;
      TextView label3Text = ViewBindings.findChildViewById(rootView, id);
      if (label3Text == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      LinearLayout loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another class makes bind throw
      // ClassCastException rather than the missing-view error.
      return new LayoutBottomSheetCastDeviceSelectorBinding((ConstraintLayout) rootView, barrier,
          bodyTitleText, closeBtn, devicesRecyclerView, footerDivider, footerGroup, guideLinkText,
          headerText, label2Text, label3Text, loadingGroup, progress);
    }
    // getResourceName turns the numeric id into its full package:id/name string, so a missing list
    // is reported under devicesRv, its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
