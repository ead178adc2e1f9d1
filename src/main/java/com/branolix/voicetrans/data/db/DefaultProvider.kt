/*
 * Holds the default language list that VoiceDatabase seeds into the languages table when the
 * database file is first created.
 */
package com.branolix.voicetrans.data.db

import com.branolix.voicetrans.domain.model.LanguageModel

object DefaultProvider {

    /**
     * Built once, on first access to the object; callers see the mutable list only through the
     * read-only List type.
     */
    val langList = initList()

    private fun initList(): List<LanguageModel> {
        val list = mutableListOf<LanguageModel>()
        list.add(LanguageModel("zh-CN", "Chinese (Mandarin, Simplified)", "中文普通话（简体）", false, "https://data.voiceapp.example/assets/flags/zh-CN.svg", true))
        list.add(LanguageModel("en-US", "English (United States)", "英语（美国）", false, "https://data.voiceapp.example/assets/flags/en-US.svg", true))
        return list
    }
}
