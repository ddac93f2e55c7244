/*
 * A dialog in which the user enters a quantity of a product and adds it to the cart, acting as the
 * view of ProductAddToCartPresenter. newInstance stores the products in arguments. installModules
 * puts a copy of the short product into the fragment's scope, and providePresenter draws the
 * presenter from that scope. Quantity edits, measure unit choices and the button click go to the
 * presenter, which answers with quantity text, progress, messages and a success callback that
 * closes the dialog.
 */
package ru.quasalor.market.ui.catalog.product.addToCart

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.product.addToCart.ProductAddToCartPresenter
import toothpick.Scope
import toothpick.config.Module
import ru.quasalor.market.databinding.FragmentProductAddToCartBinding
import unnamed.BaseDialogFragment
import unnamed.ProductAddToCartView
import unnamed.focusAndShowKeyboard
import unnamed.gone
import unnamed.invisible
import unnamed.visible
import unnamed.showSnackMessage
import unnamed.viewBinding
import androidx.core.os.bundleOf

class ProductAddToCartFragment : BaseDialogFragment(R.layout.fragment_product_add_to_cart), ProductAddToCartView {

    companion object ProductAddToCartFactory {
        fun newInstance(productShort: ProductShort, productFull: ProductFull?): ProductAddToCartFragment {
            return ProductAddToCartFragment().apply {
                // productFull may be null, and then the row of measure unit tabs is hidden.
                arguments = bundleOf("productShort" to productShort, "productFull" to productFull)
            }
        }
    }

    @Inject lateinit var resourceManager: ResourceManager
    @InjectPresenter lateinit var presenter: ProductAddToCartPresenter
    /**
     * Takes the presenter from the fragment's scope, into which installModules binds the
     * ProductShort.
     */
    @ProvidePresenter fun providePresenter() = scope.getInstance(ProductAddToCartPresenter::class.java)

    /**
     * Throws when the argument is absent, so the fragment must be built through newInstance().
     */
    private val productShort: ProductShort
        get() = arguments?.getSerializable("productShort") as? ProductShort ?: error("${javaClass.name} Product short not found")

    /**
     * Null when the argument is absent or is not a ProductFull; onViewCreated uses this to decide
     * whether measure unit tabs appear.
     */
    private val productFull: ProductFull?
        get() = arguments?.getSerializable("productFull") as? ProductFull

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // The scope gets its own copy, not the object read from arguments.
                bind(ProductShort::class.java).toInstance(productShort.copy())
            }
        })
    }

    private val binding by viewBinding(FragmentProductAddToCartBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        // Puts the cursor after any text already in the quantity field.
        binding.editQuantity.setSelection(binding.editQuantity.length())
        if (productFull != null) {
            binding.tabLayoutMeasureUnits.apply {
                visible()
                // The cast matches the variants set on the next line, which are all measure units
                // of the full product.
                tabSelectedListener = { presenter.changeMeasureUnit(it as ProductMeasureUnit) }
                // The getter reads arguments again on each access, so the earlier null check gives
                // no smart cast and !! is needed.
                setVariants(productFull!!.allMeasureUnits)
            }
        } else {
            binding.tabLayoutMeasureUnits.gone()
        }
        binding.editQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the whole text after each change. A setText from setQuantity below also
                // fires this listener, so presenter-set text comes back to the presenter.
                presenter.setQuantity(s.toString())
            }
        })
        binding.buttonAddToCart.setOnClickListener { presenter.addToCart() }
    }

    private fun bindTexts() {
        binding.run {
            textTitle.text = resourceManager.getMessage("products_card_countInput_title")
            buttonAddToCart.text = resourceManager.getMessage("common_ok")
        }
    }

    override fun setQuantity(quantity: String) { binding.editQuantity.setText(quantity) }

    override fun showAddToCartProgress(isVisible: Boolean) {
        if (isVisible) {
            // The button is made invisible rather than gone, so it keeps its layout space while
            // progress shows.
            binding.buttonAddToCart.invisible()
            binding.viewAddToCartProgress.visible()
        } else {
            binding.viewAddToCartProgress.gone()
            binding.buttonAddToCart.visible()
        }
    }

    override fun showMessage(message: String) { showSnackMessage(message) }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so focus and keyboard return whenever the dialog comes back to the
        // foreground.
        binding.editQuantity.focusAndShowKeyboard()
    }

    override fun onAddedToCart(measureUnit: ProductMeasureUnit) {
        // Closes the dialog once the presenter reports success; the measure unit argument is not
        // used here.
        dismiss()
    }
}
