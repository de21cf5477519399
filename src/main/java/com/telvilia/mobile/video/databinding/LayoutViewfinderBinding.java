/*
 * Gives typed access to a viewfinder's scanner bar, scanner layout and its two shadow images. The
 * binding has no root of its own: inflate inflates the layout straight into a caller-supplied
 * parent and then binds that parent. bind looks up the four views beneath whatever view it is
 * given, and getRoot returns that same view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutViewfinderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout scannerBar;

  @NonNull
  public final LinearLayout scannerLayout;

  @NonNull
  public final ImageView viewScannerShadowDown;

  @NonNull
  public final ImageView viewScannerShadowUp;

  private LayoutViewfinderBinding(@NonNull View rootView, @NonNull LinearLayout scannerBar,
      @NonNull LinearLayout scannerLayout, @NonNull ImageView viewScannerShadowDown,
      @NonNull ImageView viewScannerShadowUp) {
    this.rootView = rootView;
    this.scannerBar = scannerBar;
    this.scannerLayout = scannerLayout;
    this.viewScannerShadowDown = viewScannerShadowDown;
    this.viewScannerShadowUp = viewScannerShadowUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewfinderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id holding the
    // first view not found. The checks run in declaration order and stop at the first miss.
    missingId: {
      id = R.id.scannerBar;
      // findChildViewById searches beneath rootView's children, so a root that carries the id
      // itself is not matched. A root that is not a ViewGroup fails at this first lookup.
      LinearLayout scannerBar = ViewBindings.findChildViewById(rootView, id);
      if (scannerBar == null) {
        break missingId;
      }

      id = R.id.scannerLayout;
      LinearLayout scannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannerLayout == null) {
        break missingId;
      }

      id = R.id.viewScannerShadowDown;
      ImageView viewScannerShadowDown = ViewBindings.findChildViewById(rootView, id);
      if (viewScannerShadowDown == null) {
        break missingId;
      }

      id = R.id.viewScannerShadowUp;
      ImageView viewScannerShadowUp = ViewBindings.findChildViewById(rootView, id);
      if (viewScannerShadowUp == null) {
        break missingId;
      }

      return new LayoutViewfinderBinding(rootView, scannerBar, scannerLayout,
          viewScannerShadowDown, viewScannerShadowUp);
    }
    // Reached only on a miss; the resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutViewfinderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the layout's views end up inside parent and
    // bind runs on parent itself.
    inflater.inflate(R.layout.layout_viewfinder, parent);
    return LayoutViewfinderBinding.bind(parent);
  }
}
