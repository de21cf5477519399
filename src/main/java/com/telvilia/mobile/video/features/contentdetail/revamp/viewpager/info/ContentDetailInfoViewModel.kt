/*
 * Assembles the info tab's sections from loose content fields and publishes them as one Info
 * state. Until loadInfo runs, the state stays EmptyState. Sections always come in a fixed order:
 * synopsis, genre, cast, director, then additional info. invokeTagClicks reads back the last
 * published state, so before loadInfo it does nothing.
 */
package com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.info

import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel
import app.contentdetail.info.ContentDetailInfoItem
import app.contentdetail.info.ContentDetailInfoState

import com.telvilia.mobile.play.R

/**
 * ContentDetail info VM
 */
class ContentDetailInfoViewModel : BaseViewModel() {
    val infoStateLiveData = MutableLiveData<ContentDetailInfoState>(ContentDetailInfoState.EmptyState)

    fun loadInfo(
        synopsis: String?,
        genres: List<String>,
        casts: List<String>,
        directors: List<String>,
        producers: List<String>,
        composers: List<String>,
        authors: List<String>,
        ageRating: String?,
        additionInfo: String?,
        audios: List<String>,
        languageSubtitles: List<String>) {

        val infoItems = mutableListOf<ContentDetailInfoItem>()

        // An empty but non-null synopsis still adds a section.
        if (synopsis != null) {
            infoItems.add(ContentDetailInfoItem.SynopsisItem(description = synopsis))
        }

        // Each tag section carries a key, a title string resource and the names. An empty list
        // skips its section.
        if (genres.isNotEmpty()) {
            infoItems.add(ContentDetailInfoItem.TagListItem(
                "genre",
                R.string.content_detail_genres,
                genres
            ))
        }

        if (casts.isNotEmpty()) {
            infoItems.add(ContentDetailInfoItem.TagListItem(
                "cast",
                R.string.cdp_more_info_cast,
                casts
            ))
        }

        if (directors.isNotEmpty()) {
            infoItems.add(ContentDetailInfoItem.TagListItem(
                "director",
                R.string.content_detail_director,
                directors
            ))
        }

        // Only audios and subtitles decide this section. If both are empty, producers, composers,
        // authors, age rating and additionInfo are dropped even when set. additionInfo is shown as
        // running time.
        if (audios.isNotEmpty() || languageSubtitles.isNotEmpty()) {
            infoItems.add(
                ContentDetailInfoItem.AdditionalInfoItem(
                    description = "",
                    runningTime = additionInfo,
                    ageRating = ageRating,
                    audios = audios,
                    languages = languageSubtitles,
                    producers = producers,
                    composers = composers,
                    writers = authors
                )
            )
        }

        // Even with no sections this posts Info with an empty list, not EmptyState.
        val state = ContentDetailInfoState.Info(infoItems)
        postState(state)
    }

    /**
     * LoadedState에서 태그 클릭 핸들러를 호출
     */
    fun invokeTagClicks() {
        (infoStateLiveData.value as? ContentDetailInfoState.Info)?.
                dataList?.filterIsInstance<ContentDetailInfoItem.TagListItem>()?.forEach {
                    // Fires onClick on every tag section, in list order.
                    it.onClick()
                }
    }

    private fun postState(state: ContentDetailInfoState) {
        // LiveData.setValue must run on the main thread, so loadInfo and invokeTagClicks must be
        // called there.
        infoStateLiveData.value = state
    }
}
