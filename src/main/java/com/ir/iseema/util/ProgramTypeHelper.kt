/*
 * Maps a media type code string to a program type key; code 1 and any unlisted code give the vod
 * key.
 */
package com.ir.iseema.util

class ProgramTypeHelper {
    companion object {
        fun getProgramType(mediaType: String) :String{
            return when(mediaType){
                "1" -> "program_type_vod"
                "18" -> "program_type_tvod"
                "4" -> "program_type_aod"
                "21" -> "program_type_aod"
                else -> "program_type_vod"
            }
        }
    }
}
