/*
 * Loads paged cube lists for a chosen period, and cubes related to a keyword. cubeSubList reads
 * the page index from the base class and the period from cubePeriodLiveData, and leaves result
 * handling to the caller's observer. keywordRelationCubes posts its cubes into
 * keywordRelationCubesLiveData itself.
 */
package com.quaveza.chirpnews.business.stock

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.gardavex.base.RecyclerViewModel
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.CubeService
import com.quaveza.chirpnews.entity.CubeEntity
import com.quaveza.chirpnews.entity.CubePeriod
import com.quaveza.chirpnews.entity.KeywordRelation
import com.quaveza.chirpnews.entity.Page
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.store.RetrofitStore

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CubeViewModel(bundle: Bundle?) : RecyclerViewModel<CubeEntity>(bundle) {

    /**
     * While this is unset, requests use CubePeriod.DAILY.
     */
    val cubePeriodLiveData = MutableLiveData<CubePeriod>()

    /**
     * 关键词相关新智库
     */
    val keywordRelationCubesLiveData = MutableLiveData<List<CubeEntity>>()

    /**
     * 获取智库列表
     */
    fun cubeSubList(observer: BaseObserver<Page<CubeEntity>>): Disposable {
        // An unset page index sends 1, and each request asks for 20 entries under the period's
        // periodName.
        return RetrofitStore.getDefault().create(CubeService::class.java)
            .cubeSubList(
                pageIndexMutLiveData.value ?: 1,
                20,
                (cubePeriodLiveData.value ?: CubePeriod.DAILY).periodName
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
    }

    /**
     * 获取智库号相关新智库
     */
    fun keywordRelationCubes(contentId: String): Disposable {
        // The returned Disposable lets the caller cancel the request; results arrive on the main
        // thread.
        return RetrofitStore.getDefault().create(CubeService::class.java)
            .keywordRelation(contentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<KeywordRelation>() {
                override fun onNext(result: Result<KeywordRelation>) {
                    super.onNext(result)
                    // On failure the LiveData keeps its last value, and a success with no data
                    // posts null.
                    if (result.isSuccess) {
                        keywordRelationCubesLiveData.postValue(result.data?.cubes)
                    }
                }
            })
    }

}
