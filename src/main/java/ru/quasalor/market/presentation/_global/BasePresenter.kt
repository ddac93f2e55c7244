/*
 * Subclasses register subscriptions either through the public addDisposable or through the
 * protected connect extension. Both feed one CompositeDisposable, which onDestroy ends.
 */
package ru.quasalor.market.presentation._global

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/** Keeps the presenter's subscriptions and disposes of them when the presenter is destroyed. */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Returns add's result, which is false when the composite has already been disposed.
     */
    fun addDisposable(disposable: Disposable) = compositeDisposable.add(disposable)

    protected fun Disposable.connect() {
        compositeDisposable.add(this)
    }

    /**
     * After this call, anything added to the composite is disposed at once, so a subscription
     * registered after destruction does not keep running.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
    }
}
