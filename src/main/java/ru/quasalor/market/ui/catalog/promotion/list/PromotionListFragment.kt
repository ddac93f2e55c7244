/*
 * Shows promotions page by page. PromotionListPresenter drives the screen by pushing Paginator
 * states to renderState, and the paginal render view draws them with the lazily built adapter. The
 * reset callback, the adapter's refresh and item-tap callbacks, and the back button all route back
 * into presenter calls.
 */
package ru.quasalor.market.ui.catalog.promotion.list

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentPromotionListBinding
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.promotion.list.PromotionListPresenter
import unnamed.BaseFragment
import unnamed.ItemAdapter
import unnamed.PromotionAdapter
import unnamed.PromotionListView
import unnamed.showSnackMessage
import unnamed.viewBinding

/** The promotions, page by page; a tap opens one. */
class PromotionListFragment : BaseFragment(R.layout.fragment_promotion_list), PromotionListView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: PromotionListPresenter

    @ProvidePresenter
    fun providePresenter(): PromotionListPresenter = scope.getInstance(PromotionListPresenter::class.java)

    private val binding by viewBinding(FragmentPromotionListBinding::bind)

    /**
     * Because of by lazy, the adapter is first built when onViewCreated passes it to setup, and
     * the same instance is reused for any later view of this fragment.
     */
    private val adapter by lazy {
        ItemAdapter(
            { presenter.refresh() },
            { a, b -> a is Promotion && b is Promotion && a.id == b.id },
            PromotionAdapter { presenter.openPromotion(it) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = resourceManager.getMessage("promotion_category_title")
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.paginalRenderView.setup({ presenter.reset() }, adapter)
    }

    override fun renderState(state: Paginator.State<*>) = binding.paginalRenderView.renderState(state)

    override fun showError(message: String) = showSnackMessage(message)

    override fun onBackPressed() = presenter.goBack()
}
