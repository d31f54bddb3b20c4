/*
 * Builds the endpoint URL strings the app calls by joining a host prefix taken from UrlRouter with
 * a fixed port, path and query. Every function lives in the companion object, so callers use them
 * without an instance, and each reads its UrlRouter prefix only when called, so the result follows
 * whatever that prefix holds at the time. Arguments are pasted into the string as given, and
 * parameters such as language=fa_IR or group=default are fixed in the text. Apart from updateLink,
 * the object holds no state.
 */
package com.ir.iseema.data.remote

class IseemaServiceUrlHelper {
    companion object {

        val updateLink = "http://www.tvvendor.example/appdownload"

        /**
         * Home background slides from the EPG host; the group and the language are fixed in the
         * query.
         */
        fun Slides(): String
        {
            return UrlRouter.epgIp + ":6600/epg/rest/V2/AD/Scene/ISM_HOME_BG?group=default&language=fa_IR"
        }
        fun SingleAuthenticationUrl() : String
        {
            return UrlRouter.aaa1Ip + ":6600/aaa/services/rest/V2/AAA/Content/Single/Authentication"
        }
        fun PurchasedList() : String
        {
            return UrlRouter.aaa1Ip + ":6600/aaa/services/rest/V2/AAA/Product/Purchased/List"
        }
        fun getDeviceRegister() : String
        {
            return UrlRouter.aaa1Ip + ":6600/aaa/services/rest/V2/AAA/Device/Register"
        }
        fun Login() : String
        {
            return UrlRouter.aaa1Ip + ":6600/aaa/services/rest/V2/AAA/User/Login"
        }
        fun UserInfo() : String
        {
            return UrlRouter.aaa1Ip + ":6600/aaa/services/rest/V2/AAA/UserInfo"
        }


        /**
         * The defaults give a Persian, newest-first listing: Category(12, 0, 20) ends in
         * "/Category/12?begin=0&pageSize=20&language=fa_IR&sortBy=Last_released".
         */
        fun Category(catId : Int, begin : Int, pageSize : Int, language: String = "fa_IR", sortBy :String = "Last_released"):String
        {
            return UrlRouter.epgIp + ":6600/epg/rest/V3/Media/Category/" + catId + "?begin=" + begin + "&pageSize=" + pageSize + "&language=" + language + "&sortBy=" +sortBy
        }

        /**
         * This service takes lowercase pagesize and programtype; from is always sent empty.
         */
        fun Favourites(userID:String, begin: Int, pageSize: Int, programType: String): String
        {
            return UrlRouter.favIp + ":6600/favorite/v1/favorite/" + userID + "/list?begin=" + begin + "&pagesize=" + pageSize + "&from=&programtype=" + programType
        }
        /**
         * Same shape as Favourites under the bookmark path, with sp sent empty in place of from.
         */
        fun Bookmarks(userID:String, begin: Int, pageSize: Int, programType: String): String
        {
            return UrlRouter.favIp + ":6600/favorite/v1/bookmark/" + userID + "/list?begin=" + begin + "&pagesize=" + pageSize + "&sp=&programtype=" + programType
        }

        fun TopicList() : String
        {
            return UrlRouter.epgIp + ":6600/epg/rest/V3/Media/Category/Identifier/3"
        }
        fun ListByColumnIdentification() : String
        {
            return UrlRouter.epgIp + ":6600/epg/rest/V3/Media/Category/Identifier/293/Categories"
        }
        /**
         * Paging always starts at 0, so pageSize alone sets how many recommendations come back.
         */
        fun RelatedContent(contentId: String,pageSize: Int,mediaType: String): String
        {
            return UrlRouter.epgIp + ":6600/epg/rest/V2/Recommend/MediaType/"+ mediaType +"/Content/" + contentId + "?begin=0&pageSize=" + pageSize + "&language=fa_IR"
        }
        /**
         * The media type is fixed at 19 and a single page of 150 results is requested; the keyword
         * is added to the query as given.
         */
        fun SearchMediaType(keyword: String): String{
            return UrlRouter.epgIp +":6600/epg/rest/V2/Search/MediaType/19?contentId=&categoryId=&group=default&sortBy=&begin=0&pageSize=150&language=fa_IR&filterBy=&keyword=$keyword";
        }
        fun FilmDetail(contentId: String,mediaType: String): String{
            return UrlRouter.epgIp +":6600/epg/rest/V2/Media/MediaType/"+mediaType+"/Content/$contentId?language=fa_IR";
        }
        fun ChannelList(): String
        {
            return UrlRouter.epgIp + ":6600/epg/rest/V2/Channel/List/?language=fa_IR"
        }
        fun getEPG(scheduleType: String): String
        {
            return UrlRouter.epgIp + ":6600/epg/rest/V2/Schedule/ScheduleType/" + scheduleType
        }

        fun AddCustomer(): String
        {
            return UrlRouter.crmIp + ":801/CustomerRegisterService.svc/Customer/Add"
        }
        fun GetUserPackages(fiberhomeUserID: String): String
        {
            return UrlRouter.crmIp + ":801/MainService2.svc/GetUserPackages/" + fiberhomeUserID
        }
        fun GetUserInfo2(fiberhomeUserID: String): String
        {
            return UrlRouter.crmIp + ":801/MainService2.svc/GetUserInfo/" + fiberhomeUserID
        }
        /**
         * Unlike the other payment calls, packageID comes before userID in the query, and
         * paymentType is fixed at 3.
         */
        fun GetPaymentRequest(userID: String, packageID: String): String
        {
            return UrlRouter.crmIp + ":801/MainService2.svc/GetPaymentRequest?packageID=" + packageID + "&userID=" + userID + "&paymentType=3"
        }
        fun GetPaymentEnquiry(userID: String, authority: String, userFinanceID: String): String
        {
            return UrlRouter.crmIp + ":801/MainService2.svc/GetPaymentEnquiry2?userID=" + userID + "&authority=" + authority + "&userFinanceID=" + userFinanceID
        }

        fun GetPackageInfo(packageID: String): String
        {
            return UrlRouter.crmIp + ":801/MainService.svc/GetPackageInfo/$packageID"
        }

        /**
         * The content id and user id are nullable; if either is null, the string template writes
         * the text "null" into the URL.
         */
        fun CatchUp(contentId: String?,startTime : Long,endTime : Long ,userId: String?): String
        {
            return UrlRouter.rrIp+":8112/hls/$contentId?UserID=$userId&starttime=$startTime&endtime=$endTime"
        }

        /**
         * Same stream path as CatchUp, but with a start time and no end time.
         */
        fun TimeShift(contentId: String?, startTime: Long , userId: String): String{
            return UrlRouter.rrIp +":8112/hls/$contentId?UserID=$userId&starttime=$startTime"
        }
        /**
         * The same HLS path as CatchUp and TimeShift, with no user or time parameters.
         */
        fun LiveUrl(contentId: String): String{
            return UrlRouter.rrIp +":8112/hls/$contentId";
        }


        fun AddToBookmark(userID: String): String
        {
            return UrlRouter.favIp + ":6600/favorite/v1/bookmark/$userID/add"
        }
        fun AddToFavorite(userID: String): String
        {
            return UrlRouter.favIp + ":6600/favorite/v1/favorite/$userID/add"
        }
        /**
         * The content id goes in the path, and the program type goes in the query.
         */
        fun RemoveFavorite(userID: String, contentId: String, programType: String): String
        {
            return UrlRouter.favIp + ":6600/favorite/v1/favorite/$userID/remove/$contentId?programtype=$programType"
        }
        fun CheckFavorite(userID: String, contentId: String): String
        {
            return UrlRouter.favIp + ":6600/favorite/v1/favorite/check/$userID/content/$contentId"
        }
        /**
         * Uses a fixed host, not UrlRouter. invoiceId fills the user_id parameter, and
         * user_username is always apiadmin.
         */
        fun paymentUrl( invoiceId: String?, phoneNumber: String, orderId: String,  token: String, imei: String, userId: String) = "http://my.tvvendor.example/viewinvoice.php?user_id=$invoiceId&phonenumber=$phoneNumber" +
                "&id=$orderId&token=$token&imei=$imei&user_username=apiadmin"

        fun ISPS() = UrlRouter.vendorIp + "/static/img/app_isps.jpg"
        fun LocalHost():String = UrlRouter.localHostIp + ":7070/acs/getLocalHost?group=default"
        /**
         * Returns exactly the same string as getClientId.
         */
        fun UserId():String = UrlRouter.crmAccountIp + ":8081/oss/rest/crm/accountManagement/getAccountInfo"

        fun VerifyPayment():String = UrlRouter.bankIp + "/1/Verify"

        fun getClientId():String = UrlRouter.crmAccountIp + ":8081/oss/rest/crm/accountManagement/getAccountInfo"

        fun ghasedak():String = UrlRouter.samphonyIp + ":8283/samfonyAPI"

        fun samphonyLogin() : String = UrlRouter.samphonyIp + ":8283/loginsamfony/"
    }
}
