/*
 * Extends WebViewClientBase with behaviour picked by _case: case 0 answers mraid.js requests with
 * adView's own mraidScript, and case 1 hands URL loading and page finish to v_2 and marks a
 * starting page not ready. Every other case defers to the base class. Case 1 casts adView to
 * DisplayAdWebView, so that case needs that subtype.
 */
package ads.web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.app.v_2

open class AdWebViewClient(val adView: AdWebView, val _case: Int) :
    WebViewClientBase(adView, 0) {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when (_case) {
            1 -> v_2(adView as DisplayAdWebView, 18).h(url)
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (_case) {
            1 -> { super.onPageFinished(view, url); v_2(adView as DisplayAdWebView, 18).a() }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
        when (_case) {
            // Case 1 skips the base onPageStarted entirely and only resets the ready flag.
            1 -> { (adView as DisplayAdWebView).isPageReady = false }
            else -> super.onPageStarted(view, url, bitmap)
        }
    }

    // Serves the ad view's own MRAID script as the response body
    private fun injectMraidScript(): WebResourceResponse? {
        return WebResourceResponse("text/javascript", Charsets.UTF_8.name(), adView.mraidScript.byteInputStream())
    }

    final override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return when (_case) {
            // Requests for mraid.js are answered locally
            0 -> {
                val url = request?.url?.toString()
                // Any URL containing the substring matches, so x/mraid.js?v=1 is also served
                // locally; a null request or other URL yields null, letting WebView load it
                // normally.
                if (url != null && url.contains("mraid.js")) injectMraidScript() else null
            }
            else -> super.shouldInterceptRequest(view, request)
        }
    }

    final override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return when (_case) {
            0 -> null
            else -> super.shouldInterceptRequest(view, url)
        }
    }
}
