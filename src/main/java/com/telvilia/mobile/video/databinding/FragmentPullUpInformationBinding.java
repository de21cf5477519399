/*
 * Gives typed references to the views of a pull-up information sheet layout. The layout holds a
 * close button, a divider, a header and three included variant layouts. inflate builds the layout
 * and passes its root to bind. bind looks up each view by ID in field order and wraps each
 * included root in its own binding. The first view not found ends binding with a
 * NullPointerException naming that ID.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentPullUpInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final View dividerView;

  /**
   * Each of the three variant fields is a nested binding built from an included layout root, so
   * its children are reached through it, not through this class.
   */
  @NonNull
  public final LayoutTvodPullInformationAlternativeBinding layoutPullUpAlternative;

  @NonNull
  public final LayoutTvodPullInformationDefaultBinding layoutPullUpDefault;

  @NonNull
  public final LayoutTvodPullInformationExternalBinding layoutPullUpExternal;

  @NonNull
  public final TextView textHeader;

  private FragmentPullUpInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull View dividerView,
      @NonNull LayoutTvodPullInformationAlternativeBinding layoutPullUpAlternative,
      @NonNull LayoutTvodPullInformationDefaultBinding layoutPullUpDefault,
      @NonNull LayoutTvodPullInformationExternalBinding layoutPullUpExternal,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.dividerView = dividerView;
    this.layoutPullUpAlternative = layoutPullUpAlternative;
    this.layoutPullUpDefault = layoutPullUpDefault;
    this.layoutPullUpExternal = layoutPullUpExternal;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPullUpInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the returned root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPullUpInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false uses the parent only for layout params; the explicit addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_pull_up_information, parent, false);
    // A true flag with a null parent fails in addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPullUpInformationBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.layoutPullUpAlternative;
      // Found as a plain View first, because the nested binding on the next line needs the
      // included root rather than a typed widget.
      View layoutPullUpAlternative = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullUpAlternative == null) {
        break missingId;
      }
      // Nested binds run in place, one after each null check, so a later missing ID is still
      // detected only after the earlier included layouts have been bound.
      LayoutTvodPullInformationAlternativeBinding binding_layoutPullUpAlternative = LayoutTvodPullInformationAlternativeBinding.bind(layoutPullUpAlternative);

      id = R.id.layoutPullUpDefault;
      View layoutPullUpDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullUpDefault == null) {
        break missingId;
      }
      LayoutTvodPullInformationDefaultBinding binding_layoutPullUpDefault = LayoutTvodPullInformationDefaultBinding.bind(layoutPullUpDefault);

      id = R.id.layoutPullUpExternal;
      View layoutPullUpExternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullUpExternal == null) {
        break missingId;
      }
      // All three included layouts must be present; the binding cannot be built when only one
      // variant exists in the layout.
      LayoutTvodPullInformationExternalBinding binding_layoutPullUpExternal = LayoutTvodPullInformationExternalBinding.bind(layoutPullUpExternal);

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new FragmentPullUpInformationBinding((ConstraintLayout) rootView, buttonClose,
          dividerView, binding_layoutPullUpAlternative, binding_layoutPullUpDefault,
          binding_layoutPullUpExternal, textHeader);
    }
    // id names the first view that was not found. For a layout lacking layoutPullUpExternal the
    // message gives that include's ID, even though two nested bindings were already built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
