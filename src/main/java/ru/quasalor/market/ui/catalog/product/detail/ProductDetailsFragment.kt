/*
 * Runs the product details screen. It reads a ProductShort and a from-cart flag from its
 * arguments, and binds that ProductShort into the injection scope so the presenter can be built
 * around it. onViewCreated fills in static texts, listeners, the image pager and the suggestions
 * grid; after that the presenter drives the screen through the ProductView methods.
 * showProductFull fills the full content section, showCartQuantity refreshes the cart controls,
 * and the remaining methods switch progress, error, favorite and suggestion views on or off. User
 * actions go back to the presenter; tapping an image opens a full-screen slider that is kept in
 * imageSlider so its overlay can close it.
 */
package ru.quasalor.market.ui.catalog.product.detail

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProductDetailsBinding
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ImageBinder
import unnamed.ImageSlider
import unnamed.ImagesAdapter
import unnamed.ProductView
import unnamed.ProductListDelegate
import unnamed.CompositeAdapter
import unnamed.StringDelegate
import androidx.core.os.bundleOf
import unnamed.formatUrl
import unnamed.gone
import unnamed.invisible
import unnamed.visible
import unnamed.overrideColor
import unnamed.parseStringColor
import unnamed.showSnackMessage
import unnamed.viewBinding

class ProductDetailsFragment : BaseFragment(R.layout.fragment_product_details), ProductView {

