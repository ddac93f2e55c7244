/*
 * Declares the application-wide object graph for Toothpick; App installs this module into its root
 * scope, so these bindings are shared across the process. Primitive settings and base URLs are
 * bound under qualifier names. Network APIs are built lazily by provider classes that read those
 * names along with Gson and OkHttpClientFactory. Holders and interactors are scope-wide
 * singletons, and one navigation object is created here and exposed through Router,
 * NavigatorHolder and Router2.
 */
package ru.quasalor.market.di.module

import android.content.Context
import com.google.gson.Gson
import ru.quasalor.market.di.ApiPath
import ru.quasalor.market.di.DefaultPageSize
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.di.ServerPath
import ru.quasalor.market.di.SignApiPath
import ru.quasalor.market.di.provider.FileApiProvider
import ru.quasalor.market.di.provider.GsonProvider
import ru.quasalor.market.di.provider.LsrApiProvider
import ru.quasalor.market.di.provider.ServerApiProvider
import ru.quasalor.market.di.provider.SignApiProvider
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import ru.quasalor.market.model.data.server.client.ContactsHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.FavoritesHolder
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory
import ru.quasalor.market.model.data.server.client.OrderFilterHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.ErrorHandler
import toothpick.config.Module
import unnamed.ErrorFormatter
import unnamed.FileDownloadApi
import unnamed.LsrApi
import unnamed.NavigatorHolder
import unnamed.Router
import unnamed.Router2
import unnamed.RouterHolder
import unnamed.SchedulerProvider
import unnamed.ServerApi
import unnamed.SettingsStoreImpl
import unnamed.SignApi

class AppModule(context: Context): Module() {

    init {
        // App passes itself, so anything injecting Context receives the Application instance, not
        // an activity.
        bind(Context::class.java).toInstance(context)

        //qualifiers
        bind(PrimitiveWrapper::class.java).withName(DefaultPageSize::class.java).toInstance(PrimitiveWrapper(15))

        // Anything injecting SchedulerProvider receives this one SettingsStoreImpl object, which
        // is created when the module is constructed rather than on demand.
        bind(SchedulerProvider::class.java).toInstance(SettingsStoreImpl())
        // singleton() with no target binds the class to itself; Toothpick creates it on first
        // request and returns that same instance afterwards within this scope.
        bind(ResourceManager::class.java).singleton()

        //core
        bind(ErrorFormatter::class.java).toInstance(ErrorFormatter())

        //providers
        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingleton()

        //clients
        bind(OkHttpClientFactory::class.java).singleton()

        //api
        bind(String::class.java).withName(SignApiPath::class.java).toInstance("https://server.example/")
        // The three base URLs are separate named bindings, so each can be changed alone without
        // touching the providers that read them.
        // The system property market.apiUrl points the app at another server.
        val apiUrl = System.getProperty("market.apiUrl") ?: "https://server.example/"
        // ServerPath and ApiPath both receive apiUrl, so setting market.apiUrl moves both
        // together. With the property unset, both fall back to the default string, and SignApiPath
        // is unaffected either way.
        bind(String::class.java).withName(ServerPath::class.java).toInstance(apiUrl)
        bind(String::class.java).withName(ApiPath::class.java).toInstance(apiUrl)

        // Toothpick looks bindings up when an object is requested, not when bind is called, so the
        // providers below can depend on Gson or the path strings regardless of the order of these
        // lines.
        bind(ErrorHandler::class.java).singleton()
        // providesSingleton makes Toothpick call each provider's get() once and reuse the built
        // API, so every API keeps the one Retrofit instance and the one client that its single
        // get() call created.
        bind(SignApi::class.java).toProvider(SignApiProvider::class.java).providesSingleton()
        bind(LsrApi::class.java).toProvider(LsrApiProvider::class.java).providesSingleton()
        bind(FileDownloadApi::class.java).toProvider(FileApiProvider::class.java).providesSingleton()
        bind(ServerApi::class.java).toProvider(ServerApiProvider::class.java).providesSingleton()

        //holders
        bind(AuthHolder::class.java).singleton()

        //Корзина
        bind(CartHolder::class.java).singleton()

        //Регион
        bind(RegionHolder::class.java).singleton()
        //Контрагент
        bind(ContractHolder::class.java).singleton()
        //Profile
        bind(ContactsHolder::class.java).singleton()
        //Фильтры заказов
        bind(OrderFilterHolder::class.java).singleton()
        //Настройки мобильного приложения
        bind(ConfigurationHolder::class.java).singleton()
        //Избранное
        bind(FavoritesHolder::class.java).singleton()

        // Bound as a singleton like the interactors below, so every injection within the app scope
        // gets the same instance.
        bind(ContactsInteractor::class.java).singleton()

        //interactors
        bind(CommonInteractor::class.java).singleton()
        bind(AccountInteractor::class.java).singleton()
        bind(SessionInteractor::class.java).singleton()
        bind(SignInteractor::class.java).singleton()
        bind(CatalogInteractor::class.java).singleton()
        bind(FilterInteractor::class.java).singleton()
        bind(CartInteractor::class.java).singleton()
        bind(OrderInteractor::class.java).singleton()
        bind(FavoriteInteractor::class.java).singleton()
        bind(PromotionInteractor::class.java).singleton()


        //cicerone
        val cicerone = RouterHolder.create()
        // Router, NavigatorHolder and the Router2 wrapper all come from the single object created
        // above, so commands given through either router and the navigator set on NavigatorHolder
        // belong to the same instance.
        bind(Router::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.getNavigatorHolder())
        // Presenters' Router2 hands every call on to the global router.
        bind(Router2::class.java).toInstance(Router2(cicerone.router))
    }
}
