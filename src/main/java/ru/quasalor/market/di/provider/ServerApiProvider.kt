/*
 * Builds the Retrofit ServerApi on request: scalar and Gson converters, RxJava2 call adapters, an
 * OkHttp client with the Authenticator and cache on, logging only when BuildFlags.isDebug, and the
 * ServerPath base URL.
 */
package ru.quasalor.market.di.provider

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import ru.quasalor.market.di.ServerPath
import ru.quasalor.market.model.data.server.client.Authenticator
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory
import unnamed.BuildFlags
import unnamed.ServerApi

/**
 * Each get() builds a new Retrofit and a new client. Retrofit tries converters in the order added
 * and the Gson one accepts any type, so the scalars converter must come first to handle String and
 * primitive bodies as plain text.
 */
class ServerApiProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val gson: Gson,
    private val authenticator: Authenticator,
    @ServerPath private val serverPath: String
): Provider<ServerApi> {

    /**
     * The order API: same client as LsrApi, on the ServerPath URL.
     */
    override fun get(): ServerApi = Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClientFactory.createClient(authenticator = authenticator, enableCache = true, enableLogging = BuildFlags.isDebug))
        .baseUrl(serverPath)
        .build()
        .create(ServerApi::class.java)
}
