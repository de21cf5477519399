/*
 * Inflates the text input layout into a caller-supplied parent and binds an edit text, a
 * FrameLayout, and title and subtitle texts. The parent becomes the binding's root. bind looks up
 * all four views by id under the parent, and each lookup is separate from the others.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

/**
 * 텍스트 인풋
 */
public final class ViewPlayTextInputBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /**
   * Found by R.id.textInput among all descendants of the root. This code does not require it to
   * sit inside inputLayout.
   */
  @NonNull
  public final AppCompatEditText input;

  /**
   * Found by R.id.textInputLayout. It must be a FrameLayout or a subclass, or the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitle;

  private ViewPlayTextInputBinding(@NonNull View rootView, @NonNull AppCompatEditText input,
      @NonNull FrameLayout inputLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The content is attached to parent here, so bind searches parent and getRoot returns parent.
    inflater.inflate(R.layout.view_play_text_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlayTextInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: input, input layout, title, subtitle. The first absent id ends
      // the search.
      id = R.id.textInput;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.textInputTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textInputSubtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ViewPlayTextInputBinding(rootView, input, inputLayout, titleText, subtitle);
    }
    // For example, if textInput, textInputLayout and textInputTitle resolve but textInputSubtitle
    // does not, the message names textInputSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
