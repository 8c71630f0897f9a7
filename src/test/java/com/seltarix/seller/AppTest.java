package com.seltarix.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.seltarix.seller.auth.Commons;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen tests: the app under Robolectric against the backend replacement, whose store starts again
 * from its seed before each test. The seed's seller (13912345678 / seller123, uid 1) has a stored session.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected static final String SEED_TOKEN = "seed0session0seller0one";
    /** The seed seller's uid 1 as the web pages take it: Base64 of "3.1415926". */
    protected static final String UID = "My4xNDE1OTI2";

    /**
     * Each test starts as on a freshly started phone. Robolectric keeps static state between the tests of a
     * sandbox but drops the messages they had posted, so: Glide's loads left running would hang this test's,
     * the screens of earlier tests would still be on the default EventBus, a click whose re-enabling message
     * was dropped would keep ButterKnife's clicks blocked, and FileProvider would keep the storage folders
     * of an earlier test (each test has its own).
     */
    @Before
    public void freshStart() throws Exception {
        Store.get().reset();
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** As after the seed seller logged in on this phone earlier. */
    protected static void loggedIn() {
        Commons.setAppToken(SEED_TOKEN);
        Commons.setUid("1");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    /** Lets the main looper run until the condition holds (the server's answer has arrived), for at most 10 s. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("the screen never reached the expected state");
    }

    /** The next activity the screen started, or null. */
    protected static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, then the frame after it: the views' click debouncing lets the next tap through only then. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the screen the activity starts, checks it is of that type and opens it, as the system would. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The page view the screen loads into: the system web view, alone or inside X5's. */
    protected static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static WebView webView(Activity activity) {
        return webView(activity.getWindow().getDecorView());
    }

    /** A live collection of the backend's store, to change as its back office would. */
    @SuppressWarnings("unchecked")
    protected static List<Object> table(String name) {
        return (List<Object>) Store.get().tables().get(name);
    }

    /** The seed seller's live row in the backend's store. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> seller() {
        return (Map<String, Object>) table("users").get(0);
    }

    /** A new row for the backend's store, from key, value pairs. */
    protected static Map<String, Object> newRow(Object... pairs) {
        Map<String, Object> row = Store.get().newRow();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** A copy of a collection of the backend's store. */
    protected static JSONArray rows(String name) {
        return JSON.parseArray(Store.get().json(name));
    }
}
