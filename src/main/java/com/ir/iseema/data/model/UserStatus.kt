package com.ir.iseema.data.model

/**
 * The ids skip 4 and are not the ordinals, so use id wherever a numeric code is needed.
 */
enum class UserStatus(val id: Int) {
    ToBeActivated(0),
    Normal(1),
    Pause(2),
    Shutdown(3),
    CancellationApplication(5),
    CancellationHas(5),
    Blacklist(6),
}
