package com.quaveza.chirpnews.entity

/**
 * The badge icon of each author source, read as `source.value[sourceId]`.
 */
val source: Lazy<HashMap<Int, Int>> = getSource()
