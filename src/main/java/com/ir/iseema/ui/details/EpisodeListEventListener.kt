/*
 * Callback the episode adapter invokes with the tapped item when a row's image is clicked.
 */
package com.ir.iseema.ui.details

import com.ir.iseema.data.model.responses.FilmDetail.EpisodeListItem

interface EpisodeListEventListener {
    fun onItemClick(episodeListItem: EpisodeListItem)
}
