/*
 * Kinds of item an action refers to; NONE_ITEM is DeleteBag's default.
 */
package com.branolix.voicetrans.domain.model

enum class ActionModel {
    NONE_ITEM,
    DOCUMENT_ITEM,
    SECRET_ITEM,

}
