/*
 * Groups a nullable background color with a nullable list of badge texts.
 */
package com.telvilia.mobile.video.commons.views

data class MultiBadgeViewData(
    val backgroundColor: String? = null,
    val text: List<MultiBadgeText>? = null
)
