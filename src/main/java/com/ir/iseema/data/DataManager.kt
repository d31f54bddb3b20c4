/*
 * Wraps the ISeemaService Retrofit interface and SharedPrefsHelper behind one injectable class.
 * Each method builds a request object or a URL through IseemaServiceUrlHelper, attaches headers,
 * and returns an Rx stream for the caller to subscribe to. Main API calls carry headers that
 * HeadersUtils builds from the request's JSON. Billing-gateway calls instead pass credentials and
 * action names as arguments, plus headers from the stored samphony token. Log-in state lives both
 * in preferences and in companion statics such as UserToken, ClientId and UserId, and gateway
 * calls read the last two directly.
 */
package com.ir.iseema.data

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.ir.iseema.constants.GhasedakActions
import com.ir.iseema.constants.ProgramType
import com.ir.iseema.constants.SortType
import com.ir.iseema.constants.SpecialCategories
import com.ir.iseema.data.local.StaticCategories
import com.ir.iseema.data.model.ISeemaChannel
import com.ir.iseema.data.model.ISeemaSchedule
import com.ir.iseema.data.model.PlayBillType
import com.ir.iseema.data.model.requestes.AuthenticationRequest
import com.ir.iseema.data.model.requestes.BankingVerificationRequest
import com.ir.iseema.data.model.requestes.BookmarkAddRequest
import com.ir.iseema.data.model.requestes.ClientIdRequest
import com.ir.iseema.data.model.requestes.FavoriteAddRequest
import com.ir.iseema.data.model.requestes.LoginRequest
import com.ir.iseema.data.model.requestes.RegisterRequest
import com.ir.iseema.data.model.responses.AuthenticationResponse
import com.ir.iseema.data.model.responses.BankingVerificationResponse
import com.ir.iseema.data.model.responses.BookmarksResponse
import com.ir.iseema.data.model.responses.ChannelListResponse
import com.ir.iseema.data.model.responses.ClientIdResponse
import com.ir.iseema.data.model.responses.FavoriteResponse
import com.ir.iseema.data.model.responses.FavoritesResponse
import com.ir.iseema.data.model.responses.FilmDetail.ContentDetailResponse
import com.ir.iseema.data.model.responses.GetPaymentEnquiryResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.ActiveServicesResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.AddClientResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.AddOrderResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.CreateHashResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.GetClientDetailsResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.GetInvoicesResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.GetProductsResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.IseemaOpenAccountResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.SamphonyResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.invoice.GetInvoiceResponse
import com.ir.iseema.data.model.responses.IsFavoriteResponse
import com.ir.iseema.data.model.responses.LoginResponse
import com.ir.iseema.data.model.responses.PlayBillResponse
import com.ir.iseema.data.model.responses.RegisterResponse
import com.ir.iseema.data.model.responses.SearchMediaTypeResponse
import com.ir.iseema.data.model.responses.UserInfoResponse
import com.ir.iseema.data.model.responses.VersionCheckResponse
import com.ir.iseema.data.model.responses.category.CategoryByIdResponse
import com.ir.iseema.data.model.slide.SlideResponse
import com.ir.iseema.data.remote.HeadersUtils
import com.ir.iseema.data.remote.ISeemaService
import com.ir.iseema.data.remote.IseemaServiceUrlHelper
import com.ir.iseema.extensions.toJson
import com.ir.iseema.util.FingerPrintCredentialsUtils
import com.ir.iseema.util.SharedPrefsHelper
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The one gateway to the servers and to stored user state. Every stream subscribes on io and
 * delivers on the main thread.
 */
