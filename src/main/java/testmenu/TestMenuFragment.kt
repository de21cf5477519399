/*
 * Builds a debug menu screen: a fixed list of entries is shown in a RecyclerView, and each tap is
 * dispatched by the entry's resource id to a test action. The actions post, replace or cancel a
 * sample push notification, open app deep links, show the configured database URL, push a nested
 * test page, or throw a crash. Notification entries build a string-map payload, parse it into
 * PushInfo, and copy its fields into an intent for NotificationTrampolineActivity. That intent is
 * wrapped in a PendingIntent and handed to the injected helper. The notificationId field is the
 * state these entries share: add entries set it, and update and remove reuse it.
 */
package testmenu

import app.content3.PageName
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import ui.clicks.ViewClickObservable
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentTestMenuBinding
import com.telvilia.mobile.video.features.splash.NotificationTrampolineActivity
import com.google.android.exoplayer2.util.Util
import app.config.RealtimeDatabaseProvider
import logging.Logger
import app.notification2.PushNotificationHelper
import app.profilesettings.SettingMenuItem
import push.PushInfo
import app.bindingadapters.PushMessageParser
import settingsmenu.SettingsMenuAdapter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random
import viewbinding.ViewBindingUtils

class TestMenuFragment : BaseSettingsFragment(R.layout.fragment_test_menu) {

    companion object {
        fun newInstance() = TestMenuFragment()
    }

    private val binding: FragmentTestMenuBinding by viewBinding(
        FragmentTestMenuBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    override val screenName: PageName get() = PageName.SETTINGS_FEEDBACK

    /**
     * The callback receives the resource id of the tapped entry, the same id given to
     * SettingMenuItem in buildMenuItems.
     */
    private val adapter = SettingsMenuAdapter { menuId ->
        handleMenuClick(menuId)
    }

    @Inject
    lateinit var notificationChannelManager: PushNotificationHelper

    // Id of the last added notification, reused by the update and remove entries
    private var notificationId: Int = 99999

    @Inject
    lateinit var firebaseConfigProvider: RealtimeDatabaseProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
    }

    private fun setupViews() {
        setupRecyclerView()
        submitMenuItems()
    }

    /**
     * List order is the display order, and each id here needs a matching branch in handleMenuClick
     * to do anything.
     */
    private fun buildMenuItems(): List<SettingMenuItem> = ArrayList<SettingMenuItem>().apply {
        add(SettingMenuItem(R.id.menu_test_add_notification, "Add notification"))
        add(SettingMenuItem(R.id.menu_test_update_notification, "Update notification"))
        add(SettingMenuItem(R.id.menu_test_remove_notification, "Remove notification"))
        add(SettingMenuItem(R.id.menu_test_firebase_db_url, "Firebase DB URL"))
        add(SettingMenuItem(R.id.menu_test_add_tvod_notification, "Add TVOD notification"))
        add(SettingMenuItem(R.id.menu_test_view_items, "View Test Page"))
        add(SettingMenuItem(R.id.menu_test_mydownload_ticket_tab, "My Download Ticket Tab Deeplink"))
        add(SettingMenuItem(R.id.menu_test_mypurchase, "My Purchase Deeplink"))
        add(SettingMenuItem(R.id.menu_test_mypurchase_ticket_tab, "My Purchase Ticket Tab Deeplink"))
        add(SettingMenuItem(R.id.menu_test_amp_crash, "Create Test Crash"))
    }

    private fun handleMenuClick(menuId: Int) {
        // An id with no branch here is ignored.
        when (menuId) {
            R.id.menu_test_add_notification -> addNotification()
            R.id.menu_test_remove_notification -> removeNotification()
            R.id.menu_test_update_notification -> updateNotification()
            R.id.menu_test_view_items -> addFragment(TestViewsFragment())
            R.id.menu_test_firebase_db_url -> showDbUrl()
            R.id.menu_test_add_tvod_notification -> addTvodNotification()
            R.id.menu_test_mydownload_ticket_tab -> openDownloadTicketTab()
            R.id.menu_test_mypurchase -> openMyPurchase()
            R.id.menu_test_mypurchase_ticket_tab -> openMyPurchaseTicketTab()
            R.id.menu_test_amp_crash -> throwTestCrash()
        }
    }

    /**
     * Nothing here or in handleMenuClick catches this, so it propagates out of the click callback.
     */
    private fun throwTestCrash() {
        throw RuntimeException("Test AMP Crash")
    }

    private fun openDownloadTicketTab() {
        openDeepLink("streamapp://downloads/ticket")
    }

    private fun openMyPurchase() {
        openDeepLink("streamapp://mypurchase")
    }

    private fun openMyPurchaseTicketTab() {
        openDeepLink("streamapp://mypurchase/ticket")
    }

    /**
     * If no activity handles the URI, the ActivityNotFoundException is swallowed, so the tap only
     * writes the log line.
     */
    private fun openDeepLink(deeplink: String) {
        try {
            Logger.log("collection link: ($deeplink)")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
        } catch (e: ActivityNotFoundException){
            // NOOP
        }
    }

    private fun addNotification() {
        // Returns without posting anything when the fragment has no context, for example when it
        // is detached.
        val context = context ?: return
        val dataMap = buildPushPayload()
        val notificationId = dataMap["notificationId"]
        // The payload always carries a random number in 0..999999, so the 2777 fallback only
        // applies if that key is absent; for example "48213" stores 48213 for later update and
        // remove taps.
        this.notificationId = notificationId?.toInt() ?: 2777
        val pushInfo = PushMessageParser.parseMessage(dataMap)

        // The "123" ends up as the messageId extra in the notification's intent.
        showNotification(context, pushInfo, "123")
    }

