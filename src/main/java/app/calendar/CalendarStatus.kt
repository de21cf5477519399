/*
 * Holds an event list with its query scope, an optional league id and a selected position.
 */
package app.calendar

import app.model.Event2

data class CalendarStatus(val list: List<Event2>,
                                   val queryScope: String,
                                   val leagueId: String?,
                                   val selectedEventPosition: Int)
