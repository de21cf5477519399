/*
 * Inflates or wraps the how-to-scan layout and exposes an image and two instruction texts as final
 * fields. The inflate overloads create a detached root, attach it to parent only when asked, and
 * pass it to bind. bind must find all three children by id before it returns a binding; otherwise
 * it throws naming the first missing one.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutHowToScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHowTo;

  @NonNull
  public final AppCompatTextView textInstruction1;

  @NonNull
  public final AppCompatTextView textInstruction2;

  private LayoutHowToScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHowTo,
      @NonNull AppCompatTextView textInstruction1,
      @NonNull AppCompatTextView textInstruction2) {
    this.rootView = rootView;
    this.imageHowTo = imageHowTo;
    this.textInstruction1 = textInstruction1;
    this.textInstruction2 = textInstruction2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHowToScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHowToScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the root is not attached by the inflater. Attaching
    // happens below, and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_how_to_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHowToScanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.imageHowTo;
      ImageView imageHowTo = ViewBindings.findChildViewById(rootView, id);
      if (imageHowTo == null) {
        break missingId;
      }

      id = R.id.textInstruction1;
      // The view found must be an AppCompatTextView or a subclass. The implicit cast at this
      // assignment throws ClassCastException for any other type.
      AppCompatTextView textInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction1 == null) {
        break missingId;
      }

      id = R.id.textInstruction2;
      AppCompatTextView textInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction2 == null) {
        break missingId;
      }

      return new LayoutHowToScanBinding((ConstraintLayout) rootView, imageHowTo, textInstruction1,
          textInstruction2);
    }
    // Names the lookup that ended the block. If imageHowTo and textInstruction1 are both absent,
    // only imageHowTo is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
