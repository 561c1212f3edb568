/*
 * Declares an empty class with no fields or methods.
 */
package com.quaveza.chirpnews.business.main.search;

public class SearchResultChildDataFactory {
}
