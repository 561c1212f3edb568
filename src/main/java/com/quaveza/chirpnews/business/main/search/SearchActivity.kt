/*
 * Drives a search screen where typed text flows into the view model's search-text LiveData, and
 * its observer either runs a search or re-emits the stored recommendation. Author results and
 * recommended cubes both replace the adapter's whole list through addList. The first
 * recommendation also builds a header with search history read from the database and up to five
 * recommended authors. Each submitted keyword, whether from the keyboard's search key, a history
 * tag or a recommended author row, opens SearchResultActivity through a result launcher. The
 * keyboard and history-tag paths also save a SearchHistory row on a background thread. The view
 * model must exist before the adapter is built, because the adapter takes its mSearchText.
 */
package com.quaveza.chirpnews.business.main.search

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gardavex.base.util.clickWithTrigger
import com.norvarel.framework.core.utils.MmkvUtil
import com.norvarel.platform.datatracker.DataTracker
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.main.search.adapter.SearchAdapter
import com.quaveza.chirpnews.business.main.search.viewmodel.NewSearchViewModel
import com.quaveza.chirpnews.business.search.SearchResultActivity
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity
import com.quaveza.chirpnews.databinding.SearchHeadLayoutBinding
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.Author2
import com.quaveza.chirpnews.entity.CubeEntity
import com.quaveza.chirpnews.entity.SearchHistory
import com.quaveza.chirpnews.entity.SearchKeyWord
import com.quaveza.chirpnews.entity.source
import com.quaveza.chirpnews.router.RouterConstant
import com.quaveza.chirpnews.store.DbStore
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.InputMethodUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import kotlin.concurrent.thread

/**
 * Registered with ARouter under the search-result route constant, so navigation by that path opens
 * this screen.
 */
@Route(path = RouterConstant.ROUTE_PATH_SEARCH_RESULT)
class SearchActivity : BaseLightImmersiveActivity() {

