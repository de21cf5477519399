/*
 * Starts two coroutines in a given scope that route the drawer-open flow and the player
 * ViewModel's state flow to their collectors for the fragment.
 */
package eventdetail

import com.telvilia.mobile.video.databinding.FragmentEventDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 플레이어 관련 Observer 등록을 담당하는 유틸리티 클래스
 */
class PlayerObserverLauncher(
    private val binding: FragmentEventDetailBinding,
    private val fragment: EventDetailFragment
    ) {
    	/**
    	 * Collection runs until the scope is cancelled, so calling this twice in one scope handles
    	 * every update twice.
    	 */
    	fun launchObservers(coroutineScope: CoroutineScope) {
		// 드로어 상태 구독
	        coroutineScope.launch {
	            binding.cpPlayerContainer.drawerOpenState
	                .collect(DrawerStateCollector(fragment))
	        }

		// 플레이어 상태 구독
	        coroutineScope.launch {
	            fragment.viewModel.playerViewModel.stateFlow
	                .collect(PlayStateCollector(fragment))
	        }
    	}
}
