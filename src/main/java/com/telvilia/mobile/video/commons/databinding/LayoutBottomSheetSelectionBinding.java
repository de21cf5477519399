/*
 * Binds layout_bottom_sheet_selection, whose one bound child is the selection RecyclerView. bind
 * looks it up and throws a NullPointerException naming its id if it is absent. Otherwise it wraps
 * the root, which must be a LinearLayout or the cast throws.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * View binding for the layout layout_bottom_sheet_selection.
 */
public final class LayoutBottomSheetSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectionList;

  /**
   * Called only from bind, after selectionList was checked for null.
   */
  private LayoutBottomSheetSelectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView selectionList) {
    this.rootView = rootView;
    this.selectionList = selectionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent still supplies layout params. The root is
    // added to the parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its id can be named.
    int id;
    // With a single view, the labeled block has one exit. id is set first so the exception can
    // name it.
    missingId: {
      id = R.id.selectionList;
      RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      return new LayoutBottomSheetSelectionBinding((LinearLayout) rootView, selectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
