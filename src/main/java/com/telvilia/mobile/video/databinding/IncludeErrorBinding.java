/*
 * Binds the include_error layout, a LinearLayout root holding an error message text and a retry
 * button. Inflation goes through bind, which looks up the two children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class IncludeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMsg;

  /**
   * Same LinearLayout as rootView, exposed under the name root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton retry;

  private IncludeErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMsg,
      @NonNull LinearLayout root, @NonNull MaterialButton retry) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.root = root;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only when attachToParent is true; passing true with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      // No lookup is needed because the root view is the LinearLayout itself; a root of another
      // type throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new IncludeErrorBinding((LinearLayout) rootView, errorMsg, root, retry);
    }
    // Turns the id of the missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
