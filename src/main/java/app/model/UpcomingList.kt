/*
 * Gson maps a list of Upcoming items and an optional Pagination here.
 */
package app.model

import app.upcoming.Upcoming

import com.google.gson.annotations.SerializedName

data class UpcomingList (
	@SerializedName("data")
	val data: List<Upcoming>,
	@SerializedName("pagination")
	val pagination: Pagination?
)
