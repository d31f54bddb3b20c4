/*
 * Gives each player kind, live or video, its integer id.
 */
package com.ir.iseema.data.model

enum class PlayerType(val id: Int) {
    LivePlayer(0),
    VideoPlayer(1)
}
