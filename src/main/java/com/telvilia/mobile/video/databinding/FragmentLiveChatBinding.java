/*
 * Binds the live chat screen's views. inflate expands the fragment_live_chat layout, and bind
 * looks up thirty-four required children by id and stores each in a public final field. Besides
 * buttons, text and containers, the fields include the ConstraintLayout helpers Group, Barrier and
 * Guideline, and two list views. A Group lets a caller change the visibility of all the views it
 * references at once. Both inflate overloads end in bind, which either returns a fully populated
 * object or throws on the first missing id, so no field is null after construction.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.TopFaddingEdgeRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentLiveChatBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. It comes from a cast in bind, so the layout
   * root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class declared at this id satisfies the lookup.
   */
  @NonNull
  public final View bottomGradient;

  /**
   * The six emoji fields are typed TextView, so the layout may declare any TextView subclass at
   * these ids.
   */
  @NonNull
  public final TextView clapEmojiButton;

  @NonNull
  public final TextView heartEmojiButton;

  @NonNull
  public final TextView loveEmojiButton;

  @NonNull
  public final TextView rocketEmojiButton;

  @NonNull
  public final TextView scissorEmojiButton;

  @NonNull
  public final TextView thumbsUpEmojiButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final FloatingActionButton scrollToBottomButton;

  @NonNull
  public final AppCompatImageView sendButton;

  /**
   * A Group draws nothing itself. It applies its visibility and elevation to the views it
   * references in the layout, so hiding it hides them together.
   */
  @NonNull
  public final Group chatEmojiGroup;

  @NonNull
  public final ConstraintLayout chatEmojiRow;

  @NonNull
  public final ConstraintLayout chatInputBottomContainer;

  @NonNull
  public final ConstraintLayout chatInputContainer;

  @NonNull
  public final Group chatInputGroup;

  /**
   * A Guideline is an invisible anchor that other views are constrained to, so moving it moves
   * every view attached to it.
   */
  @NonNull
  public final Guideline chatInputGuideline;

  @NonNull
  public final AppCompatTextView chatInputHint;

  @NonNull
  public final AppCompatTextView chatInputText;

  @NonNull
  public final View chatInputTopDivider;

  /**
   * Custom list type from the app's commons views package. bind requires this exact class or a
   * subclass at the chatList id.
   */
  @NonNull
  public final TopFaddingEdgeRecyclerView chatList;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final FrameLayout emojiContainer;

  @NonNull
  public final AppCompatTextView emptyStateDescription;

  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final AppCompatImageView emptyStateImage;

  /**
   * A second list, separate from chatList. Both are required, so the layout must contain each.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final Group errorStateGroup;

  @NonNull
  public final Group headerGroup;

  /**
   * A Barrier tracks the outermost edge of the views it references, so views constrained to it
   * shift when those views change size or visibility.
   */
  @NonNull
  public final Barrier headerGroupBarrier;

  /**
   * Declared as a plain View, not Guideline, so the lookup accepts whatever view class the layout
   * has at this id.
   */
  @NonNull
  public final View headerGuideline;

  @NonNull
  public final AppCompatTextView headerSubText;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final Group scrollToBottomGroup;

  @NonNull
  public final AppCompatTextView errorMessageText;

  /**
   * Receives the root and the thirty-four children in bind's lookup order. Private, so only bind
   * creates an instance, and only after every lookup has found a view.
   */
  private FragmentLiveChatBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomGradient,
      @NonNull TextView clapEmojiButton, @NonNull TextView heartEmojiButton,
      @NonNull TextView loveEmojiButton, @NonNull TextView rocketEmojiButton,
      @NonNull TextView scissorEmojiButton, @NonNull TextView thumbsUpEmojiButton,
      @NonNull Button retryButton, @NonNull FloatingActionButton scrollToBottomButton,
      @NonNull AppCompatImageView sendButton, @NonNull Group chatEmojiGroup,
      @NonNull ConstraintLayout chatEmojiRow, @NonNull ConstraintLayout chatInputBottomContainer,
      @NonNull ConstraintLayout chatInputContainer, @NonNull Group chatInputGroup,
      @NonNull Guideline chatInputGuideline, @NonNull AppCompatTextView chatInputHint,
      @NonNull AppCompatTextView chatInputText, @NonNull View chatInputTopDivider,
      @NonNull TopFaddingEdgeRecyclerView chatList, @NonNull AppCompatImageView closeButton,
      @NonNull FrameLayout emojiContainer, @NonNull AppCompatTextView emptyStateDescription,
      @NonNull Group emptyStateGroup, @NonNull AppCompatImageView emptyStateImage,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull Group errorStateGroup,
      @NonNull Group headerGroup, @NonNull Barrier headerGroupBarrier, @NonNull View headerGuideline,
      @NonNull AppCompatTextView headerSubText, @NonNull AppCompatTextView headerText,
      @NonNull Group scrollToBottomGroup, @NonNull AppCompatTextView errorMessageText) {
    this.rootView = rootView;
    this.bottomGradient = bottomGradient;
    this.clapEmojiButton = clapEmojiButton;
    this.heartEmojiButton = heartEmojiButton;
    this.loveEmojiButton = loveEmojiButton;
    this.rocketEmojiButton = rocketEmojiButton;
    this.scissorEmojiButton = scissorEmojiButton;
    this.thumbsUpEmojiButton = thumbsUpEmojiButton;
    this.retryButton = retryButton;
    this.scrollToBottomButton = scrollToBottomButton;
    this.sendButton = sendButton;
    this.chatEmojiGroup = chatEmojiGroup;
    this.chatEmojiRow = chatEmojiRow;
    this.chatInputBottomContainer = chatInputBottomContainer;
    this.chatInputContainer = chatInputContainer;
    this.chatInputGroup = chatInputGroup;
    this.chatInputGuideline = chatInputGuideline;
    this.chatInputHint = chatInputHint;
    this.chatInputText = chatInputText;
    this.chatInputTopDivider = chatInputTopDivider;
    this.chatList = chatList;
    this.closeButton = closeButton;
    this.emojiContainer = emojiContainer;
    this.emptyStateDescription = emptyStateDescription;
    this.emptyStateGroup = emptyStateGroup;
    this.emptyStateImage = emptyStateImage;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.errorStateGroup = errorStateGroup;
    this.headerGroup = headerGroup;
    this.headerGroupBarrier = headerGroupBarrier;
    this.headerGuideline = headerGuideline;
    this.headerSubText = headerSubText;
    this.headerText = headerText;
    this.scrollToBottomGroup = scrollToBottomGroup;
    this.errorMessageText = errorMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a non-null parent supplies layout params only. Attaching, if
    // requested, happens on the next step.
    View root = inflater.inflate(R.layout.fragment_live_chat, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    // Attaching happens before bind, so a failed bind still leaves the view in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, leaving id set to the view that
    // was not found. For example, if buttonRetry is missing, lookups stop there with id equal to
    // R.id.buttonRetry, and the twenty-six later views are never searched. The lookup order
    // decides which missing view gets reported.
    missingId: {
      id = R.id.bottomGradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view has the id.
      id = R.id.buttonEmojiClap;
      TextView clapEmojiButton = ViewBindings.findChildViewById(rootView, id);
      if (clapEmojiButton == null) {
        break missingId;
      }

      id = R.id.buttonEmojiHeart;
      TextView heartEmojiButton = ViewBindings.findChildViewById(rootView, id);
      if (heartEmojiButton == null) {
        break missingId;
      }

      id = R.id.buttonEmojiLove;
      TextView loveEmojiButton = ViewBindings.findChildViewById(rootView, id);
      if (loveEmojiButton == null) {
        break missingId;
      }

      id = R.id.buttonEmojiRocket;
      TextView rocketEmojiButton = ViewBindings.findChildViewById(rootView, id);
      if (rocketEmojiButton == null) {
        break missingId;
      }

      id = R.id.buttonEmojiScissor;
      TextView scissorEmojiButton = ViewBindings.findChildViewById(rootView, id);
      if (scissorEmojiButton == null) {
        break missingId;
      }

      id = R.id.buttonEmojiThumbsUp;
      TextView thumbsUpEmojiButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpEmojiButton == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.buttonScrollToBottom;
      FloatingActionButton scrollToBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollToBottomButton == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Group, Barrier and Guideline are View subclasses in ConstraintLayout, so they are found by
      // id like any other child.
      id = R.id.chatEmojiGroup;
      Group chatEmojiGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiGroup == null) {
        break missingId;
      }

      id = R.id.chatEmojiRow;
      ConstraintLayout chatEmojiRow = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiRow == null) {
        break missingId;
      }

      id = R.id.chatInputBottomContainer;
      ConstraintLayout chatInputBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBottomContainer == null) {
        break missingId;
      }

      id = R.id.chatInputContainer;
      ConstraintLayout chatInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatInputContainer == null) {
        break missingId;
      }

      id = R.id.chatInputGroup;
      Group chatInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatInputGroup == null) {
        break missingId;
      }

      id = R.id.chatInputGuideline;
      Guideline chatInputGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chatInputGuideline == null) {
        break missingId;
      }

      id = R.id.chatInputHint;
      AppCompatTextView chatInputHint = ViewBindings.findChildViewById(rootView, id);
      if (chatInputHint == null) {
        break missingId;
      }

      id = R.id.chatInputText;
      AppCompatTextView chatInputText = ViewBindings.findChildViewById(rootView, id);
      if (chatInputText == null) {
        break missingId;
      }

      id = R.id.chatInputTopDivider;
      View chatInputTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (chatInputTopDivider == null) {
        break missingId;
      }

      // The generic result is cast on assignment, so a chatList element of another class throws
      // ClassCastException here instead of reaching the null check.
      id = R.id.chatList;
      TopFaddingEdgeRecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.emojiContainer;
      FrameLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.emptyStateDescription;
      AppCompatTextView emptyStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateDescription == null) {
        break missingId;
      }

      id = R.id.emptyStateGroup;
      Group emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      id = R.id.emptyStateImage;
      AppCompatImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      // The same cast rule applies: the element at this id must be an EpoxyRecyclerView or a
      // subclass.
      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorStateGroup;
      Group errorStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorStateGroup == null) {
        break missingId;
      }

      id = R.id.headerGroup;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.headerGroupBarrier;
      Barrier headerGroupBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerGroupBarrier == null) {
        break missingId;
      }

      // Because the local is typed View, this lookup cannot fail on class, only on absence.
      id = R.id.headerGuideline;
      View headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.headerSubText;
      AppCompatTextView headerSubText = ViewBindings.findChildViewById(rootView, id);
      if (headerSubText == null) {
        break missingId;
      }

      id = R.id.headerText;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.scrollToBottomGroup;
      Group scrollToBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (scrollToBottomGroup == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups found a view. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentLiveChatBinding((ConstraintLayout) rootView, bottomGradient,
          clapEmojiButton, heartEmojiButton, loveEmojiButton, rocketEmojiButton,
          scissorEmojiButton, thumbsUpEmojiButton, retryButton, scrollToBottomButton, sendButton,
          chatEmojiGroup, chatEmojiRow, chatInputBottomContainer, chatInputContainer, chatInputGroup,
          chatInputGuideline, chatInputHint, chatInputText, chatInputTopDivider, chatList, closeButton,
          emojiContainer, emptyStateDescription, emptyStateGroup, emptyStateImage, epoxyRecyclerView,
          errorStateGroup, headerGroup, headerGroupBarrier, headerGuideline, headerSubText, headerText,
          scrollToBottomGroup, errorMessageText);
    }
    // The resource name in package:type/entry form makes the message name the missing view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a caller gets either every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
