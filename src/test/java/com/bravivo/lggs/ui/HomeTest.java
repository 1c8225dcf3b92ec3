/*
 * Robolectric tests drive the home screen by logging in through logIn, then inspect it through the
 * support fragment manager, shared-preference caches, the call names Backend records, and the
 * latest dialog or toast. Much of start-up is asynchronous, so tests wait with waitFor or
 * waitForQuiet before asserting, and use idle only to run work already queued. Backend state (its
 * call list, the version settings in its store, token lifetimes) is changed directly, and version
 * settings are changed before logIn so the home screen reads them when it starts.
 */
package com.bravivo.lggs.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.lggs.AppTestBase;
import com.bravivo.lggs.R;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.ui.activity.LoginActivity;
import com.bravivo.lggs.ui.activity.MainActivity;
import com.bravivo.lggs.ui.fragment.home.MotorwayWatchFragment;
import com.bravivo.lggs.ui.fragment.home.TwoOneFragment;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen (MainActivity): tabs, back, start-up sync, user cache, version check, session upkeep. */
public class HomeTest extends AppTestBase {

    /**
     * Returns the first attached fragment that is an instance of the given class, or null. The
     * cast needs main to be an AppCompatActivity. Callers use the result without a null check, so
     * a missing tab fails with a NullPointerException rather than an assertion message.
     */
    private static Fragment shown(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Defaults to an empty string, so callers can call contains on the result without checking for
     * null.
     */
    private static String userCache() {
        return SPUtil.getString(RuntimeEnvironment.getApplication(), "spUserInfo", "");
    }

    @Test
    public void tabsSwitchFragments() {
        Activity main = logIn("admin", "123456");
        RadioButton car = main.findViewById(R.id.rb_car);
        // Waiting for the car button to become visible gives start-up time to finish before the
        // watch tab is looked up.
        waitFor(() -> car.getVisibility() == View.VISIBLE);
        Fragment watch = shown(main, MotorwayWatchFragment.class);
        assertTrue(watch.isVisible());

        ((RadioButton) main.findViewById(R.id.rb_two_one)).performClick();
        // Runs the queued fragment transaction so the tab switch has happened before the checks.
        idle();
        assertTrue(shown(main, TwoOneFragment.class).isVisible());
        // The same watch instance is still there and reports hidden, so switching tabs hides the
        // old fragment rather than removing it.
        assertTrue(watch.isHidden());
    }

    @Test
    public void recreatedHomeShowsOnlyTheChosenTab() {
        logIn("admin", "123456");
        ActivityController<MainActivity> home = control(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioButton) home.get().findViewById(R.id.rb_two_one)).performClick();
        // Outstanding requests finish first, so recreation starts from a settled screen.
        waitForQuiet();
        home.recreate();
        waitForQuiet();
        List<Fragment> tabs = home.get().getSupportFragmentManager().getFragments();
        // Exactly two fragments after recreation means the restored tabs were not added a second
        // time. Exactly one visible means only the selected tab is shown.
        assertEquals(2, tabs.size());
        assertEquals(1, tabs.stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void carTabStaysHiddenWithoutP03() {
        Activity main = logIn("guest", "123456");
        // the log-in screen, the home screen and its watch tab each ask for the permission codes
        waitFor(() -> Backend.calls.stream().filter("GetSysRightGroupCode"::equals).count() == 3);
        // The guest's permission codes must be stored before the car button's visibility is
        // checked.
        waitFor(() -> SPUtil.getString(main, LoginActivity.SP_MAIN_POWER, "").startsWith("P01,"));
        assertEquals(View.GONE, main.findViewById(R.id.rb_car).getVisibility());
    }

    @Test
    public void onePressOfBackOnlyWarnsTwoLeave() {
        Activity main = logIn("admin", "123456");
        main.onBackPressed();
        assertEquals(main.getString(R.string.toast_exit_mina), lastToast());
        assertFalse(main.isFinishing());
        // The second press follows with no delay, so this time the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startSyncsBaseDataAndSecondStartFetchesNothingMore() {
        logIn("admin", "123456");
        waitFor(() -> PileInfoHelper.getPileInfoDao().count() > 0
                && !TextUtils.isEmpty(BaseDataUtil.getStationListJson())
                && !TextUtils.isEmpty(BaseDataUtil.getAllCameraListJson())
                && !TextUtils.isEmpty(BaseDataUtil.getStationEventListJson())
                && !TextUtils.isEmpty(BaseDataUtil.getHighwayMergeRoadRecordListJson())
                && !TextUtils.isEmpty(BaseDataUtil.getDefaultRoadUID()));
        // Also checks that the derived up-direction camera list has content.
        assertTrue(BaseDataUtil.getUpCameraListJson().contains("cam-"));

        waitForQuiet();
        // Clearing the call list after the first start has gone quiet means only the second
        // start's requests are recorded.
        Backend.calls.clear();
        open(MainActivity.class);
        // The second start still checks for base-data changes and fetches the user. idle then lets
        // any follow-up fetch get queued before the test asserts that none of the bulk downloads
        // ran.
        waitFor(() -> Backend.calls.contains("GetBasicDataChangeState") && Backend.calls.contains("GetUserInfo"));
        idle();
        for (String fetch : new String[]{"GetAllPileInfo", "GetAllDeviceBaseInfo", "GetAllTollStationInfo",
                "GetAllTollEventType", "GetNewAllHighWayRoadInfo"}) {
            assertFalse(fetch, Backend.calls.contains(fetch));
        }
    }

    @Test
    public void startCachesTheUser() {
        logIn("admin", "123456");
        waitFor(() -> userCache().contains("张伟"));
    }

    /**
     * isUpdate is passed through unchanged. The tests use 1 where the negative button keeps home
     * open and 2 where declining finishes it. Returns once an AlertDialog is showing.
     */
    private Activity homeWithNewVersion(int isUpdate) {
        JSONObject version = Backend.store().getJSONObject("settings").getJSONObject("appVersion");
        version.put("versionCode", "24");
        version.put("isUpdate", isUpdate);
        version.put("updateLog", "新增离线地图");
        // Storage write access is granted before logIn, so the home screen starts with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = logIn("admin", "123456");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    @Test
    public void newerVersionShowsItsLogAndLaterClosesTheDialog() {
        Activity main = homeWithNewVersion(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message shows the updateLog text set in homeWithNewVersion.
        assertEquals("新增离线地图", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void declinedForcedUpdateClosesHome() {
        Activity main = homeWithNewVersion(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Home finishes asynchronously after the forced update is declined, so the test waits
        // rather than asserting at once.
        waitFor(main::isFinishing);
    }

    @Test
    public void downloadedFileThatIsNotThisAppIsRefused() {
        homeWithNewVersion(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts the download. The served file is expected to be rejected, and
        // the flow ends with the failure toast.
        waitFor(() -> "更新失败".equals(lastToast()));
    }

    @Test
    public void deniedStorageOnlyToasts() {
        Activity main = logIn("admin", "123456");
        // The result callback is called directly with request code 2 and a denial, and no real
        // permission prompt is involved.
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("此功能需要读写内存卡才能正常使用", lastToast());
    }

    @Test
    public void expiredTokenIsRenewedAndTheDataStillShows() {
        logIn("admin", "123456");
        waitForQuiet();
        String oldToken = SPUtil.getToken(RuntimeEnvironment.getApplication());
        // Emptying the user cache means the later contains check can only pass after a fresh user
        // fetch succeeds with the renewed token.
        SPUtil.putString(RuntimeEnvironment.getApplication(), "spUserInfo", "");
        Backend.expireTokens();
        open(MainActivity.class);
        waitFor(() -> userCache().contains("张伟"));
        // A token that differs from the old one shows a refresh took place.
        assertFalse(oldToken.equals(SPUtil.getToken(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void refusedRefreshBringsTheLoginScreen() {
        logIn("admin", "123456");
        // the first home screen's start-up requests are all answered before the token's lifetime ends
        waitForQuiet();
        // Access tokens lapse and refresh is refused, so the new home screen cannot renew its
        // session.
        Backend.lapseTokens();
        Backend.revokeRefreshTokens();
        Activity main = open(MainActivity.class);
        waitFor(main::isFinishing);
        // Reads the intent home started, which must target the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toLogin1003ReturnsToLogin() {
        logIn("admin", "123456");
        ActivityController<MainActivity> home = control(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The extra is delivered to the running activity as a new intent. The finish happens
        // synchronously, so no wait is needed before the checks.
        home.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("toLogin", 1003));
        assertTrue(home.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
