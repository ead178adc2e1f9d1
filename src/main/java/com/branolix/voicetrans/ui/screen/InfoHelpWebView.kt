/*
 * Shows the help page by embedding an Android WebView in Compose, sized to fill its parent, and
 * loading the URL stored in a string resource.
 */
package com.branolix.voicetrans.ui.screen

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.branolix.voicetrans.R

/**
 * 帮助页WebView：显示帮助链接内容
 */
@Composable
fun InfoHelpWebView(paddingValues: PaddingValues) {
    val helpUrl = stringResource(id = R.string.help_link)
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // Setting a plain WebViewClient keeps link clicks loading inside this view instead
                // of opening an external browser.
                webViewClient = WebViewClient()
                // The first load happens here in factory, and the update block below loads the
                // same URL again whenever it runs.
                loadUrl(helpUrl)
            }
        },
        update = { webView ->
            webView.loadUrl(helpUrl)
        }
    )
}
