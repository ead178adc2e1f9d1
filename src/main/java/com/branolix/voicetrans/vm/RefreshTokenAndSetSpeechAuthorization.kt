/*
 * Holding mutex, calls refreshToken, then sets speechSubscriptionKey as _speechReco's
 * authorization token.
 */
package com.branolix.voicetrans.vm

import kotlinx.coroutines.sync.withLock

internal suspend fun MainViewModel.refreshTokenAndSetSpeechAuthorization() {
    mutex.withLock {
        refreshToken()
        _speechReco!!.setAuthorizationToken(speechSubscriptionKey)
    }
}
