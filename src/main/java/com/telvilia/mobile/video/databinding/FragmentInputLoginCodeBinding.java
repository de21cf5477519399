/*
 * Holds typed references to the login-code input layout: a pin entry field, two text views and a
 * guideline. Both inflate overloads inflate fragment_input_login_code and pass the result to bind,
 * which can also be called on a view inflated elsewhere. bind resolves each child by id in a fixed
 * order and builds the binding only when all four are found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.telvilia.mobile.play.R;

public final class FragmentInputLoginCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinView inputCode;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final AppCompatTextView textInputCodeInfo;

  @NonNull
  public final Guideline topGuideline;

  private FragmentInputLoginCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PinView inputCode, @NonNull AppCompatTextView textError,
      @NonNull AppCompatTextView textInputCodeInfo, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.inputCode = inputCode;
    this.textError = textError;
    this.textInputCodeInfo = textInputCodeInfo;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so parent only lends layout params and the
    // addView below does the attaching; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_input_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputLoginCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Example: if textError is absent, id still holds R.id.textError at the break, so the message
    // ends with that resource's package:id/textError name; inputCode is checked first, so only the
    // earliest missing view is reported.
    missingId: {
      id = R.id.inputCode;
      PinView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.textError;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textInputCodeInfo;
      AppCompatTextView textInputCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInputCodeInfo == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException.
      return new FragmentInputLoginCodeBinding((ConstraintLayout) rootView, inputCode, textError,
          textInputCodeInfo, topGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
