/*
 * Binds the player error panel: inflate builds the layout and passes its root to bind, which finds
 * the close button, the retry button and the message text by id. The root must be a RelativeLayout
 * and serves as both getRoot and the layout field. If a child is absent, bind stops with a
 * NullPointerException naming its id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutPlayerErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView buttonErrorClose;

  @NonNull
  public final MaterialButton buttonTryAgain;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  private LayoutPlayerErrorBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView buttonErrorClose, @NonNull MaterialButton buttonTryAgain,
      @NonNull RelativeLayout layout, @NonNull AppCompatTextView textErrorMessage) {
    this.rootLayout = rootLayout;
    this.buttonErrorClose = buttonErrorClose;
    this.buttonTryAgain = buttonTryAgain;
    this.layout = layout;
    this.textErrorMessage = textErrorMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutPlayerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_error, parent, false);
    // True requires a non-null parent. Attaching happens before bind, so the root remains in
    // parent if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerErrorBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonErrorClose;
      ImageView buttonErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorClose == null) {
        break missingId;
      }

      id = R.id.buttonTryAgain;
      MaterialButton buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a wrong root type surfaces as a ClassCastException
      // only once buttonErrorClose and buttonTryAgain have both been found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      return new LayoutPlayerErrorBinding((RelativeLayout) rootView, buttonErrorClose,
          buttonTryAgain, layout, textErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
