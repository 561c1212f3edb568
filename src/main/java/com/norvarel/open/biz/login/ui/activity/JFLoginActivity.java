/*
 * Hosts a login screen whose pages sit in a non-swipeable LoginViewPager and are chosen by integer
 * index (0 to 4) held in currentLoginWay. Launch options arrive as Intent extras, or as URI query
 * parameters when there are no extras; doAfterInit then picks the first page from those options,
 * the last saved login type and whether fast login is offered. Each login path (password, captcha,
 * the loginByWeChat path, fast login) calls LoginKit and funnels into onLoginSuccess or
 * onLoginFailed, which save state, report using the current page index and return results.
 * EventBus events from child pages finish the screen, switch pages or submit a captcha, so
 * registration in doBeforeInit must be matched by unregistration in onDestroy.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.ui.dialog.CommonDialogBuilder;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.callback.LoginErrorException;
import com.norvarel.open.biz.login.fastlogin.FastLoginService;
import com.norvarel.open.biz.login.model.HistoryLoginModel;
import com.norvarel.open.biz.login.model.WxUserModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.adapter.LoginPagerAdapter;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.base.LoginNetNoticeDialog;
import com.norvarel.open.biz.login.ui.config.LoginHelper;
import com.norvarel.open.biz.login.ui.config.LoginUiConfig;
import com.norvarel.open.biz.login.ui.event.CaptchaInputEvent;
import com.norvarel.open.biz.login.ui.event.CaptchaSwitchLoginWayEvent;
import com.norvarel.open.biz.login.ui.event.LoginErrorEvent;
import com.norvarel.open.biz.login.ui.event.LoginFinishEvent;
import com.norvarel.open.biz.login.ui.holder.OnLoginClickListener;
import com.norvarel.open.biz.login.ui.receiver.LoginSmsReceiver;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.LoginViewPager;
import com.norvarel.open.biz.login.ui.widget.SwitchScroller;
import com.norvarel.qukan.ui.click.ViewClickEffectListener;
import com.norvarel.qukan.pop.DialogManager;
import com.norvarel.qukan.pop.QKPageConfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录入口
 */
public class JFLoginActivity extends LoginBaseActivity implements QKPageConfig.TargetView, View.OnClickListener {

    private static final int DEFAULT_CLICK_COUNT = 5;                //彩蛋统计次数
    private static final int EGGS_CLICK_INTERVAL = 1000;             //点击间隔
    public static final int DEFAULT_LOGIN_WAY = 0;
    public static final int LOGIN_CODE_PWD_ERR = 40105;
    public static final int LOGIN_CODE_NO_USER = 40121;
    public static final int LOGIN_CODE_INACTIVATED = 40122;
    public static final int STRICT_LOGIN_TEL = 101;
    public static final int STRICT_LOGIN_WECHAT = 102;
    /**
     * The jumps to page 0 for the register target or the "to_tel_login_immediate_key" flag only
     * happen when the adapter holds exactly this many pages.
     */
    private static final int LOGIN_WAY_TOTAL_NUMBER = 3;

    public static final String FROM_TYPE_DEFAULT = "normal";
    public static final String WECHAT_LOGIN = "wechat_login";
    public static final String INNO_TEL_LOGIN = "tel_login";
    public static final String INNO_ACCOUNT_LOGIN = "account_login";
    /**
     * Only error codes with an entry here get a confirm dialog in handleLoginError; the value
     * becomes that dialog's confirm button text, and any other code gets no dialog.
     */
    public static final SparseArray<String> POSITIVE_BTN_TEXT = new SparseArray<>();

    //定义需要弹框提示的错误码,及弹窗按钮的文字
    static {
        POSITIVE_BTN_TEXT.put(LOGIN_CODE_PWD_ERR, "找回密码");
        POSITIVE_BTN_TEXT.put(LOGIN_CODE_NO_USER, "免注册登录");
        POSITIVE_BTN_TEXT.put(LOGIN_CODE_INACTIVATED, "联系客服");
    }

    /**
     * 拦截跳转的页面
     */
    public static final SparseArray<String> INTERRUPT_JUMP_PAGE = new SparseArray<>();

    private int mEggClickCount;             //彩蛋点击次数
    private long mEggTime;
    /**
     * Index of the visible login page, or -1 before one is chosen; it indexes ReportUtil.PAGES and
     * LoginPagerAdapter.LOGIN_WAY_NAME, so code that reports resets -1 to 0 first.
     */
    private int currentLoginWay = -1;
    private List<String> loginWays;
    private LoginPagerAdapter adapter;
    private String defaultWay;
    private FragmentManager fragmentManager;
    private CaptchaFragment captchaFragment;
    private LoginNetNoticeDialog loginNetNoticeDialog;
    private LoginSmsReceiver mSmsReceiver;
    private Bundle getBundle;
    private OnLoginClickListener onLoginClickListener;

