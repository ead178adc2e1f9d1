package com.branolix.voicetrans.ui.screen
