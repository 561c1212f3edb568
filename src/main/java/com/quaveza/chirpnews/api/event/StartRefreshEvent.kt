/*
 * Declares a class with no fields, so an instance carries only its type.
 */
package com.quaveza.chirpnews.api.event

class StartRefreshEvent
