package com.ir.iseema.constants

/**
 * Each program kind maps to a lowercase key that begins with program_type_.
 */
enum class ProgramType(val value: String) {
    AOD("program_type_aod"),
    VOD("program_type_vod"),
    TVOD("program_type_tvod"),
}
