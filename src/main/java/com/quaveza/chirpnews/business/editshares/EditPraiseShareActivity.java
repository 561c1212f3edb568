/*
 * Sets up a screen with a back button, a list, a delete button and an empty-state view, then
 * subscribes to two Boolean results of EditPraiseShareViewModel. The views must be bound before
 * observers are attached, because the layout is inflated first in onCreate.
 */
package com.quaveza.chirpnews.business.editshares;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.commonui.EmptyView;

@Route(path = RouterConstant.ROUTER_PATH_EDIT_PRAISE_SHARE)
@Deprecated
public class EditPraiseShareActivity extends FragmentActivity implements EmptyView.IEmptyBtnClickListener {

    private RecyclerView mRecyclerView;
    private TextView mDeleteBtn;
    private EmptyView mEmptyView;

    private EditPraiseShareViewModel mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, since every findViewById call there depends
        // on it.
        setContentView(R.layout.edit_praise_share_activity);
        initViews();
        initObservers();
    }

    private void initViews() {
        findViewById(R.id.common_back).setOnClickListener(v -> {
            finish();
        });

        mRecyclerView = findViewById(R.id.edit_praise_shares_list);
        mDeleteBtn = findViewById(R.id.edit_praise_shares_delete);
        mEmptyView = findViewById(R.id.common_empty_view);
        // Configures the empty view with an image, a button label and a message, and registers
        // this activity so its button click reaches onClickEmptyBtn.
        mEmptyView.showEmptyBtn(R.drawable.img_praise_share_empty2,
                getString(R.string.add_stock),
                getString(R.string.no_stock), this);

        mDeleteBtn.setOnClickListener(v -> {

        });
    }

    private void initObservers() {

        // Scoping the provider to this activity's store keeps one ViewModel instance across
        // configuration changes.
        mViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory())
                .get(EditPraiseShareViewModel.class);
        // Passing this activity as the lifecycle owner means updates arrive only while it is
        // started and stop when it is destroyed.
        mViewModel.topStockResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

            }
        });

        mViewModel.deleteStockResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

            }
        });
    }

    @Override
    public void onClickEmptyBtn() {

    }
}
