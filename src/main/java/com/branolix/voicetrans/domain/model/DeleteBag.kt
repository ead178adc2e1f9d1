/*
 * Pairs an item kind with integer ids, the same shape of id list that VoiceDao's delete queries
 * take.
 */
package com.branolix.voicetrans.domain.model

data class DeleteBag (
        var model: ActionModel = ActionModel.NONE_ITEM,
        var items: List<Int> = emptyList()
)
