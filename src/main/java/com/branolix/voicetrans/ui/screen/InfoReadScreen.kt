/*
 * Shows a web page full screen in a WebView under InfoReadTopAppBar, loading the address in
 * viewModel.privacyInfo.link. The system back gesture goes to the translation screen through
 * VoiceRouter.
 */
package com.branolix.voicetrans.ui.screen

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.vm.MainViewModel

@Composable
fun InfoReadScreen(viewModel: MainViewModel){
    // Back always goes to Screen.Translation, so pages opened from links inside the WebView are
    // not stepped back through one by one.
    BackHandler(onBack = {
        VoiceRouter.navigateTo(Screen.Translation)
    })

    Scaffold(topBar = {
        InfoReadTopAppBar()
    }, content = {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The default WebViewClient keeps link navigation inside this WebView instead
                    // of handing it to another app.
                    webViewClient = WebViewClient()
                    // This load runs once, when the view is created; the update block below loads
                    // the link again each time Compose reruns it.
                    loadUrl(viewModel.privacyInfo.link)
                }
            },
            update = {
                it.loadUrl(viewModel.privacyInfo.link)
            }
        )
    })
}
