/*
 * Drives the seller's goods screens under Robolectric against the backend server the runner
 * starts, then checks both what the screens show and what the backend tables hold afterwards. Each
 * test opens GoodsManagerActivity (or the group or edit pages), finds one state tab's child
 * fragment through the tag and eventString helpers, waits through until for the rows the backend
 * sends, and then acts through the row menus and confirm dialogs. Rows are read by laying out the
 * RecyclerView in children, and backend rows are looked up by id in find, so each action can be
 * checked on screen and in the store.
 */
package com.seltarix.seller;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltarix.seller.dialog.DeleteConfirmDialog;
import com.seltarix.seller.dialog.NewGroupDialog;
import com.seltarix.seller.dialog.RePublishDialog;
import com.seltarix.seller.goodsManager.activity.ArtGoodDetailActivity;
import com.seltarix.seller.goodsManager.activity.AuctionGoodDetailActivity;
import com.seltarix.seller.goodsManager.activity.GoodModifyActivity;
import com.seltarix.seller.goodsManager.activity.GoodsManagerActivity;
import com.seltarix.seller.goodsManager.activity.GroupManagerActivity;
import com.seltarix.seller.goodsManager.fragment.ArtManageChildFragment;
import com.seltarix.seller.goodsManager.fragment.AuctionManageChildFragment;
import com.seltarix.seller.home.activity.PublishAuctionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import static com.seltarix.seller.HomeTest.dialog;
import static com.seltarix.seller.HomeTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods shell, the auction and art lists and their actions, publishing, editing and groups. */
public class GoodsTest extends AppTest {

    /**
     * Runs loggedIn before every test, so every screen below opens in the same session state.
     */
    @Before
    public void login() {
        loggedIn();
    }

    /**
     * Only the auction fragment exists at first; the art fragment is created on the first tap of
     * its header, and later switches hide the other fragment instead of removing it, which the
     * isHidden checks pin down.
     */
    @Test
    public void goodsShell() {
        GoodsManagerActivity goods = start(GoodsManagerActivity.class);
        assertTrue(shell(goods, "auctionManageFragment").isVisible());
        assertNull(shell(goods, "artManageFragment"));
        click(goods.findViewById(R.id.tv_header_art));
        assertTrue(shell(goods, "artManageFragment").isVisible());
        assertTrue(shell(goods, "auctionManageFragment").isHidden());
        click(goods.findViewById(R.id.tv_header_auction));
        assertTrue(shell(goods, "auctionManageFragment").isVisible());
        assertTrue(shell(goods, "artManageFragment").isHidden());
    }

    @Test
    public void auctionLists() throws Exception {
        GoodsManagerActivity goods = start(GoodsManagerActivity.class);
        // tabs[i] is the one goods name expected on the tab whose state number is i, so the loop
        // relies on states 0 to 4 each holding exactly one seed auction.
        String[] tabs = {"松鹤延年", "溪山行旅", "富春山居", "渔舟唱晚", "寒江独钓"};
        for (int state = 0; state < tabs.length; state++) {
            Fragment tab = auctions(goods, state);
            // The list fills from the backend after the fragment appears, so its size is polled
            // through until rather than asserted at once.
            until(() -> names(tab).size() == 1);
            assertEquals(tabs[state], names(tab).get(0));
        }
        // The first bidding row must show its price with the current-price label, here 3200.
        assertEquals("当前价 ¥3200", ((TextView) items(auctions(goods, 0)).get(0).findViewById(R.id.tv_goods_price)).getText().toString());
    }

