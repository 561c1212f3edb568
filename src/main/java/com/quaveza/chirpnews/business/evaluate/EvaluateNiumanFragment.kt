/*
 * Builds an evaluation form with a free-text box, one half-step star rating row per RatingOption,
 * and rows of selectable tags grouped by category. Edits, ratings and tag selections are written
 * into a view model shared with the host activity, and the view model's LiveData feeds back into
 * the views. Tag categories come from a network request, and a custom category is always appended
 * last; a tap on its placeholder tag opens a dialog that creates a new tag through the view model.
 * A small popup next to a rating bar offers the two nearest half-star values and closes itself
 * after a delay. When the fragment is destroyed, custom tags are saved to the activity's store and
 * the enum-held ratings and custom list are reset.
 */
package com.quaveza.chirpnews.business.evaluate

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ArrayUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardavex.base.BaseFragment
import com.gardavex.base.BundleViewModel
import com.gardavex.base.util.clickWithTrigger
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.databinding.FragmentCommentNiumanBinding
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanRationOptionBinding
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanTagsBinding
import com.quaveza.chirpnews.databinding.LayoutItemRatingOptionPopwindowBinding
import com.quaveza.chirpnews.entity.EvaluateCategory
import com.quaveza.chirpnews.entity.EvaluateTag
import com.quaveza.chirpnews.entity.RatingOption
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.util.ToastUtil
import com.quaveza.material.MaterialRatingBar
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Needs a host activity that is an AppCompatActivity; clearCustoms further casts it to
 * EvaluateNiumanActivity, so any other host fails at destroy time.
 */
class EvaluateNiumanFragment : BaseFragment(0) {

