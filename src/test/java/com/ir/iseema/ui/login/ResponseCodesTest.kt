/*
 * Feeds parsed server replies to ResponseHelper's two checks and records its reactions through a
 * dynamic proxy standing in for the view. Each call on the proxy appends the method name and its
 * arguments to calls. The assertions therefore cover both the returned flags and the exact order
 * of view callbacks across every check in a test.
 */
package com.ir.iseema.ui.login

import com.google.gson.Gson
import com.ir.iseema.R
import com.ir.iseema.data.model.responses.LoginResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.AddClientResponse
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.ui.base.MvpView
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** How the replies of the AAA and of the billing gateway become what the user sees. */
class ResponseCodesTest {

    private val calls = mutableListOf<String>()

    /**
     * Each call is logged as name(arg,...), or as just the name when there are no arguments, and
     * returns null.
     */
    private fun <T> view(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
        calls.add(m.name + (args?.joinToString(",", "(", ")") ?: "")); null
    })

    private fun aaa(code: String, view: MvpView) =
            ResponseHelper.checkResponse(Gson().fromJson("{\"resultCode\":\"$code\",\"description\":\"متن سرور\"}", LoginResponse::class.java), view)

    private fun gateway(json: String) = ResponseHelper.checkSamphonyResponse(Gson().fromJson(json, AddClientResponse::class.java), view(MvpView::class.java))

    @Test
    fun aaaCodes() {
        val login = view(LoginView::class.java)
        val plain = view(MvpView::class.java)
        // Codes 0 and 1 pass without any view call. 2013 calls userLoggedInOtherDevice only on a
        // LoginView, while a plain MvpView gets showError. 2210 gives the wrong-password text, and
        // any other code shows the server's description.
        assertEquals(listOf(true, true, false, false, false, false),
                listOf(aaa("0", login), aaa("1", plain), aaa("2013", login), aaa("2013", plain), aaa("2210", login), aaa("9999", login)))
        assertEquals(listOf("userLoggedInOtherDevice", "showError(کاربر در دستگاه دیگری وارد شده است)",
                "showError(کلمه عبور اشتباه است)", "showError(متن سرور)"), calls)
    }

    @Test
    fun gatewayReplies() {
        // A Result_wso2 field makes even a success result fail. Error code 2 and the token case
        // log resource ids as numbers, while code 1 shows the gateway's own message.
        assertEquals(listOf(true, false, false, false), listOf(gateway("{\"result\":\"Success\"}"),
                gateway("{\"Result_wso2\":\"bad token\",\"result\":\"success\"}"),
                gateway("{\"result\":\"error\",\"code\":2,\"message\":\"x\"}"), gateway("{\"result\":\"error\",\"code\":1,\"message\":\"پیام درگاه\"}")))
        assertEquals(listOf("showError(${R.string.samphony_login_error})", "showError(${R.string.mobile_error})", "showError(پیام درگاه)"), calls)
    }
}
