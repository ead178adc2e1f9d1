package com.branolix.voicetrans.domain.model

//翻译请求参数
data class Translator(
    var from_lang: String="zh-CN",//原文的TTS编码,如：zh-CN
    var to_lang: String="en-US",
    var content: String=""
)