    /**
     * Scoped to the activity in onAttach, so the text, ratings and tag selections outlive this
     * fragment's view and are shared with the activity.
     */
    internal lateinit var evaluateViewModel: EvaluateViewModel
    private lateinit var commentNiumanBinding: FragmentCommentNiumanBinding
    /**
     * Set only when the CUSTOM category row is inflated; the add-tag callback refreshes that row
     * through it and checks isInitialized first.
     */
    internal lateinit var customTagPair: Pair<LayoutItemEvaluateNiumanTagsBinding, EvaluateCategory>


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ViewModel owner is the activity, and the factory receives the activity's intent
        // extras.
        val mContext = context as AppCompatActivity
        val viewModelProvider =
            ViewModelProvider(mContext, BundleViewModel.BundleViewModelFactory(mContext.intent.extras))
        evaluateViewModel = viewModelProvider.get(EvaluateViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        commentNiumanBinding =
            DataBindingUtil.inflate<FragmentCommentNiumanBinding>(
                layoutInflater,
                R.layout.fragment_comment_niuman,
                container,
                false
            )

        commentNiumanBinding.lifecycleOwner = this

        // Tapping empty space closes any open rating popup and drops focus from the text box,
        // which in turn hides the keyboard through the focus listener below.
        commentNiumanBinding.llcContainer.setOnClickListener {
            if (::ratingPopupWindow.isInitialized && ratingPopupWindow.isShowing) {
                ratingPopupWindow.dismiss()
            }
            commentNiumanBinding.etEvaluateContent.clearFocus()
        }

        commentNiumanBinding.etEvaluateContent.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus == false) {
                    KeyboardUtils.hideSoftInput(v)
                } else {
                    KeyboardUtils.showSoftInput(v)
                }
            }


        return commentNiumanBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh and load-more are both turned off.
        commentNiumanBinding.smartRefreshLayout.setEnableRefresh(false)
        commentNiumanBinding.smartRefreshLayout.setEnableLoadMore(false)

        commentNiumanBinding.etEvaluateContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Every edit is pushed into the view model as the raw Editable.
                evaluateViewModel.evaluateContentLiveData.value = s
            }

        })

        evaluateViewModel.evaluateContentLiveData.observe(viewLifecycleOwner, Observer {
            // Without this equality check, setText would fire afterTextChanged, which sets the
            // LiveData again, and the cursor would jump on every keystroke; only outside changes
            // reach the box.
            if (TextUtils.equals(it, commentNiumanBinding.etEvaluateContent.text) == false) {
                commentNiumanBinding.etEvaluateContent.setText(it)
            }
        })

        evaluateViewModel.evaluateTagsLiveData.observe(viewLifecycleOwner,
            Observer<List<EvaluateCategory>> { t ->
                if (t == null || CollectionUtils.isEmpty(t)) {
                    commentNiumanBinding.cvAuthorTags.visibility = View.GONE
                    return@Observer
                }
                commentNiumanBinding.cvAuthorTags.visibility = View.VISIBLE

                // Both the selection map and the inflated rows are cleared first, so a second
                // emission rebuilds the section instead of adding duplicate rows.
                evaluateViewModel.selectedTagsObservableArrayMap.clear()
                commentNiumanBinding.llAuthorTagContainer.removeAllViews()

                t.forEach {
                    inflateTagCategoryLayout(it)
                }

            })

        // One row per RatingOption in enum order, keyed by its ratingName; a name missing from the
        // map starts at 0 stars.
        RatingOption.values().map {
            it.ratingName
        }.forEach { ratingName ->
            val rating = evaluateViewModel.ratingOptionObservableArrayMap[ratingName] ?: 0F
            val inflatedItemBinding = DataBindingUtil.inflate<LayoutItemEvaluateNiumanRationOptionBinding>(
                layoutInflater,
                R.layout.layout_item_evaluate_niuman_ration_option,
                commentNiumanBinding.llAuthorRatingContainer,
                true
            )
            inflatedItemBinding.tvRatingOptionName.text = ratingName
            inflatedItemBinding.materialRatingBar.run {
                // Five stars with 0.5 steps gives ratings 0, 0.5 … 5.0.
                numStars = 5
                stepSize = 0.5F
                setRating(rating)
            }
            // The description text is derived from the bar's own value, so it reflects any
            // clamping the bar applies to the value set above.
            inflatedItemBinding.tvRatingOptionDesc.text =
                RatingOption.getDesc(inflatedItemBinding.materialRatingBar.rating)
            inflatedItemBinding.root.setOnClickListener {
                if (::ratingPopupWindow.isInitialized && ratingPopupWindow.isShowing) {
                    ratingPopupWindow.dismiss()
                }
            }

            inflatedItemBinding.materialRatingBar.setOnRatingChangeListener(object :
                MaterialRatingBar.OnRatingChangeListener {
                override fun onRatingChanged(ratingBar: MaterialRatingBar?, rating: Float) {
                    // The map is updated before the popup logic, so a value picked in the popup is
                    // stored the same way as a direct drag.
                    evaluateViewModel.ratingOptionObservableArrayMap[ratingName] = rating
                    inflatedItemBinding.tvRatingOptionDesc.text =
                        RatingOption.getDesc(ratingBar!!.rating)
                    // A zero rating updates the map and text but opens no popup; any other value
                    // replaces the open popup with a new one for this bar.
                    if (rating > 0F) {
                        if (::ratingPopupWindow.isInitialized && ratingPopupWindow.isShowing) {
                            ratingPopupWindow.dismiss()
                        }
                        showPopupWindow(rating, ratingBar)
                    }

                }
            })
        }

        // The server's categories are copied into a new list and EvaluateCategory.CUSTOM is
        // appended, so the custom row is always the last one shown.
        evaluateViewModel.evaluateTags(object : BaseObserver<List<EvaluateCategory>>() {
            override fun onNext(t: Result<List<EvaluateCategory>>) {
                super.onNext(t)
                evaluateViewModel.evaluateTagsLiveData.value = ArrayList<EvaluateCategory>().apply {
                    addAll(t.data)
                    add(EvaluateCategory.CUSTOM)
                }
            }

        })

    }

    /**
     * Inflates one category row into the tag container and wires selection, the custom-tag dialog
     * and the initial selection state.
     */
    private fun inflateTagCategoryLayout(evaluateCategory: EvaluateCategory) {
        val inflatedItemBinding = DataBindingUtil.inflate<LayoutItemEvaluateNiumanTagsBinding>(
            layoutInflater,
            R.layout.layout_item_evaluate_niuman_tags,
            commentNiumanBinding.llAuthorTagContainer,
            true
        )
        // Only the CUSTOM row is remembered; rows for other categories are reached only through
        // their own listeners.
        if (evaluateCategory == EvaluateCategory.CUSTOM)
            customTagPair = inflatedItemBinding to evaluateCategory
        inflatedItemBinding.tvEvaluateCategoryName.text = evaluateCategory.name
        inflatedItemBinding.tagFlowLayout.setOnSelectListener(object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: MutableSet<Int>?) {
                // Selected positions are mapped back to tags in this category, the placeholder is
                // dropped, and only tags whose isSelected flag is true are kept, replacing this
                // category's entry in the map.
                evaluateViewModel.selectedTagsObservableArrayMap[evaluateCategory] =
                    selectPosSet!!.map { evaluateCategory.list.get(it) }.filterNot { it == EvaluateTag.CUSTOM }
                        .filter { it.isSelected }.toMutableSet()
            }
        })
        inflatedItemBinding.tagFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(
                view: View,
                position: Int,
                parent: FlowLayout?
            ): Boolean {
                val clickedTag =
                    inflatedItemBinding.tagFlowLayout.adapter.getItem(position)
                // Only the placeholder tag opens the dialog; ordinary tags are left to the
                // layout's own selection handling.
                if (clickedTag == EvaluateTag.CUSTOM) {
                    NiceDialog.init()
                        .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                        .setConvertListener(object : ViewConvertListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                                holder.setOnClickListener(
                                    R.id.ivClose,
                                    View.OnClickListener { dialog.dismiss() })
                                holder.getView<AppCompatImageView>(R.id.ivClose).visibility =
                                    View.GONE
                                holder.getView<AppCompatTextView>(R.id.tvDialogContent).visibility =
                                    View.GONE
                                val etContent =
                                    holder.getView<AppCompatEditText>(R.id.etDialogContent)
                                etContent.visibility = View.VISIBLE
                                etContent.hint = "5个汉字以内"
                                // The new filters are appended to whatever the field already has,
                                // capping input at 5 characters and adding TagInputFilter.
                                etContent.filters =
                                    ArrayUtils.add(
                                        etContent.filters,
                                        arrayOf(InputFilter.LengthFilter(5), TagInputFilter())
                                    )
                                etContent.requestFocus()

                                val tvTitle = holder.getView<AppCompatTextView>(R.id.tvDialogTitle)
                                tvTitle.text = "请输入标签"
                                tvTitle.typeface = Typeface.DEFAULT_BOLD
                                val btnLeft = holder.getView<AppCompatButton>(R.id.btnLeft)
                                btnLeft.text = "取消"
                                btnLeft.setOnClickListener {
                                    KeyboardUtils.hideSoftInput(etContent)
                                    dialog.dismiss()
                                }
                                val btnRight = holder.getView<AppCompatButton>(R.id.btnRight)
                                btnRight.text = "确定"
                                // Confirm sends nothing unless the custom row exists; an empty or
                                // blank name only shows a toast and keeps the dialog open.
                                btnRight.clickWithTrigger {
                                    val name = etContent.text?.toString()?.trim() ?: ""
                                    if (::customTagPair.isInitialized) {
                                        if (!TextUtils.isEmpty(name)) {
                                            evaluateViewModel.evaluateAddTags(
                                                name,
                                                object : BaseObserver<EvaluateTag>() {
                                                    override fun onNext(t: Result<EvaluateTag>) {
                                                        super.onNext(t)
                                                        // The returned tag is marked selected and given the
                                                        // typed name, then added to the shared CUSTOM list,
                                                        // so it also survives into clearCustoms.
                                                        t.data?.apply {
                                                            isSelected = true
                                                            this.name = name
                                                            EvaluateCategory.CUSTOM.list.add(this)
                                                            // The CUSTOM selection set is rebuilt from the whole
                                                            // list, not just the new tag, so earlier custom
                                                            // picks stay selected.
                                                            evaluateViewModel.selectedTagsObservableArrayMap[EvaluateCategory.CUSTOM] =
                                                                EvaluateCategory.CUSTOM.list.filterNot { it == EvaluateTag.CUSTOM }
                                                                    .filter { it.isSelected }
                                                                    .toMutableSet()
                                                            customTagPair.first.apply {
                                                                tagFlowLayout.adapter.notifyDataChanged()
                                                                // Selection is re-applied by index after
                                                                // notifyDataChanged; for example [placeholder, A
                                                                // selected, new tag] gives the index set {1, 2}.
                                                                tagFlowLayout.adapter.setSelectedList(
                                                                    EvaluateCategory.CUSTOM.list.mapIndexed { index, evaluateTag -> index to evaluateTag.isSelected }
                                                                        .filter { it.second }
                                                                        .map { it.first }
                                                                        .toMutableSet()
                                                                )
                                                            }

                                                        }
                                                    }

                                                    // A failure also runs onComplete, so the dialog and
                                                    // keyboard close whether or not the tag was created.
                                                    override fun onError(e: Throwable) {
                                                        super.onError(e)
                                                        onComplete()
                                                    }

                                                    override fun onComplete() {
                                                        super.onComplete()
                                                        KeyboardUtils.hideSoftInput(etContent)
                                                        dialog.dismiss()
                                                    }


                                                })

                                        } else {
                                            ToastUtil.toast(mContext, "请输入标签")
                                        }
                                    }
                                }
                                // The keyboard opens when the dialog is shown and closes on any
                                // dismissal, including the cancel button.
                                dialog.dialog?.apply {
                                    setOnShowListener { KeyboardUtils.showSoftInput(etContent) }
                                    setOnDismissListener { KeyboardUtils.hideSoftInput(etContent) }
                                }
                            }


                        })
                        .setMargin(44)
                        .setOutCancel(false)
                        .show(childFragmentManager)
                }
                // Returns true only for the placeholder and false for ordinary tags.
                return clickedTag == EvaluateTag.CUSTOM
            }

        })


        // Selection is restored from lastSelectedTagIds by writing isSelected on each tag before
        // the adapter is built, so the adapter starts from those flags.
        val list = evaluateCategory.list
        list.forEach {
            it.isSelected = evaluateViewModel.lastSelectedTagIds.contains(it)
        }

        inflatedItemBinding.tagFlowLayout.adapter =
            TagFlowLayoutAdapter(mContext, list)

        // Seeds the map for this category from the same flags, so previously chosen tags count as
        // selected before the user touches anything.
        evaluateViewModel.selectedTagsObservableArrayMap[evaluateCategory] = list
            .filterNot { it == EvaluateTag.CUSTOM }
            .filter { it.isSelected }
            .toMutableSet()
    }

    /**
     * At most one rating popup exists at a time; each new one replaces this reference.
     */
    internal lateinit var ratingPopupWindow: PopupWindow
    /**
     * Holds the single pending auto-dismiss task; every reschedule disposes the previous one first
     * so only the latest timer can close the popup.
     */
    internal lateinit var disposable: Disposable


    /**
     * The popup offers the two half-star values that share the rating's ceiling; a choice writes
     * back into the bar, which fires its change listener again.
     */
    private fun showPopupWindow(rating: Float, ratingBar: MaterialRatingBar) {

        val itemRatingOptionPopwindowBinding = DataBindingUtil.inflate<LayoutItemRatingOptionPopwindowBinding>(
            layoutInflater, R.layout.layout_item_rating_option_popwindow, null, false
        )

        // Rating 2.5 gives ceil 3.0, so the choices read 2.5 and 3.0 and the first is checked;
        // rating 3.0 gives the same choices with the second checked, since 3.0 − 3.0 is not > 0.
        val ceil = ceil(rating.toDouble())
        itemRatingOptionPopwindowBinding.rbRation1.text = "${ceil - 0.5}星"
        itemRatingOptionPopwindowBinding.rbRation2.text = "${ceil}星"
        if (ceil - rating.toDouble() > 0) {
            itemRatingOptionPopwindowBinding.rgRatingPop.check(itemRatingOptionPopwindowBinding.rbRation1.id)
        } else {
            itemRatingOptionPopwindowBinding.rgRatingPop.check(itemRatingOptionPopwindowBinding.rbRation2.id)

        }

        itemRatingOptionPopwindowBinding.rgRatingPop.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            // Any choice restarts the auto-dismiss at 2 seconds, shorter than the 3 seconds used
            // when the popup first opens.
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (checkedId == itemRatingOptionPopwindowBinding.rbRation1.id) {
                    ratingBar.rating = (ceil - 0.5).toFloat()
                } else if (checkedId == itemRatingOptionPopwindowBinding.rbRation2.id) {
                    ratingBar.rating = ceil.toFloat()
                }
                if (::disposable.isInitialized) {
                    disposable.dispose()
                }
                disposable =
                    AndroidSchedulers.mainThread().scheduleDirect({
                        if (::ratingPopupWindow.isInitialized && ratingPopupWindow.isShowing) {
                            ratingPopupWindow.dismiss()
                        }
                    }, 2000, TimeUnit.MILLISECONDS)
            }
        })
        // Created non-focusable, so the keyboard and the text box keep their state while it shows.
        ratingPopupWindow = PopupWindow(
            itemRatingOptionPopwindowBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        // horizontal offset that places the popup over the rated star
        val target = (rating + 0.5).toInt()
        // Star k of five is centred at (2k − 1)/10 of the bar width; rating 2.5 rounds to target
        // 3, giving 0.5, while 3.0 also gives 3 because (3.5).toInt() is 3.
        val widthProportion = (target * 2 - 1).toFloat() / 10
        // The 53dp shift moves the popup's left edge left of the star centre.
        val xOff = ratingBar.width * widthProportion - SizeUtils.dp2px(53F)
        // A drop-down sits below the anchor, so subtracting the bar height plus 64dp lifts it
        // above the bar.
        ratingPopupWindow.showAsDropDown(
            ratingBar,
            (xOff).toInt(),
            -SizeUtils.dp2px(64F) - ratingBar.height
        )

        if (::disposable.isInitialized) {
            disposable.dispose()
        }
        // The first auto-dismiss is 3 seconds after showing; a choice in the popup replaces it
        // with a 2-second timer.
        disposable =
            AndroidSchedulers.mainThread().scheduleDirect({
                if (::ratingPopupWindow.isInitialized && ratingPopupWindow.isShowing) {
                    ratingPopupWindow.dismiss()
                }
            }, 3000, TimeUnit.MILLISECONDS)
    }

    /**
     * Closes the popup and cancels its timer so neither outlives the visible fragment.
     */
    override fun onStop() {
        if (::ratingPopupWindow.isInitialized) {
            ratingPopupWindow.dismiss()
        }
        if (::disposable.isInitialized && !disposable.isDisposed) {
            disposable.dispose()
        }
        super.onStop()
    }

    override fun onDestroy() {
        clearCustoms()
        super.onDestroy()
    }

    /**
     * RatingOption and EvaluateCategory.CUSTOM hold state in enum constants that outlive this
     * fragment, so it is reset here to avoid leaking into the next evaluation.
     */
    private fun clearCustoms() {
        RatingOption.values().forEach { it.rating = 0F }
        val list = EvaluateCategory.CUSTOM.list
        val activity = requireActivity() as EvaluateNiumanActivity
        // The placeholder is excluded, so only user-created tags are saved as JSON under
        // "lastCustomTags", and only when the activity's MMKV is ready.
        val toMutableSet = list.filterNot { it == EvaluateTag.CUSTOM }.toMutableSet()
        if (activity.isMMKVInitialized()) {
            activity.mmkv.putString("lastCustomTags", GsonUtils.toJson(toMutableSet))
        }
        // Leaves the custom list holding just the placeholder, the same state the tag rows expect
        // when the next evaluation starts.
        list.run {
            clear()
            add(EvaluateTag.CUSTOM)
        }

    }
}
