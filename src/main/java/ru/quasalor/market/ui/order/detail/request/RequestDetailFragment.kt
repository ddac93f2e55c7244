/*
 * Shows one request-type order: its product list and total, status-dependent action buttons, a
 * collapsible specifications section and a collapsible documents section. The Order given to
 * newInstance is kept in the fragment arguments, bound into the DI scope for the presenter, and
 * re-read through the order property wherever it is needed. The RequestDetailsView callbacks
 * showOrder, showFiles, showContractSpecifications and showRegionSpecifications fill the views.
 * showOrder asks the presenter for contract and region details, whose rows are appended when those
 * callbacks arrive. Tapping a document checks storage permission below API 29 and then hands the
 * download to the presenter along with that row's progress view.
 */
package ru.quasalor.market.ui.order.detail.request

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentRequestDetailBinding
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderFile
import ru.quasalor.market.entity.order.OrderState
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter

import toothpick.Scope
import toothpick.config.Module

import unnamed.BaseFragment
import unnamed.ConditionalDividerDecoration
import unnamed.ListDivider
import unnamed.OrderItemsAdapter
import unnamed.OrderProductAdapter
import unnamed.RequestDetailsView
import unnamed.gone
import unnamed.visible
import unnamed.viewBinding

class RequestDetailFragment : BaseFragment(R.layout.fragment_request_detail), RequestDetailsView {

