/*
 * Pairs four BaseFlowFragment subclasses with private FragmentFlow objects. Each flow's rootScreen
 * names its object, whose createFragment builds that tab's first fragment.
 */
package ru.quasalor.market.ui.main

import ru.quasalor.market.ui._global.BaseFlowFragment
import ru.quasalor.market.ui.cart.main.CartMainFragment
import ru.quasalor.market.ui.favorite.main.FavoriteMainFragment
import ru.quasalor.market.ui.order.main.OrderMainFragment
import ru.quasalor.market.ui.profile.main.ProfileMainFragment
import unnamed.FragmentFlow

/** The tabs of the main screen after the catalog: each keeps its own back stack over its root. */
class FavoriteFlowFragment : BaseFlowFragment() {
    override val rootScreen: FragmentFlow = FavoriteRoot
}

class ProfileFlowFragment : BaseFlowFragment() {
    override val rootScreen: FragmentFlow = ProfileRoot
}

class OrderFlowFragment : BaseFlowFragment() {
    override val rootScreen: FragmentFlow = OrderRoot
}

class CartFlowFragment : BaseFlowFragment() {
    override val rootScreen: FragmentFlow = CartRoot
}

/**
 * Private singletons: each root exists once and can be reached only through the flow fragments in
 * this file.
 */
private object FavoriteRoot : FragmentFlow() {
    override fun createFragment() = FavoriteMainFragment.create()
}

private object ProfileRoot : FragmentFlow() {
    override fun createFragment() = ProfileMainFragment.newInstance()
}

private object OrderRoot : FragmentFlow() {
    override fun createFragment() = OrderMainFragment.newInstance()
}

private object CartRoot : FragmentFlow() {
    /**
     * Built with its constructor, unlike the other roots, which go through create or newInstance.
     */
    override fun createFragment() = CartMainFragment()
}
