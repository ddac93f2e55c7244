/*
 * Keeps a local list of pickup points in step with the order interactor and shows them on a map
 * view. Two subscriptions start when the presenter is built. One replaces the list and sends
 * copies to the view. The other marks the selected point and shows it. When the user selects a
 * point, its flag is set locally first and then the point is passed to the interactor.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.map

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.CartDeliveryPickupPointMapView

@InjectViewState
class CartDeliveryPickupPointMapPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor
) : BasePresenter<CartDeliveryPickupPointMapView>() {

    private val pickupPoints = mutableListOf<PickupPoint>()

    /**
     * Subscriptions start when the presenter is built, so list and selection updates can arrive
     * before any view is attached.
     */
    init {
        subscribeToPickupPoints()
        subscribeToSelection()
    }

    /**
     * Вызывается при выборе точки самовывоза.
     */
    fun selectPickupPoint(pickupPoint: PickupPoint) {
        pickupPoints.forEach { it.isSelected = it.id == pickupPoint.id }
        orderInteractor.selectPickupPoint(pickupPoint)
    }

    /**
     * Подписка на точки самовывоза.
     */
    fun subscribeToPickupPoints() {
        addDisposable(
            orderInteractor.observePickupPoints().subscribe {
                pickupPoints.clear()
                pickupPoints.addAll(it)
                renderPickupPoints()
            }
        )
    }

    /**
     * Подписка на выбранную точку самовывоза.
     */
    fun subscribeToSelection() {
        addDisposable(
            orderInteractor.observePickupPoint().subscribe { point ->
                if (point.isPresent) {
                    // An empty Optional is skipped, so the earlier flags and the point already
                    // shown stay as they were.
                    pickupPoints.forEach { it.isSelected = it.id == point.value.id }
                    viewState.showCurrentPoint(point.value)
                }
            }
        )
    }

    /**
     * Метод передаёт во view копии точек самовывоза для отрисовки на карте.
     */
    private fun renderPickupPoints() {
        // Copies are sent so the view's objects do not share the isSelected flags that this
        // presenter keeps changing on its own list.
        viewState.showPointList(pickupPoints.map { it.copy() })
    }
}
