/*
 * Declares an empty response class.
 */
package com.branolix.voicetrans.service.response

/**
 * It has no properties or members, so an instance carries no data.
 */
class LangResponse {
}
