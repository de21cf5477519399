package app.util

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The schedule rows' day names: a date on the local day before today is yesterday, one on the day after is tomorrow. */
class DateExtensionsTest {
    @Test
    fun yesterdayAndTomorrowAreTheDaysBeforeAndAfterToday() {
        val noon = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault())
        val yesterday = Date.from(noon.minusDays(1).toInstant())
        val tomorrow = Date.from(noon.plusDays(1).toInstant())
        assertEquals(listOf(true, false), listOf(yesterday.isYesterday(), tomorrow.isYesterday()))
        assertEquals(listOf(true, false), listOf(tomorrow.isTomorrow(), yesterday.isTomorrow()))
    }
}