class DataManager @Inject constructor(
        private val service: ISeemaService,
        private val preferencesHelper: SharedPrefsHelper,
        private val context: Context
) {

    /**
     * Process-wide statics and fixed request values, exposed to Java as plain fields or constants;
     * every reader sees the same mutable values, whichever DataManager instance touched them.
     */
    companion object {
        /**
         * Mirrors the stored user token: saveUserToken writes it, loadUserToken refreshes it from
         * preferences, and logOut empties it through saveUserToken("").
         */
        @JvmField var UserToken: String = ""
        @JvmField var DeviceId: String = ""
        @JvmField var Random: String = ""
        @JvmField var IMEI: String? = null
        /**
         * ClientId and UserId are held only in memory here. updateClient, getClientsDetails and
         * addOrder send ClientId, and loadActiveService and getInvoices send UserId, each as it
         * stands at call time, which may be null.
         */
        @JvmField var ClientId: String? = null
        @JvmField var UserId: String? = null

        /** Billing gateway API credentials, sent as username/password on every gateway call. */
        const val GhasedakApiUser = "apiadmin"
        const val GhasedakApiPassword = "YOUR_API_PASSWORD"
        const val ResponseType = "json"
        const val HashType = "md5"
        const val BillingCycle = "monthly"
        const val PaymentMethod = "mellat"
        const val ServiceStatus = "Active"
        /**
         * Sent by iseemaOpenAccount alongside the cell number.
         */
        const val AreaCode = "98"
        const val SamphonyLoginAction = "login"
        const val SamphonyLoginType = "api"
        const val GuestUserId = "guest"
        const val GuestPassword = "guest"
        /**
         * Sent in every LoginRequest, guest or user.
         */
        const val ChannelAuth = "0"
        /**
         * Step for the paged offsets. loadTitles, loadFavourites and loadBookmarks use page * 20,
         * and loadSpecialSubCategories uses (page - 1) * 20.
         */
        const val PageSize = 20
        /**
         * Day count for the play-bill request, sent as a string.
         */
        const val ScheduleDays = "7"
        /**
         * Sent only by loadTitles and loadChannelProgram; the other category loaders pass no
         * language.
         */
        const val Language = "fa_IR"
    }

    /**
     * Channel list, current program and schedule are plain in-memory state on this instance, not
     * persisted, and last only as long as the DataManager holding them.
     */
    var channels: List<ISeemaChannel> = ArrayList()
    var currentProgram: ISeemaChannel = ISeemaChannel()
    var schedule: List<ISeemaSchedule>? = null

    /**
     * Renamed for the JVM because the var channels already generates a setChannels(List) setter
     * with the same signature.
     */
    @JvmName("setChannelList")
    fun setChannels(channels: List<ISeemaChannel>) {
        this.channels = channels
    }

    // ---------------------------------------------------------------- stored user state

    /** A real user logged in (a guest login stores a token but no user name). */
    fun isLogin(): Boolean = !preferencesHelper.userName.isNullOrEmpty() && !preferencesHelper.userToken.isNullOrEmpty()

    /**
     * Property twin of isLogin(). Its default JVM getter would also be named isLogin(), so Java
     * sees it as isLoginValue().
     */
    val isLogin: Boolean
        @JvmName("isLoginValue") get() = isLogin()

    /**
     * Null until saveUserLogin runs and again after logOut; the user-scoped calls below substitute
     * an empty string.
     */
    val userName: String?
        get() = preferencesHelper.userName

    val cellNumber: String?
        get() = preferencesHelper.cellNumber

    /**
     * Empty string when nothing is stored, so gatewayHeaders never receives null.
     */
    val samphonyToken: String
        get() = preferencesHelper.samphonyToken ?: ""

    /**
     * Null clears the token; samphonyToken then reads as empty and the interceptor adds no token
     * header.
     */
    fun setSamphonyToken(token: String?) {
        preferencesHelper.samphonyToken = token
    }

    /**
     * Writes the static UserToken and preferences together so the in-memory and stored copies
     * match.
     */
    fun saveUserToken(token: String) {
        UserToken = token
        preferencesHelper.userToken = token
    }

    /**
     * Copies the stored token into UserToken; with nothing stored, UserToken becomes empty.
     */
    fun loadUserToken() {
        UserToken = preferencesHelper.userToken ?: ""
    }

    /** Stores a successful log-in: token, user name and cell number (both the number logged in with), group. */
    fun saveUserLogin(cellNumber: String, userToken: String?, group: String?) {
        // A null token is stored as empty, which leaves isLogin() false even though the user name
        // is set.
        saveUserToken(userToken ?: "")
        // The cell number doubles as the user name, which getClientId, changePassword and the
        // favourite and bookmark calls send as the user.
        preferencesHelper.userName = cellNumber
        preferencesHelper.cellNumber = cellNumber
        preferencesHelper.userGroup = group
    }

    /**
     * Emptying the token and the user name makes isLogin() false. Remember-me and fingerprint
     * credentials and the samphony token are left in place.
     */
    fun logOut() {
        saveUserToken("")
        preferencesHelper.userName = null
        preferencesHelper.cellNumber = null
        preferencesHelper.userGroup = null
        // After this, gateway calls send null ids until the statics are set again.
        ClientId = null
        UserId = null
    }

    /** Remember-me. */
    fun saveUserPass(user: String, pass: String) {
        preferencesHelper.userForRemember = user
        preferencesHelper.password = pass
    }

    fun clearUserPass() {
        preferencesHelper.userForRemember = null
        preferencesHelper.password = null
    }

    val rememberedUser: String?
        get() = preferencesHelper.userForRemember

    val rememberedPassword: String?
        get() = preferencesHelper.password

    /** Credentials for fingerprint log-in, kept as FingerPrintCredentialsUtils.toCredentials(user, pass). */
    fun saveFingerCredentials(user: String, pass: String) {
        // Kept as one string; changePassword reads the user back out of it with
        // FingerPrintCredentialsUtils.getUsername to decide whether to rewrite it.
        preferencesHelper.fingerCredentials = FingerPrintCredentialsUtils.toCredentials(user, pass)
    }

    val fingerCredentials: String?
        get() = preferencesHelper.fingerCredentials

    fun isFingerPrintLoginEnabled(): Boolean = preferencesHelper.isFingerEnabled

    fun setFingerPrintLoginEnabled(enabled: Boolean) {
        preferencesHelper.isFingerEnabled = enabled
    }

    // ---------------------------------------------------------------- start, AAA

    fun checkForUpdate(): Single<VersionCheckResponse> =
            service.checkVersionForUpdate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Describes the device with Build fields plus ANDROID_ID and the package name.
     */
    fun registerDevice(): Flowable<RegisterResponse> {
        val request = RegisterRequest(
                board = Build.BOARD, bootLoader = Build.BOOTLOADER, brand = Build.BRAND, cpuAbi = Build.CPU_ABI,
                cpuAbi2 = Build.CPU_ABI2, display = Build.DISPLAY, fingerPrint = Build.FINGERPRINT,
                hardware = Build.HARDWARE, manufacturer = Build.MANUFACTURER, model = Build.MODEL,
                product = Build.PRODUCT, serial = Build.SERIAL, user = Build.USER,
                versionCodeName = Build.VERSION.CODENAME, versionIncremental = Build.VERSION.INCREMENTAL,
                versionRelease = Build.VERSION.RELEASE, versionSdkInt = Build.VERSION.SDK_INT.toString(),
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                packageName = context.packageName, terminalType = HeadersUtils.terminalType(true))
        // The headers are built from the JSON of the same request object that is sent as the body.
        return service.register(headers(request.toJson()), IseemaServiceUrlHelper.getDeviceRegister(), request).onMain()
    }

    fun loadProfile_UserInfo(): Flowable<UserInfoResponse> =
            service.getUserInfo(headers(), IseemaServiceUrlHelper.UserInfo()).onMain()

    fun loginGuest(): Flowable<LoginResponse> {
        // Guest log-in always sends the fixed guest credentials with the force flag "1", so it
        // never depends on stored user state.
        val request = LoginRequest(GuestUserId, GuestPassword, ChannelAuth, "1")
        return service.login(headers(request.toJson()), IseemaServiceUrlHelper.Login(), request).onMain()
    }

    /** Log-in of a user; isForce ends the user's session on another device. */
    fun login(cellNumber: String, password: String, isPhone: Boolean, isForce: Boolean): Flowable<LoginResponse> {
        // isForce becomes "1" or "0"; for example, login(n, p, true, true) sends "1".
        val request = LoginRequest(cellNumber, password, ChannelAuth, if (isForce) "1" else "0")
        // Uses the three-argument HeadersUtils.getHeaders with isPhone instead of headers(), and
        // copies the result into a HashMap for the same reason headers() does.
        return service.login(HashMap(HeadersUtils.getHeaders(request.toJson(), "", isPhone)), IseemaServiceUrlHelper.Login(), request).onMain()
    }

    /**
     * Gateway log-in with the fixed API user, password and action constants. The Retrofit Response
     * wrapper is kept, so callers can read the status code and headers as well as the body.
     */
    fun loginSamphony(): Flowable<Response<SamphonyResponse>> =
            service.loginSamphony(IseemaServiceUrlHelper.samphonyLogin(), HashMap(HeadersUtils.getHeadersForSamphonyLogin()),
                    SamphonyLoginAction, GhasedakApiUser, GhasedakApiPassword, SamphonyLoginType,
                    GhasedakActions.Mobile, ResponseType).onMain()

    /**
     * A logged-in user sends the stored user name and anyone else sends the guest id; the !!
     * relies on isLogin() having just checked that userName is non-empty.
     */
    fun getClientId(): Flowable<ClientIdResponse> =
            service.getClientId(IseemaServiceUrlHelper.getClientId(), ClientIdRequest(if (isLogin()) userName!! else GuestUserId)).onMain()

    fun singleAuth(contentId: String?): Flowable<AuthenticationResponse> {
        // A null content id is sent as an empty string.
        val request = AuthenticationRequest(contentId ?: "")
        return service.authentication(headers(request.toJson()), IseemaServiceUrlHelper.SingleAuthenticationUrl(), request).onMain()
    }

    // ---------------------------------------------------------------- EPG

    fun loadSlides(): Flowable<SlideResponse> =
            service.loadSlides(headers(), IseemaServiceUrlHelper.Slides()).onMain()

    /**
     * The offset is page * PageSize, so pages start at 0: page 2 asks for items 40 to 59. This
     * call also sends Language and the sort value.
     */
    fun loadTitles(categoryId: Int, page: Int, sortType: SortType): Flowable<CategoryByIdResponse> =
            service.getSubCategories(headers(), IseemaServiceUrlHelper.Category(categoryId, page * PageSize, PageSize, Language, sortType.value)).onMain()

    /** One reply per special category, in order, then completes. page starts at 1. */
    fun loadSpecialSubCategories(page: Int): Flowable<CategoryByIdResponse>? =
            Flowable.concat(SpecialCategories.Ids.map {
                // concat subscribes to each request only after the previous one completes, so
                // replies come in the order of SpecialCategories.Ids, and an error ends the stream
                // without the remaining requests. Page 3 gives offset (3 - 1) * 20 = 40.
                service.getSubCategories(headers(), IseemaServiceUrlHelper.Category(it, (page - 1) * PageSize, PageSize))
            }).onMain()

    /** One reply per child of the static category, in order, then completes. */
    fun loadSubCategories(categoryId: Int): Flowable<CategoryByIdResponse> =
            Flowable.concat(StaticCategories.getListOfSubCategories(categoryId).map {
                // Each child is fetched from offset 0 with one page of PageSize items; an empty
                // child list gives a stream that completes at once.
                service.getSubCategories(headers(), IseemaServiceUrlHelper.Category(it, 0, PageSize))
            }).onMain()

    fun search(text: String): Flowable<SearchMediaTypeResponse> =
            service.searchMediaType(headers(), IseemaServiceUrlHelper.SearchMediaType(text)).onMain()

    fun loadChannels(): Flowable<ChannelListResponse> =
            service.getChannelList(headers(), IseemaServiceUrlHelper.ChannelList()).onMain()

    /** The catch-up bill of the last ScheduleDays days up to today. */
    fun loadChannelProgram(contentId: String?): Flowable<PlayBillResponse> =
            service.getPlayBill(headers(), IseemaServiceUrlHelper.getEPG(PlayBillType.BroadCastPlayBill.id), ScheduleDays,
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()), contentId, Language).onMain()

    fun loadFilmDetails(contentId: String, mediaType: String): Flowable<ContentDetailResponse> =
            service.getFilmDetail(headers(), IseemaServiceUrlHelper.FilmDetail(contentId, mediaType)).onMain()

    // ---------------------------------------------------------------- favourites, bookmarks

    fun loadFavourites(page: Int, programType: ProgramType): Flowable<FavoritesResponse> =
            service.getFavourites(headers(), IseemaServiceUrlHelper.Favourites(userName ?: "", page * PageSize, PageSize, programType.value)).onMain()

    /**
     * Same paging as loadFavourites, offset page * PageSize from page 0. Without a stored user
     * name, the user part is sent empty.
     */
    fun loadBookmarks(page: Int, programType: ProgramType): Flowable<BookmarksResponse> =
            service.getBookmarks(headers(), IseemaServiceUrlHelper.Bookmarks(userName ?: "", page * PageSize, PageSize, programType.value)).onMain()

    fun checkFavorite(contentId: String): Flowable<IsFavoriteResponse> =
            service.checkFavorite(headers(), IseemaServiceUrlHelper.CheckFavorite(userName ?: "", contentId)).onMain()

    /**
     * Calls with a body pass the request's JSON to headers(); calls without one use the empty
     * default.
     */
    fun addToFavorite(request: FavoriteAddRequest): Flowable<FavoriteResponse> =
            service.addFavorite(headers(request.toJson()), IseemaServiceUrlHelper.AddToFavorite(userName ?: ""), request).onMain()

    fun removeFromFavorite(contentId: String, programType: String): Flowable<FavoriteResponse> =
            service.removeFavorite(headers(), IseemaServiceUrlHelper.RemoveFavorite(userName ?: "", contentId, programType)).onMain()

    fun addToBookmark(request: BookmarkAddRequest): Flowable<FavoriteResponse> =
            service.addBookmark(headers(request.toJson()), IseemaServiceUrlHelper.AddToBookmark(userName ?: ""), request).onMain()

    // ---------------------------------------------------------------- billing gateway

    fun addClient(cellNumber: String, password: String): Flowable<AddClientResponse> =
            service.addClient(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.AddClient,
                    GhasedakApiUser, GhasedakApiPassword, cellNumber, cellNumber, cellNumber, cellNumber, "",
                    cellNumber, password, ResponseType, GhasedakActions.Mobile).onMain()

    /**
     * Gateway calls pass the API credentials and action name as arguments and use gatewayHeaders()
     * instead of headers(). Every argument is positional, so the order must match the
     * ISeemaService method.
     */
    fun iseemaOpenAccount(cellNumber: String, password: String, clientId: String?): Flowable<IseemaOpenAccountResponse> =
            service.iseemaOpenaccount(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.IseemaOpenaccount,
                    clientId, password, AreaCode, cellNumber, GhasedakApiUser, GhasedakApiPassword, ResponseType,
                    GhasedakActions.Mobile).onMain()

    /**
     * Only the cell number identifies the account; no ClientId or UserId is sent.
     */
    fun forgotPassword(cellNumber: String): Flowable<AddClientResponse> =
            service.forgotPassword(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.IseemaForgotPass,
                    GhasedakApiUser, GhasedakApiPassword, cellNumber, GhasedakActions.Mobile, ResponseType).onMain()

    /**
     * ClientId comes from the companion at call time, not from a parameter. The arguments passed
     * on run in a different order from this method's parameters: state before city, and
     * nationalCode near the end.
     */
    fun updateClient(cellNumber: String, firstName: String?, lastName: String?, nationalCode: String, email: String?,
                     city: String, state: String): Flowable<AddClientResponse> =
            service.updateClient(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.UpdateClient,
                    GhasedakApiUser, GhasedakApiPassword, cellNumber, firstName, lastName, email, state, city,
                    nationalCode, ClientId, ResponseType, GhasedakActions.Mobile).onMain()

    /**
     * Asks for the companion ClientId's details; a null ClientId is passed on as it is.
     */
    fun getClientsDetails(): Flowable<GetClientDetailsResponse> =
            service.getClientsDetails(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.GetClientsDetails,
                    ClientId, GhasedakApiUser, GhasedakApiPassword, ResponseType).onMain()

    /**
     * Sends ServiceStatus with the companion UserId and is declared to return a bare list rather
     * than a wrapper response.
     */
    fun loadActiveService(): Flowable<List<ActiveServicesResponse>> =
            service.loadActiveService(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.LoadActiveService,
                    UserId, ServiceStatus, GhasedakApiUser, GhasedakApiPassword, ResponseType).onMain()

    /**
     * Lists invoices for the companion UserId.
     */
    fun getInvoices(): Flowable<GetInvoicesResponse> =
            service.getUserInvoices(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.GetInvoices,
                    GhasedakApiUser, GhasedakApiPassword, UserId, ResponseType).onMain()

    /**
     * Looks up one invoice by its id alone; no user id is sent.
     */
    fun getInvoice(invoiceId: String): Flowable<GetInvoiceResponse> =
            service.getUserInvoice(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.GetInvoice,
                    GhasedakApiUser, GhasedakApiPassword, invoiceId, ResponseType).onMain()

    /** Changes the logged-in user's password; stored remember-me / fingerprint passwords follow. */
    fun changePassword(newPass: String): Flowable<AddClientResponse> =
            service.changePassword(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.IseemaChangePass,
                    GhasedakApiUser, GhasedakApiPassword, userName, newPass, ResponseType)
                    .doOnNext {
                        // Stored passwords change only when the gateway reports success. This runs
                        // upstream of observeOn, so it runs on the subscribing io thread before
                        // the caller sees the reply.
                        if (it.isSuccessful) {
                            val user = userName ?: ""
                            // The remember-me password is replaced only if remember-me holds this
                            // same user; another user's saved password stays.
                            if (rememberedUser == user) preferencesHelper.password = newPass
                            // Fingerprint credentials are re-saved with the new password only when
                            // their user matches; with none stored, an empty string is parsed
                            // instead.
                            if (FingerPrintCredentialsUtils.getUsername(fingerCredentials ?: "") == user)
                                saveFingerCredentials(user, newPass)
                        }
                    }.onMain()

    /**
     * A property, yet each read builds a new Flowable, and each subscription makes a new request;
     * the null argument is passed on as it is.
     */
    val products: Flowable<GetProductsResponse>
        get() = service.getProducts(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.GetProducts,
                GhasedakApiUser, GhasedakApiPassword, null, ResponseType).onMain()

    /**
     * Orders packageId for the companion ClientId with the fixed BillingCycle and PaymentMethod;
     * promocode is sent as given, even when empty.
     */
    fun addOrder(packageId: String, promocode: String): Flowable<AddOrderResponse> =
            service.addOrder(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.AddOrder, ClientId,
                    packageId, BillingCycle, PaymentMethod, GhasedakApiUser, GhasedakApiPassword, promocode, ResponseType).onMain()

    /**
     * Sends value with HashType under the CreateHash action; a null value is passed on.
     */
    fun createHash(value: String?): Flowable<CreateHashResponse> =
            service.createHash(IseemaServiceUrlHelper.ghasedak(), gatewayHeaders(), GhasedakActions.CreateHash, HashType,
                    value, GhasedakApiUser, GhasedakApiPassword, ResponseType).onMain()

    // ---------------------------------------------------------------- bank, CRM

    fun verifyPayment(merchantId: String?, refNumber: String?, cellNumber: String?): Flowable<BankingVerificationResponse> =
            service.verifyPayment(IseemaServiceUrlHelper.VerifyPayment(), BankingVerificationRequest(merchantId, refNumber, cellNumber)).onMain()

    /**
     * Like verifyPayment, this sends no headers of its own; only the interceptor's token header is
     * added, when one is stored.
     */
    fun getPaymentEnquiry(userId: String, refNo: String, financeId: String): Flowable<GetPaymentEnquiryResponse> =
            service.getPaymentEnquiry(IseemaServiceUrlHelper.GetPaymentEnquiry(userId, refNo, financeId)).onMain()

    // ---------------------------------------------------------------- helpers

    /** Own copy of the signed headers: HeadersUtils refills one shared map on every call. */
    private fun headers(payload: String = ""): Map<String, String> = HashMap(HeadersUtils.getHeaders(payload))

    /**
     * Each gateway call gets fresh headers built from the current samphonyToken, so a token saved
     * later applies to the next call.
     */
    private fun gatewayHeaders(): Map<String, String> = HashMap(HeadersUtils.getHeadersForSamphony(samphonyToken))

    /**
     * Private extension that every Flowable method here ends with; checkForUpdate, being a Single,
     * repeats the same two operators inline.
     */
    private fun <T> Flowable<T>.onMain(): Flowable<T> =
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
