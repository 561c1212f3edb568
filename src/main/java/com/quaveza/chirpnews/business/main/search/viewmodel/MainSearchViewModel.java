/*
 * Holds home search data shared by every screen in the process: the person categories and hot
 * keywords fetched from the search service. A single lazily created instance exposes both as
 * LiveData. Callers trigger updateKeyWordsAndCategory and observe the lists. Fetched lists replace
 * stored ones only when they are non-empty.
 */
package com.quaveza.chirpnews.business.main.search.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quaveza.chirpnews.api.SearchService;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.SearchKeyWord;
import com.quaveza.chirpnews.entity.SearchPraisePersonCategoriesAndKeyWords;
import com.quaveza.chirpnews.entity.SearchPraisePersonCategory;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.CollectionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 主页搜索界面ViewModel
 *
 */
public class MainSearchViewModel {

    public final MutableLiveData<List<SearchPraisePersonCategory>> mSearchCategories = new MutableLiveData<>();
    public final MutableLiveData<List<SearchKeyWord>> mSearchKeyWords = new MutableLiveData<>();

    /**
     * Holder idiom: the JVM initialises this class, and so the instance, on the first get() call,
     * and class initialisation makes that creation thread-safe.
     */
    private static class MainSearchViewModelHolder {
        private static final MainSearchViewModel INSTANCE = new MainSearchViewModel();
    }

    private MainSearchViewModel() {

    }

    public static MainSearchViewModel get() {
        return MainSearchViewModelHolder.INSTANCE;
    }
    /**
     * Runs the request on the io scheduler and handles the response on the main thread. Each list
     * is posted separately, so a response with keywords but no categories updates only the
     * keywords. A failed result, null data or empty lists leave earlier values in place.
     */
    public void updateKeyWordsAndCategory() {
        RetrofitStore.getDefault()
                .create(SearchService.class)
                .getSearchKeyWordsAndCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<SearchPraisePersonCategoriesAndKeyWords>>() {
                    @Override
                    public void onNext(Result<SearchPraisePersonCategoriesAndKeyWords> categoriesAndKeyWordsResult) {
                        super.onNext(categoriesAndKeyWordsResult);
                        if (categoriesAndKeyWordsResult.isSuccess() && categoriesAndKeyWordsResult.data != null) {
                            if (categoriesAndKeyWordsResult.data.categoryList != null && !categoriesAndKeyWordsResult.data.categoryList.isEmpty()) {
                                mSearchCategories.postValue(categoriesAndKeyWordsResult.data.categoryList);
                            }

                            if (categoriesAndKeyWordsResult.data.searchKeyWords != null && !categoriesAndKeyWordsResult.data.searchKeyWords.isEmpty()) {
                                mSearchKeyWords.postValue(categoriesAndKeyWordsResult.data.searchKeyWords);
                            }
                        }
                    }
                });
    }

    /**
     * True until a non-empty category list has been delivered. Because postValue hands the value
     * to the main thread later, this can still read empty just after a post.
     */
    public boolean isCategoriesEmpty() {
        return CollectionUtil.isEmpty(mSearchCategories.getValue());
    }
}
