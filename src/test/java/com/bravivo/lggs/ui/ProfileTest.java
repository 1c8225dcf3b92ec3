/*
 * Exercises the profile screen reached from the home screen after a log-in: user and duty rows,
 * the duty dialog, password change, alarm push settings, feedback, the upgrade check and log-out.
 * home logs in and waits for the start-up sync, and mine opens the profile from the watch tab. The
 * other helpers drive each sub-screen, and the tests then check both the views and the Backend
 * store. Backend.calls is cleared right before any step whose requests are asserted, so calls made
 * at start-up are not counted.
 */
package com.bravivo.lggs.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.lggs.AppTestBase;
import com.bravivo.lggs.R;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventSendSocketMessage;
import com.bravivo.lggs.service.EventReceiveService;
import com.bravivo.lggs.ui.activity.LoginActivity;
import com.bravivo.lggs.ui.activity.MainActivity;
import com.bravivo.lggs.ui.activity.user.FeedbackActivity;
import com.bravivo.lggs.ui.activity.user.MessageSettingActivity;
import com.bravivo.lggs.ui.activity.user.MineActivity;
import com.bravivo.lggs.ui.activity.user.PasswordEditActivity;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.view.UserDutyRegisterDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen (MineActivity): who is logged in, duty, password, alarm pushes, feedback, upgrade, log-out. */
public class ProfileTest extends AppTestBase {

    /**
     * This is the home activity that logIn returned. home sets it, and both mine and backHome read
     * it, so home must run before either of them.
     */
    private Activity mHome;

    /** Logs in and waits for the start-up sync (station list, user cache). */
    private void home(String name) {
        mHome = logIn(name, "123456");
        // The wait needs both the station list and an inflated profile button. waitForQuiet then
        // lets the remaining start-up requests finish, so they cannot land in a call list that a
        // test clears afterwards.
        waitFor(() -> BaseDataUtil.getStationListJson() != null && mHome.findViewById(R.id.btn_mine) != null);
        waitForQuiet();
    }

    /** Opens the profile with the watch tab's button. */
    private MineActivity mine() {
        mHome.findViewById(R.id.btn_mine).performClick();
        // follow picks up the MineActivity that the click asked to start.
        return follow(mHome, MineActivity.class);
    }

    private MineActivity mine(String name) {
        home(name);
        return mine();
    }

    /**
     * Expects the view to be a TextView; any other view type throws ClassCastException and fails
     * the test.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks a view and runs what the click posted, so that ButterKnife takes the next click. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** The home screen (singleTask) gets the intent the screen started and returns what it started then. */
    private Intent backHome(Activity from) {
        // Reading the next started activity consumes that intent. It must point at MainActivity
        // before it is handed to the home screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // onNewIntent is protected, so it is called by reflection to deliver the intent the way a
        // singleTask screen would receive it. The home screen is expected to finish in response.
        // peekNextStartedActivity then reads what it started without consuming it.
        ReflectionHelpers.callInstanceMethod(mHome, "onNewIntent", ClassParameter.from(Intent.class, next));
        assertTrue(mHome.isFinishing());
        return shadowOf(mHome).peekNextStartedActivity();
    }

    private static JSONObject station(String uid) {
        List<JSONObject> stations = Backend.store().getJSONArray("tollStations").toJavaList(JSONObject.class);
        // get() throws NoSuchElementException when no stored station has the uid, which fails the
        // test.
        return stations.stream().filter(s -> uid.equals(s.getString("tollStationUID"))).findFirst().get();
    }

