/*
 * Binds the ticket download screen layout to typed fields. inflate builds
 * R.layout.fragment_download_tickets, bind looks up each descendant by id in a fixed order, and
 * the private constructor stores the results. Nineteen lookups are required and stop bind with a
 * NullPointerException naming the first missing id. barrierLogo and containerMatchInfo are
 * optional, and their results are stored even when null. The top action bar is an included layout,
 * wrapped in its own PdsTopActionBarBinding rather than kept as a plain view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayActionButton;
import com.telvilia.mobile.video.commons.views.PlayNestedScrollView;
import com.telvilia.mobile.video.features.download.view.TeamImageView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentDownloadTicketsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * bind stores whatever the barrierLogo lookup returns without checking it, so this is null when
   * the inflated tree has no such view; callers must null-check before use.
   */
  @Nullable
  public final Barrier logoBarrier;

  @NonNull
  public final PlayActionButton linkButton;

  /**
   * Typed LinearLayout though found under the id constraintLayout; if that id ever named another
   * view type, the assignment in bind would fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Null when containerMatchInfo is absent from the inflated tree, for the same reason as
   * logoBarrier.
   */
  @Nullable
  public final ConstraintLayout matchInfoContainer;

  /**
   * Found under the id contentContainer.
   */
  @NonNull
  public final PlayNestedScrollView contentScrollView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout emptyInfoContainer;

  /**
   * Found under the id ivAwayIcon.
   */
  @NonNull
  public final TeamImageView awayTeamIcon;

  /**
   * Found under the id ivHomeIcon.
   */
  @NonNull
  public final TeamImageView homeTeamIcon;

  @NonNull
  public final RecyclerView ticketList;

  @NonNull
  public final AppCompatTextView emptyInfoMessageText;

  @NonNull
  public final AppCompatTextView emptyInfoTitleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding for the included top action bar; its child views are reached through its
   * fields.
   */
  @NonNull
  public final PdsTopActionBarBinding topActionBar;

  @NonNull
  public final AppCompatTextView downloadGuideBodyText;

  @NonNull
  public final AppCompatTextView downloadGuideTitleText;

  @NonNull
  public final AppCompatTextView downloadedTicketText;

  @NonNull
  public final AppCompatTextView eventDateText;

  @NonNull
  public final AppCompatTextView eventTitleText;

  @NonNull
  public final AppCompatTextView purchasedTicketText;

  /**
   * Parameters follow bind's lookup order, so a new view must be added here and in the constructor
   * call at the end of bind at the same position.
   */
  private FragmentDownloadTicketsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @Nullable Barrier logoBarrier,
      @NonNull PlayActionButton linkButton, @NonNull LinearLayout contentLayout,
      @Nullable ConstraintLayout matchInfoContainer,
      @NonNull PlayNestedScrollView contentScrollView, @NonNull View dividerView,
      @NonNull LinearLayout emptyInfoContainer, @NonNull TeamImageView awayTeamIcon,
      @NonNull TeamImageView homeTeamIcon, @NonNull RecyclerView ticketList,
      @NonNull AppCompatTextView emptyInfoMessageText,
      @NonNull AppCompatTextView emptyInfoTitleText, @NonNull Toolbar toolbar,
      @NonNull PdsTopActionBarBinding topActionBar,
      @NonNull AppCompatTextView downloadGuideBodyText,
      @NonNull AppCompatTextView downloadGuideTitleText,
      @NonNull AppCompatTextView downloadedTicketText, @NonNull AppCompatTextView eventDateText,
      @NonNull AppCompatTextView eventTitleText,
      @NonNull AppCompatTextView purchasedTicketText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.logoBarrier = logoBarrier;
    this.linkButton = linkButton;
    this.contentLayout = contentLayout;
    this.matchInfoContainer = matchInfoContainer;
    this.contentScrollView = contentScrollView;
    this.dividerView = dividerView;
    this.emptyInfoContainer = emptyInfoContainer;
    this.awayTeamIcon = awayTeamIcon;
    this.homeTeamIcon = homeTeamIcon;
    this.ticketList = ticketList;
    this.emptyInfoMessageText = emptyInfoMessageText;
    this.emptyInfoTitleText = emptyInfoTitleText;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
    this.downloadGuideBodyText = downloadGuideBodyText;
    this.downloadGuideTitleText = downloadGuideTitleText;
    this.downloadedTicketText = downloadedTicketText;
    this.eventDateText = eventDateText;
    this.eventTitleText = eventTitleText;
    this.purchasedTicketText = purchasedTicketText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the inflater derive layout params from parent without adding the
    // view yet; attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_download_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadTicketsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view; e.g. if btnLink
    // is missing, id holds R.id.btnLink. The optional lookups also overwrite id, but the next
    // assignment replaces it before any check runs, so an optional id is never reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrierLogo;
      // No null check: an absent barrier is allowed, and because id is reassigned on the next
      // line, it cannot appear in the exception message.
      Barrier logoBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnLink;
      PlayActionButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.containerMatchInfo;
      // Optional like barrierLogo; a null here passes straight to the constructor.
      ConstraintLayout matchInfoContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.contentContainer;
      // Typed PlayNestedScrollView, so the view with id contentContainer must be of that class or
      // the assignment throws ClassCastException.
      PlayNestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.emptyInfoContainer;
      LinearLayout emptyInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyInfoContainer == null) {
        break missingId;
      }

      id = R.id.ivAwayIcon;
      TeamImageView awayTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamIcon == null) {
        break missingId;
      }

      id = R.id.ivHomeIcon;
      TeamImageView homeTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamIcon == null) {
        break missingId;
      }

      id = R.id.listTicket;
      RecyclerView ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      id = R.id.textMessageEmptyInfo;
      AppCompatTextView emptyInfoMessageText = ViewBindings.findChildViewById(rootView, id);
      if (emptyInfoMessageText == null) {
        break missingId;
      }

      id = R.id.textTitleEmptyInfo;
      AppCompatTextView emptyInfoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyInfoTitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // The nested binding gets only the included subtree as its root, so its own lookups stay
      // inside the action bar.
      PdsTopActionBarBinding binding_topActionBar = PdsTopActionBarBinding.bind(topActionBar);

      id = R.id.tvDownloadGuideBody;
      AppCompatTextView downloadGuideBodyText = ViewBindings.findChildViewById(rootView, id);
      if (downloadGuideBodyText == null) {
        break missingId;
      }

      id = R.id.tvDownloadGuideTitle;
      AppCompatTextView downloadGuideTitleText = ViewBindings.findChildViewById(rootView, id);
      if (downloadGuideTitleText == null) {
        break missingId;
      }

      id = R.id.tvDownloadedTicket;
      AppCompatTextView downloadedTicketText = ViewBindings.findChildViewById(rootView, id);
      if (downloadedTicketText == null) {
        break missingId;
      }

      id = R.id.tvEventDate;
      AppCompatTextView eventDateText = ViewBindings.findChildViewById(rootView, id);
      if (eventDateText == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      AppCompatTextView eventTitleText = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleText == null) {
        break missingId;
      }

      id = R.id.tvPurchasedTicket;
      AppCompatTextView purchasedTicketText = ViewBindings.findChildViewById(rootView, id);
      if (purchasedTicketText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // CoordinatorLayout fails with ClassCastException rather than the missing-view message.
      return new FragmentDownloadTicketsBinding((CoordinatorLayout) rootView, appBarLayout,
          logoBarrier, linkButton, contentLayout, matchInfoContainer, contentScrollView, dividerView,
          emptyInfoContainer, awayTeamIcon, homeTeamIcon, ticketList, emptyInfoMessageText,
          emptyInfoTitleText, toolbar, binding_topActionBar, downloadGuideBodyText,
          downloadGuideTitleText, downloadedTicketText, eventDateText, eventTitleText,
          purchasedTicketText);
    }
    // getResourceName gives the id's package:type/entry name, e.g. one ending in id/btnLink, so
    // the exception shows which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
