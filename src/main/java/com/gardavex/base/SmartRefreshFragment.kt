/*
 * Wraps a subclass's content layout in a shared pull-to-refresh frame. onCreateView inflates the
 * frame and lets BaseFragment build the content view from contentLayoutId. It then passes that
 * view to configContentView and adds it full-size to clContentContainer. onViewCreated enables
 * only pull-down refresh, with this fragment as listener, and then calls initView, so subclasses
 * can use smartRefreshBinding there.
 */
package com.gardavex.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.gardavex.base.databinding.FragmentSmartRefreshBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

abstract class SmartRefreshFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId),
    OnRefreshListener {
    protected lateinit var smartRefreshBinding: FragmentSmartRefreshBinding
    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because the content view is added into its container; it uses the
        // fragment's layoutInflater rather than the inflater argument.
        smartRefreshBinding = FragmentSmartRefreshBinding.inflate(layoutInflater, container, false)

        smartRefreshBinding.let {
            it.lifecycleOwner = this
            // If the base returns null, the frame is shown with an empty container.
            val oldLayoutView = super.onCreateView(inflater, container, savedInstanceState)
            oldLayoutView?.let { contentView ->
                it.clContentContainer.also {
                    configContentView(contentView)
                    it.addView(
                        contentView,
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }

            return it.root
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smartRefreshBinding.smartRefreshLayout.let {
            it.setEnableLoadMore(false)
            it.setEnableRefresh(true)
            it.setOnRefreshListener(this)
        }
        initView()

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.also {
            // By default this only ends the refresh animation after 500 ms; subclasses override it
            // to load data.
            it.finishRefresh(500)
        }
    }

    /**
     * 对内容区域 View 进行配置
     * 配置后会添加到 clContentContainer 中
     */
    open fun configContentView(contentView: View){}
}
