/*
 * Binds one chat message row whose root is a LinearLayout. It holds a RelativeLayout container
 * plus message, sender nickname and time text views. inflate builds a detached row, optionally
 * adds it to a parent, and then binds the row. bind looks up four children and casts the root to
 * LinearLayout only after all four are found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

/**
 * Message row with a LinearLayout root. The layout and most ids come from
 * com.telvilia.mobile.play.R.
 */
public final class LayoutChatMeMessageItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textSenderNickname;

  @NonNull
  public final AppCompatTextView textTime;

  private LayoutChatMeMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView textMessage,
      @NonNull AppCompatTextView textSenderNickname, @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.container = container;
    this.textMessage = textMessage;
    this.textSenderNickname = textSenderNickname;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMeMessageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The unqualified R here is the imported com.karumi.dexter.R. This lookup succeeds only if
      // that class's container id equals the id the inflated layout assigns to the container.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The remaining lookups name com.telvilia.mobile.play.R in full, because the short name R is
      // taken by the import.
      id = com.telvilia.mobile.play.R.id.textMessage;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.textSenderNickname;
      AppCompatTextView textSenderNickname = ViewBindings.findChildViewById(rootView, id);
      if (textSenderNickname == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.textTime;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups pass. A root of another class then
      // throws ClassCastException rather than the missing-view exception.
      return new LayoutChatMeMessageItemBinding((LinearLayout) rootView, container, textMessage,
          textSenderNickname, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutChatMeMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attachment, so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMeMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the row separate from parent, so the row, not parent,
    // becomes the binding's root.
    View root = inflater.inflate(com.telvilia.mobile.play.R.layout.layout_chat_me_message_item,
        parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
