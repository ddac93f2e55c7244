/*
 * Keeps the selected contract in a BehaviorSubject that replays it to new subscribers; the setter
 * saves the id to Prefs before emitting.
 */
package ru.quasalor.market.model.data.server.client

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.data.storage.Prefs

/**
 * The user's contracts and the selected one; a stub contract (no contract) until one is chosen.
 * The choice is kept in prefs and restored when the contracts are loaded again.
 */
class ContractHolder @Inject constructor(private val prefs: Prefs) {
    /**
     * The stub default means the subject always holds a value, so the getter's !! cannot fail.
     */
    private val subject = BehaviorSubject.createDefault(Contract("", null, null, true))
    val contractObservable: Observable<Contract> = subject

    var contracts: List<Contract> = emptyList()
        set(value) {
            field = value
            // Only a contract whose id equals the saved one is reselected, saved again and
            // emitted. With no match the old selection stays, even if it is absent from the new
            // list. A saved "42" with ids ["7","42"] selects the second.
            value.firstOrNull { it.id == prefs.getUserContractId() }?.let { selectedContract = it }
        }

    var selectedContract: Contract
        get() = subject.value!!
        set(value) {
            prefs.setUserContractId(value.id)
            subject.onNext(value)
        }
}
