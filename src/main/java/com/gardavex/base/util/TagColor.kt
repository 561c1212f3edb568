package com.gardavex.base.util

/**
 * The tag colour map (tag name to hex colour) in the call form its readers use.
 */
fun getTagColor(): HashMap<String, String> = tagColor
