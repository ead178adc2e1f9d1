package com.branolix.voicetrans.vm

import kotlinx.coroutines.sync.withLock

internal suspend fun MainViewModel.TranscriptionActionRemoveRec() {
    // Removal runs under the mutex, so it cannot interleave with token authorization.
    mutex.withLock {
        removeRecInstances()
    }
}
