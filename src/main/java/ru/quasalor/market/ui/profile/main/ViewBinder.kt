/*
 * Adapts the generated binding's bind function into a View-to-binding function for viewBinding.
 */
package ru.quasalor.market.ui.profile.main

import android.view.View
import ru.quasalor.market.databinding.FragmentProfileMainBinding

object ViewBinder : (View) -> FragmentProfileMainBinding by FragmentProfileMainBinding::bind
