/*
 * Binds the small player's controls, duration texts, seek bar and badge to typed fields. inflate
 * adds the content of R.layout.layout_small_player into the given parent and then binds the parent
 * itself. As a result getRoot returns that parent, and all lookups search it. bind checks nine ids
 * in order and throws with the id of the first lookup that fails.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.mediacontroller.BrightcoveSeekBar;
import com.telvilia.mobile.play.R;

public final class LayoutSmallPlayerBinding implements ViewBinding {
  /**
   * Plain View because the root here is the parent the views were inflated into, not a view this
   * binding creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout bottomControlContainer;

  @NonNull
  public final ImageView buttonFullscreen;

  @NonNull
  public final ImageView buttonMuteUnmute;

  @NonNull
  public final ImageView buttonPlayPause;

  /**
   * The seek bar type comes from the Brightcove player library.
   */
  @NonNull
  public final BrightcoveSeekBar seekBar;

  @NonNull
  public final AppCompatTextView textDurationDivider;

  @NonNull
  public final AppCompatTextView textRemainingDuration;

  @NonNull
  public final AppCompatTextView textTotalDuration;

  @NonNull
  public final ImageView viewBadge;

  private LayoutSmallPlayerBinding(@NonNull View rootView,
      @NonNull RelativeLayout bottomControlContainer, @NonNull ImageView buttonFullscreen,
      @NonNull ImageView buttonMuteUnmute, @NonNull ImageView buttonPlayPause,
      @NonNull BrightcoveSeekBar seekBar, @NonNull AppCompatTextView textDurationDivider,
      @NonNull AppCompatTextView textRemainingDuration, @NonNull AppCompatTextView textTotalDuration,
      @NonNull ImageView viewBadge) {
    this.rootView = rootView;
    this.bottomControlContainer = bottomControlContainer;
    this.buttonFullscreen = buttonFullscreen;
    this.buttonMuteUnmute = buttonMuteUnmute;
    this.buttonPlayPause = buttonPlayPause;
    this.seekBar = seekBar;
    this.textDurationDivider = textDurationDivider;
    this.textRemainingDuration = textRemainingDuration;
    this.textTotalDuration = textTotalDuration;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: the content always goes into an
   * existing ViewGroup.
   */
  @NonNull
  public static LayoutSmallPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails early with a message naming the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches whenever its root argument is non-null, so the inflated
    // content is added to parent here and the return value is not needed.
    inflater.inflate(R.layout.layout_small_player, parent);
    // Binds the parent rather than an inflated root, so the lookups search every child of parent,
    // including views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutSmallPlayerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomControlContainer;
      RelativeLayout bottomControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlContainer == null) {
        break missingId;
      }

      id = R.id.buttonFullscreen;
      ImageView buttonFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullscreen == null) {
        break missingId;
      }

      id = R.id.buttonMuteUnmute;
      ImageView buttonMuteUnmute = ViewBindings.findChildViewById(rootView, id);
      if (buttonMuteUnmute == null) {
        break missingId;
      }

      id = R.id.buttonPlayPause;
      ImageView buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      // Field seekBar maps to the id seek_bar rather than a name matching the field; renaming
      // either side means checking the other.
      id = R.id.seek_bar;
      BrightcoveSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textDurationDivider;
      AppCompatTextView textDurationDivider = ViewBindings.findChildViewById(rootView, id);
      if (textDurationDivider == null) {
        break missingId;
      }

      id = R.id.textRemainingDuration;
      AppCompatTextView textRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingDuration == null) {
        break missingId;
      }

      id = R.id.textTotalDuration;
      AppCompatTextView textTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (textTotalDuration == null) {
        break missingId;
      }

      id = R.id.viewBadge;
      ImageView viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      return new LayoutSmallPlayerBinding(rootView, bottomControlContainer, buttonFullscreen,
          buttonMuteUnmute, buttonPlayPause, seekBar, textDurationDivider, textRemainingDuration,
          textTotalDuration, viewBadge);
    }
    // Reached only through a break; id still holds the id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
