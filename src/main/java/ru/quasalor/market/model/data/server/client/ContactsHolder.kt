/*
 * Loads contact regions over RPC, keeps them in a mutable list and publishes a selected region
 * through a replaying subject. loadContacts fills the list and publishes the first region; later
 * picks go through publishRegion. Observers get the latest region on the UI scheduler.
 */
package ru.quasalor.market.model.data.server.client

import javax.inject.Inject

import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.entity.mutateList

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import unnamed.LsrApi
import unnamed.SchedulerProvider

class ContactsHolder @Inject constructor(private val api: LsrApi,
                                         private val authHolder: AuthHolder,
                                         private val schedulers: SchedulerProvider) {
    /**
     * Cleared and refilled only in loadContacts' success handler, which runs on the UI scheduler
     * after observeOn.
     */
    val regions = mutableListOf<ContactRegion>()
    private val regionSubject = BehaviorSubject.create<ContactRegion>()
    /**
     * BehaviorSubject, so a late observer still receives the most recent region.
     */
    fun publishRegion(contactRegion: ContactRegion) {regionSubject.onNext(contactRegion)}

    fun observeRegions(): Observable<ContactRegion> {
        return regionSubject.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    fun loadContacts(): Completable {
        // The Authorization header is built when loadContacts is called, not on subscription, so a
        // token refreshed in between is not picked up.
        return api.rpcRequest(
            LsrRpcRequest("GetContacts", headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}"))
        ).map(ContactRegionsMapper.instance)
            .doOnSuccess{
                // Clearing before adding replaces the old list instead of appending duplicates.
                regions.clear()
                regions.addAll(it)
                // An empty response publishes nothing, so observers keep the previously published
                // region.
                regions.firstOrNull()?.let {
                    publishRegion(it)
                }
            }.ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }


    class ContactRegionsType : TypeToken<List<ContactRegion>>()
    /**
     * The private constructor limits construction to the shared instance below.
     */
    class ContactRegionsMapper private constructor(): Function<LsrRpcResponse, List<ContactRegion>> {
        override fun apply(it: LsrRpcResponse): List<ContactRegion> {
            val type = ContactRegionsType().type
            // Passes the list type and the key "contacts" so mutateList can build the regions.
            return it.mutateList(type, "contacts")
        }

        companion object {
            val instance = ContactRegionsMapper()
        }
    }
}
