/*
 * Response pairing an integer result status with its PayData payload.
 */
package com.branolix.voicetrans.domain.model

data class AliResponse(
        val resultStatus: Int,
        val result: PayData )
