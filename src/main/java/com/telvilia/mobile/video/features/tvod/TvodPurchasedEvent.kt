package com.telvilia.mobile.video.features.tvod

/**
 * Posted on the event bus when a TVOD title has been bought or is opened to play after buying;
 * contentId is the title's id.
 */
data class TvodPurchasedEvent(val contentId: String)
