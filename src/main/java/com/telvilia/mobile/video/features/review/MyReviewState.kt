/*
 * States of a reviews list screen: a loading marker, or one loaded batch of items with a flag
 * telling whether it is the first page.
 */
package com.telvilia.mobile.video.features.review

import app.base.UiState
import app.review.card.ReviewListItem

sealed class MyReviewState : UiState {
    object Loading : MyReviewState()
    data class Loaded(val myReviewList: List<ReviewListItem>, val isFirstPage: Boolean) : MyReviewState() {
        override fun toString(): String {
            return "MyReviewListLoaded(myReviewList=${myReviewList}, isFirstPage=${isFirstPage})"
        }
    }
}
