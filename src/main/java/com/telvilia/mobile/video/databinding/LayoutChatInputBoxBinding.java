/*
 * Binds the chat input box layout, whose root is itself a ConstraintLayout holding a hint, the
 * typed text and a guideline. Unlike a binding that inflates into a parent, it inflates a
 * standalone root and attaches it only on request. bind looks up three children. It reuses the
 * root as the container field rather than searching for one.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutChatInputBoxBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type without the caller casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatHint;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView chatText;

  @NonNull
  public final Guideline guidelineRight;

  private LayoutChatInputBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatHint, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView chatText, @NonNull Guideline guidelineRight) {
    this.rootView = rootView;
    this.chatHint = chatHint;
    this.container = container;
    this.chatText = chatText;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatInputBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.chatHint;
      AppCompatTextView chatHint = ViewBindings.findChildViewById(rootView, id);
      if (chatHint == null) {
        break missingId;
      }

      // container is not looked up: it is rootView itself, so container and getRoot always refer
      // to the same object. A root of any other class throws ClassCastException here, after
      // chatHint was already found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.chatText;
      AppCompatTextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      // Reached only when chatHint, chatText and guidelineRight were all found. rootView is cast
      // again for the constructor's root argument.
      return new LayoutChatInputBoxBinding((ConstraintLayout) rootView, chatHint, container,
          chatText, guidelineRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutChatInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must add to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the parent supply layout parameters, but the root
    // is not added yet.
    View root = inflater.inflate(R.layout.layout_chat_input_box, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, so the lookups search the new view's own children.
    return bind(root);
  }
}
