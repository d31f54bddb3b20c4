package com.ir.iseema.constants

/**
 * Server status codes paired with user-facing messages. Codes are kept as strings, so a lookup
 * must compare text, for example "-1", not the number. Codes starting with 1 cover licensing and
 * purchases, and codes starting with 2 cover users and authentication. Each code appears only
 * once, so matching on id finds at most one entry.
 */
enum class StatusCode(val id: String, val message: String){
    //general errors
    SUCCESS("0", "موفقیت آمیز"),
    /**
     * The message is the same as SUCCESS, so the message alone cannot tell these two apart.
     */
    PARTIALLY_SUCCESS("1","موفقیت آمیز"),
    FAILURE( "-1", "خطا در اجرای درخواست"),
    /**
     * The gap from "-1" to "1005" means only listed codes match. Any other code finds no entry.
     */
    NO_VALID_LICENSE("1005", "لایسنس معتبر نیست!"),

    //Purchase errors
    BUSINESS_FORM_AUTHENTICATION("1036", "برای تماشای این محتوا باید اشتراک خریداری کنید"),
    ContentNotSubscribed("1037", "محتوا مشترک نشده است"),
    ProductPricesHaveBeenChanges("1039", "قیمت محصول تغییر کرده است"),
    ProductIsInvalid("1040", "محصول معتبر نیست!"),
    OrderProductIsNotWithInTheValidityPeriod("1041", "محصول درخواستی در این زمان معتبر نیست!"),

    //user errors
    UserDoesNotExist("2001", "کاربر یافت نشد!"),
    UserHasLoggedOffOrApplyForCancellation("2002", "کاربر خارج شده است"),
    UsersHaveBeenShutdown("2003", "کاربر متوقف شده است"),
    TheUserHasBeenSuspended("2004", "کاربر موقتا غیرفعال است"),
    /**
     * The message contains a newline, so it shows as two lines wherever it is displayed.
     */
    UserTokenInvalid("2011", "کلید احراز هویت کاربر نامعتبر است\nلطفا از حساب کاربری خارج شوید و دوباره وارد شوید"),
    UserTokenHasExpired("2012", "کلید احراز هویت کاربر منقضی شده است"),
    TheUserHasToLoginToOtherDevices("2013", "کاربر در دستگاه دیگری وارد شده است"),
    AuthenticationFailureHMACUSERINFO("2201", "مشخصات درخواست نامعتبر است"),
    RequestMessageDoesNotCarryUserAccount("2202", "درخواست کاربر با مشخصات مناسب همراه نیست"),
    TheUserIsNotLoggedIn("2204", "کاربر وارد نشده است"),
    NoAuthenticationStringHMAC("2205", "عبارت شناسایی HMAC کاربر پیدا نشد"),
    UserAlreadyExists("2206", "کاربر موجود است"),
    NoUserAccountsAssociatedFunds("2207", "حساب کاربری متصل یافت نشد"),
    WrongPassword("2210", "کلمه عبور اشتباه است"),
    UserSetTopBoxesAlreadyBound("2212", "ستاپ باکس کاربر درحال حاضر محدود شده است"),
    UsersAreNotBoundPackages("2213", "بسته کاربر فعال نیست"),
    UserPacketsNotAssociatedEPG("2214", "پکت کاربر به EPG متصل نیست"),
    UserActivationTimeExpires("2227", "زمان فعالسازی کاربر منقضی شده است"),
    /**
     * Codes in the 2xxx range are not continuous. For example, "2203" and "2208" have no entry.
     */
    CustomerServiceTimeExpires("2228", "زمان خدمات کاربر منقضی شده است"),
}
