package com.branolix.voicetrans.vm

import kotlinx.coroutines.sync.withLock

internal suspend fun MainViewModel.TranscriptionActionRemoveRec3() {
    // Locks the same mutex as the other removals, so calls run one at a time.
    mutex.withLock {
        removeRecInstances()
    }
}
