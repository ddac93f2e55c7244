/*
 * Prepares the process before any screen runs. onCreate plants a debug log tree, chooses the
 * Toothpick configuration, opens the application scope with AppModule and injects the application.
 * It then runs the library and logger initializers and sets the map API key. The configuration is
 * set before initDi opens the first scope, so that scope is created under it.
 */
package ru.quasalor.market

import android.app.Application
import com.yandex.mapkit.MapKitFactory
import ru.quasalor.market.di.module.AppModule
import toothpick.Toothpick
import toothpick.configuration.Configuration
import unnamed.AppInitializer
import unnamed.BuildFlags
import unnamed.LibraryInitializer
import timber.log.Timber

class App : Application() {
    companion object {}

    override fun onCreate() {
        super.onCreate()

        initTimber()
        configureToothpick()
        initDi()
        initLibraries()
        initLogger()
        initMapKit()

    }

    fun initMapKit() {
        MapKitFactory.setApiKey(this.getString(R.string.yandex_mapkit))
    }

    fun initTimber() {
        if (BuildFlags.isDebug) Timber.plant(Timber.DebugTree())
    }

    fun configureToothpick() {
        // Debug builds use the development configuration and forbid a second root scope, so "app
        // scope" has to stay the only root.
        if (BuildFlags.isDebug) {
            Toothpick.setConfiguration(Configuration.forDevelopment().preventMultipleRootScopes())
        } else {
            Toothpick.setConfiguration(Configuration.forProduction())
        }
    }

    fun initDi() {
        val appScope = Toothpick.openScope("app scope")
        appScope.installModules(AppModule(this))
        Toothpick.inject(this, appScope)
    }

    fun initLibraries() {
        LibraryInitializer.initialize(this)
    }

    fun initLogger() {
        AppInitializer.initialize(this)
    }
}
