/*
 * Lets the user change their password. On OK, the three inputs are trimmed and checked in order,
 * and the first failed check shows a toast. If all checks pass, updateUserPassword is called with
 * the stored token. Its listener shows a loading dialog while the request runs. On state 1 it
 * clears the stored tokens and reopens MainActivity with the "toLogin" extra so the user must sign
 * in again.
 */
package com.bravivo.lggs.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.MainActivity;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

public class PasswordEditActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_old_password)
    EditText tvOldPassword;
    @BindView(R.id.tv_new_password)
    EditText tvNewPassword;
    @BindView(R.id.tv_ok_password)
    EditText tvOkPassword;

    /**
     * These are refilled from the inputs on every OK click.
     */
    private String oldPass, newPass, okPass;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.user_password_edit);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.bt_OK)
    public void onClick() {
        oldPass = tvOldPassword.getText().toString().trim();
        newPass = tvNewPassword.getText().toString().trim();
        okPass = tvOkPassword.getText().toString().trim();
        // Order of checks: old password empty, new password empty, new equal to old, confirmation
        // different from new. An empty confirmation is caught by the last check, because the new
        // password is already known to be non-empty. Inputs are trimmed first, so "abc " and "abc"
        // count as equal.
        if (TextUtils.isEmpty(oldPass)) {
            showToast("密码不能为空");
        } else if (TextUtils.isEmpty(newPass)) {
            ToastUtil.showShortToast("请输入新密码");
        } else if (newPass.equals(oldPass)) {
            ToastUtil.showShortToast("新密码不能与旧密码相同");
        } else if (!newPass.equals(okPass)) {
            showToast("两次密码不一致，请重新输入");
        } else {
            RequestHandler.getInstance().updateUserPassword(SPUtil.getToken(this), oldPass, newPass, new UpdateUserPasswordListener());
        }
    }

    @OnClick(R.id.bt_back)
    public void onBackClick() {
        finish();
    }

    /**
     * As an inner class, it calls the activity's dialog, toast and navigation methods directly.
     */
    private class UpdateUserPasswordListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            Logger.d(result);
            // The dialog is closed before the result is read. A null result ends here with no
            // message.
            hideLoadingDialogNo();
            if (result != null) {
                // Only state 1 counts as success. Any other value shows the retry toast.
                if (result.getState() == 1) {
                    showToast("修改成功");
                    // Emptying the token and refresh token together with the "toLogin" extra sends
                    // the user back to log in with the new password.
                    SPUtil.putTokenAndRefreshToken(mContext, "", "");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("toLogin", 1003);
                    startActivity(intent);
                    mContext.finish();
                } else {
                    showToast("修改失败，请重新尝试");
                }
            }
        }

        @Override
        public void onError() {
            super.onError();
            // On error the dialog is closed with no toast.
            hideLoadingDialog();
        }
    }
}
