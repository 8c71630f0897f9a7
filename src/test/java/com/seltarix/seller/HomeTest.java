/*
 * Checks the seller's main screen under Robolectric against the backend server: tab switching, the
 * update check and its download, the home dashboard, the to-do prompt, the shortcuts and their
 * identity check, and the business news. Tests change the backend's tables or swap one of its
 * routes, start an activity, and wait through until for the results of the backend's replies
 * before asserting. Route swaps and the rotation test synchronize on Store.get(), the lock the
 * tests use to hold back the server's replies. home, tab, dialog and pullUp are package-visible so
 * GoodsTest reuses them.
 */
package com.seltarix.seller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.dialog.CancleBindDialog;
import com.seltarix.seller.dialog.HomeShareDialog;
import com.seltarix.seller.dialog.ScheduleDialog;
import com.seltarix.seller.dialog.UpdataDialog;
import com.seltarix.seller.fragment.LoadingFragment;
import com.seltarix.seller.goodsManager.activity.GoodsManagerActivity;
import com.seltarix.seller.home.activity.BusinessNewsActivity;
import com.seltarix.seller.home.activity.BusinessNewsDetailActivity;
import com.seltarix.seller.home.activity.PublishAuctionActivity;
import com.seltarix.seller.home.fragment.HomeFragment;
import com.seltarix.seller.identityAuth.IdentityAuthActivity;
import com.seltarix.seller.manager.UpdataService;
import com.seltarix.seller.message.fragment.MessageFragment;
import com.seltarix.seller.mine.fragment.MineFragment;
import com.seltarix.seller.order.MySaleActivity;
import com.seltarix.seller.shopInfo.ShopInfoActivity;
import com.seltarix.seller.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs, the update check, the home dashboard and the business news. */
public class HomeTest extends AppTest {

    @Before
    public void login() {
        loggedIn();
    }

