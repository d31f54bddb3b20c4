/*
 * Declares the Retrofit HTTP API that the data layer calls, with one annotated method per
 * endpoint. Methods with a fixed relative path resolve against the base URL set on the Retrofit
 * instance. Methods taking an @Url argument hit whatever absolute or relative URL the caller
 * builds, so one interface can reach several hosts. Requests are sent either as a JSON-style
 * @Body, as form-encoded @Field pairs (most carry action, responsetype and often username and
 * password fields), or as @Query parameters, with per-call headers passed through @HeaderMap. Each
 * call comes back as an RxJava Flowable or Single that performs the request on subscription.
 */
package com.ir.iseema.data.remote;

import com.ir.iseema.data.model.ChannelDataModel;
import com.ir.iseema.data.model.ChannelItem;
import com.ir.iseema.data.model.FilmDetailsData;
import com.ir.iseema.data.model.MediaTitleResponse;
import com.ir.iseema.data.model.Profile;
import com.ir.iseema.data.model.Ribot;
import com.ir.iseema.data.model.requestes.AddCustomerRequest;
import com.ir.iseema.data.model.requestes.AuthenticationRequest;
import com.ir.iseema.data.model.requestes.BankingVerificationRequest;
import com.ir.iseema.data.model.requestes.BookmarkAddRequest;
import com.ir.iseema.data.model.requestes.ClientIdRequest;
import com.ir.iseema.data.model.requestes.FavoriteAddRequest;
import com.ir.iseema.data.model.requestes.LoginRequest;
import com.ir.iseema.data.model.requestes.RegisterRequest;
import com.ir.iseema.data.model.requestes.UserIdRequest;
import com.ir.iseema.data.model.responses.AddCustomerResponse;
import com.ir.iseema.data.model.responses.AuthenticationResponse;
import com.ir.iseema.data.model.responses.BankingVerificationResponse;
import com.ir.iseema.data.model.responses.BookmarksResponse;
import com.ir.iseema.data.model.responses.ChannelListResponse;
import com.ir.iseema.data.model.responses.ClientIdResponse;
import com.ir.iseema.data.model.responses.FavoriteResponse;
import com.ir.iseema.data.model.responses.FavoritesResponse;
import com.ir.iseema.data.model.responses.FilmDetail.ContentDetailResponse;
import com.ir.iseema.data.model.responses.GetListByColumnIdentificationResponse;
import com.ir.iseema.data.model.responses.GetPackageInfoResponse;
import com.ir.iseema.data.model.responses.GetPaymentEnquiryResponse;
import com.ir.iseema.data.model.responses.GetPaymentRequestResponse;
import com.ir.iseema.data.model.responses.GetTopicListResponse;
import com.ir.iseema.data.model.responses.GetUserInfoResponse;
import com.ir.iseema.data.model.responses.GetUserPackagesResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.ActiveServicesResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.AddClientResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.AddOrderResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.CreateHashResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.GetClientDetailsResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.GetInvoicesResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.GetProductsGroupResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.GetProductsResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.GetServicesResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.IseemaOpenAccountResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.SamphonyResponse;
import com.ir.iseema.data.model.responses.GhasedakResponses.invoice.GetInvoiceResponse;
import com.ir.iseema.data.model.responses.IsFavoriteResponse;
import com.ir.iseema.data.model.responses.ListOfSubCategories;
import com.ir.iseema.data.model.responses.LocalHostResponse;
import com.ir.iseema.data.model.responses.LoginResponse;
import com.ir.iseema.data.model.responses.PlayBillResponse;
import com.ir.iseema.data.model.responses.PurchasedListResponse;
import com.ir.iseema.data.model.responses.RegisterResponse;
import com.ir.iseema.data.model.responses.RelatedContentResponse;
import com.ir.iseema.data.model.responses.SearchMediaTypeResponse;
import com.ir.iseema.data.model.responses.UserIdResponse;
import com.ir.iseema.data.model.responses.UserInfoResponse;
import com.ir.iseema.data.model.responses.VersionCheckResponse;
import com.ir.iseema.data.model.responses.category.CategoryByIdResponse;
import com.ir.iseema.data.model.slide.SlideResponse;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime, so every method here must keep a Retrofit
 * HTTP-method annotation and a supported return type. Each returned stream is cold: subscribing
 * twice sends the request twice, and a non-2xx status reaches onError rather than onNext for the
 * plain body types.
 */
