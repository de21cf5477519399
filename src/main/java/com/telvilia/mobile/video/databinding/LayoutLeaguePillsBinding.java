/*
 * Gives typed access to a layout whose one required child is a RecyclerView, so callers need no id
 * lookup. inflate places the layout's content straight into a caller-supplied parent and then
 * binds that parent, which makes the parent the root. bind can also be called on its own, on any
 * view that already contains the list.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutLeaguePillsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found by id under the root during bind, so it is non-null whenever a binding exists.
   */
  @NonNull
  public final RecyclerView leagueList;

  private LayoutLeaguePillsBinding(@NonNull View rootView, @NonNull RecyclerView leagueList) {
    this.rootView = rootView;
    this.leagueList = leagueList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeaguePillsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leagueList;
      RecyclerView leagueList = ViewBindings.findChildViewById(rootView, id);
      if (leagueList == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; every failure leaves the block and throws below
      // instead.
      return new LayoutLeaguePillsBinding(rootView, leagueList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutLeaguePillsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the inflated views to it, so the parent, not a
    // view from the layout, is what bind receives and getRoot later returns.
    inflater.inflate(R.layout.layout_league_pills, parent);
    return bind(parent);
  }
}
