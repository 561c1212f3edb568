/*
 * Checks that MvpBaseActivity and MvpBaseFragment create their presenter, attach the view, run the
 * view hook and then onViewInited, and detach on destroy or removal. An activity whose presenter
 * is null is expected to fail to create, and a detached MvpBaseModel is expected to drop both its
 * presenter and its callback.
 */
package com.norvarel.framework.common.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MvpBaseTest {

    /**
     * Calls super before recording, so mView is already set when "attach" is logged and already
     * cleared when "detach" is logged.
     */
    public static class ListPresenter extends MvpBasePresenter<IMvpView> {
        final List<String> calls = new ArrayList<>();

        @Override public void attachView(IMvpView view) {
            super.attachView(view);
            calls.add("attach");
        }

        @Override public void onViewInited() {
            calls.add("viewInited");
        }

        @Override public void detachView() {
            super.detachView();
            calls.add("detach");
        }
    }

    public static class ListActivity extends MvpBaseActivity<ListPresenter> {
        @Override protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        /**
         * initMVPView can use presenter because the presenter is created and attached before this
         * hook runs.
         */
        @Override protected void initMVPView(View rootView) {
            presenter.calls.add("initMVPView");
        }

        @Override protected ListPresenter createPresenter() {
            return new ListPresenter();
        }
    }

    /**
     * Returns null so that the base class's presenter check is hit during create.
     */
    public static class NoPresenterActivity extends ListActivity {
        @Override protected ListPresenter createPresenter() {
            return null;
        }
    }

    public static class ListFragment extends MvpBaseFragment<ListPresenter> {
        @Override protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override protected void initView(View rootView) {
            presenter.calls.add("initView");
        }

        @Override protected void initData() {}

        @Override protected ListPresenter createPresenter() {
            return new ListPresenter();
        }
    }

    @Test
    public void theActivitysPresenterIsAttachedToldTheViewIsReadyThenDetached() {
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).setup();
        ListPresenter presenter = controller.get().presenter;

        // Expected order: attach, then the view hook, then onViewInited.
        assertEquals(List.of("attach", "initMVPView", "viewInited"), presenter.calls);
        assertSame(controller.get(), presenter.mView);

        // Only a full destroy is expected to detach; "detach" is the fourth entry and mView is
        // then null.
        controller.pause().stop().destroy();
        assertEquals("detach", presenter.calls.get(3));
        assertNull(presenter.mView);
    }

    @Test
    public void anActivityWithoutAPresenterFailsToCreate() {
        // The failure surfaces wrapped from setup, so the loop walks the cause chain down to the
        // root exception.
        Throwable thrown = assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(NoPresenterActivity.class).setup());
        while (thrown.getCause() != null) thrown = thrown.getCause();
        assertTrue(thrown instanceof IllegalArgumentException);
        assertEquals("presenter is null", thrown.getMessage());
    }

    @Test
    public void theFragmentsPresenterIsAttachedOnCreateToldAfterTheViewThenDetached() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        ListFragment fragment = new ListFragment();
        // commitNow runs the fragment's lifecycle at once, so the presenter exists on the next
        // line.
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListPresenter presenter = fragment.presenter;

        assertEquals(List.of("attach", "initView", "viewInited"), presenter.calls);
        assertSame(fragment, presenter.mView);

        // Removing the fragment is expected to detach the presenter as the last step.
        fm.beginTransaction().remove(fragment).commitNow();
        assertEquals(List.of("attach", "initView", "viewInited", "detach"), presenter.calls);
    }

    @Test
    public void aDetachedModelHoldsNeitherPresenterNorCallback() {
        // An anonymous model is enough here; only getTips is overridden.
        MvpBaseModel model = new MvpBaseModel() {
            @Override public String getTips() {
                return "";
            }
        };
        model.attach(new ListPresenter());
        model.addModelCallback(new ModelCallback() {});

        // detach is expected to null both mPresenter and mModelCallback.
        model.detach();
        assertNull(model.mPresenter);
        assertNull(model.mModelCallback);
    }
}
