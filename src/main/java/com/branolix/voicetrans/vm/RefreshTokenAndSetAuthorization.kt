/*
 * Refreshes the token and passes speechSubscriptionKey to the translator recognizer under the
 * mutex; _translatorReco must already be non-null.
 */
package com.branolix.voicetrans.vm

import kotlinx.coroutines.sync.withLock

/**
 * 刷新 token 并设置语音识别器授权（在 mutex 锁内执行）
 */
internal suspend fun MainViewModel.refreshTokenAndSetAuthorization() {
    mutex.withLock {
        refreshToken()
        _translatorReco!!.setAuthorizationToken(speechSubscriptionKey)
    }
}
