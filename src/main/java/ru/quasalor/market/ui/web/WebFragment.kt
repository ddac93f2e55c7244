/*
 * Loads the url from the fragment arguments into a WebView and leaves through the scope's Router
 * when back is pressed.
 */
package ru.quasalor.market.ui.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import ru.quasalor.market.R
import unnamed.BaseFragment
import unnamed.Router
import unnamed.WebViewBinding
import unnamed.gone
import unnamed.viewBinding

/** Shows the web page at the url it is given (WebScreen), with progress until the page is loaded. */
class WebFragment : BaseFragment(R.layout.fragment_web) {

    private val binding by viewBinding(WebViewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = binding.progressBar
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.webView.webViewClient = object : WebViewClient() {
            // Nothing here shows the progress bar again, so it stays hidden for any later page
            // loaded in this WebView.
            override fun onPageFinished(view: WebView, url: String) = progress.gone()
        }
        // Arguments must come from newInstance: without them requireArguments throws
        // IllegalStateException, and a missing url key fails the !! with a NullPointerException.
        binding.webView.loadUrl(requireArguments().getString("url")!!)
    }

    override fun onBackPressed() = scope.getInstance(Router::class.java).exit()

    companion object {
        fun newInstance(url: String) = WebFragment().apply { arguments = bundleOf("url" to url) }
    }
}
