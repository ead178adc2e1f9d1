package com.branolix.voicetrans.vm

import kotlinx.coroutines.sync.withLock

/**
 * 带 mutex 的 removeRecInstances（在锁内调用 removeRecInstances()）
 */
internal suspend fun MainViewModel.removeRecInstancesLocked() {
    // Removal is serialised with token refresh, which holds the same mutex.
    mutex.withLock { removeRecInstances() }
}
