package com.branolix.voicetrans.vm

import kotlinx.coroutines.sync.withLock

/**
 * 带 mutex 的 removeRecInstances
 * 在锁内调用 removeRecInstances()
 */
internal suspend fun MainViewModel.removeRecInstancesLockedOnce() {
    // Same lock as removeRecInstancesLocked, so the two never run removal concurrently.
    mutex.withLock {
        removeRecInstances()
    }

}
