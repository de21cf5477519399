/*
 * Two content categories, movies and tickets, as plain enum constants.
 */
package com.telvilia.mobile.video.features.download

enum class ContentType {
    MOVIES,
    TICKET
}
