package com.branolix.voicetrans.vm

import kotlinx.coroutines.sync.withLock

/**
 * 带 mutex 的 refreshTime（在锁内调用 refreshTime()）
 */
internal suspend fun MainViewModel.refreshTimeLocked() {
    // Kotlin's Mutex is not reentrant, so calling this while holding mutex suspends forever.
    mutex.withLock { refreshTime() }
}
