/*
 * Shows contacts as pin placemarks on a Yandex MapKit map and opens a bottom card for the pin the
 * user taps. The presenter pushes data through showContacts, which rebuilds the placemarks and
 * moves the camera. Each placemark carries its Contact as userData, so the shared tapListener can
 * read it back and pass it to showContact. MapKit is initialised in onAttach, and onStart/onStop
 * then forward the lifecycle to both the MapView and the MapKit singleton.
 */
package ru.quasalor.market.ui.contacts.map

import android.content.Context
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.runtime.image.ImageProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentContactsMapBinding
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.presentation.contacts.map.ContactsMapPresenter
import unnamed.BaseFragment
import unnamed.ContactsMapView
import unnamed.gone
import unnamed.viewBinding
import unnamed.visible

class ContactsMapFragment : BaseFragment(R.layout.fragment_contacts_map), ContactsMapView {
    @InjectPresenter
    lateinit var presenter: ContactsMapPresenter

    private val binding by viewBinding(FragmentContactsMapBinding::bind)

    @ProvidePresenter
    fun createPresenter(): ContactsMapPresenter =
        scope.getInstance(ContactsMapPresenter::class.java)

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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, so MapKit is initialised before onStart calls
        // MapKitFactory.getInstance().
        MapKitFactory.initialize(requireContext())
    }

    /**
     * Returning true marks the tap as handled. The cast only succeeds because every placemark gets
     * a Contact as userData in showContacts.
     */
    private val tapListener = object : MapObjectTapListener {
        override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
            showContact(mapObject.userData as Contact)
            return true
        }
    }

    override fun showContacts(items: List<Contact>) {
        val imageProvider = ImageProvider.fromResource(requireContext(), R.drawable.ic_map_pin)
        // Clearing first stops repeated calls from stacking old collections, along with their pins
        // and listeners, under the new ones.
        binding.mapView.map.mapObjects.clear()
        binding.mapView.map.mapObjects.addCollection().apply {
            items.forEach { contact ->
                addPlacemark(Point(contact.lat, contact.lng), imageProvider).apply {
                    userData = contact
                }
            }
            // On an empty list the collection stays empty, and both the camera move and the tap
            // listener are skipped.
            if (items.isEmpty()) return@apply
            // A single point gives a zero-size bounding box, so that case uses a fixed zoom of 13
            // instead of fitting bounds.
            val cameraPosition = if (items.size > 1) {
                val boundingBox = computeBounds(items)
                binding.mapView.map.cameraPosition(boundingBox)
            } else {
                CameraPosition(Point(items.first().lat, items.first().lng), 13f, 0f, 0f)
            }
            // A zero duration makes the initial framing jump at once, while taps in showContact
            // animate over 0.6 seconds.
            binding.mapView.map.move(cameraPosition, Animation(Animation.Type.SMOOTH, 0f), null)
            addTapListener(tapListener)
        }
    }

    /**
     * A null contact hides the card. Otherwise the card is filled and the camera centres on the
     * contact at zoom 13.
     */
    private fun showContact(contact: Contact?) {
        if (contact != null) {
            binding.viewContactLayout.root.visible()
            binding.viewContactLayout.root.setBackgroundResource(R.drawable.bottom_sheet_or_dialog_corners_background)
            // The listener is replaced on each tap, so the call button always dials the contact
            // shown last.
            binding.viewContactLayout.buttonCall.setOnClickListener {
                presenter.openDialer(contact)
            }
            binding.viewContactLayout.textAddress.text = contact.address
            binding.viewContactLayout.textPhone.text = contact.phone
            binding.viewContactLayout.textWorkingHours.text = contact.workingHours
            binding.mapView.map.move(
                CameraPosition(Point(contact.lat, contact.lng), 13f, 0f, 0f),
                Animation(Animation.Type.SMOOTH, 0.6f),
                null
            )
        } else {
            binding.viewContactLayout.root.gone()
        }
    }

    /**
     * Needs a non-empty list, because the zero seeds are overwritten by the first element. For
     * (55.70, 37.50) and (55.80, 37.60) it returns south-west (55.683, 37.483) and north-east
     * (55.817, 37.617).
     */
    private fun computeBounds(contacts: List<Contact>): BoundingBox {
        //add padding around bounds
        val padding = 0.017
        var maxLat = 0.0
        var minLat = 0.0
        var minLong = 0.0
        var maxLong = 0.0
        contacts.forEachIndexed { i: Int, contact: Contact ->
            if (i == 0) {
                maxLat = contact.lat
                minLat = contact.lat
                minLong = contact.lng
                maxLong = contact.lng
            } else {
                // Else-if is enough here because min never exceeds max, so one value cannot set
                // both.
                if (contact.lat > maxLat) {
                    maxLat = contact.lat
                } else if (contact.lat < minLat) {
                    minLat = contact.lat
                }
                if (contact.lng < minLong) {
                    minLong = contact.lng
                } else if (contact.lng > maxLong) {
                    maxLong = contact.lng
                }
            }
        }
        //add padding around bounds
        maxLat += padding
        minLat -= padding
        minLong -= padding
        maxLong += padding
        // The first point is the south-west corner (min values) and the second is the north-east
        // corner (max values).
        return BoundingBox(Point(minLat, minLong), Point(maxLat, maxLong))
    }

    companion object {
        fun createFragment() = ContactsMapFragment()
    }
}
