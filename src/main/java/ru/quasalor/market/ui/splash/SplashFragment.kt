package ru.quasalor.market.ui.splash

import android.os.Bundle
import android.view.View
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Inject
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSplashBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.splash.SplashPresenter
import unnamed.BaseFragment
import unnamed.SplashView
import unnamed.gone
import unnamed.showSnackMessage
import unnamed.visible
import unnamed.viewBinding

class SplashFragment() : BaseFragment(R.layout.fragment_splash), SplashView {

    @Inject
    lateinit var resourceManager: ResourceManager

    val binding: FragmentSplashBinding by viewBinding(FragmentSplashBinding::bind)

    @InjectPresenter
    lateinit var presenter: SplashPresenter

    @ProvidePresenter
    fun createPresenter(): SplashPresenter = scope.getInstance(SplashPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTexts()
        // The retry button lives in the error view, so retrying goes through the presenter, which
        // drives showProgress and showRetry again.
        with(binding) {
            buttonErrorRefresh.setOnClickListener {
                presenter.retryLoad()
            }
        }
    }

    fun initTexts() {
        with(binding) {
            splashTitle.text = getString(R.string.text_app_name)
            textError.text = getString(R.string.generic_lost_connection)
            buttonErrorRefresh.text = getString(R.string.generic_retry_loading)
        }
    }

    override fun showProgress(isVisible: Boolean) {
        with(binding) {
            // Showing the loader also restores viewContent, which showRetry(true) hides; a retry
            // after an error depends on this. Hiding the loader leaves viewContent as it is.
            if (isVisible) {
                viewContent.visible()
                viewProgress.visible()
            } else {
                viewProgress.gone()
            }
        }
    }

    /**
     * Showing the error hides viewContent, but hiding the error does not bring it back; only
     * showProgress(true) makes it visible again.
     */
    override fun showRetry(isVisible: Boolean) {
        with(binding) {
            if (isVisible) {
                viewContent.gone()
                viewError.visible()
            } else {
                viewError.gone()
            }
        }
    }

    companion object {
        fun create(): SplashFragment {
            return SplashFragment()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }
}
