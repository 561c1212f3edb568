/*
 * Drives a screen that lists authors by category. Categories are read from a local DAO as
 * LiveData, and `updatePraisePersonCategory` refreshes them from the network, writing the results
 * to that DAO on an io thread. Each category's author list lives in its own
 * `PagedLiveDataWrapper`, kept in a map keyed by category id. `updateCategoryPerson` switches the
 * three public `MediatorLiveData` fields so they forward the selected category's wrapper, then
 * triggers a refresh. Category "0" uses a separate "mine" endpoint and has no paging. Subscribe
 * and unsubscribe outcomes are applied to every cached list.
 */
package com.quaveza.chirpnews.business.main.praisePerson.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.gardavex.base.BaseViewModel;
import com.quaveza.chirpnews.api.FindPraisePersonCategoryService;
import com.quaveza.chirpnews.commonui.PagedLiveDataWrapper;
import com.quaveza.chirpnews.commonui.RefreshState;
import com.quaveza.chirpnews.entity.Author;
import com.quaveza.chirpnews.entity.PraisePersonCategory;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.DbStore;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.CollectionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindPraisePersonViewModel extends BaseViewModel {

    public static final String CATEGORY_ID = "categoryId";
    /**
     * Entries are added but never removed, so switching back to a category reuses its earlier
     * list, page index and states.
     */
    private final Map<String, PagedLiveDataWrapper<Author>> mPagedAuthors = new HashMap<>();
    /**
     * Stays null until `updateCategoryPerson` runs, and the fetch methods look up their wrapper
     * through it, so that call must come first.
     */
    public String mCurrentCategoryId = null;
    public final MediatorLiveData<List<Author>> mLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<PagedLiveDataWrapper.LoadMoreState> mLoadMoreState = new MediatorLiveData<>();
    public final MediatorLiveData<RefreshState> mRefreshLiveData = new MediatorLiveData<>();
    //分类列表
    public LiveData<List<PraisePersonCategory>> mCategoryData = DbStore.getMain().praisePersonCategoryDao().getAll();

    /**
     * Replaces the LiveData instance rather than updating it, so observers must observe the field
     * again after this call.
     */
    public void updatePersonCategory( ) {
        mCategoryData = DbStore.getMain().praisePersonCategoryDao().getAll();
    }

    public void updatePraisePersonCategory(){
        // A null or empty result leaves the database untouched; failures are passed to the base
        // observer without any other handling.
        RetrofitStore.getDefault().create(FindPraisePersonCategoryService.class).getPraisePersonCategory()
                .subscribeOn(Schedulers.io())
                // 本地数据库存储也放在子线程中
                .observeOn(Schedulers.io())
                .subscribe(new EmptyObserver<Result<List<PraisePersonCategory>>>() {
                    @Override
                    public void onNext(Result<List<PraisePersonCategory>> listResult) {
                        super.onNext(listResult);
                        if (listResult.data != null && !listResult.data.isEmpty()) {
                            // The DAO's insertAll takes an array, so the list is copied into one
                            // of exactly its size.
                            PraisePersonCategory[] items = new PraisePersonCategory[listResult.data.size()];
                            listResult.data.toArray(items);
                            // 插入数据
                            DbStore.getMain().praisePersonCategoryDao().insertAll(items);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }



    public void updateCategoryPerson(String categoryId) {
        // Sources are detached before being re-added, because each method reference below is a new
        // observer and MediatorLiveData rejects a source already added with a different observer.
        // On the first call the id is null, the lookup finds nothing and this is skipped.
        PagedLiveDataWrapper<Author> lastPagedAuthor = mPagedAuthors.get(mCurrentCategoryId);
        if (lastPagedAuthor != null){
            mLiveData.removeSource(lastPagedAuthor.mAllLiveData);
            mLoadMoreState.removeSource(lastPagedAuthor.mLoadMoreState);
            mRefreshLiveData.removeSource(lastPagedAuthor.mRefreshLiveData);
        }
        // A category seen for the first time gets a new wrapper; a known one keeps its cached
        // data.
        PagedLiveDataWrapper<Author> pagedLiveData = mPagedAuthors.get(categoryId);
        if (pagedLiveData == null){
            pagedLiveData = new PagedLiveDataWrapper<>();
        }
        mCurrentCategoryId = categoryId;
        mPagedAuthors.put(categoryId,pagedLiveData);
        mLiveData.addSource(pagedLiveData.mAllLiveData,mLiveData::setValue);
        // Pushes the wrapper's current value, which is null for a new wrapper, so the previous
        // category's list is replaced immediately.
        mLiveData.postValue(pagedLiveData.mAllLiveData.getValue());

        mLoadMoreState.addSource(pagedLiveData.mLoadMoreState,mLoadMoreState::setValue);
        mRefreshLiveData.addSource(pagedLiveData.mRefreshLiveData,mRefreshLiveData::setValue);

        mLoadMoreState.postValue(pagedLiveData.mLoadMoreState.getValue());
        mRefreshLiveData.postValue(pagedLiveData.mRefreshLiveData.getValue());

        //初次进行加载
        fetchRefreshData();
    }

    private void fetchRefreshData() {
        // The id is captured so a late response updates the category that issued the request, even
        // if the user has switched since.
        String currentCategoryId = mCurrentCategoryId;
        PagedLiveDataWrapper<Author> lastPagedAuthor = mPagedAuthors.get(currentCategoryId);
        // setValue must run on the main thread, so this method (and `updateCategoryPerson`) must
        // be called there.
        lastPagedAuthor.mRefreshLiveData.setValue(RefreshState.REFRESHING);
        Observable<Result<List<Author>>> apiObservable;

        // "Mine" always asks for page 1 of size 20; other categories pass their id with the same
        // page and size.
        if (TextUtils.equals(currentCategoryId,"0")){
            //情况一：请求-我的
            apiObservable = RetrofitStore.getDefault()
                    .create(FindPraisePersonCategoryService.class)
                    .getMyAuthorsByCategory(0,1, 20);
        }else {
            //情况二：其他分类
            apiObservable = RetrofitStore.getDefault().create(FindPraisePersonCategoryService.class).getAuthorsByCategory(
                    currentCategoryId,1,20);
        }
        apiObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<Author>>>() {
                    @Override
                    public void onNext(Result<List<Author>> listResult) {
                        super.onNext(listResult);
                        PagedLiveDataWrapper<Author> currentAuthor = mPagedAuthors.get(currentCategoryId);

                        // Code 0 is success. For example, 8 authors give SUCCESS and then NO_MORE
                        // because 8 < 10. 20 authors in category "5" leave the load-more state
                        // unchanged. 20 in category "0" still give NO_MORE, since "mine" never
                        // pages.
                        if (listResult.code == 0){
                            if (listResult.data != null && !listResult.data.isEmpty()){
                                currentAuthor.mRefreshLiveData.postValue(RefreshState.SUCCESS);
                                currentAuthor.refreshData(listResult.data);
                                //不足10个数据
                                if (listResult.data.size() < 10) {
                                    currentAuthor.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                                } else {
                                    //第一次刷新获取数据，内容和加载更多数据是同一份，可能会出现重复
                                    if (TextUtils.equals(currentCategoryId, "0")) {
                                        currentAuthor.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                                    }
                                }
                            }else {
                                // A successful but empty reply clears any earlier list and reports
                                // EMPTY.
                                currentAuthor.mRefreshLiveData.postValue(RefreshState.EMPTY);
                                currentAuthor.refreshData(new ArrayList<>());

                            }
                        }else {
                            // A nonzero code marks the refresh as failed but keeps the previous
                            // list.
                            currentAuthor.mRefreshLiveData.postValue(RefreshState.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same wrapper as `currentAuthor` above, because map entries are never
                        // replaced.
                        lastPagedAuthor.mRefreshLiveData.postValue(RefreshState.ERROR);
                    }
                });
    }

    //加载更多的信息
    public void fetchHisData() {
        String currentCategoryId = mCurrentCategoryId;
        // "Mine" has no further pages, so load-more does nothing there.
        if (TextUtils.equals(currentCategoryId,"0")) {
            return;
        }
        PagedLiveDataWrapper<Author> lastPagedAuthor = mPagedAuthors.get(currentCategoryId);
        // setValue here also requires the main thread.
        lastPagedAuthor.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.LOADING);
        // Asks for the page after the last loaded one: with pageIndex 2 this requests page 3 of
        // size 20.
        RetrofitStore.getDefault().create(FindPraisePersonCategoryService.class)
                .getAuthorsByCategory(currentCategoryId,lastPagedAuthor.pageIndex+1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<Author>>>() {
                    @Override
                    public void onNext(Result<List<Author>> listResult) {
                        super.onNext(listResult);
                        PagedLiveDataWrapper<Author> currentAuthor = mPagedAuthors.get(currentCategoryId);
                        if (listResult.code == 0) {
                            if (listResult.data != null && !listResult.data.isEmpty()) {
                                List<Author> list = listResult.data;
                                Author[] items = new Author[list.size()];
                                list.toArray(items);
                                //获取到数据
                                currentAuthor.updateData(currentAuthor.pageIndex+1,listResult.data);

                                // updateData receives the new page number along with the items,
                                // then load-more is marked finished. An empty page instead reports
                                // NO_MORE.
                                currentAuthor.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.FINISH);
                            } else {
                                currentAuthor.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                            }
                        } else {
                            currentAuthor.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lastPagedAuthor.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                    }
                });
    }
    //成功的订阅
    public void subscribeSuccess(String id) {
        // The four callbacks map outcomes to isSub values: a successful subscribe sets 1, a
        // successful unsubscribe sets 0, and each failure restores the opposite value.
        subscribeResult(id,1);
    }

    public void ubSubscribeSuccess(String id) {
        subscribeResult(id,0);
    }

    //订阅失败，恢复为未订阅
    public void subscribeFailed(String id) {
        subscribeResult(id,0);
    }

    //取消订阅失败，恢复为已订阅
    public void unSubscribeFailed(String id) {
        subscribeResult(id,1);
    }

    /**
     * Walks every cached category and sets isSub on authors whose authorId matches, reposting only
     * the lists that changed. For example, unsubscribing "a" sets isSub 0 in ordinary categories
     * but removes "a" from category "0".
     */
    public void subscribeResult(String subId, int isSub) {
        //遍历所有的
        for (String key : mPagedAuthors.keySet()) {
            PagedLiveDataWrapper<Author> pagedLiveData = mPagedAuthors.get(key);
            List<Author> data = pagedLiveData.mAllLiveData.getValue();
            // Categories never loaded or already empty are skipped.
            if (CollectionUtil.isEmpty(data)) {
                continue;
            }
            boolean needUpdate = false;
            for (Author author: data){
                if(TextUtils.equals(subId,author.authorId)){
                    if (author.isSub != isSub){
                        author.isSub = isSub;
                        needUpdate = true;
                    }
                }
                //取消订阅以后,需要我这个界面需要将这个内容去除
                if (needUpdate){
                    // Breaks right after removing the author, since continuing the for-each over a
                    // list changed in place would throw ConcurrentModificationException.
                    if (isSub == 0 && TextUtils.equals("0",key)){
                        data.remove(author);
                        break;
                    }
                }
            }
            if (needUpdate){
                // Posts a copy so observers receive a different list instance from the one already
                // held.
                ArrayList<Author> updateList = new ArrayList<>(data);
                pagedLiveData.mAllLiveData.postValue(updateList);
            }
        }
    }

    public boolean isMine(){
        return TextUtils.equals(mCurrentCategoryId, "0");
    }

    public boolean isMineEmpty(){
        // True only once a "0" wrapper exists and its pageIndex is 1; the list contents themselves
        // are not checked.
        return mPagedAuthors.size() > 0 && mPagedAuthors.get("0") != null && mPagedAuthors.get("0").pageIndex == 1;
    }
}
