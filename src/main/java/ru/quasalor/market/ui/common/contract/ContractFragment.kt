/*
 * Shows a list of contracts to pick from, in one of three flows named by AuthFlowType. The
 * Contract and the flow type come from the arguments written by create. installModules binds both
 * into the Toothpick scope, together with a Router chosen for the flow, and providePresenter takes
 * the presenter from that scope. The presenter fills the list through showContracts. Row taps go
 * to selectContract, the select button goes to confirmSelection and back goes to goBack. The
 * toolbar title and the select button text depend on the flow.
 */
package ru.quasalor.market.ui.common.contract

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentContractBinding
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.common.contract.ContractPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.AuthScreen.AuthFlowType
import unnamed.BaseFragment
import unnamed.ContractAdapter
import unnamed.ContractDelegate
import unnamed.ContractView
import unnamed.FlowRouter
import unnamed.Router
import unnamed.viewBinding

class ContractFragment : BaseFragment(R.layout.fragment_contract), ContractView {

    private val binding: FragmentContractBinding by viewBinding(FragmentContractBinding::bind)

    @InjectPresenter
    lateinit var presenter: ContractPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Lazy, so resourceManager is read only when the adapter is first used, not when the fragment
     * is constructed.
     */
    private val adapter: ContractAdapter by lazy {
        ContractAdapter(
            ContractDelegate(
                resourceManager = resourceManager,
                onContractClick = { presenter.selectContract(it) }
            )
        )
    }

    /**
     * Uses a plain Bundle get followed by a cast. Like type below, it reads the arguments on every
     * access and throws IllegalArgumentException when the value is missing or has the wrong type.
     */
    private val contract: Contract
        get() = arguments?.get(CONTRACT_KEY_PARAM) as? Contract
            ?: throw IllegalArgumentException("Contract not found")

    private val type: AuthFlowType
        get() = arguments?.getSerializable(TYPE_KEY_PARAM) as? AuthFlowType
            ?: throw IllegalArgumentException("Type not found")

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            object : Module() {
                init {
                    bind(Contract::class.java).toInstance(contract)
                    bind(AuthFlowType::class.java).toInstance(type)
                    // ENTRANCE and REGISTRATION both bind the scope's FlowRouter as Router.
                    // SETTINGS rebinds the Router already available in the scope. Each instance is
                    // looked up in the scope while this module is being built.
                    when (type) {
                        AuthFlowType.ENTRANCE -> bind(Router::class.java).toInstance(scope.getInstance(FlowRouter::class.java))
                        AuthFlowType.REGISTRATION -> bind(Router::class.java).toInstance(scope.getInstance(FlowRouter::class.java))
                        AuthFlowType.SETTINGS -> bind(Router::class.java).toInstance(scope.getInstance(Router::class.java))
                    }
                }
            }
        )
    }

    @ProvidePresenter
    fun providePresenter(): ContractPresenter {
        return scope.getInstance(ContractPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bindSelectButton()
        // ENTRANCE shows the contract-select title with the next label. REGISTRATION shows the
        // default-contract title with the apply label. SETTINGS shows the contract-select title
        // with the apply label. This overwrites the text set just above.
        when (type) {
            AuthFlowType.ENTRANCE -> {
                binding.collapsingToolbar.title = resourceManager.getMessage("auth_contractSelect_title")
                binding.buttonSelect.text = resourceManager.getMessage("auth_contractSelect_next")
            }
            AuthFlowType.REGISTRATION -> {
                binding.collapsingToolbar.title = resourceManager.getMessage("profile_defaultContract")
                binding.buttonSelect.text = resourceManager.getMessage("auth_contractSelect_apply")
            }
            AuthFlowType.SETTINGS -> {
                binding.collapsingToolbar.title = resourceManager.getMessage("auth_contractSelect_title")
                binding.buttonSelect.text = resourceManager.getMessage("auth_contractSelect_apply")
            }
        }

        binding.buttonBack.setOnClickListener { onBackPressed() }
        // Confirming uses whatever selection the presenter has collected from earlier
        // selectContract calls.
        binding.buttonSelect.setOnClickListener { presenter.confirmSelection() }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    private fun FragmentContractBinding.bindSelectButton() {
        buttonSelect.text = resourceManager.getMessage("auth_contractSelect_apply")
    }

    override fun showContracts(items: List<Contract>) {
        adapter.setItems(items)
    }

    override fun onBackPressed() {
        presenter.goBack()
    }

    companion object {

        /**
         * Both values go into the arguments Bundle. The contract and type getters read them back
         * under the same keys, which is what installModules relies on.
         */
        fun create(contract: Contract, type: AuthFlowType): ContractFragment {
            val fragment = ContractFragment()
            fragment.arguments = bundleOf(
                CONTRACT_KEY_PARAM to contract,
                TYPE_KEY_PARAM to type
            )
            return fragment
        }

        /**
         * Each key must match between create and its getter; a mismatch makes the getter throw.
         */
        private const val CONTRACT_KEY_PARAM: String = "contract"
        private const val TYPE_KEY_PARAM: String = "type"
    }
}
