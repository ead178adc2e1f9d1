/*
 * Holds the WeChat app id as a compile-time constant for shared use.
 */
package com.branolix.voicetrans.domain.model

class AppConfig {
    companion object {
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
