package com.quaveza.chirpnews.entity

/**
 * The source logos by source id, read as a property (`source.value[id]`) by the adapters; the same map
 * getSource() builds.
 */
val source: Lazy<HashMap<Int, Int>> = getSource()
