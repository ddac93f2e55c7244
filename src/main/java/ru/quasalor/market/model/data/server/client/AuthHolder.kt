/*
 * Holds the access token and refreshes it through a "UpdateAccessTokens" RPC that sends the stored
 * refresh token. On success the result is saved to Prefs and the in-memory token replaced; on any
 * failure stored auth is cleared and the router resets to the sign-in screen. Authenticator reads
 * accessToken from here when rebuilding requests.
 */
package ru.quasalor.market.model.data.server.client

import android.annotation.SuppressLint

import com.google.gson.reflect.TypeToken

import io.reactivex.Single
import io.reactivex.functions.Function

import javax.inject.Inject

import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.sign.`in`.SignInResult
import ru.quasalor.market.model.data.server.TokenInvalidError
import ru.quasalor.market.model.data.storage.Prefs

import unnamed.SignInScreen
import timber.log.Timber
import unnamed.Router
import unnamed.SignApi

class AuthHolder @Inject constructor(
    private val router: Router,
    private val prefs: Prefs,
    private val api: SignApi
) {
    /**
     * Volatile because the token is written in doOnSuccess on whichever thread the Single emits on
     * and read by the network layer on others.
     */
    @Volatile
    var accessToken: String = prefs.getAccessToken().orEmpty()

    init {
        prefs.getAccountId()
    }

    /**
     * Fire-and-forget refresh; the result is applied through the side effects in
     * requestTokenUpdate, and a failure (already handled there) is only logged.
     */
    @SuppressLint("CheckResult")
    fun refreshAccessToken() {
        requestTokenUpdate()
            .subscribe({}, { Timber.e(it) })
    }

    fun requestTokenUpdate(): Single<SignInResult> {
        val refreshToken = prefs.getRefreshToken()

        // With no usable refresh token the user is signed out at once and no request is made; the
        // error Single only reports this.
        if (refreshToken.isNullOrBlank()) {
            prefs.clearAuth()
            router.newRootScreen(SignInScreen)

            return Single.error(TokenInvalidError())
        }

        val request = LsrRpcRequest(
            method = "UpdateAccessTokens",
            params = mapOf("refreshToken" to refreshToken)
        )

        // Nothing runs until the returned Single is subscribed; refreshAccessToken is one caller
        // that does so.
        return api.rpcRequest(request)
            .map(SignInResultMapper.instance)
            .doOnSuccess { signInResult ->
                prefs.saveSignInResult(signInResult)
                this@AuthHolder.accessToken = signInResult.accessToken
            }
            .doOnError { _ ->
                prefs.clearAuth()
                // Any failure, including a mapping error, signs the user out, not just a rejected
                // token.
                router.newRootScreen(SignInScreen)
            }
    }

    class SignInResultType : TypeToken<SignInResult>()

    /**
     * Rx Data mappers
     */
    class SignInResultMapper : Function<LsrRpcResponse, SignInResult> {

        /**
         * The TypeToken subclass carries the generic type so mutate can build a SignInResult from
         * the response.
         */
        override fun apply(it: LsrRpcResponse): SignInResult {
            val type = SignInResultType().type
            return it.mutate<SignInResult>(type)
        }

        companion object {
            val instance = SignInResultMapper()
        }
    }
}
