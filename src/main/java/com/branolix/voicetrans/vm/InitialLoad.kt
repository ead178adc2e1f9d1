/*
 * Fills the view model's lists from the server, picks a voice matching the current speech locale,
 * chooses a current secret, and checks whether the latest privacy version was read.
 */
package com.branolix.voicetrans.vm

/**
 * @description
 *     VM: 载入基本数据
 */

internal suspend fun MainViewModel.initialLoad(){
    //载入语种列表
    val voices = serviceRepo.fetchRemoteVoices()
    remoteVoiceList.addAll(voices)
    //根据当前语言自动计算声音语种列表
    voiceLangGrouped.addAll(voices.filter {it.locale == _speechTrans.value?.locale})
    // 没有该语种的声音时保留原设置
    voiceLangGrouped.firstOrNull()?.let { voice ->
        val autoTrans = speechTrans.value?.copy(
            shortName = voice.shortName,
            localName = voice.localName
        )
        _speechTrans.postValue(autoTrans)
    }

    //载入语种名称列表
    remoteLangList.addAll(serviceRepo.fetchRemoteLangs())

    //服务器价格表
    priceList.addAll(serviceRepo.fetchPricelist())

    // 读取一条本地激活码作为当前激活码
    val pref = serviceRepo.fetchOnePref()
    if (pref != null) {
        current_secret = pref
    }

    // 有没有激活的激活码
    val activeSecrets = secretList.filter { it.isPremium && !it.expired }

    // 没有激活码就删光所有语言
    if (activeSecrets.any()) {
        // An active secret, premium and not expired, overrides the one read from local storage.
        current_secret = activeSecrets[0]
    } else {
        serviceRepo.deleteLanguagesAll()
    }

    //顺便读取到最新的隐私版本号
    privacyInfo = serviceRepo.fetchPrivacyInfo()

    val mPrivacy = serviceRepo.queryPrivacy(privacyInfo.version)
    // privacyRead is only ever set to false here; otherwise it keeps its prior value.
    if (mPrivacy == null) {
        privacyRead = false
    } else {
        if (mPrivacy.version != privacyInfo.version) {
            privacyRead = false
        }
    }
}
