/*
 * Holds the views of layout_bottom_sheet_selection_with_title: a LinearLayout root with a title
 * TextView, a close ImageView and a RecyclerView. Both inflate overloads end in bind. Bind looks
 * up each child by id in a fixed order and fails on the first one missing. The private constructor
 * is reached only through bind.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * View binding for the layout layout_bottom_sheet_selection_with_title.
 */
public final class LayoutBottomSheetSelectionWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final RecyclerView selectionList;

  private LayoutBottomSheetSelectionWithTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView buttonClose, @NonNull RecyclerView selectionList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.buttonClose = buttonClose;
    this.selectionList = selectionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static LayoutBottomSheetSelectionWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetSelectionWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are made for it. Attaching is
    // left to the next step, so the view returned is always the layout's own root.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_selection_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetSelectionWithTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its id can be named.
    int id;
    // Lookups run titleText, buttonClose, selectionList; when two are missing, only the first
    // one's id is reported.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.selectionList;
      RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new LayoutBottomSheetSelectionWithTitleBinding((LinearLayout) rootView, titleText, buttonClose, selectionList);
    }
    // getResourceName gives the full name, such as package:id/buttonClose, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
