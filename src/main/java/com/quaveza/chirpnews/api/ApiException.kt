/*
 * Exception type that carries an integer code beside its message.
 */
package com.quaveza.chirpnews.api

class ApiException(val code: Int, message: String) : Exception(message)
