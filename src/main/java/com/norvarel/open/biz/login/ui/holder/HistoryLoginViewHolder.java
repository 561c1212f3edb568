/*
 * Fills a container with one row per past-login entry, showing its avatar, nickname and tip, and
 * tags the first row. Tapping a row picks a login route from the entry's recommend_way. That route
 * either logs in straight through LoginKit or hands the choice to the shared OnLoginClickListener,
 * passing the stored telephone where a phone form is chosen. The view fields are assigned by
 * HistoryLoginViewHolder_ViewBinding, whose debounced click on the other-login button calls
 * toOtherLogin. init also shows the optional warning text and sets up the protocol line.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.model.HistoryLoginModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.activity.JFLoginActivity;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.qukan.ui.click.ViewClickEffectListener;
import com.norvarel.qukan.ui.imageloader.ImageLoader;

import java.util.List;

/**
 * 历史登录信息展示
 */
public class HistoryLoginViewHolder extends V2BaseLoginViewHolder {

    /**
     * Package-private so the binding class can assign them; they stay null until binding runs and
     * are set to null again by unbind.
     */
    Button tvOtherLogin;
    LinearLayout ll_history_login_container;
    TextView tv_history_login_warning;

    /**
     * Holds the list reference as passed; a null or empty list means init adds no rows.
     */
    private final List<HistoryLoginModel.ListBean> list;
    private String historyLoginWarning;

    public HistoryLoginViewHolder(Context context, View rootView,
                                  OnLoginClickListener onLoginClickListener,
                                  List<HistoryLoginModel.ListBean> list,
                                  String historyLoginWarning) {
        super.CreateViewHolder(context, rootView, onLoginClickListener);
        this.list = list;
        this.historyLoginWarning = historyLoginWarning;
    }

    @Override
    public void init() {
        super.init();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Final so each row's click listener captures its own entry rather than the loop
                // position.
                final HistoryLoginModel.ListBean model = list.get(i);
                // Inflated with attachToRoot false so the container's layout params apply, and
                // added explicitly below; the row layout's root must be a LinearLayout or the cast
                // fails.
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_view_history_login, ll_history_login_container, false);
                ImageView avatar = itemView.findViewById(R.id.iv_avatar);
                TextView nameView = itemView.findViewById(R.id.tv_account_name);
                TextView descView = itemView.findViewById(R.id.tv_account_description);
                View tagView = itemView.findViewById(R.id.view_tag);
                ImageLoader.with(context).asCircle().load(model.getAvatar()).into(avatar);
                nameView.setText(model.getNickname());
                descView.setText(model.getTip());
                // Only the entry at index 0 gets its tag shown; the other rows keep the tag's
                // layout visibility.
                if (i == 0){
                    tagView.setVisibility(View.VISIBLE);
                }
                ll_history_login_container.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (model.getRecommend_way()) {
                            // Logs in directly through LoginKit; on success the hosting screen is
                            // finished, but only when the context is an Activity.
                            case "qtt_login":
                                LoginKit.get().qttLogin(context, new IRequestCallback<GeneralResponse<UserModel>>() {
                                    @Override
                                    public void onSuccess(GeneralResponse<UserModel> response) {
                                        if (context instanceof Activity){
                                            ((Activity)context).finish();
                                        }
                                    }

                                    @Override
                                    public void onFailed(Throwable e) {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }, false);
                                break;
                            // The integer tells the listener which login way to switch to: this
                            // route asks for way 2, the phone routes below for way 0.
                            case "one_step_login":
                                if (onLoginClickListener != null){
                                    onLoginClickListener.onChangeLoginWay(2);
                                }
                                break;
                            // Switches to way 0 and passes the entry's telephone, so the phone
                            // form can start from that number.
                            case "phone_login":
                                if (onLoginClickListener != null){
                                    onLoginClickListener.onChangeLoginWay(0, model.getTelephone());
                                }
                                break;
                            case "weixin_login":
                                if (onLoginClickListener != null){
                                    onLoginClickListener.onWechatLogin();
                                }
                                break;
                            // Any unrecognised recommend_way falls back to the same phone route as
                            // phone_login, with the entry's telephone.
                            default:
                                if (onLoginClickListener != null){
                                    onLoginClickListener.onChangeLoginWay(0, model.getTelephone());
                                }
                                break;
                        }
                    }
                });
            }
        }

        // The warning is shown only for non-empty text; null or empty leaves the view at its
        // layout visibility.
        if (!TextUtils.isEmpty(this.historyLoginWarning)){
            tv_history_login_warning.setVisibility(View.VISIBLE);
            tv_history_login_warning.setText(this.historyLoginWarning);
        }

        // Adds only the press effect; the click itself is wired by the binding class to
        // toOtherLogin.
        tvOtherLogin.setOnTouchListener(new ViewClickEffectListener());
        // Other login ways are hidden on this page. The protocol line uses an empty key, where the
        // phone holder passes tel_login.
        hideOtherWay();
        HolderUtil.setProtocol(tvProtocol, "");
    }

    @Override
    public void selected() {
        super.selected();
        // Closes the soft keyboard each time this page is selected; tvOtherLogin only supplies a
        // view to close it from.
        KeyboardUtil.closeSoftKeyboard(tvOtherLogin);
    }

    public void toOtherLogin() {
        // Reports the click first, then asks the listener for way 0 without a phone number, unlike
        // the phone routes of the rows.
        ReportUtil.report(page, "to_other_click", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        if(null != onLoginClickListener){
            onLoginClickListener.onChangeLoginWay(0);
        }
    }
}
