/*
 * Shows a list of regions, lets the user pick one and returns the confirmed choice to the fragment
 * that opened it. newInstance stores an optional preselected region and a flow mode in the
 * arguments. installModules binds both into the DI scope, and createPresenter takes the presenter
 * from that same scope. onViewCreated sets the title, the button text and the back button's
 * visibility for the mode, and sends clicks to the presenter. The presenter then calls back
 * through showRegions, showProgress, showRegion and showError.
 */
package ru.quasalor.market.ui.common.region

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentRegionBinding
import ru.quasalor.market.di.REGION
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.common.region.RegionPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.FilterResponseSource
import unnamed.RegionAdapter
import unnamed.RegionDelegate
import unnamed.RegionScreen.RegionFlowMode
import unnamed.RegionView
import unnamed.gone
import unnamed.invisible
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible

class RegionFragment : BaseFragment(R.layout.fragment_region), RegionView {

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Reads the region and type getters, so the arguments from newInstance must already be set
     * when the scope is built, or the type getter throws.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // The preselected region, or an empty holder when none was passed
                bind(FilterResponseSource::class.java).withName(REGION::class.java)
                    .toInstance(region?.let { FilterResponseSource.of(it) } ?: FilterResponseSource.empty<Region>())
                // The mode comes from the arguments on each access, since the type getter does not
                // cache it.
                bind(RegionFlowMode::class.java).toInstance(type)
            }
        })
    }

    companion object {

        private const val KEY_REGION = "region"
        private const val KEY_TYPE = "type"

        /**
         * Both values go into the bundle and are read back with getSerializable, so each must be
         * stored as a Serializable entry.
         */
        fun newInstance(
            region: Region?,
            type: RegionFlowMode
        ): RegionFragment {
            return RegionFragment().apply {
                arguments = bundleOf(
                    KEY_REGION to region,
                    KEY_TYPE to type
                )
            }
        }
    }

    /**
     * Null both when no region was passed and when the stored value is not a Region, because as?
     * returns null instead of throwing.
     */
    private val region: Region?
        get() = arguments?.getSerializable(KEY_REGION) as? Region
    private val type: RegionFlowMode
        get() = arguments?.getSerializable(KEY_TYPE) as? RegionFlowMode ?: throw IllegalArgumentException("Type not found")

    private val binding: FragmentRegionBinding by viewBinding(FragmentRegionBinding::bind)
    /**
     * Built on first use; the click lambda looks up presenter only when a row is tapped, after the
     * presenter has been injected.
     */
    private val adapter by lazy {
        RegionAdapter(
            RegionDelegate { presenter.selectRegion(it) }
        )
    }


    @InjectPresenter
    lateinit var presenter: RegionPresenter

    @ProvidePresenter
    fun createPresenter(): RegionPresenter {
        // Taken from the fragment scope so it receives the REGION and RegionFlowMode bindings
        // installed above.
        return scope.getInstance(RegionPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button is hidden only in SIGN_IN mode; SIGN_UP and PROFILE show it.
        if (type == RegionFlowMode.SIGN_IN){
            binding.buttonBack.gone()
        } else{
            binding.buttonBack.visible()
        }

        when(type){
            RegionFlowMode.SIGN_IN -> {
                binding.collapsingToolbar.title = resourceManager.getMessage("auth_regionSelect_title")
                binding.buttonSelect.text = resourceManager.getMessage("auth_regionSelect_next")
            }
            RegionFlowMode.SIGN_UP -> {
                binding.collapsingToolbar.title = resourceManager.getMessage("region_sign_up_title")
                binding.buttonSelect.text = resourceManager.getMessage("auth_regionSelect_apply")
            }
            RegionFlowMode.PROFILE -> {
                binding.collapsingToolbar.title = resourceManager.getMessage("profile_defaultRegion")
                binding.buttonSelect.text = resourceManager.getMessage("auth_regionSelect_apply")
            }
        }

        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }

        binding.buttonSelect.setOnClickListener {
            presenter.confirmRegion()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun showRegions(items: List<Region>) {
        adapter.setItems(items)
    }

    override fun showProgress(isVisible: Boolean) {
        // While saving, the select button is hidden and the progress view is shown, so
        // confirmRegion can't be pressed again until the presenter clears progress.
        if (isVisible){
            binding.buttonSelect.invisible()
            binding.viewSaveProgress.visible()
        } else {
            binding.viewSaveProgress.gone()
            binding.buttonSelect.visible()
        }
    }

    override fun showRegion(region: Region) {
        // Sends the region under the same "region" key used for the arguments; with no target
        // fragment the call is skipped and the result is dropped.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra(KEY_REGION, region))
    }

    override fun showError(message: String) {
        showSnackMessage(message)
    }

    /**
     * The toolbar back button and this override both go to presenter.goBack, so both leave the
     * screen the same way.
     */
    override fun onBackPressed() {
        presenter.goBack()
    }
}