public interface ISeemaService {

    /**
     * The path has no leading slash, so it is appended to the base URL's path instead of replacing
     * it; an empty JSON array arrives as an empty list.
     */
    @GET("ribots")
    // This method use to get list of Ribot from API
    Flowable<List<Ribot>> getRibots();


    /**
     * Takes no arguments and sends no extra headers, so it relies on whatever headers the client's
     * interceptors add.
     */
    @GET("profile")
    //This method use to get Profile from api
    Flowable<Profile> loadProfile();

    /**
     * Search
     */
    @GET
    Flowable<SearchMediaTypeResponse> searchMediaType(@HeaderMap Map<String, String> headerMap, @Url String url);

    /**
     * The text is substituted into the path segment and percent-encoded by Retrofit; passing null
     * makes Retrofit throw an IllegalArgumentException when the request is built, before anything
     * is sent.
     */
    @GET("search/{text}")
    Flowable<SearchMediaTypeResponse> search(@Path("text") String text);

    //get Slides
    @GET
    Flowable<SlideResponse> loadSlides(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get Sub Categories
    @GET
    Flowable<CategoryByIdResponse> getSubCategories(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get User Id
    @POST
    Flowable<UserIdResponse> getUserId(@Url String url, @Body UserIdRequest userIdRequest);

    //get Clients Details
    @FormUrlEncoded
    @POST
    Flowable<GetClientDetailsResponse> getClientsDetails(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("clientid") String clientId, @Field("username") String username, @Field("password") String password, @Field("responsetype") String responseType);

    //get information for Media package
    @GET
    Flowable<GetPackageInfoResponse> getPackageInfo(@Url String url);

    //get Local Host
    @GET
    Flowable<LocalHostResponse> getLocalHost(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get Version check for update APP
    @GET("appversion")
    Single<VersionCheckResponse> checkVersionForUpdate();

    //get Authentication
    @POST
    Flowable<AuthenticationResponse> authentication(@HeaderMap Map<String, String> headerMap, @Url String url, @Body AuthenticationRequest authenticationRequest);

    //Set Customer in a server
    @POST
    Flowable<AddCustomerResponse> addCustomer(@HeaderMap Map<String, String> headerMap, @Url String url, @Body AddCustomerRequest addCustomerRequest);

    //get Purchased List
    @GET
    Flowable<PurchasedListResponse> getPurchasedList(@HeaderMap Map<String, String> headerMap, @Url String url, @Query("status") String status, @Query("begin") String begin, @Query("pageSize") String pageSize);

    //get User Info
    @GET
    Flowable<UserInfoResponse> getUserInfo(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get Media Detail of movie-serial-documentary
    @GET
    Flowable<ContentDetailResponse> getFilmDetail(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get Related Contents
    @GET
    Flowable<RelatedContentResponse> getRelatedContent(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get Login
    @POST
    Flowable<LoginResponse> login(@HeaderMap Map<String, String> headerMap, @Url String url, @Body LoginRequest loginRequest);

    //get LoginSamphony
    @FormUrlEncoded
    @POST
    Flowable<Response<SamphonyResponse>> loginSamphony(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("username") String username, @Field("password") String password, @Field("type") String type, @Field("mode") String mode, @Field("responsetype") String responseType);

    //get Register
    @POST
    Flowable<RegisterResponse> register(@HeaderMap Map<String, String> headerMap, @Url String url, @Body RegisterRequest registerRequest);


    //get Client Id
    @POST
    Flowable<ClientIdResponse> getClientId(@Url String url, @Body ClientIdRequest clientIdRequest);

    //get Topic List
    @GET
    Flowable<GetTopicListResponse> getTopicList(@HeaderMap Map<String, String> headerMap, @Url String url, @Query("language") String language, @Query("kid") String kid);

    //get Channel List
    @GET
    Flowable<ChannelListResponse> getChannelList(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get Bookmarks
    @GET
    Flowable<BookmarksResponse> getBookmarks(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get Add Bookmark
    @POST
    Flowable<FavoriteResponse> addBookmark(@HeaderMap Map<String, String> headerMap, @Url String url, @Body BookmarkAddRequest bookmarkAddRequest);

    //get Add Favorite
    @POST
    Flowable<FavoriteResponse> addFavorite(@HeaderMap Map<String, String> headerMap, @Url String url, @Body FavoriteAddRequest favoriteAddRequest);

    /**
     * Sends a DELETE with no body, so the item to remove must be identified entirely inside the
     * URL the caller builds; it shares FavoriteResponse with addFavorite and addBookmark.
     */
    @DELETE
    Flowable<FavoriteResponse> removeFavorite(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get Favorite
    @GET
    Flowable<FavoritesResponse> getFavourites(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get List By Column Identification
    @GET
    Flowable<GetListByColumnIdentificationResponse> getListByColumnIdentification(@HeaderMap Map<String, String> headerMap, @Url String url, @Query("language") String language, @Query("kid") String kid);

    //get PlayBill
    @GET
    Flowable<PlayBillResponse> getPlayBill(@HeaderMap Map<String, String> headerMap, @Url String url, @Query("days") String days, @Query("date") String date, @Query("channelId") String channelId, @Query("language") String language);

    //get CheckFavorite
    @GET
    Flowable<IsFavoriteResponse> checkFavorite(@HeaderMap Map<String, String> headerMap, @Url String url);

    //get ForgotPassword
    @FormUrlEncoded
    @POST
    Flowable<AddClientResponse> forgotPassword(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("username") String username, @Field("password") String password, @Field("userid") String userid, @Field("mode") String mode, @Field("responsetype") String responseType);

    /**
     * All values travel as form fields in the POST body, and the new password goes under the field
     * name newpw, separate from the password field. Retrofit leaves out any field whose value is
     * null rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST
    Flowable<AddClientResponse> changePassword(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("username") String username, @Field("password") String password, @Field("userid") String userid, @Field("newpw") String newPassword, @Field("responsetype") String responseType);

    /**
     * Both password and password2 are sent as separate fields; any value the server also needs for
     * confirmation must be filled in by the caller, because nothing here compares the two.
     */
    @FormUrlEncoded
    @POST
    Flowable<AddClientResponse> addClient(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("username") String username, @Field("password") String password, @Field("phonenumber") String phonenumber, @Field("firstname") String firstname, @Field("lastname") String lastname, @Field("email") String email, @Field("state") String state, @Field("national_code") String national_code, @Field("password2") String password2, @Field("responsetype") String responsetype, @Field("mode") String mode);

    /**
     * Unlike addClient, this form also carries city and clientid and has no password2 field, so
     * the two calls are not interchangeable even though both return AddClientResponse.
     */
    @FormUrlEncoded
    @POST
    Flowable<AddClientResponse> updateClient(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("username") String username, @Field("password") String password, @Field("phonenumber") String phonenumber, @Field("firstname") String firstname, @Field("lastname") String lastname, @Field("email") String email, @Field("state") String state, @Field("city") String city, @Field("national_code") String national_code, @Field("clientid") String clientid, @Field("responsetype") String responsetype, @Field("mode") String mode);

    /**
     * Field names are sent exactly as written, so the capitalised Billingcycle key must keep its
     * case for the server to match it.
     */
    @FormUrlEncoded
    @POST
    Flowable<AddOrderResponse> addOrder(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("clientid") String clientid, @Field("pid") String pid, @Field("Billingcycle") String Billingcycle, @Field("paymentmethod") String paymentmethod, @Field("username") String username, @Field("password") String password, @Field("promocode") String promocode, @Field("responsetype") String responsetype);

    /**
     * The response body is decoded straight into a list, so the endpoint must return a top-level
     * array; a single object in the body fails conversion and reaches onError.
     */
    @FormUrlEncoded
    @POST
    Flowable<List<ActiveServicesResponse>> loadActiveService(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("userid") String userid, @Field("serviceStatus") String serviceStatus, @Field("username") String username, @Field("password") String password, @Field("responsetype") String responsetype);

    /**
     * Takes only a URL, so any query parameters for the payment request must already be encoded
     * into that string by the caller.
     */
    @GET
    Flowable<GetPaymentRequestResponse> getPaymentRequest(@Url String url);

    /**
     * Same shape as getPaymentRequest: no header map and no body, with the enquiry parameters
     * carried inside the URL.
     */
    @GET
    Flowable<GetPaymentEnquiryResponse> getPaymentEnquiry(@Url String url);

    /**
     * No header map is passed, so any authentication for this call has to come from the URL itself
     * or from client-level interceptors.
     */
    @GET
    Flowable<GetUserPackagesResponse> getUserPackages(@Url String url);

    /**
     * Form POST without a header map: only the action, mode and responsetype fields are sent, with
     * no username or password fields.
     */
    @FormUrlEncoded
    @POST
    Flowable<GetProductsGroupResponse> getProductsGroup(@Url String url, @Field("action") String action, @Field("mode") String mode, @Field("responsetype") String responsetype);

    /**
     * The service username travels under the field name service_username, which differs from the
     * plain username field the other form calls use.
     */
    @FormUrlEncoded
    @POST
    Flowable<GetServicesResponse> getServices(@Url String url, @Field("action") String action, @Field("service_username") String service_username, @Field("responsetype") String responsetype);

    /**
     * The product is selected by the pid field; username and password are sent with every call,
     * just as in the other header-mapped form methods.
     */
    @FormUrlEncoded
    @POST
    Flowable<GetProductsResponse> getProducts(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("username") String username, @Field("password") String password, @Field("pid") String pid, @Field("responsetype") String responsetype);

    /**
     * Lists invoices for the user given in userid; the single-invoice counterpart below selects by
     * invoiceid instead.
     */
    @FormUrlEncoded
    @POST
    Flowable<GetInvoicesResponse> getUserInvoices(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("username") String username, @Field("password") String password, @Field("userid") String userid, @Field("responsetype") String responsetype);

    /**
     * Returns one invoice, decoded into the invoice-package GetInvoiceResponse type rather than
     * the list type used by getUserInvoices.
     */
    @FormUrlEncoded
    @POST
    Flowable<GetInvoiceResponse> getUserInvoice(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("username") String username, @Field("password") String password, @Field("invoiceid") String invoiceid, @Field("responsetype") String responsetype);

    /**
     * Field names mix casing (userId, clientPassword, areaCode, mobilenumber), and each is sent
     * verbatim, so renaming a parameter in Java does not change the field name on the wire.
     */
    @FormUrlEncoded
    @POST
    Flowable<IseemaOpenAccountResponse> iseemaOpenaccount(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("userId") String userId, @Field("clientPassword") String clientPassword, @Field("areaCode") String areaCode, @Field("mobilenumber") String mobilenumber, @Field("username") String username, @Field("password") String password, @Field("responsetype") String responsetype, @Field("mode") String mode);

    /**
     * The value to be hashed is sent under string_hash alongside a type field; the result is read
     * from CreateHashResponse.
     */
    @FormUrlEncoded
    @POST
    Flowable<CreateHashResponse> createHash(@Url String url, @HeaderMap Map<String, String> headerMap, @Field("action") String action, @Field("type") String type, @Field("string_hash") String string_hash, @Field("username") String username, @Field("password") String password, @Field("responsetype") String responsetype);

    /**
     * Sends the verification request as a serialized body with no header map, so it relies only on
     * the URL and any client-level headers.
     */
    @POST
    Flowable<BankingVerificationResponse> verifyPayment(@Url String url, @Body BankingVerificationRequest request);


    /**
     * Differs from getUserInfo in taking no header map and in decoding into GetUserInfoResponse,
     * so the two are not substitutes for each other.
     */
    @GET
    Flowable<GetUserInfoResponse> getUserInfo2(@Url String url);


    /**
     * The int id is converted to text and placed in the path, so every call targets a concrete
     * category segment.
     */
    @GET("Category/{id}")
    Flowable<MediaTitleResponse> loadMediaTitles(@Path("id") int id);

    /**
     * Like getRibots, the JSON array in the response becomes a list, and an empty array yields an
     * empty list.
     */
    @GET("channels")
    Flowable<List<ChannelItem>> loadChannels();

    /**
     * Fixed relative path with no parameters.
     */
    @GET("channelProgramCategories")
    Flowable<ChannelDataModel> loadChannelProgramCategories();

    /**
     * The parameter is a boxed Integer, so passing null makes Retrofit leave out the content-name
     * query parameter entirely.
     */
    @GET("filmDetails")
    Flowable<FilmDetailsData> loadFilmDetails(@Query("content-name") Integer contentName);

    /**
     * The primitive int means the identification query parameter is always sent, including zero.
     */
    @GET("subcategory")
    Flowable<ListOfSubCategories> loadSubCategories(@Query("identification") int identification);

}
