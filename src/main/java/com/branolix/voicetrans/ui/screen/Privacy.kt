/*
 * Hosts an Android WebView in Compose that fills its parent and loads the given url.
 */
package com.branolix.voicetrans.ui.screen

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun Privacy(url: String) {
    AndroidView(
        factory = {
            WebView(it).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // opening an external browser.
                webViewClient = WebViewClient()
                loadUrl(url)
            }
        },
        update = {
            it.loadUrl(url)
        }
    )
}
