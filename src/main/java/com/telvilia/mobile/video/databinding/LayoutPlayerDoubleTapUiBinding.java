/*
 * Binds the layout holding the brightness and volume control areas, which is inflated directly
 * into the caller's container. inflate rejects a null parent, attaches the layout's views to it
 * and then binds that same parent, so getRoot returns the caller's container. bind finds five
 * required descendants in a fixed order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutPlayerDoubleTapUiBinding implements ViewBinding {
  /**
   * Container passed to bind; it belongs to the caller and may hold views beyond the ones of this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View brightnessControlArea;

  @NonNull
  public final ConstraintLayout brightnessControlContainerWrapper;

  @NonNull
  public final ConstraintLayout controllerContainer;

  @NonNull
  public final View volumeControlArea;

  @NonNull
  public final ConstraintLayout volumeControlContainerWrapper;

  private LayoutPlayerDoubleTapUiBinding(@NonNull View rootView, @NonNull View brightnessControlArea,
      @NonNull ConstraintLayout brightnessControlContainerWrapper,
      @NonNull ConstraintLayout controllerContainer, @NonNull View volumeControlArea,
      @NonNull ConstraintLayout volumeControlContainerWrapper) {
    this.rootView = rootView;
    this.brightnessControlArea = brightnessControlArea;
    this.brightnessControlContainerWrapper = brightnessControlContainerWrapper;
    this.controllerContainer = controllerContainer;
    this.volumeControlArea = volumeControlArea;
    this.volumeControlContainerWrapper = volumeControlContainerWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only attached creation is offered, and each call adds another copy of the layout's views to
   * parent.
   */
  @NonNull
  public static LayoutPlayerDoubleTapUiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a null at run time; the exception
    // message is parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_player_double_tap_ui, parent);
    // bind searches the whole container, so a view with a matching id anywhere in it satisfies a
    // lookup.
    return bind(parent);
  }

  @NonNull
  public static LayoutPlayerDoubleTapUiBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.brightnessControlArea;
      View brightnessControlArea = ViewBindings.findChildViewById(rootView, id);
      if (brightnessControlArea == null) {
        break missingId;
      }

      id = R.id.brightnessControlContainerWrapper;
      ConstraintLayout brightnessControlContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (brightnessControlContainerWrapper == null) {
        break missingId;
      }

      id = R.id.controllerContainer;
      ConstraintLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.volumeControlArea;
      View volumeControlArea = ViewBindings.findChildViewById(rootView, id);
      if (volumeControlArea == null) {
        break missingId;
      }

      id = R.id.volumeControlContainerWrapper;
      ConstraintLayout volumeControlContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (volumeControlContainerWrapper == null) {
        break missingId;
      }

      return new LayoutPlayerDoubleTapUiBinding(rootView, brightnessControlArea,
          brightnessControlContainerWrapper, controllerContainer, volumeControlArea,
          volumeControlContainerWrapper);
    }
    // For example, if controllerContainer is absent, the two brightness lookups pass, id is left
    // at controllerContainer's id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
