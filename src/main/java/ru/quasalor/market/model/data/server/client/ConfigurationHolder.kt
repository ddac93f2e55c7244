/*
 * Holds the current app Configuration, starting from one built with null.
 */
package ru.quasalor.market.model.data.server.client

import javax.inject.Inject

import ru.quasalor.market.entity._global.Configuration

import unnamed.SchedulerProvider

class ConfigurationHolder @Inject constructor(
    private val schedulers: SchedulerProvider
) {
    /**
     * Replaced wholesale by callers; no synchronization guards it.
     */
    var configuration: Configuration = Configuration(null)
}
