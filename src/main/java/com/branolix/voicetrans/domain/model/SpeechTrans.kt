package com.branolix.voicetrans.domain.model

/**
 * Locale and LocalName can be reassigned; ShortName and content stay fixed once built.
 */
data class SpeechTrans(
    var Locale:String="zh-CN",//语言的 TTS 编码
    val ShortName:String="",//发音人在TTS中的编码,如 “zh-CN-XiaoyouNeural”
    var LocalName:String="",//语言的中文名，例如 ”中文（中国，普通话）“
    val content:String=""//原文，说话的内容
)
