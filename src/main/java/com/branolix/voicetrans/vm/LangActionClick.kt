/*
 * Adds or removes a language in both storage and langList, refusing to remove the last language
 * and refusing to add a paid language without a premium secret.
 */
package com.branolix.voicetrans.vm

import com.branolix.voicetrans.domain.model.LangAction
import com.branolix.voicetrans.domain.model.LanguageModel
import com.branolix.voicetrans.domain.model.MessageCode

/**
 * @description
 *     VM: 根据语种列表切换语种状态，如果是新增语种，非免费语种需要高级会员；如果是删除语种，就必须确保至少保留一个语种。
 */

internal suspend fun MainViewModel.langActionClick(mode: LangAction, language: LanguageModel){
    val premium = current_secret?.isPremium
    // Any mode other than LANG_ADD is treated as removal.
    if (mode != LangAction.LANG_ADD) {
        if (langList.size > 1) {
            serviceRepo.deleteLanguage(language)
            langList.remove(language)
        } else {
            actionState.success = false
            actionState.message = MessageCode.MSG_ERROR_LANG
            actionClosed = false
        }
    } else {
        //高级会员或者免费语言可以添加，否则提示需要高级会员
        if ((premium == true) || (language.isFree)){
            serviceRepo.addLanguage(language)
            langList.add(language)
        } else {
            actionState.message = MessageCode.MSG_ERROR_PREMIUM
            actionState.success = false
            actionClosed = false
        }
    }
}
