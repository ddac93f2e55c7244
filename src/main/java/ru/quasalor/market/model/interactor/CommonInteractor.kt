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
import unnamed.jl1
import unnamed.kk1
import unnamed.pj1
import unnamed.qh1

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
     * Stays false until a country has been loaded, since countryCode starts empty.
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
     * The device id comes from prefs and is reused on every settings request.
     */
    private val device = Device(prefs.getOrCreateAppInstanceId(), "asdasdafregecrgc")

    /**
     * Each settings request sends the last sync time; it is zero until a sync has succeeded.
     */
    fun loadGlobalSettings(): pj1 {
        return api
                .rpcRequest(LsrRpcRequest(
                        type = "GetGlobalSettings",
                        query = mapOf("lastSyncDate" to lastSyncDate, "appVersion" to "1", "device" to device)))
                .m(jl1 {
                    // A response without data keeps the current configuration, so an unchanged
                    // sync does not wipe the stored settings.
                    if (it.data == null) configuration else it.mutate<Configuration>(object : qh1<Configuration>() {}.type)
                })
                .g { config ->
                    lastSyncDate = System.currentTimeMillis() / 1000
                    // Regions are replaced only when the response lists them; a null list keeps
                    // the previous regions.
                    config.configuration?.availableRegions?.let {
                        regionHolder.regions = it.map { it.toLocalRegion() }
                    }
                    privacyPolicy = config.configuration?.privacyPolicy
                    serviceTerms = config.configuration?.serviceTerms
                    infoPartition1 = config.configuration?.infoPartition1
                    infoPartition2 = config.configuration?.infoPartition2

                    configurationHolder.configuration = config
                }.j(jl1 {
                    // The country lookup runs only after the settings step has succeeded.
                    api.getCountry()
                }).g {
                    countryCode = it.countryCode
                }.l()
                .m(schedulers.io())
                .j(schedulers.ui())
    }

    fun loadPdaConfirmationText(): kk1<Pda> {
        return api.rpcRequest(LsrRpcRequest(
                type = "GetPdaConfirmationText",
                query = mapOf("pdaId" to configuration.configuration?.pdaId)
        )).m(PdaMapper)
                .g { pda ->
                    pdaText = pda.pdaText
                }
                .q(schedulers.io())
                .n(schedulers.ui())
    }

    /**
     * A single stateless mapper instance, shared by all PDA text requests.
     */
    private object PdaMapper : jl1<LsrRpcResponse, Pda> {
        override fun apply(it: LsrRpcResponse): Pda {
            return it.mutate<Pda>(object : qh1<Pda>() {}.type)
        }
    }
}
