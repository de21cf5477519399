/*
 * Gives typed access to a lineup formation layout's background frame and its eleven player views,
 * so callers don't repeat id lookups. inflate puts the layout's views straight into the caller's
 * parent and then binds against that parent, so the parent itself becomes the root. bind looks up
 * the views in a fixed order and stops at the first one that is absent, throwing an exception that
 * names that id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.LineupPlayerView;

import java.util.Objects;

public final class LayoutLineUpFormationBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a view
   * created for this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout formationBg;

  /**
   * player1 to player11 are eleven separate slots; they are bound in name-sort order (1, 10, 11, 2
   * to 9), not numeric order.
   */
  @NonNull
  public final LineupPlayerView player1;

  @NonNull
  public final LineupPlayerView player10;

  @NonNull
  public final LineupPlayerView player11;

  @NonNull
  public final LineupPlayerView player2;

  @NonNull
  public final LineupPlayerView player3;

  @NonNull
  public final LineupPlayerView player4;

  @NonNull
  public final LineupPlayerView player5;

  @NonNull
  public final LineupPlayerView player6;

  @NonNull
  public final LineupPlayerView player7;

  @NonNull
  public final LineupPlayerView player8;

  @NonNull
  public final LineupPlayerView player9;

  /**
   * Private, so bind is the only way in and every field is known to be non-null once an instance
   * exists.
   */
  private LayoutLineUpFormationBinding(@NonNull View rootView,
      @NonNull FrameLayout formationBg, @NonNull LineupPlayerView player1,
      @NonNull LineupPlayerView player10, @NonNull LineupPlayerView player11,
      @NonNull LineupPlayerView player2, @NonNull LineupPlayerView player3,
      @NonNull LineupPlayerView player4, @NonNull LineupPlayerView player5,
      @NonNull LineupPlayerView player6, @NonNull LineupPlayerView player7,
      @NonNull LineupPlayerView player8, @NonNull LineupPlayerView player9) {
    this.rootView = rootView;
    this.formationBg = formationBg;
    this.player1 = player1;
    this.player10 = player10;
    this.player11 = player11;
    this.player2 = player2;
    this.player3 = player3;
    this.player4 = player4;
    this.player5 = player5;
    this.player6 = player6;
    this.player7 = player7;
    this.player8 = player8;
    this.player9 = player9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload and no attach flag, because the layout's views have nowhere to
   * go without a parent.
   */
  @NonNull
  public static LayoutLineUpFormationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before any inflation, with the message "parent", so a null parent never leaves
    // half-added views behind.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater adds the inflated content to parent
    // and returns parent, so the return value is not needed.
    inflater.inflate(R.layout.layout_line_up_formation, parent);
    // The formation views now sit inside parent, so parent is the view to search and the one
    // stored as root.
    return bind(parent);
  }

  @NonNull
  public static LayoutLineUpFormationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, landing on the throw below.
    missingId: {
      id = R.id.formationBg;
      FrameLayout formationBg = ViewBindings.findChildViewById(rootView, id);
      if (formationBg == null) {
        break missingId;
      }

      id = R.id.player1;
      LineupPlayerView player1 = ViewBindings.findChildViewById(rootView, id);
      if (player1 == null) {
        break missingId;
      }

      id = R.id.player10;
      LineupPlayerView player10 = ViewBindings.findChildViewById(rootView, id);
      if (player10 == null) {
        break missingId;
      }

      id = R.id.player11;
      LineupPlayerView player11 = ViewBindings.findChildViewById(rootView, id);
      if (player11 == null) {
        break missingId;
      }

      id = R.id.player2;
      LineupPlayerView player2 = ViewBindings.findChildViewById(rootView, id);
      if (player2 == null) {
        break missingId;
      }

      id = R.id.player3;
      LineupPlayerView player3 = ViewBindings.findChildViewById(rootView, id);
      if (player3 == null) {
        break missingId;
      }

      id = R.id.player4;
      LineupPlayerView player4 = ViewBindings.findChildViewById(rootView, id);
      if (player4 == null) {
        break missingId;
      }

      id = R.id.player5;
      LineupPlayerView player5 = ViewBindings.findChildViewById(rootView, id);
      if (player5 == null) {
        break missingId;
      }

      id = R.id.player6;
      LineupPlayerView player6 = ViewBindings.findChildViewById(rootView, id);
      if (player6 == null) {
        break missingId;
      }

      id = R.id.player7;
      LineupPlayerView player7 = ViewBindings.findChildViewById(rootView, id);
      if (player7 == null) {
        break missingId;
      }

      id = R.id.player8;
      LineupPlayerView player8 = ViewBindings.findChildViewById(rootView, id);
      if (player8 == null) {
        break missingId;
      }

      id = R.id.player9;
      LineupPlayerView player9 = ViewBindings.findChildViewById(rootView, id);
      if (player9 == null) {
        break missingId;
      }

      // Reached only when the frame and all eleven player views were found.
      return new LayoutLineUpFormationBinding(rootView, formationBg, player1, player10, player11,
          player2, player3, player4, player5, player6, player7, player8, player9);
    }
    // id still holds the lookup that failed; for example, if player10 is absent, id is
    // R.id.player10 and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
