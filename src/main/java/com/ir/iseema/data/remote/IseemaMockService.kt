/*
 * Serves fixed in-memory data as RxJava streams for a profile, slides, media titles, search,
 * subcategories, channels and film details, and these implemented methods read none of their
 * parameters. Each of these methods builds its values anew when called, or when subscribed for the
 * two that use Flowable.create, and the methods share no state. Slides and media titles come from
 * Flowable.create emitters that call onNext once and never call onComplete, so a subscriber gets
 * one item and the stream stays open. Profile, channels and film details use Flowable.just, which
 * emits one item and completes. Search returns the media title stream, and subcategories complete
 * with no items.
 */
package com.ir.iseema.data.remote

import com.ir.iseema.data.model.ChannelItem
import com.ir.iseema.data.model.FilmDetailsData
import com.ir.iseema.data.model.ISeemaTransaction
import com.ir.iseema.data.model.MediaTitle
import com.ir.iseema.data.model.MediaTitleResponse
import com.ir.iseema.data.model.Profile
import com.ir.iseema.data.model.RelatedContentRequest
import com.ir.iseema.data.model.Ribot
import com.ir.iseema.data.model.UserData
import com.ir.iseema.data.model.requestes.AuthenticationRequest
import com.ir.iseema.data.model.requestes.LoginRequest
import com.ir.iseema.data.model.requestes.RegisterRequest
import com.ir.iseema.data.model.responses.AuthenticationResponse
import com.ir.iseema.data.model.responses.ChannelListResponse
import com.ir.iseema.data.model.responses.FilmDetail.ContentDetailResponse
import com.ir.iseema.data.model.responses.GetListByColumnIdentificationResponse
import com.ir.iseema.data.model.responses.GetTopicListResponse
import com.ir.iseema.data.model.responses.ListOfSubCategories
import com.ir.iseema.data.model.responses.LocalHostResponse
import com.ir.iseema.data.model.responses.LoginResponse
import com.ir.iseema.data.model.responses.PlayBillResponse
import com.ir.iseema.data.model.responses.PurchasedListResponse
import com.ir.iseema.data.model.responses.RegisterResponse
import com.ir.iseema.data.model.responses.RelatedContentResponse
import com.ir.iseema.data.model.responses.SearchMediaTypeResponse
import com.ir.iseema.data.model.responses.UserInfoResponse
import com.ir.iseema.data.model.slide.AdsItem
import com.ir.iseema.data.model.slide.SlideResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Has no constructor parameters or fields, so each instance behaves the same.
 */
class IseemaMockService {

    fun authentication(
        headers: Map<String, String>?,
        url: String?,
        body: AuthenticationRequest?
    ): Flowable<AuthenticationResponse> {
        TODO("not implemented")
    }

    fun getFilmDetail(
        headers: Map<String, String>?,
        url: String?
    ): Flowable<ContentDetailResponse> {
        TODO("not implemented")
    }

    fun getChannelList(
        headers: Map<String, String>?,
        url: String?
    ): Flowable<ChannelListResponse> {
        TODO("not implemented")
    }

    fun getLocalHost(headers: Map<String, String>?, url: String?): Flowable<LocalHostResponse> {
        TODO("not implemented")
    }

    fun getPurchasedList(
        headers: Map<String, String>?,
        url: String?,
        status: String?,
        begin: String?,
        pageSize: String?
    ): Observable<PurchasedListResponse> {
        TODO("not implemented")
    }

    fun register(
        headers: Map<String, String>?,
        url: String?,
        body: RegisterRequest?
    ): Flowable<RegisterResponse> {
        TODO("not implemented")
    }

    fun login(
        headers: Map<String, String>?,
        url: String?,
        body: LoginRequest?
    ): Flowable<LoginResponse> {
        TODO("not implemented")
    }

    fun getUserInfo(headers: Map<String, String>?, url: String?): Observable<UserInfoResponse> {
        TODO("not implemented")
    }

    fun getTopicList(
        headers: Map<String, String>?,
        url: String?,
        categoryId: String?,
        language: String?,
        kid: String?
    ): Observable<GetTopicListResponse> {
        TODO("not implemented")
    }

    fun getListByColumnIdentification(
        headers: Map<String, String>?,
        url: String?,
        identifier: String?,
        language: String?,
        kid: String?
    ): Observable<GetListByColumnIdentificationResponse> {
        TODO("not implemented")
    }

    fun getRelatedContent(
        headers: Map<String, String>?,
        url: String?,
        body: RelatedContentRequest?
    ): Observable<RelatedContentResponse> {
        TODO("not implemented")
    }

    fun searchMediaType(
        headers: Map<String, String>?,
        url: String?,
        mediaType: String?,
        contentId: String?,
        categoryId: String?,
        group: String?,
        sortBy: String?,
        begin: String?,
        pageSize: String?,
        language: String?,
        filterBy: String?,
        keyword: String?
    ): Observable<SearchMediaTypeResponse> {
        TODO("not implemented")
    }

    fun getPlayBill(
        headers: Map<String, String>?,
        url: String?,
        scheduleType: String?,
        days: String?,
        date: String?,
        language: String?
    ): Observable<PlayBillResponse> {
        TODO("not implemented")
    }


    /**
     * Emits a single Profile holding a string value, a transaction list and a user record;
     * although the element type is nullable, this path never emits null, and Flowable.just would
     * reject a null item anyway.
     */
    fun loadProfile(): Flowable<Profile?> {
        // Three identical entries, so a list shown from this profile has three equal rows.
        val subHistories = arrayListOf(
            ISeemaTransaction("یک ماهه", "24 دی 96", "21:47", "5000"),
            ISeemaTransaction("یک ماهه", "24 دی 96", "21:47", "5000"),
            ISeemaTransaction("یک ماهه", "24 دی 96", "21:47", "5000"),
        )

        // Named arguments bind each value to its field by name rather than by parameter position.
        val user = UserData(userName = "کاربر", cellNumber = "09120000000", email = "user@mail.example", pass = "1234")

        // The Profile is created once per call, so every subscriber to the returned Flowable
        // receives that same instance and then completion.
        return Flowable.just(Profile("90", subHistories, user))
    }

