/*
 * Inflates the in-app message layout into a caller-supplied parent and binds a title text, an icon
 * and a message text. The parent becomes the binding's root. bind requires all three ids under it
 * and otherwise throws NullPointerException naming the first one missing.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

/**
 * 인앱 메시지
 */
public final class ViewPlayInAppMessageBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /**
   * Found by R.id.messageStartText, while message is found by R.id.messageEndText.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  private ViewPlayInAppMessageBinding(@NonNull View rootView, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayInAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The content is attached to parent by this call, so bind works on parent and getRoot returns
    // parent.
    inflater.inflate(R.layout.view_play_in_app_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlayInAppMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is start text, icon, end text. If the icon is missing, the loop stops there and
      // the end text is never looked up.
      id = R.id.messageStartText;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.messageEndText;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ViewPlayInAppMessageBinding(rootView, title, icon, message);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