    private fun addTvodNotification() {
        val context = context ?: return
        val dataMap = buildTvodPushPayload()
        val notificationId = dataMap["notificationId"]
        this.notificationId = notificationId?.toInt() ?: 2777
        val pushInfo = PushMessageParser.parseMessage(dataMap)

        showNotification(context, pushInfo, "123")
    }


    /**
     * A fresh payload is built, then its title, message and random id are overwritten, so the
     * posted notification carries the id of the last added one.
     */
    private fun updateNotification() {
        val context = context ?: return
        val dataMap = buildPushPayload().apply {
            put("title", "Replace title")
            put("msg", "Replace content")
            // Before any add entry has run, this is the initial 99999.
            put("notificationId", notificationId.toString())
        }
        val pushInfo = PushMessageParser.parseMessage(dataMap)
        showNotification(context, pushInfo, "123")
    }

    private fun removeNotification() {
        // Cancels by the stored id, which is the last id set by an add entry, or 99999 if none
        // ran.
        notificationChannelManager.cancelNotification(notificationId)
    }

    private fun showNotification(
        context: Context,
        pushInfo: PushInfo,
        pushId: String?
    ) {
        val intent = buildNotificationIntent(context, pushInfo, pushId)
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there;
        // FLAG_UPDATE_CURRENT refreshes extras if a matching PendingIntent already exists.
        val flags = if (Util.SDK_INT >= 31) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // A distinct request code gives every notification here its own PendingIntent, so each
        // still-visible notification opens with the extras of its own push.
        val pendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            flags
        )
        notificationChannelManager.sendNotification(pushInfo, pendingIntent)
    }

    private fun buildNotificationIntent(
        context: Context,
        pushInfo: PushInfo,
        messageId: String?
    ): Intent {
        // An explicit intent to the trampoline activity, carrying the push fields as extras.
        return Intent(context, NotificationTrampolineActivity::class.java).apply {
            putExtras(buildPushBundle(pushInfo, messageId))
        }
    }

    private fun buildPushBundle(pushInfo: PushInfo, messageId: String?) = Bundle().apply {
        putString("flag", "app_push")
        putInt("type", pushInfo.type)
        putString("popupType", pushInfo.popupType)
        putString("popupImageUrl", pushInfo.popupImageUrl)
        putString("title", pushInfo.title)
        putString("message", pushInfo.message)
        // Passed on as the parsed String, not as the Int kept in the notificationId field.
        putString("notificationId", pushInfo.notificationId)
        putString("playNotificationId", pushInfo.playNotificationId)
        putString("data", pushInfo.data)
        putString("messageId", messageId)

    }

    /**
     * Returned mutable so updateNotification can overwrite entries; each call draws a new random
     * notificationId.
     */
    private fun buildPushPayload(): MutableMap<String, String> {
        return mutableMapOf(
            "receiveDate" to "1620976892399",
            "recvConfirm" to "N",
            "popupType" to "",
            "pushReg" to "1620976892399",
            "msg" to "Watch this new content!",
            "data" to "streamapp://collection?title_collection_id=f11c692d-ff56-4894-8860-1d187266bb7b&feed_type=KIDS&enable_kids_mode=true",
            "type" to "102",
            "sound" to "default",
            "title" to "Sample Stream",
            "usePushImage" to "Y",
            "popupImageUrl" to "",
            "notificationId" to Random.nextInt(1000000).toString(),
            "pushImageUrl" to "https://cdn.example/image/common/logo_w350.png",
            "badgeCount" to "-1",
            "channelId" to "com.telvilia.mobile.push"
        )
    }

    /**
     * Same keys and values as buildPushPayload except for the message text and the data deep link.
     */
    private fun buildTvodPushPayload(): MutableMap<String, String> {
        return mutableMapOf(
            "receiveDate" to "1620976892399",
            "recvConfirm" to "N",
            "popupType" to "",
            "pushReg" to "1620976892399",
            "msg" to "Watch this new TVOD content!",
            "data" to "streamapp://cdp?tvod_id=97410c34-5485-4a0d-b002-efa9fd02543e",
            "type" to "102",
            "sound" to "default",
            "title" to "Sample Stream",
            "usePushImage" to "Y",
            "popupImageUrl" to "",
            "notificationId" to Random.nextInt(1000000).toString(),
            "pushImageUrl" to "https://cdn.example/image/common/logo_w350.png",
            "badgeCount" to "-1",
            "channelId" to "com.telvilia.mobile.push"
        )
    }

    private fun setupToolbar() {
        binding.topActionBar.textTitle.text = resources.getString(R.string.menu_test_menu)
        binding.topActionBar.buttonLeft.also {
            it.isVisible = true
            // throttleFirst drops further taps for 500 ms after one is handled, so a quick double
            // tap triggers back only once.
            ViewClickObservable.clicks(it).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun setupRecyclerView() {
        // The cast requires the list's itemAnimator to be a DefaultItemAnimator; disabling change
        // animations stops items from cross-fading when they are rebound.
        binding.listProfileSettingMenu.also {
            (it.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            it.adapter = this.adapter
            // With nested scrolling off, the list does not pass its scroll events to a scrolling
            // parent.
            it.isNestedScrollingEnabled = false
        }
    }

    private fun submitMenuItems() {
        adapter.setItems(buildMenuItems())
    }

    private fun showDbUrl() {
        // An empty URL shows the fixed "Default DB URL" text instead of a blank toast.
        val url = firebaseConfigProvider.databaseUrl
        Toast.makeText(
            context,
            if (url.length > 0) url else "Default DB URL",
            Toast.LENGTH_SHORT
        ).show()
    }
}
