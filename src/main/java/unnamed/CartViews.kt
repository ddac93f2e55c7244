/*
 * Moxy view contracts of the cart screens; presenters call these methods, and view states such as
 * CartDeliveryMainViewState record them and forward them to attached views.
 */
package unnamed

import moxy.MvpView
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.cart.delivery.PickupPoint

interface CartView : MvpView {
    fun showCart(cart: Cart)
    fun showSuggestions(cart: Cart)
    fun hideSuggestions()
    fun showMessage(message: String)
}

interface CartDeliveryMainView : MvpView {
    fun showProgress(isVisible: Boolean)
    fun showOrderCreated(orderNumber: String)
    fun showMessage(message: String)
}

interface CartDeliveryPickupPointView : MvpView {
    fun showProgress(isVisible: Boolean)
    fun showError(isVisible: Boolean)
    fun onPointsLoaded()
    fun showMessage(message: String)
}

interface CartDeliveryPickupPointListView : MvpView {
    fun showPointList(items: List<PickupPoint>)
}

interface CartDeliveryPickupPointMapView : MvpView {
    fun showPointList(items: List<PickupPoint>)
    /**
     * Takes null as well as a point; what the view shows for null is up to its implementation.
     */
    fun showCurrentPoint(pickupPoint: PickupPoint?)
}
