/*
 * Keeps the searched authors for each category, runs debounced keyword searches for the search
 * screen and updates subscribe state in the lists it holds. Each search waits 300 ms and is
 * replaced by any later one, then asks the search service for the keyword and posts the authors,
 * or an empty list, to the chosen category's holder. Subscribe events set an author's isSub flag
 * in every held list and post a copy of each list that changed.
 */
package com.quaveza.chirpnews.business.search.praiseperson;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quaveza.chirpnews.api.SearchService;
import com.quaveza.chirpnews.business.main.search.viewmodel.MainSearchViewModel;
import com.quaveza.chirpnews.commonui.AllDataLiveDataWrapper;
import com.quaveza.chirpnews.entity.Author;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.SearchPraisePersonCategory;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.CollectionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SearchPraisePersonViewModel extends AndroidViewModel {

    /**
     * Keyed by categoryId. Filled by initCategoryData and never emptied.
     */
    public final Map<String, AllDataLiveDataWrapper<String, Author>> mPagedAuthors = new HashMap<>();
    /**
     * One pending search for all categories: a new call cancels the previous one even if it was
     * for another category.
     */
    private Disposable mDispose;

    public SearchPraisePersonViewModel(@NonNull Application application) {
        super(application);
    }

    public void initCategoryData(List<SearchPraisePersonCategory> categories) {
        for (SearchPraisePersonCategory category : categories) {
            if (!mPagedAuthors.containsKey(category.categoryId)) {
                mPagedAuthors.put(category.categoryId, new AllDataLiveDataWrapper<>());
            }
        }
    }

    public void onSearch(String categoryId, String text) {
        // Requests the categories instead of searching; once they arrive, the activity's observer
        // starts the first search.
        if (MainSearchViewModel.get().isCategoriesEmpty()) {
            MainSearchViewModel.get().updateKeyWordsAndCategory();//避免看不到
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        if (TextUtils.equals(mPagedAuthors.get(categoryId).mSearchKey, text)) {
            return;//如果关键字没有变化
        }
        if (mDispose != null) {
            mDispose.dispose();
        }
        // Example: typing "a" and then "ab" 100 ms apart cancels the "a" task, and only "ab" is
        // fetched 300 ms after the second key. Disposing stops only a task still waiting; a
        // request already sent still posts its result.
        mDispose = Schedulers.io().scheduleDirect(() -> doSearch(categoryId, text), 300, TimeUnit.MILLISECONDS);
    }

    private void doSearch(String categoryId, String text) {
        // Only the keyword is sent; categoryId just selects which holder receives the result.
        RetrofitStore.getDefault().create(SearchService.class).getSearchPraisePersonBySources(text).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new EmptyObserver<Result<List<Author>>>() {
                    @Override
                    public void onNext(Result<List<Author>> result) {
                        super.onNext(result);
                        AllDataLiveDataWrapper<String, Author> wrapper = mPagedAuthors.get(categoryId);
                        // A null or empty result is posted as a new empty list, so the page shows
                        // its empty view.
                        if (result.data == null || result.data.isEmpty()) {
                            wrapper.post(text, new ArrayList<>());
                        } else {
                            wrapper.post(text, result.data);
                        }
                    }
                });
    }

    public void subscribeSuccess(String authorId) {
        subscribeResult(authorId, 1);
    }

    public void ubSubscribeSuccess(String authorId) {
        subscribeResult(authorId, 0);
    }

    public void subscribeFailed(String authorId) {
        subscribeResult(authorId, 0);
    }

    public void unSubscribeFailed(String authorId) {
        subscribeResult(authorId, 1);
    }

    public void subscribeResult(String authorId, int subState) {
        // Every category's list is checked, so an author shown on several pages is updated on all
        // of them.
        for (String categoryId : mPagedAuthors.keySet()) {
            AllDataLiveDataWrapper<String, Author> wrapper = mPagedAuthors.get(categoryId);
            List<Author> authors = wrapper.mLiveData.getValue();
            if (!CollectionUtil.isEmpty(authors)) {
                boolean hasChange = false;
                for (Author author : authors) {
                    if (TextUtils.equals(authorId, author.authorId)) {
                        if (author.isSub != subState) {
                            author.isSub = subState;
                            hasChange = true;
                        }
                    }
                }
                if (hasChange) {
                    // The authors are changed in place, so a new list is posted to give observers
                    // a fresh value; lists without a change are not republished, e.g. a repeat
                    // call with the same state posts nothing.
                    List<Author> copyData = new ArrayList<>(authors);
                    wrapper.mLiveData.postValue(copyData);
                }
            }
        }
    }
}