    @Test
    public void profileShowsVersionUserAndDutyRow() {
        MineActivity mine = mine("admin");
        // The version, name and department all come from the seeded data. The duty row shows and
        // the update tip stays hidden.
        assertEquals("V1.4.2", text(mine, R.id.tv_version_name));
        assertEquals("张伟", text(mine, R.id.tv_user_name));
        assertEquals("广乐高速运营管理中心", text(mine, R.id.tv_user_department));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_duty_register).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.img_update_tip).getVisibility());
    }

    @Test
    public void withoutCacheTheUserIsFetchedAndWithoutP010201NoDutyRow() {
        home("guest");
        // Blanking the cached user info forces the profile to fetch it again. Clearing the call
        // list right after means the GetUserInfo check only counts requests made from this point
        // on.
        SPUtil.putString(mHome, "spUserInfo", "");
        Backend.calls.clear();
        MineActivity mine = mine();
        waitFor(() -> "李娜".equals(text(mine, R.id.tv_user_name)));
        assertEquals("英德收费站", text(mine, R.id.tv_user_department));
        assertTrue(Backend.calls.contains("GetUserInfo"));
        assertTrue(SPUtil.getString(mine, "spUserInfo", "").contains("李娜"));
        // This user lacks the P010201 code, so the duty row is expected to stay hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.layout_duty_register).getVisibility());
    }

    /** Opens the duty dialog from the profile and picks a station; returns once its duty name has shown. */
    private UserDutyRegisterDialog pickStation(MineActivity mine, String stationName) {
        click(mine.findViewById(R.id.layout_duty_register));
        UserDutyRegisterDialog dialog = (UserDutyRegisterDialog) ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.actv_road_type);
        // Searches the spinner's items in order for the station name. If the name is absent,
        // getItem eventually goes out of range and throws, which fails the test.
        int at = 0;
        while (!stationName.equals(spinner.getAdapter().getItem(at))) {
            at++;
        }
        // The list is cleared just before the selection, so the wait below fires on the duty-name
        // request that this selection triggers, not on an earlier one.
        Backend.calls.clear();
        spinner.setSelection(at);
        waitFor(() -> Backend.calls.contains("GetCurrentDutyPersonalName"));
        waitForQuiet();
        return dialog;
    }

    @Test
    public void startOfDutyNamesThisUserAtTheStation() {
        MineActivity mine = mine("admin");
        UserDutyRegisterDialog dialog = pickStation(mine, "韶关收费站");
        // The seed has nobody on duty at this station, so the duty-name field is empty and neither
        // box is ticked until start is clicked.
        assertEquals("", ((TextView) dialog.findViewById(R.id.et_class_etc)).getText().toString());
        click(dialog.findViewById(R.id.rb_start_work));
        click(dialog.findViewById(R.id.bt_OK));
        assertFalse(dialog.isShowing());
        waitFor(() -> mine.getString(R.string.toast_check_succeed).equals(lastToast()));
        assertEquals("张伟", station("ts-002").getString("dutyPersonName"));
    }

    @Test
    public void startTickedFromTheAnswerIsSentAsStart() {
        MineActivity mine = mine("admin");
        UserDutyRegisterDialog dialog = pickStation(mine, "英德收费站");
        // This station already has a duty person in the seed, and the dialog ticks start from that
        // answer. OK alone therefore records the logged-in user.
        assertEquals("李娜", ((TextView) dialog.findViewById(R.id.et_class_etc)).getText().toString());
        assertTrue(((CheckBox) dialog.findViewById(R.id.rb_start_work)).isChecked());
        click(dialog.findViewById(R.id.bt_OK));
        waitFor(() -> mine.getString(R.string.toast_check_succeed).equals(lastToast()));
        assertEquals("张伟", station("ts-001").getString("dutyPersonName"));
    }

    @Test
    public void endOfDutyLeavesNobodyAndOkWithoutATickOnlyToasts() {
        MineActivity mine = mine("admin");
        UserDutyRegisterDialog dialog = pickStation(mine, "英德收费站");
        // Ticking off-work unticks start, so the two boxes behave as exclusive choices.
        click(dialog.findViewById(R.id.rb_off_work));
        assertFalse(((CheckBox) dialog.findViewById(R.id.rb_start_work)).isChecked());
        click(dialog.findViewById(R.id.bt_OK));
        waitFor(() -> mine.getString(R.string.toast_check_succeed).equals(lastToast()));
        assertEquals("", station("ts-001").getString("dutyPersonName"));

        // After the end of duty the station has no duty person, so the reopened dialog ticks
        // nothing. OK then only shows a toast, keeps the dialog open and sends no save request.
        UserDutyRegisterDialog again = pickStation(mine, "英德收费站");
        assertEquals("", ((TextView) again.findViewById(R.id.et_class_etc)).getText().toString());
        Backend.calls.clear();
        click(again.findViewById(R.id.bt_OK));
        assertEquals(mine.getString(R.string.toast_commuter_choose), lastToast());
        assertTrue(again.isShowing());
        assertFalse(Backend.calls.contains("SaveSysDutyRecordInfo"));
    }

    /**
     * Fills all three fields and clicks OK once. A local check's toast shows straight away, while
     * a server answer comes later.
     */
    private PasswordEditActivity passwordScreen(MineActivity mine, String old, String fresh, String confirm) {
        click(mine.findViewById(R.id.layout_password_edit));
        PasswordEditActivity edit = follow(mine, PasswordEditActivity.class);
        type(edit, R.id.tv_old_password, old);
        type(edit, R.id.tv_new_password, fresh);
        type(edit, R.id.tv_ok_password, confirm);
        click(edit.findViewById(R.id.bt_OK));
        return edit;
    }

    private static boolean logsIn(LoginActivity login, String password) {
        type(login, R.id.et_account, "admin");
        type(login, R.id.et_pwd, password);
        // The toast is reset so that lastToast cannot return the previous attempt's refusal, which
        // would end the wait below at once.
        ShadowToast.reset();
        click(login.findViewById(R.id.btn_login));
        String refused = login.getString(R.string.toast_login_error);
        // Waits for either outcome. The result is true only when the log-in screen finished,
        // meaning the password was accepted.
        waitFor(() -> login.isFinishing() || refused.equals(lastToast()));
        return login.isFinishing();
    }

    @Test
    public void changedPasswordIsStoredAndOnlyItLogsInAfterwards() {
        MineActivity mine = mine("admin");
        PasswordEditActivity edit = passwordScreen(mine, "123456", "654321", "654321");
        waitFor(edit::isFinishing);
        assertEquals("修改成功", lastToast());
        // The first stored user is taken to be the admin account that changed its password.
        assertEquals("654321", Backend.store().getJSONArray("users").getJSONObject(0).getString("password"));
        // A successful change clears the stored token, and backHome shows that the home screen
        // passes control on to LoginActivity.
        assertEquals("", SPUtil.getToken(edit));
        assertEquals(LoginActivity.class.getName(), backHome(edit).getComponent().getClassName());

        LoginActivity login = follow(mHome, LoginActivity.class);
        // On the same log-in screen the old password must fail before the new one succeeds. The
        // attempts run in that order because a success finishes the screen.
        assertFalse(logsIn(login, "123456"));
        assertTrue(logsIn(login, "654321"));
    }

    @Test
    public void passwordChecksToastInOrderAndAWrongOldOneFails() {
        MineActivity mine = mine("admin");
        // Each click is expected to stop at the first rule that fails. Fields are filled one at a
        // time, so the toasts follow the order: empty old password, missing new one, new equal to
        // old, confirmation mismatch.
        PasswordEditActivity edit = passwordScreen(mine, "", "", "");
        assertEquals("密码不能为空", lastToast());
        type(edit, R.id.tv_old_password, "123456");
        click(edit.findViewById(R.id.bt_OK));
        assertEquals("请输入新密码", lastToast());
        type(edit, R.id.tv_new_password, "123456");
        click(edit.findViewById(R.id.bt_OK));
        assertEquals("新密码不能与旧密码相同", lastToast());
        type(edit, R.id.tv_new_password, "654321");
        type(edit, R.id.tv_ok_password, "654322");
        click(edit.findViewById(R.id.bt_OK));
        assertEquals("两次密码不一致，请重新输入", lastToast());
        // None of the four refusals may have reached the server.
        assertFalse(Backend.calls.contains("UpdateUserPassword"));

        // With the new and confirm fields now matching, the local checks pass and the request is
        // sent. The server refuses the wrong old password, the screen stays open and the stored
        // password is unchanged.
        type(edit, R.id.tv_old_password, "111111");
        type(edit, R.id.tv_ok_password, "654321");
        click(edit.findViewById(R.id.bt_OK));
        waitFor(() -> "修改失败，请重新尝试".equals(lastToast()));
        assertFalse(edit.isFinishing());
        assertEquals("123456", Backend.store().getJSONArray("users").getJSONObject(0).getString("password"));
    }

    private MessageSettingActivity settings(MineActivity mine) {
        click(mine.findViewById(R.id.layout_message_setting));
        MessageSettingActivity screen = follow(mine, MessageSettingActivity.class);
        // The settings count as loaded once the empty layout has been hidden.
        waitFor(() -> screen.findViewById(R.id.emptyLayout).getVisibility() == View.GONE);
        return screen;
    }

    private static boolean on(Activity screen, int id) {
        return ((ToggleButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void alarmToggleIsStoredAndShownNextTime() {
        MineActivity mine = mine("admin");
        MessageSettingActivity screen = settings(mine);
        // In the seed, two alarm types start off and the other five start on.
        assertFalse(on(screen, R.id.tog_administration));
        assertFalse(on(screen, R.id.tog_maintain));
        for (int id : new int[]{R.id.tog_road_administration, R.id.tog_traffic, R.id.tog_help, R.id.tog_bus_danger,
                R.id.tog_construction}) {
            assertTrue(on(screen, id));
        }
        click(screen.findViewById(R.id.tog_administration));
        waitForQuiet();
        // alarmContent is itself a JSON string inside the stored settings row, so it is parsed a
        // second time. Only the toggled flag should have changed.
        JSONObject stored = JSON.parseObject(Backend.store().getJSONArray("personalSettings").getJSONObject(0).getString("alarmContent"));
        assertTrue(stored.getBooleanValue("administrativeVehicleAlarm"));
        assertFalse(stored.getBooleanValue("curingVehicleAlarm"));
        click(screen.findViewById(R.id.ll_back));

        // Reopening the screen loads from the server again, which shows that the change was
        // persisted and not merely kept on screen.
        assertTrue(on(settings(mine), R.id.tog_administration));
    }

    @Test
    public void unsavedAlarmToggleTurnsBack() {
        MessageSettingActivity screen = settings(mine("admin"));
        // With the backend stopped, saving the toggle fails. The switch is then expected to flip
        // back and show the request-error toast.
        Backend.stop();
        click(screen.findViewById(R.id.tog_administration));
        waitForQuiet();
        assertEquals(screen.getString(R.string.toast_request_error), lastToast());
        assertFalse(on(screen, R.id.tog_administration));
    }

    private FeedbackActivity feedback(MineActivity mine, String desc, String contact) {
        click(mine.findViewById(R.id.layout_opinion_feedback));
        FeedbackActivity screen = follow(mine, FeedbackActivity.class);
        type(screen, R.id.et_desc, desc);
        type(screen, R.id.et_contact, contact);
        click(screen.findViewById(R.id.btn_submit));
        return screen;
    }

    @Test
    public void feedbackIsStoredAndItsAnswerToasted() {
        FeedbackActivity screen = feedback(mine("admin"), "地图加载慢", "13800138001");
        waitFor(screen::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        JSONObject comment = Backend.store().getJSONArray("comments").toJavaList(JSONObject.class).stream()
                .filter(c -> "地图加载慢".equals(c.getString("content"))).findFirst().get();
        assertEquals("13800138001", comment.getString("contact"));
    }

    @Test
    public void feedbackChecksStopBeforeSending() {
        FeedbackActivity screen = feedback(mine("admin"), "", "13800138001");
        assertEquals("请输入您的意见或反馈", lastToast());
        // new char[101] holds 101 NUL characters, and replacing each one gives a 101-character
        // text. That is one over the 100 limit.
        type(screen, R.id.et_desc, new String(new char[101]).replace('\0', '慢'));
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("意见或反馈内容不能超过100个字长度", lastToast());
        type(screen, R.id.et_desc, "地图加载慢");
        // Ten digits, one short of the eleven the contact check requires.
        type(screen, R.id.et_contact, "1380013800");
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("联系方式只能是11个数字电话号码格式", lastToast());
        assertFalse(Backend.calls.contains("SaveSysCommentRecordInfo"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void upgradeRowHandsTheCheckToBugly() {
        MineActivity mine = mine("admin");
        // Clearing the log first means only lines logged after the upgrade click can match.
        ShadowLog.clear();
        click(mine.findViewById(R.id.layout_opinion_update));
        // Bugly's cloud is outside: the check is queued on Bugly's own task thread, which logs it
        assertTrue(ShadowLog.getLogsForTag("CrashReport").stream().anyMatch(l -> l.msg.contains("com.tencent.bugly.beta.")));
    }

    private static MaterialDialog exitDialog(MineActivity mine) {
        click(mine.findViewById(R.id.layout_exit_login));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Checking the content confirms that the latest dialog is the log-out prompt and not one
        // left over from earlier.
        assertEquals("确定要退出登录吗？", dialog.getContentView().getText().toString());
        return dialog;
    }

    @Test
    public void logOutSwitchesPushesOffClearsTheUserAndBringsTheLoginScreen() {
        MineActivity mine = mine("admin");
        // The push service is built and created here so that its WebSocket registers subscriptions
        // with the backend.
        ServiceController<EventReceiveService> push = Robolectric.buildService(EventReceiveService.class).create();
        // These two events are expected to switch on the BusDangerous and InternalVehicle flags,
        // as the wait below checks.
        EventUtil.postEvent(new EventSendSocketMessage(1, 1));
        EventUtil.postEvent(new EventSendSocketMessage(2, 1));
        waitFor(() -> Backend.socketSubscriptions().stream().anyMatch(s -> s.getBooleanValue("BusDangerous")
                && s.getBooleanValue("InternalVehicle")));
        NotificationManager manager = (NotificationManager) mine.getSystemService(Context.NOTIFICATION_SERVICE);
        // A type-4 push carrying one empty object should produce exactly one notification before
        // log-out.
        Backend.push(4, "[{}]");
        waitFor(() -> shadowOf(manager).size() == 1);

        // Confirming log-out must switch both push flags off before the service stops.
        click(exitDialog(mine).getActionButton(DialogAction.POSITIVE));
        waitFor(() -> Backend.socketSubscriptions().stream().noneMatch(s -> s.getBooleanValue("BusDangerous")
                || s.getBooleanValue("InternalVehicle")));
        // Robolectric only records the stop request, so push.destroy() runs the service's
        // teardown. The notification count reaching zero right after it shows that the teardown
        // clears notifications.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(EventReceiveService.class.getName(), stopped.getComponent().getClassName());
        push.destroy();
        assertEquals(0, shadowOf(manager).size());
        // the stopped service's socket is closed: a later push reaches no connection and posts nothing
        waitFor(() -> Backend.socketSubscriptions().isEmpty());
        // Backend.push reports zero here because the closed socket left no connection to reach.
        assertEquals(0, Backend.push(4, "[{}]"));
        idle();
        assertEquals(0, shadowOf(manager).size());
        assertEquals("", SPUtil.getToken(mine));
        assertEquals("", SPUtil.getString(mine, "spUserInfo", ""));
        assertTrue(mine.isFinishing());
        // The profile finishes too, and the home screen it returns to forwards the user to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), backHome(mine).getComponent().getClassName());
    }

    @Test
    public void cancelledLogOutKeepsTheUserIn() {
        MineActivity mine = mine("admin");
        MaterialDialog dialog = exitDialog(mine);
        // The negative button only closes the dialog: the screen, the token and the cached user
        // all stay.
        click(dialog.getActionButton(DialogAction.NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(mine.isFinishing());
        assertFalse(SPUtil.getToken(mine).isEmpty());
        assertTrue(SPUtil.getString(mine, "spUserInfo", "").contains("张伟"));
    }
}
