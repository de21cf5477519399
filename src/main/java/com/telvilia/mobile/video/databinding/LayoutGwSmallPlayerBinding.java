/*
 * Binds the small-player controls layout, which is merged into its parent: inflate adds the
 * children straight into the given ViewGroup and binds that ViewGroup as the root. bind fetches
 * eleven child views by ID in field order and throws on the first one absent, so a returned
 * binding never holds a null field. Unlike the bottom-navigation layout, its seek bar is bound as
 * a BrightcoveSeekBar rather than a BrightcovePreviewSeekBar.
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

import java.util.Objects;

public final class LayoutGwSmallPlayerBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view bind received; no cast is applied, so
   * any View type is accepted as the root.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as RelativeLayout, so the view with this ID must be one, or the assignment from
   * findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout bottomControlContainer;

  @NonNull
  public final ImageView buttonFullscreen;

  @NonNull
  public final ImageView buttonMuteUnmute;

  @NonNull
  public final ImageView buttonPlayPause;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final BrightcoveSeekBar seekBar;

  @NonNull
  public final View tappableButtonClose;

  @NonNull
  public final AppCompatTextView textDurationDivider;

  @NonNull
  public final AppCompatTextView textRemainingDuration;

  @NonNull
  public final AppCompatTextView textTotalDuration;

  @NonNull
  public final ImageView viewBadge;

  private LayoutGwSmallPlayerBinding(@NonNull View rootView,
      @NonNull RelativeLayout bottomControlContainer, @NonNull ImageView buttonFullscreen,
      @NonNull ImageView buttonMuteUnmute, @NonNull ImageView buttonPlayPause,
      @NonNull ImageView iconClose, @NonNull BrightcoveSeekBar seekBar,
      @NonNull View tappableButtonClose, @NonNull AppCompatTextView textDurationDivider,
      @NonNull AppCompatTextView textRemainingDuration,
      @NonNull AppCompatTextView textTotalDuration, @NonNull ImageView viewBadge) {
    this.rootView = rootView;
    this.bottomControlContainer = bottomControlContainer;
    this.buttonFullscreen = buttonFullscreen;
    this.buttonMuteUnmute = buttonMuteUnmute;
    this.buttonPlayPause = buttonPlayPause;
    this.iconClose = iconClose;
    this.seekBar = seekBar;
    this.tappableButtonClose = tappableButtonClose;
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

  @NonNull
  public static LayoutGwSmallPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merged layout has no root of its own, so the parent is required; null fails here with the
    // message "parent" before inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the children to parent. Calling this twice on the same
    // parent therefore adds a second set of children, and the lookups would return whichever match
    // they reach first.
    inflater.inflate(R.layout.layout_gw_small_player, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGwSmallPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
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

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // seek_bar is the same ID name the bottom-navigation layout uses, but here the view must be
      // a BrightcoveSeekBar.
      id = R.id.seek_bar;
      BrightcoveSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tappableButtonClose;
      View tappableButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (tappableButtonClose == null) {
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

      // rootView is passed without a cast; for a binding made by inflate, it is the parent
      // ViewGroup.
      return new LayoutGwSmallPlayerBinding(rootView, bottomControlContainer, buttonFullscreen,
          buttonMuteUnmute, buttonPlayPause, iconClose, seekBar, tappableButtonClose,
          textDurationDivider, textRemainingDuration, textTotalDuration, viewBadge);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
