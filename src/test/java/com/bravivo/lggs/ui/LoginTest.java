/*
 * Drives LoginActivity through its account, password and remember-password fields. It checks what
 * a log-in leaves behind: the stored permission codes and token, fields prefilled after a
 * remembered log-in, the toasts for refused input, and the jump to MainActivity when a token is
 * already stored. Server answers arrive asynchronously, so every assertion on a result follows a
 * waitFor.
 */
package com.bravivo.lggs.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bravivo.lggs.AppTestBase;
import com.bravivo.lggs.R;
import com.bravivo.lggs.greendao.helper.UpdateTimeHelper;
import com.bravivo.lggs.ui.activity.LoginActivity;
import com.bravivo.lggs.ui.activity.MainActivity;
import com.bravivo.lggs.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log-in (LoginActivity) against the replacement server. */
public class LoginTest extends AppTestBase {

    /**
     * Fills both fields, sets the remember box and clicks log-in once. The activity is returned so
     * the caller can wait for it to finish or read what it started, because the server's answer
     * comes after this method returns.
     */
    private LoginActivity typeAndSend(String name, String password, boolean remember) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_pawss)).setChecked(remember);
        ((Button) login.findViewById(R.id.btn_login)).performClick();
        return login;
    }

    @Test
    public void goodPasswordStoresPermissionsAndOpensHome() {
        LoginActivity login = typeAndSend("admin", "123456", false);
        waitFor(login::isFinishing);
        follow(login, MainActivity.class);
        String codes = SPUtil.getString(RuntimeEnvironment.getApplication(), LoginActivity.SP_MAIN_POWER, "");
        // The stored codes go in as the failure message so a mismatch shows the whole string. Each
        // code is matched with its trailing comma, so a stored "P0301," does not count as "P03,".
        assertTrue(codes, codes.contains("P03,") && codes.contains("P040501,"));
        assertFalse(SPUtil.getToken(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void rememberedPasswordIsFilledInNextTime() {
        LoginActivity first = typeAndSend("admin", "123456", true);
        waitFor(first::isFinishing);
        LoginActivity again = open(LoginActivity.class);
        assertEquals("admin", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_pawss)).isChecked());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeSending() {
        // A single space is expected to count as an empty password. The refusal toast is therefore
        // asserted at once, with no wait, and no activity may have been started.
        LoginActivity login = typeAndSend("admin", " ", false);
        assertEquals("用户名或密码不能为空", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        LoginActivity login = typeAndSend("admin", "wrong", false);
        String expected = login.getString(R.string.toast_login_error);
        // The error toast only follows the server's answer, so the test waits for it instead of
        // reading it straight away.
        waitFor(() -> expected.equals(lastToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void firstStartSeedsUpdateTimesAndLaterStartWithTokenGoesHome() {
        LoginActivity first = open(LoginActivity.class);
        // With no token stored, the first open is expected to seed six rows into the update-time
        // table and to stay on the log-in screen.
        assertEquals(6, UpdateTimeHelper.getUpdateTimeDao().count());
        assertNull(shadowOf(first).getNextStartedActivity());

        // Once a token is stored, a fresh LoginActivity finishes and starts MainActivity by
        // itself, without any click.
        SPUtil.putTokenAndRefreshToken(RuntimeEnvironment.getApplication(), "stored", "stored-refresh");
        LoginActivity later = open(LoginActivity.class);
        assertTrue(later.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
