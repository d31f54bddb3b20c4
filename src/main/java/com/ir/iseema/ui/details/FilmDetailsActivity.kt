/*
 * Shows the details of one movie, music or series item, chosen by the contentId and MediaType
 * intent extras, and hands all loading to the injected presenter. onCreate reads the extras,
 * attaches the view and starts loading. Results come back through the overridden view methods:
 * showFilmDetailsData fills the texts and images, keeps the item in one of three typed fields and
 * shows the trailer, gallery and episode sections, then asks for related contents, which arrive in
 * showSimilarContents and finishLoading. The favourite state is kept in a field, so the bookmark
 * icon is right whether the menu is created before or after the presenter reports it.
 */
package com.ir.iseema.ui.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.transition.TransitionManager
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ir.iseema.R
import com.ir.iseema.data.local.StaticCategories
import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.data.model.responses.FilmDetail.BaseContentType
import com.ir.iseema.data.model.responses.FilmDetail.EpisodeListItem
import com.ir.iseema.data.model.responses.FilmDetail.ExtendedStill
import com.ir.iseema.data.model.responses.FilmDetail.Metadata
import com.ir.iseema.data.model.responses.FilmDetail.Movie
import com.ir.iseema.data.model.responses.FilmDetail.Music
import com.ir.iseema.data.model.responses.FilmDetail.Series
import com.ir.iseema.data.model.responses.FilmDetail.Trailer
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.extensions.getBrifText
import com.ir.iseema.extensions.loadImageWithGlide
import com.ir.iseema.extensions.loadImageWithGlideLand
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.home.sub_categories_fragment.SubCategoryInternalAdapter
import com.ir.iseema.ui.player.PlayerActivity
import com.ir.iseema.zgallery.ZGallery
import com.ir.iseema.zgallery.entities.ZColor
import com.ir.mydiet.extensions.setVisibleGoneWithBoolean
import com.jude.easyrecyclerview.EasyRecyclerView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_film_details.*

import timber.log.Timber

class FilmDetailsActivity : BaseActivity(), EpisodeListEventListener, FilmDetailsView {

    /**
     * Filled by activityComponent().inject in onCreate, so any use before that line throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: FilmDetailsPresenter

    /**
     * Stays null until onCreateOptionsMenu runs, which is why every menu access goes through a
     * safe call.
     */
    var menu: Menu? = null
    /** The favourite state shown (null: no button), applied again when the menu is created late. */
    private var favourite: Boolean? = null
    /**
     * Filled by getInitData from the intent and sent to the presenter, the player and the share
     * link.
     */
    private var contentId = ""
    private var mediaType = ""
    /**
     * Optional. When present, it is used to look up related contents in place of the content's own
     * categories, and it is also passed to the similar-contents adapter.
     */
    private var categoryId: String? = null

