/*
 * Language operations: adding, removing, or choosing the source or the target language.
 */
package com.branolix.voicetrans.domain.model

enum class LangAction {
    LANG_ADD,
    LANG_REMOVE,
    LANG_SOURCE,
    LANG_TARGET
}
