package com.telvilia.mobile.video.features.tvod

/**
 * Posted on the event bus when the user leaves the detail screen of a TVOD title; contentId is the
 * title's id.
 */
data class TvodContentExitEvent(val contentId: String)
