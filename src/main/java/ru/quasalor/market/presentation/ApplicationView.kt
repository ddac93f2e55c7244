/*
 * Moxy view type that adds no methods to MvpView.
 */
package ru.quasalor.market.presentation

import moxy.MvpView

interface ApplicationView : MvpView
