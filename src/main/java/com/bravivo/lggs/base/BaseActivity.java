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
 * Activity 基类。
 * <p>
 * onCreate 的顺序：setContentView(getLayoutId()) → ButterKnife 绑定（找到子类的 X_ViewBinder）→
 * mContext → initViews → initData → 注册 EventBus。注册放在 initData 之后，粘性事件在 register()
 * 里就会投递，订阅方法可以直接使用已绑定的 View 和 initData 设置的值。onDestroy 时注销并解绑。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 当前 Activity 本身，子类既当 Context 也当 Activity 使用（finish、权限申请等）。
     */
    protected Activity mContext;

    private Unbinder mUnbinder;

    /**
     * 加载对话框，第一次 showLoadingDialog 时创建，之后复用。
     */
    private MaterialDialog mLoadingDialog;

    /**
     * onDestroy 开始后为 true，此时 View 可能已经解绑。
     */
    private boolean mActivityDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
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
     * 初始化 View，此时 View 已经绑定。
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化数据，在 initViews 之后、注册 EventBus 之前调用。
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
        mActivityDestroy = true;
        hideLoadingDialog();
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
     * Activity 是否已经销毁（onDestroy 之后 View 已解绑，网络回调不应再更新界面）。
     */
    public boolean isActivityDestroy() {
        return mActivityDestroy;
    }

    /**
     * 显示加载对话框；已经显示时只替换文字。
     *
     * @param message 提示文字
     */
    public void showLoadingDialog(String message) {
        if (mActivityDestroy || isFinishing()) {
            return;
        }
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
     * @param resId 提示文字的字符串资源 id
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
     * 关闭加载对话框，不做其他提示（用于失败或马上跳转的分支）。
     */
    public void hideLoadingDialogNo() {
        dismissLoadingDialog();
    }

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
     * 显示只有一段文字和“确定”按钮的对话框
     *
     * @param content 内容
     */
    public void showContentDialog(String content) {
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
     * token 失效（刷新也失败）时收到。默认关闭当前页面：MainActivity 重写为跳转登录页并关闭，
     * LoginActivity 重写为空方法。也保证每个子类至少有一个订阅方法，EventBus 3.0 注册时不会抛异常。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navigateToMain(EventToLogin eventToLogin) {
        finish();
    }

    /**
     * 运行时权限的结果交给 MPermissions，由它调用子类的 @PermissionGrant / @PermissionDenied 方法。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
