/*
 * Base for interactor tests: every test gets a new server and a new app scope, and both are torn
 * down afterwards.
 */
package ru.quasalor.market.model

import android.app.Application
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import marketserver.MarketServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.quasalor.market.di.module.AppModule
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.SignInteractor
import toothpick.Scope
import toothpick.Toothpick

/**
 * The app scope with AppModule, its Retrofit clients pointed at a fresh in-process server.
 * Main-thread Rx work runs in place so tests can block on results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class ServerTest {
    /**
     * Set in `openScope` before every test, and replaced by the next test's values.
     */
    lateinit var server: MarketServer
    lateinit var scope: Scope
    val plasterboard = Category("c11", "Гипсокартон", false, null)

    @Before
    fun openScope() {
        // the port that surefire's market.apiUrl points the app at
        server = MarketServer(System.getProperty("market.server.port").toInt())
        // The server starts before the scope is built, so the clients AppModule creates reach a
        // running server.
        server.start()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        scope = Toothpick.openScope("app scope")
        scope.installModules(AppModule(RuntimeEnvironment.getApplication()))
    }

    @After
    fun closeScope() {
        // Resetting Toothpick drops the scope, so the next test builds new interactors and clients
        // instead of reusing this test's state.
        Toothpick.reset()
        RxAndroidPlugins.reset()
        server.stop()
    }

    /**
     * `inline` with `reified` lets tests write `get<T>()` and resolve by the type argument.
     */
    inline fun <reified T> get(): T = scope.getInstance(T::class.java)

    /**
     * Blocks until sign-in completes with a fixed phone number. The default password signs in,
     * while `password2` is rejected as SignInteractorTest shows.
     */
    fun signIn(password: String = "password1") = get<SignInteractor>().signIn("79000000000", password).blockingGet()
}
