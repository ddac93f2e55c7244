/*
 * Binds a SingleDelegateAdapter over PickupPoint items to the pickup point delegate.
 */
package unnamed

import ru.quasalor.market.entity.cart.delivery.PickupPoint

class PickupPointListAdapter(delegate: PickupPointAdapterDelegate) : SingleDelegateAdapter<PickupPoint>(delegate)
