/*
 * Binds a group chat panel: a message list, pinned message text, a compose box with its edit
 * field, a row of six emoji buttons, a hide button and a close area. inflate attaches the chat
 * layout into the caller's parent and binds that parent, so getRoot returns the parent itself.
 * bind resolves thirteen views in a fixed order and builds the binding only when every one is
 * found. The first missing ID ends the lookup with an exception that names it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.TopFaddingEdgeRecyclerView;

import java.util.Objects;

public final class LayoutGroupChatViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * All thirteen child fields are declared non-null and bind enforces this, so callers can use
   * them without checks.
   */
  @NonNull
  public final AppCompatButton btnHideChat;

  /**
   * The six buttonEmoji fields are typed TextView, and the lookup result is assigned as that type;
   * a view of an unrelated class under one of these IDs fails with ClassCastException.
   */
  @NonNull
  public final TextView buttonEmojiClap;

  @NonNull
  public final TextView buttonEmojiHeart;

  @NonNull
  public final TextView buttonEmojiLove;

  @NonNull
  public final TextView buttonEmojiRocket;

  @NonNull
  public final TextView buttonEmojiScissor;

  @NonNull
  public final TextView buttonEmojiThumbsUp;

  @NonNull
  public final LinearLayout chatBoxComposeContainer;

  @NonNull
  public final View closeAreaView;

  @NonNull
  public final EditText editChatMessage;

  @NonNull
  public final LinearLayout emojiContainer;

  /**
   * Typed as TopFaddingEdgeRecyclerView, so the view under listChatMessages must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final TopFaddingEdgeRecyclerView listChatMessages;

  @NonNull
  public final TextView textPinnedMessage;

  private LayoutGroupChatViewBinding(@NonNull View rootView, @NonNull AppCompatButton btnHideChat,
      @NonNull TextView buttonEmojiClap, @NonNull TextView buttonEmojiHeart,
      @NonNull TextView buttonEmojiLove, @NonNull TextView buttonEmojiRocket,
      @NonNull TextView buttonEmojiScissor, @NonNull TextView buttonEmojiThumbsUp,
      @NonNull LinearLayout chatBoxComposeContainer, @NonNull View closeAreaView,
      @NonNull EditText editChatMessage, @NonNull LinearLayout emojiContainer,
      @NonNull TopFaddingEdgeRecyclerView listChatMessages, @NonNull TextView textPinnedMessage) {
    this.rootView = rootView;
    this.btnHideChat = btnHideChat;
    this.buttonEmojiClap = buttonEmojiClap;
    this.buttonEmojiHeart = buttonEmojiHeart;
    this.buttonEmojiLove = buttonEmojiLove;
    this.buttonEmojiRocket = buttonEmojiRocket;
    this.buttonEmojiScissor = buttonEmojiScissor;
    this.buttonEmojiThumbsUp = buttonEmojiThumbsUp;
    this.chatBoxComposeContainer = chatBoxComposeContainer;
    this.closeAreaView = closeAreaView;
    this.editChatMessage = editChatMessage;
    this.emojiContainer = emojiContainer;
    this.listChatMessages = listChatMessages;
    this.textPinnedMessage = textPinnedMessage;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the chat layout into parent before binding; the requireNonNull above makes sure
    // this call never gets a null root.
    inflater.inflate(R.layout.layout_group_chat_view, parent);
    // Binding parent means every lookup searches all of parent's children, including any that
    // existed before this inflate.
    return bind(parent);
  }

  @NonNull
  public static LayoutGroupChatViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is updated before each lookup, so the labeled break leaves it holding the first ID that
    // was not found.
    missingId: {
      id = R.id.btnHideChat;
      AppCompatButton btnHideChat = ViewBindings.findChildViewById(rootView, id);
      if (btnHideChat == null) {
        break missingId;
      }

      // Emoji lookups run Clap, Heart, Love, Rocket, Scissor, ThumbsUp; e.g. with Heart and Rocket
      // both absent, the break happens at Heart and only that name is reported.
      id = R.id.buttonEmojiClap;
      TextView buttonEmojiClap = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmojiClap == null) {
        break missingId;
      }

      id = R.id.buttonEmojiHeart;
      TextView buttonEmojiHeart = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmojiHeart == null) {
        break missingId;
      }

      id = R.id.buttonEmojiLove;
      TextView buttonEmojiLove = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmojiLove == null) {
        break missingId;
      }

      id = R.id.buttonEmojiRocket;
      TextView buttonEmojiRocket = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmojiRocket == null) {
        break missingId;
      }

      id = R.id.buttonEmojiScissor;
      TextView buttonEmojiScissor = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmojiScissor == null) {
        break missingId;
      }

      id = R.id.buttonEmojiThumbsUp;
      TextView buttonEmojiThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmojiThumbsUp == null) {
        break missingId;
      }

      // After the emoji row, the order is compose container, close area, edit field, emoji
      // container, message list, pinned text, and each is required like the ones before.
      id = R.id.chatBoxComposeContainer;
      LinearLayout chatBoxComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatBoxComposeContainer == null) {
        break missingId;
      }

      id = R.id.closeAreaView;
      View closeAreaView = ViewBindings.findChildViewById(rootView, id);
      if (closeAreaView == null) {
        break missingId;
      }

      id = R.id.editChatMessage;
      EditText editChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (editChatMessage == null) {
        break missingId;
      }

      id = R.id.emojiContainer;
      LinearLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.listChatMessages;
      TopFaddingEdgeRecyclerView listChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (listChatMessages == null) {
        break missingId;
      }

      id = R.id.textPinnedMessage;
      TextView textPinnedMessage = ViewBindings.findChildViewById(rootView, id);
      if (textPinnedMessage == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new LayoutGroupChatViewBinding(rootView, btnHideChat, buttonEmojiClap, buttonEmojiHeart,
          buttonEmojiLove, buttonEmojiRocket, buttonEmojiScissor, buttonEmojiThumbsUp,
          chatBoxComposeContainer, closeAreaView, editChatMessage, emojiContainer, listChatMessages,
          textPinnedMessage);
    }
    // Converts the failing numeric ID to its resource name so the exception message is readable;
    // getResourceName throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
