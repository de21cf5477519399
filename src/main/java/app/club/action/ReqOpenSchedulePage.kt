/*
 * ClubAction carrying the pageSource and buttonText strings for opening the schedule.
 */
package app.club.action

data class ReqOpenSchedulePage(val pageSource: String, val buttonText: String): ClubAction()
