/*
 * Binds a navigation bar layout rooted in a ConstraintLayout. It has seven NavMenuView entries
 * that must exist, plus logos, a cast button and a background view that may be missing from the
 * inflated layout. The inflate overloads create the tree detached, attach it only on request and
 * then pass the root to bind. bind casts the root and looks every ID up in a fixed order. It
 * throws on the first required NavMenuView it cannot find, while missing optional views stay null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;
import com.telvilia.mobile.video.features.discover.views.NavMenuView;

public final class LayoutGnbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final CpgCastButton castButtonTablet;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @Nullable
  public final ImageView garneRelLogo;

  @Nullable
  public final ConstraintLayout homeLogo;

  @Nullable
  public final ImageView kidsLogo;

  /**
   * The seven NavMenuView fields are the required views; bind throws rather than construct the
   * binding without any one of them.
   */
  @NonNull
  public final NavMenuView navMenuEdu;

  @NonNull
  public final NavMenuView navMenuKids;

  @NonNull
  public final NavMenuView navMenuMovies;

  @NonNull
  public final NavMenuView navMenuNews;

  @NonNull
  public final NavMenuView navMenuSports;

  @NonNull
  public final NavMenuView navMenuTv;

  @NonNull
  public final NavMenuView navMenuTvod;

  @Nullable
  public final ImageView playLogo;

  @Nullable
  public final View toolbarBackgroundView;

  private LayoutGnbBinding(@NonNull ConstraintLayout rootView,
      @Nullable CpgCastButton castButtonTablet, @NonNull ConstraintLayout layout,
      @Nullable ImageView garneRelLogo, @Nullable ConstraintLayout homeLogo,
      @Nullable ImageView kidsLogo, @NonNull NavMenuView navMenuEdu,
      @NonNull NavMenuView navMenuKids, @NonNull NavMenuView navMenuMovies,
      @NonNull NavMenuView navMenuNews, @NonNull NavMenuView navMenuSports,
      @NonNull NavMenuView navMenuTv, @NonNull NavMenuView navMenuTvod,
      @Nullable ImageView playLogo, @Nullable View toolbarBackgroundView) {
    this.rootView = rootView;
    this.castButtonTablet = castButtonTablet;
    this.layout = layout;
    this.garneRelLogo = garneRelLogo;
    this.homeLogo = homeLogo;
    this.kidsLogo = kidsLogo;
    this.navMenuEdu = navMenuEdu;
    this.navMenuKids = navMenuKids;
    this.navMenuMovies = navMenuMovies;
    this.navMenuNews = navMenuNews;
    this.navMenuSports = navMenuSports;
    this.navMenuTv = navMenuTv;
    this.navMenuTvod = navMenuTvod;
    this.playLogo = playLogo;
    this.toolbarBackgroundView = toolbarBackgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGnbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params; attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.layout_gnb, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGnbBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.castButtonTablet;
      // Optional lookup: there is no null check, so id simply moves on to the next ID.
      CpgCastButton castButtonTablet = ViewBindings.findChildViewById(rootView, id);

      // This cast runs before any required check, so a root that is not a ConstraintLayout fails
      // with ClassCastException even if views are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.garneRelLogo;
      ImageView garneRelLogo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.homeLogo;
      ConstraintLayout homeLogo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.kidsLogo;
      ImageView kidsLogo = ViewBindings.findChildViewById(rootView, id);

      // Required checks start here, in the order Edu, Kids, Movies, News, Sports, Tv, Tvod; e.g.
      // if Kids and News are both missing, id stops at R.id.navMenuKids and that name is reported.
      id = R.id.navMenuEdu;
      NavMenuView navMenuEdu = ViewBindings.findChildViewById(rootView, id);
      if (navMenuEdu == null) {
        break missingId;
      }

      id = R.id.navMenuKids;
      NavMenuView navMenuKids = ViewBindings.findChildViewById(rootView, id);
      if (navMenuKids == null) {
        break missingId;
      }

      id = R.id.navMenuMovies;
      NavMenuView navMenuMovies = ViewBindings.findChildViewById(rootView, id);
      if (navMenuMovies == null) {
        break missingId;
      }

      id = R.id.navMenuNews;
      NavMenuView navMenuNews = ViewBindings.findChildViewById(rootView, id);
      if (navMenuNews == null) {
        break missingId;
      }

      id = R.id.navMenuSports;
      NavMenuView navMenuSports = ViewBindings.findChildViewById(rootView, id);
      if (navMenuSports == null) {
        break missingId;
      }

      id = R.id.navMenuTv;
      NavMenuView navMenuTv = ViewBindings.findChildViewById(rootView, id);
      if (navMenuTv == null) {
        break missingId;
      }

      id = R.id.navMenuTvod;
      NavMenuView navMenuTvod = ViewBindings.findChildViewById(rootView, id);
      if (navMenuTvod == null) {
        break missingId;
      }

      // The last two lookups are optional, so once navMenuTvod passes, no later step can break
      // out.
      id = R.id.playLogo;
      ImageView playLogo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbarBackgroundView;
      View toolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);

      // rootView is cast again for the rootView field, so it and layout end up as the same
      // reference.
      return new LayoutGnbBinding((ConstraintLayout) rootView, castButtonTablet, layout,
          garneRelLogo, homeLogo, kidsLogo, navMenuEdu, navMenuKids, navMenuMovies, navMenuNews,
          navMenuSports, navMenuTv, navMenuTvod, playLogo, toolbarBackgroundView);
    }
    // Reached only from a required NavMenuView check, so the message always names one of the seven
    // nav menus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
