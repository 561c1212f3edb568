/*
 * Inflates toast layouts (plain text, error icon, coin award, timed award, red packet) and shows
 * them on the UI thread. Every toast variant ends in the view-based showToast, which skips
 * contexts that are gone, finishing or destroyed. It then wraps the view in a new Toast, stores it
 * in mToast and hands it to show. show uses the system toast when notifications are enabled;
 * otherwise CusToast adds the view to the WindowManager itself and shows queued toasts one at a
 * time. showCoinView does not use a toast: it adds a view to the activity's content frame and
 * removes it after 2.5 seconds.
 */
package com.norvarel.qukan.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.framework.core.utils.ClassUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.NotificationUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.core.utils.ThreadUtil;
import com.norvarel.qukan.ui.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class MsgUtils {
  /**
   * The most recently created toast. The text variants cancel it before showing a new one, so a
   * new text toast replaces the old one instead of waiting behind it.
   */
  private static Toast      mToast;

  public static void showToast(Context context, String msg) {
    showToast(context, msg, Type.SUCCESS);
  }

  public static void showToast(Context context, String text, String source) {
    // The source is only logged; the toast itself is the plain SUCCESS style.
    Log.d("MsgUtils", "Path:" + source + ", Content:" + text);
    showToast(context, text);
  }

  public static void showToast(Context context, String msg, Type type) {
    // The default placement is bottom center, raised 74dp from the bottom edge.
    showToast(context, msg, type, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
        ScreenUtil.dip2px(context, 74));
  }

  public static void showToastCenter(Context context, String text) {
    showToast(context, text, Gravity.CENTER, 0, 0);
  }

  /**
   * duration goes straight to Toast.setDuration, unlike the other text variants, which always pass
   * 0 (Toast.LENGTH_SHORT).
   */
  public static void showToastCenter(Context context, String text, int duration) {
    if(context == null ){
      Logger.w("context is null");
      return;
    }
    View toastLayout = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
    ImageView toastImg = toastLayout.findViewById(R.id.vtoast_img);
    // This variant never shows the icon.
    toastImg.setVisibility(View.GONE);
    TextView toastContent = toastLayout.findViewById(R.id.vtoast_content);
    toastContent.setGravity(Gravity.CENTER);
    toastContent.setText(text);
    if (mToast != null) {
      mToast.cancel();
    }
    showToast(context, toastLayout, duration, Gravity.CENTER, 0, 0);
  }

  public static void showToast(Context context, String msg, int gravity, int offsetX, int offsetY) {
    showToast(context, msg, Type.SUCCESS, gravity, offsetX, offsetY);
  }

  public static void showToast(Context context, String msg, Type type, int gravity, int offsetX, int offsetY) {
    if(context == null ){
      Logger.w("context is null");
      return;
    }
    View toastLayout = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
    ImageView toastImg = toastLayout.findViewById(R.id.vtoast_img);
    toastImg.setVisibility(View.GONE);
    TextView toastContent = toastLayout.findViewById(R.id.vtoast_content);
    toastContent.setGravity(Gravity.CENTER);
    toastContent.setText(msg);

    // Only ERROR shows the warning icon; SUCCESS and WARNING look the same.
    switch (type) {
      case ERROR:
        toastImg.setVisibility(View.VISIBLE);
        toastImg.setImageResource(R.mipmap.icon_toast_warning);
        break;
      default:
        break;
    }
    if (mToast != null) {
      mToast.cancel();
    }
    showToast(context, toastLayout, 0, gravity, offsetX, offsetY);
  }

  public static void showToast(final Context context, final View view, final int duration, final int gravity, final int offsetX, final int offsetY) {
    if (context == null) return;

    // A weak reference keeps the posted runnable from holding the context alive. If the context is
    // collected before the runnable runs, nothing is shown.
    WeakReference<Context> reference = new WeakReference<>(context);
    ThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (reference.get() == null) {
          return;
        }
        // Showing into a finishing or destroyed activity is skipped. isDestroyed exists only from
        // API 17, hence the version check.
        if (reference.get() instanceof Activity) {
          Activity activity = (Activity) reference.get();
          if (activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
              activity.isDestroyed()) {
            return;
          }
        }
        // A view can have only one parent, so a view still attached elsewhere is detached before
        // it becomes the toast's view.
        if (view != null && view.getParent() != null) {
          ((ViewGroup) view.getParent()).removeView(view);
        }
        try {
          Toast toast = new Toast(reference.get());
          // mToast is assigned only here on the UI thread, so a cancel made before this runnable
          // runs reaches the previous toast.
          mToast = toast;
          toast.setGravity(gravity, offsetX, offsetY);
          toast.setDuration(duration);
          toast.setView(view);
          show(reference.get(), toast);
        } catch (Exception e) {
          e.printStackTrace();
          Log.e("qk", "toast..." + e);
        }
      }
    });
  }

  /**
   * An empty title falls back to a fixed default. The text is the title, a newline, then "+" and
   * the award; for example, an award of "10" gives a second line of "+10".
   */
  public static void showCoin(Context context, String title, String award) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_coin, null);
    TextView diamond = view.findViewById(R.id.vcoin_content);

    if (TextUtils.isEmpty(title)) {
      title = "恭喜你";
    }
    diamond.setText(title + "\n" + "+" + award);
    showToast(context, view, 0, Gravity.CENTER, 0, 0);
  }

  /**
   * Shows the amount as "+money" styled by getText, with a default label when award is empty, as a
   * long toast. "+" followed by any int is at least two characters, so getText never returns null
   * here.
   */
  @SuppressLint("SetTextI18n")
  public static void showTreasurebox(Context context, String award, int money) {
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_read_timer_award, null);

    TextView fixedAmount = view.findViewById(R.id.tv_dialog_read_time_moeny);
    TextView tv_award = view.findViewById(R.id.tv_award);
    fixedAmount.setText(getText(context, "+" + money));

    tv_award.setText(TextUtils.isEmpty(award) ? "时段奖励" : award);

    showToast(context, view, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
  }

  /**
   * The red packet text is shown exactly as given, as a long toast.
   */
  public static void showNewRedbagToast(Context context, String serialMoney) {
    View view = LayoutInflater.from(context).inflate(R.layout.new_red_bag, null);
    TextView diamond = view.findViewById(R.id.text_redbag);
    diamond.setText(serialMoney);
    showToast(context, view, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
  }

  /**
   * Works only when context is an Activity with a content frame; any other context does nothing.
   * The view is added directly as a centered overlay rather than as a toast.
   */
  @SuppressLint("SetTextI18n")
  public static void showCoinView(final Context context, String award, int money) {
    if (context instanceof Activity) {
      final FrameLayout contentFrameLayout = ((Activity) context).findViewById(android.R.id.content);
      if (contentFrameLayout == null) return;

      final View view = LayoutInflater.from(context).inflate(R.layout.dialog_read_timer_award, null);

      TextView fixedAmount = view.findViewById(R.id.tv_dialog_read_time_moeny);
      TextView tv_award = view.findViewById(R.id.tv_award);
      fixedAmount.setText(getText(context, "+" + money));

      tv_award.setText(TextUtils.isEmpty(award) ? "时段奖励" : award);

      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER;
      contentFrameLayout.addView(view, params);
      // After 2500 ms the view is removed only if the activity still exists and the view is still
      // a child of this frame, so a view already removed elsewhere is left alone.
      contentFrameLayout.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (ActivityUtil.checkActivityExist((Activity) context)) {
            if (view != null && view.getParent() == contentFrameLayout) {
              contentFrameLayout.removeView(view);
            }
          }
        }
      }, 2500);
    }
  }


  /**
   * 通知权限开启时使用系统Toast，否则使用悬浮窗实现的CusToast
   */
  private static void show(Context context, Toast toast) {
    if (context == null) return;

    if (NotificationUtil.isNotificationEnabled(context)) {

      // Must run before show so the toast's display messages go through the wrapped handler, which
      // logs exceptions instead of throwing them.
      ToastComPatV2.execute(toast);
      toast.show();

    } else {

      // Only gravity and view are copied here. The offsets and margins are read from the toast's
      // internals by the CusToast constructor.
      com.norvarel.qukan.ui.common.MsgUtils.CusToast cusToast = new com.norvarel.qukan.ui.common.MsgUtils.CusToast(toast);
      cusToast.mGravity = toast.getGravity();
      cusToast.mView = toast.getView();
      cusToast.show();

    }
  }

  /**
   * Shows a toast view by adding it to the WindowManager directly. A static queue ensures only one
   * is on screen at a time, and each stays for DEFAULT_DURATION_MILLIS whatever duration the Toast
   * was given.
   */
  private static class CusToast {

    private static final long DEFAULT_DURATION_MILLIS = 3000L;

    /**
     * The head of the queue is the toast being shown or about to be shown; handleHide removes it.
     */
    private static LinkedBlockingQueue<CusToast> mToastQueue = new LinkedBlockingQueue<>();
    /**
     * Nonzero while an activeQueue cycle is scheduled. show starts a cycle only when it is zero,
     * and activeQueue decrements it once the queue is empty.
     */
    private static AtomicInteger mAtomicInteger = new AtomicInteger(0);
    private static final Runnable mActivite = new Runnable() {
      @Override
      public void run() {
        activeQueue();
      }
    };
    /**
     * The wrapped Toast's internal TN object, read by reflection. It stays null if the read fails.
     */
    private Object mTN;
    private long mDurationMillis = DEFAULT_DURATION_MILLIS;
    View mView;
    WindowManager mWM;
    float mHorizontalMargin;
    float mVerticalMargin;
    int mX;
    int mY;
    int mGravity;

    /**
     * Uses the looper of the thread that first loads CusToast. In this file that is the UI thread,
     * inside showToast's runnable.
     */
    static final Handler mHandler = new Handler();
    private final Runnable mShow = new Runnable() {
      @Override
      public void run() {
        // Where TN's show method was found, it is called once by reflection and cleared. Otherwise
        // handleShow adds the view itself.
        if (mTN != null && mTNshow != null) {
          try {
            mTNshow.invoke(mTN);
          } catch (Exception e) {
            e.printStackTrace();
          }
          mTNshow = null;
          return;
        }
        handleShow();
      }
    };

    private final Runnable mHide = new Runnable() {
      @Override
      public void run() {
        // Otherwise handleHide removes the view and takes this toast off the queue.
        if (mTN != null && mTNhide != null) {
          try {
            mTNhide.invoke(mTN);
          } catch (Exception e) {
            e.printStackTrace();
          }
          mTN = null;
          mTNhide = null;
          return;
        }
        handleHide();
      }
    };

    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private Method mTNshow;
    private Method mTNhide;

    /**
     * A reflection failure is printed and leaves the remaining offsets and margins at zero.
     */
    CusToast(Toast toast) {
      if (toast != null) {
        try {
          mTN = ClassUtil.getField(toast, "mTN");
          if (mTN != null) {
            mHorizontalMargin = (float) ClassUtil.getField(mTN, "mHorizontalMargin");
            mVerticalMargin = (float) ClassUtil.getField(mTN, "mVerticalMargin");
            mX = (int) ClassUtil.getField(mTN, "mX");
            mY = (int) ClassUtil.getField(mTN, "mY");
          }
          if (mTN != null) {
            // MIUI上直接调用TN的show/hide方法
            if (DeviceUtil.isMIUI()) {
              mTNshow = mTN.getClass().getMethod("show");
              mTNhide = mTN.getClass().getMethod("hide");
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      final WindowManager.LayoutParams params = mParams;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      params.width = WindowManager.LayoutParams.WRAP_CONTENT;
      params.format = PixelFormat.TRANSLUCENT;
      params.windowAnimations = R.style.CusToastAnim;
      // Uses TYPE_PHONE above API 24 and TYPE_TOAST otherwise.
      if (Build.VERSION.SDK_INT > 24) {
        //针对API25的专门处理
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
      } else {
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
      }
      params.setTitle("Toast");
      // The window takes no touches or focus and keeps the screen on while visible.
      params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }

    /**
     * Show the view for the specified duration.
     */
    public void show() {
      // The toast joins the queue. A display cycle starts only if none is running; otherwise the
      // toast waits its turn.
      mToastQueue.offer(this);
      if (mAtomicInteger.get() == 0) {
        mAtomicInteger.incrementAndGet();
        mHandler.post(mActivite);
      }
    }

    /**
     * Close the view if it's showing, or don't show it if it isn't showing yet. You do not need to
     * call this if you don't want the toast to go away after the duration.
     */
    public void cancel() {
      if (mAtomicInteger.get() == 0 && mToastQueue.isEmpty()) {
        return;
      }
      // If this toast is the head, its pending show is dropped, it is hidden, and the next one is
      // activated. Otherwise it is simply removed from the queue.
      if (equals(mToastQueue.peek())) {
        mHandler.removeCallbacks(mShow);
        mHandler.post(mHide);
        mHandler.post(mActivite);
      } else {
        mToastQueue.remove(this);
      }
    }

    /**
     * Each cycle shows the head now, then hides it and re-runs after its duration; hide is posted
     * first, so it runs before the next cycle at the same time. Example: with A and B queued, A
     * shows at 0 and is popped at 3000 ms. B then shows until 6000 ms, when the empty queue brings
     * the counter back to 0.
     */
    private static void activeQueue() {
      CusToast toast = mToastQueue.peek();
      if (toast == null) {
        mAtomicInteger.decrementAndGet();
      } else {
        mHandler.post(toast.mShow);
        mHandler.postDelayed(toast.mHide, toast.mDurationMillis);
        mHandler.postDelayed(mActivite, toast.mDurationMillis);
      }
    }

    void handleShow() {
      Logger.v("HANDLE SHOW: " + this + " mView=" + mView);
      if (mView != null) {
        Context context = null;
        String packageName = null;
        try {
          context = mView.getContext().getApplicationContext();

          packageName = mView.getContext().getPackageName();
          mWM = (WindowManager) (context == null ? mView.getContext() : context).getSystemService(Context.WINDOW_SERVICE);
          // Bottom center is the fallback. On API 17+ mGravity is resolved against the layout
          // direction, turning START and END into LEFT and RIGHT.
          int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
          Configuration config = mView.getContext().getResources().getConfiguration();
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            gravity = Gravity.getAbsoluteGravity(mGravity, config.getLayoutDirection());
          }
          mParams.gravity = gravity;
          if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            mParams.horizontalWeight = 1.0f;
          }
          if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            mParams.verticalWeight = 1.0f;
          }
          mParams.x = mX;
          mParams.y = mY;
          mParams.verticalMargin = mVerticalMargin;
          mParams.horizontalMargin = mHorizontalMargin;
          mParams.packageName = packageName;
          // A view that is already in a window is removed first, so it is never added twice.
          if (mView.getParent() != null) {
            Logger.v("REMOVE! " + mView + " in " + this);
            mWM.removeView(mView);
          }
          Logger.v("ADD! " + mView + " in " + this);
          mWM.addView(mView, mParams);

        } catch (Exception e) {
          // On failure nothing is shown, but the toast still holds the head of the queue until its
          // hide runs.
          Logger.e("UQ001\n" + e.getMessage());
        }
      }
    }

    void handleHide() {
      // The queue is popped only when this toast is its head.
      if (mToastQueue.peek() == this) mToastQueue.poll();
      Logger.v("HANDLE HIDE: " + this + " mView=" + mView);
      if (mView != null) {
        // note: checking parent() just to make sure the view has
        // been added, otherwise removing it from the window manager
        // throws an exception.
        if (mView.getParent() != null) {
          Logger.v("REMOVE! " + mView + " in " + this);
          mWM.removeView(mView);
        }
        // Clearing mView makes a later show or hide of this instance do nothing.
        mView = null;
      }
    }
  }

  public enum Type {
    /**
     * SUCCESS
     */
    SUCCESS,
    /**
     * WARNING
     */
    WARNING,
    /**
     * ERROR
     */
    ERROR
  }

  /**
   * The first character (the sign) gets the unit style and the rest (the amount) the amount style.
   * 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Content shorter than two characters returns null.
   */
  private static SpannableString getText(Context context, String content) {
    SpannableString moneyFormat = new SpannableString(content);
    if (moneyFormat.length() < 2) return null;

    TextAppearanceSpan spanNum = new TextAppearanceSpan(context, R.style.text_read_timer_moeny_amount);
    TextAppearanceSpan spanPre = new TextAppearanceSpan(context, R.style.text_read_timer_moeny_unit);
    moneyFormat.setSpan(spanPre, 0, 1, 33);
    moneyFormat.setSpan(spanNum, 1, content.length(), 33);

    return moneyFormat;
  }

}
