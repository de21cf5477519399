/*
 * Binds the QR scanning layout: a ConstraintLayout root holding a DecoratedBarcodeView from the
 * journeyapps barcode scanner library and the app's ScannerViewFinder. inflate passes the built
 * root to bind. bind checks the two ids in order and returns a binding only when both are present;
 * otherwise it throws with the missing id's resource name. No camera or decoding work happens
 * here; the class only resolves and holds the two views.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.qrcode.scanner.ScannerViewFinder;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class FragmentScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView decoratedBarcodeView;

  @NonNull
  public final ScannerViewFinder scannerFinderView;

  private FragmentScanQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView decoratedBarcodeView,
      @NonNull ScannerViewFinder scannerFinderView) {
    this.rootView = rootView;
    this.decoratedBarcodeView = decoratedBarcodeView;
    this.scannerFinderView = scannerFinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, and parent still
    // shapes the root's layout params. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.decoratedBarcodeView;
      // Checked first, so if both views are missing, the message names decoratedBarcodeView rather
      // than scannerFinderView.
      DecoratedBarcodeView decoratedBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (decoratedBarcodeView == null) {
        break missingId;
      }

      id = R.id.scannerFinderView;
      // The generic lookup is cast on assignment, so a view with this id but of another class
      // throws ClassCastException here instead of taking the missing-id path.
      ScannerViewFinder scannerFinderView = ViewBindings.findChildViewById(rootView, id);
      if (scannerFinderView == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new FragmentScanQrcodeBinding((ConstraintLayout) rootView, decoratedBarcodeView,
          scannerFinderView);
    }
    // id still holds whichever of the two lookups failed, because each assignment comes before its
    // own check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
