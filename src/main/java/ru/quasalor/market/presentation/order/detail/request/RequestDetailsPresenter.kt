/*
 * Drives the request details screen: on first attach it shows the order and the files of its fact
 * orders, then serves view callbacks that look up regions and contracts by id, navigate, repeat a
 * request and download files. A download starts in downloadFile with a request for the first
 * fragment, whose Content-Range header gives the total size. ChunkDownloader splits that size into
 * byte ranges. RangeRequestMapper fetches the ranges one at a time, ChunksSaver writes the
 * collected bodies, and ChunkErrorHandler reports failures. The nested classes hold a presenter
 * reference and reach its private members through it.
 */
package ru.quasalor.market.presentation.order.detail.request

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import java.io.IOException

import javax.inject.Inject

import moxy.InjectViewState

import retrofit2.Response

import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderFile
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import unnamed.FileSaver
import unnamed.MainScreen
import unnamed.OrderDetails
import unnamed.RequestDetails
import unnamed.RequestDetailsView
import unnamed.Router
import unnamed.RouterForFlow

@InjectViewState
class RequestDetailsPresenter @Inject constructor(
    private val order: Order,
    private val regionHolder: RegionHolder,
    private val orderInteractor: OrderInteractor,
    authHolder: AuthHolder,
    private val commonInteractor: CommonInteractor,
    private val contractHolder: ContractHolder,
    private val errorHandler: ErrorHandler,
    private val router: Router,
    private val resourceManager: ResourceManager,
    private val flowRouter: RouterForFlow
) : BasePresenter<RequestDetailsView>() {

    /**
     * The file list is shown only when at least one fact order has files, so the view never gets
     * an empty list.
     */
    override fun onFirstViewAttach() {
        viewState.showOrder(order)
        if (orderFiles.isNotEmpty()) {
            viewState.showFiles(orderFiles)
        }
    }

    /**
     * The region list is searched in memory; an unknown id shows nothing, and with duplicate ids
     * the first match wins.
     */
    fun showRegion(regionId: String) {
        val region = regionHolder.regions.firstOrNull { it.id == regionId }
        region?.let { viewState.showRegionSpecifications(it) }
    }

    /**
     * Uses the same lookup rule as showRegion, applied to the contract list.
     */
    fun showContract(contractId: String) {
        val contract = contractHolder.contracts.firstOrNull { it.id == contractId }
        contract?.let { viewState.showContractSpecifications(it) }
    }

    /**
     * Navigation goes through flowRouter, while repeatRequest's success uses the other router.
     */
    fun openOrder(orderId: String, orderNumber: String) {
        flowRouter.navigateTo(OrderDetails(orderId, orderNumber))
    }

    fun openRequest(requestId: String, requestNumber: String) {
        flowRouter.navigateTo(RequestDetails(requestId, requestNumber))
    }

    /**
     * Progress is shown on subscribe and hidden in doFinally, so it clears on both success and
     * error; on success the root screen is replaced with MainScreen(4).
     */
    fun repeatRequest(requestId: String) {
        val disposable = orderInteractor.repeatRequest(requestId)
            .doOnSubscribe {
                viewState.showProgress(true)
            }
            .doFinally {
                viewState.showProgress(false)
            }
            .subscribe(
                {
                    router.newRootScreen(MainScreen(4))
                },
                {
                    errorHandler.handleError(it) { viewState.showMessage(it) }
                }
            )
        addDisposable(disposable)
    }

    @SuppressLint("CheckResult")
    fun downloadFile(value: String, context: Context, view: View) {
        viewState.showDownloadProgress(view)
        // Any null link in the configuration chain falls back to 100 * 1000, giving 100000 bytes
        // per fragment.
        val maxFragmentSize =
            commonInteractor.configuration.configuration?.fileTransferSettings?.fileFragmentSize
                ?: 100 * 1000L
        // The first request fetches the first fragment; its Content-Range tells the full size
        val disposable = orderInteractor.downloadFile(value, "bytes=0-${maxFragmentSize - 1}")
            .map(
                ChunkDownloader(
                    this,
                    maxFragmentSize,
                    value,
                    context,
                    view
                )
            )
            .subscribe(
                {
                    viewState.hideDownloadProgress(view)
                },
                {
                    viewState.hideDownloadProgress(view)
                    errorHandler.handleError(it) { viewState.showMessage(it) }
                }
            )
        addDisposable(disposable)
    }

    /**
     * Holds the chunk responses of the last completed download; ChunksSaver sets it and then reads
     * the first entry's headers from it.
     */
    private var responses: List<Response<ResponseBody>> = ArrayList()

    /**
     * Turns one range header into a chunk request; concatMap uses it, so requests run one after
     * another in range order.
     */
    class RangeRequestMapper(private val chunkDownloader: ChunkDownloader) :
        Function<String, ObservableSource<out Response<ResponseBody>>> {

        override fun apply(range: String): ObservableSource<out Response<ResponseBody>> {
            return chunkDownloader.presenter.orderInteractor.downloadFileChunk(chunkDownloader.value, range)
        }
    }

    /**
     * Receives every chunk response in range order and passes the bodies to FileSaver in that
     * order. The MIME type comes from the first response's Content-Type and defaults to
     * image/jpeg.
     */
    class ChunksSaver(private val chunkDownloader: ChunkDownloader) : Consumer<List<Response<ResponseBody>>> {
        @Throws(IOException::class)
        override fun accept(result: List<Response<ResponseBody>>) {
            chunkDownloader.presenter.apply {
                responses = result
                FileSaver()
                    .saveToDownloads(
                        responses.map { it.body() },
                        chunkDownloader.context,
                        chunkDownloader.value,
                        chunkDownloader.presenter.responses[0].headers().get("Content-Type")
                            ?: "image/jpeg"
                    )
                viewState.hideDownloadProgress(chunkDownloader.view)
                viewState.showMessage(resourceManager.getMessage("download_complete"))
            }
        }
    }

    /**
     * Progress is hidden only inside the callback that errorHandler runs with a message, together
     * with showing that message.
     */
    class ChunkErrorHandler(private val chunkDownloader: ChunkDownloader) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            chunkDownloader.presenter.errorHandler.handleError(error) {
                chunkDownloader.presenter.viewState.hideDownloadProgress(chunkDownloader.view)
                chunkDownloader.presenter.viewState.showMessage(it)
            }
        }
    }

    /**
     * Used in map on the first fragment's response: it builds the ranges, subscribes to the chunk
     * chain and returns that subscription's Disposable.
     */
    class ChunkDownloader(
        val presenter: RequestDetailsPresenter,
        val chunkSize: Long,
        val value: String,
        val context: Context,
        val view: View
    ) : Function<Response<ResponseBody>, Disposable> {

        // Splits the whole file into byte ranges of chunkSize and downloads them one after another
        override fun apply(t: Response<ResponseBody>): Disposable {
            val ranges = mutableListOf<String>()
            var start = 0L
            var end = 0L
            // The total size is the text after the last "/" in Content-Range, so "bytes
            // 0-99999/250000" gives 250000. A missing header or a non-numeric total falls back to
            // chunkSize, which yields a single range.
            val contentSize =
                t.headers().get("Content-Range")?.substringAfterLast("/")?.toLongOrNull()
                    ?: chunkSize

            // Worked example with chunkSize 100000 and contentSize 250000: ranges are 0-99999,
            // 100000-199999 and 200000-249999, and the loop stops once start reaches contentSize.
            while (start < contentSize) {
                end = start + chunkSize - 1
                // Clamping to contentSize - 1 makes the last range end at the final index of a
                // Content-Range total.
                if (end > contentSize - 1) {
                    end = contentSize - 1
                }
                // Both ends of an HTTP byte range are inclusive, which is why end is start +
                // chunkSize - 1.
                val rangeHeader = "bytes=$start-$end"
                ranges.add(rangeHeader)
                start = end + 1
            }
            // toList emits once all chunks have arrived, so a single failed chunk skips saving and
            // goes to ChunkErrorHandler.
            return Observable.fromIterable(ranges)
                .concatMap(RangeRequestMapper(this))
                .toList()
                // Saved inside the chain, so a failed write reaches ChunkErrorHandler.
                .doOnSuccess(ChunksSaver(this))
                .subscribe({}, ChunkErrorHandler(this))
        }
    }


    /**
     * Recomputed on every access by flattening the files of each fact order in order.
     */
    val orderFiles: List<OrderFile>
        get() = order.factOrders.flatMap { it.files }
}
