/*
 * Binds an inflated chat system message row with the same shape as the ordinary chat row: a
 * LinearLayout root over a RelativeLayout and three AppCompatTextView children, read from
 * layout_chat_system_message_item. Callers either inflate through one of the two overloads or pass
 * an existing view to bind. bind resolves the four children in order and throws when one is
 * absent, so a returned instance never carries a null field.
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

public final class LayoutChatSystemMessageItemBinding implements ViewBinding {
  /**
   * getRoot returns this view unchanged, and each public field is a view found beneath it by id.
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

  private LayoutChatSystemMessageItemBinding(@NonNull LinearLayout rootView,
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
  public static LayoutChatSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which keeps the addView branch unreachable.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below rather than by the inflater, so
    // parent must be non-null when it is true.
    View root = inflater.inflate(com.telvilia.mobile.play.R.layout.layout_chat_system_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatSystemMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // container is looked up with an id from com.karumi.dexter.R. The remaining ids come from
      // com.telvilia.mobile.play.R.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      // rootView is cast to LinearLayout only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new LayoutChatSystemMessageItemBinding((LinearLayout) rootView, container, textMessage,
          textSenderNickname, textTime);
    }
    // The thrown message carries the full resource name, e.g. a missing textMessage gives a name
    // ending in id/textMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
