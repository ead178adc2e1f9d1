package com.branolix.voicetrans.vm

import kotlinx.coroutines.sync.withLock

internal suspend fun MainViewModel.TranscriptionActionRemoveRec2() {
    // The mutex is not reentrant, so calling this while holding the lock suspends forever.
    mutex.withLock {
        removeRecInstances()
    }
}
