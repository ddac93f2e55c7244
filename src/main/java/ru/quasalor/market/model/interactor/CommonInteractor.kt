/*
 * Loads app-wide settings through RPC calls and keeps the results where the rest of the app can
 * read them. loadGlobalSettings sends the last sync time in seconds and the device, then stores
 * the result in the shared region and configuration holders and in its own text fields. It then
 * runs a country lookup that sets countryCode. loadPdaConfirmationText takes its pdaId from the
 * configuration that loadGlobalSettings replaces. Both calls subscribe on the io scheduler and
 * deliver results on the ui scheduler.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity._global.Configuration
import ru.quasalor.market.entity._global.Device
import ru.quasalor.market.entity.common.Pda
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.common.toLocalRegion
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.data.storage.Prefs
import unnamed.LsrApi
import unnamed.SchedulerProvider
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.Completable
import com.google.gson.reflect.TypeToken

class CommonInteractor @Inject constructor(
        private val api: LsrApi,
        private val regionHolder: RegionHolder,
        private val configurationHolder: ConfigurationHolder,
        prefs: Prefs,
        private val schedulers: SchedulerProvider) {

    var privacyPolicy: String? = null
        private set
    var serviceTerms: String? = null
        private set
    var infoPartition1: String? = null
        private set
    var infoPartition2: String? = null
        private set

    /**
     * countryCode starts empty, so this stays false until the country lookup in loadGlobalSettings
     * has succeeded.
     */
    val isRussia: Boolean get() = countryCode == "RU"

    val regions: List<Region> get() = regionHolder.regions

    val configuration: Configuration get() = configurationHolder.configuration

    val logo get() = configuration.configuration?.logo.orEmpty()

    // Unix time in seconds of the last successful settings sync
    private var lastSyncDate = 0L

    var countryCode = ""

    private var pdaText: String? = null

    /**
     * Built once per interactor from the id returned by prefs, and sent unchanged with every
     * settings request.
     */
    private val device = Device(prefs.getOrCreateAppInstanceId(), "asdasdafregecrgc")

    fun loadGlobalSettings(): Completable {
        return api
                .rpcRequest(LsrRpcRequest(
                        method = "GetGlobalSettings",
                        params = mapOf("lastSyncDate" to lastSyncDate, "appVersion" to "1", "device" to device)))
                .map(Function {
                    // A response without data keeps the current configuration, so the doOnSuccess
                    // below applies that configuration again and still advances lastSyncDate.
                    if (it.data == null) configuration else it.mutate<Configuration>(object : TypeToken<Configuration>() {}.type)
                })
                .doOnSuccess { config ->
                    lastSyncDate = System.currentTimeMillis() / 1000
                    // Regions are replaced only when the server sends availableRegions, and a null
                    // list leaves the holder untouched. The text fields below are overwritten even
                    // when the values are null.
                    config.configuration?.availableRegions?.let {
                        regionHolder.regions = it.map { it.toLocalRegion() }
                    }
                    privacyPolicy = config.configuration?.privacyPolicy
                    serviceTerms = config.configuration?.serviceTerms
                    infoPartition1 = config.configuration?.infoPartition1
                    infoPartition2 = config.configuration?.infoPartition2

                    configurationHolder.configuration = config
                }.flatMap(Function {
                    // The country lookup starts only after the settings were stored. If it fails,
                    // the Completable errors even though the settings changes above already took
                    // effect.
                    api.getCountry()
                }).doOnSuccess {
                    countryCode = it.countryCode
                }.ignoreElement()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun loadPdaConfirmationText(): Single<Pda> {
        return api.rpcRequest(LsrRpcRequest(
                method = "GetPdaConfirmationText",
                params = mapOf("pdaId" to configuration.configuration?.pdaId)
        )).map(PdaMapper)
                .doOnSuccess { pda ->
                    pdaText = pda.pdaText
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    private object PdaMapper : Function<LsrRpcResponse, Pda> {
        override fun apply(it: LsrRpcResponse): Pda {
            // This stateless object is shared by every call and turns the generic RPC response
            // into a Pda.
            return it.mutate<Pda>(object : TypeToken<Pda>() {}.type)
        }
    }
}
