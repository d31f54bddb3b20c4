/*
 * Drives a title details screen. onViewReady stores the content id and media type, then loads
 * metadata into details. That cached metadata later supplies the name and thumbnail for the
 * favourite and bookmark requests. isFavorite mirrors the server's favourite state:
 * checkIsFavourite sets it and bookmark toggles it, and the view is updated in step on every
 * success and failure. loadData fetches play URLs, picks one, records a bookmark and passes the
 * URL to the view. Each subscription is added to compositeDisposable.
 */
package com.ir.iseema.ui.details

import android.os.Handler

import com.ir.iseema.constants.SortType
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.model.requestes.BookmarkAddRequest
import com.ir.iseema.data.model.requestes.FavoriteAddRequest
import com.ir.iseema.data.model.responses.FilmDetail.EpisodeListItem
import com.ir.iseema.data.model.responses.FilmDetail.Metadata
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.ui.base.BasePresenter
import com.ir.iseema.util.MyLogger
import com.ir.iseema.util.ProgramTypeHelper

import javax.inject.Inject

class FilmDetailsPresenter @Inject constructor(
    val dataManager: DataManager
) : BasePresenter<FilmDetailsView>() {

    /**
     * Decides whether bookmark() adds or removes a favourite.
     */
    private var isFavorite = false
    private var contentId = ""
    private var mediaType = ""
    /**
     * Null until the first accepted load, and while null the request names and thumbnails built
     * from it come out as empty strings.
     */
    private var details: Metadata? = null
    /**
     * When set before loadData, the bookmark records this episode instead of the default index
     * "1".
     */
    var episode: EpisodeListItem? = null
    var bookmarkAddRequest: BookmarkAddRequest? = null


    /**
     * contentId and mediaType are read later by bookmark and addToBookmark, so this must run
     * before either of them.
     */
    fun onViewReady(contentId: String, mediaType: String) {
        mvpView.initialization()
        this.contentId = contentId
        this.mediaType = mediaType
        loadFilmDetailsData(mediaType)
    }

    private fun loadFilmDetailsData(mediaType: String) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager
                .loadFilmDetails(contentId = contentId, mediaType = mediaType)
                .subscribe({ resp ->
                    mvpView.hideLoading()
                    if (ResponseHelper.checkResponse(resp, mvpView)) {
                        // A response with null metadata leaves any earlier details and the screen
                        // unchanged.
                        if (resp.metadata != null) {
                            details = resp.metadata
                            mvpView.showFilmDetailsData(resp.metadata)
                        }
                    }
                }, { e ->
                    mvpView.hideLoading()
                    // Errors after a successful load are ignored. Only when nothing has been shown
                    // does the screen report the error and close one second later.
                    if (details == null) {
                        mvpView.showError(e.message)
                        Handler().postDelayed({
                            mvpView.goBack()
                        }, 1000)
                    }
                })
        )
    }


    /**
     * Only the first comma-separated category is used, so "12,7" queries 12. If the first entry is
     * not a number, such as "" or "a", nothing is requested and finishLoading is never called.
     */
    fun loadRelatedContents(mediaType: String, categories: String) {
        (categories.split(",").first().toIntOrNull()?.let { category ->
            compositeDisposable.add(
                dataManager.loadTitles(category, 0, SortType.LastRelease).subscribe({
                    // This else belongs to the isSuccessful check. A successful response with a
                    // null list shows nothing. The current title is removed from its own similar
                    // list.
                    if (it.isSuccessful)
                        it.metadataList?.let { list ->
                            mvpView.showSimilarContents(
                                list.filter { it.contentId != contentId }.toMutableList()
                            )
                        }
                    else
                        mvpView.showError(it.description)
                }, {
                    // finishLoading runs only from the completion callback, so after an error
                    // loading is not marked finished.
                    mvpView.showError(it.message)
                }, { mvpView.finishLoading() })
            )
        })
    }


    fun bookmark() {
        val programType =
            ProgramTypeHelper.getProgramType(mediaType)

        // Each missing movie, music or series part adds "". For example, metadata with only a
        // series gives the series name and thumbnail.
        if (!isFavorite) {
            //add to my favorite
            val addRequest = FavoriteAddRequest(
                programType = programType,
                name = (details?.movie?.name ?: "") + (details?.music?.name
                    ?: "") + (details?.series?.name ?: ""),
                contentId = contentId,
                mediaType = mediaType, thumbnailUrl = (details?.movie?.thumbnailUrl
                    ?: "") + (details?.music?.thumbnailUrl
                    ?: "") + (details?.series?.thumbnailUrl ?: "")
            )
            // On rejection or error the flag and button return to "not favourite", so tapping
            // again retries the add.
            compositeDisposable.add(
                dataManager.addToFavorite(addRequest)
                    .subscribe({ resp ->
                        if (ResponseHelper.checkResponse(resp, mvpView)) {
                            mvpView.setFavorite(true)
                            isFavorite = true
                        } else {
                            mvpView.setFavorite(false)
                            isFavorite = false
                            mvpView.showError(resp.description)
                        }
                    }, { e ->
                        mvpView.setFavorite(false)
                        isFavorite = false
                        mvpView.showError(e.message)
                    })
            )
        } else {
            //remove from my favorite
            compositeDisposable.add(
                dataManager.removeFromFavorite(contentId, programType)
                    .subscribe({ resp ->
                        if (ResponseHelper.checkResponse(resp, mvpView)) {
                            // On rejection or error the flag and button stay "favourite", so
                            // tapping again retries the removal.
                            mvpView.setFavorite(false)
                            isFavorite = false
                        } else {
                            mvpView.setFavorite(true)
                            isFavorite = true
                            mvpView.showError(resp.description)
                        }
                    }, { e ->
                        mvpView.setFavorite(true)
                        isFavorite = true
                        mvpView.showError(e.message)
                    })
            )
        }
    }

    /**
     * Checks the id passed in here, not the stored contentId.
     */
    fun checkIsFavourite(contentId: String) {
        // Favourites belong to a logged-in user: a guest gets neither the button nor the check.
        if (!dataManager.isLogin) return
        mvpView.showFavButton()
        compositeDisposable.add(
            dataManager
                .checkFavorite(contentId)
                .subscribe({ resp ->
                    if (ResponseHelper.checkResponse(resp, mvpView)) {
                        // isFavorited is treated as a count: 0 means false and any positive value
                        // means true.
                        isFavorite = resp.isFavorited > 0
                        mvpView.setFavorite(isFavorite)
                    } else {
                        mvpView.setFavorite(false)
                        isFavorite = false
                        mvpView.showError(resp.description)
                    }
                }, { e ->
                    mvpView.setFavorite(false)
                    isFavorite = false
                    mvpView.showError(e.message)
                })
        )
    }

    fun share() {
        mvpView.notifyUser("share")
    }

    override fun onViewReady() {
    }


    fun onPlay() {
        mvpView.notifyUser("onPlay")
    }

    /**
     * episodeNumber 0 accepts any episode.
     */
    fun loadData(contentId: String, episodeNumber:Int = 0) {
        mvpView.showLoading()

        compositeDisposable.add(
            dataManager.singleAuth(
                contentId
            ).subscribe({ response ->
                mvpView.hideLoading()
                if (ResponseHelper.checkResponse(response, mvpView)) {
                    val playUrls = response.playUrl
                    // Example: URLs for episodes 3, 1, 2 sort to 1, 2, 3. A request for 2 picks
                    // episode 2, and a request for 0 picks episode 1. With no match nothing plays
                    // and no bookmark is added.
                    if (playUrls != null && playUrls.size > 0) {
                        // first item in episode order that matches the requested episode (0 = any)
                        val playUrl: String? = playUrls.sortedBy { it.episode }
                            .firstOrNull { episodeNumber == 0 || it.episode == episodeNumber }
                            ?.playUrl
                        playUrl?.let { url ->
                            addToBookmark(contentId)
                            // The bookmark request is sent before playback starts, and the URL's
                            // domains are swapped for IPs by UrlRouter.
                            mvpView.playMedia(UrlRouter.replaceAllDomainsWithIp(url))
                        }
                    }
                }
            }, { e ->
                mvpView.hideLoading()
                mvpView.showError(e.message)
            })
        )
    }

    /**
     * Starts from a default request that uses the content id as the episode id with index "1". If
     * episode is set, that request is replaced with the selected episode's id, name and index. The
     * outcome is only logged, and exceptions are caught here so they never reach loadData's
     * callback.
     */
    private fun addToBookmark(contentId: String) {
        try{
            val programType =
                ProgramTypeHelper.getProgramType(mediaType)

            bookmarkAddRequest = BookmarkAddRequest(
                programType = programType,
                contentId = contentId,
                episodeContentId = contentId,
                episodeName = "",
                episodeIndex = "1",
                name = (details?.movie?.name ?: "") + (details?.music?.name
                    ?: "") + (details?.series?.name ?: ""),
                mediaType = mediaType, thumbnailUrl = (details?.movie?.thumbnailUrl
                    ?: "") + (details?.music?.thumbnailUrl
                    ?: "") + (details?.series?.thumbnailUrl ?: "")
            )
            episode?.let {
                bookmarkAddRequest = BookmarkAddRequest(
                    programType = programType,
                    contentId = contentId,
                    episodeContentId = it.contentId,
                    episodeName = it.name,
                    episodeIndex = it.index.toString(),
                    name = (details?.movie?.name ?: "") + (details?.music?.name
                        ?: "") + (details?.series?.name ?: ""),
                    mediaType = mediaType, thumbnailUrl = (details?.movie?.thumbnailUrl
                        ?: "") + (details?.music?.thumbnailUrl
                        ?: "") + (details?.series?.thumbnailUrl ?: "")
                )
            }

            compositeDisposable.add(
                dataManager.addToBookmark(bookmarkAddRequest!!).subscribe({
                    MyLogger.d("Added to bookmarks")
                }, {
                    MyLogger.e(it.localizedMessage)
                })
            )
        }catch (e:Exception){
            MyLogger.ex(e.localizedMessage)
        }
    }

}
