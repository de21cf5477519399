/*
 * Binds the double-tap seek overlay, a layout inflated straight into a container the caller
 * supplies rather than into a root of its own. inflate requires a non-null parent, adds the
 * layout's views to it, and then calls bind on that parent, so the binding's root is the container
 * itself. bind finds ten required descendants by id in a fixed order and throws a
 * NullPointerException naming the first one absent. The root is never cast, so any View is
 * accepted as long as all ten ids are found under it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutPlayerDoubleTapControlBinding implements ViewBinding {
  /**
   * The container given to bind, not a view created by this layout. getRoot hands back the
   * caller's container, which may hold other children besides these.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LottieAnimationView doubleTapForward;

  @NonNull
  public final ConstraintLayout doubleTapForwardContainer;

  @NonNull
  public final TextView doubleTapForwardDurationInfo;

  @NonNull
  public final LottieAnimationView doubleTapRewind;

  @NonNull
  public final ConstraintLayout doubleTapRewindContainer;

  @NonNull
  public final TextView doubleTapRewindDurationInfo;

  @NonNull
  public final View forwardTappableArea;

  @NonNull
  public final Placeholder playPausePlaceholder;

  @NonNull
  public final View rewindTappableArea;

  /**
   * Only stores views that bind has already found; no checks happen here.
   */
  private LayoutPlayerDoubleTapControlBinding(@NonNull View rootView,
      @NonNull Guideline bottomGuideline, @NonNull LottieAnimationView doubleTapForward,
      @NonNull ConstraintLayout doubleTapForwardContainer,
      @NonNull TextView doubleTapForwardDurationInfo, @NonNull LottieAnimationView doubleTapRewind,
      @NonNull ConstraintLayout doubleTapRewindContainer,
      @NonNull TextView doubleTapRewindDurationInfo, @NonNull View forwardTappableArea,
      @NonNull Placeholder playPausePlaceholder, @NonNull View rewindTappableArea) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.doubleTapForward = doubleTapForward;
    this.doubleTapForwardContainer = doubleTapForwardContainer;
    this.doubleTapForwardDurationInfo = doubleTapForwardDurationInfo;
    this.doubleTapRewind = doubleTapRewind;
    this.doubleTapRewindContainer = doubleTapRewindContainer;
    this.doubleTapRewindDurationInfo = doubleTapRewindDurationInfo;
    this.forwardTappableArea = forwardTappableArea;
    this.playPausePlaceholder = playPausePlaceholder;
    this.rewindTappableArea = rewindTappableArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, so this layout can only be created attached. Each call
   * adds another copy of every view to parent.
   */
  @NonNull
  public static LayoutPlayerDoubleTapControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message parent before any inflation, because the
    // NonNull annotation is not enforced at run time.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument call attaches the inflated views to it directly.
    inflater.inflate(R.layout.layout_player_double_tap_control, parent);
    // bind receives parent rather than a separate inflated root, so all lookups search the
    // caller's whole container.
    return bind(parent);
  }

  @NonNull
  public static LayoutPlayerDoubleTapControlBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.doubleTapForward;
      LottieAnimationView doubleTapForward = ViewBindings.findChildViewById(rootView, id);
      if (doubleTapForward == null) {
        break missingId;
      }

      id = R.id.doubleTapForwardContainer;
      ConstraintLayout doubleTapForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (doubleTapForwardContainer == null) {
        break missingId;
      }

      id = R.id.doubleTapForwardDurationInfo;
      TextView doubleTapForwardDurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (doubleTapForwardDurationInfo == null) {
        break missingId;
      }

      id = R.id.doubleTapRewind;
      LottieAnimationView doubleTapRewind = ViewBindings.findChildViewById(rootView, id);
      if (doubleTapRewind == null) {
        break missingId;
      }

      id = R.id.doubleTapRewindContainer;
      ConstraintLayout doubleTapRewindContainer = ViewBindings.findChildViewById(rootView, id);
      if (doubleTapRewindContainer == null) {
        break missingId;
      }

      id = R.id.doubleTapRewindDurationInfo;
      TextView doubleTapRewindDurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (doubleTapRewindDurationInfo == null) {
        break missingId;
      }

      id = R.id.forwardTappableArea;
      View forwardTappableArea = ViewBindings.findChildViewById(rootView, id);
      if (forwardTappableArea == null) {
        break missingId;
      }

      id = R.id.playPausePlaceholder;
      Placeholder playPausePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (playPausePlaceholder == null) {
        break missingId;
      }

      id = R.id.rewindTappableArea;
      View rewindTappableArea = ViewBindings.findChildViewById(rootView, id);
      if (rewindTappableArea == null) {
        break missingId;
      }

      // rootView is stored uncast, as the plain View it was passed as.
      return new LayoutPlayerDoubleTapControlBinding(rootView, bottomGuideline, doubleTapForward,
          doubleTapForwardContainer, doubleTapForwardDurationInfo, doubleTapRewind,
          doubleTapRewindContainer, doubleTapRewindDurationInfo, forwardTappableArea,
          playPausePlaceholder, rewindTappableArea);
    }
    // id names the first lookup that failed in the order above; for example, it is
    // doubleTapRewind's id when the four forward-side views exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
