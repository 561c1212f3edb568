package com.quaveza.chirpnews.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.quaveza.chirpnews.AppTestSupport
import com.quaveza.chirpnews.R
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The screens' layouts inflate into their bindings: data-binding layouts through the app's mapper
 * (DataBindingUtil), view-binding layouts with their data-binding includes bound the same way.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenBindingsTest {

    @After
    fun tearDown() = AppTestSupport.reset()

    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))

    @Test
    fun evaluationEditorInflatesThroughTheMapperWithItsRatingRows() {
        // EvaluateNiumanFragment: the editor, then one rating row per option into its container.
        val editor = DataBindingUtil.inflate<FragmentCommentNiumanBinding>(
            inflater, R.layout.fragment_comment_niuman, null, false)
        assertTrue(editor is FragmentCommentNiumanBindingImpl)
        assertSame(editor, DataBindingUtil.getBinding<ViewDataBinding>(editor.root))

        val row = DataBindingUtil.inflate<LayoutItemEvaluateNiumanRationOptionBinding>(
            inflater, R.layout.layout_item_evaluate_niuman_ration_option, editor.llAuthorRatingContainer, true)
        assertSame(editor.llAuthorRatingContainer, row.root.parent)
        assertTrue(editor.smartRefreshLayout.findViewById<android.view.View>(R.id.etEvaluateContent) === editor.etEvaluateContent)
    }

    @Test
    fun discoveryDailySectionBindsItsIncludedTitle() {
        // DiscoveryFragment's daily block: a view binding whose title is a data-binding include.
        val daily = LayoutItemFamousRecommendDailyBinding.inflate(inflater)
        val title = daily.includedTitle
        assertTrue(title is LayoutItemEvaluateNiumanResultRecommandTitleBindingImpl)
        assertSame(title, DataBindingUtil.getBinding<ViewDataBinding>(title.root))
        assertSame(title.root, title.flContainer)
        assertTrue(title.tvMoreTitle.parent === title.flContainer)
    }
}
