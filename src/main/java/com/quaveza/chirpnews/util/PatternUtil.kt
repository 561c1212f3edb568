/*
 * Builds clickable text from HTML. If a search term is given, it is first wrapped in a font colour
 * tag, and the string is then parsed with HtmlCompat. Every run between a pair of dollar signs,
 * dollar signs included, then gets a StockClickableSpan unless Stock.isZhStock accepts it.
 */
package com.quaveza.chirpnews.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

import androidx.core.text.HtmlCompat

import com.quaveza.chirpnews.commonui.span.StockClickableSpan
import com.quaveza.chirpnews.entity.Stock

import java.util.regex.Pattern

/**
 * @description 正则
 */
object PatternUtil {

    /**
     * JvmOverloads generates an overload without color, so Java callers can rely on the default.
     */
    @JvmStatic
    @JvmOverloads
    fun patternStock(
        text: String?,
        mOnClickSpanListener: OnClickSpanListener?,
        searchText: String?,
        color: String? = "#006CFC"
    ): SpannableStringBuilder {
        val text = text ?: ""
        // The search term is replaced everywhere in the raw text before parsing, so its tag
        // becomes colour markup. Null or empty input is parsed as is.
        val spanText = if (!TextUtils.isEmpty(searchText) && !TextUtils.isEmpty(text)) {
            val replaceText =
                text.replace(searchText ?: "", "<font color=$color>$searchText</font>")
            SpannableStringBuilder(HtmlCompat.fromHtml(replaceText, HtmlCompat.FROM_HTML_MODE_LEGACY))
        } else {
            SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
        }

        val pattern = Pattern.compile(PATTERN_STOCK)
        // 从前往后匹配所有
        val matcher = pattern.matcher(spanText.toString())
        // This first find only checks that any match exists. The loop below searches again from
        // index 0.
        if (!matcher.find()) return spanText

        var matchIndex = 0
        while (matchIndex < spanText.toString().length && matcher.find(matchIndex)) {
            // find the match
            val max = matcher.groupCount()
            if (max > 0) {
                var i = 0
                // With one capture group max is 1, so the body runs once and reads group 0, the
                // whole match. For "buy $AAPL$" the span covers "$AAPL$" at 4 to 10.
                while (i++ < max) {
                    val match = matcher.group(i - 1)
                    // 不是股票代码
                    if (!Stock.isZhStock(match)) {
                        // the match
                        spanText.setSpan(
                            StockClickableSpan(match, mOnClickSpanListener),
                            matcher.start(i - 1),
                            matcher.end(i - 1),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Moving past this match's end makes find(matchIndex) advance. The loop ends
                    // when no later match exists.
                    matchIndex = matcher.end(i - 1)
                }
            }
        }

        return spanText
    }

    interface OnClickSpanListener {
        fun onClickSpan(text: String)
    }

    /**
     * The lazy .*? ends each match at the nearest following dollar sign, pairing dollars from left
     * to right.
     */
    const val PATTERN_STOCK = "\\$(.*?)\\$"
}
