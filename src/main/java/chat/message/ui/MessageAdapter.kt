/*
 * Renders a paged chat list, splitting items into styled text rows and system rows. Each
 * ChatMessage carries a serialized payload that getItemViewType and both holders rebuild into a
 * BaseMessage with buildFromSerializedData, so choosing a type and binding each parse the same
 * payload separately. DIFF_CALLBACK and stable ids taken from messageId let paging updates animate
 * per message. Text rows join time, sender, an optional host badge and the body as styled spans,
 * and hand long clicks to onMessageLongClicked. System rows reset their constraints on every bind
 * and may rebuild a host-transfer notice for the current locale.
 */
package chat.message.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.LocaleResources
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageType
import com.sendbird.android.message.BaseMessage
import app.util.toDate
import app.util.toTimeLocalized
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.telvilia.mobile.video.commons.views.PaddedBackgroundSpan
import com.telvilia.mobile.video.databinding.ItemMessageBinding
import com.telvilia.mobile.video.databinding.ItemSystemMessageBinding
import com.telvilia.mobile.video.features.chat.abbreviate
import com.telvilia.mobile.video.features.chat.isCurrentUserMessage
import java.util.Locale

/**
 * currentUserId is compared with each payload sender's userId. isMessageTimeHidden drops the time
 * prefix only for non-host chat rows. isGarneRel decides whether operator messages get a
 * long-click handler.
 */
