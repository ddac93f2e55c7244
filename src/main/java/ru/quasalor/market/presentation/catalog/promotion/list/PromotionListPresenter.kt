/*
 * Loads promotions page by page through a Paginator store and opens a chosen one in a detail
 * screen. The presenter feeds the store actions such as Restart, Refresh, NewPage and PageError.
 * The store answers with states rendered by the view and with LoadPage side effects. loadPage
 * serves each LoadPage by fetching from the interactor, using the id of the last loaded item as
 * cursor. The promotions, lastId and lastPage fields are shared between reset and loadPage.
 */
package ru.quasalor.market.presentation.catalog.promotion.list

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator
import unnamed.PromotionDetailScreen
import unnamed.PromotionListView
import unnamed.Router2

@InjectViewState
class PromotionListPresenter @Inject constructor(
    private val promotionInteractor: PromotionInteractor,
    private val router: Router2,
    private val paginator: Paginator.Store<Promotion>,
    private val errorHandler: ErrorHandler
) : BasePresenter<PromotionListView>() {
    private val promotions = mutableListOf<Promotion>()
    /**
     * Id of the last item received so far, passed to fetchPromotions as cursor; null asks for the
     * first page.
     */
    private var lastId: String? = null
    private var lastPage: Boolean = false
    /**
     * Current fetch, kept so reset can dispose a request still in flight before restarting.
     */
    private var pageRequest: Disposable? = null

    init {
        paginator.render = {
            viewState.renderState(it)
        }
        // Side effects are subscribed once here: LoadPage starts a fetch, and ErrorEvent shows the
        // error through the handler.
        paginator.sideEffects
                .subscribe {
                    /*  Кидаем необходимые сайд эффекты, такие как ошибки или запросы на получение данных  */
                    when (it) {
                        is Paginator.SideEffect.LoadPage -> loadPage(it.currentPage)
                        is Paginator.SideEffect.ErrorEvent -> errorHandler.handleError(it.error) { viewState.showError(it) }
                    }
                }.connect()

        // Starts the first load as soon as the presenter is built.
        reset()
    }

    fun openPromotion(item: Promotion) {
        router.navigateTo(PromotionDetailScreen(item))
    }

    fun refresh() {
        paginator.proceed(Paginator.Action.Refresh)
    }

    /**
     * Cursor and last-page flag must be cleared before Restart, because Restart triggers a LoadPage
     * that reads them.
     */
    fun reset() {
        promotions.clear()
        lastId = null
        lastPage = false
        pageRequest?.dispose()
        paginator.proceed(Paginator.Action.Restart)
    }

    fun goBack() {
        router.exit()
    }

    private fun loadPage(page: Int) {
        // Once the server has reported the last page, no request is made, and an empty NewPage
        // still answers the store's LoadPage.
        if (!lastPage) {
            // Each response sets lastPage, and a non-empty one moves lastId to its last item's id,
            // so the next LoadPage continues after it.
            promotionInteractor.fetchPromotions(lastId)
                    .subscribe({ response ->
                        /*  Присваеваем переменной значение последней страницы  */
                        lastPage = response.isLastPage
                        /*  Пробрасываем промоакции  */
                        response.items?.let { items ->
                            items.lastOrNull()?.let { lastId = it.id }
                            promotions.addAll(items)
                            // When items is null, the elvis branch below reports an empty page
                            // instead, so the store still gets an answer.
                            paginator.proceed(Paginator.Action.NewPage(page, items))
                        } ?: paginator.proceed(Paginator.Action.NewPage(page, listOf()))
                    }, {
                        errorHandler.handleError(it)
                        paginator.proceed(Paginator.Action.PageError(it))
                    })
                    .also { pageRequest = it }
                    .connect()
        } else {
            /*  При вызове страницы, когда мы уже достигли последней мы проброасываем пустой список  */
            paginator.proceed(Paginator.Action.NewPage(page, listOf()))
        }
    }
}
