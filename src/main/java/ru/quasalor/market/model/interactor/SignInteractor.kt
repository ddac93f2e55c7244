/*
 * Runs sign-in, two-step sign-up and two-step password recovery as RPC calls through SignApi.
 * Passwords are hashed with toSha256 before sending, work runs on the IO scheduler, and results
 * arrive on the UI scheduler. The start methods keep their request and the returned session in
 * fields. The resend methods replay the stored request and the finish methods read the stored
 * session id, so both rely on an earlier start. Start and resend emit the code's expiry time,
 * derived from the session ttl. Sign-in and sign-up completion save the result in Prefs and put
 * its access token into AuthHolder.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject

import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity._global.Device
import ru.quasalor.market.entity.sign.`in`.SignInCredentials
import ru.quasalor.market.entity.sign.`in`.SignInRequest
import ru.quasalor.market.entity.sign.`in`.SignInResult
import ru.quasalor.market.entity.sign.recovery.RecoveryFinishRequest
import ru.quasalor.market.entity.sign.recovery.RecoverySession
import ru.quasalor.market.entity.sign.recovery.RecoveryStartRequest
import ru.quasalor.market.entity.sign.up.SignUpFinishRequest
import ru.quasalor.market.entity.sign.up.SignUpSession
import ru.quasalor.market.entity.sign.up.SignUpStartRequest
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.storage.Prefs

import unnamed.RpcErrors
import unnamed.SchedulerProvider
import unnamed.SignApi
import io.reactivex.Single
import io.reactivex.Completable
import com.google.gson.reflect.TypeToken
import unnamed.toSha256

class SignInteractor @Inject constructor (
        private val api: SignApi,
        private val prefs: Prefs,
        private val authHolder: AuthHolder,
        private val schedulers: SchedulerProvider
) {

    /**
     * These four fields hold flow state between calls: start and resend set them, and only a
     * successful finish clears them, so the same instance has to handle start, resend and finish.
     */
    private var signUpSession : SignUpSession? = null
    private var signUpRequest :SignUpStartRequest?= null
    private var recoverySession : RecoverySession? = null
    private var recoveryRequest : RecoveryStartRequest? = null
    /**
     * Built once when the interactor is created, from the app instance id kept in Prefs. It is
     * sent with sign-in and sign-up start requests but not with recovery requests.
     */
    private val device = Device(prefs.getOrCreateAppInstanceId(), "asdasdafregecrgc")

    fun signIn(login: String, password: String): Single<SignInResult> =
            api.rpcRequest(LsrRpcRequest("Authorize",SignInRequest(SignInCredentials(login, password.toSha256()), device)))
            .map {
                // The map step runs on the IO scheduler, so the result is saved to Prefs and the
                // token is set before the UI receives it. apply returns the result itself.
                it.mutate<SignInResult>(SignInResultType().type).apply {
                    prefs.saveSignInResult(this)
                    authHolder.accessToken = accessToken
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())


    // Emits the moment the verification code expires, in epoch millis.
    fun startSignUp(phone: String, firstName: String, lastName: String?, patronymic: String?, password: String, regionId: String
    ): Single<Long> {
        // The password is hashed before the request is stored, so resend replays the hash and
        // never the plain text.
        val request = SignUpStartRequest(
                phone = phone, firstname = firstName, lastname = lastName, patronymic = patronymic, password = password.toSha256(), regionId = regionId, device = device
        )
        // Stored before the call, so it stays set even if the RPC fails and resend can still
        // retry.
        signUpRequest = request
        return api.rpcRequest(LsrRpcRequest("StartAccountRegistration", request))
            .map {
                // The expiry is the current time plus ttl times 1000; for example, a ttl of 60
                // gives now plus 60000 ms.
                it.mutate<SignUpSession>(StartSignUpSessionType().type).apply {
                    signUpSession = this
                }.let { session ->
                            System.currentTimeMillis() + session.ttl * 1000L
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun resendSignUpCode(): Single<Long> {
        // If startSignUp was never called, !! throws when this method is called, not through the
        // Single. Otherwise it sends the same start request again and replaces the stored session.
        val req = signUpRequest!!
        return  api.rpcRequest(LsrRpcRequest("StartAccountRegistration", req))
            .map {
                it.mutate<SignUpSession>(ResendSignUpSessionType().type).apply {
                    signUpSession = this
                }.let { session ->
                    System.currentTimeMillis() + session.ttl * 1000L
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * The request is built when this is called, so a code that is not a number makes toLong throw
     * here instead of erroring the Completable. ignoreElement drops the SignInResult, so callers
     * see only completion or error.
     */
    fun finishSignUp(verificationCode: String)= api.rpcRequest(LsrRpcRequest("EndAccountRegistration", SignUpFinishRequest(
                    sessionId = signUpSession?.sessionId ?: "",
                    verificationCode = verificationCode.toLong()
            )))
            .map {
                it.mutate<SignInResult>(FinishSignUpResultType().type).apply {
                    // Cleared only when the map step runs, so a failed call keeps the session for
                    // another attempt.
                    signUpRequest = null
                    signUpSession = null
                    prefs.saveSignInResult(this)
                    authHolder.accessToken = accessToken
                }
            }.ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * The new password is hashed and sent with the start request; the finish request carries only
     * the session id and the code.
     */
    fun startPasswordRecovery(phone: String, password: String): Single<Long> {
        val req = RecoveryStartRequest(phone, password.toSha256())
        recoveryRequest = req
        return api.rpcRequest(LsrRpcRequest("StartRestorePassword", req))
            .map {
                it.mutate<RecoverySession>(StartRecoverySessionType().type).apply {
                    recoverySession = this
                }.let { session ->
                    System.currentTimeMillis() + session.ttl * 1000L
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun resendPasswordRecoveryCode(): Single<Long> {
        val req = recoveryRequest!!
        return  api.rpcRequest(LsrRpcRequest("StartRestorePassword", req))
            .map {
                it.mutate<RecoverySession>(ResendRecoverySessionType().type).apply {
                    recoverySession = this
                }.let { session ->
                    System.currentTimeMillis() + session.ttl * 1000L
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Reads recoverySession with !!, so calling this before startPasswordRecovery throws at call
     * time. Unlike finishSignUp, it checks isSuccess itself, turns a failure into an error through
     * RpcErrors.fromResponse, and saves no token.
     */
    fun finishPasswordRecovery(verificationCode: String)= api.rpcRequest(LsrRpcRequest("EndRestorePassword", RecoveryFinishRequest(
                    sessionId = recoverySession!!.sessionId,
                    verificationCode = verificationCode.toLong()
            )))
            .flatMapCompletable {
                when (it.isSuccess) {
                    true -> {
                        // State is cleared only on success, so a wrong code can be retried against
                        // the same session.
                        recoverySession = null
                        recoveryRequest = null
                        Completable.complete()
                    }
                    else -> Completable.error(RpcErrors.fromResponse(it))
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())



    // Type tokens used to deserialize the RPC results.
    class SignInResultType : TypeToken<SignInResult>()
    /**
     * Each call site has its own token subclass even when the target type is the same; this one
     * targets SignInResult, like SignInResultType.
     */
    class FinishSignUpResultType : TypeToken<SignInResult>()
    class StartSignUpSessionType : TypeToken<SignUpSession>()
    class ResendSignUpSessionType : TypeToken<SignUpSession>()
    class StartRecoverySessionType : TypeToken<RecoverySession>()

    class ResendRecoverySessionType : TypeToken<RecoverySession>()
}
