/*
 * Keeps a local list of pickup points fed by the interactor and marks which one is selected. Two
 * subscriptions started at construction replace the list and reapply the selection. User choices
 * update the flags locally and are passed to the interactor, and every change pushes the list to
 * the view.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.list

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.CartDeliveryPickupPointListView

@InjectViewState
class CartDeliveryPickupPointListPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor
) : BasePresenter<CartDeliveryPickupPointListView>() {

    private val pickupPoints = mutableListOf<PickupPoint>()

    init {
        observePickupPointList()
        observeSelectedPoint()
    }

    fun selectPickupPoint(pickupPoint: PickupPoint) {
        // Flags match by id, so choosing id 7 from points 5, 7 and 9 leaves only 7 selected.
        pickupPoints.forEach { it.isSelected = it.id == pickupPoint.id }
        orderInteractor.selectPickupPoint(pickupPoint)
        showPickupPoints()
    }

    private fun observePickupPointList() {
        orderInteractor.observePickupPoints()
            .subscribe { pickupPointList ->
                pickupPoints.clear()
                pickupPoints.addAll(pickupPointList)
                showPickupPoints()
            }
            .also { addDisposable(it) }
    }

    private fun showPickupPoints() {
        viewState.showPointList(
            pickupPoints.map(PickupPoint::copy)
        )
    }

    private fun observeSelectedPoint() {
        orderInteractor.observePickupPoint()
            .subscribe {
                if (it.hasValue()) {
                    // An emission without a value leaves the existing flags untouched.
                    pickupPoints.forEach { point -> point.isSelected = point.id == it.value().id }
                    showPickupPoints()
                }
            }
            .also { addDisposable(it) }
    }

}
