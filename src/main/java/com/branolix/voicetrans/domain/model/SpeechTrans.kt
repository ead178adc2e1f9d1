package com.branolix.voicetrans.domain.model

/**
 * Locale and LocalName can be reassigned; ShortName and content stay fixed once built.
 */
data class SpeechTrans(
    var locale:String="zh-CN",//语言的 TTS 编码
    val shortName:String="",//发音人在TTS中的编码,如 “zh-CN-XiaoyouNeural”
    var localName:String="",//语言的中文名，例如 ”中文（中国，普通话）“
    val content:String=""//原文，说话的内容
)
