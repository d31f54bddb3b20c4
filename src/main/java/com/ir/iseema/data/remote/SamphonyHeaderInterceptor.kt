package com.ir.iseema.data.remote

import com.ir.iseema.util.SharedPrefsHelper
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Adds the stored gateway token (from the samphony login) as header "token" to every request.
 */
class SamphonyHeaderInterceptor : Interceptor {

    @Inject
    lateinit var preferencesHelper: SharedPrefsHelper

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = preferencesHelper.samphonyToken
        val request = chain.request()
        if (token.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("token", token).build())
    }
}
