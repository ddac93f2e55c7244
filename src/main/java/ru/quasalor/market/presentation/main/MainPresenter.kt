/*
 * Drives the main screen. On first attach it loads the account, contracts, cart and contacts, then
 * syncs favorite ids, in sequence. It keeps the view's cart count, favorites count, contract and
 * catalog in step with the interactors' streams. The current contract is refreshed by its stream
 * and feeds the settings auth screen, while the last region seen decides when the catalog is
 * invalidated. Every subscription is registered with the base presenter's disposables, and exiting
 * takes two back presses less than two seconds apart.
 */
package ru.quasalor.market.presentation.main

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.AuthScreen
import unnamed.DefaultScreen
import unnamed.ProgressView
import unnamed.Router
import unnamed.StartScreen
import unnamed.WebScreen
import unnamed.formatUrl

@InjectViewState
class MainPresenter @Inject constructor(
    private val cartInteractor: CartInteractor,
    private val accountInteractor: AccountInteractor,
    private val contactsInteractor: ContactsInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val commonInteractor: CommonInteractor,
    private val router: Router,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProgressView>() {

    /**
     * Stays zero until the first back press, so the first press always takes the hint branch.
     */
    private var lastBackPressTime = 0L
    /**
     * Set by the first region emission, and later emissions are compared against it.
     */
    private lateinit var currentRegion: Region
    /**
     * Read once at construction, then replaced on every contract emission.
     */
    private var contract: Contract = accountInteractor.getCurrentContract()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAccount()
        observeCart()
        observeFavorites()
        observeContract()
        observeRegion()
    }

    fun openMainScreen() {
        router.navigateTo(AuthScreen(contract, AuthScreen.AuthFlowType.SETTINGS))
    }

    fun openStartScreen() {
        router.navigateTo(StartScreen)
    }

    fun openPrimaryLink() {
        router.navigateTo(WebScreen(commonInteractor.infoPartition1.formatUrl()))
    }

    fun openSecondaryLink() {
        router.navigateTo(WebScreen(commonInteractor.infoPartition2.formatUrl()))
    }

    fun openDefaultScreen() {
        router.navigateTo(DefaultScreen())
    }

    /**
     * Reruns the whole load chain, which on subscribe again hides the error panel and shows
     * progress.
     */
    fun reloadAccount() {
        loadAccount()
    }

    // A second back press within two seconds exits
    fun handleBackPress() {
        // For example, a press at 10000 ms after one at 8500 ms gives 1500, which is under 2000,
        // so the router exits. A press at 11000 ms after 8500 ms gives 2500, so it only resets the
        // time and shows the hint.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            router.exit()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            viewState.showError(resourceManager.getMessage("main_press_back_retry_for_exit"))
        }
    }

    private fun loadAccount() {
        // Each step starts only after the previous one completes, and the first failure skips the
        // remaining steps and goes to the error callback.
        val disposable = accountInteractor.loadAccount()
            .andThen(accountInteractor.loadContracts())
            .andThen(cartInteractor.loadCart())
            .andThen(contactsInteractor.loadContacts())
            .andThen(contactsInteractor.loadContacts())
            .andThen(favoriteInteractor.syncFavoriteIds())
            .doOnSubscribe { viewState.showLoadCartError(false) }
            .doOnSubscribe { viewState.showLoadCartProgress(true) }
            .doFinally { viewState.showLoadCartProgress(false) }
            .subscribe({
                // The contacts button shows only when loading yielded at least one contact region.
                viewState.showContacts(contactsInteractor.regions.isNotEmpty())
                viewState.showContent()
            }, {
                // The load error panel, with its retry button, shows only on failure.
                viewState.showLoadCartError(true)
                errorHandler.handleError(it) {
                    viewState.showError(it)
                }
            })
        addDisposable(disposable)
    }

    private fun observeCart() {
        val disposable = cartInteractor.observeCart().subscribe {
            viewState.showCartCount(it.items.size)
        }
        addDisposable(disposable)
    }

    private fun observeFavorites() {
        val disposable = favoriteInteractor.observeFavoriteIds().subscribe {
            viewState.showFavoritesCount(it.size)
        }
        addDisposable(disposable)
    }

    private fun observeContract() {
        val disposable = accountInteractor.observeCurrentContract().subscribe { account ->
            contract = account
            // Passes the common logo along with each contract so the view gets both at once.
            viewState.showContract(account, commonInteractor.logo)
        }
        addDisposable(disposable)
    }

    private fun observeRegion() {
        // The first region only records a baseline. The catalog is invalidated only when a later
        // region is not equal to the stored one, so repeated emissions of an equal region change
        // nothing.
        val disposable = accountInteractor.observeRegion().subscribe { region ->
            if (!this::currentRegion.isInitialized) {
                currentRegion = region
            } else if (currentRegion != region) {
                currentRegion = region
                viewState.invalidateCatalog()
            }
        }

        addDisposable(disposable)
    }
}
