/*
 * Builds OkHttp clients from one shared setup: an optional disk cache and body logging, then an
 * AuthErrorInterceptor with or without an Authenticator. Every call returns a new client.
 */
package ru.quasalor.market.model.data.server.client

import android.content.Context
import java.io.File
import javax.inject.Inject
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.AuthErrorInterceptor

class OkHttpClientFactory @Inject constructor(private val context: Context) {

    fun createClient(authenticator: Authenticator, enableCache: Boolean, enableLogging: Boolean): OkHttpClient =
        builder(enableCache, enableLogging).addInterceptor(AuthErrorInterceptor(authenticator)).build()

    fun createUnauthenticatedClient(enableCache: Boolean, enableLogging: Boolean): OkHttpClient =
        builder(enableCache, enableLogging).addInterceptor(AuthErrorInterceptor()).build()

    private fun builder(enableCache: Boolean, enableLogging: Boolean) = OkHttpClient.Builder().apply {
        // 10L * 1024 * 1024 is 10,485,760 bytes, a 10 MiB cache in the "http" folder under the
        // app's cache directory.
        if (enableCache) cache(Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024))
        // Added before AuthErrorInterceptor, so the logger wraps it and sees requests before and
        // responses after that interceptor.
        if (enableLogging) addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
    }
}