    /**
     * One action per auction state: the eye opens the detail page for id 202, the bidding menu's
     * third button marks it recommended, the preview menu's first button moves 201 to status 7,
     * the unsold menu's second button deletes 204 after confirming, and the closed menu's first
     * button republishes 205 through the edit page.
     */
    @Test
    public void auctionActions() throws Exception {
        GoodsManagerActivity goods = start(GoodsManagerActivity.class);
        Fragment bidding = auctions(goods, AuctionManageChildFragment.STATE_AUCTION);
        until(() -> names(bidding).size() == 1);
        click(items(bidding).get(0).findViewById(R.id.iv_eye_btn));
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(AuctionGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("id"));
        more(bidding, 0, R.id.tv_btn3);
        // Both halves are needed: the store flag shows the request reached the backend, and the
        // visible badge shows the list redrew the row afterwards.
        until(() -> auction(202).get("shop_recomend").equals(1) && items(bidding).get(0).findViewById(R.id.tv_recommend).getVisibility() == View.VISIBLE);

        Fragment preview = auctions(goods, AuctionManageChildFragment.STATE_WAITING);
        until(() -> names(preview).size() == 1);
        more(preview, 0, R.id.tv_btn1);
        // With its only row moved away, the preview tab must fall back to its empty layout; the
        // null check covers the time before that view exists.
        until(() -> preview.getView().findViewById(R.id.empty_layout) != null && preview.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(7, auction(201).get("status"));

        Fragment unsold = auctions(goods, AuctionManageChildFragment.STATE_NOT_DEAL);
        until(() -> names(unsold).size() == 1);
        more(unsold, 0, R.id.tv_btn2);
        // The delete goes out only after the confirm button of the dialog the menu opened; the row
        // then leaves the store, so find returns null.
        dialog(DeleteConfirmDialog.class).findViewById(R.id.tv_confirm).performClick();
        until(() -> auction(204) == null);

        Fragment closed = auctions(goods, AuctionManageChildFragment.STATE_DONE);
        until(() -> names(closed).size() == 1);
        more(closed, 0, R.id.tv_btn1);
        dialog(RePublishDialog.class).findViewById(R.id.tv_confirm).performClick();
        // Republishing opens the edit page with goodId 205 and type "2", the type auction rows
        // pass; art rows pass "1".
        assertModify(shadowOf(goods).getNextStartedActivity(), "205", "2");
    }

    /**
     * Art rows are split by state into the on-sale and off-sale tabs; the sort panel opens from
     * the shell's sort button, closes once a sort is chosen, and choosing sales reorders the
     * on-sale rows.
     */
    @Test
    public void artLists() throws Exception {
        GoodsManagerActivity goods = art();
        Fragment onSale = arts(goods, ArtManageChildFragment.STATE_SALING);
        Fragment off = arts(goods, ArtManageChildFragment.STATE_OFF);
        until(() -> names(onSale).size() == 4 && names(off).size() == 2);
        assertEquals(Arrays.asList("秋山图", "荷塘月色", "江南春晓", "静物·瓶花"), names(onSale));
        assertEquals(Arrays.asList("雪景寒林", "墨竹"), names(off));
        // The second off-sale row is expected to show its status label.
        assertEquals(View.VISIBLE, items(off).get(1).findViewById(R.id.tv_goods_status).getVisibility());
        Fragment shell = shell(goods, "artManageFragment");
        click(shell.getView().findViewById(R.id.tv_art_manage_sort));
        assertEquals(View.VISIBLE, shell.getView().findViewById(R.id.ll_art_sort).getVisibility());
        click(shell.getView().findViewById(R.id.tv_art_sort_sales));
        assertEquals(View.GONE, shell.getView().findViewById(R.id.ll_art_sort).getVisibility());
        // The new order comes from a fresh backend request, so the list is polled until it
        // matches.
        until(() -> names(onSale).equals(Arrays.asList("荷塘月色", "江南春晓", "秋山图", "静物·瓶花")));
    }

    /**
     * Each menu action changes the list, so every row index below refers to the list as it stands
     * after the previous action.
     */
    @Test
    public void artActions() throws Exception {
        GoodsManagerActivity goods = art();
        Fragment onSale = arts(goods, ArtManageChildFragment.STATE_SALING);
        Fragment off = arts(goods, ArtManageChildFragment.STATE_OFF);
        until(() -> names(onSale).size() == 4 && names(off).size() == 2);
        // Row 1 of the four on-sale rows is product 102; taking it off sale leaves three rows and
        // sets its status to 8 in the store.
        more(onSale, 1, R.id.tv_btn1);
        until(() -> names(onSale).equals(Arrays.asList("秋山图", "江南春晓", "静物·瓶花")));
        assertEquals(8, product(102).get("status"));
        // After that removal row 1 is product 103, which gets the recommend flag.
        more(onSale, 1, R.id.tv_btn3);
        until(() -> product(103).get("shop_recomend").equals(1));
        // Row 2 is now product 104; after the confirm dialog it is deleted, leaving two on-sale
        // rows.
        more(onSale, 2, R.id.tv_btn2);
        dialog(DeleteConfirmDialog.class).findViewById(R.id.tv_confirm).performClick();
        until(() -> names(onSale).size() == 2 && product(104) == null);

        // Row 1 of the off-sale tab is product 106; its first and second menu buttons both open
        // the edit page with goodId 106 and type "1", and its status reads 9 after the first.
        more(off, 1, R.id.tv_btn1);
        assertModify(shadowOf(goods).getNextStartedActivity(), "106", "1");
        assertEquals(9, product(106).get("status"));
        more(off, 1, R.id.tv_btn2);
        assertModify(shadowOf(goods).getNextStartedActivity(), "106", "1");
        // Row 0 is product 105, whose first button puts it back on sale with status 1.
        more(off, 0, R.id.tv_btn1);
        until(() -> product(105).get("status").equals(1));
    }

    /**
     * Publishing goes from the auction shell's add button to PublishAuctionActivity, which loads
     * the add page in its web view with the seller's uid.
     */
    @Test
    public void publishGoods() throws Exception {
        GoodsManagerActivity goods = start(GoodsManagerActivity.class);
        Fragment bidding = auctions(goods, AuctionManageChildFragment.STATE_AUCTION);
        until(() -> names(bidding).size() == 1);
        click(shell(goods, "auctionManageFragment").getView().findViewById(R.id.fl_add_auction));
        Intent publish = shadowOf(goods).getNextStartedActivity();
        assertEquals(PublishAuctionActivity.class.getName(), publish.getComponent().getClassName());
        PublishAuctionActivity page = start(PublishAuctionActivity.class, publish);
        WebView web = webView(page);
        assertEquals("http://m.shop.example/dist/product/addProduct?uid=" + UID, shadowOf(web).getLastLoadedUrl());
        // The page saved the new auction, then tells the app so.
        table("auctions").add(newRow("id", 206, "uid", 1, "classid", -1, "name", "新拍品", "btimestamp", 1000000000, "etimestamp", 2100000000, "offer_count", 0, "status", 1));
        // An alert of "123" is what finishes the page and makes the bidding tab reload, so the new
        // row has to be in the store before it.
        alert(web, "123");
        assertTrue(page.isFinishing());
        until(() -> names(bidding).contains("新拍品"));
    }

    @Test
    public void editGoods() throws Exception {
        GoodsManagerActivity goods = art();
        Fragment off = arts(goods, ArtManageChildFragment.STATE_OFF);
        until(() -> names(off).size() == 2);
        more(off, 0, R.id.tv_btn2);
        GoodModifyActivity page = start(GoodModifyActivity.class, shadowOf(goods).getNextStartedActivity());
        WebView web = webView(page);
        assertEquals("http://m.shop.example/dist/product/editProduct?id=105&type=1&uid=" + UID, shadowOf(web).getLastLoadedUrl());
        // An alert with another message, here "456", leaves the page open; only "123" closes it.
        alert(web, "456");
        assertFalse(page.isFinishing());
        // The rename happens in the store between the two alerts, so the refreshed list can only
        // show it if "123" triggers a reload.
        product(105).put("productname", "雪景寒林图");
        alert(web, "123");
        assertTrue(page.isFinishing());
        until(() -> names(off).get(0).equals("雪景寒林图"));
    }

    /**
     * The groups page lists groups with item counts plus an ungrouped count; adding and deleting
     * go through NewGroupDialog and DeleteConfirmDialog.
     */
    @Test
    public void goodsGroups() throws Exception {
        GroupManagerActivity groups = start(GroupManagerActivity.class);
        RecyclerView list = groups.findViewById(R.id.recycler_list);
        until(() -> groupNames(list).size() == 2);
        // Three goods have no group and the first group holds two.
        assertEquals("3", text(groups, R.id.tv_no_group_count));
        assertEquals("2", ((TextView) children(list).get(0).findViewById(R.id.tv_group_count)).getText().toString());
        groups.findViewById(R.id.base_tv_right).performClick();
        NewGroupDialog add = dialog(NewGroupDialog.class);
        ((EditText) add.findViewById(R.id.et_input_group_title)).setText("国画");
        add.findViewById(R.id.tv_confirm).performClick();
        // The new group is appended after the two existing ones and stored as the third row of the
        // groups table.
        until(() -> groupNames(list).equals(Arrays.asList("水墨", "油画", "国画")));
        assertEquals("国画", ((Map<?, ?>) table("groups").get(2)).get("name"));
        children(list).get(0).findViewById(R.id.tv_delete).performClick();
        dialog(DeleteConfirmDialog.class).findViewById(R.id.tv_confirm).performClick();
        until(() -> groupNames(list).equals(Arrays.asList("油画", "国画")));
        // Deleting the first group moves its two goods to no group: 3 plus 2 gives 5, and product
        // 101 now has classid -1.
        assertEquals("5", text(groups, R.id.tv_no_group_count));
        assertEquals(-1, product(101).get("classid"));
    }

    /**
     * Pages hold ten rows: the 4 seed on-sale goods plus 10 added make 14, so the first load shows
     * 10, one pull-up brings the other 4, and a further pull-up finds nothing more.
     */
    @Test
    public void artListPages() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Status 1 and uid 1 put the added goods in the same seller's on-sale tab.
            table("products").add(newRow("id", 600 + i, "uid", 1, "productname", "小品" + i, "status", 1, "atime", "1700000000"));
        }
        GoodsManagerActivity goods = art();
        Fragment onSale = arts(goods, ArtManageChildFragment.STATE_SALING);
        until(() -> names(onSale).size() == 10);
        SmartRefreshLayout refresh = onSale.getView().findViewById(R.id.refresh_list);
        pullUp(refresh);
        until(() -> names(onSale).size() == 14);
        pullUp(refresh);
        // The last pull-up must end without leaving the layout stuck in its loading state.
        assertFalse(refresh.isLoading());
    }

    /**
     * 4 seed goods plus 16 added make 20, two full pages of ten. Expecting 20 after one good
     * pull-up means the failed load-more must not count as a loaded page; if it did, the next
     * pull-up would ask for an empty third page and the list would stay at 10.
     */
    @Test
    public void artListLoadMoreAfterAFailure() throws Exception {
        for (int i = 0; i < 16; i++) {
            table("products").add(newRow("id", 600 + i, "uid", 1, "productname", "小品" + i, "status", 1, "atime", "1700000000"));
        }
        Fragment onSale = arts(art(), ArtManageChildFragment.STATE_SALING);
        until(() -> names(onSale).size() == 10);
        SmartRefreshLayout refresh = onSale.getView().findViewById(R.id.refresh_list);
        // The phone is offline for one load-more.
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        // The client is swapped for one whose interceptor throws on every request, so the
        // load-more fails with an IOException before reaching the backend.
        OkGo.getInstance().setOkHttpClient(online.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        try {
            pullUp(refresh);
            // Waiting for the loading state to end makes sure the failure has been handled before
            // the working client goes back.
            until(() -> !refresh.isLoading());
        } finally {
            // Restored in finally, so a failing wait does not leave the shared OkGo instance
            // offline for the rest of the test.
            OkGo.getInstance().setOkHttpClient(online);
        }
        pullUp(refresh);
        until(() -> names(onSale).size() == 20);
    }

    /**
     * The share button follows the page shown in the detail web view: visible for the opened id
     * 10, hidden for any other good. Ids "102" and "1" are chosen because one starts with "10" and
     * the other is a prefix of it, so matching on a prefix of the id would show the button and
     * fail the check.
     */
    @Test
    public void detailSharesOnlyTheOpenedGood() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(ArtGoodDetailActivity.class, AuctionGoodDetailActivity.class)) {
            // The URL path differs between the two detail pages, "product" for art and "auction"
            // for auctions.
            String kind = type == ArtGoodDetailActivity.class ? "product" : "auction";
            Activity detail = start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", "10"));
            WebView web = webView(detail);
            View share = detail.findViewById(R.id.good_detail_right_button);
            // The web view client's callbacks are called by hand, as the page would on finishing
            // its load.
            shadowOf(web).getWebViewClient().onPageFinished(web, "http://m.seller-shop.example/dist/" + kind + "/detail?id=10");
            assertEquals(View.VISIBLE, share.getVisibility());
            // The user follows the page's links to other goods.
            for (String other : new String[]{"102", "1"}) {
                // Each link fires onPageStarted and then onPageFinished, as a real navigation
                // does.
                shadowOf(web).getWebViewClient().onPageStarted(web, "http://m.seller-shop.example/dist/" + kind + "/detail?id=" + other, null);
                shadowOf(web).getWebViewClient().onPageFinished(web, "http://m.seller-shop.example/dist/" + kind + "/detail?id=" + other);
                assertEquals(View.GONE, share.getVisibility());
            }
        }
    }

    /**
     * With the products table emptied, the on-sale tab must show the empty layout and its text
     * instead of rows.
     */
    @Test
    public void emptyListShowsTheEmptyState() throws Exception {
        table("products").clear();
        Fragment onSale = arts(art(), ArtManageChildFragment.STATE_SALING);
        until(() -> onSale.getView().findViewById(R.id.empty_layout) != null && onSale.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("当前什么都没有哦", ((TextView) onSale.getView().findViewById(R.id.tv_empty_text)).getText().toString());
    }

    /**
     * The store moves product 102 to status 8 while its row still shows it on sale, so the
     * off-sale action is refused, the failure toast appears and all four rows stay.
     */
    @Test
    public void actionOnAChangedGoodIsRefused() throws Exception {
        Fragment onSale = arts(art(), ArtManageChildFragment.STATE_SALING);
        until(() -> names(onSale).size() == 4);
        product(102).put("status", 8);
        more(onSale, 1, R.id.tv_btn1);
        until(() -> ShadowToast.showedToast("下架失败，请稍后再试"));
        assertEquals(4, names(onSale).size());
    }

    // ---- helpers ----

    /** The goods shell on its art tab. */
    private static GoodsManagerActivity art() {
        // The art fragment only exists after its header is tapped, so every art test comes through
        // here first.
        GoodsManagerActivity goods = start(GoodsManagerActivity.class);
        click(goods.findViewById(R.id.tv_header_art));
        return goods;
    }

    /**
     * Returns null for the art tag until the art header has been tapped once.
     */
    private static Fragment shell(GoodsManagerActivity goods, String tag) {
        return goods.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * A tab is matched by its eventString, which holds the state number as text, e.g. "1" for
     * state 1; null if no child matches. The cast assumes every child of the auction shell is an
     * AuctionManageChildFragment.
     */
    private static Fragment auctions(GoodsManagerActivity goods, int state) {
        for (Fragment tab : shell(goods, "auctionManageFragment").getChildFragmentManager().getFragments()) {
            if (((AuctionManageChildFragment) tab).eventString.equals(String.valueOf(state))) {
                return tab;
            }
        }
        return null;
    }

    /**
     * The same lookup over the art shell's children.
     */
    private static Fragment arts(GoodsManagerActivity goods, int state) {
        for (Fragment tab : shell(goods, "artManageFragment").getChildFragmentManager().getFragments()) {
            if (((ArtManageChildFragment) tab).eventString.equals(String.valueOf(state))) {
                return tab;
            }
        }
        return null;
    }

    /** The rows of a list, all laid out. */
    private static List<View> children(RecyclerView list) {
        // The list is measured and laid out by hand at 480 by 8000 pixels so the RecyclerView
        // binds its rows as child views; only rows that fit in those 8000 pixels are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Every call lays the list out again, so callers read rows for the adapter's current data.
     */
    private static List<View> items(Fragment tab) {
        return children(tab.getView().findViewById(R.id.recycler_list));
    }

    /**
     * Names come from each row's goods name view, in on-screen order.
     */
    private static List<String> names(Fragment tab) {
        List<String> names = new ArrayList<>();
        for (View row : items(tab)) {
            names.add(((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        }
        return names;
    }

    private static List<String> groupNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : children(list)) {
            names.add(((TextView) row.findViewById(R.id.tv_group_name)).getText().toString());
        }
        return names;
    }

    /** The row's "more" button, then a button of the menu it opens. */
    private static void more(Fragment tab, int row, int button) {
        // The menu is a popup window, so its buttons are looked up in the latest popup the
        // application shadow recorded, not among the activity's views.
        click(items(tab).get(row).findViewById(R.id.iv_more_btn));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
    }

    /**
     * goodId carries the id as text, and type is "1" for art or "2" for auctions, as the tests
     * pass them.
     */
    private static void assertModify(Intent intent, String id, String type) {
        assertEquals(GoodModifyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("goodId"));
        assertEquals(type, intent.getStringExtra("type"));
    }

    /** The page's alert(message), as the web view hands it to the app's WebChromeClient. */
    private static void alert(WebView web, String message) {
        // The JsResult gets a receiver that does nothing, so confirm or cancel calls from the app
        // have no further effect; the alert is reported at the URL last loaded.
        shadowOf(web).getWebChromeClient().onJsAlert(web, shadowOf(web).getLastLoadedUrl(), message, new JsResult(result -> {
        }));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(String name, int id) throws Exception {
        for (Object row : table(name)) {
            // The id is compared by equals against an Integer, so a row whose id is stored as a
            // Long or a String never matches; null is returned when no row matches.
            if (((Map<String, Object>) row).get("id").equals(id)) {
                return (Map<String, Object>) row;
            }
        }
        return null;
    }

    private static Map<String, Object> product(int id) throws Exception {
        return find("products", id);
    }

    private static Map<String, Object> auction(int id) throws Exception {
        return find("auctions", id);
    }
}
