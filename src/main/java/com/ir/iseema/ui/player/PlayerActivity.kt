/*
 * Plays one stream in a full-screen ExoPlayer, either as video on demand or as a live channel,
 * depending on the presenter's player type. onCreate reads the movie, music or series JSON extras
 * and hands the intent to the presenter; initialization(), a PlayerView callback, wires the
 * panels, dialogs and seek bar and then calls playMedia, which builds a new player, track selector
 * and media source for the URL. The overlays (info panel, channel grid, time machine, bottom
 * expander) share one topLayer record and a shadow view whose click closes the open one. The
 * player is released on pause and stop and rebuilt in onResume from playingUrl, and two one-second
 * Handler loops (watch-time reporting and the live time labels) run only while the player is
 * READY. Vertical swipes on the left half change screen brightness, and on the right half they
 * change volume.
 */
package com.ir.iseema.ui.player

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v4.media.AudioAttributesCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v7.widget.GridLayoutManager
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.ir.iseema.R
import com.ir.iseema.constants.MediaTypeString
import com.ir.iseema.data.local.StaticCategories
import com.ir.iseema.data.model.ISeemaChannel
import com.ir.iseema.data.model.PlayerType
import com.ir.iseema.data.model.responses.FilmDetail.Metadata
import com.ir.iseema.data.model.responses.FilmDetail.Movie
import com.ir.iseema.data.model.responses.FilmDetail.Music
import com.ir.iseema.data.model.responses.FilmDetail.Series
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.extensions.getBrifText
import com.ir.iseema.extensions.loadImageWithGlide
import com.ir.iseema.extensions.toColor
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.home.tv.ChannelsFragment
import com.ir.iseema.ui.home.tv.ChannelsRecyclerViewAdapter
import com.ir.iseema.ui.home.tv.channelcategory.ChannelCategoryActivity
import com.ir.iseema.util.BrightnessUtils
import com.ir.mydiet.extensions.setVisibleGoneWithBoolean
import com.ir.mydiet.extensions.setVisibleInvisibleWithBoolean
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlinx.android.synthetic.main.activity_player.*
import org.joda.time.DateTime
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlayerActivity : BaseActivity(), View.OnTouchListener, ChannelsFragment.OnListFragmentInteractionListener,
    PlayerView {
    /**
     * Screen size in pixels, filled by getScreenSize and refreshed on every configuration change.
     * onTouch splits the screen at sWidth / 2 and derives its swipe thresholds from sHeight.
     */
    private var sWidth: Int = 0
    private var sHeight: Int = 0
    private var mRlTouch: RelativeLayout? = null
    /**
     * Where the current gesture started. On the right (volume) half, downY moves to the latest y
     * after each step, so each further step needs a fresh stretch of travel.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Which half the gesture began in. A touch exactly at sWidth / 2 leaves both flags as they
     * were, and before any touch the right half is assumed.
     */
    private var isLeftTouch: Boolean = false
    private var isRightTouch: Boolean = true
    private lateinit var display: Display
    private lateinit var size: Point
    private lateinit var mAudioManager: AudioManager
    /**
     * Finger displacement from the down point, rounded up to whole pixels. Only their absolute
     * sizes are compared, to tell a vertical swipe from a horizontal one.
     */
    private var diffX: Long = 0
    private var diffY: Long = 0

    /**
     * Reporting cadence for updateTimer. watchTime counts one-second ticks, and reportCount is how
     * many reports have been sent. The next report is due once the watched minutes reach
     * minToReport * reportCount, so reports fall at minutes 0, 5, 10 and so on.
     */
    val minToReport = 5
    var reportCount = 0
    var watchTime = 0L
    /**
     * Created with the activity, so it posts to the looper of the thread that built the activity
     * (normally the main thread). That is the thread updateTimer needs, since it reads views.
     */
    val watchTimeHandler = Handler()
    /**
     * True while rotation is pinned. btnLockScreen toggles it, and btnFullscreen always sets it to
     * true after switching orientation.
     */
    private var isScreenLocked = false


    /**
     * Shows progressBar through setVisibleInvisibleWithBoolean. The player listener toggles the
     * same view directly on buffering and ready.
     */
    override fun showLoading() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.setVisibleInvisibleWithBoolean(true)
    }

    override fun hideLoading() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.setVisibleInvisibleWithBoolean(false)
    }

    /**
     * requestWindowFeature has to run before setContentView, or Android throws. Injection has to
     * happen before presenter.attachView because presenter is lateinit. The detail extras are
     * parsed before presenter.onViewReady, so they are already set when initialization and
     * configTopPanel read them. Gson returns null for a missing extra, which leaves that field
     * null. A missing IsAuthenticated extra counts as authenticated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_player)
        activityComponent().inject(this)
        setupAudio()
        presenter.attachView(this)

        // The media session is created before the connector that wraps it. onStart, onResume and
        // onStop later attach and detach the player through this connector.
        mediaSession = MediaSessionCompat(this, packageName)
        connector = MediaSessionConnector(mediaSession)
        movie = Gson().fromJson<Movie>(intent.getStringExtra("FilmDetail"), Movie::class.java)
        music = Gson().fromJson<Music>(intent.getStringExtra("MusicDetail"), Music::class.java)
        series = Gson().fromJson<Series>(intent.getStringExtra("SeriesDetail"), Series::class.java)
        liveTitle = intent.getStringExtra("Title")
        contentId = intent.getStringExtra("contentId")
        isAuthenticated = intent.getBooleanExtra("IsAuthenticated", true)
        presenter.onViewReady(intent)
        getScreenSize()

        exoPlayerView.setOnTouchListener(this)
    }

    lateinit var audioAttributes: AudioAttributesCompat
    /**
     * audioAttributes is lateinit and is read by every playMedia call, so this must run in
     * onCreate before any playback starts. The attributes mark the audio as movie content for
     * media usage.
     */
    private fun setupAudio() {
        mAudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioAttributes = AudioAttributesCompat.Builder()
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .build()
    }

    /**
     * The order of these calls matters. getConfig sets isVod before setDefaultViews, configPlayer
     * and configTopPanel branch on it. configTopPanel sets subtitleUrl before playMedia reads it.
     * The PlayUrl extra is required, because the !! throws if it is absent.
     */
    override fun initialization() {
        getConfig()
        setDefaultViews()
        shadow.setOnClickListener { collapseTopLayer() }
        configPlayer()
        configTopPanel()
        val intent = intent.extras
        val playUrl = intent.getString("PlayUrl")
        playMedia(playUrl!!)

        setupDialogs()
        setupBottomExpander()
        setupSeekBar()
        changeButtonsState(isScreenPortrait())
    }

    /**
     * Each zone first closes the open overlay (the expander itself) through collapseTopLayer and
     * only then opens its target. This keeps topLayer naming the single visible overlay.
     */
    private fun setupBottomExpander() {
        bottomExpanderChannelsZone.setOnClickListener {
            collapseTopLayer()
            showChannelsDialog(true)
        }

        bottomExpanderTimeMachineZone.setOnClickListener {
            collapseTopLayer()
            showTimeMachine(true)
        }

        bottomExpanderSubtitleZone.setOnClickListener {
            collapseTopLayer()
            selectSubtitle()
        }

        bottomExpanderQualityZone.setOnClickListener {
            collapseTopLayer()
            selectQuality()
        }

        bottomExpanderDismissZone.setOnClickListener {
            collapseTopLayer()
        }
    }

    private fun setupDialogs() {
        setupChannelsDialog()
        setupTimeMachineDialog()
    }

    /**
     * The back icon only hides the grid. Its contents arrive later through showChannels.
     */
    private fun setupChannelsDialog() {
        channelsDialogBackIcon.setOnClickListener {
            showChannelsDialog(false)
        }
        setupChannelsDialogRecycler()
    }

    /**
     * Lays channels out in a 5-column grid. The adapter reports clicks to this activity as its
     * listener, which lands in onListFragmentInteraction.
     */
    private fun setupChannelsDialogRecycler() {
        channelsDialogRecycler.layoutManager = GridLayoutManager(baseContext, 5)
        channelsRecyclerViewAdapter =
                ChannelsRecyclerViewAdapter(listener = this, recyclerLayoutType = ChannelsRecyclerViewAdapter.Companion.RecyclerLayoutType.Grid)
        channelsDialogRecycler.adapter = channelsRecyclerViewAdapter
    }

    /**
     * Both the title and its icon jump back to live. The hour picker covers 0–11 and the AM/PM
     * switch supplies the half of the day, so the presenter receives a 12-hour time.
     */
    private fun setupTimeMachineDialog() {
        timeMachineBack.setOnClickListener { showTimeMachine(false) }
        timeMachineTitle.setOnClickListener { goToLivePlay() }
        timeMachineTitleIcon.setOnClickListener { goToLivePlay() }
        setupNumberPicker(timeMachineHourPicker, 0, 11)
        setupNumberPicker(timeMachineMinutePicker, 0, 59)
        setupTimeMachineSwitchListener()
        timeMachineGoToButton.setOnClickListener { goToUserTime() }
    }

    /**
     * Picker values are indexes into the displayed labels. Both pickers start at 0, so each index
     * equals the hour or minute shown. For example, switch on, hour index 3 and minute index 45
     * send (PM, 3, 45).
     */
    private fun goToUserTime() {
        val dayState = getDayState()
        val hour = timeMachineHourPicker.value
        val minute = timeMachineMinutePicker.value
        presenter.goToUserTime(dayState, hour, minute)
    }

    /**
     * Checked means PM and unchecked means AM, matching the right and left labels coloured by the
     * switch listener.
     */
    private fun getDayState(): DayState {
        val isChecked = timeMachineSwitch.isChecked
        return if (isChecked) DayState.PM else DayState.AM
    }

    /**
     * Highlights the active half of the day: the right label takes title_color when checked, and
     * the left label takes it when unchecked. The other label gets primary_dark.
     */
    private fun setupTimeMachineSwitchListener() {
        timeMachineSwitch.setOnCheckedChangeListener { _, isChecked ->
            setTimeMachineSwitchColor(timeMachineRightSwitchLabel, isChecked)
            setTimeMachineSwitchColor(timeMachineLeftSwitchLabel, !isChecked)
        }
    }

    private fun goToLivePlay() {
        presenter.goToLivePlay()
    }

    /**
     * Width and height swap on rotation, so the touch thresholds are recomputed before the buttons
     * are restyled for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getScreenSize()
        changeButtonsState(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * In portrait the live button is hidden and video is fitted inside the view. In landscape it
     * is shown and the video is stretched to fill, which ignores its aspect ratio. The fullscreen
     * button stays visible either way; only its icon changes.
     */
    private fun changeButtonsState(isPortrait: Boolean) {
        btnLive.setVisibleGoneWithBoolean(!isPortrait)
        btnFullscreen.setVisibleGoneWithBoolean(true)
        if (isPortrait) {
            btnFullscreen.setImageResource(R.drawable.ic_fullscreen_24dp)
            exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        } else {
            btnFullscreen.setImageResource(R.drawable.ic_fullscreen_exit_24dp)
            exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
    }

    private fun setTimeMachineSwitchColor(textView: TextView, isActive: Boolean) {
        if (isActive) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.title_color))
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.primary_dark))
        }
    }

    /**
     * Builds one label per integer from first to last and ranges the picker over the label
     * indexes. For first = 0 and last = 11, that gives 12 labels "0".."11" and a maxValue of 11.
     * The picker's value is therefore the offset from first.
     */
    private fun setupNumberPicker(numberPicker: NumberPicker, first: Int, last: Int) {
        val data = Array<String>(last - first + 1) { "" }
        for (i in first..last) {
            data[i - first] = i.toString()
        }
        numberPicker.minValue = 0
        numberPicker.maxValue = data.size - 1
        numberPicker.displayedValues = data
    }

    enum class DayState { AM, PM }

    /**
     * Sends plain text through the system chooser, with the name as subject. The body is the name,
     * a description prefix and the content link, each on its own line.
     */
    private fun share(id: String, name: String?, description: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val contentUrl = "http://www.video-portal.example/$id"
        // At most the first 30 characters of the description are used. A missing name or
        // description is left out.
        val shareBody = (name ?: "").plus(" \n ")
            .plus(description?.take(30) ?: "")
            .plus(" \n ")
            .plus(contentUrl)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, name)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری"))

    }

    /**
     * Sets up the title bar and the info panel for the current content. For VOD it also wires the
     * info and share buttons and fills the panel from the parsed details. For live it only fills
     * the live panel. In both cases it sets mediaTypeString, which is used in the watch-time
     * reports.
     */
    private fun configTopPanel() {
        val schedule = presenter.schedule
        btnTitleBack.setOnClickListener { finish() }
        if (isVod) {
            btnInfo.setOnClickListener {
                showInfoPanel(true)
            }
            btnCollapseInfo.setOnClickListener {
                showInfoPanel(false)
            }
            // Shares the first non-null content in the order movie, music, series, schedule. Its
            // id must be non-null, or the !! throws.
            btnShare.setOnClickListener {
                when {
                    movie != null -> {
                        movie?.let {
                            share(it.contentId!!, it.name, it.description)
                        }
                    }
                    music != null -> {
                        music?.let {
                            share(it.contentId!!, it.name, it.description)
                        }
                    }
                    series != null -> {
                        series?.let {
                            share(it.contentId!!, it.name, it.description)
                        }
                    }
                    schedule != null -> {
                        schedule.let {
                            share(it.id!!, it.scheduleName, it.description)
                        }
                    }
                }
            }


            // The ?: chain tries movie, music, series and schedule in that order. Each branch
            // records the media type, gives the presenter the matching Metadata (except schedule)
            // and fills the text and thumbnail views. Thumbnail URLs pass through
            // UrlRouter.replaceAllDomainsWithIp.
            movie?.let {
                mediaTypeString = MediaTypeString.Video
                presenter.details = Metadata(it, null, null)
                nameText.text = it.name
                btnTitleBack.text = it.name
                categoriesText.text = it.categories?.let { c -> StaticCategories.getCategoriesString(c) }
                rateText.text = it.imdb.toString()
                briefDescriptionText.text = it.getBrifText()
                filmDetailsImage.loadImageWithGlide(this, UrlRouter.replaceAllDomainsWithIp(it.thumbnailUrl!!))
                // Only a movie sets subtitleUrl, and only from its first subtitle entry. playMedia
                // then merges that file into the source as a SubRip track.
                if (it.subtitles != null && it.subtitles.isNotEmpty())
                    subtitleUrl = it.subtitles[0]?.url?.let { url -> UrlRouter.replaceAllDomainsWithIp(url) }
            } ?: music?.let {
                mediaTypeString = MediaTypeString.Music
                presenter.details = Metadata(null, it, null)
                nameText.text = it.name
                btnTitleBack.text = it.name
                categoriesText.text = it.categories?.let { c -> StaticCategories.getCategoriesString(c) }
                rateText.text = it.rating.toString()
                briefDescriptionText.text = it.getBrifText()
                filmDetailsImage.loadImageWithGlide(this, UrlRouter.replaceAllDomainsWithIp(it.thumbnailUrl!!))
            } ?: series?.let {
                mediaTypeString = MediaTypeString.Series
                presenter.details = Metadata(null, null, it)
                nameText.text = it.name
                btnTitleBack.text = it.name
                categoriesText.text = it.categories?.let { c -> StaticCategories.getCategoriesString(c) }
                rateText.text = it.rating.toString()
                briefDescriptionText.text = it.getBrifText()
                filmDetailsImage.loadImageWithGlide(this, UrlRouter.replaceAllDomainsWithIp(it.thumbnailUrl!!))
            } ?: schedule?.let {
                mediaTypeString = MediaTypeString.Schedule
                btnTitleBack.text = liveTitle
                livePlayerInfoPanelTitle.text = it.scheduleName
                livePlayerInfoPanelFromTime.text = getString(R.string.start_time).format(it.startTime)
                livePlayerInfoPanelToTime.text = getString(R.string.end_time).format(it.endTime)
                livePlayerInfoPanelDescription.text = it.description
            }
        } else {
            mediaTypeString = MediaTypeString.Live
            livePlayerInfoPanelTitle.text = liveTitle
            livePlayerInfoButton.setOnClickListener {
                showInfoPanel(true)
            }
            livePlayerInfoPanelCollapseButton.setOnClickListener {
                showInfoPanel(false)
            }
        }
        overFlowIcon.setOnClickListener { showBottomExpander(true) }
        btnBookmark.setOnClickListener {
            setBookmarkLoading(true)
            // The bookmark key is the displayed name joined with liveTitle (absent for VOD).
            presenter.bookmark(nameText.text.toString() + (liveTitle ?: ""))
        }
    }

    /**
     * Does nothing until the track selector has mapped tracks. It opens the track dialog for
     * renderer index 0 with the disable and adaptive options hidden, so the user picks one fixed
     * track, labelled by its bitrate bucket. The button texts are set after show() because an
     * AlertDialog's buttons do not exist before it is shown.
     */
    private fun selectQuality() {
        trackSelector?.currentMappedTrackInfo?.let {
            val dialog = TrackSelectionView.getDialog(
                this,
                getString(R.string.quality_select),
                trackSelector!!,
                0
            )
            dialog.second.setShowDisableOption(false)
            dialog.second.setAllowAdaptiveSelections(false)
            dialog.second.setTrackNameProvider { format -> getQualityName(format.bitrate) }
            dialog.first.show()
            dialog.first.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.dialog_action_ok)
            dialog.first.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.dialog_action_cancel)
        }
    }

    /**
     * Buckets by bits per second. Above 1,990,000 gives the first label, 990,000 to 1,990,000
     * inclusive gives the second, and anything lower gives the third. For example, 2,500,000 maps
     * to the first label and exactly 990,000 to the second, because the range check comes before
     * the ≤ check.
     */
    private fun getQualityName(bitrate: Int): String {
        return if (bitrate > 1990000)
            "کیفیت HD"
        else if (bitrate in 990000..1990000)
            "کیفیت معمولی"
        else if (bitrate <= 990000)
            "موبایل"
        else bitrate.toString()
    }

    /**
     * Opens the track dialog for renderer index 2. Unlike the quality dialog, it offers a disable
     * option so the subtitle track can be switched off.
     */
    private fun selectSubtitle() {
        trackSelector?.currentMappedTrackInfo?.let {
            val dialog = TrackSelectionView.getDialog(
                this,
                getString(R.string.subtitles),
                trackSelector!!,
                2
            )
            dialog.second.setShowDisableOption(true)
            dialog.second.setAllowAdaptiveSelections(false)
            dialog.first.show()
        }
    }

    /**
     * Swaps the bookmark icon and its spinner in place. Invisible rather than gone keeps the top
     * bar layout steady.
     */
    private fun setBookmarkLoading(isLoading: Boolean) {
        btnBookmark.setVisibleInvisibleWithBoolean(!isLoading)
        btnBookmarkLoading.setVisibleInvisibleWithBoolean(isLoading)
    }

    private fun showBottomExpander(show: Boolean) {
        if (show) {
            createTopLayer(TopLayer.More)
            bottomExpander.expand()
        } else {
            removeTopLayer()
            bottomExpander.collapse()
        }
    }

    /**
     * Closes whichever overlay topLayer names. Each close path ends in removeTopLayer, which hides
     * the shadow and resets topLayer to None. With None there is nothing to close, so it only
     * logs.
     */
    override fun collapseTopLayer() {
        when (topLayer) {
            TopLayer.Info -> showInfoPanel(false)
            TopLayer.Channels -> showChannelsDialog(false)
            TopLayer.TimeMachine -> showTimeMachine(false)
            TopLayer.More -> showBottomExpander(false)
            else -> {
                Timber.e("Unable to hide topLayer: no topLayer is set.")
            }
        }
    }

    enum class TopLayer { Info, Channels, TimeMachine, More, None }

    /**
     * Records the overlay and shows the shadow whose click collapses it. An overlay already
     * recorded is overwritten, not closed, so callers close the current one first.
     */
    private fun createTopLayer(layerType: TopLayer) {
        topLayer = layerType
        shadow.setVisibleGoneWithBoolean(true)
    }

    private fun removeTopLayer() {
        shadow.setVisibleGoneWithBoolean(false)
        topLayer = TopLayer.None
    }

    /**
     * Showing records Channels as the open overlay; hiding clears the record and the shadow.
     */
    private fun showChannelsDialog(show: Boolean) {
        if (show) createTopLayer(TopLayer.Channels) else removeTopLayer()
        channelsDialog.setVisibleGoneWithBoolean(show)
    }

    /**
     * Injected in onCreate by activityComponent().inject(this); it must not be read before that
     * call.
     */
    @Inject
    lateinit var presenter: PlayerPresenter

    /**
     * Defaults to VOD until getConfig reads the presenter's player type in initialization.
     */
    private var isVod: Boolean = true
    private fun getConfig() {
        isVod = when (presenter.playerType) {
            PlayerType.VideoPlayer -> true
            PlayerType.LivePlayer -> false
        }
    }

    /**
     * Shows either the VOD set of views (title back button, video info panel, subtitle zone) or
     * the live set (info button, channel and time-machine zones, live info panel, time-machine
     * icon). It also wires the orientation buttons.
     */
    private fun setDefaultViews() {
        btnTitleBack.setVisibleGoneWithBoolean(isVod)
        videoPlayerInfoPanel.setVisibleGoneWithBoolean(isVod)
        livePlayerInfoButton.setVisibleGoneWithBoolean(!isVod)
        bottomExpanderChannelsZone.setVisibleGoneWithBoolean(!isVod)
        bottomExpanderTimeMachineZone.setVisibleGoneWithBoolean(!isVod)
        // Subtitles are chosen for VOD only.
        bottomExpanderSubtitleZone.setVisibleGoneWithBoolean(isVod)
        livePlayerInfoPanel.setVisibleGoneWithBoolean(!isVod)
        timeMachineIcon.setVisibleGoneWithBoolean(!isVod)

        // A press while already live does nothing, so the stream is not rebuilt needlessly.
        btnLive.setOnClickListener { if (!isLivePlaying) goToLivePlay() }
        // Flips between portrait and landscape and then marks rotation as locked. This keeps the
        // sensor from undoing the switch; the user can release it with btnLockScreen.
        btnFullscreen.setOnClickListener { requestedOrientation = if (!isScreenPortrait()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            isScreenLocked = true
            enableDisableScreenLockButton()
        }
        // Locking pins the current orientation. Unlocking hands the choice back to the system with
        // SCREEN_ORIENTATION_UNSPECIFIED.
        btnLockScreen.setOnClickListener {
            isScreenLocked = !isScreenLocked
            enableDisableScreenLockButton()
            if(isScreenLocked) lockScreenRotation()
            else requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    private fun enableDisableScreenLockButton()
    {
        if(isScreenLocked)
            btnLockScreen.setImageResource(R.drawable.ic_lock)
        else
            btnLockScreen.setImageResource(R.drawable.ic_lock_disable)
    }

    /**
     * Pins whichever orientation the screen is in right now.
     */
    private fun lockScreenRotation()
    {
        requestedOrientation = if (isScreenPortrait()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }


    private fun isScreenPortrait(): Boolean {
        val orientation = resources.configuration.orientation
        return orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * When landscape was requested (through fullscreen or a lock in landscape), back first returns
     * to portrait. Only a back press with no landscape request leaves the activity.
     */
    override fun onBackPressed() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else
            super.onBackPressed()
    }

    /**
     * The top bar and the info panel take turns: showing the info panel hides the top bar, and
     * closing it brings the bar back.
     */
    private fun showInfoPanel(showInfo: Boolean) {
        if (showInfo) {
            createTopLayer(TopLayer.Info)
        } else
            removeTopLayer()
        topPanel.setVisibleGoneWithBoolean(!showInfo)
        infoPanel.setVisibleGoneWithBoolean(showInfo)

    }

    private fun configPlayer() {
        timeMachineIcon.setOnClickListener { showTimeMachine(true) }
        setupControllerVisibility()
    }

    /**
     * Live streams keep the built-in controller hidden and show control_view instead, but only to
     * authenticated users. The IN_ANIMATION tag makes the listener ignore visibility events during
     * a fade-out. For VOD, when the controller times out, showController keeps it on screen while
     * topPanel fades over 450 ms, then hideController runs. The events these calls raise are
     * skipped because the tag is only cleared after hideController.
     */
    private fun setupControllerVisibility() {
        if (!isVod) {
            exo_player_controller.setVisibleInvisibleWithBoolean(false)
        }
        exoPlayerView.setControllerVisibilityListener { visibility ->
            if (topPanel.tag != "IN_ANIMATION") {
                when (visibility) {

                    View.VISIBLE -> {
                        if (!isVod) {
                            if (isAuthenticated) control_view.setVisibleGoneWithBoolean(true)
                        }
                        topPanel.animate().setDuration(450).alpha(1f).start()
                    }

                    View.GONE -> {
                        topPanel.tag = "IN_ANIMATION"
                        if (!this.isVod) {
                            if (isAuthenticated)
                                control_view.setVisibleGoneWithBoolean(true)
                            exo_player_controller.setVisibleInvisibleWithBoolean(false)
                        } else {
                            exoPlayerView.showController()
                        }
                        topPanel.animate().setDuration(450).alpha(0f).withEndAction {

                            if (!isVod) control_view.setVisibleGoneWithBoolean(false)
                            exoPlayerView.hideController()
                            topPanel.tag = ""
                        }.start()
                    }
                }
            }

        }
    }

    /**
     * While dragging, the indicator shows presenter.getSeekTime for the thumb position, and
     * reaching max marks the stream as live. Only releasing the thumb asks the presenter to
     * time-shift to that progress.
     */
    private fun setupSeekBar() {
        time_seekbar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                val text = presenter.getSeekTime(time_seekbar.progress)
                time_seekbar.indicator.topContentView.findViewById<TextView>(R.id.txtIndicatorTitle).text = text
                setLive(time_seekbar.progress == time_seekbar.max.toInt())
            }


            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                presenter.doTimeShift(seekBar.progress)
            }

        })
    }

    /**
     * Moving the thumb to max is the seek bar's way of showing the live edge.
     */
    override fun seekToLive() {
        time_seekbar.setProgress(time_seekbar.max)
    }

    /**
     * Records whether the live edge is playing and tints btnLive with the accent colour when live,
     * white otherwise. The live button listener checks this flag before jumping.
     */
    private fun setLive(isLive: Boolean) {
        isLivePlaying = isLive
        btnLive.setTextColor(toColor(if (isLive) R.color.accent else R.color.white))
    }


    var contentId: String? = ""

    lateinit var mediaSession: MediaSessionCompat
    lateinit var connector: MediaSessionConnector
    private val shouldAutoPlay = true
    private var movie: Movie? = null
    private var music: Music? = null
    private var series: Series? = null
    private var subtitleUrl: String? = null
    private var topLayer = TopLayer.None
    private var mediaTypeString = MediaTypeString.Video
    private var isAuthenticated = true
    private var liveTitle: String? = ""

    /**
     * The current player, wrapped in AudioFocusWrapper. It is null between releasePlayer and the
     * next playMedia.
     */
    private var player: ExoPlayer? = null
    /**
     * The last URL handed to playMedia, kept so onResume can rebuild the same stream after the
     * player was released.
     */
    private var playingUrl: String? = null

    /**
     * True only while the player reports STATE_READY. Both one-second loops check it before
     * rescheduling, and releasePlayer clears it.
     */
    var ready: Boolean = false
    private var isLivePlaying = true
    private var trackSelector: DefaultTrackSelector? = null

    var videoPosition: Long? = 0L

    /**
     * Shows the live time-shift window. The end label is the current time, and the start label is
     * timeshiftHours (12) earlier, so 14:30:00 gives a start of 02:30:00. Each call reschedules
     * itself one second later while ready.
     */
    private fun setTimes() {
        txtEndTime.text = DateTime.now().toString("HH:mm:ss")
        txtStartTime.text = DateTime.now().minusHours(timeshiftHours).toString("HH:mm:ss")
        // One refresh loop: a READY reported again does not start a second one.
        handler.removeCallbacks(updateProgressAction)
        if (ready) handler.postDelayed(updateProgressAction, 1000)

    }

    override fun setTimeShiftTime(timeString: String) {
        time_seekbar.setIndicatorTextFormat(timeString)
    }

    val handler = Handler()

    /**
     * Width in hours of the window shown between txtStartTime and txtEndTime.
     */
    val timeshiftHours = 12
    private val updateProgressAction = Runnable { setTimes() }

    /**
     * Showing records TimeMachine as the open overlay; hiding clears the record and the shadow.
     */
    private fun showTimeMachine(show: Boolean) {
        if (show) {
            createTopLayer(TopLayer.TimeMachine)
        } else {
            removeTopLayer()
        }
        timeMachineDialog.setVisibleGoneWithBoolean(show)
    }

    /**
     * Builds a complete new player for each URL: track selector, player, media source, optional
     * subtitle, listener, then prepare. In live mode the bookmark controls are hidden. In VOD mode
     * the presenter is asked whether contentId is a favourite, and its answer arrives through
     * setFavorite.
     */
    override fun playMedia(url: String) {
        if (isVod) {
            contentId?.let { presenter.checkIsFavourite(it) }
        } else {
            // Anything but the channel's own URL (a time shift or time-machine jump) is not live.
            setLive(url == presenter.playUrl)
            btnBookmark.setVisibleGoneWithBoolean(false)
            btnBookmarkLoading.setVisibleGoneWithBoolean(false)
        }

        // The old player and both Handler loops are stopped before the fields are replaced, so two
        // players never play at once.
        releasePlayer()
        playingUrl = url
        // The same bandwidth meter feeds both the data source and the adaptive track selection, so
        // the throughput it measures while downloading drives bitrate switching.
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)


        val userAgent = Util.getUserAgent(this, "mediaPlayerSample")

        val mediaDataSourceFactory = DefaultDataSourceFactory(this, userAgent, bandwidthMeter)

        exoPlayerView.requestFocus()

        // Kept in a field so the quality and subtitle dialogs can read and change its selections.
        trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        // exoPlayerView is given the inner SimpleExoPlayer. The activity keeps the
        // AudioFocusWrapper around it, built with the attributes from setupAudio.
        player = AudioFocusWrapper(audioAttributes, mAudioManager, ExoPlayerFactory.newSimpleInstance(this, trackSelector).apply {
            exoPlayerView.player = this
        })

        val extractorSourceFactory: ExtractorMediaSource.Factory
        val mediaSource: BaseMediaSource

        // This is the MediaSource representing the media to be played.
        if (url.contains("hls", true)) {
            // A URL that contains "hls" in any letter case is played as HLS; any other URL goes
            // through the extractor-based source.
            val hlsSourceFactory = HlsMediaSource.Factory(mediaDataSourceFactory)
            mediaSource = hlsSourceFactory.createMediaSource(Uri.parse(url))
        } else {
            extractorSourceFactory = ExtractorMediaSource.Factory(mediaDataSourceFactory)
            mediaSource = extractorSourceFactory.createMediaSource(Uri.parse(url))
        }

        var subtitleSource: SingleSampleMediaSource? = null
        if (subtitleUrl != null) {
            // The subtitle file is declared as SubRip text tagged "fa", with an unknown duration
            // (C.TIME_UNSET).
            val format = Format.createTextSampleFormat(
                null,
                MimeTypes.APPLICATION_SUBRIP,
                Format.NO_VALUE,
                "fa"
            )
            subtitleSource = SingleSampleMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                Uri.parse(subtitleUrl), format, C.TIME_UNSET
            )
        }

        // Merging exposes the subtitle as an extra text track beside the main media, which is what
        // selectSubtitle offers. Without a subtitle, the main source plays on its own.
        val mergedSource: MediaSource = subtitleSource?.let {
            MergingMediaSource(mediaSource, it)
        } ?: mediaSource

        player?.let {
            it.addListener(object : Player.EventListener {
                override fun onLoadingChanged(isLoading: Boolean) = Unit
                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit
                override fun onPositionDiscontinuity(reason: Int) = Unit
                override fun onTracksChanged(
                    trackGroups: TrackGroupArray?,
                    trackSelections: TrackSelectionArray?
                ) = Unit

                // Buffering shows the spinner. Ready hides it and, for live streams, starts the
                // time-label loop. Every other state clears ready.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            progressBar.setVisibleInvisibleWithBoolean(true)
                            ready = false
                        }
                        Player.STATE_ENDED -> {
                            ready = false
                        }
                        Player.STATE_IDLE -> {
                            ready = false
                        }
                        Player.STATE_READY -> {
                            progressBar.setVisibleInvisibleWithBoolean(false)
                            ready = true

                            if (!isVod) setTimes()
                        }
                        else -> {
                            ready = false
                        }
                    }
                    // One one-second watch tick chain runs while READY and playing.
                    watchTimeHandler.removeCallbacks(watchingTimer)
                    if (ready && playWhenReady)
                        watchTimeHandler.postDelayed(watchingTimer, 1000)

                }

                override fun onRepeatModeChanged(repeatMode: Int) = Unit

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) = Unit

                // Any playback error shows a message and closes the activity two seconds later.
                override fun onPlayerError(error: ExoPlaybackException?) {
                    showError(R.string.player_error)
                    Handler().postDelayed({ this@PlayerActivity.finish() }, 2000)
                }

                override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) = Unit

                override fun onSeekProcessed() = Unit
            })
        }


        // Playback starts by itself as soon as prepare has buffered enough.
        player?.playWhenReady = shouldAutoPlay

        player?.prepare(mergedSource)
    }

    /**
     * One tick of the watch-time loop. It is posted from onPlayerStateChanged and reposted by
     * updateTimer itself.
     */
    val watchingTimer = Runnable {
        this.updateTimer()
    }

    /**
     * Counts one watched second per tick and logs a ContentViewEvent each time the watched minutes
     * reach the next multiple of minToReport. The first tick reports at minute 0 (0 ≥ 5 × 0); the
     * next report comes at watchTime 300, when minutes reach 5.
     */
    fun updateTimer() {
        watchTime++
        val watchMinutes = TimeUnit.SECONDS.toMinutes(watchTime)

        if (watchMinutes >= minToReport * this.reportCount) {
            Answers.getInstance().logContentView(
                ContentViewEvent()
                    .putContentName("PLAYER_VIEW")
                    .putContentId(this.contentId)
                    .putContentType(mediaTypeString.value)
                    .putCustomAttribute("Watch Time", watchMinutes.toString() + " minutes")
                    .putCustomAttribute("Title", btnTitleBack.text.toString())
            )
            this.reportCount++
        }
        if (ready && player?.playWhenReady == true) {
            watchTimeHandler.postDelayed(watchingTimer, 1000)
        } else {
            // The loop stops on the first tick after ready turns false or playback pauses. It
            // restarts only when the player reports STATE_READY while playing.
            watchTimeHandler.removeCallbacks(watchingTimer)
        }
    }

    /**
     * Playback was already released in onPause and onStop, so only the presenter and the media
     * session are cleaned up here.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        ready = false
        mediaSession.release()
    }

    private fun initPlayer() {

        exoPlayerView.requestFocus()
        exoPlayerView.player = player
        player?.playWhenReady = shouldAutoPlay

    }

    private fun makeNewPlayer(bandwidthMeter: DefaultBandwidthMeter): SimpleExoPlayer {
        return ExoPlayerFactory.newSimpleInstance(this, DefaultTrackSelector(AdaptiveTrackSelection.Factory(bandwidthMeter)))
    }

    private fun makeMediaDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter): DefaultDataSourceFactory {
        val userAgent = Util.getUserAgent(this, "mediaPlayerSample")
        return DefaultDataSourceFactory(this, userAgent, bandwidthMeter)
    }

    /**
     * Makes the media session active and points its connector at the current player. onResume sets
     * the connector again once the player is rebuilt.
     */
    override fun onStart() {
        super.onStart()
        connector.setPlayer(player, null)
        mediaSession.isActive = true
    }

    override fun onResume() {
        super.onResume()
        // The player released on pause is built again for the same stream.
        if (player == null) playingUrl?.let { playMedia(it); connector.setPlayer(player, null) }
    }

    override fun onStop() {
        // The player is released on pause and on stop; onResume builds it again.
        releasePlayer()
        // Detaching the player and deactivating the session keeps media controls from reaching a
        // released player.
        connector.setPlayer(null, null)
        mediaSession.isActive = false
        super.onStop()
    }

    /**
     * Releases the player and clears ready, so any pending tick that still runs stops instead of
     * rescheduling.
     */
    private fun releasePlayer() {
        player?.release()
        player = null
        ready = false
        // The watch-time and live-time loops stop with the player; its next READY starts them again.
        watchTimeHandler.removeCallbacks(watchingTimer)
        handler.removeCallbacks(updateProgressAction)
    }


    /**
     * Position and duration are handed to presenter.addToBookmarks before the release, while the
     * player can still report them.
     */
    override fun onPause() {
        player?.let {
            presenter.addToBookmarks(it.currentPosition, it.duration)
        }
        releasePlayer()
        super.onPause()
    }

    private var channelsRecyclerViewAdapter: ChannelsRecyclerViewAdapter? = null

    /**
     * Opens ChannelCategoryActivity for the tapped channel, passing its index in the
     * ChannelTimeProgram extra.
     */
    override fun onListFragmentInteraction(channelIndex: Int) {
        val mediaIntent = Intent(this, ChannelCategoryActivity::class.java)
        mediaIntent.putExtra("ChannelTimeProgram", channelIndex)
        startActivity(mediaIntent)
    }

    /**
     * Fills the channel grid. This does nothing if the grid has not been set up yet.
     */
    override fun showChannels(channels: List<ISeemaChannel>) {
        channelsRecyclerViewAdapter?.update(channels)
    }

    override fun showFavButton() {
        btnBookmark.setVisibleGoneWithBoolean(true)
    }

    /**
     * Ends the bookmark spinner and shows a filled or empty bookmark icon for the answer.
     */
    override fun setFavorite(favorite: Boolean) {
        setBookmarkLoading(false)
        btnBookmark.setImageResource(if (favorite) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark)
    }

    /**
     * Stores the display's width and height in sWidth and sHeight for onTouch. It is called in
     * onCreate and again after each rotation.
     */
    private fun getScreenSize() {
        // Get size of screen
        display = windowManager.defaultDisplay

        size = Point()
        display.getSize(size)
        sWidth = size.x
        sHeight = size.y
    }

    /**
     * Handles swipe gestures on the player view. Every path returns false, so the view still gets
     * each touch and can toggle its controller.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {

                downX = event.x
                downY = event.y

                // The first touch decides the gesture's half: left adjusts brightness and right
                // adjusts volume.
                if (event.x < sWidth / 2) {
                    isLeftTouch = true
                    isRightTouch = false
                } else if (event.x > sWidth / 2) {
                    isLeftTouch = false
                    isRightTouch = true
                }
            }

            MotionEvent.ACTION_MOVE -> {

                val currentY = event.y

                // Math.ceil rounds each displacement up. For example, a dy of -3.4 becomes -3.
                diffX = Math.ceil((event.x - downX).toDouble()).toLong()
                diffY = Math.ceil((event.y - downY).toDouble()).toLong()

                // Check if scroll moves towards the vertical
                if (Math.abs(diffY) > Math.abs(diffX)) {
                    // Left half - brightness scrolling
                    if (isLeftTouch) {
                        // Brightness needs a vertical travel of at least sHeight / 50 (integer
                        // division, so 38 px on a 1920 px screen). downY is not moved on this
                        // side, so past that point every move event steps brightness again.
                        if (Math.abs(downY - currentY) < sHeight / 50) {
                            return false
                        }
                        if (downY < currentY) {
                            // Swipe down
                            try {
                                val currentBrightness = BrightnessUtils.get(this)
                                // Each step changes the level by 5 in BrightnessUtils' units;
                                // downward swipes darken and upward swipes brighten.
                                val newBrightness = currentBrightness - 5
    
                                BrightnessUtils.set(this, newBrightness)
                            } catch (e: Exception) {
                                Timber.e(e.message)
                            }

                        } else if (downY > currentY) {
                            // Swipe up
                            val currentBrightness = BrightnessUtils.get(this)
                            val newBrightness = currentBrightness + 5
                            BrightnessUtils.set(this, newBrightness)
                        }
                    } else if (isRightTouch) {
                        // Right half - volume scrolling
                        if (Math.abs(downY - currentY) < sHeight / 20) {
                            return false
                        }
                        if (downY < currentY) {
                            // Swipe down
                            mAudioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND)
    
                        } else if (downY > currentY) {
    
                            // Swipe up
                            mAudioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND)
                        }
                        // Restarting the measurement here gives one volume step per threshold of
                        // travel rather than one per move event.
                        downY = currentY
                    }
    
                    return false
                }
            }
        }
        return false
    }
}
