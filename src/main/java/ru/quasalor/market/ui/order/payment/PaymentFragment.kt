/*
 * newInstance keeps the URL in the arguments, and installModules binds it as the unnamed String of
 * the scope. loadUrl shows a page in the WebView, whose client watches main-frame errors and
 * raises resultCode to RESULT_OK when a page finishes without one. onBackPressed reports
 * resultCode to the target fragment before the presenter goes back.
 */
package ru.quasalor.market.ui.order.payment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.presentation.order.payment.PaymentPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.PaymentView
import unnamed.WebViewBinding
import unnamed.gone
import unnamed.viewBinding

/** The payment page; on leaving, the target fragment learns whether the page opened without an error. */
class PaymentFragment : BaseFragment(R.layout.fragment_web), PaymentView {

    companion object {
        private const val URL_KEY = "url"

        fun newInstance(url: String) = PaymentFragment().apply { arguments = bundleOf(URL_KEY to url) }
    }

    @InjectPresenter
    lateinit var presenter: PaymentPresenter

    @ProvidePresenter
    fun providePresenter(): PaymentPresenter = scope.getInstance(PaymentPresenter::class.java)

    private val binding by viewBinding(WebViewBinding::bind)

    /**
     * Starts as RESULT_CANCELED, so leaving before any page finishes cleanly reports a cancel.
     */
    private var resultCode = Activity.RESULT_CANCELED

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // The !! fails at scope setup if the url argument is missing; newInstance always
                // puts one there.
                bind(String::class.java).toInstance(requireArguments().getString(URL_KEY)!!)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.webView.webViewClient = object : WebViewClient() {
            // Set by either error callback and never cleared. After one main-frame failure, no
            // later page can switch resultCode to RESULT_OK, while a RESULT_OK set earlier stays.
            private var failed = false

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                // Failures of sub-resources such as images or scripts are ignored; only the main
                // document counts.
                if (request.isForMainFrame) failed = true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) failed = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.gone()
                if (!failed) resultCode = Activity.RESULT_OK
            }
        }
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Sent before navigating away; when no target fragment is set, the call is skipped and
        // nothing is reported. The Intent is null, so the receiver learns only the code.
        targetFragment?.onActivityResult(targetRequestCode, resultCode, null)
        presenter.goBack()
    }
}
