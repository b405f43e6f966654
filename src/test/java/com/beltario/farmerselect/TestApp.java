package com.beltario.farmerselect;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.utils.AppStatus;
import com.beltario.farmerselect.utils.AppStatusManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import backend.BackendServer;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start: the backend stand-in and the setting that points the app at it,
 * the main looper, and logging in through the real LoginActivity.
 */
public final class TestApp {

    public static final String PHONE = "13800000001";

    private static BackendServer backend;

    private TestApp() {
    }

    /** starts the backend stand-in once and points the app's requests at it */
    public static BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start();
        }
        System.setProperty("farmerselect.base.url", backend.url());
        return backend;
    }

    /** runs the main looper until the app's requests are answered and nothing is left to run */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 2000 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** starts a screen as the app does, after the splash has marked the app as started */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** the screen that the given one started last, started in turn */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** logs in through LoginActivity: sends a code, types the code the stand-in sent, ticks the agreement */
    public static LoginActivity logIn(String phone) throws IOException {
        BackendServer server = backend();
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, phone);
        click(login, R.id.send_code);
        type(login, R.id.et_code, server.codes.get(phone));
        click(login, R.id.cb_login);
        click(login, R.id.bt_login);
        return login;
    }

    /** logs in and opens the main screen the login hands on to */
    public static MainActivity mainLoggedIn() throws IOException {
        return next(logIn(PHONE));
    }

    /** catches the next picture that the context saves to the gallery (FileUtils.savePhoto writes it through MediaStore) */
    public static ByteArrayOutputStream nextSavedPicture(Context context) {
        int saved;
        try (Cursor pictures = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            saved = pictures.getCount();
        }
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        shadowOf(context.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved + 1), picture);
        return picture;
    }

    /** the saved picture reads back, light at its top right corner: the view drawn into it has a white background */
    public static Bitmap assertSavedOnWhite(ByteArrayOutputStream picture) {
        Bitmap saved = BitmapFactory.decodeByteArray(picture.toByteArray(), 0, picture.size());
        assertNotNull("no picture was written", saved);
        int corner = saved.getPixel(saved.getWidth() - 1, 0);
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 200 && Color.green(corner) > 200 && Color.blue(corner) > 200);
        return saved;
    }

    /** the dialog's content has a background of its own: its words stay readable on the transparent window */
    public static void assertContentHasBackground(Dialog dialog) {
        assertNotNull(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground());
    }

    /** plays the WeChat app being installed: its package with the signature the OpenSDK checks */
    public static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();   // 微信的支付入口，OpenSDK 由此发起支付
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** plays the WeChat app's answer: starts the app's entry screen with a response the OpenSDK builds */
    public static <T extends Activity> T weChatAnswers(BaseResp resp, Class<T> entry) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        int sdkVersion = 638058496;
        return start(entry, new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType()));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the first text view under a view that shows the text */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** the texts of the shown text views under a view, each followed by '|' */
    public static String texts(View view) {
        if (view == null || !view.isShown()) {
            return "";
        }
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
