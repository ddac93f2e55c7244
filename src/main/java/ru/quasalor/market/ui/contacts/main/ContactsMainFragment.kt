/*
 * Hosts the contacts section as a back button above a tabbed pager with two tabs. The pager uses a
 * FilterPagerAdapter on the child fragment manager, and the tab layout is bound to it. Tab labels
 * come from ResourceManager messages for the list and map variants. Every back action, from the
 * button or the onBackPressed override, ends in presenter.goBack.
 */
package ru.quasalor.market.ui.contacts.main

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.databinding.FragmentContactsMainBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.contacts.main.ContactsMainPresenter
import unnamed.BaseFragment
import unnamed.FilterPagerAdapter
import unnamed.viewBinding

/**
 * It implements only the MvpView marker interface, so the presenter has no view methods to call on
 * this fragment.
 */
class ContactsMainFragment : BaseFragment(2131492921), MvpView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: ContactsMainPresenter

    private val bindingDelegate = viewBinding<FragmentContactsMainBinding>(FragmentContactsMainBinding::bind)
    private val binding by bindingDelegate

    /**
     * The child fragment manager keeps the pages nested within this fragment's lifecycle.
     */
    private val pagerAdapter: FilterPagerAdapter by lazy {
        FilterPagerAdapter(
            childFragmentManager,
        )
    }

    companion object {
        fun newInstance(): ContactsMainFragment {
            return ContactsMainFragment()
        }
    }

    @ProvidePresenter
    fun providePresenter(): ContactsMainPresenter = scope.getInstance(ContactsMainPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The button goes through onBackPressed so that both back paths reach the presenter
            // the same way.
            backButton.setOnClickListener { onBackPressed() }
            setupViews()
        }
    }

    override fun onBackPressed() {
        presenter.goBack()
    }

    private fun setupViews() {
        with(binding) {
            viewPager.adapter = pagerAdapter
            // The tabs are linked only after the adapter is set, because setupWithViewPager builds
            // its tabs from the adapter's pages.
            tabs.tabLayout.setupWithViewPager(viewPager)
            tabs.setVariants(
                listOf(
                    resourceManager.getMessage("order_pickupAddress_list"),
                    resourceManager.getMessage("order_pickupAddress_map"),
                )
            )
        }
    }
}
