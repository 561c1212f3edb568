/*
 * Keeps one shared model for following authors and subscribing to cubes. The author flows first
 * require a login, then flip the author's current state into a SUB or UN_SUB request, run it on
 * the io scheduler and handle the reply on the main thread. The reply goes to the caller's
 * consumer and, as a (source, author id) pair, to the success or failure LiveData that other
 * screens observe to stay in step. The cube flows publish to a separate LiveData.
 */
package com.quaveza.chirpnews.business.subscription;

import android.app.Activity;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.quaveza.chirpnews.api.ApiException;
import com.quaveza.chirpnews.api.BaseObserver;
import com.quaveza.chirpnews.api.CubeService;
import com.quaveza.chirpnews.api.SubscriptionService;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.business.main.praisePerson.viewmodel.SingleLiveEvent;
import com.quaveza.chirpnews.entity.Author;
import com.quaveza.chirpnews.entity.AuthorSubRequestBean;
import com.quaveza.chirpnews.entity.EvaluateDetail;
import com.quaveza.chirpnews.entity.FeedItem;
import com.quaveza.chirpnews.entity.FeedSubRequestBean;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.SubscriptionCount;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.InputMethodUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionModel extends ViewModel {
    /**
     * Action codes sent in each request body: 1 subscribes, 2 unsubscribes.
     */
    public static final int SUB = 1;
    public static final int UN_SUB = 2;

    /**
     * 订阅成功后，发送该事件数据 , 给其他数据源同步订阅信息
     */
    public MutableLiveData<Pair<String, String>> mSubscribeSuccessData = new MutableLiveData<>();

    /**
     * 取消订阅成功后，发送该事件数据 , 给其他数据源同步取消订阅信息
     */
    public MutableLiveData<Pair<String, String>> mUnSubscribeSuccessData = new MutableLiveData<>();

    /**
     * 订阅失败后，发送该事件数据 , 给其他数据源同步失败信息
     */
    public MutableLiveData<Pair<String, String>> mSubscribeFailedData = new MutableLiveData<>();

    /**
     * 取消订阅失败后，发送该事件数据 , 给其他数据源同步失败信息
     */
    public MutableLiveData<Pair<String, String>> mUnSubscribeFailedData = new MutableLiveData<>();


    /**
     * Published evaluations (author id to evaluation id), each until a page of its author open at the
     * publish takes it.
     */
    public MutableLiveData<Map<String, Long>> mPublishResult = new MutableLiveData<>(new HashMap<>());

    public SingleLiveEvent<EvaluateDetail> mEvaluateDetail = new SingleLiveEvent<>();

    public MutableLiveData<JSONObject> mCubeSubscribeResult = new MutableLiveData<>();

    /**
     * Instances come only from the holder through get(), so every caller reads and posts the same
     * LiveData fields.
     */
    private SubscriptionModel() {
    }

    /**
     * The JVM initializes the holder class once, on the first call, which creates the single
     * instance lazily.
     */
    public static SubscriptionModel get() {
        return SubscriptionModelHolder.INSTANCE;
    }

    /**
     * Without a login, this starts WeChat login and returns, so the consumer is never called and
     * no LiveData is posted. Otherwise the action is the opposite of the current state: an item
     * whose isSub() is true sends UN_SUB (2).
     */
    public void subscribe(Activity activity, FeedItem item, String fromSource, Consumer<Pair<Boolean, SubscriptionCount>> consumer) {
        if (!UserModelWrapper.get().isLogin()) {
            UserModelWrapper.get().loginByWechat(activity);
            return;
        }
        subscribe(new FeedSubRequestBean(item.authorId, item.isSub() ? UN_SUB : SUB), fromSource, consumer);
    }

    /**
     * Uses the same toggle as the feed overload, but also hides the soft keyboard before login and
     * sends the author's profile fields along with the id and action.
     */
    public void subscribe(Activity activity, Author author, String fromSource, Consumer<Pair<Boolean, SubscriptionCount>> consumer) {
        if (!UserModelWrapper.get().isLogin()) {
            InputMethodUtil.hideSoftKeyboard(activity);
            UserModelWrapper.get().loginByWechat(activity);
            return;
        }
        subscribe(new AuthorSubRequestBean(author.authorId, author.isSub() ? UN_SUB : SUB,
                author.nickname, author.avatar, author.source, author.category, author.desc, author.fansNum), fromSource, consumer);
    }

    /**
     * Both private overloads differ only in request type; each builds its own observer from the
     * bean's action and author id.
     */
    private void subscribe(FeedSubRequestBean requestBean, String fromSource, Consumer<Pair<Boolean, SubscriptionCount>> consumer) {
        RetrofitStore.getDefault().create(SubscriptionService.class)
                .subscribe(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSubObservable(requestBean.action, requestBean.authorId, fromSource, consumer));
    }

    private void subscribe(AuthorSubRequestBean requestBean, String fromSource, Consumer<Pair<Boolean, SubscriptionCount>> consumer) {
        RetrofitStore.getDefault().create(SubscriptionService.class)
                .subscribe(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSubObservable(requestBean.action, requestBean.authorId, fromSource, consumer));
    }

    /**
     * The action is fixed when the observer is built, so results are reported against the request
     * that was sent, not against the author's state when the reply arrives.
     */
    private BaseObserver<SubscriptionCount> getSubObservable(final int action, String id, String from, Consumer<Pair<Boolean, SubscriptionCount>> consumer) {
        return new BaseObserver<SubscriptionCount>() {
            @Override
            public void onNext(Result<SubscriptionCount> response) {
                super.onNext(response);

                // A reply that is not a success reaches neither the consumer nor any LiveData
                // here; it only passes through super.onNext.
                if (response.isSuccess()) {
                    // The consumer runs before the success LiveData is posted; its first value is
                    // true only for SUB.
                    consumer.accept(Pair.create(isSubscribeAction(action), response.data));
                    if (isSubscribeAction(action)) {
                        // postValue hands the pair to the main thread later, and two posts made
                        // before that run deliver only the last pair.
                        mSubscribeSuccessData.postValue(Pair.create(from, id));
                    } else {
                        mUnSubscribeSuccessData.postValue(Pair.create(from, id));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    // Only code -500 reaches the consumer, with SubscriptionCount(0, -500) as its
                    // marker. Other ApiExceptions go to super.onError (message, -126 logout).
                    if (((ApiException) e).getCode() == -500) {
                        consumer.accept(Pair.create(isSubscribeAction(action), new SubscriptionCount(0, -500)));
                    } else {
                        super.onError(e);
                    }
                } else {
                    super.onError(e);
                }
                // Every error, including the -500 case that already reached the consumer, posts
                // the failure pair.
                if (isSubscribeAction(action)) {
                    mSubscribeFailedData.postValue(Pair.create(from, id));
                } else {
                    mUnSubscribeFailedData.postValue(Pair.create(from, id));
                }
            }
        };
    }

    /**
     * Sends the caller's JSON unchanged. On success, it stores the server's data in
     * mCubeSubscribeResult with setValue, which is allowed because the reply arrives on the main
     * thread.
     */
    public void cubeSubscribe(JsonObject object) {
        RetrofitStore.getDefault().create(CubeService.class)
                .cubeSub(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<JSONObject>>() {
                    @Override
                    public void onNext(Result<JSONObject> response) {
                        super.onNext(response);

                        if (response.isSuccess()) {
                            mCubeSubscribeResult.setValue(response.data);
                        }
                    }
                });
    }

    /**
     * isSub is the cube's current state, and the request carries its opposite: isSub 1 sends
     * action 2, and any other value sends action 1.
     */
    public void cubeSubscribe(final long id, final int isSub, String authorId) {
        JsonObject object = new JsonObject();
        object.addProperty("cube_id", id);
        object.addProperty("action", isSub == SUB ? UN_SUB : SUB);
        object.addProperty("author_id", authorId);
        RetrofitStore.getDefault().create(CubeService.class)
                .cubeSub(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<JSONObject>>() {
                    @Override
                    public void onNext(Result<JSONObject> response) {
                        super.onNext(response);

                        if (response.isSuccess()) {
                            // Observers of mCubeSubscribeResult get this locally built object here
                            // instead of server data; isSubscribe is the new state, e.g. false
                            // after isSub was 1.
                            JSONObject json = new JSONObject();
                            try {
                                json.put("cubeId", id);
                                json.put("isSubscribe", isSub != SUB);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            SubscriptionModel.get().mCubeSubscribeResult.postValue(json);
                        }
                    }
                });
    }

    /**
     * Only the value 1 counts as subscribing; 2 and any other code count as unsubscribing.
     */
    public boolean isSubscribeAction(int action) {
        return action == SUB;
    }

    private static final class SubscriptionModelHolder {
        private static final SubscriptionModel INSTANCE = new SubscriptionModel();
    }
}
