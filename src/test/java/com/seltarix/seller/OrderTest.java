/*
 * Drives the seller's order screens through Robolectric against the order rows the base test
 * keeps: the sale list's tabs and badges, an order's detail and logistics, shipping from a list
 * row or from the detail, and scanning a tracking number. Each test starts a screen, waits for
 * some text to appear, then checks what the views show or what the stored order row now holds. The
 * private helpers find a list row by the text it shows, follow the intent a tap started into the
 * next activity, and gather the visible texts of a view tree so the checks can use contains. The
 * tall screen set by @Config lets the lists lay out more rows at once, so those text searches
 * reach them.
 */
package com.seltarix.seller;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seltarix.seller.order.DeliverActivity;
import com.seltarix.seller.order.MySaleActivity;
import com.seltarix.seller.order.SaleDetailsActivity;
import com.seltarix.seller.order.ZBarActivity;
import com.seltarix.seller.order.fragment.MySaleFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list, its detail, shipping and scanning a tracking number. */
@Config(qualifiers = "w360dp-h2000dp")
public class OrderTest extends AppTest {

    /**
     * Runs before every test, so each screen below opens after loggedIn() has set up its session.
     */
    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void orderListTabsWithBadges() throws Exception {
        MySaleActivity sale = start(MySaleActivity.class);
        // The first tab is the fragment whose ORDER_TYPE is "0". tab() gives null until that
        // fragment exists, and shown(null) gives an empty string, so the wait simply keeps failing
        // until 《小品》 is shown.
        until(() -> shown(tab(sale, "0")).contains("《小品》"));
        String all = shown(tab(sale, "0"));
        assertTrue(all.contains("《春山图》") && all.contains("《松风》") && all.contains("拍品") && all.contains("已取消"));
        // The badges count the seeded orders: one unpaid and two unshipped.
        assertEquals("1", text(sale, R.id.tv_unpaid_count));
        assertEquals("2", text(sale, R.id.tv_unshipped_count));
        // Tab buttons are numbered from one while ORDER_TYPE counts from zero, so tab3 shows the
        // fragment of type "2" and tab6 the one of type "5".
        click(sale, R.id.tab3);
        until(() -> shown(tab(sale, "2")).contains("《远山》"));
        assertFalse(shown(tab(sale, "2")).contains("《秋水》"));
        click(sale, R.id.tab6);
        until(() -> shown(tab(sale, "5")).contains("申请退款"));
        assertFalse(shown(tab(sale, "5")).contains("《远山》"));
    }

