/*
 * Maps each terminal kind to a fixed numeric id, running from 1 to 8.
 */
package com.ir.iseema.data.model

enum class TerminalType(val id: Int) {
    IPTV_TV(1),
    Andorid_TV(2),
    PC(3),
    Andorid_PAD(4),
    IOS_PAD(5),
    Andorid_MP(6),
    IOS_MP(7),
    Reserved(8),
}
