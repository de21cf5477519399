/*
 * Binds the audio and subtitle selection layout, which is inflated into a caller's parent that
 * then serves as the root. bind finds the done button, the two track lists, their labels and a
 * divider under that root. The holder exposes them as final fields. The first missing id stops
 * binding with a NullPointerException.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutPlaybackAudioSubtitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView buttonAudioSubsDone;

  @NonNull
  public final RecyclerView spinnerAudioTrack;

  @NonNull
  public final RecyclerView spinnerSubtitles;

  @NonNull
  public final AppCompatTextView textAudio;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final View viewDivider;

  private LayoutPlaybackAudioSubtitleBinding(@NonNull View rootView,
      @NonNull AppCompatTextView buttonAudioSubsDone, @NonNull RecyclerView spinnerAudioTrack,
      @NonNull RecyclerView spinnerSubtitles, @NonNull AppCompatTextView textAudio,
      @NonNull AppCompatTextView textSubtitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonAudioSubsDone = buttonAudioSubsDone;
    this.spinnerAudioTrack = spinnerAudioTrack;
    this.spinnerSubtitles = spinnerSubtitles;
    this.textAudio = textAudio;
    this.textSubtitle = textSubtitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackAudioSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the content is inflated into it and it is bound
    // as the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_playback_audio_subtitle, parent);
    // getRoot() is therefore the parent, so removing the root removes the parent rather than only
    // this layout's views.
    return bind(parent);
  }

  @NonNull
  public static LayoutPlaybackAudioSubtitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order and each records its id first. If spinnerAudioTrack and
    // viewDivider are both missing, the message names spinnerAudioTrack.
    missingId: {
      id = R.id.buttonAudioSubsDone;
      AppCompatTextView buttonAudioSubsDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioSubsDone == null) {
        break missingId;
      }

      id = R.id.spinnerAudioTrack;
      RecyclerView spinnerAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAudioTrack == null) {
        break missingId;
      }

      id = R.id.spinnerSubtitles;
      RecyclerView spinnerSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubtitles == null) {
        break missingId;
      }

      id = R.id.textAudio;
      AppCompatTextView textAudio = ViewBindings.findChildViewById(rootView, id);
      if (textAudio == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views, so every field annotated
      // NonNull holds a view.
      return new LayoutPlaybackAudioSubtitleBinding(rootView, buttonAudioSubsDone, spinnerAudioTrack,
          spinnerSubtitles, textAudio, textSubtitle, viewDivider);
    }
    // Resolves the failing id to its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
