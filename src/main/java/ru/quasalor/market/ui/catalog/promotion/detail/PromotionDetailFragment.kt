/*
 * Shows one promotion taken from the fragment arguments. newInstance stores the Promotion there,
 * and installModules reads it back and binds it in the fragment's Toothpick scope, which
 * providePresenter also uses to get PromotionDetailPresenter. The presenter fills the views
 * through showPromotion and receives the button clicks.
 */
package ru.quasalor.market.ui.catalog.promotion.detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentPromotionDetailBinding
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.promotion.detail.PromotionDetailPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.PromotionView
import unnamed.viewBinding

/** One promotion; its button opens the promotion's products. */
class PromotionDetailFragment : BaseFragment(R.layout.fragment_promotion_detail), PromotionView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: PromotionDetailPresenter

    @ProvidePresenter
    fun providePresenter(): PromotionDetailPresenter = scope.getInstance(PromotionDetailPresenter::class.java)

    private val binding by viewBinding(FragmentPromotionDetailBinding::bind)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            // Throws if the arguments are missing or the key holds no Promotion, so create this
            // fragment only through newInstance.
            bind(Promotion::class.java).toInstance(requireArguments().getSerializable(PROMOTION) as Promotion)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonOpenTarget.text = resourceManager.getMessage("promotion_products_title")
        binding.buttonOpenTarget.setOnClickListener { presenter.openPromotionTarget() }
    }

    override fun showPromotion(promotion: Promotion) {
        binding.textTitle.text = promotion.title
        // Falls back only when description is null; a non-null blank description still wins over
        // shortDescription.
        binding.textDescription.text = promotion.description ?: promotion.shortDescription
        binding.textDateEnd.text = promotion.endDate
        // Only the first image is shown. With no images nothing is loaded, and the image view
        // keeps its previous content.
        promotion.images.firstOrNull()?.let { Glide.with(binding.image).load(it).into(binding.image) }
    }

    override fun onBackPressed() = presenter.goBack()

    companion object {
        private const val PROMOTION = "promotion"

        fun newInstance(promotion: Promotion) = PromotionDetailFragment().apply {
            // Arguments survive fragment recreation, so installModules can read the Promotion
            // again after a restore.
            arguments = bundleOf(PROMOTION to promotion)
        }
    }
}
