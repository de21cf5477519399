/*
 * Lets the user pick public or private and enter a room name while creating a room. Both choices
 * are written straight into a RoomCreationViewModel taken from the host activity's store, so the
 * chosen values outlive this fragment's view. The fragment reacts to three string-keyed results
 * sent through the parent fragment manager: focus the name field, show the profanity error, or
 * reload the selected content's poster and age-verification notice. Each name edit also asks the
 * host RoomCreationActivity to refresh its buttons.
 */
package app.garnerel.episode

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.content3.PageName
import app.content5.ContentItem
import app.util.loadImageWithPlaceholder
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentRoomPreferenceBinding
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationActivity
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.hide
import app.util.hideKeyboard
import app.util.show
import app.util.showKeyboard

class RoomPreferenceFragment : LayoutFragment(R.layout.fragment_room_preference), FragmentResultListener {

    private val binding by viewBinding<FragmentRoomPreferenceBinding>()
    /**
     * Scoped to the activity's viewModelStore, so every fragment resolving it the same way shares
     * one instance with the activity.
     */
    private val roomCreationViewModel: RoomCreationViewModel by createViewModelLazy(
        RoomCreationViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val trackViewModel: TrackViewModel by createViewModelLazy(
        TrackViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Holds the pending delayed focus request so that a newer request can cancel an older one.
     */
    private var focusJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as lifecycle owner, so the listeners survive
        // view recreation and results arrive only while the fragment is started.
        registerFragmentResultListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override val screenName get() = PageName.GROUP_WATCH_ROOM_CREATION_SETTINGS

    /**
     * Keys here must match the ones registered in registerFragmentResultListeners; any other key
     * is ignored.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "rc_request_focus_for_keypad_display" -> requestFocusForKeyPadDisplay()
            "rc_profanity_room_name" -> showProfanityError()
            "rc_refresh_room_pref_title" -> refreshSelectedContent()
        }
    }

    private fun setupViews() {
        binding.switchRoomPrefPublic.apply {
            // The state is restored from the view model before the listener is attached, so this
            // assignment does not write back or fire the listener.
            isChecked = roomCreationViewModel.isPublic
            updatePrivacyLabels(roomCreationViewModel.isPublic)

            setOnCheckedChangeListener { _, checked ->
                roomCreationViewModel.isPublic = checked
                updatePrivacyLabels(checked)
            }
        }

        binding.inputRoomName.apply {
            // Applies the symbol filter first, then the 25-character cap.
            filters = RoomNameFilters.createNameFilters()
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) v.showKeyboard()
                else v.hideKeyboard()
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Do Nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is stored as an empty name.
                    roomCreationViewModel.roomName = s?.toString() ?: ""
                    // The error is cleared only when text is present; emptying the field leaves a
                    // shown error in place.
                    if (s != null && s.isNotEmpty()) {
                        binding.inputLayoutRoomName.apply {
                            error = null
                            isErrorEnabled = false
                        }
                    }
                    (activity as? RoomCreationActivity)?.refreshButtons()
                }
            })
        }
    }

    private fun refreshSelectedContent() {
        fun updateImageView(posterUrl: String) {
            val width = resources.getDimension(R.dimen.default_poster_portrait_width).toInt()
            binding.imagePoster.loadImageWithPlaceholder(
                context = requireContext(),
                imageUrl = posterUrl,
                targetWidth = width
            )
        }

        // With no selected content, neither the poster nor the age-verification container changes.
        val selectedContent = roomCreationViewModel.selectedContent
            ?: return

        if (selectedContent is ContentItem) {
            val imageData = selectedContent.getImages()
            // Falls back from poster to hero to an empty URL; with poster null and hero set, the
            // hero URL is loaded.
            val posterUrl: String = imageData.poster ?: imageData.hero ?: ""
            updateImageView(posterUrl)
        } else {
            // Content that is not a ContentItem takes its images from its player; with no player,
            // the poster image is left unchanged.
            val singlePlayer = selectedContent.player
            if (singlePlayer != null) {
                val imageData = singlePlayer.poster ?: singlePlayer.hero
                val posterUrl = imageData?.url ?: ""

                updateImageView(posterUrl)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs again each time the view reaches STARTED. Hiding first lets the
            // container follow the current isSelectedContentRestricted() result.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val container = binding.ageVerificationContainer

                container.hide()

                if (roomCreationViewModel.isSelectedContentRestricted()) {
                    container.show()
                }
            }
        }
    }

    private fun registerFragmentResultListeners() {
        // One listener per key, all routed to onFragmentResult.
        parentFragmentManager.setFragmentResultListener("rc_refresh_room_pref_title", this, this)
        parentFragmentManager.setFragmentResultListener("rc_profanity_room_name", this, this)
        parentFragmentManager.setFragmentResultListener("rc_request_focus_for_keypad_display", this, this)
    }

    /**
     * Label text, label icon and description all switch together on the same flag, so they never
     * show mixed states.
     */
    private fun updatePrivacyLabels(isPublic: Boolean) {
        binding.roomPrefLabel.apply {
            text = if (isPublic) getString(R.string.group_watch_public)
            else getString(R.string.group_watch_private)
            setCompoundDrawablesWithIntrinsicBounds(
                if (isPublic) R.drawable.ic_globe
                else R.drawable.ic_lock_small,
                0, 0, 0
            )
        }

        binding.roomPrefDescription.text = if (isPublic) getString(R.string.group_watch_public_description)
            else getString(R.string.group_watch_private_description)
    }

    /**
     * Cancels any earlier pending request, so only the latest one runs, 500 ms after the last
     * call.
     */
    private fun requestFocusForKeyPadDisplay() {
        focusJob?.cancel()
        focusJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            binding.inputRoomName.requestFocus()
            // Clearing the text runs afterTextChanged, which stores an empty room name and
            // refreshes the activity's buttons.
            binding.inputRoomName.setText("")
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Focus is requested only when the fragment becomes menu-visible while added; calls made
        // before it is attached do nothing.
        if (isAdded && menuVisible) {
            binding.inputRoomName.requestFocus()
        }
    }

    fun showProfanityError() {
        binding.inputLayoutRoomName.apply {
            error = resources.getString(R.string.error_msg_blacklist_keywords)
            isErrorEnabled = true
        }

        // Focus goes to the input layout after the error is enabled, keeping the message next to
        // the field the user must change.
        binding.inputLayoutRoomName.requestFocus()
    }

    companion object RoomNameFilters {
        /**
         * Returning an empty string drops the whole inserted chunk if any single char matches;
         * returning null accepts the input unchanged. An emoji is stored as a surrogate pair in
         * UTF-16, so pasting "ab" followed by an emoji inserts nothing.
         */
        fun createNameFilters() = arrayOf(
            // Rejects non-spacing marks, surrogates and other symbols (e.g. emoji)
            InputFilter { source, start, end, _, _, _ ->
                for (i in start until end) {
                    // Checks each UTF-16 char on its own rather than each full code point.
                    val type = Character.getType(source[i])
                    if (type == Character.OTHER_SYMBOL.toInt() ||
                        type == Character.NON_SPACING_MARK.toInt() ||
                        type == Character.SURROGATE.toInt()
                    ) return@InputFilter ""
                }
                null
            },
            InputFilter.LengthFilter(25)
        )
    }
}