    fun getRibots(): Observable<List<Ribot?>> {
        TODO("not implemented")
    }

    /**
     * Headers and url are never read, so every call yields the same three slides.
     */
    fun loadSlides(headers: Map<String, String>?, url: String?): Flowable<SlideResponse> {
        // The create lambda runs once for each subscription, so each subscriber gets its own
        // freshly built list. MISSING applies no buffering or dropping, which matters little
        // because only one item is sent.
        return Flowable.create<SlideResponse>({ emitter ->
            val adsItemList: List<AdsItem> = arrayListOf(
                AdsItem(content = "https://loremflickr.com/480/320/cinema"),
                AdsItem(content = "https://loremflickr.com/480/321/cinema"),
                AdsItem(content = "https://loremflickr.com/480/322/cinema")
            )
            // Wraps the three ads in one response, so subscribers get the whole list as a single
            // item.
            val response = SlideResponse(adsItemList)

            // Sends one item and no onComplete, so operators that wait for completion, such as
            // toList, keep waiting.
            emitter.onNext(response)
        }, BackpressureStrategy.MISSING)
    }

    /**
     * categoryId is never read: every category yields the same ten titles with ids 0 through 9 and
     * the same name and rating, differing only in image url.
     */
    fun loadMediaTitles(categoryId: Int): Flowable<MediaTitleResponse> {
        return Flowable.create<MediaTitleResponse>({ emitter ->
            val randomTitles = arrayListOf(
                MediaTitle(0, "خانه دختر", "6.3(10)", "https://loremflickr.com/110/154?random=1"),
                MediaTitle(1, "خانه دختر", "6.3(10)", "https://loremflickr.com/110/154?random=2"),
                MediaTitle(2, "خانه دختر", "6.3(10)", "https://loremflickr.com/110/154?random=3"),
                MediaTitle(3, "خانه دختر", "6.3(10)", "https://loremflickr.com/110/154?random=4"),
                MediaTitle(4, "خانه دختر", "6.3(10)", "https://loremflickr.com/110/154?random=5"),
                MediaTitle(5, "خانه دختر", "6.3(10)", "https://loremflickr.com/110/154?random=6"),
                MediaTitle(6, "خانه دختر", "6.3(10)", "https://loremflickr.com/110/154?random=7"),
                MediaTitle(7, "خانه دختر", "6.3(10)", "https://loremflickr.com/110/154?random=8"),
                MediaTitle(8, "خانه دختر", "6.3(10)", "https://loremflickr.com/110/154?random=9"),
                MediaTitle(9, "خانه دختر", "6.3(10)", "https://loremflickr.com/110/154?random=10")
            )

            // Emits all ten titles as one response; like loadSlides, the emitter does not signal
            // completion.
            emitter.onNext(MediaTitleResponse(randomTitles))
        }, BackpressureStrategy.MISSING)
    }

    /**
     * The text is ignored, including null, so any query returns the same ten titles as
     * loadMediaTitles(0) as a new stream.
     */
    fun search(text: String?): Flowable<MediaTitleResponse> {
        return loadMediaTitles(0)
    }

    /**
     * Completes at once without emitting, so onNext handlers never run and only completion
     * handlers see this call.
     */
    fun loadSubCategories(categoryId: Int): Flowable<ListOfSubCategories> {
        return Flowable.empty<ListOfSubCategories>()
    }

    /**
     * Three identical channel items. The third constructor argument is left empty in each.
     */
    fun loadChannels(): Flowable<List<ChannelItem>> {
        val channels = arrayListOf(
            ChannelItem("شبکه 1", "اخبار ساعت 21", ""),
            ChannelItem("شبکه 1", "اخبار ساعت 21", ""),
            ChannelItem("شبکه 1", "اخبار ساعت 21", "")
        )

        // Emits the whole list as one item rather than one item per channel, and then completes.
        return Flowable.just(channels)
    }

    /**
     * contentId is ignored, so every id gets the same details. The arguments are positional, so
     * their order has to match FilmDetailsData's constructor parameters exactly.
     */
    fun loadFilmDetails(contentId: Int): Flowable<FilmDetailsData> {
        // The genre and related-title lists are created as mutable lists. The related ids 10 to 12
        // do not overlap the ids 0 to 9 that loadMediaTitles uses.
        return Flowable.just(
            FilmDetailsData(
                "اگزما",
                "ندای وظیفه",
                "کارگردان: مهران مهدویان",
                "طراح گرافیک از این متن به عنوان عنصری از ترکیب بندی برای پر کردن صفحه و ارائه اولیه شکل ظاهری و کلی طرح سفارش گرفته شده استفاده می کند.",
                mutableListOf("خانوادگی", "اجتماعی"),
                "4.7",
                "",
                "",
                mutableListOf(
                    MediaTitle(10, "اگزما", "4.4", "https://loremflickr.com/110/154/cinema?random=2"),
                    MediaTitle(
                        11,
                        "سریال عالی جناب",
                        "4.5",
                        "https://loremflickr.com/110/154/cinema?random=3"
                    ),
                    MediaTitle(
                        12,
                        "عضق و مکافات",
                        "4.2",
                        "https://loremflickr.com/110/154/cinema?random=4"
                    ),
                )
            )
        )
    }
}
