// Stand-in for the Sendbird Chat SDK (com.sendbird.android.params): changes to the current user.
package com.sendbird.android.params

class UserUpdateParams {
    var nickname: String? = null
}
