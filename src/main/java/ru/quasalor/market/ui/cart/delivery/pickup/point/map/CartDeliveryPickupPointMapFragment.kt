/*
 * Shows pickup points as placemarks on a Yandex map and lets the user choose one, with the
 * presenter deciding what appears through the view methods. showPointList replaces all map objects
 * with one placemark per point, frames the camera on their padded bounding box and sends placemark
 * taps to presenter.selectPickupPoint. showCurrentPoint fills the detail card and zooms to the
 * chosen point. MapKit is initialized in onAttach, before the map view and MapKitFactory are
 * started in onStart and stopped in onStop.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.map

import android.content.Context
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.runtime.image.ImageProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryPickupPointMapBinding
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.presentation.cart.delivery.pickup.point.map.CartDeliveryPickupPointMapPresenter
import unnamed.BaseFragment
import unnamed.CartDeliveryPickupPointMapView
import unnamed.gone
import unnamed.visible
import unnamed.viewBinding

class CartDeliveryPickupPointMapFragment: BaseFragment(R.layout.fragment_cart_delivery_pickup_point_map), CartDeliveryPickupPointMapView {

    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPointMapPresenter

    /**
     * Moxy calls this to obtain the presenter, which is taken from the fragment's scope rather
     * than constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): CartDeliveryPickupPointMapPresenter =
        scope.getInstance(CartDeliveryPickupPointMapPresenter::class.java)

    val binding by viewBinding(FragmentCartDeliveryPickupPointMapBinding::bind)

    /**
     * The cast works because showPointList sets a PickupPoint as userData on every placemark it
     * adds. Returning true marks the tap as handled.
     */
    private val placemarkTapListener = MapObjectTapListener { mapObject, _ ->
        presenter.selectPickupPoint(mapObject.userData as PickupPoint)
        true
    }

    /**
     * The map view and MapKitFactory are started before super.onStart and stopped the same way in
     * onStop, so map rendering follows the fragment's visible lifecycle.
     */
    override fun onStart() {
        binding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
        super.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun showPointList(items: List<PickupPoint>) {
        // The progress view is hidden first, so it also disappears when items is empty.
        binding.viewLoadProgress.gone()
        val imageProvider = ImageProvider.fromResource(
            requireContext(), R.drawable.ic_map_pin
        )
        // Clearing first removes placemarks left by an earlier call, so repeated calls do not
        // stack pins.
        binding.mapView.map.mapObjects.clear()
        binding.mapView.map.mapObjects.addCollection().apply {
            items.forEach { pickupPoint ->
                addPlacemark(Point(pickupPoint.lat, pickupPoint.lng), imageProvider).apply {
                    // Each placemark carries its point so that the tap listener can recover it.
                    userData = pickupPoint
                }
            }
            // A duration of 0 jumps straight to the frame that fits all points.
            binding.mapView.map.move(
                binding.mapView.map.cameraPosition(computeBoundingBox(items)),
                Animation(Animation.Type.SMOOTH, 0f), null
            )
            // The listener is attached to the collection, so it fires for a tap on any placemark
            // in it.
            addTapListener(placemarkTapListener)
        }
    }

    override fun showCurrentPoint(pickupPoint: PickupPoint?) {
        // A null point hides the detail card and leaves the camera where it is.
        if (pickupPoint == null) {
            binding.viewPickupPointLayout.viewPickupPoint.gone()
        } else {
            binding.viewPickupPointLayout.viewPickupPoint.apply {
                binding.viewPickupPointLayout.viewPickupPoint.visible()
                setBackgroundResource(R.drawable.bg_border_radius_top_8)
            }
            binding.viewPickupPointLayout.textPickupPointTitle.text = pickupPoint.title
            binding.viewPickupPointLayout.textPickupPointAddress.text = pickupPoint.address
            binding.viewPickupPointLayout.textPickupPointWorkingHours.text = pickupPoint.workingHours
            // Zoom 17 with azimuth 0 and tilt 0 centres the chosen point north-up, animating over
            // 0.6 seconds.
            binding.mapView.map.move(
                CameraPosition(Point(pickupPoint.lat, pickupPoint.lng), 17.0f, 0.0f, 0.0f),
                Animation(Animation.Type.SMOOTH, 0.6f), null
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Running this in onAttach initializes MapKit before onStart starts it.
        MapKitFactory.initialize(requireContext())
    }

    /**
     * Returns the smallest box that holds all points, widened by the padding on every side. For
     * example, latitudes 55.70 and 55.80 give a box from 55.683 to 55.817. An empty list leaves
     * every bound at 0.0, so the box runs from -0.017 to 0.017 on both axes.
     */
    fun computeBoundingBox(
        pickupPoints: List<PickupPoint>): BoundingBox {
        var maxLatitude = 0.0
        var minLatitude = 0.0
        var maxLongitude = 0.0
        var minLongitude = 0.0
        // The first point sets all four bounds, so later comparisons start from real coordinates.
        // Starting from the initial 0.0 would wrongly stretch the box to the equator or the prime
        // meridian.
        pickupPoints.forEachIndexed { i, pickupPoint ->
            if (i == 0) {
                maxLatitude = pickupPoint.lat
                minLatitude = pickupPoint.lat
                maxLongitude = pickupPoint.lng
                minLongitude = pickupPoint.lng
            } else {
                // An else-if is enough here, because a value above the current maximum cannot also
                // be below the minimum.
                if (pickupPoint.lat > maxLatitude) {
                    maxLatitude = pickupPoint.lat
                } else if (pickupPoint.lat < minLatitude) {
                    minLatitude = pickupPoint.lat
                }
                if (pickupPoint.lng < minLongitude) {
                    minLongitude = pickupPoint.lng
                } else if (pickupPoint.lng > maxLongitude) {
                    maxLongitude = pickupPoint.lng
                }
            }
        }
        // Margin in degrees added around the outermost points
        val padding = 0.017
        maxLatitude += padding
        minLatitude -= padding
        minLongitude -= padding
        maxLongitude += padding
        val italianEastCoast = Point(maxLatitude, maxLongitude)
        val englishWestCoast = Point(minLatitude, minLongitude)
        // The first argument holds the minimum latitude and longitude, the second the maximum.
        return BoundingBox(englishWestCoast, italianEastCoast)
    }

    /**
     * create builds a new instance with no arguments.
     */
    companion object Factory {
        fun create(): CartDeliveryPickupPointMapFragment =
            CartDeliveryPickupPointMapFragment()
    }

}
