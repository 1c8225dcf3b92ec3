/*
 * Drives the login screen: initViews restores remembered credentials into the form, initData then
 * skips straight to the main screen when a token is already stored (except on the first launch),
 * and toLogin sends the entered name and password to RequestHandler. A successful login stores the
 * tokens and then requests permissions. Only a successful permission response navigates to main
 * and finishes this activity. The isRememberPwd flag follows the checkbox and decides whether the
 * form values are kept in preferences for the next visit.
 */
package com.bravivo.lggs.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.event.EventToLogin;
import com.bravivo.lggs.greendao.helper.UpdateTimeHelper;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.TokenModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.AppUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_pawss)
    CheckBox cbRemember;

    public final static String SP_MAIN_POWER = "LoginActivityAllPower";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PASS_WORD = "USER_PASS_WORD";
    public static final String SP_FIRST_INSTALL = "FirstInstall";

    /**
     * Starts false, so unless the checkbox becomes ticked, toLogin clears the remembered
     * credentials instead of saving them.
     */
    boolean isRememberPwd = false;
    private String name;
    private String pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        AppUtil.transparentBar(mContext);
        // The listener is registered before the saved values are restored, so setChecked(true)
        // below also sets isRememberPwd. Reversing the order would leave the box ticked while the
        // flag stays false.
        cbRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRememberPwd = isChecked;
            }
        });
        String userName = SPUtil.getString(mContext, USER_NAME, "");
        String userPwd = SPUtil.getString(mContext, USER_PASS_WORD, "");
        // Either saved value being non-empty counts as remembered. toLogin writes empty strings
        // when remembering is off, so two empty values mean there is nothing to restore.
        if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userPwd)) {
            cbRemember.setChecked(true);
            etAccount.setText(userName);
            etPwd.setText(userPwd);
        }
    }

    @Override
    protected void initData() {
        checkFirstInstall();
    }


    private void checkFirstInstall() {
        // Defaults to true when the key has never been written. On that first run the flag is
        // cleared and UpdateTimeHelper.initInsertUpdateTime runs, and the stored-token check is
        // skipped for that launch only.
        boolean isFirstInstall = SPUtil.getBoolean(this, SP_FIRST_INSTALL, true);
        if (isFirstInstall) {
            SPUtil.putBoolean(this, SP_FIRST_INSTALL, false);
            UpdateTimeHelper.initInsertUpdateTime();
        } else {
            checkLoginState();
        }
    }

    /**
     * 检查是否已经登录
     */
    private void checkLoginState() {
        String token = SPUtil.getToken(this);
        // A non-empty stored token counts as logged in. finish removes this screen, so going back
        // from main does not return to the form.
        if (!TextUtils.isEmpty(token)) {
            Navigator.INSTANCE.navigateToMain(this);
            finish();
        }
    }

    @OnClick(R.id.btn_login)
    public void toLogin(View view) {
        // Both fields are trimmed, so input made only of spaces counts as empty and shows the
        // toast instead of sending a request.
        name = etAccount.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
            //保存密码
            if (isRememberPwd) {
                SPUtil.putString(mContext, USER_NAME, name);
                SPUtil.putString(mContext, USER_PASS_WORD, pwd);
            } else {
                SPUtil.putString(mContext, USER_NAME, "");
                SPUtil.putString(mContext, USER_PASS_WORD, "");
            }
            // The name and pwd fields stay set so LoginListener.onResponse can store them when the
            // asynchronous reply arrives.
            RequestHandler.getInstance().login(name, pwd, new LoginListener());
        } else {
            ToastUtil.showShortToast("用户名或密码不能为空");
        }
    }

    private void getPowerData(String token) {
        //获取权限数据
        RequestHandler.getInstance().getPermission(new RequestListener<String>() {
            @Override
            public void onBefore() {
                super.onBefore();
                showLoadingDialog("正在获取权限");
            }

            @Override
            public void onError() {
                super.onError();
                hideLoadingDialog();
                ToastUtil.showShortToast("获取权限失败，请重新登陆!");
            }

            @Override
            public void onResponse(String permissionStr) {
                super.onResponse(permissionStr);
                hideLoadingDialog();
                Navigator.INSTANCE.navigateToMain(mContext);
                finish();
            }
        });
    }

    /**
     * Handles the login reply. Both outcomes hide the dialog shown in onBefore, and a null
     * TokenModel is treated as a failed login.
     */
    private class LoginListener extends RequestListener<TokenModel> {

        //请求之前
        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_login_loading);
        }

        //请求成功
        @Override
        public void onResponse(TokenModel result) {
            hideLoadingDialog();
            if (result == null) {
                ToastUtil.showShortToast(R.string.toast_login_error);
            } else {
                // Stored under "userName" and "userPassword" whatever the checkbox says,
                // separately from the USER_NAME and USER_PASS_WORD entries that fill the form.
                SPUtil.putString(mContext, "userName", name);
                SPUtil.putString(mContext, "userPassword", pwd);
                // The tokens are saved before permissions are fetched, so checkLoginState on a
                // later launch finds a token even if the permission request fails.
                SPUtil.putTokenAndRefreshToken(mContext, result.getAccess_token(), result.getRefresh_token());
                //获取权限参数
                getPowerData(result.getAccess_token());
            }
        }

        //请求发生错误
        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_name_pws_cannot_empty);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void navigateToMain(EventToLogin tag) {
    }
}
