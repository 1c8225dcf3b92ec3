/*
 * Shows the user settings screen, with the user's name and first organization, the app version, an
 * upgrade tip, and rows that open other screens or dialogs. initViews sets which rows are visible,
 * the version text and the tip. initData fills in the user from the JSON cached in shared
 * preferences under "spUserInfo", or from a network request when that cache is empty, and then
 * caches the result. One click handler routes every row. Logging out posts two socket messages,
 * stops EventReceiveService, cancels notifications, clears the stored tokens and user JSON, and
 * reopens MainActivity with a login extra.
 */
package com.bravivo.lggs.ui.activity.user;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventSendSocketMessage;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.OrganizationInfo;
import com.bravivo.lggs.model.SysUserInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.service.EventReceiveService;
import com.bravivo.lggs.ui.activity.MainActivity;
import com.bravivo.lggs.utils.AppUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.view.EmptyLayout;
import com.bravivo.lggs.view.UserDutyRegisterDialog;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.util.List;

public class MineActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_department)
    TextView tvUserDepartment;
    @BindView(R.id.layout_duty_register)
    RelativeLayout layoutDutyRegister;
    @BindView(R.id.layout_password_edit)
    RelativeLayout layoutPasswordEdit;
    @BindView(R.id.layout_message_setting)
    RelativeLayout layoutMessageSetting;
    @BindView(R.id.layout_opinion_feedback)
    RelativeLayout layoutOpinionFeedback;
    @BindView(R.id.img_update_tip)
    ImageView imgUpdateTip; //检查升级提示
    @BindView(R.id.layout_offline_map)
    RelativeLayout layoutOfflineMap;

    @BindView(R.id.ll_container)
    LinearLayout layoutContainer; //页面容器布局

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout; //页面加载中布局

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_user_setting);
        //如果用户有签到权限，显示签到按钮；没有，不显示
        String allPower = SPUtil.getString(mContext, "LoginActivityAllPower", "");
        // The trailing comma means the code must be followed by a comma in the stored power
        // string, so a longer code that starts the same way, such as "P0102012,", does not match.
        // An empty or missing string hides the row.
        if (allPower.contains("P010201,")){
            layoutDutyRegister.setVisibility(View.VISIBLE);
        }else {
            layoutDutyRegister.setVisibility(View.GONE);    //隐藏签到按钮
        }
        //初始化版本号
        String versionName = AppUtil.getVersionName(mContext); //获取版本号
        // For a version name of "1.2.0" the label reads "V1.2.0". If no name is found, the label
        // keeps the text from the layout.
        if (!TextUtils.isEmpty(versionName)) {
            tvVersionName.setText("V" + versionName);
        }
        //检查是否需要升级
        loadUpgradeInfo();
    }

    @Override
    protected void initData() {
        requestUserInfo();
    }

    /**
     * layout_opinion_update and layout_exit_login have no bound field and are reached only through
     * this handler. An id that has no case falls to default and does nothing.
     */
    @OnClick({R.id.layout_offline_map, R.id.ll_back, R.id.layout_duty_register, R.id.layout_password_edit, R.id.layout_message_setting,
            R.id.layout_opinion_feedback, R.id.layout_opinion_update, R.id.layout_exit_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.layout_duty_register:
                doShowRegisterDialog();
                break;
            case R.id.layout_password_edit:
                Navigator.INSTANCE.navigateToPasswordEdit(mContext);
                break;
            case R.id.layout_message_setting:
                Navigator.INSTANCE.navigateToMessageSetting(mContext);
                break;
            case R.id.layout_opinion_feedback:
                Navigator.INSTANCE.navigateToFeedback(mContext);
                break;
            case R.id.layout_opinion_update:
                // This only asks Bugly to check. The tip icon is refreshed only by
                // loadUpgradeInfo, which runs from initViews.
                Beta.checkUpgrade(); //尝试检查升级
                break;
            case R.id.layout_exit_login:
                showExitLoginDialog();
                break;
            case R.id.layout_offline_map:
                Navigator.INSTANCE.navigateToOfflineMap(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * 加载APP升级信息
     */
    private void loadUpgradeInfo() {
        // A non-null UpgradeInfo from Beta means an upgrade is known, so the tip is shown. A null
        // value hides it.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // isShown is true only while the view and all its ancestors are visible and attached to a
        // window. So the hide branch runs only when the tip is actually on screen, and the show
        // branch also runs whenever it is not.
        if (upgradeInfo == null && imgUpdateTip.isShown()) {
            imgUpdateTip.setVisibility(View.GONE);
        }
        if (upgradeInfo != null && !imgUpdateTip.isShown()) {
            imgUpdateTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        //从sp中取出用户信息
        String userJson = SPUtil.getString(mContext, "spUserInfo", "");

        // An empty cache triggers the request. Only a non-null response is shown and written back,
        // so the next visit reads the cache instead of the network.
        if (TextUtils.isEmpty(userJson)) {
            //请求用户信息
            RequestHandler.getInstance().getUserInfo(new RequestListener<SysUserInfo>() {
                @Override
                public void onResponse(SysUserInfo result) {
                    if (result != null) {
                        setUserInfo(result);
                        //缓存到sp文件中
                        SPUtil.putString(mContext, "spUserInfo", JSON.toJSONString(result));
                    }
                }
            });
        } else {
            // Cached JSON is parsed with fastjson into the same SysUserInfo type that the network
            // branch serializes.
            SysUserInfo userInfo = JSON.parseObject(userJson, SysUserInfo.class);
            setUserInfo(userInfo);
        }
    }

    private void setUserInfo(SysUserInfo userInfo) {
        List<OrganizationInfo> organizationInfoList = userInfo.getOrganizationInfoList();
        tvUserName.setText(userInfo.getUserName());
        // Only the first organization's name is shown. A null or empty list leaves the department
        // text as it was.
        if (organizationInfoList != null && organizationInfoList.size() > 0) {
            tvUserDepartment.setText(organizationInfoList.get(0).getOrgName());
        }
    }

    private void showExitLoginDialog() {
        new MaterialDialog.Builder(mContext)
                .title("友情提示")
                .content("确定要退出登录吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //退出登录，并返回到登录页
                        //清除推送接收服务
                        EventUtil.postEvent(new EventSendSocketMessage(1, 2));
                        EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                        ///关闭socket推送服务
                        stopService(new Intent(MineActivity.this, EventReceiveService.class));
                        //取消全部消息
                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        // The push service posts new events under id 0 and alarms under 1 and 2.
                        manager.cancel(1);
                        manager.cancel(2);
                        manager.cancel(0);
                        //清空该用户的token
                        SPUtil.putTokenAndRefreshToken(mContext, "", "");
                        //清空该用户的信息
                        SPUtil.putUserJson(mContext, "");
                        // The "toLogin" extra with value 1003 is the same one PasswordEditActivity
                        // sends after a password change.
                        Intent intent = new Intent(MineActivity.this, MainActivity.class);
                        intent.putExtra("toLogin", 1003);
                        startActivity(intent);
                        // finish removes this screen, so Back from the next screen does not return
                        // to a logged-out settings page.
                        finish();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * 点击签到按钮，显示上班还是下班
     */
    private void doShowRegisterDialog() {
        // A new dialog is built on each click.
        UserDutyRegisterDialog dialog = new UserDutyRegisterDialog(mContext);
        dialog.show();
    }
}
