package utils

import app.util.toLocalDate
import java.util.Date

/** The local calendar day of this date as an ISO string (yyyy-MM-dd), e.g. to group by day. */
fun Date.toDateString(): String = toLocalDate().toString()
