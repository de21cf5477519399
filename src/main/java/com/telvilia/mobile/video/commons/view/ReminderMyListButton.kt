/*
 * Checkable Material button that shows and toggles either a reminder or follow state or a my-list
 * state for one item. A tap looks up the screen's view model through the view tree's
 * ViewModelStoreOwner, registers an observer on its state LiveData once, and asks for the negation
 * of the current flag. The observers match each reported content id against the current item, then
 * write the flag back into the item, redraw through updateState and call the status listener. On
 * detach the observers are removed and the view models dropped, so the next use looks them up and
 * registers again.
 */
package com.telvilia.mobile.video.commons.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.model.MediaItem2
import app.mylist.WatchLaterState
import app.video.upcoming.ReminderState
import com.google.android.material.button.MaterialButton
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.telvilia.mobile.video.features.mylist.MyListViewModel
import com.telvilia.mobile.video.features.upcoming.ReminderViewModel

/**
 * Toggle button for a reminder (or a league follow) or a my-list entry, chosen by [actionType].
 * A tap sends the request through the reminder or my-list view model of the screen that holds the
 * button; the state shown, the item and the status listener follow the result for this item's id.
 */
class ReminderMyListButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    enum class ActionType {
        REMINDER,
        MY_LIST
    }

    /**
     * Follow targets; the name is the type sent with a follow request.
     */
    enum class LeagueType {
        LEAGUE;

        companion object {
            /**
             * True only when the name equals a constant's name exactly; null or a different letter
             * case gives false.
             */
            fun matchesName(name: String?): Boolean = values().any { it.name == name }
        }
    }

    data class MyListItemWrapper(
        val playContent: MediaItem2?,
        var isInMyList: Boolean = false,
        val isBottomTabRefresh: Boolean = false
    )

    /**
     * Each setter redraws at once, and updateState reads actionType, reminderItem and
     * myListItemWrapper together, so setting them in any order ends in a consistent display.
     */
    var actionType: ActionType = ActionType.REMINDER
        set(value) {
            field = value
            updateState()
        }

    var reminderItem: ReminderItem? = null
        set(value) {
            field = value
            updateState()
        }

    var myListItemWrapper: MyListItemWrapper? = null
        set(value) {
            field = value
            updateState()
            // The shown state follows the screen's my-list status for this item from now on, not from the first tap.
            if (value != null) myListModel()
        }

    /**
     * Gets the new reminder (or follow) state after a request for this item succeeded or failed.
     */
    var onRemindStatusChanged: ((Boolean) -> Unit)? = null

    /**
     * Gets the new my-list state after a request for this item succeeded or failed.
     */
    var onMyListStatusChanged: ((Boolean) -> Unit)? = null

    private var onButtonClicked: Runnable? = null

    /**
     * Looked up on first use and cleared on detach; while non-null, this button's observer is
     * registered on its LiveData.
     */
    private var reminderViewModel: ReminderViewModel? = null
    private var myListViewModel: MyListViewModel? = null

    /**
     * Buttons under the same ViewModelStoreOwner get the same view model instance and so see one
     * another's results, which is why each state is applied only when its content id equals this
     * item's key. Success and failure both carry a flag, and either one is applied.
     */
    private val reminderObserver = Observer<ReminderState> { state ->
        val item = reminderItem ?: return@Observer
        when (state) {
            is ReminderState.Updated -> if (state.contentId == item.key) applyReminder(item, state.reminder)
            is ReminderState.UpdateFailed -> if (state.contentId == item.key) applyReminder(item, state.reminder)
            else -> Unit
        }
    }

    /**
     * Same matching for my list, against wrapper.playContent?.id; states other than Updated and
     * UpdateFailed are ignored.
     */
    private val myListObserver = Observer<WatchLaterState> { state ->
        val wrapper = myListItemWrapper ?: return@Observer
        when (state) {
            is WatchLaterState.Updated -> if (state.contentId == wrapper.playContent?.id) applyMyList(wrapper, state.watchLater)
            is WatchLaterState.UpdateFailed -> if (state.contentId == wrapper.playContent?.id) applyMyList(wrapper, state.watchLater)
            else -> Unit
        }
    }

    init {
        // A layout may fix the button's role (app:actionType, the enum's ordinal), as the detail page's my-list button does.
        context.obtainStyledAttributes(attrs, R.styleable.ReminderMyListButton).apply {
            // The attribute holds an index into ActionType.values(), 0 for REMINDER and 1 for
            // MY_LIST; without the attribute REMINDER is used.
            actionType = ActionType.values()[getInt(R.styleable.ReminderMyListButton_actionType, ActionType.REMINDER.ordinal)]
            // A TypedArray must be recycled once its values are read.
            recycle()
        }
        isCheckable = true
        // onButtonClicked runs before the request; the label and icon change only when the view
        // model reports a result for this item.
        setOnClickListener {
            onButtonClicked?.run()
            when (actionType) {
                ActionType.REMINDER -> requestReminderToggle()
                ActionType.MY_LIST -> requestMyListToggle()
            }
        }
        // Draws the state before any item is set, showing the inactive remind-me label and icon.
        updateState()
    }

    /**
     * The Kotlin property already compiles to a JVM setter setActionType(ActionType), so this
     * function needs another JVM name to avoid a signature clash; the same holds for the setters
     * below.
     */
    @JvmName("applyActionType")
    fun setActionType(type: ActionType) {
        actionType = type
    }

    @JvmName("applyReminderItem")
    fun setReminderItem(item: ReminderItem?) {
        reminderItem = item
    }

    @JvmName("applyMyListItemWrapper")
    fun setMyListItemWrapper(wrapper: MyListItemWrapper?) {
        myListItemWrapper = wrapper
    }

    @JvmName("listenRemindStatusChanged")
    fun setOnRemindStatusChanged(listener: (Boolean) -> Unit) {
        onRemindStatusChanged = listener
    }

    @JvmName("listenMyListStatusChanged")
    fun setOnMyListStatusChanged(listener: (Boolean) -> Unit) {
        onMyListStatusChanged = listener
    }

    /**
     * Runs on every tap, before the request is sent.
     */
    fun setOnButtonClicked(runnable: Runnable) {
        onButtonClicked = runnable
    }

    /**
     * Shows the reminder as set or not without sending a request.
     */
    fun setSportsMode(checked: Boolean) {
        // Writes into the item object itself; with no reminderItem only the redraw happens.
        reminderItem?.isRemindMe = checked
        updateState()
    }

    private fun requestReminderToggle() {
        // Sends nothing without an item, or when no ViewModelStoreOwner is found in the view tree,
        // such as before the view is attached.
        val item = reminderItem ?: return
        // observeForever is tied to no lifecycle, so onDetachedFromWindow has to remove it.
        val viewModel = reminderViewModel ?: findViewModel(ReminderViewModel::class.java)?.also {
            reminderViewModel = it
            it.reminderState.observeForever(reminderObserver)
        } ?: return
        // Reminder items send the content type and subtype, with "DEFAULT" as subtype when none is
        // set; follow items send the league type name instead.
        when (item) {
            is ReminderItem.ReminderItemWrapper -> viewModel.toggleReminder(
                !item.isRemindMe, item.key, item.playContent.type.orEmpty(), item.playContent.subType ?: "DEFAULT"
            )
            is ReminderItem.FollowItemWrapper -> viewModel.toggleReminder(!item.isRemindMe, item.key, item.type.name)
        }
    }

    private fun requestMyListToggle() {
        val wrapper = myListItemWrapper ?: return
        // A wrapper without content sends no request.
        val content = wrapper.playContent ?: return
        val viewModel = myListModel() ?: return
        // With isInMyList false this asks to add the item; a missing id, type or subtype is sent
        // as an empty string.
        viewModel.updateWatchLater(!wrapper.isInMyList, content.id.orEmpty(), content.type.orEmpty(), content.subType.orEmpty())
    }

    /**
     * Shared by the wrapper setter and the tap path, so the observer is registered once for each
     * view model instance held.
     */
    private fun myListModel(): MyListViewModel? = myListViewModel ?: findViewModel(MyListViewModel::class.java)?.also {
        myListViewModel = it
        it.watchLaterStatus.observeForever(myListObserver)
    }

    /**
     * Null when no ViewModelStoreOwner is found up the view tree; otherwise the owner's existing
     * instance of the class, or a new one from the provider's default factory.
     */
    private fun <T : androidx.lifecycle.ViewModel> findViewModel(type: Class<T>): T? =
        findViewTreeViewModelStoreOwner()?.let { ViewModelProvider(it)[type] }

    private fun applyReminder(item: ReminderItem, reminded: Boolean) {
        item.isRemindMe = reminded
        updateState()
        // The listener is called after the item and the display already show the new value.
        onRemindStatusChanged?.invoke(reminded)
    }

    private fun applyMyList(wrapper: MyListItemWrapper, inMyList: Boolean) {
        wrapper.isInMyList = inMyList
        updateState()
        onMyListStatusChanged?.invoke(inMyList)
    }

    /**
     * Without an item both kinds show inactive; for reminders the label depends on the item kind,
     * follow items reading following or follow and the others reminded or remind me.
     */
    private fun updateState() {
        val active: Boolean
        val label: Int
        when (actionType) {
            ActionType.REMINDER -> {
                val item = reminderItem
                active = item?.isRemindMe == true
                label = if (item is ReminderItem.FollowItemWrapper) {
                    if (active) R.string.reminder_button_following else R.string.reminder_button_follow
                } else {
                    if (active) R.string.reminder_button_reminded else R.string.reminder_button_remind_me
                }
                setIconResource(if (active) R.drawable.ic_reminder_added else R.drawable.ic_reminder)
            }
            ActionType.MY_LIST -> {
                active = myListItemWrapper?.isInMyList == true
                label = if (active) R.string.my_list_button_added else R.string.my_list_button_add
                // Resource 0 removes the icon, so an item not in the list shows text only.
                setIconResource(if (active) R.drawable.ic_check else 0)
            }
        }
        isChecked = active
        setText(label)
    }

    /**
     * Forever observers would keep the detached view referenced from the view models; nulling the
     * fields makes the next use look up and register again.
     */
    override fun onDetachedFromWindow() {
        reminderViewModel?.reminderState?.removeObserver(reminderObserver)
        myListViewModel?.watchLaterStatus?.removeObserver(myListObserver)
        reminderViewModel = null
        myListViewModel = null
        super.onDetachedFromWindow()
    }
}