    companion object FACTORY {

        /**
         * Stores both values under the same keys that productShort and isFromCart read back, so
         * the screen must be created through this method for those getters and installModules to
         * work.
         */
        fun newInstance(productShort: ProductShort, fromCart: Boolean) = ProductDetailsFragment()
                .apply {
                    arguments = bundleOf(
                            "product_short" to productShort,
                            "product_from_cart" to fromCart
                    )
                }
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: ProductDetailsPresenter

    private val binding by viewBinding(FragmentProductDetailsBinding::bind)

    /**
     * The getter reads the arguments again on each access; if the entry is missing or is not a
     * ProductShort, error() throws IllegalStateException with the class name.
     */
    private val productShort
            get() = arguments?.getSerializable("product_short") as? ProductShort
                    ?: error("${javaClass.name} - Product short not found")

    /**
     * Reads the flag that newInstance stored; the value is cast straight to Boolean.
     */
    private val isFromCart
            get() = arguments?.getSerializable("product_from_cart") as Boolean


    /**
     * Each image URL the user taps opens a slider that holds only that single image, not the whole
     * gallery.
     */
    private val imagesAdapter by lazy {
        ImagesAdapter(
            StringDelegate {
                initImageSlider(arrayListOf(it))
            }
        )
    }

    /**
     * Feeds the suggestions grid. Favorite, quantity and add-to-cart callbacks give the presenter
     * or the sheet a copy() of the tapped item rather than the adapter's instance. The last
     * callback opens the add-to-cart sheet with a null full product, because suggestions only
     * carry ProductShort data.
     */
    private val productsAdapter by lazy {
        CompositeAdapter(
            ProductListDelegate(
                resourceManager,
                { presenter.openProductDetails(it) },
                { presenter.toggleFavoriteFor(it.copy()) },
                { product, quantity -> presenter.updateCartQuantityWithSuggestions(product.copy(), quantity) },
                {
                    ProductAddToCartFragment.newInstance(it.copy(), null)
                            .show(childFragmentManager, "ProductAddToCartFragment")
                }
            )
        )
    }

    /**
     * Points to the slider shown most recently; each initImageSlider call replaces it, and the
     * overlay's close button acts on whatever it holds at click time.
     */
    private var imageSlider: ImageSlider<String>? = null

    // A new overlay is inflated for every slider; its close button closes the current slider
    @SuppressLint("InflateParams")
    private fun overlayView(): View {
        // With a null parent, the inflated root gets no layout params from a parent; the
        // SuppressLint annotation above silences the lint warning about this.
        val overlayView = layoutInflater.inflate(R.layout.overlay_image, null)
        overlayView.findViewById<View>(R.id.image_view_close)?.setOnClickListener {
            imageSlider?.close()
        }
        return overlayView
    }

    /**
     * Moxy calls this to create the presenter. It comes from the scope that installModules has
     * already given the ProductShort binding.
     */
    @ProvidePresenter
    fun providePresenter(): ProductDetailsPresenter = scope.getInstance(ProductDetailsPresenter::class.java)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            object : Module() {
                init {
                    // Binds the argument's ProductShort instance so that injection of the
                    // presenter receives this screen's product; reading productShort here throws
                    // if newInstance was not used.
                    bind(ProductShort::class.java).toInstance(productShort)
                }
            }
        )
    }

    /**
     * Every step uses binding, so they run only once the view exists; setupSuggestionsGrid also
     * touches productsAdapter, which makes the lazy adapter and its callbacks be created at this
     * point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStaticTexts()
        setupHeaderActions()
        setupButtonListeners()
        setupImagePager()
        setupSuggestionsGrid()
    }

    /**
     * Each section is shown or hidden explicitly from the product's fields, so a later call fully
     * replaces the state set by an earlier one; the whole content container is revealed only at
     * the end.
     */
    override fun showProductFull(productFull: ProductFull) {
        if (productFull.images.isNotEmpty()) {
            imagesAdapter.setItems(productFull.images)
            binding.viewPagerImages.visible()
            binding.tabLayoutPagerDots.visible()
        } else {
            binding.viewPagerImages.gone()
            binding.tabLayoutPagerDots.gone()

        }
        binding.textLabel.apply {
            // The label is hidden when its title is null or empty; otherwise its background
            // drawable is tinted with the label color parsed from the string.
            if (productFull.label?.title.isNullOrEmpty()) {
                gone()
            } else {
                visible()
                text = productFull.label?.title
                background.current.overrideColor(productFull.label?.color.parseStringColor())
            }
        }

        binding.textProductTitle.text = productFull.title

        // Prices appear only for a product without a contract that has a price; for example,
        // hasContract = true shows the no-price text even if hasPrice is true.
        if (!productFull.hasContract && productFull.hasPrice) {
            binding.textWithoutPrice.gone()
            binding.textPrice.visible()
            binding.textPriceMeasure.visible()
            if (productFull.hasPromotion) {
                binding.textPriceOld.visible()
                binding.textPriceMeasureOld.visible()
                binding.textPromotionPriceDateEnd.visible()
            } else {
                binding.textPriceOld.gone()
                binding.textPriceMeasureOld.gone()
                binding.textPromotionPriceDateEnd.gone()
            }
            binding.textPrice.text = productFull.price
            binding.textPriceMeasure.text = productFull.measureUnitWithCurrency

            binding.textPriceOld.text = productFull.oldPrice
            binding.textPriceMeasureOld.text = productFull.measureUnitWithCurrency
            // OR-ing the strike-through flag keeps any existing paint flags. It is applied even
            // when the old-price views are hidden, so they are ready once a promotion appears.
            binding.textPriceOld.paintFlags = binding.textPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.textPriceMeasureOld.paintFlags = binding.textPriceMeasureOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The promotion end date is inserted into the localized
            // "products_card_priceExpireDate" message from ResourceManager.
            binding.textPromotionPriceDateEnd.text = resourceManager.getFormattedMessage("products_card_priceExpireDate", productFull.promotionEndDate)
        } else {
            binding.textWithoutPrice.visible()
            binding.textPrice.gone()
            binding.textPriceMeasure.gone()
            binding.textPriceOld.gone()
            binding.textPriceMeasureOld.gone()
            binding.textPromotionPriceDateEnd.gone()
        }

        // This header date depends only on hasPromotion, outside the price branch, so it also
        // appears for contract products or products without a price.
        if (productFull.hasPromotion) {
            binding.textPromotionDateEnd.text = "До ${productFull.promotionEndDate}"
            binding.textPromotionDateEnd.visible()
        } else {
            binding.textPromotionDateEnd.gone()
        }
        if (productFull.isPromotional) {
            binding.textPromotion.visible()
        } else {
            binding.textPromotion.gone()
        }
        // isNotBlank treats a whitespace-only restriction as empty, so the icon and text stay
        // hidden.
        if (productFull.regionRestrictions.isNotBlank()) {
            binding.imageDeliveryRestrictions.visible()
            binding.textDeliveryRestrictions.text = productFull.regionRestrictions
            binding.textDeliveryRestrictions.visible()
        } else {
            binding.imageDeliveryRestrictions.gone()
            binding.textDeliveryRestrictions.gone()
        }
        if (productFull.measureRestrictions.isNotBlank()) {
            binding.imageMeasureRestrictions.visible()
            binding.textMeasureRestrictions.text = productFull.measureRestrictions
            binding.textMeasureRestrictions.visible()
        } else {
            binding.imageMeasureRestrictions.gone()
            binding.textMeasureRestrictions.gone()
        }

        // In the non-empty branch the container's own visibility is left alone;
        // buttonSpecification's click listener expands and collapses it.
        if (productFull.properties.isNotEmpty()) {
            binding.buttonSpecification.visible()
            binding.viewSpecificationsDivider.visible()
            binding.viewSpecificationsContainer.apply {
                // Clearing first prevents duplicate property rows when showProductFull is called
                // again, for example after a reload.
                removeAllViews()
                productFull.properties.forEach {
                    // Inflating with attachToRoot = false and then calling addView applies the
                    // container's layout params to each row exactly once.
                    addView(LayoutInflater.from(context).inflate(R.layout.item_product_property, this, false).apply {
                        findViewById<AppCompatTextView>(R.id.textTitle).apply {
                            text = it.title
                        }
                        findViewById<AppCompatTextView>(R.id.textValue).apply {
                            text = it.value
                        }
                    })
                }
            }
        } else {
            binding.buttonSpecification.gone()
            binding.viewSpecificationsContainer.gone()
            binding.viewSpecificationsDivider.gone()
        }

        // Only one certificate row is built. If certificate is null, the run block hides the
        // button, container and divider.
        productFull.certificate?.also { certificate ->
            binding.buttonCertificate.visible()
            binding.viewCertificatesDivider.visible()
            binding.viewCertificatesContainer.apply {
                removeAllViews()
                addView(LayoutInflater.from(context).inflate(R.layout.item_product_certificate, this, false).apply {
                    findViewById<AppCompatTextView>(R.id.textTitle).apply {
                        text = certificate.title
                    }
                    // The row is clickable only when it has a non-empty URL; that URL goes through
                    // formatUrl before the presenter opens it.
                    if (certificate.url.isNotEmpty()) {
                        setOnClickListener { presenter.openUrl(certificate.url.formatUrl()) }
                    }

                })
            }
        } ?: run {
            binding.buttonCertificate.gone()
            binding.viewCertificatesContainer.gone()
            binding.viewCertificatesDivider.gone()
        }

        // Only the text is set here; textDescription becomes visible through buttonDescription's
        // toggle.
        if (productFull.description.isNotEmpty()) {
            binding.textDescription.text = productFull.description
            binding.buttonDescription.visible()
            binding.viewDescriptionsDivider.visible()
        } else {
            binding.buttonDescription.gone()
            binding.textDescription.gone()
            binding.viewDescriptionsDivider.gone()
        }

        binding.viewProductFullContent.visible()
    }

    /**
     * The large add button is hidden once the product is in the cart; for example, quantity 0
     * shows it and quantity 2 hides it. The inline quantity control is rebound in both cases.
     */
    override fun showCartQuantity(productShort: ProductShort) {
        if (productShort.quantity > 0) {
            binding.buttonAddToCart.gone()
        } else {
            binding.buttonAddToCart.visible()
        }
        binding.productAddToCart.bind(
            productShort,
            { product, quantity -> presenter.updateCartQuantity(product, quantity) },
            { presenter.showProduct(it) }
        )
    }

    override fun showLoadFullProductProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.viewLoadFullProductProgress.visible()
        } else {
            binding.viewLoadFullProductProgress.gone()
        }
    }

    override fun showLoadFullProductError(isVisible: Boolean) {
        if (isVisible) {
            binding.viewLoadFullProductError.visible()
        } else {
            binding.viewLoadFullProductError.gone()
        }
    }

    /**
     * While progress runs, invisible keeps the star's layout space so the header does not shift;
     * when it ends the spinner is removed and the star returns.
     */
    override fun showChangeFavoriteProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonFavorite.invisible()
            binding.viewFavoriteProgress.visible()
        } else {
            binding.viewFavoriteProgress.gone()
            binding.buttonFavorite.visible()
        }
    }

    /**
     * Unlike the suggestion grid callback, this passes the full product into the add-to-cart
     * sheet.
     */
    override fun showChangeQuantityDialog(productShort: ProductShort, productFull: ProductFull) {
        ProductAddToCartFragment.newInstance(productShort, productFull).show(childFragmentManager, "ProductAddToCartFragment")
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showFavorite(isFavorite: Boolean) {
        if (isFavorite) {
            binding.buttonFavorite.setImageResource(R.drawable.ic_icon_star_fill_dark)
        } else {
            binding.buttonFavorite.setImageResource(R.drawable.ic_icon_star_line_dark)
        }
    }

    /**
     * Replaces the adapter data and shows both the title and the grid; hideSuggestions removes
     * both.
     */
    override fun showSuggestions(list: List<ProductShort>) {
        productsAdapter.setData(list)
        binding.textProductSuggestions.visible()
        binding.recyclerView.visible()
    }

    override fun hideSuggestions() {
        binding.textProductSuggestions.gone()
        binding.recyclerView.gone()
    }

    /**
     * Back navigation, both from the system and from buttonBack, goes through the presenter.
     */
    override fun onBackPressed() {
        presenter.goBack()
    }

    private fun setStaticTexts() {
        binding.textPromotion.text = resourceManager.getMessage("products_list_promo")
        binding.textWithoutPrice.text = resourceManager.getMessage("products_list_noPrice")
        binding.buttonAddToCart.text = resourceManager.getMessage("products_card_addToCart")
        binding.buttonSpecification.text = resourceManager.getMessage("products_card_properties")
        binding.buttonDescription.text = resourceManager.getMessage("products_card_description")
        binding.buttonCertificate.text = resourceManager.getMessage("products_card_certificates")
        binding.textProductSuggestions.text = resourceManager.getMessage("products_card_suggestions_title")
        binding.productLoadError.text = resourceManager.getMessage("launch_faliedToLoadNeccesaryData")
        binding.buttonRetryLoadFullProduct.text = resourceManager.getMessage("action_retry")
    }

    private fun setupHeaderActions() {
        // The category title is set first and then overwritten with the in-cart caption when the
        // screen was opened from the cart.
        productShort.category?.also {
            binding.textCategoryTitle.text = it.title
        }
        if (isFromCart) {
            binding.textCategoryTitle.text = resourceManager.getMessage("products_card_in_cart")
        }
        binding.buttonBack.setOnClickListener { onBackPressed() }

        // The app bar gets 8f elevation whenever the content can still scroll up, meaning it is
        // not at the top, and drops to 0f at the top.
        binding.viewProductFullContent.setOnScrollChangeListener { v, _, _, _, _ ->
            if (v.canScrollVertically(-1)) {
                binding.appbar.elevation = 8f
            } else {
                binding.appbar.elevation = 0f
            }
        }
    }

    private fun setupButtonListeners() {
        binding.buttonAddToCart.setOnClickListener {
            presenter.showProduct()
        }
        binding.buttonRetryLoadFullProduct.setOnClickListener {
            presenter.reload()
        }

        binding.buttonFavorite.setOnClickListener {
            presenter.toggleFavorite()
        }


        // Toggles the properties list and its chevron. On expand, the scroll is delayed 150 ms so
        // the newly visible rows are laid out before scrolling to the button's y position.
        binding.buttonSpecification.setOnClickListener {
            val container = binding.viewSpecificationsContainer
            if (container.isVisible) {
                container.gone()
                binding.buttonSpecification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right, 0)
            } else {
                container.visible()
                binding.buttonSpecification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0)
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.viewProductFullContent.smoothScrollTo(0, binding.buttonSpecification.y.toInt())
                }, 150)
            }
        }
        // Same toggle-and-scroll behavior for the certificate container, scrolling to
        // buttonCertificate.
        binding.buttonCertificate.setOnClickListener {
            val container = binding.viewCertificatesContainer
            if (container.isVisible) {
                container.gone()
                binding.buttonCertificate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right, 0)
            } else {
                container.visible()
                binding.buttonCertificate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0)
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.viewProductFullContent.smoothScrollTo(0, binding.buttonCertificate.y.toInt())
                }, 150)
            }
        }
        // Toggles the description text and its chevron; unlike the other two toggles, the delayed
        // scroll runs on both expand and collapse.
        binding.buttonDescription.setOnClickListener {
            val container = binding.textDescription
            if (container.isVisible) {
                container.gone()
                binding.buttonDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right, 0)
            } else {
                container.visible()
                binding.buttonDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                binding.viewProductFullContent.smoothScrollTo(0, binding.buttonSpecification.y.toInt())
            }, 150)
        }
    }

    private fun setupImagePager() {
        binding.viewPagerImages.adapter = imagesAdapter
        // The empty tab configuration creates one plain tab per page, so the TabLayout acts only
        // as page dots for the pager.
        TabLayoutMediator(binding.tabLayoutPagerDots, binding.viewPagerImages) { _, _ -> }.attach()
    }

    private fun setupSuggestionsGrid() {
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // The grid has 2 columns: each ProductShort item takes 1 span, so two cards sit per row,
        // and any other item type spans the full width of 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (productsAdapter.getItem(position) is ProductShort) {
                    1
                } else {
                    2
                }
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = productsAdapter
    }

    /**
     * Builds a slider over the given URLs, has Glide load each URL into the slider's ImageView,
     * attaches the indicator container and a freshly inflated overlay, then shows it immediately.
     * The result is stored in imageSlider so the overlay's close button can reach it.
     */
    private fun initImageSlider(images: List<String>) {
        imageSlider = ImageSlider.Builder(
            requireContext(),
            images.toTypedArray(),
            object : ImageBinder<String> {
                override fun bind(imageView: ImageView, image: String) {
                    Glide.with(requireContext())
                        .load(image)
                        .into(imageView)
                }
            }
        )
            .apply {
                setIndicatorView(binding.indicatorContainer)
                setOverlay(overlayView())
            }
            .build()
            .apply { show() }

    }

}
