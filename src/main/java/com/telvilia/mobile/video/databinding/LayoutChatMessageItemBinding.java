/*
 * Holds typed references to the views of an inflated chat message row: a LinearLayout root, a
 * RelativeLayout and three AppCompatTextView children. Both inflate overloads end in bind, and
 * bind can also be called on a view inflated elsewhere. bind looks up the children in a fixed
 * order and throws on the first one that is absent, so every instance it returns has all four
 * fields non-null.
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

public final class LayoutChatMessageItemBinding implements ViewBinding {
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

  private LayoutChatMessageItemBinding(@NonNull LinearLayout rootView,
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
  public static LayoutChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, parent.addView is never reached, and the root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so a true attachToParent needs a non-null
    // parent. Passing parent still lets the inflater build layout params for it.
    View root = inflater.inflate(com.telvilia.mobile.play.R.layout.layout_chat_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // This id comes from com.karumi.dexter.R, while the other three come from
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

      // The cast succeeds only when the layout's root element is a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new LayoutChatMessageItemBinding((LinearLayout) rootView, container, textMessage,
          textSenderNickname, textTime);
    }
    // Converts the numeric id into its full resource name for the message, e.g. an absent textTime
    // yields a name ending in id/textTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