    /**
     * Whichever of movie, music or series showFilmDetailsData found. Its trailers, stills and
     * categories feed the extra sections, and the refresh listener reuses its categories.
     */
    var content: BaseContentType? = null
    /**
     * showFilmDetailsData sets at most one of these three per call. share checks them in movie,
     * music, series order, and playMedia sends all three, null ones included.
     */
    var filmDetail: Movie? = null
    var musicDetail: Music? = null
    var seriesDetail: Series? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_film_details)

        // Injection has to come before attachView and onViewReady, because both use the presenter.
        activityComponent().inject(this)

        // The extras must be read before onViewReady, which receives contentId and mediaType.
        getInitData()

        presenter.attachView(this)
        presenter.onViewReady(contentId, mediaType)

        // categoryId.toString() gives the text "null" when no CategoryId extra was passed.
        Answers.getInstance()
            .logContentView(
                ContentViewEvent()
                    .putContentId(contentId)
                    .putContentType(mediaType)
                    .putContentName("Details View")
                    .putCustomAttribute("CategoryId", categoryId.toString())
            )
        // Pull-to-refresh calls recreate() to rebuild the activity, but the reload calls after it
        // still run on this instance. Any exception is logged and the spinner is stopped so it
        // does not keep turning.
        swipeRefreshLayout?.setOnRefreshListener {
            try {
                recreate()
                getInitData()
                presenter.onViewReady(contentId, mediaType)

                content?.let {
                    it.categories?.let { categories ->
                        presenter.loadRelatedContents(mediaType, categories)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun showHideLoading(show: Boolean) {
        swipeRefreshLayout.isRefreshing = show
    }

    /**
     * Keeps a known favourite value and only turns an unknown (null) one into false. This non-null
     * value lets onCreateOptionsMenu show the button again if the menu is inflated later. The
     * bookmark item is taken to be item 0 of the menu.
     */
    override fun showFavButton() {
        favourite = favourite ?: false
        menu?.getItem(0)?.isVisible = true
    }

    /**
     * These are the same extra keys that itemClick and playMedia write.
     */
    private fun getInitData() {
        intent.run {
            contentId = getStringExtra("contentId")
            mediaType = getStringExtra("MediaType")
            categoryId = getStringExtra("CategoryId")
        }
    }

    /**
     * Tapping either image reloads through presenter.loadData with the content id only, unlike
     * onItemClick, which also passes an episode index.
     */
    override fun initialization() {
        setSupportActionBar(detailsToolbar)
        supportActionBar?.title = ""

        filmDetailsMainImage.setOnClickListener { presenter.loadData(contentId) }

        filmDetailsImage.setOnClickListener { presenter.loadData(contentId) }

        backImage.setOnClickListener { exit("onBack") }
    }

    /**
     * Gson writes a null detail as the text "null", so the player always gets all three detail
     * extras, along with the presenter's bookmark request.
     */
    override fun playMedia(playUrl: String) {
        val playerIntent = Intent(this, PlayerActivity::class.java).apply {
            putExtra("PlayUrl", playUrl)
            putExtra("contentId", contentId)
            putExtra("MediaType", mediaType)
            putExtra("FilmDetail", Gson().toJson(filmDetail))
            putExtra("MusicDetail", Gson().toJson(musicDetail))
            putExtra("SeriesDetail", Gson().toJson(seriesDetail))
            putExtra("BookmarkRequest", Gson().toJson(presenter.bookmarkAddRequest))
        }

        startActivity(playerIntent)
    }

    /**
     * Replays the stored favourite state, because the presenter may have reported it before the
     * menu existed. Returning true displays the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menu = menu
        menuInflater.inflate(R.menu.film_details_menu, menu)
        favourite?.let { showFavButton(); setFavorite(it) }

        return true
    }

    /**
     * Returns true for every item, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {

            // The item turns into a spinner and is disabled until setFavorite restores it after
            // the presenter's bookmark call.
            R.id.film_details_bookmark -> {
                item.run {
                    setMenuItemLoading(item)
                    presenter.bookmark()
                }
            }

            // Shares the first non-null detail in movie, music, series order. When all three are
            // null, nothing happens.
            R.id.film_details_share -> {
                when {
                    filmDetail != null -> {
                        share(filmDetail?.name, filmDetail?.description)
                    }
                    musicDetail != null -> {
                        share(musicDetail?.name, musicDetail?.description)
                    }
                    seriesDetail != null -> {
                        share(seriesDetail?.name, seriesDetail?.description)
                    }
                }
            }
        }
        return true
    }

    /**
     * The infinitely rotating action view replaces the icon. The item is disabled so it cannot be
     * tapped again while the bookmark call is pending.
     */
    private fun setMenuItemLoading(item: MenuItem) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val loadingView = inflater.inflate(R.layout.loading_action_view, null)
        val animation = AnimationUtils.loadAnimation(this, R.anim.loading_rotate)
        animation.repeatCount = Animation.INFINITE
        loadingView.startAnimation(animation)
        item.actionView = loadingView
        item.isEnabled = false
    }

    private fun share(name: String?, description: String?) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"

            val url = "http://www.films.example/$contentId"
            var body = "${name ?: ""} \n "
            // At most the first 30 characters of the description; a missing one is left out
            body += description?.take(30) ?: ""
            body += " \n $url"

            putExtra(Intent.EXTRA_SUBJECT, name)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری"))

    }

    /**
     * The favourite check is started first, whatever the result. When filmDetails is null, exit is
     * called, and every later step goes through a safe call, so nothing more is shown.
     */
    override fun showFilmDetailsData(filmDetails: Metadata?) {
        presenter.checkIsFavourite(contentId)
        swipeRefreshLayout.isRefreshing = false

        if (filmDetails == null) {
            exit("no details for the contentName is found.")
        }

        // Animates the layout changes made below inside transitionsContainer.
        TransitionManager.beginDelayedTransition(transitionsContainer)

        // Movie is tried first, then music, then series. The music branch uses also, so it returns
        // the non-null music object and the series branch never runs after it. The movie branch
        // falls through only if its let returns null.
        filmDetails?.movie?.let { content = it
            filmDetail = it
            titleText.text = it.name
            nameText.text = it.name
            briefDescriptionText.text = getBrifText(it)
            descriptionText.text = it.description
            // Content without categories leaves the categories line empty.
            categoriesText.text = it.categories?.let { c -> StaticCategories.getCategoriesString(c) }
            rateText.text = it.imdb.toString()
            // A missing poster URL makes !! throw. The error is caught and logged here, so the
            // view keeps its old image and the rest of the data still gets filled in.
            try {
                filmDetailsMainImage.loadImageWithGlideLand(
                        this,
                        UrlRouter.replaceAllDomainsWithIp(it.posterUrl!!)
                )
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
            }
            try {
                filmDetailsImage.loadImageWithGlide(this, UrlRouter.replaceAllDomainsWithIp(it.thumbnailUrl!!))
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
            }
        } ?: filmDetails?.music?.also { content = it
            musicDetail = it
            titleText.text = it.name
            nameText.text = it.name
            briefDescriptionText.text = getBrifText(it)
            descriptionText.text = it.description
            categoriesText.text = it.categories?.let { c -> StaticCategories.getCategoriesString(c) }
            // Music is rated by score, while movies and series use imdb.
            rateText.text = it.score.toString()
            try {
                filmDetailsMainImage.loadImageWithGlideLand(
                        this,
                        UrlRouter.replaceAllDomainsWithIp(it.posterUrl!!)
                )
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
            }
            try {
                filmDetailsImage.loadImageWithGlide(this, UrlRouter.replaceAllDomainsWithIp(it.thumbnailUrl!!))
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
            }

            // Each track becomes an episode item of type 1. A null track yields an item
            // with null fields, which onItemClick then ignores because its index is null.
            it.trackList?.map { track ->
                EpisodeListItem(
                    index = track?.index,
                    name = track?.name,
                    contentId = track?.contentId,
                    type = 1
                )
            }?.let { episodeList ->
                showEpisodeList(episodeList, it.thumbnailUrl)
            }

        } ?: filmDetails?.series?.let { content = it
            seriesDetail = it
            titleText.text = it.name
            nameText.text = it.name
            briefDescriptionText.text = getBrifText(it)
            descriptionText.text = it.description
            categoriesText.text = it.categories?.let { c -> StaticCategories.getCategoriesString(c) }
            rateText.text = it.imdb.toString()
            try {
                filmDetailsMainImage.loadImageWithGlideLand(
                        this,
                        UrlRouter.replaceAllDomainsWithIp(it.posterUrl!!)
                )
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
            }
            try {
                filmDetailsImage.loadImageWithGlide(this, UrlRouter.replaceAllDomainsWithIp(it.thumbnailUrl!!))
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
            }

            // Series episodes are shown as delivered, with no conversion.
            it.episodeList?.let { episodeList ->
                showEpisodeList(episodeList, it.thumbnailUrl)
            }
        }

        content?.let {
            // Only the first trailer is offered, and the gallery appears only when the stills
            // string is non-empty.
            it.trailers?.let { trailers -> if (trailers.size > 0) showTrailerItem(trailers[0]) }
            it.extendStills?.let { extendedStills -> if (extendedStills.length > 0) showGalleryButton(extendedStills, it.name) }

            // The categoryId from the intent takes priority. Example: opened with CategoryId "12",
            // related contents are loaded for "12" even when the content lists other categories.
            categoryId?.let { id ->
                presenter.loadRelatedContents(mediaType, id)
            } ?: it.categories?.let { categories ->
                presenter.loadRelatedContents(mediaType, categories)
            }
        }
    }

    /**
     * The stills string is parsed as a JSON array of ExtendedStill, and Gson throws on malformed
     * JSON. Each url field may hold several comma-separated URLs, and each one is rewritten by
     * UrlRouter: "a.jpg,b.jpg" adds two entries.
     */
    private fun showGalleryButton(extendStills: String, title: String?) {
        val type = object : TypeToken<List<ExtendedStill>>() {}.type
        val stills: List<ExtendedStill> = Gson().fromJson(extendStills, type)
        val imageUrls: ArrayList<String> = arrayListOf()
        stills.map { it.url?.split(",")?.map { imageUrls.add(UrlRouter.replaceAllDomainsWithIp(it)) } }

        galleryLayout.setVisibleGoneWithBoolean(true)

        btnGallery.setOnClickListener {
            ZGallery.with(this, imageUrls)
                    .setToolbarTitleColor(ZColor.BLACK)         // toolbar title color
                    .setGalleryBackgroundColor(ZColor.BLACK)
                    .setToolbarColorResId(R.color.primary)        // toolbar color
                    .setTitle(title)                    // toolbar title
                    .setToolbarTitleColor(ZColor.WHITE)     // toolbar title color
                    .show()                                     // launch gallery
        }
    }

    /**
     * The reified T lets the anonymous TypeToken capture the full generic type, for example
     * List<ExtendedStill>, at the call site.
     */
    private inline fun <reified T : Any> Gson.fromJson(json: String): T {
        val type = object : TypeToken<T>() {}.type
        return this.fromJson(json, type)
    }

    /**
     * The horizontal layout is reversed, so the first episode sits at the end where the layout
     * starts. The activity is passed as the listener, so taps come back to onItemClick.
     */
    private fun showEpisodeList(episodeList: List<EpisodeListItem>, imageUrl: String?) {
        episodesHolder.setVisibleGoneWithBoolean(true)

        val adapter = EpisodeListAdapter(episodeList, this, imageUrl)
        listEpisodes.apply {
            layoutManager = LinearLayoutManager(
                this@FilmDetailsActivity,
                RecyclerView.HORIZONTAL, true
            )
            setAdapter(adapter)
        }
    }

    /**
     * Items with a null index are ignored. The episode is stored on the presenter before loadData
     * is called. The activity's contentId is named through this@ because the item also has a
     * contentId.
     */
    override fun onItemClick(episodeListItem: EpisodeListItem) {
        episodeListItem.run {
            index?.let {
                presenter.episode = this
                presenter.loadData(this@FilmDetailsActivity.contentId, it)
            }
        }
    }

    /**
     * The play URL is read only when the button is clicked: the first multirate entry's playUrl,
     * run through UrlRouter. Going through playMedia means the player also gets the detail extras.
     */
    private fun showTrailerItem(trailer: Trailer) {
        trailerLayout.setVisibleGoneWithBoolean(true)
        btnTrailer.setOnClickListener { playMedia(UrlRouter.replaceAllDomainsWithIp(trailer.multirate!![0]!!.playUrl!!)) }
    }

    /**
     * Joins with " | ": ["Drama", "Crime"] gives "Drama | Crime". A null or empty list clears the
     * text.
     */
    private fun showCategories(categories: List<String>?) {
        var text = ""
        categories?.forEachIndexed { i, category ->
            text += if (i != 0) " | $category" else category
        }

        categoriesText.text = text
    }

    /**
     * The header and background are styled before the empty check, so they change even when no
     * similar contents arrived.
     */
    override fun showSimilarContents(similarContents: MutableList<MiniMetaData>) {
        txtid.text = getString(R.string.similar_titles)
        getString(R.string.score)
        val mainConstraint = findViewById<ConstraintLayout>(R.id.mainConstraint)
        mainConstraint.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        similarContentsHolder.findViewById<TextView>(R.id.view_category_name).setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.title_color_dark
                )
        )
        if (similarContents.isEmpty())
            return

        // INVISIBLE hides the more button and its icon but keeps their space in the layout.
        similarContentsHolder.findViewById<Button>(R.id.btnMore).visibility = View.INVISIBLE
        similarContentsHolder.findViewById<ImageView>(R.id.btnMoreIcon).visibility = View.INVISIBLE

        val adapter = SubCategoryInternalAdapter(similarContents, categoryId)

        mainConstraint.findViewById<EasyRecyclerView>(R.id.categoryContentList).apply {
            setLayoutManager(
                LinearLayoutManager(
                    this@FilmDetailsActivity,
                    RecyclerView.HORIZONTAL, true
                )
            )
            setAdapter(adapter)
        }

    }

    /**
     * Only contentId and MediaType are passed, so the opened screen has no categoryId and looks up
     * related contents by the content's own categories.
     */
    private fun itemClick(item: MiniMetaData?) {
        val intent = Intent(this, FilmDetailsActivity::class.java).apply {
            putExtra("contentId", item?.contentId)
            putExtra("MediaType", item?.mediaType)
        }

        startActivity(intent)
    }

    /**
     * Takes the item back out of its loading state: the animation and action view are removed so
     * the icon shows again, and the item is re-enabled. The filled icon means the content is a
     * favourite.
     */
    override fun setFavorite(isFavorite: Boolean) {
        favourite = isFavorite
        menu?.getItem(0)?.apply {
            actionView?.clearAnimation()
            actionView = null
            isEnabled = true
            icon = if (isFavorite)
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_bookmark_fill,
                    null
                )
            else
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_bookmark,
                    null
                )
        }

    }

    /**
     * Makes the related-contents EasyRecyclerView show its list view.
     */
    override fun finishLoading() {
        findViewById<ConstraintLayout>(R.id.mainConstraint)
            .findViewById<EasyRecyclerView>(R.id.categoryContentList)
            .showRecycler()
    }
}
