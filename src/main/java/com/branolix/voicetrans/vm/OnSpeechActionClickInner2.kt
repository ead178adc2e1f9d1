package com.branolix.voicetrans.vm

// No-op callback.
internal inline fun MainViewModel.OnSpeechActionClickInner2(){
}
