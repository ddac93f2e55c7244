/*
 * Binds a FlowRouter that wraps the router passed in, together with the NavigatorHolder created
 * alongside it, so a flow's screens navigate through their own router.
 */
package ru.quasalor.market.di.module

import toothpick.config.Module
import unnamed.FlowRouter
import unnamed.NavigatorHolder
import unnamed.Router
import unnamed.RouterHolder

class FlowNavigationModule(globalRouter: Router): Module() {

    init {
        //Cicerone
        val cicerone = RouterHolder.create(FlowRouter(globalRouter))
        bind(FlowRouter::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.getNavigatorHolder())
    }


}
