/*
 * Shows a selectable list of regions for the ContactRegion passed in the fragment arguments. The
 * region is bound into the Toothpick scope in installModules, so objects obtained from that scope,
 * such as the presenter, can be injected with it. Row taps, the select button and back presses go
 * to the presenter, which calls showRegions and showError back. The fragment must be created
 * through newInstance, or reading the region throws.
 */
package ru.quasalor.market.ui.contacts.region

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.databinding.FragmentRegionBinding
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.contacts.region.ContactsRegionPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ContactRegionAdapter
import unnamed.ContactRegionDelegate
import unnamed.ContactRegionView2
import unnamed.showSnackMessage
import unnamed.viewBinding
import javax.inject.Inject

class ContactsRegionFragment : BaseFragment(2131492946), ContactRegionView2 {
    @InjectPresenter
    lateinit var presenter: ContactsRegionPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    private val binding by viewBinding(FragmentRegionBinding::bind)

    /**
     * Lazy creation delays building the adapter until first use, and the click lambda only reaches
     * the presenter when a row is tapped.
     */
    private val adapter: ContactRegionAdapter by lazy { ContactRegionAdapter(ContactRegionDelegate{ presenter.selectRegion(it)}) }

    /**
     * The arguments are re-read on every access. A missing or wrong-typed value throws
     * IllegalArgumentException, not null.
     */
    private val region: ContactRegion
        get() {
            return (arguments?.getSerializable(ARG_REGION) as? ContactRegion)
                ?: throw IllegalArgumentException("ContactRegion not found")
        }

    /**
     * Runs during scope setup, so the arguments must already be set or the region lookup throws.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(ContactRegion::class.java).toInstance(region)
            }
        })
    }

    @ProvidePresenter
    fun createPresenter(): ContactsRegionPresenter = scope.getInstance(ContactsRegionPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonSelect.setOnClickListener { presenter.confirmSelection() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Texts come from ResourceManager by key rather than from the layout.
     */
    private fun setupTexts() = with(binding) {
        collapsingToolbar.setTitle(resourceManager.getMessage("auth_regionSelect_title"))
        buttonSelect.text = resourceManager.getMessage("auth_regionSelect_apply")
    }

    override fun showRegions(items: List<ContactRegion>) {
        adapter.setItems(items)
    }

    override fun showError(message: String) {
        showSnackMessage(message)
    }

    /**
     * The back button and system back both route through the presenter, which handles navigation.
     */
    override fun onBackPressed() {
        presenter.goBack()
    }

    companion object {
        const val ARG_REGION = "region"

        /**
         * Putting the region into the arguments is what lets the region getter, and so
         * installModules, find it.
         */
        fun newInstance(region: ContactRegion) = ContactsRegionFragment().apply {
            arguments = bundleOf(ARG_REGION to region)
        }
    }
}
