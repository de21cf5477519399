/*
 * Binds the event detail header, a MotionLayout root holding team names, icons and scores, time
 * and place text, artwork, a score area and two guidelines. inflate creates the root without
 * attaching it and adds it to the parent only on request. It then passes the root to bind, which
 * fetches eighteen descendants by ID in a fixed order and also takes the root itself as
 * motionLayout. The first lookup that returns null stops bind with a NullPointerException naming
 * that resource. After a successful bind, rootView and motionLayout hold the same instance.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutEventDetailHeaderBinding implements ViewBinding {
  /**
   * This is the same object as motionLayout; getRoot returns it typed as MotionLayout so callers
   * need no cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppCompatImageView awayTeamIcon;

  @NonNull
  public final AppCompatTextView awayTeamName;

  @NonNull
  public final AppCompatTextView awayTeamScore;

  @NonNull
  public final AppCompatTextView eventTime;

  @NonNull
  public final AppCompatTextView eventTimeForBigIndividual;

  @NonNull
  public final AppCompatTextView extraTimeInfo;

  @NonNull
  public final ImageView gradientForBigIndividual;

  /**
   * The guidelines are looked up like any other view, so the layout must give both of them these
   * IDs or bind fails.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView homeTeamIcon;

  @NonNull
  public final AppCompatTextView homeTeamName;

  @NonNull
  public final AppCompatTextView homeTeamScore;

  @NonNull
  public final AppCompatImageView imageHorizontalCta;

  @NonNull
  public final AppCompatTextView placeInfo;

  /**
   * This field is not found by a child lookup; bind fills it with the root cast to MotionLayout,
   * so it always equals rootView.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout scoreArea;

  @NonNull
  public final AppCompatImageView storyArtForBigIndividual;

  @NonNull
  public final TextView titleForSmallIndividual;

  @NonNull
  public final AppCompatTextView versus;

  private LayoutEventDetailHeaderBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatImageView awayTeamIcon, @NonNull AppCompatTextView awayTeamName,
      @NonNull AppCompatTextView awayTeamScore, @NonNull AppCompatTextView eventTime,
      @NonNull AppCompatTextView eventTimeForBigIndividual,
      @NonNull AppCompatTextView extraTimeInfo, @NonNull ImageView gradientForBigIndividual,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView homeTeamIcon, @NonNull AppCompatTextView homeTeamName,
      @NonNull AppCompatTextView homeTeamScore, @NonNull AppCompatImageView imageHorizontalCta,
      @NonNull AppCompatTextView placeInfo, @NonNull MotionLayout motionLayout,
      @NonNull ConstraintLayout scoreArea, @NonNull AppCompatImageView storyArtForBigIndividual,
      @NonNull TextView titleForSmallIndividual, @NonNull AppCompatTextView versus) {
    this.rootView = rootView;
    this.awayTeamIcon = awayTeamIcon;
    this.awayTeamName = awayTeamName;
    this.awayTeamScore = awayTeamScore;
    this.eventTime = eventTime;
    this.eventTimeForBigIndividual = eventTimeForBigIndividual;
    this.extraTimeInfo = extraTimeInfo;
    this.gradientForBigIndividual = gradientForBigIndividual;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.homeTeamIcon = homeTeamIcon;
    this.homeTeamName = homeTeamName;
    this.homeTeamScore = homeTeamScore;
    this.imageHorizontalCta = imageHorizontalCta;
    this.placeInfo = placeInfo;
    this.motionLayout = motionLayout;
    this.scoreArea = scoreArea;
    this.storyArtForBigIndividual = storyArtForBigIndividual;
    this.titleForSmallIndividual = titleForSmallIndividual;
    this.versus = versus;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params.
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_event_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set to each resource before it is searched, so a break leaves id naming the missing
    // view. Lookups run in the listed order, so only the first absent view is reported. For
    // example, if both eventTime and versus are missing, the message names eventTime.
    missingId: {
      id = R.id.awayTeamIcon;
      AppCompatImageView awayTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamIcon == null) {
        break missingId;
      }

      id = R.id.awayTeamName;
      AppCompatTextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.awayTeamScore;
      AppCompatTextView awayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScore == null) {
        break missingId;
      }

      id = R.id.eventTime;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventTimeForBigIndividual;
      AppCompatTextView eventTimeForBigIndividual = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeForBigIndividual == null) {
        break missingId;
      }

      id = R.id.extraTimeInfo;
      AppCompatTextView extraTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraTimeInfo == null) {
        break missingId;
      }

      id = R.id.gradientForBigIndividual;
      ImageView gradientForBigIndividual = ViewBindings.findChildViewById(rootView, id);
      if (gradientForBigIndividual == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.homeTeamIcon;
      AppCompatImageView homeTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamIcon == null) {
        break missingId;
      }

      id = R.id.homeTeamName;
      AppCompatTextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.homeTeamScore;
      AppCompatTextView homeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScore == null) {
        break missingId;
      }

      id = R.id.imageHorizontalCta;
      AppCompatImageView imageHorizontalCta = ViewBindings.findChildViewById(rootView, id);
      if (imageHorizontalCta == null) {
        break missingId;
      }

      id = R.id.placeInfo;
      AppCompatTextView placeInfo = ViewBindings.findChildViewById(rootView, id);
      if (placeInfo == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a MotionLayout therefore throws
      // ClassCastException only if every earlier lookup succeeded; a missing awayTeamIcon, for
      // instance, is reported first.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.scoreArea;
      ConstraintLayout scoreArea = ViewBindings.findChildViewById(rootView, id);
      if (scoreArea == null) {
        break missingId;
      }

      id = R.id.storyArtForBigIndividual;
      AppCompatImageView storyArtForBigIndividual = ViewBindings.findChildViewById(rootView, id);
      if (storyArtForBigIndividual == null) {
        break missingId;
      }

      id = R.id.titleForSmallIndividual;
      // This is declared as a plain TextView while the other labels are AppCompatTextView. The
      // generic lookup is cast to whatever type the local declares, so that type must match the
      // real view class.
      TextView titleForSmallIndividual = ViewBindings.findChildViewById(rootView, id);
      if (titleForSmallIndividual == null) {
        break missingId;
      }

      id = R.id.versus;
      AppCompatTextView versus = ViewBindings.findChildViewById(rootView, id);
      if (versus == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through the motionLayout local, so
      // both fields refer to one instance.
      return new LayoutEventDetailHeaderBinding((MotionLayout) rootView, awayTeamIcon, awayTeamName,
          awayTeamScore, eventTime, eventTimeForBigIndividual, extraTimeInfo,
          gradientForBigIndividual, guidelineLeft, guidelineRight, homeTeamIcon, homeTeamName,
          homeTeamScore, imageHorizontalCta, placeInfo, motionLayout, scoreArea,
          storyArtForBigIndividual, titleForSmallIndividual, versus);
    }
    // This is reached only through a break; getResourceName gives the "package:type/entry" name
    // used in the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
