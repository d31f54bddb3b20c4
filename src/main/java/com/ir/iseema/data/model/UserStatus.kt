package com.ir.iseema.data.model

/**
 * Use id wherever a numeric code is needed.
 */
enum class UserStatus(val id: Int) {
    ToBeActivated(0),
    Normal(1),
    Pause(2),
    Shutdown(3),
    CancellationApplication(4),
    CancellationHas(5),
    Blacklist(6),
}
