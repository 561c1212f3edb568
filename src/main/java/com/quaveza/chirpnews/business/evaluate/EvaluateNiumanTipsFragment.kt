/*
 * Shows evaluation tips by rendering a markdown file from the app's assets in a MarkdownView,
 * styled with a Bootstrap sheet whose body rule is overridden.
 */
package com.quaveza.chirpnews.business.evaluate

import android.os.Bundle
import android.view.View

import br.tiagohm.markdownview.MarkdownView
import br.tiagohm.markdownview.css.styles.Bootstrap

import com.gardavex.base.BaseFragment
import com.quaveza.chirpnews.R

class EvaluateNiumanTipsFragment : BaseFragment(R.layout.fragment_evaluate_niuman_tips) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no markdownView, nothing is styled or loaded.
        view.findViewById<MarkdownView>(R.id.markdownView)?.also {
            // The stylesheet is added before the markdown is loaded, so the first render already
            // uses these rules.
            it.addStyleSheet(object : Bootstrap() {
                init {
                    addRule(
                        "body",
                        *arrayOf(
                            "font-family: \"Helvetica Neue\", Helvetica, Arial, sans-serif",
                            "font-size: 15px",
                            "line-height: 1.3",
                            "color: #666666",
                            "background-color: #fff",
                            "margin: 0"
                        )
                    )
                    // Hides any element with the scrollup class in the rendered page.
                    addRule(".scrollup", "display:none")
                }
            })
            it.loadMarkdownFromAsset("EvaluateTips.md")
        }
    }

}
