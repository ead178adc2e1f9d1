/*
 * A closed set of singleton destinations, so an exhaustive when over Screen with no else branch
 * must handle all eleven objects.
 */
package com.branolix.voicetrans.routing

sealed class Screen {
    object Translation:Screen()
    object Languages:Screen()
    object PickLang:Screen()
    object Account:Screen()
    object Document:Screen()
    object DocEdit:Screen()
    object Pricelist:Screen()
    object SuccessPaid:Screen()
    object InfoToRead:Screen()
    object InfoToHelp:Screen()
    object Speech:Screen()
}
