/*
 * Defines a one-method callback contract whose method takes no arguments and returns Unit.
 */
package com.branolix.voicetrans.ui.screen

interface AudioRecordComposableInterface {
    fun onOpenSettingsClick()
}
