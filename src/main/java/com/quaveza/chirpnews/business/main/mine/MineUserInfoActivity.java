/*
 * A profile screen showing the signed-in user's avatar and nickname from UserInfoManager, plus a
 * logout entry. Tapping logout opens a NiceDialog that reuses a subscription dialog layout. It
 * hides the close icon and body text and sets its own title and button labels. On confirm it logs
 * out through UserModelWrapper and routes to the home screen. The logout entry stays visible only
 * while UserModelWrapper reports a login.
 */
package com.quaveza.chirpnews.business.main.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.commonui.AvatarLoader;
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity;
import com.quaveza.chirpnews.router.RouterConstant;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

@Route(path = RouterConstant.ROUTER_PATH_MINE_USER_INFO)
public class MineUserInfoActivity extends BaseLightImmersiveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_user_info_layout);

        // With no stored user info, the avatar and nickname keep their layout defaults.
        if (UserInfoManager.getUserInfo() != null) {
            SimpleDraweeView draweeView = findViewById(R.id.mine_avatar);
            AvatarLoader.get().loadAvatar(draweeView, UserInfoManager.getUserInfo().getAvatar());

            TextView nickNameTextView = findViewById(R.id.mine_nick_name);
            nickNameTextView.setText(UserInfoManager.getUserInfo().getNickname());
        }
        findViewById(R.id.common_back).setOnClickListener(v -> finish());

        View logout = findViewById(R.id.logout);
        logout.setOnClickListener(v -> {
            // setOutCancel(false) stops a touch outside from closing the dialog, so the two
            // buttons are the way out.
            NiceDialog.init()
                    .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            holder.setOnClickListener(R.id.ivClose, v -> {
                                dialog.dismiss();
                            });
                            // The close icon gets a listener but is then hidden, so it cannot be
                            // tapped in this dialog.
                            holder.getView(R.id.ivClose).setVisibility(View.GONE);
                            holder.getView(R.id.tvDialogContent).setVisibility(View.GONE);
                            AppCompatTextView titleView = ((AppCompatTextView) holder.getView(R.id.tvDialogTitle));
                            titleView.setText(getString(R.string.logout_tips));
                            // Switches the title to the default typeface, replacing whatever the
                            // shared layout sets.
                            titleView.setTypeface(Typeface.DEFAULT);
                            AppCompatButton leftButton = ((AppCompatButton) holder.getView(R.id.btnLeft));
                            leftButton.setText("取消");
                            leftButton.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                            AppCompatButton rightButton = ((AppCompatButton) holder.getView(R.id.btnRight));
                            rightButton.setText("确定");
                            rightButton.setOnClickListener(v -> {
                                // Logs out first, then opens "/main/home" with the tab and
                                // category extras, and dismisses the dialog last. This activity
                                // itself is not finished here.
                                UserModelWrapper.get().logout();
                                // 跳转首页
                                ARouter.getInstance()
                                        .build("/main/home")
                                        .withString("tab", "main_search")
                                        .withString("category_name", "推荐")
                                        .navigation(MineUserInfoActivity.this);
                                dialog.dismiss();
                            });
                        }
                    })
                    .setMargin(44)
                    .setOutCancel(false)
                    .show(getSupportFragmentManager());
        });

        // Observed with the activity as lifecycle owner. INVISIBLE hides the logout entry but
        // keeps its layout space, so the rest of the screen does not shift.
        UserModelWrapper.get().mWxUserData.observe(this, wxUserData -> {
            if (UserModelWrapper.get().isLogin()) {
                logout.setVisibility(View.VISIBLE);
            } else {
                logout.setVisibility(View.INVISIBLE);
            }
        });
    }
}
