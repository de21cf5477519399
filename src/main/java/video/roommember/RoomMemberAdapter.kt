/*
 * Binds a paged list of room members plus an invite row, choosing visible views and click
 * behaviour from each item's type. Each bind marks a participant row as the current user when its
 * `profileId` equals `currentUserId`. That flag decides whether the admin badge shows and whether
 * tapping the row calls `onSelect`. Taps are throttled through `RxView`, and the invite row alone
 * gets the theme's ripple foreground.
 */
package video.roommember

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.memberlist.MemberListItem
import app.memberlist.MemberListItemType
import app.memberlist.MemberListListener
import app.selection.ui.PagingAdapter
import app.util.loadCircularImage
import com.telvilia.mobile.video.databinding.ItemRoomMemberBinding
import java.util.Locale
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
class RoomMemberAdapter(private val listener: MemberListListener) :
    PagingAdapter<MemberListItem, RoomMemberAdapter.MemberViewHolder>(20) {

    private var currentUserId: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
        MemberViewHolder(ItemRoomMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // Positions whose item is null are not bound, so their holder keeps whatever it showed
        // before.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item, listener)
        }
    }

    inner class MemberViewHolder(val binding: ItemRoomMemberBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MemberListItem, listener: MemberListListener) {

            // Rows without data, such as the invite row, are never treated as the current user.
            var isCurrentUser = false
            binding.imageLayout.isVisible = item.type == MemberListItemType.PARTICIPANT
            binding.nameView.isVisible = item.type == MemberListItemType.PARTICIPANT
            binding.inviteLinkView.isVisible = item.type == MemberListItemType.INVITE_BUTTON

            item.data?.let { participant ->
                isCurrentUser = (participant?.profileId == currentUserId)
                binding.backgroundView.loadCircularImage(participant.avatarBackgroundUrl, 0f, -1)
                // The initial is the first character of the display name, upper-cased in the
                // default locale; an empty name gives an empty initial.
                binding.initialView.text = participant.displayName.take(1).uppercase(Locale.getDefault())
                binding.nameView.text = participant.displayName
                binding.adminBadgeView.isVisible = isCurrentUser
            }

            // The ripple is resolved from the theme on every bind. Non-invite rows get a null
            // foreground so a recycled holder does not keep the invite row's ripple.
            val ripple = TypedValue()
            itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
            binding.root.foreground =
                if (item.type == MemberListItemType.INVITE_BUTTON) itemView.context.getDrawable(ripple.resourceId) else null

            RxView.clicks(itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(MemberTapAction(item, listener, isCurrentUser))
        }

        inner class MemberTapAction(val item: MemberListItem, val listener: MemberListListener, val isCurrentUser: Boolean) :
            Action1<Void> {
            /**
             * The invite row calls `onDismiss`, a participant row calls `onSelect` unless it is
             * the current user's own row, and any other type does nothing.
             */
            override fun call(aVoid: Void?) {
                when (item.type) {
                    MemberListItemType.INVITE_BUTTON -> {
                        listener.onDismiss()
                    }
                    MemberListItemType.PARTICIPANT -> {
                        if (!isCurrentUser) listener.onSelect(item.data)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Nothing is notified here, so only rows bound after this call use the new id.
     */
    fun setCurrentUserId(userId: String) {
        this.currentUserId = userId
    }
}
