/*
 * Builds the five pages of a login ViewPager, one per position, each as an inflated layout paired
 * with a login view holder. instantiateItem creates each holder, binds it with ButterKnife and
 * initialises it, then stores both view and holder by position. selectedPage, setPhoneNumber and
 * release reach pages through that holder map. The click listener, setHistoryLogins and
 * setHistoryWarning must be called before a page is instantiated, because their values are handed
 * to the holder only when it is built.
 */
package com.norvarel.open.biz.login.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.open.biz.login.model.HistoryLoginModel;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.config.LoginUiConfig;
import com.norvarel.open.biz.login.ui.holder.AccountLoginViewHolder;
import com.norvarel.open.biz.login.ui.holder.BaseLoginViewHolder;
import com.norvarel.open.biz.login.ui.holder.FastLoginViewHolder;
import com.norvarel.open.biz.login.ui.holder.HistoryLoginViewHolder;
import com.norvarel.open.biz.login.ui.holder.OnLoginClickListener;
import com.norvarel.open.biz.login.ui.holder.PhoneLoginViewHolder;
import com.norvarel.open.biz.login.ui.holder.WechatLoginViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPagerAdapter extends PagerAdapter {

    /**
     * Position values used by instantiateItem for pages 0 to 3; the history page at position 4 has
     * no constant.
     */
    public static final int PHONE_NUMBER_LOGIN_WAY = 0;
    public static final int ACCOUNT_LOGIN_WAY      = 1;
    public static final int FAST_LOGIN_WAY         = 2;
    public static final int WECHAT_LOGIN_WAY       = 3;

    public static final String SHOW_WAY_0 = "0";
    public static final String SHOW_WAY_1 = "1";
    public static final String SHOW_WAY_2 = "2";

    /**
     * Initial capacity of both maps, matching the five pages that getCount reports.
     */
    private static final int REGISTER_LOGIN_COUNT = 5;
    private boolean isNewPersion;

    /**
     * Five names in page order, so index 4 names the history page that has no position constant.
     */
    public static final String[] LOGIN_WAY_NAME   = new String[]{"tel_login", "account_login", "fast_login", "wechat_login", "history_login"};
    public static final String[] loginWayString   = new String[]{"手机验证码", "账号密码", "一键登录", "微信登录"};

    private Context mContext;
    private Map<Integer, View> views;

    private Map<Integer, BaseLoginViewHolder> viewHolderMap;

    private OnLoginClickListener onLoginClickListener;

    /**
     * These three values are copied from LoginUiConfig once in the constructor, so later config
     * changes do not reach this adapter.
     */
    private           String      showWay;
    private           boolean     defaultChecked;
    private           String      customServiceText;
    /**
     * Counts selectedPage calls on this instance and starts again at 0 for each new adapter.
     */
    private           int         selectNum   = 0;

    public LoginPagerAdapter(Context context) {
        mContext = context;
        views = new HashMap<>(REGISTER_LOGIN_COUNT);
        viewHolderMap = new HashMap<>(REGISTER_LOGIN_COUNT);
        showWay = LoginUiConfig.showWay;
        defaultChecked = LoginUiConfig.defaultChecked;
        customServiceText = LoginUiConfig.customServiceText;
    }

    public LoginPagerAdapter(Context context, List<String> configLoginWays, boolean isNewPersion) {
        this(context);
        this.configLoginWays = configLoginWays;
        this.isNewPersion = isNewPersion;
        // After this constructor configLoginWays is never null; the one-argument constructor
        // leaves it unset.
        if (configLoginWays == null) {
            this.configLoginWays = new ArrayList<>();
        }
    }

    public LoginPagerAdapter setOnLoginClickListener(OnLoginClickListener onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
        return this;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        BaseLoginViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Position 0 and any position not handled above build the phone page, which is the only
        // page marked selected when it is created.
        if (position == 4) {
            view = inflater.inflate(R.layout.view_history_login, container, false);
            viewHolder = new HistoryLoginViewHolder(mContext, view, onLoginClickListener, list, historyWarning);
        } else if (position == 3) {
            view = inflater.inflate(isNewPersion ? R.layout.view_newpersion_wechat_login : R.layout.view_wechat_login, container, false);
            viewHolder = new WechatLoginViewHolder(mContext, view, onLoginClickListener, isNewPersion);
        } else if (position == 2) {
            view = inflater.inflate(R.layout.view_fast_login, container, false);
            viewHolder = new FastLoginViewHolder(mContext, view, onLoginClickListener, isNewPersion);
        } else if (position == 1) {
            view = inflater.inflate(R.layout.view_account_login, container, false);
            viewHolder = new AccountLoginViewHolder(mContext, view, onLoginClickListener, isNewPersion);
        } else {
            view = inflater.inflate(R.layout.view_phone_login, container, false);
            viewHolder = new PhoneLoginViewHolder(mContext, view, onLoginClickListener, isNewPersion);
            viewHolder.selected();
        }
        // Binding runs before init() so the holder's ButterKnife-annotated fields are filled when
        // init() uses them.
        ButterKnife.bind(viewHolder, view);
        viewHolder.init();
        // Instantiating a position again replaces its earlier view and holder in both maps.
        views.put(position, view);
        viewHolderMap.put(position, viewHolder);

        if (container.getChildCount() == 0) {
            container.addView(view);
        } else {
            // Once the container has children, the phone page is inserted at index 0 and every
            // other page is appended. For example, if page 1 is added first and page 0 after it,
            // the children end up ordered 0, 1.
            if (position == 0) {
                container.addView(view, 0);
            } else {
                container.addView(view);
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the map entries stay, so setPhoneNumber and release can still
        // reach this holder.
        if (position >= 0 && views.containsKey(position)) {
            container.removeView(views.get(position));
        }
    }

    public void selectedPage(int position) {
        // The counter is incremented and persisted before any check, so it grows even when no
        // holder exists yet for the position. The third call stores 3.
        PreferenceUtil.setParam(mContext, "key_select_num", ++selectNum);

        if (viewHolderMap == null) return;

        if (position >= 0 && viewHolderMap.get(position) != null) {
            viewHolderMap.get(position).selected();
        }
    }

    public void release() {
        // Releases every stored holder and then empties the map, so later selectedPage and
        // setPhoneNumber calls find nothing until pages are instantiated again.
        if (viewHolderMap != null && viewHolderMap.size() > 0) {
            for (int pos : viewHolderMap.keySet()) {
                viewHolderMap.get(pos).release();
            }
        }
        viewHolderMap.clear();
    }

    @Override
    public int getCount() {
        // The page count is fixed at five regardless of configLoginWays.
        return 5;
    }

    private List<String> configLoginWays;// 配置的可选登录方式

    private List<HistoryLoginModel.ListBean> list;

    private String historyWarning;

    public void setHistoryLogins(List<HistoryLoginModel.ListBean> list) {
        // Only read when position 4 is instantiated, so a change after that does not affect an
        // existing history page.
        this.list = list;
    }

    public void setHistoryWarning(String warning) {
        this.historyWarning = warning;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setPhoneNumber(String phone) {
        // Null or empty numbers are ignored. A number set before the phone page exists is dropped
        // rather than kept.
        if (TextUtils.isEmpty(phone)) return;
        if (viewHolderMap != null && viewHolderMap.containsKey(PHONE_NUMBER_LOGIN_WAY)) {
            PhoneLoginViewHolder phoneLoginViewHolder = (PhoneLoginViewHolder) viewHolderMap.get(PHONE_NUMBER_LOGIN_WAY);
            phoneLoginViewHolder.edtLoginPhone.setText(phone);
        }
    }
}
