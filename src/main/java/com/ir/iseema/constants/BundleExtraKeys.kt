/*
 * String keys for passing values between screens in an Intent or Bundle extras. The code that
 * writes a value and the code that reads it must use the same constant, or the read finds nothing.
 */
package com.ir.iseema.constants

class BundleExtraKeys {
    companion object {
        /**
         * The value differs from the constant name, so code that reads this extra must use the
         * constant, not a string built from its name.
         */
        const val ChannelCategory = "ChannelTimeProgram"
        const val Title = "Title"
        const val CategoryId = "CategoryId"
        const val CategoryName = "CategoryName"
        /**
         * This is the only value here that starts with a lowercase letter.
         */
        const val ContentId = "contentId"
        const val PlayUrl = "PlayUrl"
        const val FilmDetail = "FilmDetail"
        const val SeriesDetail = "SeriesDetail"
        const val MusicDetail = "MusicDetail"
        const val BookmarkRequest = "BookmarkRequest"
        const val MyMoviesType = "MyMoviesType"
        const val SortType = "SortType"
        const val MediaType = "MediaType"
        const val ProgramType = "ProgramType"
        const val IsAuthenticated = "IsAuthenticated"
        const val PlayerMode = "PlayerMode"
        const val SubtitleUrl = "SubtitleUrl"
        const val PhoneNumber = "PhoneNumber"
        const val UserId = "UserId"
        const val FILM_DETAILS_ACTIVITY = "FilmDetailsActivity"
    }
}
