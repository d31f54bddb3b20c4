/*
 * String keys for analytics events and parameters; the values mix spaces, upper case and camel
 * case, so always use the constants rather than retyping them.
 */
package com.ir.iseema.constants

class AnalyticsKeys {
    companion object {
        const val UserName = "UserName"
        const val CategoryId = "CategoryId"
        const val Title = "Title"
        const val DetailView = "Details View"
        const val PlayerView = "PLAYER_VIEW"
        const val PlayUrl = "PLAY_URL"
        const val WatchTime = "Watch Time"
        const val PromoCode = "PromoCode"
    }
}
