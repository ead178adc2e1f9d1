/*
 * Renders a language flag as an image that Coil loads asynchronously, using a loader that can
 * decode SVG as well as Coil's default formats. The flag string becomes the request data, and the
 * result is drawn at a fixed width with a themed border.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

/**
 * Shows a flag image loaded from the flag source, [size] wide within a [border], fitted inside the
 * available space.
 */
@Composable
fun LangIcon(modifier: Modifier = Modifier, flag: String, size: Dp, border: Dp) {
    val context = LocalContext.current

    // svg support
    val componentBuilder = ComponentRegistry.Builder()
    // Registering the SVG decoder factory lets this loader decode SVG flag sources, which the
    // default decoders do not handle.
    componentBuilder.add(SvgDecoder.Factory())
    val imageLoader = ImageLoader.Builder(context)
        .components(componentBuilder.build())
        .build()

    val request = ImageRequest.Builder(LocalContext.current)
        .data(flag)
        .crossfade(true)
        .build()

    // Modifier order matters here: width and wrapped height size the box first, the border is
    // drawn around it in the theme's onSurface colour, and clipping follows; Fit keeps the whole
    // flag visible without cropping.
    AsyncImage(
        model = request,
        contentDescription = "",
        imageLoader = imageLoader,
        modifier = modifier
            .width(size)
            .wrapContentHeight()
            .border(border, MaterialTheme.colors.onSurface)
            .clip(RectangleShape),
        contentScale = ContentScale.Fit
    )
}

/**
 * Loads a remote PNG at 40 dp wide, so the image shows only when the preview has network access.
 */
@Preview(widthDp = 320, heightDp = 60)
@Composable
fun LangIconPreview() {
    LangIcon(
        flag = "https://findicons.com/files/icons/281/flag_3/128/united_kingdom_flag.png",
        size = 40.dp, border = 2.dp)
}
