/*
 * Holds one image URL for a test screen: it starts with a hero image, and loadStoryArt swaps it
 * for a story-art image, which observers of getImageUrl receive.
 */
package com.telvilia.mobile.video.features.testmenu

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class TestMenuViewModel : BaseViewModel() {

    private val imageUrl = MutableLiveData<String>()

    init {
        imageUrl.value =
            "https://assets.example/titles/847d0fef-7428-49e5-a7ee-ac1c569fa4fd/hero/12c7b8e9-4683-413d-966f-74205f199168.gif"
    }

    fun getImageUrl(): MutableLiveData<String> {
        return imageUrl
    }

    fun loadStoryArt() {
        imageUrl.value =
            "https://assets.example/titles/bf06b53e-e53f-4ae3-83ed-5f309db54c41/story-art/a2aa0685-9b82-4602-bfef-456ced82c945.gif"
    }
}
