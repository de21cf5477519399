// Stand-in for the Sendbird Chat SDK (com.sendbird.android.internal.utils): a wait that ran out of time.
package com.sendbird.android.internal.utils

class TimeoutException(message: String?) : Exception(message)
