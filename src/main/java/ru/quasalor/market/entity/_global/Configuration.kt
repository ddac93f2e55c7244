/*
 * Server configuration: an optional object holding UI message texts, document and info fields,
 * regions and file transfer settings. Every field is nullable, so each must be checked before use.
 */
package ru.quasalor.market.entity._global

import ru.quasalor.market.entity.common.RegionResponse

data class Configuration(val configuration: ConfigurationObject?)

data class ConfigurationObject(
    val uiMessages: Map<String, String>?,
    val logo: String?,
    val privacyPolicy: String?,
    val serviceTerms: String?,
    val infoPartition1: String?,
    val infoPartition2: String?,
    val pdaId: String?,
    val promotionIcon: String?,
    val availableRegions: List<RegionResponse>?,
    val fileTransferSettings: FileTransferSettings?
)

data class FileTransferSettings(val fileFragmentSize: Long?)