    /**
     * Tapping the announcement checks the message radio button, shows the message tab and sets the
     * pager to page 1; the tab left behind is hidden rather than removed.
     */
    @Test
    public void mainTabs() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.tv_home_announcement));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_nav_message)).isChecked());
        assertTrue(tab(main, MessageFragment.class).isVisible());
        assertTrue(tab(main, HomeFragment.class).isHidden());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.add_view_pager)).getCurrentItem());
        click(main.findViewById(R.id.rb_nav_mine));
        assertTrue(tab(main, MineFragment.class).isVisible());
        assertTrue(tab(main, MessageFragment.class).isHidden());
    }

    /**
     * With v1.1 and versioncode "0" the dialog can be declined; declining closes it and stamps the
     * update tip time, checked to lie within the last ten seconds.
     */
    @Test
    public void appUpdate() throws Exception {
        version("v1.1", "0");
        MainActivity main = start(MainActivity.class);
        until(() -> dialog(UpdataDialog.class) != null);
        UpdataDialog dialog = dialog(UpdataDialog.class);
        assertEquals("v1.1", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        dialog.findViewById(R.id.tv_updata_not).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(System.currentTimeMillis() - Commons.getUpdateTipTime() < 10000);
        // Snoozed: the next start finds the newer version but shows no dialog.
        PrefUtils.setBoolean(main, "isNewVersion", false);
        start(MainActivity.class);
        until(() -> PrefUtils.getBoolean(main, "isNewVersion", false));
        assertNull(dialog(UpdataDialog.class));
    }

    /**
     * Versioncode "1" makes the dialog non-cancelable. Updating first opens the unknown-sources
     * install setting, and even when that screen returns RESULT_CANCELED the download service is
     * started with the apk URL.
     */
    @Test
    public void forcedUpdateDownloadsAfterTheInstallPermission() throws Exception {
        version("v2.0", "1");
        MainActivity main = start(MainActivity.class);
        until(() -> dialog(UpdataDialog.class) != null);
        assertFalse(shadowOf(dialog(UpdataDialog.class)).isCancelable());
        dialog(UpdataDialog.class).findViewById(R.id.tv_updata_now).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(UpdataService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://media.example/seed/app.apk", download.getStringExtra("updataUrl"));
        byte[] apk = "PK new version".getBytes();
        // The bytes are stored under the path of that URL, so the service's download receives
        // exactly them.
        Store.get().putFile("seed/app.apk", apk);
        // The shadow only records the started service, so the service is created and given one
        // start command by hand.
        Robolectric.buildService(UpdataService.class, download).create().startCommand(0, 1);
        // The install intent is started from the application context, so it is read from the
        // application's shadow.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is expected in the app's external Downloads directory, named after the version,
        // and handed out through the app's FileProvider authority.
        File saved = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "seller_v2.0.apk");
        assertEquals(FileProvider.getUriForFile(main, "com.seltarix.seller.fileprovider", saved), install.getData());
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    /**
     * Installed 1.9 against server v1.10: compared part by part as numbers, 10 beats 9, so the
     * update is newer; compared as text, "1.10" would sort before "1.9".
     */
    @Test
    public void twoDigitVersionPartIsNewer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
        version("v1.10", "0");
        start(MainActivity.class);
        until(() -> dialog(UpdataDialog.class) != null);
        assertTrue(PrefUtils.getBoolean(RuntimeEnvironment.getApplication(), "isNewVersion", false));
    }

    /**
     * The flag is set beforehand so the wait can see the check clear it when the server's version
     * matches the installed one.
     */
    @Test
    public void sameVersionStaysSilent() throws Exception {
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), "isNewVersion", true);
        start(MainActivity.class);
        until(() -> !PrefUtils.getBoolean(RuntimeEnvironment.getApplication(), "isNewVersion", true));
        assertNull(dialog(UpdataDialog.class));
    }

    /**
     * Of the five orders four belong to uid 1 and the uid 2 row is left out: today's count is 4,
     * one has status 1 (awaiting payment), two have status 2 (awaiting shipping) and one has
     * refundstatus 1. The verified seed seller gets no to-do prompt.
     */
    @Test
    public void dashboard() throws Exception {
        List<Object> orders = table("orders");
        orders.clear();
        orders.add(newRow("uid", 1, "status", 1, "refundstatus", 0));
        orders.add(newRow("uid", 1, "status", 2, "refundstatus", 0));
        orders.add(newRow("uid", 1, "status", 2, "refundstatus", 0));
        orders.add(newRow("uid", 1, "status", 3, "refundstatus", 1));
        orders.add(newRow("uid", 2, "status", 1, "refundstatus", 0));
        MainActivity main = home();
        assertEquals("青山画室", Commons.getShopName());
        assertTrue(Commons.getAuth());
        assertEquals("128", text(main, R.id.tv_shop_view_count));
        assertEquals("36", text(main, R.id.tv_shop_visitor_count));
        assertEquals("12", text(main, R.id.tv_shop_care_count));
        assertEquals("4", text(main, R.id.tv_today_order_num));
        assertEquals("1", text(main, R.id.tv_order_wait_pay));
        assertEquals("2", text(main, R.id.tv_order_wait_send));
        assertEquals("1", text(main, R.id.tv_order_refunding));
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.ll_works_shop)).getChildCount());
        ViewGroup news = main.findViewById(R.id.ll_news);
        assertEquals(3, news.getChildCount());
        assertEquals("开店第一步：拍好作品照片", ((TextView) news.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("320", ((TextView) news.getChildAt(0).findViewById(R.id.tv_news_views_count)).getText().toString());
        assertNull(dialog(ScheduleDialog.class));
    }

    /**
     * The home route is wrapped so its reply lacks artist_data; the rest of the dashboard must
     * still load and the promote item must not finish the activity. The original route goes back
     * in finally because the routes map is static and shared.
     */
    @Test
    public void dashboardWithoutShopData() throws Exception {
        Map<String, BackendServer.Route> routes = routes();
        BackendServer.Route home = routes.get("shop/index/home");
        answer(routes, "shop/index/home", req -> {
            // The wrapper calls the saved original route, so the reply otherwise matches the
            // normal one.
            Object reply = home.handle(req);
            ((Map<?, ?>) ((Map<?, ?>) reply).get("Data")).remove("artist_data");
            return reply;
        });
        try {
            MainActivity main = start(MainActivity.class);
            until(() -> "商家免佣公告，请注意啦~".equals(text(main, R.id.tv_home_announcement)));
            assertEquals("2", text(main, R.id.tv_order_wait_send));
            click(main.findViewById(R.id.iv_home_more));
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_promote).performClick();
            // Idling the main looper runs what the click posted, so a failure from the missing
            // data surfaces before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(main.isFinishing());
        } finally {
            answer(routes, "shop/index/home", home);
        }
    }

    /**
     * A seller with status "1" on first open sees the to-do prompt without its naming row, and the
     * auth row opens identity verification. With status "2" and an empty shop name, the next
     * prompt hides the auth row and its naming row opens ShopInfoActivity with type 1.
     */
    @Test
    public void toDoPrompt() throws Exception {
        seller().put("status", "1");
        PrefUtils.setFirstOpen(RuntimeEnvironment.getApplication(), true);
        MainActivity main = start(MainActivity.class);
        until(() -> dialog(ScheduleDialog.class) != null);
        ScheduleDialog prompt = dialog(ScheduleDialog.class);
        assertEquals(View.GONE, prompt.findViewById(R.id.rl_schedule_name).getVisibility());
        prompt.findViewById(R.id.rl_schedule_auth).performClick();
        assertEquals(IdentityAuthActivity.class.getName(), started(main));

        seller().put("status", "2");
        seller().put("shop_name", "");
        MainActivity named = start(MainActivity.class);
        // The first prompt may still be showing, so the wait asks for a different dialog instance.
        until(() -> dialog(ScheduleDialog.class) != prompt && dialog(ScheduleDialog.class) != null);
        ScheduleDialog naming = dialog(ScheduleDialog.class);
        assertEquals(View.GONE, naming.findViewById(R.id.rl_schedule_auth).getVisibility());
        naming.findViewById(R.id.rl_schedule_name).performClick();
        Intent info = shadowOf(named).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("type", -1));
    }

    /**
     * The loading overlay must still be the fragment in home_loading_layout after the activity is
     * recreated mid-load.
     */
    @Test
    public void rotatingWhileTheDashboardLoadsKeepsTheLoadingOverlay() throws Exception {
        ActivityController<MainActivity> main;
        // The server holds its answers meanwhile: the dashboard is still loading when the screen is recreated.
        synchronized (Store.get()) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.home_loading_layout) instanceof LoadingFragment);
            main.recreate();
        }
        // Checked after the lock is released, on the recreated activity.
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.home_loading_layout) instanceof LoadingFragment);
    }

    /**
     * Promote opens the share dialog and closes the popup menu it was chosen from.
     */
    @Test
    public void promoteTheShop() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.iv_home_more));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_promote).performClick();
        assertTrue(dialog(HomeShareDialog.class).isShowing());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /**
     * The four order entries open MySaleActivity at tabs 0, 1, 2 and 5 in that order; the goods
     * and publish cards open their own activities.
     */
    @Test
    public void shortcuts() throws Exception {
        MainActivity main = home();
        int[] views = {R.id.card_order, R.id.rl_order_wait_pay, R.id.rl_order_wait_send, R.id.rl_order_refunding};
        int[] tabs = {0, 1, 2, 5};
        for (int i = 0; i < views.length; i++) {
            click(main.findViewById(views[i]));
            Intent sale = shadowOf(main).getNextStartedActivity();
            assertEquals(MySaleActivity.class.getName(), sale.getComponent().getClassName());
            assertEquals(tabs[i], sale.getIntExtra("index", -1));
        }
        click(main.findViewById(R.id.card_goods));
        assertEquals(GoodsManagerActivity.class.getName(), started(main));
        click(main.findViewById(R.id.card_publish_auction));
        assertEquals(PublishAuctionActivity.class.getName(), started(main));
    }

    /**
     * The file chooser first asks for photo permissions; when both are denied the callback must
     * get exactly one answer, null, so the page's file input is not left waiting.
     */
    @Test
    public void deniedPhotoPermissionsAnswerThePagesFileInput() throws Exception {
        PublishAuctionActivity page = start(PublishAuctionActivity.class);
        WebView web = webView(page);
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    /**
     * An unverified seller (status "1") gets the verification announcement; each of the three
     * cards and the promote item show the verification dialog instead of starting anything, and
     * its confirm opens IdentityAuthActivity with idenStatus 0.
     */
    @Test
    public void unverifiedSellerIsSentToVerification() throws Exception {
        seller().put("status", "1");
        MainActivity main = start(MainActivity.class);
        until(() -> "还差一步，继续完成认证后才能发布商品".equals(text(main, R.id.tv_home_announcement)));
        assertFalse(Commons.getAuth());
        for (int id : new int[]{R.id.card_order, R.id.card_goods, R.id.card_publish_auction}) {
            click(main.findViewById(id));
            assertNull(started(main));
            assertEquals("您还未完成身份认证，认证通过后才能使用该功能", ((TextView) dialog(CancleBindDialog.class).findViewById(R.id.tv_content)).getText().toString());
            // Dismissed so the next lookup finds the dialog the next tap shows.
            dialog(CancleBindDialog.class).dismiss();
        }
        click(main.findViewById(R.id.iv_home_more));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_promote).performClick();
        assertNull(dialog(HomeShareDialog.class));
        dialog(CancleBindDialog.class).findViewById(R.id.tv_confirm).performClick();
        Intent auth = shadowOf(main).getNextStartedActivity();
        assertEquals(IdentityAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(0, auth.getIntExtra("idenStatus", -1));
    }

    /**
     * Eight older items join the seed news; the first page holds ten and the second the remaining
     * three, 13 in all, so a further pull-up finds nothing and loading stops.
     */
    @Test
    public void businessNewsPages() throws Exception {
        List<Object> news = table("news");
        for (int i = 0; i < 8; i++) {
            // atime falls as i grows, so the added items sort after the seed news in order, with i
            // 7 last.
            news.add(newRow("newsid", 500 + i, "title", "旧闻" + i, "content", "", "imgurl", "", "hits", 0, "atime", 1700000000 - i));
        }
        BusinessNewsActivity list = start(BusinessNewsActivity.class);
        until(() -> list.newsList.size() == 10);
        assertEquals("开店第一步：拍好作品照片", list.newsList.get(0).title);
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_list);
        pullUp(refresh);
        until(() -> list.newsList.size() == 13);
        assertEquals("旧闻7", list.newsList.get(12).title);
        pullUp(refresh);
        assertFalse(refresh.isLoading());
    }

    /**
     * With the news table emptied, the list shows its empty layout and text instead of rows.
     */
    @Test
    public void emptyNewsShowsTheEmptyLayout() throws Exception {
        table("news").clear();
        BusinessNewsActivity list = start(BusinessNewsActivity.class);
        until(() -> list.findViewById(R.id.base_empty).getVisibility() == View.VISIBLE);
        assertEquals("抱歉，暂无相关内容哦~", text(list, R.id.base_tv_empty));
    }

    /**
     * The second news item on the dashboard is article 402; its detail page shows the title and
     * loads the article URL built from that id.
     */
    @Test
    public void newsArticle() throws Exception {
        MainActivity main = home();
        ((ViewGroup) main.findViewById(R.id.ll_news)).getChildAt(1).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals("402", article.getStringExtra("newsId"));
        BusinessNewsDetailActivity detail = start(BusinessNewsDetailActivity.class, article);
        assertEquals("如何给原创作品定价", text(detail, R.id.news_detail_title));
        assertEquals("http://www.seller-news.example/Cms/News/Detail/id/402", shadowOf(webView(detail)).getLastLoadedUrl());
    }

    // ---- helpers shared with GoodsTest ----

    /** The main screen once the dashboard has loaded for the verified seed seller. */
    static MainActivity home() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The shop name only appears once the dashboard reply has arrived, so waiting on it means
        // the dashboard is filled.
        until(() -> "青山画室".equals(text(main, R.id.tv_shop_name)));
        return main;
    }

    /**
     * Main tabs are tagged with their fragment class name.
     */
    static Fragment tab(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** The showing dialog of exactly this type, the latest one first, or null. */
    static <T extends Dialog> T dialog(Class<T> type) {
        // Classes are compared exactly, so a subclass of the type is not returned; the shown list
        // also keeps dismissed dialogs, hence the isShowing check.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).getClass() == type && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /** A pull up at the end of the list, as a finger does to load the next page. */
    static void pullUp(SmartRefreshLayout refresh) {
        // Assumes the layout's first child is the RecyclerView and that it has an adapter.
        RecyclerView list = (RecyclerView) refresh.getChildAt(0);
        // Scrolling to the last item puts the list at its end, where the layout turns a pull up
        // into a load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling applies the scroll before the touches arrive.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and a y: down at 400, moves to 300 and 0, then up, a 400-pixel
        // drag upward at x 100, all stamped with the same time.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 100, move[1], 0));
        }
    }

    /** The backend's routes, to answer one path otherwise for a test (put the route back after it). */
    @SuppressWarnings("unchecked")
    private static Map<String, BackendServer.Route> routes() throws Exception {
        // ROUTES is a private static field, so it is read by reflection with a null instance.
        Field routes = BackendServer.class.getDeclaredField("ROUTES");
        routes.setAccessible(true);
        return (Map<String, BackendServer.Route>) routes.get(null);
    }

    /** Puts the route in, as the server's threads read the routes: holding the store. */
    private static void answer(Map<String, BackendServer.Route> routes, String path, BackendServer.Route route) {
        synchronized (Store.get()) {
            routes.put(path, route);
        }
    }

    @SuppressWarnings("unchecked")
    private static void version(String name, String code) {
        // Edits the version row in place; name is the version shown in the dialog, and the tests
        // pass code "1" for a forced update and "0" otherwise.
        Map<String, Object> version = (Map<String, Object>) Store.get().tables().get("version");
        version.put("newversion", name);
        version.put("versioncode", code);
    }
}
