/*
 * Ties each program-list kind to a string id, not an integer.
 */
package com.ir.iseema.data.model

enum class PlayBillType(val id: String) {
    ChannelLineups("0"), // 直播节目单
    BroadCastPlayBill("1"), // 回看节目单
}