    /**
     * Makes the Order injectable for anything resolved from this scope, including the presenter
     * from createPresenter; reading order here throws if the arguments lack it.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module(){
            init {
                bind(Order::class.java).toInstance(order)
            }
        })
    }

    companion object {
        /**
         * The "order" key must match the one the order getter reads, and the Order goes into the
         * Bundle as a Serializable because the getter reads it back with getSerializable.
         */
        fun newInstance(order: Order): RequestDetailFragment {
            return RequestDetailFragment().apply {
                arguments = bundleOf(
                    "order" to order
                )
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: RequestDetailsPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Not cached: each access reads the arguments again, and error() throws IllegalStateException
     * when the entry is missing or is not an Order.
     */
    private val order
        get() = arguments?.getSerializable("order")  as? Order ?: error("${this::class.java.name} - Order not found")

    /**
     * Moxy uses this factory instead of constructing the presenter itself, so the presenter comes
     * from the scope that installModules extended with the Order binding.
     */
    @ProvidePresenter
    fun createPresenter(): RequestDetailsPresenter {
        return scope.getInstance(RequestDetailsPresenter::class.java)
    }

    private val binding by viewBinding(FragmentRequestDetailBinding::bind)
    /**
     * Lazy, so the adapter is built on first use (setupRecyclerView or showOrder), and order.state
     * is captured only once at that moment.
     */
    private val adapter by lazy { OrderItemsAdapter(OrderProductAdapter(resourceManager, order.state)) }

    /**
     * The buttons get their texts and listeners here, while their visibility is decided later by
     * showOrder and showFiles.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setButtonTexts()
        setupClickListeners()
        setupRecyclerView()
    }

    private fun setButtonTexts() {
        binding.buttonSpecification.text = resourceManager.getMessage("requestInfo_detailsRequest_title")

        binding.buttonDocs.text = resourceManager.getMessage("requestInfo_documentsRequest_title")

        binding.buttonRate.text = resourceManager.getMessage("rateRequest_buttonSend_title")

        binding.buttonRepeatRequest.text = resourceManager.getMessage("requestInfo_repeateRequest_title")

        binding.buttonQuestion.text = resourceManager.getMessage("requestInfo_buttonCreateQuestion_title")

        binding.totalPriceTitle.text = resourceManager.getMessage("cart_main_totalPrice_title")
    }

    /**
     * Inside run the receiver is the RecyclerView, whose own adapter property shadows the
     * fragment's, hence the qualified this@ reference.
     */
    private fun setupRecyclerView() = binding.recyclerView.run {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = this@RequestDetailFragment.adapter
        // divider before every item except the first
        addItemDecoration(
            ConditionalDividerDecoration(
                ConditionalDividerDecoration.Condition { it > 0 },
                ListDivider(requireContext())
            )
        )
    }

    private fun setupClickListeners() {


        // Each listener reads order from the arguments, not the Order most recently passed to
        // showOrder.
        binding.buttonQuestion.setOnClickListener {
            presenter.openOrder(order.id, order.number)
        }

        binding.buttonRepeatRequest.setOnClickListener {
            presenter.repeatRequest(order.id)
        }

        binding.buttonRate.setOnClickListener {
            presenter.openRequest(order.id, order.number)
        }

        binding.buttonSpecification.setOnClickListener {
            // The container's visibility is the only toggle state; the chevron is switched to
            // match it, pointing down when collapsed and up when expanded.
            if (binding.viewSpecificationsContainer.isVisible) {
                binding.viewSpecificationsContainer.gone()
                binding.buttonSpecification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0)
            } else {
                binding.viewSpecificationsContainer.visible()
                binding.buttonSpecification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0)
                // scroll once the expanded section has been laid out
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        // The target is the button's y within its parent, so the expanded section
                        // scrolls into view below the button.
                        binding.scrollView.smoothScrollTo(0, binding.buttonSpecification.y.toInt())
                    }
                }, 150)
            }
        }

        binding.buttonDocs.setOnClickListener {
            if (binding.viewDocsContainer.isVisible) {
                binding.viewDocsContainer.gone()
                binding.buttonDocs.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0)
            } else {
                binding.viewDocsContainer.visible()
                binding.buttonDocs.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0)
                // Same delayed scroll as the specifications toggle, aimed at the documents button.
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        binding.scrollView.smoothScrollTo(0, binding.buttonDocs.y.toInt())
                    }
                }, 150)
            }
        }
    }

    /**
     * The total is built by concatenation with a currency sign rather than a formatted resource,
     * which is what the lint suppression covers.
     */
    @SuppressLint("SetTextI18n")
    override fun showOrder(order: Order) {
        // With no items, both the product list and the total are hidden, and setItems is not
        // called.
        if (order.items.isEmpty()) {
            binding.totalPriceLayout.gone()
            binding.productsLayout.gone()
        } else {
            adapter.setItems(order.items)
            // The count selects the plural form and is also its format argument, so three items
            // pick the form for 3 and print 3.
            binding.textCartCount.text = resources.getQuantityString(
                R.plurals.products_cart_bottom_count_item_message,
                order.items.size, order.items.size
            )
            binding.productsLayout.visible()
            // The total appears only for orders without a contract and with a non-empty total. For
            // example, contractId "" and total "1200" show "1200" plus the sign, while any
            // contractId hides it.
            if (order.contractId.isEmpty() && order.total.isNotEmpty()) {
                binding.textTotal.text = order.total + " \u20bd"
                binding.totalPriceLayout.visible()
            } else {
                binding.totalPriceLayout.gone()
            }
        }

        // The state string is compared case-insensitively with the enum constant's name, so
        // "completed" also matches.
        if (order.state.equals(OrderState.COMPLETED.name, true)) {
            binding.buttonQuestion.gone()
            binding.buttonRepeatRequest.visible()
            // With a rating, the rate button is replaced by a read-only bar showing that value.
            // Without one, only the rate button is shown, and ratingBar's visibility is left
            // untouched.
            order.rating?.toInt()?.let { stars->
                    binding.buttonRate.gone()
                    binding.ratingBar.visible()
                    binding.ratingBar.rating = stars.toFloat()
                    binding.ratingBar.setIsIndicator(true)

            } ?: run {
                binding.buttonRate.visible()
            }
        } else {
            binding.buttonQuestion.gone()
            binding.buttonRepeatRequest.gone()
            binding.buttonRate.gone()
            binding.ratingBar.gone()
        }

        // The specifications section is always offered, even when no optional row below is added.
        binding.buttonSpecification.visible()
        binding.viewSpecificationsDivider.visible()

        // Cleared first so repeated showOrder calls do not duplicate rows. Rows are appended in
        // call order, but the contract and region rows arrive through callbacks, so their position
        // depends on when the presenter answers.
        binding.viewSpecificationsContainer.removeAllViews()
        if (order.number.isNotEmpty()) {
            addInfoRow(
                binding.viewSpecificationsContainer,
                resourceManager.getMessage("requestDetails_numberRequest"),
                resourceManager.getFormattedMessage(
                    "order_list_number",
                    order.number
                )
            )
        }
        if (order.createDate.isNotEmpty()) {
            addInfoRow(
                binding.viewSpecificationsContainer,
                resourceManager.getMessage("requestDetails_createdDate"),
                order.createDate
            )
        }
        if (order.contractId.isNotEmpty()) {
            // No row is added here; showContractSpecifications appends it once the presenter has
            // the Contract.
            presenter.showContract(order.contractId)
        } else {
            // Without a contract, a placeholder row is added immediately instead of asking the
            // presenter.
            addInfoRow(
                binding.viewSpecificationsContainer,
                resourceManager.getMessage("requestDetails_contract"),
                resourceManager.getMessage("products_list_no_contract")
            )
        }
        if (order.regionId.isNotEmpty()) {
            presenter.showRegion(order.regionId)
        }

        if (order.orderCreator.isNotEmpty()) {
            addInfoRow(
                binding.viewSpecificationsContainer,
                resourceManager.getMessage("requestDetails_agent"),
                order.orderCreator
            )
        }
        if (order.deliveryAddress.isNotEmpty()) {
            addInfoRow(
                binding.viewSpecificationsContainer,
                resourceManager.getMessage("requestDetails_delivery"),
                order.deliveryAddress
            )
        }
        if (order.comment.isNotEmpty()) {
            addInfoRow(
                binding.viewSpecificationsContainer,
                resourceManager.getMessage("requestDetails_comment"),
                order.comment
            )
        }
    }

    /**
     * Appends without removing anything, so each call adds another contract row to the container.
     */
    override fun showContractSpecifications(contract: Contract) {
        addInfoRow(
            binding.viewSpecificationsContainer,
            resourceManager.getMessage("requestDetails_contract"),
            contract.title.orEmpty()
        )
    }

    override fun showRegionSpecifications(region: Region) {
        addInfoRow(
            binding.viewSpecificationsContainer,
            resourceManager.getMessage("requestDetails_region"),
            region.title
        )
    }

    /**
     * The row is inflated against ll so its layout params fit the LinearLayout, but with
     * attachToRoot false, so addView attaches it exactly once.
     */
    private fun addInfoRow(ll: LinearLayout, title: String, value: String) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_info_block, ll, false)
        itemView.findViewById<AppCompatTextView>(R.id.textTitle).text = title
        itemView.findViewById<AppCompatTextView>(R.id.textValue).text = value
        ll.addView(itemView)
    }

    /**
     * The list is rebuilt from scratch on each call. An empty list hides the whole documents
     * section, including an expanded container.
     */
    override fun showFiles(files: List<OrderFile>) {
        if (files.isNotEmpty()) {
            binding.buttonDocs.visible()
            binding.viewDocsDivider.visible()
            binding.viewDocsContainer.apply {
                removeAllViews()
                files.forEach { file->
                    val itemView = LayoutInflater.from(context).inflate(R.layout.item_document, this, false).apply {
                        findViewById<AppCompatTextView>(R.id.textTitle).text = file.title
                        setOnClickListener {
                            // The row's own progress view is passed along so the presenter can
                            // toggle it through showDownloadProgress and hideDownloadProgress.
                            openDocument(file.value, findViewById<View>(R.id.viewDocProgress))
                        }
                    }
                    addView(itemView)
                }
            }
        } else {
            binding.buttonDocs.gone()
            binding.viewDocsContainer.gone()
            binding.viewDocsDivider.gone()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    override fun showDownloadProgress(view: View) {
        view.visible()
    }

    override fun hideDownloadProgress(view: View) {
        view.gone()
    }

    private fun hasStoragePermission(context: Context): Boolean {
        // Only the read permission decides whether to proceed, although the request below asks for
        // both read and write.
        val storageCheckPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        return storageCheckPermission == PackageManager.PERMISSION_GRANTED
    }

    private fun requestStoragePermission(context: Context) {
        // Requires the context to be an Activity, with request code 5. Nothing in this fragment
        // resumes the download after the user answers, so the document must be tapped again.
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            5
        )
    }

    // below API 29 the storage permission is needed before downloading
    private fun openDocument(value: String, view: View) {
        // From API 29 on, no permission check is made and the download starts directly.
        if (Build.VERSION.SDK_INT < 29) {
            if (hasStoragePermission(requireContext())) {
                presenter.downloadFile(value, requireContext(), view)
            } else {
                requestStoragePermission(requireContext())
            }
        } else {
            presenter.downloadFile(value, requireContext(), view)
        }
    }
}
