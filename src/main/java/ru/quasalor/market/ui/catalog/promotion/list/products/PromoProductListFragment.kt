/*
 * Shows the products of one promotion in a two-column paginated grid and hands loading,
 * navigation, favorite, quantity and back actions to a Moxy presenter. The promotion travels as a
 * serializable argument set by newInstance. installModules binds it into the Toothpick scope, and
 * the presenter is built from that scope. The presenter reports back through showPromotion,
 * showPaginator and showMessage, which only write to the views.
 */
package ru.quasalor.market.ui.catalog.promotion.list.products

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProductInPromoListBinding
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ItemAdapter
import unnamed.ProductListDelegate
import unnamed.PromotionView2
import androidx.core.os.bundleOf
import unnamed.showSnackMessage
import unnamed.viewBinding

class PromoProductListFragment :
    BaseFragment(R.layout.fragment_product_in_promo_list), PromotionView2 {

  @Inject
  lateinit var resourceManager: ResourceManager

  private val bindingDelegate = viewBinding(FragmentProductInPromoListBinding::bind)
  private val binding: FragmentProductInPromoListBinding by bindingDelegate

  /**
   * Built lazily because resourceManager and presenter are lateinit and unset at construction; the
   * first access happens in onActivityCreated. Two items count as the same only if both are
   * ProductShort with equal ids. Favorite, quantity and add-to-cart callbacks pass copies of the
   * product, not the adapter's own instance.
   */
  private val adapterLazy =
      lazy {
        ItemAdapter(
            { presenter.retry() },
            { o: Any, n: Any ->
              o is ProductShort && n is ProductShort && o.id == n.id
            },
            ProductListDelegate(
                resourceManager,
                {
                  presenter.openProductDetails(it)
                },
                {
                  presenter.toggleFavorite(it.copy())
                },
                { product, quantity ->
                  presenter.updateQuantity(product.copy(), quantity)
                },
                { product ->
                  ProductAddToCartFragment.newInstance(product.copy(), null)
                      .show(childFragmentManager, "ProductAddToCartFragment")
                }
            )
        )
      }

  private val adapter: ItemAdapter
    get() = adapterLazy.value

  @InjectPresenter
  lateinit var presenter: PromoProductListPresenter

  /**
   * The promotion getter throws if the argument is missing, so this fragment must be created
   * through newInstance.
   */
  override fun installModules(scope: Scope) {
    super.installModules(scope)
    scope.installModules(Module().apply {
      bind(Promotion::class.java).toInstance(promotion)
    })
  }

  @ProvidePresenter
  fun providePresenter(): PromoProductListPresenter {
    // Taken from the scope so the presenter can be injected with the Promotion bound in
    // installModules.
    return scope.getInstance(PromoProductListPresenter::class.java)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    val layoutManager = GridLayoutManager(
        requireContext(),
        2
    ).apply {
      spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          // With two spans, each ProductShort takes one span, giving two products per row, and
          // every other item type takes both spans and fills the whole row.
          return when (adapter.getItem(position)) {
            is ProductShort -> 1 // 1 колонка
            else -> 2 // 2 колонки (на всю ширину)
          }
        }
      }
    }

    // resetAndReload is passed as the view's first callback, next to the grid adapter and layout
    // manager.
    binding.paginalRenderView.setup(
        { presenter.resetAndReload() },
        adapter = adapter,
        layoutManager = layoutManager
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setFilterButtonText()
    setupClickListeners()
    setupScrollElevation()
  }

  /** Установка текста кнопки фильтра */
  private fun setFilterButtonText() {
    binding.buttonFilterByParameters.text =
        resourceManager.getMessage("catalog_subcategories_btnFilter_title")
  }

  /** Настройка обработчиков кликов */
  private fun setupClickListeners() {
    binding.buttonBack.setOnClickListener { onBackPressed() }
  }

  /** Настройка тени панели при скролле */
  private fun setupScrollElevation() {
    binding.paginalRenderView.recyclerView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // canScrollVertically(-1) is true once the list has moved off its top, so the app bar
            // gets 8f elevation while scrolled and 0f at the top.
            if (recyclerView.canScrollVertically(-1)) binding.appbar.elevation = 8f
            else binding.appbar.elevation = 0f
          }
        }
    )
  }

  override fun showPromotion(promotion: Promotion) {
    binding.textSubtitle.text = promotion.title
  }

  override fun showPaginator(state: Paginator.State<*>) {
    binding.paginalRenderView.renderState(state)
  }

  override fun showMessage(message: String) {
    showSnackMessage(message)
  }

  /**
   * The back button also calls this, so both paths go through presenter.goBack.
   */
  override fun onBackPressed() {
    presenter.goBack()
  }


  companion object Factory {

    fun newInstance(promotion: Promotion): PromoProductListFragment =
        PromoProductListFragment().also {
          it.arguments = bundleOf("promotion" to promotion)
        }
  }

  /**
   * The key must match the one used in newInstance; a missing or non-Promotion value fails the
   * safe cast and throws IllegalStateException.
   */
  private val promotion: Promotion
    get() = arguments?.getSerializable("promotion") as? Promotion
        ?: throw IllegalStateException("${javaClass.name} - Promo not found")
}