class MessageAdapter(
        val currentUserId: String,
        val isGarneRel: Boolean,
        val onMessageLongClicked: (BaseMessage, View) -> Unit,
        private val isMessageTimeHidden: Boolean
) : PagedListAdapter<ChatMessage, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Items match by messageId. Contents count as changed only when the two ChatMessage hash
         * codes differ.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ChatMessage> = object : DiffUtil.ItemCallback<ChatMessage>() {
            override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
                return oldItem.messageId == newItem.messageId
            }

            override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    init {
        // Stable ids depend on getItemId returning a distinct value per row, so two items sharing
        // a messageId would collide in RecyclerView's bookkeeping.
        setHasStableIds(true)
    }

    override fun onCurrentListChanged(previousList: PagedList<ChatMessage>?, currentList: PagedList<ChatMessage>?) {
        super.onCurrentListChanged(previousList, currentList)
    }

    override fun getItemId(position: Int): Long {
        // A null item, such as an unloaded paging placeholder, falls back to the default id, which
        // is RecyclerView.NO_ID.
        return getItem(position)?.messageId ?: super.getItemId(position)
    }

    /**
     * Host and chat messages give 1 when the sender is someone else and 2 when it is the current
     * user. Every other case gives 3: other message types, a null item, a payload that fails to
     * parse, or a null sender. For example, a CHAT_MESSAGE whose sender userId equals
     * currentUserId gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.messageType) {
            ChatMessageType.HOST_MESSAGE, ChatMessageType.CHAT_MESSAGE -> {
                val payload = getItem(position)?.payload
                BaseMessage.buildFromSerializedData(payload)?.sender?.let {
                    if (it.userId != currentUserId) {
                        1
                    } else {
                        2
                    }
                }
            }

            else -> 3
        } ?: 3
    }

    /**
     * Types 1 and 2 share the same text layout. Only type 3 gets the system layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            3 -> {
                SystemMessageViewHolder(ItemSystemMessageBinding.inflate(inflater, parent, false))
            }
            else -> {
                TextMessageViewHolder(ItemMessageBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * getItem can return null for placeholders. Both bind methods then leave the views unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextMessageViewHolder -> holder.bind(getItem(position))
            is SystemMessageViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * Shows admin, system and disclaimer notices. The leading image appears only for disclaimers.
     */
    inner class SystemMessageViewHolder(val binding: ItemSystemMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Disclaimers get spacing_tiny above and below and spacing_s at the sides. Every other
         * type gets spacing_super_tiny and spacing_sm.
         */
        private fun applyConstraints(item: ChatMessage) {
            val context = binding.root.context
            val margin = if (item.messageType == ChatMessageType.DISCLAIMER_MESSAGE) {
                context.resources.getDimensionPixelSize(R.dimen.spacing_tiny)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.spacing_super_tiny)
            }
            val marginStartEnd = if (item.messageType == ChatMessageType.DISCLAIMER_MESSAGE) {
                context.resources.getDimensionPixelSize(R.dimen.spacing_s)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.spacing_sm)
            }

            // The set is cloned from the live container so that constraints not reset here are
            // kept. It runs on every bind because a recycled holder can switch between disclaimer
            // and non-disclaimer items.
            ConstraintSet().apply {
                clone(binding.messageContainer)
                connect(
                        binding.message.id, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                        margin
                )

                connect(
                        binding.message.id, ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                        margin
                )

                // The message start stays attached to the image's end even when the image is GONE.
                connect(
                        binding.message.id, ConstraintSet.START,
                        binding.image.id, ConstraintSet.END,
                        marginStartEnd
                )

                connect(
                        binding.message.id, ConstraintSet.END,
                        ConstraintSet.PARENT_ID, ConstraintSet.END,
                        marginStartEnd
                )

                applyTo(binding.messageContainer)
            }
        }

        /**
         * Nothing is updated when the item is null or its payload does not parse, so the views
         * keep whatever an earlier bind set.
         */
        fun bind(item: ChatMessage?) {
            item?.run {
                BaseMessage.buildFromSerializedData(payload)?.apply {
                    binding.image.visibility = if (this@run.messageType == ChatMessageType.DISCLAIMER_MESSAGE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    applyConstraints(this@run)
                    // A cheap substring check on the raw data avoids JSON parsing for most
                    // messages. When parsed, the "localisedKey" value must be a string or absent,
                    // because a non-string value makes the cast throw.
                    val localizedKey = if (this.data.contains("localisedKey")) {
                        val map: Map<*, *> = JsonParser.createGson().fromJson(this.data, Map::class.java)
                        map.get("localisedKey") as String?
                    } else null
                    // The Korean template is stripped of "%s" and "." to get its fixed wording,
                    // which is then removed from the message to leave the inserted name. That
                    // remainder is formatted into the template for the current locale. For
                    // example, a template "%s is host." gives " is host", and "Kim is host."
                    // becomes "Kim." and then "Kim" after its trailing period is dropped, which
                    // is then formatted.
                    binding.message.text = if (localizedKey == "group_watch_admin_msg_host_trasfer") {
                        val originalData: String = LocaleResources(binding.root.context).getLocalizedString(R.string.group_watch_admin_msg_host_trasfer, Locale.KOREAN)
                                .replace("%s", "")
                                .replace(".", "")
                        message.replace(originalData, "").removeSuffix(".").run {
                            binding.root.context.resources.getString(R.string.group_watch_admin_msg_host_trasfer, this)
                        }
                    } else message
                }
            }
        }
    }

    inner class TextMessageViewHolder(val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Cached once, because the holder's root view never changes.
         */
        private val context = binding.root.context
        fun bind(item: ChatMessage?) {
            item?.run {
                BaseMessage.buildFromSerializedData(payload)?.apply {
                    val outValue = TypedValue()
                    // Resolves the theme's selectableItemBackground to a drawable resource id that
                    // is used as the ripple foreground.
                    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

                    // Only messages from other users that are not operator messages get the touch
                    // ripple.
                    binding.root.foreground = if (!this.isCurrentUserMessage() && !this.isOperatorMessage) {
                        ContextCompat.getDrawable(context, outValue.resourceId)
                    } else null
                    // Only chat messages are clickable. Host messages share this holder but are
                    // not clickable.
                    binding.root.isClickable = this@run.messageType == ChatMessageType.CHAT_MESSAGE
                    when (this@run.messageType) {
                        // These types show the plain message text without spans. The long-click
                        // listener is not touched in this branch.
                        ChatMessageType.DISCLAIMER_MESSAGE, ChatMessageType.ADMIN_MESSAGE, ChatMessageType.SYSTEM_MESSAGE -> {
                            binding.textMessage.text = message
                        }
                        else -> {
                            // The compact HH:MM time is built from createdAt, with the localized
                            // time string passed as well.
                            val formattedTime = com.telvilia.mobile.video.commons.helpers.DateTextFormatter.format2(
                                    binding.root.context,
                                    com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2.COMPACT_TIME_HH_MM,
                                    createdAt.toDate(),
                                    createdAt.toDate().toTimeLocalized()
                            )

                            // An empty string is used when there is no sender or nickname, leaving
                            // only the separators around it.
                            val abbreviatedNickname = sender?.nickname?.abbreviate() ?: ""
                            val text1 = SpannableString(formattedTime)
                            text1.setSpan(
                                    TextAppearanceSpan(binding.root.context, R.style.TextAppearance_App_Chat_Time2),
                                    0,
                                    text1.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            val text2 = SpannableString(abbreviatedNickname)
                            text2.setSpan(
                                    TextAppearanceSpan(binding.root.context, R.style.TextAppearance_App_Chat_Sender),
                                    0,
                                    text2.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            val text3 = SpannableString(this.message)
                            text3.setSpan(
                                    TextAppearanceSpan(binding.root.context, R.style.TextAppearance_App_Chat_Message),
                                    0,
                                    text3.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // Host rows always include the time, whatever isMessageTimeHidden
                            // says. For example: "12:30␣␣Kim␣␣HOST␣␣hello", where ␣ marks a space.
                            if (item.messageType == ChatMessageType.HOST_MESSAGE) {

                                val tagText = binding.root.context.resources.getString(R.string.group_watch_host_tag).uppercase()
                                val text4 = SpannableString(tagText)
                                text4.setSpan(
                                        TextAppearanceSpan(binding.root.context, R.style.TextAppearance_App_Chat_Badge),
                                        0,
                                        text4.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                                // A second span on the same range draws the badge's rounded
                                // background with a radius of 8f. Its colours override the text
                                // appearance set just above.
                                text4.setSpan(
                                        PaddedBackgroundSpan(
                                                backgroundColor = ContextCompat.getColor(binding.root.context, R.color.overlay_light_20),
                                                textColor = ContextCompat.getColor(binding.root.context, R.color.overlay_light_80),
                                                radius = 8f
                                        ),
                                        0,
                                        text4.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                                binding.textMessage.text = TextUtils.concat(text1, "  ", text2, "  ", text4, "  ", text3)
                            } else {
                                // For ordinary chat rows, hiding the time leaves
                                // "nickname␣␣message".
                                binding.textMessage.text = if (isMessageTimeHidden) {
                                    TextUtils.concat(text2, "  ", text3)
                                } else {
                                    TextUtils.concat(text1, "  ", text2, "  ", text3)
                                }
                            }

                            // Cleared first because a recycled holder may still carry the previous
                            // item's listener.
                            binding.root.setOnLongClickListener(null)
                            if (!isCurrentUserMessage()) {
                                // This return leaves bind entirely, so operator messages keep the
                                // cleared listener.
                                if (!isGarneRel && this.isOperatorMessage) {
                                    // No long click on operator messages outside group watch
                                    return
                                }
                                binding.root.setOnLongClickListener {
                                    onMessageLongClicked(this, it)
                                    // Returning false leaves the event unconsumed.
                                    false
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
