/*
 * Passes contact work through to ContactsHolder. Region changes are streamed with io subscription
 * and ui delivery, and a chosen region is published back. The holder's loading Completable is
 * returned with no scheduler changes.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.data.server.client.ContactsHolder
import unnamed.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Completable

class ContactsInteractor @Inject constructor(
        private val contactsHolder: ContactsHolder,
        private val schedulers: SchedulerProvider) {

    /**
     * This is read once when the interactor is built, not on every access like a getter.
     */
    val regions = contactsHolder.regions

    fun observeContactRegions(): Observable<ContactRegion> {
        return contactsHolder.observeRegions()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun saveContactRegion(contactRegion: ContactRegion) {
        contactsHolder.publishRegion(contactRegion)
    }

    fun loadContacts(): Completable {
        return contactsHolder.loadContacts()
    }
}
