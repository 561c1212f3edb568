/*
 * Builds rounded tag chips for a flow layout from a list of EvaluateTag values and keeps each
 * tag's isSelected flag in step with the chip's checked state. getView gives every chip a text
 * colour list and a background list keyed on the checked state. onSelected and unSelected write
 * the flag back into the tag and switch the typeface. setSelected reads the same flag, so a
 * rebuilt layout shows the earlier choices again.
 */
package com.quaveza.chirpnews.business.evaluate

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.SizeUtils
import com.quaveza.chirpnews.entity.EvaluateTag
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * The adapter only reads and writes fields of the given EvaluateTag objects, so selection changes
 * are visible to any other holder of the same list.
 */
class TagFlowLayoutAdapter(val context: Context, list: List<EvaluateTag>) : TagAdapter<EvaluateTag>(list) {
    override fun getView(parent: FlowLayout, position: Int, t: EvaluateTag): View? {
        val view = AppCompatTextView(context)
        view.text = t.name
        view.setTextSize(13F)
        view.maxLines = 1
        val horizontal = SizeUtils.dp2px(8f)
        val vertical = SizeUtils.dp2px(4f)
        view.setPadding(horizontal, vertical, horizontal, vertical)

        val normalColor = Color.parseColor("#666666")
        val selectColor = Color.parseColor("#006CFC")
        // The first entry matches the unchecked state and the second the checked state. The CUSTOM
        // tag gets gray in both, so it never turns blue when checked.
        val csl = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
            ),
            intArrayOf(
                normalColor,
                if (t == EvaluateTag.CUSTOM) normalColor else selectColor,
            )
        )
        view.setTextColor(csl)
        val sd = StateListDrawable()
        sd.addState(intArrayOf(-android.R.attr.state_checked), GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The corner radius reuses the vertical padding (4dp in pixels), so the chip corners
            // follow the padding size.
            cornerRadius = vertical.toFloat()
            setColor(normalColor)
            // 0x14 is 20 of 255, about 8% opacity, which makes the gray fill a faint tint and not
            // a solid block.
            alpha = 0x14
        })

        // CUSTOM gets no checked-state entry, so a checked CUSTOM chip matches no drawable in the
        // list and does not take the blue fill.
        if (t != EvaluateTag.CUSTOM)
            sd.addState(intArrayOf(android.R.attr.state_checked), GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = vertical.toFloat()
                setColor(selectColor)
                alpha = 0x24
            })
        view.setBackground(sd)
        return view
    }

    override fun onSelected(position: Int, view: View) {
        // The superclass is called first, then the model flag is set, so a later setSelected call
        // on a rebuild sees this choice.
        super.onSelected(position, view)
        (getItem(position) ?: throw TypeCastException("null cannot be cast to non-null type com.quaveza.chirpnews.entity.EvaluateTag"))
            .let {
                it.isSelected = true
                // Only non-CUSTOM tags turn bold, which matches their blue checked colours; CUSTOM
                // keeps its plain look.
                if (it != EvaluateTag.CUSTOM)
                    (view as AppCompatTextView).typeface = Typeface.DEFAULT_BOLD
            }
    }

    override fun unSelected(position: Int, view: View) {
        super.unSelected(position, view)
        (getItem(position) ?: throw TypeCastException("null cannot be cast to non-null type com.quaveza.chirpnews.entity.EvaluateTag"))
            .let {
                // Unselecting always resets to the default typeface, even for CUSTOM, which is
                // harmless because CUSTOM was never made bold.
                it.isSelected = false
                (view as AppCompatTextView).typeface = Typeface.DEFAULT
            }
    }

    /**
     * The layout calls this while building views to decide the first checked state; it returns the
     * flag kept by onSelected and unSelected.
     */
    override fun setSelected(position: Int, t: EvaluateTag): Boolean {
        return t.isSelected
    }
}
