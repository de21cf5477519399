/*
 * Backs onboarding title selection with a paged list of OnboardingViewEntity and a state LiveData
 * that both the data source and the save call write to. The screen collects chosen items in
 * selectedTitles and then calls saveOnboardingTitle, which converts them to PlaylistV2Request
 * objects and posts Complete or Error. isEditMode is read only when a data source is created, so a
 * change takes effect after invalidateDataSource.
 */
package com.telvilia.mobile.video.features.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.zenlevel.Result
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import app.model.MediaItem2
import onboarding.OnboardingRepository
import onboarding2.OnboardingDataSource
import onboarding3.OnboardingState
import onboarding3.OnboardingViewEntity
import app.requests.PlaylistV2Request

class OnboardingViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
) : BaseViewModel() {
    private val stateLiveData = MutableLiveData<OnboardingState>()
    val state: LiveData<OnboardingState>
        get() = stateLiveData

    private var dataSource: OnboardingDataSource? = null

    val selectedTitles = ArrayList<MediaItem2>()
    var isEditMode = false

    /**
     * Built during construction; stateLiveData and dataSource are declared above, so both are
     * initialised before the factory can use them.
     */
    val pagedItems = createPagedList()

    private fun createPagedList(): LiveData<PagedList<OnboardingViewEntity>> {
        // The first load asks for 50 items, later loads for 10, and the next page is requested
        // when the list is within 5 items of its end; with placeholders off, the list size is the
        // count loaded so far.
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setInitialLoadSizeHint(50)
            .setPrefetchDistance(5)
            .setEnablePlaceholders(false)
            .build()

        val factory = object : DataSource.Factory<Int, OnboardingViewEntity>() {
            override fun create(): DataSource<Int, OnboardingViewEntity> {
                return OnboardingDataSource(
                    onboardingRepository,
                    viewModelScope,
                    stateLiveData,
                    isEditMode
                ).apply {
                    // Each invalidation makes the factory build a new source, and keeping the
                    // latest one lets invalidateDataSource reach the source in use.
                    dataSource = this
                }
            }
        }
        return LivePagedListBuilder(factory, config).build()
    }

    fun invalidateDataSource() {
        dataSource?.invalidate()
    }

    fun saveOnboardingTitle() {
        viewModelScope.launch {
            val titles = ArrayList<PlaylistV2Request>(selectedTitles.size)

            for (title in selectedTitles) {
                titles.add(
                    PlaylistV2Request(
                        title.backgroundId,
                        title.kind,
                        title.description.orEmpty(),
                        true
                    )
                )
            }

            when (val result = onboardingRepository.saveOnboardingTitle(titles)) {
                is Result.Success -> {
                    val response = result.data
                    Logger.log("response: $response}")
                    // postValue can be called from any thread; the value reaches observers on the
                    // main thread.
                    stateLiveData.postValue(OnboardingState.Complete)
                }
                is Result.Error -> {
                    val error = result.errorInfo
                    Logger.logError(error)
                    stateLiveData.postValue(OnboardingState.Error(error))
                }
            }
        }
    }
}