    @Test
    public void orderDetailShowsProductReceiverCourierAndLogistics() throws Exception {
        // listTab(3) opens the list on the fragment of type "3"; open() taps the row's item view
        // and launches the detail screen that tap started.
        SaleDetailsActivity detail = open(listTab(3), "《秋水》", R.id.item);
        until(() -> shown(detail.getWindow().getDecorView()).contains("【广州天河营业部】"));
        String shown = shown(detail.getWindow().getDecorView());
        assertTrue(shown.contains("《秋水》") && shown.contains("陈静") && shown.contains("广州市天河区体育西路101号")
                && shown.contains("顺丰速运") && shown.contains("SF1234567890") && shown.contains("已发货"));
        // The older logistics entry is hidden until show_more is tapped, and collect() skips views
        // that aren't VISIBLE, so its text is absent here.
        assertFalse(shown.contains("卖家已发货"));
        click(detail, R.id.show_more);
        until(() -> shown(detail.getWindow().getDecorView()).contains("卖家已发货"));
        SaleDetailsActivity done = open(listTab(4), "《松风》", R.id.item);
        until(() -> shown(done.getWindow().getDecorView()).contains("卖家已发货，EMS EM9876543210"));
        assertTrue(shown(done.getWindow().getDecorView()).contains("快件已签收"));
        // For the order in tab 4 the signed-for entry already shows, and show_more is checked to
        // be GONE.
        assertEquals(View.GONE, done.findViewById(R.id.show_more).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shipFromTheListRowOrTheDetail() throws Exception {
        ((Map<String, Object>) table("orders").get(1)).put("is_auction", 1); // 《远山》 sold at auction
        // The is_auction change is made to the table before listTab starts the screen, so the
        // first load already carries it.
        MySaleActivity sale = listTab(2);
        // intentOf() only taps the row's ship button and reads the intent it started; nothing is
        // launched, so the same list can still be used to open the detail.
        Intent fromRow = intentOf(sale, "《远山》", R.id.btn_one);
        assertEquals("302", fromRow.getStringExtra("orderid"));
        SaleDetailsActivity detail = open(sale, "《远山》", R.id.item);
        until(() -> text(detail, R.id.contacts).equals("李明"));
        click(detail, R.id.tv_send);
        // next() launches the screen the detail started from its send button, the deliver screen.
        DeliverActivity deliver = next(detail);
        until(() -> text(deliver, R.id.order_rece_name).equals("李明"));
        pickCourier(deliver, R.id.tv_options6);
        assertEquals("EMS", text(deliver, R.id.express_company));
        ((EditText) deliver.findViewById(R.id.et_num)).setText("EM1122334455");
        click(deliver, R.id.sure);
        until(deliver::isFinishing);
        // A successful shipment finishes the deliver screen and the detail screen that opened it.
        assertTrue(detail.isFinishing());
        // order(302) reads the stored row: status becomes 3, the courier and number are saved,
        // can_sendout drops to 0 and the first logistics entry names the number.
        JSONObject order = order(302);
        assertEquals(3, order.getIntValue("status"));
        assertEquals("EMS", order.getString("expresstype"));
        assertEquals("EM1122334455", order.getString("expressno"));
        assertEquals(0, order.getIntValue("can_sendout"));
        assertTrue(order.getJSONArray("logistics").getJSONObject(0).getString("context").contains("EM1122334455"));
    }

    @Test
    public void courierPickedAfterTheTrackingNumberCanShip() throws Exception {
        DeliverActivity deliver = deliver("302");
        until(() -> text(deliver, R.id.order_rece_name).equals("李明"));
        ((EditText) deliver.findViewById(R.id.et_num)).setText("YT7788990011");
        pickCourier(deliver, R.id.tv_options2);
        assertTrue(deliver.findViewById(R.id.sure).isEnabled());
        click(deliver, R.id.sure);
        until(deliver::isFinishing);
        assertEquals(3, order(302).getIntValue("status"));
        assertEquals("YT7788990011", order(302).getString("expressno"));
    }

    @Test
    public void scanATrackingNumber() throws Exception {
        DeliverActivity deliver = deliver("302");
        click(deliver, R.id.scan_num);
        ZBarActivity scanner = next(deliver);
        ZBarView view = scanner.findViewById(R.id.zbarview);
        // A scanned web address is not taken as a tracking number, so the scanner stays open.
        view.onScanned("http://www.example/Cms/Artwork/ArtworkDetail/id/5");
        assertFalse(scanner.isFinishing());
        view.onScanned("9876543210123");
        // A plain numeric code closes the scanner and is written into the deliver screen's number
        // field.
        assertTrue(scanner.isFinishing());
        assertEquals("9876543210123", text(deliver, R.id.et_num));
    }

    @Test
    public void shippingNeedsATrackingNumberAndAnOrderThatCanShip() throws Exception {
        DeliverActivity deliver = deliver("303");
        until(() -> text(deliver, R.id.order_rece_name).equals("赵磊"));
        pickCourier(deliver, R.id.tv_options1);
        // With a courier but no tracking number, tapping sure sends nothing, so the loading view
        // stays GONE.
        click(deliver, R.id.sure);
        assertEquals(View.GONE, deliver.findViewById(R.id.base_loading).getVisibility());
        ((EditText) deliver.findViewById(R.id.et_num)).setText("SF5550001");
        click(deliver, R.id.sure);
        // Order 303 is refused by the backend: the toast shows, the screen stays open and the row
        // keeps status 2 and no express number.
        until(() -> ShadowToast.showedToast("发货失败"));
        assertFalse(deliver.isFinishing());
        assertEquals(2, order(303).getIntValue("status"));
        assertNull(order(303).getString("expressno"));
    }

    /**
     * Starts the deliver screen straight from an intent. Both extras are strings, and the auction
     * key is spelt "is_aution", as the screen reads it.
     */
    private static DeliverActivity deliver(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliverActivity.class);
        return start(DeliverActivity.class, intent.putExtra("orderid", orderId).putExtra("is_aution", "0"));
    }

    /**
     * Tapping the item view opens the courier popup, so that tap must come first; the option is
     * then clicked in the latest popup window.
     */
    private static void pickCourier(DeliverActivity deliver, int option) {
        click(deliver, R.id.item);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option));
    }

    private static MySaleActivity listTab(int index) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySaleActivity.class);
        MySaleActivity sale = start(MySaleActivity.class, intent.putExtra("index", index));
        // Waits until the fragment whose ORDER_TYPE equals the index, as a string, shows X1, so
        // callers get a list whose rows are already loaded.
        until(() -> shown(tab(sale, String.valueOf(index))).contains("X1"));
        return sale;
    }

    /** Taps the view of the list row that shows the text, and opens the screen it starts. */
    private static <T extends Activity> T open(Activity list, String rowText, int view) throws Exception {
        return launch(intentOf(list, rowText, view));
    }

    private static Intent intentOf(Activity list, String rowText, int view) {
        // row() climbs from the text to the list row, then the given view inside that row is
        // tapped.
        click(row(list.getWindow().getDecorView(), rowText).findViewById(view));
        return shadowOf(list).getNextStartedActivity();
    }

    /** The list row (a RecyclerView child) that shows the text. */
    static View row(View root, String text) {
        // find() returns null when no TextView shows the text, and the walk then throws, so the
        // text must be inside a RecyclerView row.
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens the screen the activity started, as the system would. */
    static <T extends Activity> T next(Activity from) throws Exception {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T launch(Intent intent) throws Exception {
        // The activity class comes from the intent's component name, and setup() takes it through
        // create, start and resume, as the system would. The cast to T is unchecked, so a caller
        // expecting the wrong screen fails only where it uses the result.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static JSONObject order(int id) {
        // Scans every order row for a matching order_id; null means no such order.
        for (Object row : rows("orders")) {
            if (((JSONObject) row).getIntValue("order_id") == id) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private static View tab(MySaleActivity sale, String type) {
        for (Fragment fragment : sale.getSupportFragmentManager().getFragments()) {
            // The fragments are matched by their ORDER_TYPE argument, not by their position in the
            // fragment manager.
            if (fragment instanceof MySaleFragment && type.equals(fragment.getArguments().getString(MySaleFragment.ORDER_TYPE))) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Only an exact match of the whole text counts, and visibility is ignored, unlike in
        // collect().
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order, so the first matching view in layout order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts the view shows, one a line. */
    static String shown(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that isn't VISIBLE is skipped together with all its children; a null view, such
        // as a missing tab, adds nothing.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text ends with a newline, so a contains check can match within one TextView but
            // not across two.
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
