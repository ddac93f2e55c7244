/*
 * Wraps the account RPC calls behind Rx streams and keeps the last loaded account, the
 * email-change session and the pending email request in memory. Each public call builds its
 * LsrRpcRequest eagerly, so the bearer token and selected contract are read when the method is
 * called, not when the stream is subscribed. Responses pass through the nested mapper objects,
 * which use Gson TypeTokens to convert the generic response into entities. Successful loads update
 * the shared holders and the account subject. The email change must run in order: changeEmail,
 * optionally changeEmailResend, then changeEmailConfirm.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

import ru.quasalor.market.entity.AccountListResponse
import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.account.changeemail.StartChangingAccountEmailRequest
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.mutateList
import ru.quasalor.market.entity.sign.recovery.RecoveryFinishRequest
import ru.quasalor.market.entity.sign.recovery.RecoverySession
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.RegionHolder

import unnamed.LsrApi
import unnamed.RpcErrors
import unnamed.SchedulerProvider

class AccountInteractor @Inject constructor(
    private val commonInteractor: CommonInteractor,
    private val api: LsrApi,
    private val authHolder: AuthHolder,
    private val contractHolder: ContractHolder,
    private val regionHolder: RegionHolder,
    private val schedulers: SchedulerProvider
) {
    /**
     * Replays the most recent account to each new subscriber, so screens opened after a load still
     * get a value at once.
     */
    private val accountSubject = BehaviorSubject.create<Account>()
    /**
     * Set by the last successful start or resend of an email change and cleared after a successful
     * confirm; changeEmailConfirm needs it to be non-null.
     */
    private var recoverySession: RecoverySession? = null
    /**
     * Set only by changeEmail and cleared after a successful confirm, so a resend after confirming
     * has no request to send.
     */
    private var emailChangeRequest: StartChangingAccountEmailRequest? = null

    /**
     * Throws UninitializedPropertyAccessException if read before a load or save has succeeded,
     * which updateRegion and updateName depend on.
     */
    lateinit var account: Account
        private set

    fun observeAccount() = accountSubject.subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())

    fun loadAccount(): Completable {
        // the token is read once before the request is built; the value itself is not used
        authHolder.accessToken
        val request = LsrRpcRequest(
            method = "GetAccountData",
            params = mapOf("countryCode" to commonInteractor.countryCode),
            headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
        )
        // On success, stores the account, pushes it to observers and syncs the region holder;
        // callers get only completion or the error.
        return api.rpcRequest(request)
            .map(AccountMapper)
            .doOnSuccess {
                this.account = it
                accountSubject.onNext(this.account)
                regionHolder.setRegion(this.account.region)
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getContracts() = contractHolder.contracts

    fun getCurrentContract() = contractHolder.selectedContract

    fun observeCurrentContract() = contractHolder.contractObservable.observeOn(schedulers.ui())

    fun selectContract(contract: Contract) {
        contractHolder.selectedContract = contract
    }

    /**
     * The contract filter reads getCurrentContract().id while the request is built, so changing
     * the selection afterwards does not affect this request.
     */
    fun loadAccounts(): Single<AccountListResponse> {
        val request = LsrRpcRequest(
            method = "GetObjectList",
            params = mapOf("type" to "Account", "query" to LsrRpcQuery(
                arrayListOf(
                    LsrRpcCondition(
                        field = "contractId",
                        value = arrayListOf(
                            LsrRpcValue(
                                value = getCurrentContract().id,
                                type = "Contract"
                            )
                        ),
                        operation = "="
                    )
                )
            )),
            headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
        )
        return api.rpcRequest(request)
            .map(AccountListMapper)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Stores the parsed contract list in the holder on success.
     */
    fun loadContracts(): Completable {
        // the token is read once before the request is built; the value itself is not used
        authHolder.accessToken
        val request = LsrRpcRequest(
            method = "GetObjectList",
            params = mapOf("type" to "Contract"),
            headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
        )
        return api.rpcRequest(request)
            .map(ContractListMapper)
            .doOnSuccess {
                // Replaces the whole list; nothing is merged with the previous contracts.
                this.contractHolder.contracts = it
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getRegion() = regionHolder.currentRegion

    fun observeRegion() = regionHolder.regionObservable.observeOn(schedulers.ui())

    /**
     * Sends the current names with the new region, and the region holder changes only after the
     * save chain completes.
     */
    fun updateRegion(region: Region): Completable {
        return saveAccount(account.firstName, account.lastName, account.patronymic, region)
            .doOnComplete {
                // Runs after observeOn(ui) in saveAccount, so the holder is updated on the UI
                // scheduler.
                regionHolder.setRegion(region)
            }
    }

    /**
     * Keeps the stored account's region, so only the names change on the server.
     */
    fun updateName(firstName: String, lastName: String, patronymic: String): Completable {
        return saveAccount(firstName, lastName, patronymic, account.region)
    }

    /**
     * Null arguments are left out of the request, not sent as empty values.
     */
    fun saveAccount(
        firstName: String?,
        lastName: String?,
        patronymic: String?,
        region: Region?
    ): Completable {
        // Example: firstName "A", lastName null, patronymic "B" and a region whose id is "7" give
        // {firstName=A, patronymic=B, regionId=7}.
        val params = mutableMapOf<String, String>()
        firstName?.let {
            params["firstName"] = it
        }
        lastName?.let {
            params["lastName"] = it
        }
        patronymic?.let {
            params["patronymic"] = it
        }
        // A region with a null id adds nothing, the same as passing a null region.
        region?.let {
            region.id?.let {
                params["regionId"] = it
            }
        }
        val request = LsrRpcRequest(
            method = "SaveAccountData",
            params = params,
            headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
        )
        // The chain is save, then GetAccountData, then GetAccountData with countryCode "RU"; only
        // the last response is mapped into the stored account.
        return api.rpcRequest(request)
            .flatMap {
                // A failed save ends the chain with the error from RpcErrors, and neither account
                // fetch is made.
                if (!it.isSuccess) return@flatMap Single.error<LsrRpcResponse>(RpcErrors.fromResponse(it))
                api.rpcRequest(
                    LsrRpcRequest(
                        method = "GetAccountData",
                        headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
                    )
                )
            }
            .flatMap {
                // The previous response is not read here; this request is sent whatever that
                // response contained.
                api.rpcRequest(
                    LsrRpcRequest(
                        method = "GetAccountData",
                        params = mapOf("countryCode" to "RU"),
                        headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
                    )
                )
            }
            .map(SavedAccountMapper)
            .doOnSuccess { account ->
                this.account = account
                // Unlike loadAccount, this step does not update the region holder.
                accountSubject.onNext(this.account)
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Returns the absolute time in epoch milliseconds at which the verification code expires.
     */
    fun changeEmail(email: String): Single<Long> {
        // Kept so changeEmailResend can resend the same request without asking for the address
        // again.
        emailChangeRequest = StartChangingAccountEmailRequest(email)
        val request = LsrRpcRequest(
            method = "StartChangingAccountEmail",
            params = emailChangeRequest!!,
            headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
        )
        return api.rpcRequest(request)
            .map {
                val recoverySessionTypeToken = object : TypeToken<RecoverySession>() {}
                val recoverySession = it.mutate(recoverySessionTypeToken.type) as RecoverySession
                // Replaces any earlier session, so changeEmailConfirm always uses the latest one.
                this@AccountInteractor.recoverySession = recoverySession
                // Converts ttl from seconds to a deadline; with ttl 60 the result is the current
                // time plus 60000 ms.
                System.currentTimeMillis() + recoverySession.ttl * 1000L
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Throws NullPointerException at call time unless changeEmail has run and no confirm has
     * succeeded since then.
     */
    fun changeEmailResend(): Single<Long> {
        val request = LsrRpcRequest(
            method = "StartChangingAccountEmail",
            params = emailChangeRequest!!,
            headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
        )
        return api.rpcRequest(request)
            .map {
                // Parses the session the same way as changeEmail, replacing the stored session and
                // giving a new deadline.
                val recoverySessionTypeToken = object : TypeToken<RecoverySession>() {}
                val recoverySession = it.mutate(recoverySessionTypeToken.type) as RecoverySession
                this@AccountInteractor.recoverySession = recoverySession
                System.currentTimeMillis() + recoverySession.ttl * 1000L
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * recoverySession!! and toLong() are evaluated while the request is built, so a missing
     * session or a non-numeric code throws before any stream exists.
     */
    fun changeEmailConfirm(verificationCode: String): Completable {
        val request = LsrRpcRequest(
            method = "EndChangingAccountEmail",
            params = RecoveryFinishRequest(
                recoverySession!!.sessionId,
                verificationCode.toLong()
            ),
            headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
        )
        return api.rpcRequest(request)
            .flatMapCompletable {
                if (it.isSuccess) {
                    // Clearing both fields means a later resend or confirm needs a new
                    // changeEmail.
                    recoverySession = null
                    emailChangeRequest = null
                    Completable.complete()
                }
                else Completable.error(RpcErrors.fromResponse(it))
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    }

    /**
     * Completes when the server reports success and fails with the mapped RPC error otherwise.
     */
    fun blockAccount(): Completable {
        val request = LsrRpcRequest(
            method = "BlockAccount",
            headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
        )
        return api.rpcRequest(request)
            .flatMapCompletable(ResultMapper)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * A subclass captures the generic type at runtime so Gson can use it.
     */
    class AccountListTypeToken : TypeToken<AccountListResponse>()

    /**
     * Converts the whole response body into an AccountListResponse through mutate.
     */
    object AccountListMapper : Function<LsrRpcResponse, AccountListResponse> {
        override fun apply(t: LsrRpcResponse): AccountListResponse {
            val accountListTypeToken = AccountListTypeToken()
            return (t.mutate(accountListTypeToken.type) as AccountListResponse)
        }
    }

    class AccountTypeToken : TypeToken<Account>()

    object AccountMapper : Function<LsrRpcResponse, Account> {
        override fun apply(t: LsrRpcResponse): Account {
            val accountTypeToken = AccountTypeToken()
            return (t.mutate(accountTypeToken.type) as Account)
        }
    }

    /**
     * Reads the list from the "items" field of the response; the TypeToken is needed because
     * List<Contract> loses its element type through erasure.
     */
    object ContractListMapper : Function<LsrRpcResponse, List<Contract>> {
        override fun apply(t: LsrRpcResponse): List<Contract> {
            val contractListTypeToken = ContractListTypeToken()
            return t.mutateList(contractListTypeToken.type, "items")
        }
    }

    class ContractListTypeToken : TypeToken<List<Contract>>()

    /**
     * Shared by calls that return no data, turning the response's success flag into completion or
     * an RpcErrors error.
     */
    object ResultMapper : Function<LsrRpcResponse, CompletableSource> {
        override fun apply(t: LsrRpcResponse): CompletableSource {
            if (t.isSuccess) return Completable.complete()
            else return Completable.error(RpcErrors.fromResponse(t))
        }
    }

    /**
     * Used only by saveAccount; it parses the same Account type as AccountMapper, but through its
     * own token class.
     */
    object SavedAccountMapper : Function<LsrRpcResponse, Account> {
        override fun apply(t: LsrRpcResponse): Account {
            val savedAccountTypeToken = SavedAccountTypeToken()
            return (t.mutate(savedAccountTypeToken.type) as Account)
        }
    }

    class SavedAccountTypeToken : TypeToken<Account>()
}
