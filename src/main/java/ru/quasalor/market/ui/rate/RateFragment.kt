/*
 * newInstance stores requestId and number; installModules binds requestId as the scope's plain
 * String, while number only builds the title. Send hands the bar's rating and the comment to
 * sendRate. The presenter answers with progress, messages and onRateSended, which goes back.
 */
package ru.quasalor.market.ui.rate

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentRateBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.rate.RatePresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.RateView
import unnamed.gone
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible

/** Rates a request: stars and a comment. */
class RateFragment : BaseFragment(R.layout.fragment_rate), RateView {

    companion object {
        /**
         * Both arguments are non-null here and are later read with !!, so a fragment made without
         * them fails once they are read.
         */
        fun newInstance(requestId: String, number: String) =
            RateFragment().apply { arguments = bundleOf("requestId" to requestId, "number" to number) }
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: RatePresenter

    @ProvidePresenter
    fun providePresenter(): RatePresenter = scope.getInstance(RatePresenter::class.java)

    private val binding by viewBinding(FragmentRateBinding::bind)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // Bound by type alone, so a plain String requested from this scope yields the
                // request id.
                bind(String::class.java).toInstance(requireArguments().getString("requestId")!!)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // number, for example "42", fills order_detail_number; unlike requestId, it only reaches
        // the title.
        binding.textTitle.text = resourceManager.getFormattedMessage("order_detail_number", requireArguments().getString("number")!!)
        binding.buttonSend.text = resourceManager.getMessage("rateRequest_buttonSend_title")
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonSend.setOnClickListener {
            // rating is the RatingBar's Float, which can be fractional, such as 3.5, when the step
            // size allows it; the comment may be empty.
            presenter.sendRate(binding.ratingBar.rating, binding.editComment.text.toString())
        }
    }

    override fun onBackPressed() = presenter.goBack()

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showProgress(show: Boolean) {
        if (show) binding.viewProgress.visible() else binding.viewProgress.gone()
    }

    override fun onRateSended() {
        presenter.goBack()
    }
}
