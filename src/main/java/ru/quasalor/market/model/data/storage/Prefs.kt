/*
 * Keeps sign-in tokens, account id, contract id and a per-install random id in two private
 * SharedPreferences files, each opened lazily on first use. Sign-in values are written in one
 * batched edit and wiped together by clearAuth. The install id lives in a separate file, so
 * clearing auth leaves it intact.
 */
package ru.quasalor.market.model.data.storage

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import javax.inject.Inject
import ru.quasalor.market.entity.sign.`in`.SignInResult

class Prefs @Inject constructor(private val context: Context) {

    // Auth store
    private val authPrefsName: String = "auth_data"
    private val accessTokenKey = "access_token"
    private val refreshTokenKey = "refresh_token"
    private val accountIdKey = "account_id"
    private val userContractIdKey = "user_contract_id"


    fun hasAccessToken(): Boolean = authPreferences.contains(accessTokenKey)
    fun getAccessToken(): String? = authPreferences.getString(accessTokenKey, null)
    fun getRefreshToken(): String? = authPreferences.getString(refreshTokenKey, null)
    fun getAccountId(): String? = authPreferences.getString(accountIdKey, null)

    /**
     * The inner apply block stages all three strings on one editor, and the trailing apply()
     * writes them together asynchronously.
     */
    fun saveSignInResult(signInResult: SignInResult) = authPreferences.edit().apply {
        putString(accessTokenKey, signInResult.accessToken)
        putString(refreshTokenKey, signInResult.refreshToken)
        putString(accountIdKey, signInResult.accountId)
    }.apply()

    /**
     * This also erases the user contract id, which shares this file.
     */
    fun clearAuth() = authPreferences.edit().clear().apply()
    fun getUserContractId(): String? = authPreferences.getString(userContractIdKey, null)
    /**
     * Passing null removes the key, so getUserContractId then returns null.
     */
    fun setUserContractId(value: String?) = authPreferences.edit().putString(userContractIdKey, value).apply()

    // App store
    private val appPrefsName: String = "app_data"
    private val appInstanceIdKey = "app_instance_id"


    /**
     * The first call stores a random UUID, and later calls return that same value.
     */
    fun getOrCreateAppInstanceId(): String {
        var id = appPreferences.getString(appInstanceIdKey, null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            appPreferences.edit().putString(appInstanceIdKey, id).apply()
        }
        return id
    }





    private val authPreferences by lazy { openPrefs(authPrefsName) }
    private val appPreferences by lazy { openPrefs(appPrefsName) }
    private fun openPrefs(prefsName: String) = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
}
