/*
 * The fragment implements plain MvpView, so the presenter has no view calls to make into it. All
 * traffic runs from the screen to SearchMainPresenter: the done action sends the query, and back
 * calls goBack. The keyboard opens on the field as soon as the view is created.
 */
package ru.quasalor.market.ui.search

import android.os.Bundle
import android.view.View
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSearchMainBinding
import ru.quasalor.market.presentation.search.SearchMainPresenter
import unnamed.BaseFragment
import unnamed.focusAndShowKeyboard
import unnamed.setOnDoneAction
import unnamed.viewBinding

/** The search field; a typed query opens its results. */
class SearchMainFragment : BaseFragment(R.layout.fragment_search_main), MvpView {

    @InjectPresenter
    lateinit var presenter: SearchMainPresenter

    @ProvidePresenter
    fun providePresenter(): SearchMainPresenter = scope.getInstance(SearchMainPresenter::class.java)

    private val binding by viewBinding(FragmentSearchMainBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.editSearch.setOnDoneAction {
            // Trimmed first, so "  shoes " searches "shoes", and a blank or all-space field sends
            // nothing.
            binding.editSearch.text.toString().trim().takeIf { it.isNotEmpty() }?.let { presenter.search(it) }
        }
        binding.editSearch.focusAndShowKeyboard()
    }

    override fun onBackPressed() = presenter.goBack()
}
