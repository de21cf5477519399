/*
 * Turns profile list and avatar list updates from ProfileViewModel into screen changes for the
 * hosting fragment. Both observers use the fragment's view lifecycle owner, so observeViewModel
 * must be called once the view exists. After that, handleEvent routes each list state to a profile
 * switch, a PIN entry fragment, the profile manager, an avatar fetch or a limit dialog. An avatar
 * list that arrives without an error opens the profile editor with a randomly picked avatar.
 */
package profile

import androidx.core.os.bundleOf
import app.base.BaseFragment
import app.bindingadapters.ActivityLauncher
import app.content3.PageName
import app.model.ProfileData
import app.profile.edit.ProfileInputPinFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.profile.ProfileActivity
import com.telvilia.mobile.video.features.profile.ProfileListState
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import profile.status.AvatarListStatus
import java.util.Locale
import kotlin.random.Random

internal class ProfileNavigator(
    private val fragment: BaseFragment,
    private val profileViewModel: ProfileViewModel,
    private val pageSource: PageName
) {

    private fun handleProfileSelection(profile: ProfileData) {
        // Goes straight to the switch when the view model reports adult verification; otherwise
        // the PIN entry fragment is shown for this profile.
        if (profileViewModel.isAdultVerified()) {
            trySwitchProfile(profile)
        } else {
            openProfileDialog(profile)
        }
    }

    //==================================== 프로필 ==================================//

    private fun trySwitchProfile(profile: ProfileData) {
        // Nothing happens when the fragment has no activity, and the main screen opens only when
        // switchProfile returns true.
        fragment.activity?.let { _ ->
            if (profileViewModel.switchProfile(profile)) {
                onProfileSwitched()
            }
        }
    }

    // The switched profile takes effect from a fresh main screen; this screen's activity closes.
    private fun onProfileSwitched() {
        val activity = fragment.activity ?: return
        ActivityLauncher.startActivitySafely(activity, MainActivity.createIntent(activity, null))
        activity.finish()
    }

    /**
     * 프로필 추가 화면 표시
     */
    private fun launchAddProfile() {
        ProfileActivity.newBuilder()
            .withEdit(false)
            .withAddProfile(true)
            .withSource(pageSource.pageName)
            .startFromFragment(fragment)
    }

    /**
     * 아바타 선택 화면으로 이동
     */
    private fun launchEditProfile(
        backgroundId: String,
        backgroundUrl: String,
        pageSource: String
    ) {
        // Opens the profile screen with the chosen avatar, passing 1001 as the request code. The
        // pageSource parameter here is a plain string and shadows the PageName property.
        ProfileActivity.newBuilder()
            .withEdit(false)
            .withAddProfile(false)
            .withSource(pageSource)
            .withCount(1)
            .withAvatarId(backgroundId)
            .withAvatarUrl(backgroundUrl)
            .withLaunch(true)
            .startFragmentForResult(fragment, 1001)
    }

    /**
     * 유저 프로필(자식) 관리 화면으로 이동
     */
    private fun launchManageProfiles() {
        ProfileActivity.newBuilder()
            .withEdit(true)
            .withLaunch(true)
            .withSource(pageSource.pageName)
            .startFromFragment(fragment)
    }

    private fun openProfileDialog(profile: ProfileData) {
        // profile.source receives the PageName object itself, whereas the builders receive its
        // pageName string.
        val args = bundleOf(
            "profile.isEdit" to true,
            "profile.data" to profile,
            "profile.count" to 1,
            "profile.source" to pageSource,
            "profile.isLaunch" to false,
            "profile.isKidDefaultProfile" to profile.systemGenProfile
        )
        fragment.addFragment(
            ProfileInputPinFragment.newInstance(args)
        )
    }

    //=================================== 관찰 ====================================//

    private fun handleProfilesLoaded(status: AvatarListStatus) {
        val avatarList = status.avatarList
        val error = status.error

        // An error, a null list or an empty list opens nothing. The index is drawn from 0 until
        // size, so a list of 4 yields 0 to 3.
        if (error == null && !avatarList.isNullOrEmpty()) {
            val index = Random.nextInt(avatarList.size)
            val randomAvatar = avatarList[index]

            launchEditProfile(
                randomAvatar.avatarBackgroundId,
                randomAvatar.avatarBackgroundUrl,
                pageSource.pageName
            )
        }
    }


    /**
     * profileViewModel.profileListData를 관찰하여 이벤트 처리
     */
    private fun handleEvent(state: ProfileListState) {
        // Every state other than Loading hides the indicator before its branch runs.
        val isLoading = state is ProfileListState.Loading
        if (!isLoading) {
            fragment.hideLoading()
        }

        when (state) {
            is ProfileListState.Loading -> {
                fragment.showLoading()
            }

            is ProfileListState.HaveDefaultKidProfile -> {
                handleProfileSelection(state.profile)
            }

            is ProfileListState.HaveOneKidProfile -> {
                handleProfileSelection(state.profile)
            }

            is ProfileListState.HaveMultipleKidProfile -> {
                launchManageProfiles()
            }

            is ProfileListState.Hidden -> {
                // Starts an avatar fetch; the result comes back through avatarListData into
                // handleProfilesLoaded.
                profileViewModel.fetchAvatarList()
            }

            is ProfileListState.Unknown -> {
                showLimitDialog()
            }

            else -> {
                fragment.hideLoading()
            }
        }
    }

    /**
     * 프로필 제한 다이얼로그 표시
     */
    private fun showLimitDialog() {
        val activity = fragment.activity ?: return

        // Upper-cases the first character and lower-cases the rest, so "MANAGE PROFILES" becomes
        // "Manage profiles". An empty string makes it[0] throw.
        val buttonText = getStringRes(R.string.profile_manage_profiles).let {
            it[0].uppercaseChar() + it.substring(1).lowercase(Locale.ROOT)
        }
        val title = getStringRes(R.string.profile_limit_exceeded)
        val message = getStringRes(R.string.profile_create_kids_error)

        val dialogInfo = DialogHelper.DialogInfo(
            activity = activity,
            title = title,
            content = message,
            action = buttonText,
            cancellable = true,
            actionRunnable = Runnable {
                // fragment.isAdded는 프래그먼트가 액티비티에 현재 추가되어있어서 사용할 수 있는 상태인지 뜻
                if (fragment.isAdded && !fragment.isDetached && fragment.context != null) {
                    launchAddProfile()
                }
            }
        )

        val dialog = DialogHelper.createInfoDialog(dialogInfo)
        // createInfoDialog can return null, and then no listener is set. Otherwise, dismissing the
        // dialog asks the view model for the empty state.
        dialog?.setOnDismissListener {
            profileViewModel.showEmptyState()
        }
    }

    private fun getStringRes(resId: Int): String =
        fragment.context?.getText(resId).toString()

    /**
     * 모든 ViewModel 관찰자 설정
     */
    fun observeViewModel() {
        profileViewModel.profileListData.observe(fragment.viewLifecycleOwner) { state ->
            state?.let { handleEvent(it) }
        }

        profileViewModel.avatarListData.observe(fragment.viewLifecycleOwner) { status ->
            status?.let { handleProfilesLoaded(it) }
        }
    }

    /**
     * 편집 모드 설정
     */
    fun setEditMode(editMode: Boolean) {
        // Only forwards the flag; this class keeps no edit state of its own.
        profileViewModel.requestPreferencesRefresh(editMode)
    }

}
