/*
 * Shows reminder days, an expiry date and a paged list of award items. The texts first come from
 * intent extras. A PersonalCenterViewModel owned by this activity then loads personal center data
 * and the first income page, and its LiveData overwrite the texts and fill the list. Paging goes
 * through one load-more delegate, shared by the scroll listener and the error footer. The delegate
 * asks the adapter whether more can load, marks it loading and calls historyIncome. The
 * ViewModel's load-state LiveData then moves the adapter's footer through its states.
 */
package com.quaveza.chirpnews.business.main.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.main.mine.adapter.AwardItemFactory;
import com.quaveza.chirpnews.business.main.mine.viewmodel.PersonalCenterViewModel;
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.commonui.adapter.ILoadMoreDelegate;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeLAdapter;
import com.quaveza.chirpnews.commonui.adapter.LoadMoreBean;
import com.quaveza.chirpnews.commonui.adapter.LoadMoreScrollListener;
import com.quaveza.chirpnews.entity.AwardItem;

@Route(path = RouterConstant.ROUTE_PATH_NOTIFICATION_DAYS)
public class NotificationDaysActivity extends BaseLightImmersiveActivity {
    private PersonalCenterViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_days_layout);

        mViewModel =  new ViewModelProvider(
                getViewModelStore(), getDefaultViewModelProviderFactory())
                .get(PersonalCenterViewModel.class);

        findViewById(R.id.common_back).setOnClickListener(v -> finish());

        TextView notificationDaysTextView = findViewById(R.id.remind_notification_days);
        // A missing extra leaves the layout's text. An extra that is present but null or empty
        // shows "--" inside the days format.
        if (getIntent().hasExtra("remind_days")) {
            String remindDays = getIntent().getStringExtra("remind_days");
            if (TextUtils.isEmpty(remindDays)) {
                remindDays = "--";
                notificationDaysTextView.setText(getString(R.string.days_format, remindDays));
            } else {
                notificationDaysTextView.setText(getString(R.string.days_format, remindDays));
            }
        }

        TextView expireDateTextView = findViewById(R.id.expire_date);
        if (getIntent().hasExtra("expire_date")) {
            // The same rule applies to the expiry date, using a dashed date placeholder when the
            // extra is empty.
            String expireDate = getIntent().getStringExtra("expire_date");
            if (TextUtils.isEmpty(expireDate)) {
                expireDate = "--年-月-日";
                expireDateTextView.setText(getString(R.string.expire_date_format, expireDate));
            } else {
                expireDateTextView.setText(getString(R.string.expire_date_format, expireDate));
            }
        }

        RecyclerView awardRecyclerView = findViewById(R.id.award_details_recycler);
        // mAdapter is read when these methods run, not when the delegate is created. They are only
        // triggered after the adapter is assigned and the scroll listener is attached below.
        ILoadMoreDelegate loadMoreDelegate = new ILoadMoreDelegate() {
            @Override
            public boolean canLoadMore() {
                return mAdapter.canLoadMore();
            }

            @Override
            public void onLoadMore() {
                // Marks the adapter as loading before asking the ViewModel for the next income
                // page.
                mAdapter.onLoadMore();
                mViewModel.historyIncome();
            }
        };

        // The item bind callback is empty, so only the footer binder adds behaviour. Tapping the
        // footer retries only when its bean reports LOADED_ERROR and the delegate still allows
        // loading.
        mAdapter = new JMultiTypeLAdapter<AwardItem>(
                new AwardItemFactory(),
                (holder, item, position) -> {
                },
                (holder, bean) -> holder.itemView.setOnClickListener(v -> {
                    if (bean.getState() == LoadMoreBean.LoadingMoreState.LOADED_ERROR) {
                        if (loadMoreDelegate.canLoadMore()) {
                            loadMoreDelegate.onLoadMore();
                        }
                    }
                })
        );

        awardRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The scroll listener uses the same delegate as the footer tap, so both go through one
        // load path.
        awardRecyclerView.addOnScrollListener(new LoadMoreScrollListener(loadMoreDelegate));
        awardRecyclerView.setAdapter(mAdapter);

        TextView finalExpireDateTextView = expireDateTextView;
        TextView finalNotificationDaysTextView = notificationDaysTextView;
        // Each emitted list is passed to the adapter's addRefreshData.
        mViewModel.mInCome.mAllLiveData.observe(this, (data) -> {
            mAdapter.addRefreshData(data);
        });
        mViewModel.mInCome.mLoadMoreState.observe(this, (state) -> {
            // Maps each ViewModel load state to one adapter call. For example, LOAD_ERROR calls
            // loadError, and NO_MORE calls noMore so that canLoadMore can stop further requests.
            switch (state) {
                case NONE:
                    mAdapter.clearFinishFlag();
                    break;
                case LOADING:
                    mAdapter.onLoadMore();
                    break;
                case NO_MORE:
                    mAdapter.noMore();
                    break;
                case LOAD_ERROR:
                    mAdapter.loadError();
                    break;
                case FINISH:
                    mAdapter.finishLoadMore();
                    break;
                case DISABLE:
                    mAdapter.disableLoadMore();
                    break;
            }
        });

        mViewModel.mPersonalCenterData.observe(this, (personalCenterData) -> {
            // Server data replaces the values from the intent. remindDays is printed with
            // String.valueOf, and the expiry date changes only when userData is present; otherwise
            // the earlier text stays.
            finalNotificationDaysTextView.setText(getString(R.string.days_format, String.valueOf(personalCenterData.remindDays)));
            if (personalCenterData.userData != null) {
                finalExpireDateTextView.setText(getString(R.string.expire_date_format, personalCenterData.userData.expireDate));
            }
        });

        // Both requests start after every observer is attached, so the first results reach the
        // views and the list.
        mViewModel.updatePersonalCenterData();
        mViewModel.refreshIncome();
    }

    private JMultiTypeLAdapter<AwardItem> mAdapter;
}