    /**
     * Callback code from the launch extras; when it is not -1, a successful login calls
     * LoginUiKit.get().callback with it.
     */
    private int backcode = -1;
    private String pageTarget;
    /**
     * Set by whichever finishes first, the history-login request or the 2000 ms timeout in
     * doAfterInit, so the initial page is chosen only once.
     */
    private boolean isShowResult;
    /**
     * Read in initPage from the intent; when true (or the target page is "register") the pager
     * jumps to page 0 without animation.
     */
    private boolean toTelNoAnim;
    private String historyLoginWarning;

    /**
     * Assigned in the static block at the end of the class; static initializers run in textual
     * order before any instance exists, so it is set before modifyViewPagerIfCan reads it.
     */
    private static final Interpolator sInterpolator;

    /**
     * Static, so these values are shared by every instance and stay after this screen finishes
     * until a later launch overwrites them.
     */
    public static String pageFrom;
    public static String eventFrom;

    /**
     * Starts the screen from any Context, copying the bundle's entries into the intent extras when
     * the bundle is given.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, JFLoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a result; onLoginSuccess sets RESULT_OK, which the caller receives
     * under requestCode.
     */
    public static void startActivityForResultNew(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, JFLoginActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    private boolean isHistoryLoginOpen;
    private boolean isHideOther;
    private boolean isHideGuestTips;
    /**
     * Value 1 from the extras makes the first onResume start loginByWeChat by itself.
     */
    private int autoLoginWay = -1;
    /**
     * Cleared after the automatic login in onResume, so returning to the screen does not start it
     * again.
     */
    private boolean isFirst = true;
    private boolean isNewPerson = false;

    RelativeLayout newPersonHeader;
    RelativeLayout mdHeader;
    ImageView ivCloseLeft;
    ImageView ivClose;
    LoginViewPager vpLogin;
    TextView tvTitle;

    @Override
    public int getLayoutView() {
        return R.layout.account_activity_login_switch;
    }

    @Override
    public void doBeforeInit() {
        super.doBeforeInit();
        // Registered before any event can arrive; onDestroy unregisters so the bus keeps no
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
        // Kept in a field because finish() checks it again; when extras are absent the URI path
        // below is used instead, and the new-person flag can only be set there.
        getBundle = getIntent().getExtras();
        if (getBundle != null) {
            pageFrom = getBundle.getString("from_page", "");
            eventFrom = getBundle.getString("event_from", "");
            backcode = getBundle.getInt("callback_code", -1);
            defaultWay = getBundle.getString("default_way", "");
            isHideOther = getBundle.getBoolean("is_hide_other", false);
            isHideGuestTips = getBundle.getBoolean("is_hide_guest_tips", false);
            isHistoryLoginOpen = getBundle.getBoolean("is_history_login_open", false);
            historyLoginWarning = getBundle.getString("history_login_warning");
            // Stores the is_hide_other option in preferences so other login components can read it
            // without this bundle.
            PreferenceUtil.setParam(this, "is_hide_other", isHideOther);
            autoLoginWay = getBundle.getInt("auto_login_way", -1);
        }else {
            // With no extras, launch options come from a deep-link URI.
            getUrlData();
        }
        // Normalizes a null or empty source to "" before it is passed to reports.
        if (TextUtils.isEmpty(pageFrom)) {
            pageFrom = "";
        }
        initPage(getIntent());
    }


    /**
     * 接收uri传过来的页面参数
     */
    private void getUrlData() {
        Intent optionsIntent = getIntent();
        Uri uri = optionsIntent.getData();
        if (uri != null) {
            pageFrom = uri.getQueryParameter("from_page");
            eventFrom = uri.getQueryParameter("event_from");
            defaultWay = uri.getQueryParameter("default_way");
            // Reads the "new_persion" query flag; it stays false when the parameter is absent.
            isNewPerson = uri.getBooleanQueryParameter("new_persion", false);
        }
        // Any saved login type from an earlier successful login (written in onLoginSuccess) turns
        // the new-person layout off.
        if (!TextUtils.isEmpty(PreferenceUtil.getString(this, "key_login_type", ""))) {
            isNewPerson = false;
        }
        Log.i("TEST", "isNewPerson:" + isNewPerson);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return the new intent, so initPage reads the new
        // flags rather than the launch ones.
        setIntent(intent);
        initPage(getIntent());
        changeTelPageIfNeed();
    }

    private void changeTelPageIfNeed() {
        boolean targetRegister = isTargetRegister(pageTarget);
        // Guards against a call before initWidgets has built the pager and adapter.
        if (vpLogin != null && adapter != null && adapter.getCount() == LOGIN_WAY_TOTAL_NUMBER) {
            if (toTelNoAnim || targetRegister) {
                vpLogin.setCurrentItem(0, false);
            }
        }
    }

    public void initPage(Intent intent) {
        if (intent == null) return;
        toTelNoAnim = intent.getBooleanExtra("to_tel_login_immediate_key", false);
        pageTarget = intent.getStringExtra("login_target_page");
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        //初始化事件
        ivClose.setOnTouchListener(new ViewClickEffectListener());
        ivCloseLeft.setOnTouchListener(new ViewClickEffectListener());
        initLoginWays();
        // Builds the pages from the login ways chosen just above and the new-person flag read in
        // doBeforeInit.
        adapter = new LoginPagerAdapter(this, loginWays, isNewPerson);
        vpLogin.setAdapter(adapter);
        // Swiping is disabled, so pages change only through setCurrentItem calls in this class.
        vpLogin.setPagingEnabled(false); //关闭滑动效果
        // Runs after setAdapter so the replaced scroller applies to later page changes.
        modifyViewPagerIfCan(vpLogin);
        //显示游客模式tips
        showUserModeTips();
    }

    /**
     * 显示游客模式tips
     */
    private void showUserModeTips() {
        // The is_hide_guest_tips extra suppresses the guest-mode warning dialog.
        if (isHideGuestTips) {
            return;
        }
        UserModel userInfo = LoginUiUtils.getService().getUserInfo();
        // The warning appears only for a logged-in user in guest mode; its confirm button only
        // dismisses the dialog.
        if (userInfo != null && userInfo.isGuestMode()) {
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(this);
            dialogBuilder.setMessage("您正以游客模式游玩，如果登录已注册账号，游客账号的金币资产将消失。如果希望保留资产，请以新手机号或微信号登录。");
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setPositiveBackgroundResource(R.drawable.account_dialog_positive_btn_bg);
            dialogBuilder.show();
        }
    }

    private void initLoginWays() {
        loginWays = LoginUiUtils.getLoginWays();
        // Guarantees at least one page: an empty configuration gets the way at index
        // DEFAULT_LOGIN_WAY (0).
        if (loginWays.size() == 0) {
            loginWays.add(LoginPagerAdapter.LOGIN_WAY_NAME[DEFAULT_LOGIN_WAY]);
        }
    }

    //设置平滑切换
    private void modifyViewPagerIfCan(LoginViewPager viewpager) {
        try {
            SwitchScroller scroller = new SwitchScroller(this, sInterpolator);
            // Reflection swaps ViewPager's private mScroller for a SwitchScroller using
            // sInterpolator; if the field lookup or assignment throws, the exception is printed
            // and the default scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mField.set(viewpager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Posted so it runs after the pager has been laid out; it applies the register or to-tel
        // request by jumping to page 0.
        vpLogin.post(new Runnable() {
            @Override
            public void run() {
                if (vpLogin != null && adapter != null) {
                    boolean targetRegister = isTargetRegister(pageTarget);
                    if (adapter.getCount() == LOGIN_WAY_TOTAL_NUMBER) {
                        if (toTelNoAnim || targetRegister) {
                            vpLogin.setCurrentItem(0, false);
                            // selectedPage is called 10 ms later so the adapter is told about the
                            // page after setCurrentItem has taken effect; doAfterInit and
                            // function() use the same delay.
                            if (adapter != null) vpLogin.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.selectedPage(0);
                                }
                            }, 10);
                            currentLoginWay = 0;
                        }
                    }
                }
            }
        });
        // Keeps currentLoginWay and the adapter's selected page in step with every page change.
        vpLogin.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCurrentItem calls in this class reach here when the page actually changes,
                // which is how onChangeLoginWay(int, String) updates currentLoginWay.
                currentLoginWay = position;
                if (adapter != null) {
                    adapter.selectedPage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        onLoginClickListener = new OnLoginClickListener() {
            @Override
            public void onLoginInAccount(String telephone, String pwd) {
                loginByPassword(telephone, pwd);
            }

            @Override
            public void onGetCaptcha(String phone) {
                // The fragment manager is fetched lazily on the first captcha request and reused
                // afterwards.
                if (fragmentManager == null) {
                    fragmentManager = getSupportFragmentManager();
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Any earlier captcha fragment is removed in the same transaction, so only one is
                // added to rl_login_content at a time.
                if (captchaFragment != null) {
                    transaction.remove(captchaFragment);
                    captchaFragment = null;
                }
                captchaFragment = CaptchaFragment.newInstance(phone, LoginUiConfig.pageFrom);
                transaction.add(R.id.rl_login_content, captchaFragment);
                // Adding to the back stack lets the Back key pop the captcha fragment and show the
                // login page again; commitAllowingStateLoss avoids an exception if the activity
                // state was already saved.
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onWechatLogin() {
                loginByWeChat();
            }

            @Override
            public void onFastLogin() {
                fastLogin();
            }

            @Override
            public void onChangeLoginWay(int toPage) {
                // Skips the switch once the activity is no longer alive, since the callback can
                // run after it is closed.
                if (!ActivityUtil.checkActivityExist(JFLoginActivity.this)) return;
                if (vpLogin == null) {
                    return;
                }
                currentLoginWay = toPage;
                // Updates the header layout for the new page before moving the pager.
                changeLoginWayType(toPage);
                vpLogin.setCurrentItem(toPage, false);
            }

            @Override
            public void onChangeLoginWay(int toPage, String telephone) {
                if (!ActivityUtil.checkActivityExist(JFLoginActivity.this)) return;
                if (vpLogin == null) return;
                // Switches page and passes the phone number to the adapter so the target page can
                // show it.
                vpLogin.setCurrentItem(toPage, false);
                adapter.setPhoneNumber(telephone);
            }
        };
        adapter.setOnLoginClickListener(onLoginClickListener);
    }

    @Override
    protected void initSlide() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once: auto_login_way 1 starts loginByWeChat on the first resume and records page 2
        // as the current page.
        if (isFirst && autoLoginWay == 1) {
            currentLoginWay = 2;
            loginByWeChat();
            isFirst = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCurrentEvent(LoginFinishEvent event) {
        finishCurrent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchLoginWay(CaptchaSwitchLoginWayEvent event) {
        if (event != null) {
            // Moves to the page index carried by the event without animation.
            getVpLogin().setCurrentItem(event.loginWay, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputCapchaEvent(CaptchaInputEvent event) {
        if (!TextUtils.isEmpty(event.captcha)) {
            // Without a connection a toast is shown, but the captcha login is still attempted;
            // onLoginFailed then reports it as a network failure.
            if (!NetworkUtil.isNetworkConnected(this)) {
                LoginUiUtils.showToast(this, "网络尚未连接");
            }
            // Only events with a non-empty captcha start a login.
            loginByCaptcha(event.phoneNumber, event.captcha, event.captchaId);
        }
    }

    //判断是否是注册页面
    private boolean isTargetRegister(String pageTarget) {
        // True only for the exact string "register"; null or empty targets give false.
        boolean isEqual = false;
        try {
            if (!TextUtils.isEmpty(pageTarget)) {
                isEqual = "register".equals(pageTarget);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEqual;
    }

    /**
     * 显示登录进度dialog
     */
    public void showProgressDialog(int dialogType) {
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused, and shown only when not already visible, so
        // repeated calls do not stack dialogs.
        if (loginNetNoticeDialog == null) {
            loginNetNoticeDialog = new LoginNetNoticeDialog(this);
        }
        if (!loginNetNoticeDialog.isShowing()) {
            DialogManager.showDialog(this, loginNetNoticeDialog);
        }
    }

    public void cancelProgressDialog() {
        if (loginNetNoticeDialog != null) {
            loginNetNoticeDialog.cancel();
        }
    }

    /**
     * 账号密码登录
     *
     * @param telephone
     * @param password
     */
    private void loginByPassword(String telephone, String password) {
        LoginKit.get().loginByPassword(this, telephone, password, new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> data) {
                UserModel userModel = data.data;
                String action = INNO_ACCOUNT_LOGIN;
                onLoginSuccess(userModel, action);
            }

            @Override
            public void onFailed(Throwable throwable) {
                String action = INNO_ACCOUNT_LOGIN;
                onLoginFailed(throwable, telephone, action);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 验证码登录
     *
     * @param phone
     * @param captcha
     */
    public void loginByCaptcha(final String phone, String captcha, int captchaId) {
        // The phone number is saved before the request, so it is kept even if the login fails.
        HolderUtil.savePhoneNumber(this, phone);
        LoginKit.get().loginByCaptcha(JFLoginActivity.this, phone, captcha, captchaId, new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> data) {
                UserModel userModel = data.data;
                if (userModel != null) {
                    // A captcha login proves the phone, so the returned user is marked as bound to
                    // that number.
                    userModel.setIsbindTel(1);
                    userModel.setTelephone(phone);
                }
                String action = INNO_TEL_LOGIN;
                onLoginSuccess(userModel, action);
            }

            @Override
            public void onFailed(Throwable throwable) {
                String action = INNO_TEL_LOGIN;
                onLoginFailed(throwable, "", action);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 微信登录
     */
    private void loginByWeChat() {
        LoginKit.get().loginByWeChat(JFLoginActivity.this, FROM_TYPE_DEFAULT, new IRequestCallback<GeneralResponse<WxUserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<WxUserModel> data) {
                WxUserModel wxUserModel = data.data;
                // The returned WxUserModel is copied into a new UserModel with token, member id
                // and, when user info is present, nickname, so every path passes the same type to
                // onLoginSuccess.
                UserModel userModel = new UserModel();
                userModel.setToken(wxUserModel.getToken());
                userModel.setMemberId(wxUserModel.getMemberId());
                if (wxUserModel.getUserInfo() != null) {
                    userModel.setNickname(wxUserModel.getUserInfo().getNickname());
                }

                String action = WECHAT_LOGIN;
                onLoginSuccess(userModel, action);
            }

            @Override
            public void onFailed(Throwable throwable) {
                String action = WECHAT_LOGIN;
                onLoginFailed(throwable, "", action);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void fastLogin() {
        LoginKit.get().fastLogin(JFLoginActivity.this, new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> data) {
                UserModel userModel = data.data;
                Log.i("qttTag", "onSuccess. userModel:" + userModel);
                String action = "fast_login";
                onLoginSuccess(userModel, action);
            }

            @Override
            public void onFailed(Throwable e) {
                Log.i("qttTag", "onFailed");
                // On failure the screen switches to page 0 through the click listener, then
                // reports; nothing happens if the pager or adapter is gone.
                if (adapter != null && vpLogin != null) {
                    int pageIndex = 0;
                    onLoginClickListener.onChangeLoginWay(pageIndex);
                    String action = "fast_login";
                    onLoginFailed(e, "", action);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void onLoginSuccess(UserModel model, String loginType) {
        // Defaults the page to 0 so ReportUtil.PAGES is indexed with a valid value.
        if (currentLoginWay == -1) {
            currentLoginWay = 0;
        }
        cancelProgressDialog();
        //保存登录信息
        PreferenceUtil.setParam(this, "key_login_type", loginType);
        ReportUtil.loginTokenReport("before_save", pageFrom, eventFrom);
        LoginUiUtils.getService().updateUserInfo(this, model);
        ReportUtil.loginTokenReport("login_success", pageFrom, eventFrom);
        //登录成功上报
        ReportUtil.loginSuccessReport(ReportUtil.PAGES[currentLoginWay], loginType, pageFrom, eventFrom);

        // Builds the member id (when a model exists) and login action map handed to
        // InnoMain.changeValueMap.
        HashMap<String, Object> map = new HashMap<>(16);
        if (null != model) {
            map.put("member_id", model.getMemberId());
        }
        map.put("action", loginType);
        InnoMain.changeValueMap(map);
        //设置回调
        setResult(Activity.RESULT_OK);
        LoginUiUtils.getService().onLogin(this, loginType, pageFrom);
        PreferenceUtil.putBoolean(this, "has_logined_flag", true);
        // -1 means no callback was requested in the launch extras.
        if (backcode!=-1) {
            LoginUiKit.get().callback(backcode,"");
        }
    }

    public void onLoginFailed(Throwable e, String telephone, String loginInWay) {
        // A failure before any page was chosen is reported against page 0.
        if (currentLoginWay == -1) {
            currentLoginWay = 0;
        }
        cancelProgressDialog();
        // With no network only a network-failure report and toast are produced; the error-code
        // handling and the dialog below are skipped.
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            ReportUtil.loginFailReport(ReportUtil.PAGES[currentLoginWay], loginInWay + "；网络异常", pageFrom, eventFrom);
            LoginUiUtils.showToast(this, "连接失败，请稍后重试");
            return;
        }
        String errorMsg = "登录失败";
        int reportCode = 0;
        // For LoginErrorException the error code is kept for the report; the two known codes also
        // get a toast and their own report text, while any other code shows no toast.
        if (e instanceof LoginErrorException) {
            LoginErrorException loginExcp = (LoginErrorException) e;
            reportCode = loginExcp.errorCode;
            switch (loginExcp.errorCode) {
                case LoginErrorException.WX_NOT_INSTALLED:
                    LoginUiUtils.showToast(this, "你还没有安装微信");
                    errorMsg = "微信-你还没有安装微信";
                    break;
                case LoginErrorException.WX_CANCELLED:
                    LoginUiUtils.showToast(this, "你已取消登录");
                    errorMsg = "微信-你已取消登录";
                    break;
            }
        } else if (e instanceof LoginApiException) {
            LoginUiUtils.showToast(this, e);
        } else {
            LoginUiUtils.showToast(this, "连接失败，请稍后重试");
        }
        // The error dialog and LoginErrorEvent are only for LoginApiException errors that
        // LoginHelper.checkTokenValid accepts.
        if (LoginHelper.checkTokenValid(this, e)) {
            if (e instanceof LoginApiException) {
                handleLoginError(telephone, e);
            }
        }

        // The report text is "way;message;text" plus ";code" only when a nonzero code was found,
        // e.g. "tel_login;timeout;" followed by the default failure text, with no code part for a
        // plain network exception.
        ReportUtil.loginFailReport(ReportUtil.PAGES[currentLoginWay], loginInWay + ";" + e.getMessage() + ";" + errorMsg + ((reportCode == 0) ? "" : (";" + reportCode)), pageFrom, eventFrom);
    }


    /**
     * 处理一些错误码的提示
     *
     * @param phone
     * @param e
     */
    private void handleLoginError(String phone, Throwable e) {
        // Closes the keyboard first so it does not cover the dialog.
        KeyboardUtil.closeSoftKeyboard(findViewById(android.R.id.content));
        if (e instanceof LoginApiException) {
            LoginApiException loginApiException = (LoginApiException) e;
            // Codes 40105, 40121 and 40122 have button text and get the dialog; other codes skip
            // it but still post the event below.
            String btnText = POSITIVE_BTN_TEXT.get(loginApiException.code);
            if (!TextUtils.isEmpty(btnText)) {
                if (ActivityUtil.checkActivityExist(this)) {
                    showDialogPrompt(phone, loginApiException, btnText);
                }
            }
            // Posted for every LoginApiException passed in, with or without a dialog, so listening
            // pages can react to the code.
            LoginErrorEvent event = new LoginErrorEvent();
            event.errorCode = loginApiException.code;
            EventBus.getDefault().post(event);
        }
    }

    private void showDialogPrompt(String phone, LoginApiException loginApiException, String btnText) {
        //弹出相关提示框
        ConfirmResultDialog confirmResultDialog = new ConfirmResultDialog(this);
        confirmResultDialog
                .setTitle("")
                .setDesc(loginApiException.getMessage())
                .setTitleIcon(R.mipmap.account_icon_login_error)
                .setCancelText("取消")
                .setConfirmText(btnText)
                .setActionListener(action -> {
                    // 1 为取消
                    if (action == 1) {
                        return;
                    }
                    // The confirm action routes by code: password error opens password recovery,
                    // unknown user returns to page 0, inactivated account opens customer service.
                    switch (loginApiException.code) {
                        case LOGIN_CODE_PWD_ERR:
                            onLoginPwdError(phone);
                            break;
                        case LOGIN_CODE_NO_USER:
                            onLoginNotExist();
                            break;
                        case LOGIN_CODE_INACTIVATED:
                            onLoginFrozen();
                            break;
                    }
                });
        DialogManager.showDialog(this, confirmResultDialog);
    }

    /**
     * 密码错误
     *
     * @param telephone
     */
    public void onLoginPwdError(String telephone) {
        JFFindPwdActivity.start(this, telephone);
    }

    /**
     * 用户不存在时切回第一页
     */
    private void onLoginNotExist() {
        // Returns to page 0 without animation; does nothing if the pager or adapter is gone.
        if (adapter != null && vpLogin != null) {
            int pageIndex = 0;
            vpLogin.setCurrentItem(pageIndex, false);
        }
    }


    /**
     * 冻结
     */
    public void onLoginFrozen() {
        LoginUiUtils.getService().toCustomerService(this);
    }

    public void finishCurrent() {
        finish();
    }

    /**
     * 关闭界面按钮
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored so one close runs once.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The close is reported only once a page has been chosen, since -1 cannot index
        // ReportUtil.PAGES.
        if (currentLoginWay != -1) {
            ReportUtil.report(ReportUtil.PAGES[currentLoginWay], "page_close", pageFrom, eventFrom);
        }
        KeyboardUtil.closeSoftKeyboard(ivClose);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the adapter is released and the activity destroyed, so no event
        // handler runs on a released adapter.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (getBundle != null) {
            LoginUiUtils.hasLogin();
            if (currentLoginWay != -1) {
                String action = LoginPagerAdapter.LOGIN_WAY_NAME[currentLoginWay];
            }
        }
        ReportUtil.loginTokenReport("leave_login_page", pageFrom, eventFrom);
        // Resets the stored key_select_num to 0 every time the screen closes.
        PreferenceUtil.setParam(this, "key_select_num", 0);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getTargetViewKey() {
        return "login";
    }

    @Override
    public void doAfterInit() {
        super.doAfterInit();
        // The new-person layout needs both the flag and a header view from the provider; otherwise
        // the standard header with a configurable close button is used.
        if (isNewPerson && LoginUiUtils.getProvider().getNewPersonHeader() != null) {
            newPersonHeader.addView(LoginUiUtils.getProvider().getNewPersonHeader(),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ivCloseLeft.setVisibility(View.VISIBLE);
            mdHeader.setVisibility(View.GONE);
        } else {
            // A zero image id keeps the layout's default close icon.
            int imgId = LoginUiUtils.getProvider().getCloseImage();
            if (imgId != 0) {
                ivCloseLeft.setImageResource(imgId);
                ivClose.setImageResource(imgId);
            }
            // The provider's close position chooses the left close button when true and the right
            // one when false.
            if (LoginUiUtils.getProvider().getClosePosition()) {
                ivCloseLeft.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.VISIBLE);
            }
        }
        // A nonzero background id restyles the standard header and makes the status bar
        // translucent.
        int loginImg = LoginUiUtils.getProvider().getLoginBackground();
        if (loginImg != 0) {
            mdHeader.setBackgroundResource(loginImg);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        String loginType = PreferenceUtil.getString(this, "key_login_type", "");
        // With history login on, the page is chosen once from the history-login request or the
        // 2000 ms timeout below, whichever comes first; otherwise it is chosen at once from the
        // saved login type.
        if (isHistoryLoginOpen) {
            showProgressDialog(2);
            LoginKit.get().getHistoryLogins(this, FastLoginService.get().getSecurityphone(), new IRequestCallback<GeneralResponse<HistoryLoginModel>>() {
                @Override
                public void onSuccess(GeneralResponse<HistoryLoginModel> data) {
                    // Ignores a late reply after the timeout (or another reply) has already chosen
                    // a page.
                    if (isShowResult) return;
                    isShowResult = true;
                    cancelProgressDialog();
                    HistoryLoginModel responseStr = data.data;
                    if (responseStr == null || responseStr.getList() == null || responseStr.getList().isEmpty()) {
                        if (LoginKit.get().shouldWeShowFastLogin()) {
                            currentLoginWay = 2;
                        } else {
                            currentLoginWay = 0;
                        }
                        function();
                        return;
                    }
                    // Page 4 shows the returned history logins; function() keeps it even when a
                    // default way was given.
                    currentLoginWay = 4;
                    adapter.setHistoryLogins(responseStr.getList());
                    adapter.setHistoryWarning(historyLoginWarning);
                    function();
                }

                @Override
                public void onFailed(Throwable throwable) {
                    if (isShowResult) return;
                    isShowResult = true;
                    cancelProgressDialog();
                    if (LoginKit.get().shouldWeShowFastLogin()) {
                        currentLoginWay = 2;
                    } else {
                        currentLoginWay = 0;
                    }
                    function();
                }

                @Override
                public void onCancel() {
                    if (isShowResult) return;
                    isShowResult = true;
                    cancelProgressDialog();
                    if (LoginKit.get().shouldWeShowFastLogin()) {
                        currentLoginWay = 2;
                    } else {
                        currentLoginWay = 0;
                    }
                    function();
                }
            });
            // Fallback: if no reply has arrived after 2000 ms, the fast-login page (2) or page 0
            // is shown.
            vpLogin.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowResult) return;
                    isShowResult = true;
                    cancelProgressDialog();
                    if (LoginKit.get().shouldWeShowFastLogin()) {
                        currentLoginWay = 2;
                    } else {
                        currentLoginWay = 0;
                    }
                    function();
                }
            }, 2000);
        } else {
            // Starts from page 2 when fast login is offered and page 0 otherwise; later checks
            // override this.
            if (LoginKit.get().shouldWeShowFastLogin()) {
                currentLoginWay = 2;
            } else {
                currentLoginWay = 0;
            }
            List<String> otherWays = LoginUiUtils.getOtherWays();
            //WeChat
            if (WECHAT_LOGIN.equals(loginType)) { //微信登录
                currentLoginWay = 3;
            } else if (loginWays.contains(loginType)) {
                if (LoginKit.get().shouldWeShowFastLogin()) {
                    currentLoginWay = 2;
                } else {
                    if (INNO_ACCOUNT_LOGIN.equals(loginType)) {
                        currentLoginWay = 1;
                    } else {
                        currentLoginWay = 0;
                    }
                }
            } else if (otherWays.contains(loginType)) {
                currentLoginWay = 0;
            }
            // A user with no saved login type on the new-person layout starts on page 3.
            if (TextUtils.isEmpty(loginType) && isNewPerson) {
                currentLoginWay = 3;
            }

            // An explicit default way from the extras or URI overrides all earlier choices; an
            // unknown name maps to page 0.
            if (!TextUtils.isEmpty(defaultWay)) {
                currentLoginWay = getLoginWayIndexByStr(defaultWay);
            }
            // Page 2 is not used when fast login is not offered.
            if (currentLoginWay == 2 && !LoginKit.get().shouldWeShowFastLogin()) {
                currentLoginWay = 0;
            }
            if (currentLoginWay == -1) {
                currentLoginWay = 0;
            }
            vpLogin.setCurrentItem(currentLoginWay, false);
            // As in setListener, the adapter is told about the page 10 ms after the pager moves.
            if (adapter != null) vpLogin.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.selectedPage(currentLoginWay);
                }
            }, 10);
        }
        // Runs for both paths; in the history path currentLoginWay still holds its earlier value
        // here, because the page is chosen later in a callback or after the timeout.
        changeLoginWayType(currentLoginWay);
        ReportUtil.loginInitReport(LoginKit.get().shouldWeShowFastLogin(), currentLoginWay, HolderUtil.getSimUsedCount(), loginType, defaultWay, pageFrom, eventFrom);

        ReportUtil.loginTokenReport("enter_login_page", pageFrom, eventFrom);
    }

    /**
     * Changes the layout only on the new-person layout; otherwise the header set in doAfterInit
     * stays as it is.
     */
    private void changeLoginWayType(int currentLoginWay) {
        if (isNewPerson) {
            // Pages 2 and 3 show the new-person header with the left close button; other pages
            // show the standard header, and the right close button unless the provider puts it on
            // the left.
            if (currentLoginWay == 2 || currentLoginWay == 3) {
                newPersonHeader.setVisibility(View.VISIBLE);
                mdHeader.setVisibility(View.GONE);
                ivCloseLeft.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
            } else {
                newPersonHeader.setVisibility(View.GONE);
                mdHeader.setVisibility(View.VISIBLE);
                if (!LoginUiUtils.getProvider().getClosePosition()) {
                    ivClose.setVisibility(View.VISIBLE);
                    ivCloseLeft.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the page chosen by the history-login step after applying the default-way and
     * fast-login rules.
     */
    private void function() {
        if (vpLogin == null) {
            return;
        }
        // A default way replaces the chosen page unless that page is 4, so a found history list
        // always stays visible.
        if (!TextUtils.isEmpty(defaultWay)) {
            if (currentLoginWay != 4) {
                currentLoginWay = getLoginWayIndexByStr(defaultWay);
            }
        }

        // Page 2 falls back to page 0 when fast login is not offered.
        if (currentLoginWay == 2 && !LoginKit.get().shouldWeShowFastLogin()) {
            currentLoginWay = 0;
        }
        vpLogin.setCurrentItem(currentLoginWay, false);
        if (adapter != null) vpLogin.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.selectedPage(currentLoginWay);
            }
        }, 10);
    }

    /**
     * Linear search of LOGIN_WAY_NAME; a name that matches no entry gives DEFAULT_LOGIN_WAY, 0.
     */
    private int getLoginWayIndexByStr(String defaultWay) {
        int loginWayLength = LoginPagerAdapter.LOGIN_WAY_NAME.length;
        for (int i = 0; i < loginWayLength; i++) {
            if (LoginPagerAdapter.LOGIN_WAY_NAME[i].equals(defaultWay)) {
                return i;
            }
        }
        return DEFAULT_LOGIN_WAY;
    }

    public LoginViewPager getVpLogin() {
        return vpLogin;
    }

    public int getCurrentLoginWay() {
        return currentLoginWay;
    }

    public void setCurrentLoginWay(int currentLoginWay) {
        this.currentLoginWay = currentLoginWay;
    }

    /*彩蛋 连续点击5次触发onQlab*/
    public void onQlab() {
        // A gap of more than 1000 ms since the last click starts a new burst: the count resets and
        // this click only records the time.
        if (System.currentTimeMillis() - mEggTime > EGGS_CLICK_INTERVAL) {
            mEggClickCount = 0;
            mEggTime = System.currentTimeMillis();
            return;
        }
        // Each click within 1000 ms of the previous one adds 1, so the first click of a burst plus
        // five fast clicks, six in all, reach 5.
        mEggTime = System.currentTimeMillis();
        mEggClickCount++;
        // Reaching the count calls the service's onQlab and resets the count for the next burst.
        if (mEggClickCount >= DEFAULT_CLICK_COUNT) {
            LoginUiUtils.getService().onQlab(this);
            mEggClickCount = 0;
        }
    }

    static {
        // Computes 1 + (t - 1)^5, a curve that is fast at first and slows at the end: t = 0 gives
        // 0, t = 0.5 gives 0.96875 and t = 1 gives 1.
        sInterpolator = new Interpolator() {
            @Override
            public float getInterpolation(float arg0) {
                float f = arg0 - 1.0F;
                return 1.0F + f * f * f * f * f;
            }
        };
    }
}
