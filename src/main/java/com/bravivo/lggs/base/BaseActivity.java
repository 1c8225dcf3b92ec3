/*
 * Runs subclasses' layout, view setup and data loading in a fixed order inside onCreate. It keeps
 * one reusable loading dialog, offers toast and message dialogs, finishes on a login event and
 * routes permission results to MPermissions. A destroyed flag, set first in onDestroy, lets the
 * dialog helpers and callers skip UI work once teardown has begun.
 */
package com.bravivo.lggs.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.lggs.R;
import com.bravivo.lggs.eventbus.event.EventToLogin;
import com.bravivo.lggs.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 基类
 * <p>
 * onCreate sets the layout, binds the views (the subclass's X_ViewBinder), then calls initViews
 * and initData and registers with EventBus last, so sticky events delivered on register() find
 * the views and data ready. onDestroy unregisters and unbinds.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity itself, used by subclasses as Context and as Activity.
     */
    protected Activity mContext;

    /**
     * Returned by ButterKnife.bind; released once in onDestroy and then nulled, so a second unbind
     * cannot happen.
     */
    private Unbinder mUnbinder;

    /**
     * The loading dialog, made by the first showLoadingDialog and reused.
     */
    private MaterialDialog mLoadingDialog;

    /**
     * True once onDestroy has started; the views may be unbound by then.
     */
    private boolean mActivityDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views must exist to be found, and must
        // precede every init hook that reads them.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        initCommonViews();
        initViews(savedInstanceState);
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * Initialises the views, called once they are bound.
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * Loads the data, called after initViews and before EventBus registration.
     */
    protected abstract void initData();

    /**
     * Hook for the bases in this package: runs after binding and before initViews, for views the
     * base binding owns (list, refresh layout, empty layout).
     */
    void initCommonViews() {
    }

    @Override
    protected void onDestroy() {
        // Set before the dialog is hidden and the views are unbound, so anything that checks
        // isActivityDestroy during teardown already sees true.
        mActivityDestroy = true;
        hideLoadingDialog();
        // Checked first so teardown still works if onCreate never reached register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Whether onDestroy has run: network callbacks should not touch the unbound views then.
     */
    public boolean isActivityDestroy() {
        return mActivityDestroy;
    }

    /**
     * Shows the loading dialog; when it is already shown only its text changes.
     *
     * @param message 提示文字
     */
    public void showLoadingDialog(String message) {
        // Showing a dialog on a finishing or destroyed activity would attach a window to a dead
        // token, so the call is dropped.
        if (mActivityDestroy || isFinishing()) {
            return;
        }
        // Built once with an indeterminate progress bar; the back key cancels it, but a tap
        // outside does not.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(this)
                    .content(message)
                    .progress(true, 0)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .build();
        } else {
            mLoadingDialog.setContent(message);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 显示加载对话框
     *
     * @param resId string resource of the text
     */
    public void showLoadingDialog(int resId) {
        showLoadingDialog(getString(resId));
    }

    /**
     * 关闭加载对话框
     */
    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    /**
     * Closes the loading dialog without any other message, for failures or an immediate redirect.
     */
    public void hideLoadingDialogNo() {
        dismissLoadingDialog();
    }

    /**
     * Both hide methods end here. Dismissing only when the dialog is showing turns extra calls,
     * such as the one in onDestroy, into no-ops.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 短时间显示一条提示
     */
    public void showToast(String message) {
        ToastUtil.showShortToast(message);
    }

    /**
     * Shows a dialog with one text and an OK button.
     *
     * @param content 内容
     */
    public void showContentDialog(String content) {
        // Each call builds and shows a new dialog, so two calls stack two dialogs.
        if (mActivityDestroy || isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_content_title)
                .content(content)
                .positiveText(R.string.dialog_ok)
                .show();
    }

    /**
     * Received when the token is invalid and its refresh failed: closes the screen by default.
     * It also gives every subclass a subscriber method, which EventBus 3.0 requires on register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navigateToMain(EventToLogin eventToLogin) {
        finish();
    }

    /**
     * Hands permission results to MPermissions, which calls the @PermissionGrant or @PermissionDenied method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first so the framework's own handling still happens before MPermissions
        // dispatches by request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