    private var rvSearch: RecyclerView? = null
    /**
     * Created in onCreate before the adapter and all observers, which read it, and the adapter
     * reads it with a non-null assertion.
     */
    private var mViewModel: NewSearchViewModel? = null
    private var searchDelete: AppCompatImageView? = null
    private var mSearchAdapter: SearchAdapter? = null
    var searchInput: AppCompatEditText? = null
    /**
     * Stays null until the first recommendation arrives; initHeadView uses that null as its
     * build-once check.
     */
    private var mSearchHeadLayout: SearchHeadLayoutBinding? = null
    /**
     * Registered at construction, as the Activity Result API requires. A result code of 100 puts
     * focus back in the search box, 200 closes this screen as well, and any other code changes
     * nothing.
     */
    private val mlaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 100) {
                searchInput?.requestFocus()
            } else if (result.resultCode == 200) {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_layout)

        // Reports a page-show event whose page name is this class's simple name.
        DataTracker.newInnoEvent().event("view_page").action("show").page(javaClass.simpleName).onPageShow()
            .track()

        val root = findViewById<View>(R.id.root)
        // Pads the root by the status bar height so content starts below the bar in the immersive
        // layout.
        root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        // Scoped to this activity, so the same instance survives configuration changes.
        mViewModel = ViewModelProvider(this)[NewSearchViewModel::class.java]


        searchInput = findViewById<AppCompatEditText>(R.id.search_result_input)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                @SuppressLint("SetTextI18n")
                override fun afterTextChanged(s: Editable?) {
                    // Every edit pushes the whole text into mSearchText, whose observer below
                    // searches on each keystroke or falls back to recommendations when the text is
                    // empty.
                    mViewModel?.mSearchText?.value = s.toString()

                    if (s.toString().isNotEmpty()) {
                        searchDelete?.visibility = View.VISIBLE
                    } else {
                        searchDelete?.visibility = View.GONE
                    }
                    // Keeps focus in the box after each edit, including after the delete button
                    // clears it.
                    requestFocus()

                }

            })
            // Only the keyboard's search action is consumed; returning false for other actions
            // leaves them to the default handling.
            setOnEditorActionListener { v, actionsId, event ->
                if (actionsId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only an empty string is rejected here; text made of spaces is saved and
                    // searched like any other.
                    if (searchInput?.text.toString().isEmpty()) {
                        ToastUtils.showShort("请输入搜索内容")
                    } else {
                        // The insert runs off the main thread and is not awaited, so the results
                        // page opens at once, possibly before the row is stored.
                        thread {
                            DbStore.getMain().doSearchHistoryDao()?.insert(
                                SearchHistory().apply {
                                    searchTime = TimeUtils.getNowMills()
                                    keyWord = searchInput?.text.toString()
                                }
                            )
                        }

                        goSearchResultPage(searchInput?.text.toString())


                    }

                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }

        // Clearing the text goes through the watcher, which hides this button and restores the
        // recommendation view.
        searchDelete = findViewById<AppCompatImageView>(R.id.search_result_delete_btn)?.apply {
            clickWithTrigger {
                searchInput?.setText("")
            }
        }

        // Reports the cancel click before closing the screen.
        findViewById<AppCompatTextView>(R.id.tv_cancel)?.apply {
            clickWithTrigger {
                val map = hashMapOf<String, String>()
                map["type"] = "cancel_search"
                ReportUtils.onClick(this@SearchActivity.javaClass.simpleName, "page_btn_click", map)
                finish()
            }
        }

        rvSearch = findViewById<RecyclerView?>(R.id.rvSearch)?.apply {
            // The adapter receives the same LiveData the watcher writes to.
            mSearchAdapter = SearchAdapter(mViewModel!!.mSearchText)

            adapter = mSearchAdapter
            layoutManager = LinearLayoutManager(this@SearchActivity, RecyclerView.VERTICAL, false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)


                    // Hides the keyboard each time a scroll comes to rest.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        InputMethodUtil.hideSoftKeyboard(this@SearchActivity)
                    }

                }
            })
        }

        mSearchAdapter?.setOnItemChildClickListener(
            object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int

                ) {
                    when (view.id) {
                        R.id.clRate -> {
                            // A safe cast, so a non-cube item gives a detail URL built from id 0L
                            // and a reported zuhe_id of the string "null".
                            val mCubeEntity = mSearchAdapter!!.data[position] as? CubeEntity
                            // Opens the web view route with the cube's detail URL.
                            ARouter.getInstance().build("/common/webview")
                                .withString("url", URLStore.getCubeDetailUrl(mCubeEntity?.id ?: 0L))
                                .navigation(this@SearchActivity)

                            val map = hashMapOf<String, String>()
                            map["zuhe_id"] = mCubeEntity?.id.toString()
                            map["type"] = "zuhe_recommend"
                            ReportUtils.onClick(this@SearchActivity.javaClass.simpleName, "page_btn_click", map)
                        }

                        R.id.tv_recommend -> {
                           // On this path navigation comes before the history insert, and a failed
                           // cast sends a null keyword to both.
                           val mAuthor = mSearchAdapter!!.data[position] as? Author
                            goSearchResultPage(mAuthor?.nickname)
                            thread {
                                DbStore.getMain().doSearchHistoryDao()?.insert(
                                    SearchHistory().apply {
                                        searchTime = TimeUtils.getNowMills()
                                        keyWord = mAuthor?.nickname
                                    }
                                )
                            }
                        }
                    }

                }
            })

        mViewModel?.run {
            // Author results hide the header and replace the list; a null result still hides the
            // header but leaves the old items in place.
            mAuthors.observe(this@SearchActivity) {
                LogUtils.e(it.toString())

                mSearchHeadLayout?.root?.visibility = View.GONE
                it?.let {
                    addList(it.toMutableList())
                }
            }

            // 推荐
            mSearchRecommend.observe(this@SearchActivity) { searchRecommend ->
                mSearchHeadLayout?.root?.visibility = View.VISIBLE
                // The author list builds the header only on the first emission; the cube list
                // replaces the adapter data on every emission.
                searchRecommend?.author?.list?.let {
                    initHeadView(it)
                }

                searchRecommend?.cube?.list?.let {
                    addList(it.toMutableList())
                }

            }

            // A value that is neither empty nor blank triggers a search. For example, "  " is
            // blank, so it falls through to the recommendation branch.
            mSearchText.observe(this@SearchActivity) {
                if (it?.isNotEmpty() == true && it.isBlank().not()) {
                    mViewModel?.doSearch(it)
                    return@observe
                }
                // Assigning the recommendation back to its own LiveData re-dispatches it to
                // observers, which shows the header and puts the cube list back.
                mSearchRecommend.value = mViewModel?.mSearchRecommend?.value
            }
            // The recommendation request starts only after the observers are attached, so its
            // result is delivered to them.
            doSearchRecommended()
        }
        // A hot keyword handed over is searched as if typed and sent from the box.
        intent.getParcelableExtra<SearchKeyWord>("search_keyword")?.let {
            // setText runs the watcher, which triggers a search. onEditorAction then runs the
            // listener above, which saves the keyword to history and opens the results page.
            searchInput?.setText(it.keywords)
            searchInput?.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }


    }

    /**
     * The whole body runs only while the binding is null, so the author rows keep the first list
     * passed and later calls change nothing.
     */
    private fun initHeadView(anthors: List<Author2>) {
        if (mSearchHeadLayout == null) {
            mSearchHeadLayout = SearchHeadLayoutBinding.inflate(layoutInflater).apply {

                // The clear icon reports the click and asks for confirmation rather than deleting
                // right away.
                ivClear.clickWithTrigger {

                    val map = hashMapOf<String, String>()
                    map["type"] = "delete_history"
                    ReportUtils.onClick(this@SearchActivity.javaClass.simpleName, "page_btn_click", map)
                    showTips()
                }

                // Observed for the activity's lifetime, so inserts and deleteAll made elsewhere
                // redraw the tags. An empty or null list hides the gp group.
                DbStore.getMain().doSearchHistoryDao()?.findNewHistoryByTime()
                    ?.observe(this@SearchActivity) { searchHistoryList ->
                        LogUtils.e(searchHistoryList.size)
                        if (searchHistoryList.isNullOrEmpty()) {
                            gp.visibility = View.GONE
                        } else {
                            gp.visibility = View.VISIBLE
                            searchTagLayout.setTags(searchHistoryList.map { it.keyWord })
                        }
                    }



                // A tag click stores the keyword again with the current time, then opens results
                // for it.
                searchTagLayout.setOnTagClickListener(object : TagView.OnTagClickListener {
                    override fun onTagClick(position: Int, text: String) {
                        val map = hashMapOf<String, String>()
                        map["type"] = "search_history"
                        ReportUtils.onClick(this@SearchActivity.javaClass.simpleName, "page_btn_click", map)

                        thread {
                            DbStore.getMain().doSearchHistoryDao()?.insert(
                                SearchHistory().apply {
                                    searchTime = TimeUtils.getNowMills()
                                    keyWord = text
                                }
                            )
                        }
                        goSearchResultPage(text)
                    }

                    override fun onSelectedTagDrag(position: Int, text: String?) {
                    }

                    override fun onTagCrossClick(position: Int) {
                    }

                    override fun onTagLongClick(position: Int, text: String?) {
                    }
                })



                // value maps an author's source to a drawable resource; an unmapped source leaves
                // that badge unset.
                source.apply {
                    // With no authors, tvSearch and every row are left untouched.
                    if (anthors.isNotEmpty()) {
                        tvSearch.visibility = View.VISIBLE
                        // Indices 0 to 4 fill five fixed slots, and because the when has no else
                        // branch, any author after the fifth is ignored.
                        anthors.forEachIndexed { index,item->
                            when(index){
                                0->{
                                    cl.visibility = View.VISIBLE
                                    AvatarLoader.get().loadAvatar(praisePersonAvatar1,item.avatar)
                                    value[item.source]?.let {
                                        ivFrom1.setBackgroundResource(it)
                                    }
                                    tvRecommend1.text = item.nickname
                                    cl.clickWithTrigger {
                                        goPraisePersonDetailPage(item.authorId)
                                    }
                                }
                                1->{
                                    cl2.visibility = View.VISIBLE
                                    AvatarLoader.get().loadAvatar(praisePersonAvatar2,item.avatar)
                                    value[item.source]?.let {
                                        ivFrom2.setBackgroundResource(it)
                                    }
                                    tvRecommend2.text = item.nickname
                                    cl2.clickWithTrigger {
                                        goPraisePersonDetailPage(item.authorId)
                                    }
                                }
                                2->{
                                    cl3.visibility = View.VISIBLE
                                    AvatarLoader.get().loadAvatar(praisePersonAvatar3,item.avatar)
                                    value[item.source]?.let {
                                        ivFrom3.setBackgroundResource(it)
                                    }
                                    tvRecommend3.text = item.nickname
                                    cl3.clickWithTrigger {
                                        goPraisePersonDetailPage(item.authorId)
                                    }
                                }
                                3->{
                                    cl4.visibility = View.VISIBLE
                                    AvatarLoader.get().loadAvatar(praisePersonAvatar4,item.avatar)
                                    praisePersonAvatar4.setImageURI(item.avatar)
                                    value[item.source]?.let {
                                        ivFrom4.setBackgroundResource(it)
                                    }
                                    tvRecommend4.text = item.nickname
                                    cl4.clickWithTrigger {
                                        goPraisePersonDetailPage(item.authorId)
                                    }
                                }
                                4->{
                                    AvatarLoader.get().loadAvatar(praisePersonAvatar5,item.avatar)
                                    value[item.source]?.let {
                                        ivFrom5.setBackgroundResource(it)
                                    }
                                    cl5.visibility = View.VISIBLE
                                    tvRecommend5.text = item.nickname
                                    cl5.clickWithTrigger {
                                        goPraisePersonDetailPage(item.authorId)
                                    }
                                }
                            }

                        }

                    }

                }
            }
            // The header is attached to the adapter just once, right after the binding is built.
            mSearchHeadLayout?.let {
                mSearchAdapter?.addHeaderView(it.root)
            }


        }

    }

    /**
     * Replaces the adapter's list in place and redraws it all, so search results and cubes share
     * one list and whichever arrives last is shown.
     */
    fun addList(list: MutableList<MultiItemEntity>) {
        mSearchAdapter?.run {
            data.clear()

            data.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Confirmation dialog that cannot be dismissed by an outside tap. Confirming deletes all
     * history on a background thread, and the history observer then hides the group.
     */
    fun showTips(): BaseNiceDialog {
        return NiceDialog.init()
            .setLayoutId(R.layout.layout_item_subsicribe_dialog)     //设置dialog布局文件
            .setConvertListener(object : ViewConvertListener() { //进行相关View操作的回调
                @SuppressLint("SetTextI18n")
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    holder.getView<View>(R.id.ivClose).visibility = View.GONE
                    holder.getView<View>(R.id.tvDialogContent).visibility = View.GONE
                    holder.getView<AppCompatTextView>(R.id.tvDialogTitle).apply {
                        text = "删除全部历史记录?"
                    }
                    holder.getView<AppCompatButton>(R.id.btnLeft).apply {
                        text = "取消"
                        setOnClickListener {
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                    holder.getView<AppCompatButton>(R.id.btnRight).apply {
                        text = "确定"
                        setOnClickListener {
                            thread {
                                DbStore.getMain().doSearchHistoryDao()?.deleteAll()
                            }
                            dialog.dismissAllowingStateLoss()
                        }

                    }

                }
            })
            .setMargin(44)   //设置dialog左右边距
            .setOutCancel(false)     //设置是否可以点击外部取消
            .show(supportFragmentManager)   //显示dialog

    }

    /**
     * Navigates without a context, then reports the click; a null id is reported as an empty
     * string.
     */
    private fun goPraisePersonDetailPage(authorId:String?){
        ARouter.getInstance().build("/niuman/supermandetail")
            .withString("authorId", authorId)
            .navigation()

        val map = hashMapOf<String, String>()
        map["author_id"] = authorId.orEmpty()
        map["type"] = "author_recommend"
        ReportUtils.onClick(javaClass.simpleName, "page_btn_click", map)


    }

    /**
     * The keyword may be null. Launching through mlaunch lets the result codes handled above come
     * back to this screen.
     */
    private fun goSearchResultPage(keyword: String?) {

        Intent(this, SearchResultActivity::class.java).apply {
            putExtra("search_text", keyword)
            mlaunch.launch(this)
        }
    }

    /**
     * Removes the LAST_TAB_POS key from MMKV storage whenever this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        MmkvUtil.getInstance().remove("LAST_TAB_POS")
    }

}
