/*
 * Binds three TextViews from a layout resource that inflate adds straight into a caller's parent.
 * Because inflate passes that parent to bind, the binding's root is the parent, and each of the
 * three text views must exist below it. bind checks them in order and throws a
 * NullPointerException naming the first absent id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutFeedGroupLegalInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textLegalContactInfo;

  @NonNull
  public final TextView textLegalInfo;

  @NonNull
  public final TextView textTvodTncInfo;

  private LayoutFeedGroupLegalInfoBinding(@NonNull View rootView,
      @NonNull TextView textLegalContactInfo, @NonNull TextView textLegalInfo,
      @NonNull TextView textTvodTncInfo) {
    this.rootView = rootView;
    this.textLegalContactInfo = textLegalContactInfo;
    this.textLegalInfo = textLegalInfo;
    this.textTvodTncInfo = textTvodTncInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupLegalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached into parent and then searched there, so a null parent is rejected
    // with NullPointerException ("parent") before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_feed_group_legal_info, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedGroupLegalInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.textLegalContactInfo;
      TextView textLegalContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (textLegalContactInfo == null) {
        break missingId;
      }

      id = R.id.textLegalInfo;
      TextView textLegalInfo = ViewBindings.findChildViewById(rootView, id);
      if (textLegalInfo == null) {
        break missingId;
      }

      id = R.id.textTvodTncInfo;
      TextView textTvodTncInfo = ViewBindings.findChildViewById(rootView, id);
      if (textTvodTncInfo == null) {
        break missingId;
      }

      return new LayoutFeedGroupLegalInfoBinding(rootView, textLegalContactInfo, textLegalInfo,
          textTvodTncInfo);
    }
    // Reached only after a break; the numeric id is turned into its resource name, so the message
    // says which of the three text views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
