/*
 * Binds an error row layout that holds a refresh button, a guide image and a guide message, under
 * a LinearLayout root. inflate creates the tree and calls bind. bind finds the three children by
 * ID in a fixed order and throws on the first one missing. The root is cast only when the holder
 * is built, so it is checked after all three lookups succeed.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class ViewholderLeagueRankingErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The refresh control; any click handling is attached by whoever holds this binding, not here.
   */
  @NonNull
  public final MaterialButton buttonRefresh;

  @NonNull
  public final AppCompatImageView imageGuide;

  @NonNull
  public final AppCompatTextView textGuideMessage;

  private ViewholderLeagueRankingErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonRefresh, @NonNull AppCompatImageView imageGuide,
      @NonNull AppCompatTextView textGuideMessage) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.imageGuide = imageGuide;
    this.textGuideMessage = textGuideMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLeagueRankingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is left unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderLeagueRankingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, addView adds it and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.viewholder_league_ranking_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderLeagueRankingErrorBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks here with id unchanged. If imageGuide is missing, for
    // instance, the error names imageGuide even though buttonRefresh was found.
    missingId: {
      id = R.id.buttonRefresh;
      MaterialButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.imageGuide;
      AppCompatImageView imageGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageGuide == null) {
        break missingId;
      }

      id = R.id.textGuideMessage;
      AppCompatTextView textGuideMessage = ViewBindings.findChildViewById(rootView, id);
      if (textGuideMessage == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, so a wrong root type shows up as
      // ClassCastException only after every child lookup passed.
      return new ViewholderLeagueRankingErrorBinding((LinearLayout) rootView, buttonRefresh,
          imageGuide, textGuideMessage);
    }
    // Builds the message from the full resource name of the failing ID and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
