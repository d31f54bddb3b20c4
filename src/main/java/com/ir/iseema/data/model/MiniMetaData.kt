/*
 * Holds a small set of metadata strings that Gson can read from and write to JSON, each property
 * bound to its JSON key by SerializedName.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable non-null String that defaults to empty, which gives the class a
 * no-argument constructor, so keys missing from the JSON keep the empty default.
 */
open class MiniMetaData(
        @SerializedName("mediaType")
        var mediaType: String = "",
        @SerializedName("contentId")
        var contentId: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("subName")
        var subName: String = "",
        @SerializedName("thumbnailUrl")
        var thumbnailUrl: String = "",
        @SerializedName("thirdName")
        var thirdName: String = "",
        @SerializedName("fourthName")
        var fourthName: String = "",
        @SerializedName("fifthName")
        var fifthName: String = "",
        @SerializedName("sixthName")
        var sixthName: String = "",
        @SerializedName("score")
        var score: String = "",
        @SerializedName("seventhName")
        var seventhName: String = "",
        @SerializedName("eighthName")
        var eighthName: String = "",
        @SerializedName("ninthName")
        var ninthName: String = "")
