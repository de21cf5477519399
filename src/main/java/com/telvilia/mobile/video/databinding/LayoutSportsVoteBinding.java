/*
 * Gives typed, final references to the twenty views of the layout_sports_vote layout, whose root
 * is a ConstraintLayout holding several MotionLayout containers for the home and away percentages,
 * titles and borders. Either inflate overload inflates that layout and passes its root to bind;
 * bind can also take a tree inflated elsewhere. bind looks the views up by id in field order and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding has no
 * null fields. The id for home comes from the com.karumi.dexter R class; all the other ids come
 * from the app's own R class.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutSportsVoteBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view passed to bind, cast to ConstraintLayout
   * only after all twenty lookups succeed.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View away;

  /**
   * Typed as MotionLayout, so callers can drive its transitions directly; if the layout gave this
   * id a view of another type, bind would fail with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final MotionLayout awayPercentageLayout;

  /**
   * The New and Old percentage views are held as separate fields so each can be set on its own;
   * bind requires both to exist.
   */
  @NonNull
  public final TextView awayPercentageNew;

  @NonNull
  public final TextView awayPercentageOld;

  @NonNull
  public final MotionLayout awayTextLayout;

  @NonNull
  public final TextView awayTitle;

  @NonNull
  public final View borderAway;

  @NonNull
  public final MotionLayout borderAwayLayout;

  @NonNull
  public final View borderHome;

  @NonNull
  public final MotionLayout borderHomeLayout;

  @NonNull
  public final View borderPlaceHolder;

  /**
   * Resolved through com.karumi.dexter.R.id.home, so both the lookup and any missing-view message
   * use that class's constant for this view.
   */
  @NonNull
  public final View home;

  @NonNull
  public final MotionLayout homePercentageLayout;

  @NonNull
  public final TextView homePercentageNew;

  @NonNull
  public final TextView homePercentageOld;

  @NonNull
  public final MotionLayout homeTextLayout;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final MotionLayout progressContainer;

  @NonNull
  public final TextView voteCount;

  @NonNull
  public final TextView voteQuestion;

  /**
   * Private, so the only way in is bind, which has checked every argument for null before calling;
   * the constructor just stores the references.
   */
  private LayoutSportsVoteBinding(@NonNull ConstraintLayout root, @NonNull View away,
      @NonNull MotionLayout awayPercentageLayout, @NonNull TextView awayPercentageNew,
      @NonNull TextView awayPercentageOld, @NonNull MotionLayout awayTextLayout,
      @NonNull TextView awayTitle, @NonNull View borderAway,
      @NonNull MotionLayout borderAwayLayout, @NonNull View borderHome,
      @NonNull MotionLayout borderHomeLayout, @NonNull View borderPlaceHolder, @NonNull View home,
      @NonNull MotionLayout homePercentageLayout, @NonNull TextView homePercentageNew,
      @NonNull TextView homePercentageOld, @NonNull MotionLayout homeTextLayout,
      @NonNull TextView homeTitle, @NonNull MotionLayout progressContainer,
      @NonNull TextView voteCount, @NonNull TextView voteQuestion) {
    this.root = root;
    this.away = away;
    this.awayPercentageLayout = awayPercentageLayout;
    this.awayPercentageNew = awayPercentageNew;
    this.awayPercentageOld = awayPercentageOld;
    this.awayTextLayout = awayTextLayout;
    this.awayTitle = awayTitle;
    this.borderAway = borderAway;
    this.borderAwayLayout = borderAwayLayout;
    this.borderHome = borderHome;
    this.borderHomeLayout = borderHomeLayout;
    this.borderPlaceHolder = borderPlaceHolder;
    this.home = home;
    this.homePercentageLayout = homePercentageLayout;
    this.homePercentageNew = homePercentageNew;
    this.homePercentageOld = homePercentageOld;
    this.homeTextLayout = homeTextLayout;
    this.homeTitle = homeTitle;
    this.progressContainer = progressContainer;
    this.voteCount = voteCount;
    this.voteQuestion = voteQuestion;
  }

  /**
   * Returns the root given to bind; after the one-argument inflate, it has no parent until the
   * caller adds it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent is given, so the root's layout_ attributes have nothing to build layout params
   * against, and the view is not attached.
   */
  @NonNull
  public static LayoutSportsVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportsVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; false keeps the inflater from
    // attaching the view and makes it return the layout root itself.
    View root = inflater.inflate(R.layout.layout_sports_vote, parent, false);
    // Attachment happens here instead, so attachToParent true requires a non-null parent, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws after the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSportsVoteBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at a failed check it holds the id that was not found.
    int id;
    // A null result at any step breaks out of this labeled block; only a full pass reaches the
    // return, so the lines after the block handle the missing-view case alone.
    missingId: {
      id = R.id.away;
      // findChildViewById looks through the root's descendants, not the root view itself.
      View away = ViewBindings.findChildViewById(rootView, R.id.away);
      if (away == null) {
        break missingId;
      }

      id = R.id.awayPercentageLayout;
      MotionLayout awayPercentageLayout = ViewBindings.findChildViewById(rootView, R.id.awayPercentageLayout);
      if (awayPercentageLayout == null) {
        break missingId;
      }

      id = R.id.awayPercentageNew;
      TextView awayPercentageNew = ViewBindings.findChildViewById(rootView, R.id.awayPercentageNew);
      if (awayPercentageNew == null) {
        break missingId;
      }

      id = R.id.awayPercentageOld;
      TextView awayPercentageOld = ViewBindings.findChildViewById(rootView, R.id.awayPercentageOld);
      if (awayPercentageOld == null) {
        break missingId;
      }

      id = R.id.awayTextLayout;
      MotionLayout awayTextLayout = ViewBindings.findChildViewById(rootView, R.id.awayTextLayout);
      if (awayTextLayout == null) {
        break missingId;
      }

      id = R.id.awayTitle;
      TextView awayTitle = ViewBindings.findChildViewById(rootView, R.id.awayTitle);
      if (awayTitle == null) {
        break missingId;
      }

      id = R.id.borderAway;
      View borderAway = ViewBindings.findChildViewById(rootView, R.id.borderAway);
      if (borderAway == null) {
        break missingId;
      }

      id = R.id.borderAwayLayout;
      MotionLayout borderAwayLayout = ViewBindings.findChildViewById(rootView, R.id.borderAwayLayout);
      if (borderAwayLayout == null) {
        break missingId;
      }

      id = R.id.borderHome;
      View borderHome = ViewBindings.findChildViewById(rootView, R.id.borderHome);
      if (borderHome == null) {
        break missingId;
      }

      id = R.id.borderHomeLayout;
      MotionLayout borderHomeLayout = ViewBindings.findChildViewById(rootView, R.id.borderHomeLayout);
      if (borderHomeLayout == null) {
        break missingId;
      }

      id = R.id.borderPlaceHolder;
      View borderPlaceHolder = ViewBindings.findChildViewById(rootView, R.id.borderPlaceHolder);
      if (borderPlaceHolder == null) {
        break missingId;
      }

      // The only lookup that takes its id from com.karumi.dexter.R; id records that constant, so a
      // failure here is reported under that library's resource name.
      id = com.karumi.dexter.R.id.home;
      View home = ViewBindings.findChildViewById(rootView, com.karumi.dexter.R.id.home);
      if (home == null) {
        break missingId;
      }

      id = R.id.homePercentageLayout;
      MotionLayout homePercentageLayout = ViewBindings.findChildViewById(rootView, R.id.homePercentageLayout);
      if (homePercentageLayout == null) {
        break missingId;
      }

      id = R.id.homePercentageNew;
      TextView homePercentageNew = ViewBindings.findChildViewById(rootView, R.id.homePercentageNew);
      if (homePercentageNew == null) {
        break missingId;
      }

      id = R.id.homePercentageOld;
      TextView homePercentageOld = ViewBindings.findChildViewById(rootView, R.id.homePercentageOld);
      if (homePercentageOld == null) {
        break missingId;
      }

      id = R.id.homeTextLayout;
      MotionLayout homeTextLayout = ViewBindings.findChildViewById(rootView, R.id.homeTextLayout);
      if (homeTextLayout == null) {
        break missingId;
      }

      id = R.id.homeTitle;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, R.id.homeTitle);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      MotionLayout progressContainer = ViewBindings.findChildViewById(rootView, R.id.progressContainer);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.voteCount;
      TextView voteCount = ViewBindings.findChildViewById(rootView, R.id.voteCount);
      if (voteCount == null) {
        break missingId;
      }

      id = R.id.voteQuestion;
      TextView voteQuestion = ViewBindings.findChildViewById(rootView, R.id.voteQuestion);
      if (voteQuestion == null) {
        break missingId;
      }

      // Every lookup has succeeded, so the constructor gets twenty non-null views; the cast
      // requires the layout root to be a ConstraintLayout.
      return new LayoutSportsVoteBinding((ConstraintLayout) rootView, away, awayPercentageLayout,
          awayPercentageNew, awayPercentageOld, awayTextLayout, awayTitle, borderAway,
          borderAwayLayout, borderHome, borderHomeLayout, borderPlaceHolder, home,
          homePercentageLayout, homePercentageNew, homePercentageOld, homeTextLayout, homeTitle,
          progressContainer, voteCount, voteQuestion);
    }
    // Example: if the views from away through borderPlaceHolder are found but home is not, id
    // holds com.karumi.dexter.R.id.home, and getResourceName gives its package:type/entry name for
    // the message. Later missing views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps its @NonNull return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
