/*
 * Binds a label and value text pair that is inflated straight into a caller's ViewGroup rather
 * than under a root of its own. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns the caller's container. bind looks up textLabel and then textValue
 * and throws, naming the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutTitleInformationTextViewBinding implements ViewBinding {
  /**
   * Is the container passed in, not a view that this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final AppCompatTextView textValue;

  private LayoutTitleInformationTextViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView textLabel, @NonNull AppCompatTextView textValue) {
    this.rootView = rootView;
    this.textLabel = textLabel;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleInformationTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message parent
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so bind must search parent for the
    // new children.
    inflater.inflate(R.layout.layout_title_information_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTitleInformationTextViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.textLabel;
      AppCompatTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textValue;
      AppCompatTextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      return new LayoutTitleInformationTextViewBinding((View) rootView, textLabel, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
