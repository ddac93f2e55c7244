/*
 * Builds the SignApi Retrofit interface from the shared Gson and client factory. It needs no
 * Authenticator, because its client comes from createUnauthenticatedClient.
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
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory
import unnamed.BuildFlags
import unnamed.SignApi

class SignApiProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val gson: Gson,
    @ApiPath private val serverPath: String
): Provider<SignApi> {

    override fun get(): SignApi = Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClientFactory.createUnauthenticatedClient(enableCache = true, enableLogging = BuildFlags.isDebug))
        .baseUrl(serverPath)
        .build()
        .create(SignApi::class.java)
}
