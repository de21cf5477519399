/*
 * Binds layout_dummy_player_view, exposing back, screen-mode and chat controls as typed fields.
 * inflate builds the hierarchy and delegates to bind. bind looks up seven children in declaration
 * order and constructs the binding only when all are present; otherwise it throws, naming the
 * first one absent.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutDummyPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonChangeScreenMode;

  @NonNull
  public final ConstraintLayout buttonChat;

  /**
   * A ConstraintLayout Group helper. It is a view in the hierarchy, so it is looked up like the
   * others, and changing its visibility changes the views the layout lists as its members.
   */
  @NonNull
  public final Group buttonChatGroup;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconChat;

  @NonNull
  public final AppCompatTextView textButtonChat;

  private LayoutDummyPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack, @NonNull ImageView buttonChangeScreenMode,
      @NonNull ConstraintLayout buttonChat, @NonNull Group buttonChatGroup, @NonNull View divider,
      @NonNull ImageView iconChat, @NonNull AppCompatTextView textButtonChat) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonChangeScreenMode = buttonChangeScreenMode;
    this.buttonChat = buttonChat;
    this.buttonChatGroup = buttonChatGroup;
    this.divider = divider;
    this.iconChat = iconChat;
    this.textButtonChat = textButtonChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDummyPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDummyPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dummy_player_view, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDummyPlayerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    int id;
    // The labelled block is a forward jump: any break skips the constructor call and falls through
    // to the exception, leaving id at the failed lookup.
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonChangeScreenMode;
      ImageView buttonChangeScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeScreenMode == null) {
        break missingId;
      }

      id = R.id.buttonChat;
      // The type comes from the variable, so a view with this id of another class fails with
      // ClassCastException at this assignment instead of returning null.
      ConstraintLayout buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.buttonChatGroup;
      Group buttonChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconChat;
      ImageView iconChat = ViewBindings.findChildViewById(rootView, id);
      if (iconChat == null) {
        break missingId;
      }

      id = R.id.textButtonChat;
      AppCompatTextView textButtonChat = ViewBindings.findChildViewById(rootView, id);
      if (textButtonChat == null) {
        break missingId;
      }

      // Arguments are matched by position, and three share the ImageView type, so swapping two of
      // them would compile yet bind the wrong views.
      return new LayoutDummyPlayerViewBinding((ConstraintLayout) rootView, buttonBack,
          buttonChangeScreenMode, buttonChat, buttonChatGroup, divider, iconChat, textButtonChat);
    }
    // For example, if only textButtonChat is missing, the first six checks pass, id equals
    // R.id.textButtonChat here, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
