/*
 * Checks the message and Mine tabs of MainActivity, contacting service and a local push broadcast,
 * under Robolectric at the tall screen size set by @Config. Each test logs in, starts
 * MainActivity, switches tabs by clicking bottom-navigation buttons, then checks the URLs last
 * loaded into web views, text collected by OrderTest.shown, and the intents that activities start.
 * The system-message test adds rows to the messages table before starting, so they are listed with
 * the existing ones by time.
 */
package com.seltarix.seller;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.seltarix.seller.message.OnlineServiceActivity;
import com.seltarix.seller.message.fragment.MessageFragment;
import com.seltarix.seller.mine.ContactSercviceActivity;
import com.seltarix.seller.message.SystemMessageDetailActivity;
import com.seltarix.seller.mine.fragment.MineFragment;
import com.seltarix.seller.wallet.activity.MyWalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.seltarix.seller.OrderTest.next;
import static com.seltarix.seller.OrderTest.row;
import static com.seltarix.seller.OrderTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tabs, the Mine tab, contacting service and a push reaching the main screen. */
@Config(qualifiers = "w360dp-h1200dp")
public class MessageTest extends AppTest {

    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void chatTabLoadsTheChatPageOfTheSeller() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_nav_message);
        // The chat tab loads a web page in its container, and the URL carries the logged-in
        // seller's UID.
        assertEquals("http://m.messages.example/dist/news/list?uid=" + UID, shadowOf(webView(main.findViewById(R.id.chat_msg_webview_container))).getLastLoadedUrl());
    }

    @Test
    public void contactServiceByPhoneOrOnline() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_nav_mine);
        click(main, R.id.cv_service);
        ContactSercviceActivity contact = open(main, ContactSercviceActivity.class);
        click(contact, R.id.card_contact_phone);
        // The phone card starts a dial intent carrying the service number as a tel: Uri.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-55501234", dial.getDataString());
        click(contact, R.id.card_contact_online);
        OnlineServiceActivity online = open(contact, OnlineServiceActivity.class);
        assertEquals("在线客服", text(online, R.id.base_tv_title));
        assertEquals("http://m.seller-shop.example/dist/news/detail?id=24072&uid=" + UID, shadowOf(webView(online)).getLastLoadedUrl());
    }

    @Test
    public void systemMessagesOpenTheirDetailOrPage() throws Exception {
        // The two added messages get the earliest and latest ptime, so they must be listed last
        // and first around the others.
        table("messages").add(newRow("uid", 1, "taskid", 604, "jump_type", 1, "title", "最早的消息", "ptime", 1765000000));
        table("messages").add(newRow("uid", 1, "taskid", 605, "jump_type", 1, "title", "最新的消息", "ptime", 1766000000));
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_nav_message);
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        // The oldest title appears at the end of the list, so waiting for it means the whole list
        // has been shown.
        until(() -> shown(main.getWindow().getDecorView()).contains("最早的消息"));
        assertTrue(shown(main.getWindow().getDecorView()).matches("(?s).*最新的消息.*店铺认证已通过.*年终艺术季活动.*系统维护通知.*最早的消息.*"));
        row(main.getWindow().getDecorView(), "店铺认证已通过").performClick();
        SystemMessageDetailActivity detail = next(main);
        until(() -> text(detail, R.id.msg_title).equals("店铺认证已通过"));
        assertTrue(text(detail, R.id.msg_content).endsWith("您提交的艺术家认证已审核通过，现在可以发布作品和拍品了。"));
        assertTrue(text(detail, R.id.msg_time).matches("2025-12-1\\d \\d\\d:\\d\\d:\\d\\d"));
        // Opening a detail marks the first messages row as read.
        assertEquals(1, rows("messages").getJSONObject(0).getIntValue("is_read"));
        row(main.getWindow().getDecorView(), "年终艺术季活动").performClick();
        // This message opens the online-service screen with a page URL and a title as extras
        // instead of the detail screen.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(OnlineServiceActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.seller-shop.example/dist/news/detail?id=24073", page.getStringExtra("url"));
        assertEquals("系统消息", page.getStringExtra("title"));
        row(main.getWindow().getDecorView(), "系统维护通知").performClick();
        // This message starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void systemMessagesAfterTheMainScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen is recreated after its first start has settled, and the message tab of
        // the new instance must still load its system messages.
        MainActivity main = controller.recreate().get();
        click(main, R.id.rb_nav_message);
        View messages = HomeTest.tab(main, MessageFragment.class).getView();
        ((TabLayout) messages.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        until(() -> shown(messages).contains("店铺认证已通过"));
    }

    @Test
    public void mineTabShowsTheSellerAndTheBalance() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_nav_mine);
        View mine = main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView();
        // The balance arrives asynchronously; the visit date is formatted as MM.dd in the default
        // time zone of the test.
        until(() -> ((TextView) mine.findViewById(R.id.tv_remaining)).getText().toString().equals("1200.00"));
        assertTrue(shown(mine).contains("青山画室\n" + new SimpleDateFormat("MM.dd").format(new Date(1765900000000L)) + " 来过"));
        click(mine.findViewById(R.id.tv_withdraw));
        assertEquals(MyWalletActivity.class.getName(), started(main));
    }

    @Test
    public void aPushReachesTheMainScreen() {
        MainActivity main = start(MainActivity.class);
        Intent push = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)
                .putExtra(MainActivity.KEY_MESSAGE, "您有新的订单").putExtra(MainActivity.KEY_EXTRAS, "{\"order_id\":302}");
        // sendBroadcast returns true only when a receiver is registered, so the assertion shows
        // MainActivity registered one; idling the looper then delivers it, and the screen must not
        // finish.
        assertTrue(LocalBroadcastManager.getInstance(main).sendBroadcast(push));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }
}
