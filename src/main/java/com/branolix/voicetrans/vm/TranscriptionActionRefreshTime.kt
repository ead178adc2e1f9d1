package com.branolix.voicetrans.vm

import kotlinx.coroutines.sync.withLock

internal suspend fun MainViewModel.TranscriptionActionRefreshTime(){
    // Holding the mutex keeps refreshTime from overlapping the other actions that lock it.
    mutex.withLock {
        refreshTime()
    }
}
