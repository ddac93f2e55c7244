/*
 * Action run on the main fragment that switches it to the catalog tab.
 */
package ru.quasalor.market.ui.favorite.main

import ru.quasalor.market.ui.main.MainFragment

internal val MainFragmentAction: MainFragment.() -> Unit = { selectCatalogTab() }
