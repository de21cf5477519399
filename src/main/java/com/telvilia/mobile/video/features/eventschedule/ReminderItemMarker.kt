/*
 * Empty marker interface; ReminderItem implements it as a shared supertype without members.
 */
package com.telvilia.mobile.video.features.eventschedule

interface ReminderItemMarker
