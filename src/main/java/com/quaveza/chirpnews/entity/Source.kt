package com.quaveza.chirpnews.entity

/**
 * The source logos by source id, read as a property (`source.value[id]`) by the author screens;
 * Data_class.kt holds it as `getSource()`, whose JVM name a property there would clash with.
 */
val source: Lazy<HashMap<Int, Int>> = getSource()
