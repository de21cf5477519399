/*
 * Binds the layout_cast_audio_subtitle resource, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. That parent then serves as the
 * binding's root, and bind looks up the done button, the two RecyclerViews and the two text labels
 * beneath it.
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

public final class LayoutCastAudioSubtitleBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the container the views were inflated into, not a root view
   * from this layout.
   */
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

  private LayoutCastAudioSubtitleBinding(@NonNull View rootView,
      @NonNull AppCompatTextView buttonAudioSubsDone, @NonNull RecyclerView spinnerAudioTrack,
      @NonNull RecyclerView spinnerSubtitles, @NonNull AppCompatTextView textAudio,
      @NonNull AppCompatTextView textSubtitle) {
    this.rootView = rootView;
    this.buttonAudioSubsDone = buttonAudioSubsDone;
    this.spinnerAudioTrack = spinnerAudioTrack;
    this.spinnerSubtitles = spinnerSubtitles;
    this.textAudio = textAudio;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is mandatory here and there is no detached overload; the explicit check fails fast
   * with NullPointerException("parent") instead of letting inflation run without a container.
   */
  @NonNull
  public static LayoutCastAudioSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the binding is built from
    // parent itself and bind searches beneath it.
    inflater.inflate(R.layout.layout_cast_audio_subtitle, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCastAudioSubtitleBinding bind(@NonNull View rootView) {
    // Same first-missing-wins scheme as the other bindings: five lookups in order, and id names
    // whichever one failed.
    int id;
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

      // No cast is needed here, unlike the other bindings, because the root is kept as a plain
      // View.
      return new LayoutCastAudioSubtitleBinding(rootView, buttonAudioSubsDone, spinnerAudioTrack,
          spinnerSubtitles, textAudio, textSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
