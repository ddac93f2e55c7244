/*
 * Builds the LsrApi Retrofit interface against the ApiPath base URL, using the same converter
 * setup as the other API providers. Its client attaches the injected Authenticator and, unlike the
 * file download client, has caching enabled; request logging follows BuildFlags.isDebug.
 */
package ru.quasalor.market.di.provider

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import ru.quasalor.market.di.ApiPath
import ru.quasalor.market.model.data.server.client.Authenticator
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory
import unnamed.BuildFlags
import unnamed.LsrApi

class LsrApiProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val gson: Gson,
    private val authenticator: Authenticator,
    @ApiPath private val serverPath: String
): Provider<LsrApi> {

    /**
     * Converter order works as in FileApiProvider: scalars handle String and primitives first, and
     * Gson handles everything else.
     */
    override fun get(): LsrApi = Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClientFactory.createClient(authenticator = authenticator, enableCache = true, enableLogging = BuildFlags.isDebug))
        .baseUrl(serverPath)
        .build()
        .create(LsrApi::class.java)
}
