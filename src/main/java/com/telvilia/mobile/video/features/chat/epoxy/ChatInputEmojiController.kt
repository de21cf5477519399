/*
 * Builds two Epoxy models each time the controller gets new data: an emoji input row, given the
 * hint text and the parent view width passed as that data, and an emoji icon row. Both models
 * report to the same listener.
 */
package com.telvilia.mobile.video.features.chat.epoxy

import app.chat.input.EmojiIconModel
import app.chat.input.EmojiInputModel
import com.airbnb.epoxy.TypedEpoxyController

class ChatInputEmojiController(
    var listener: ChatInputEmojiController.EmojiListener,
    var chatHintText: String
) : TypedEpoxyController<Int>() {

    override fun buildModels(parentViewWidth: Int) {
        EmojiInputModel()
            .id("chat_input")
            .setItemClickListener(listener)
            .setChatHint(chatHintText)
            .setParentViewWidth(parentViewWidth)
            .addTo(this)

        EmojiIconModel()
            .id("chat_emoji")
            .setItemClickListener(listener)
            .addTo(this)

    }

    /**
     * The host implements this interface. The same instance is set as the item click listener on
     * both models.
     */
    interface EmojiListener{

        fun onSelectionRangeChanged(min: Int, max: Int)

        fun onDismiss()

        fun onEmojiSelected(position: Int)
    }
}
