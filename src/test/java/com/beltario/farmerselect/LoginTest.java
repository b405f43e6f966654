/*
 * Drives the login screen under Robolectric against the in-process BackendServer, using TestApp
 * helpers to type, click and read the latest toast. One case logs in through TestApp.logIn and
 * follows the result to the main screen. The other two cases stay on the login screen: one with a
 * wrong code, one with the code left empty. The @After hook settles before the next case starts.
 */
package com.beltario.farmerselect;

import android.content.Intent;

import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.http.HttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.beltario.farmerselect.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** log in with a phone number and the SMS code */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** lets the requests still under way end before the next test */
    @After
    public void settle() {
        TestApp.settle();
    }

    @Test
    public void theCodeTheStandInSentLogsInAndOpensTheMainScreen() throws Exception {
        BackendServer server = TestApp.backend();
        LoginActivity login = TestApp.logIn(TestApp.PHONE);

        assertEquals("登录成功", TestApp.toast());
        // The backend's keys map must hold the logged-in phone number under HttpUtils.header.
        assertEquals(TestApp.PHONE, server.keys.get(HttpUtils.header));
        MainActivity main = TestApp.next(login);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheUserOnTheLoginScreen() throws Exception {
        TestApp.backend();
        LoginActivity login = TestApp.start(LoginActivity.class, new Intent());
        TestApp.type(login, R.id.et_phone, "13800000002");
        TestApp.click(login, R.id.send_code);
        TestApp.type(login, R.id.et_code, "000000");
        TestApp.click(login, R.id.cb_login);
        TestApp.click(login, R.id.bt_login);

        assertEquals("验证码错误", TestApp.toast());
        assertFalse(login.isFinishing());
        // With no queued start intent, the failed login did not move on to another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyCodeIsAskedFor() throws Exception {
        BackendServer server = TestApp.backend();
        // Counted before the screen opens, so the equality at the end proves neither opening the
        // screen nor submitting an empty code sent any request.
        int requests = server.received.size();
        LoginActivity login = TestApp.start(LoginActivity.class, new Intent());
        TestApp.type(login, R.id.et_phone, " ");   // 号码按 3-4-4 分组，单独的空格被去掉
        assertEquals("", text(login, R.id.et_phone));
        TestApp.type(login, R.id.et_phone, TestApp.PHONE);
        TestApp.click(login, R.id.bt_login);

        assertEquals(login.getString(R.string.hint_input_code), TestApp.toast());
        assertEquals(requests, server.received.size());
    }
}
