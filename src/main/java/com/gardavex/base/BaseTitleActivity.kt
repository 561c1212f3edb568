/*
 * Shows a fragment, named in the intent extras, under a title bar with a back button. start() puts
 * the title and the fragment class name into the intent. The view model reads them back from the
 * extras, and onCreate binds the layout and observes the fragment class. When a class arrives, the
 * fragment manager creates it in the container, with all intent extras as its arguments.
 * Subclasses can override initBaseTitleViewModel, and they can call setRightAction only after
 * onCreate has set up the binding.
 */
package com.gardavex.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.gardavex.base.databinding.ActivityBaseTitleBinding
import com.gardavex.base.util.StatusBarUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.quaveza.chirpnews.commonui.activity.BaseActivity

/**
 * @Description BaseTitleActivity
 */
@Route(path = BaseRouterConstant.ROUTER_PATH_TITLE_ACTIVITY)
open class BaseTitleActivity : BaseActivity() {
    lateinit var baseTitleBinding: ActivityBaseTitleBinding
    open lateinit var baseTitleViewModel: BaseTitleViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBar(this, true)
        super.onCreate(savedInstanceState)
        // The view model is built before the layout is bound, because the binding receives it
        // right after inflation.
        baseTitleViewModel = initBaseTitleViewModel(savedInstanceState)
        baseTitleBinding = DataBindingUtil
            .setContentView<ActivityBaseTitleBinding>(this, R.layout.activity_base_title).apply {
                ivBack.setOnClickListener {
                    finish()
                }
            }
        baseTitleBinding.baseTitleViewModel = baseTitleViewModel
        // LiveData replays its current value when the activity starts, so the class set in the
        // view model's init is delivered here without further calls. A null value means the extras
        // named no fragment, so the container stays empty.
        baseTitleViewModel.fragmentClassMutableLiveData.observe(this, {
            if (it == null) return@observe
            // The class-based replace asks the fragment manager to create the instance. The
            // arguments are the whole extras bundle, which also holds the title and class-name
            // keys. apply logs the bundle and then returns it unchanged.
            supportFragmentManager.beginTransaction().replace(
                baseTitleBinding.fragmentContainer.id,
                it, intent.extras.apply { LogUtils.e(this) }, it.simpleName
            ).commitAllowingStateLoss()
        })
    }

    /**
     * The icon is set in the bottom drawable slot of tvRight, and the view is made visible. This
     * reads baseTitleBinding, so calling it before onCreate throws.
     */
    fun setRightAction(res: Int = R.drawable.ic_open_in_browser, onClick: (View) -> Unit) {
        baseTitleBinding.tvRight.visibility = View.VISIBLE
        baseTitleBinding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, res)
        baseTitleBinding.tvRight.setOnClickListener { onClick(it) }
    }

    /**
     * ViewModelProvider returns the existing instance when the activity is recreated, so the
     * factory and its extras are used only the first time. savedInstanceState is unused here.
     */
    open fun initBaseTitleViewModel(savedInstanceState: Bundle?): BaseTitleViewModel = ViewModelProvider(
        this, BundleViewModel.BundleViewModelFactory(intent.extras)
    )
        .get(BaseTitleViewModel::class.java)

    companion object {
        // These keys are shared with BaseTitleViewModel, which reads the same extras.
        const val TITLE = "title"
        const val FRAGMENT_CLASS = "fragmentClass"

        // The class is sent as its name string and turned back into a class with Class.forName in
        // BaseTitleViewModel.
        @JvmStatic
        fun start(context: Context, title: String, fragmentClass: Class<out Fragment>) {
            context.startActivity(
                Intent(
                    context,
                    BaseTitleActivity::class.java
                ).putExtra(TITLE, title)
                    .putExtra(FRAGMENT_CLASS, fragmentClass.name)
            )
        }
    }
}
