/*
 * Robolectric tests of the seller's wallet screens, run logged in on a tall 360 by 1200 dp screen.
 * Each test drives activities, dialogs and popup windows by clicks, typed text and synthetic
 * touches. It waits with until or soon for the asynchronous results, then checks both the screen
 * and the users and flows rows read through rows(). Helpers chain into longer flows: wallet()
 * waits for the loaded balance, setPayPassword completes the ChangePwdActivity, and withdraw fills
 * the money popup. The withdrawing tests therefore rely on the order in which the app shows its
 * popups.
 */
package com.seltarix.seller;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltarix.seller.dialog.CashWithdrawDialog;
import com.seltarix.seller.dialog.SetWithdrawalPwdDialog;
import com.seltarix.seller.mine.BindAlipayActivity;
import com.seltarix.seller.mine.BindCardActivity;
import com.seltarix.seller.mine.ChangePwdActivity;
import com.seltarix.seller.mine.MyBankCardActivity;
import com.seltarix.seller.mine.SettingActivity;
import com.seltarix.seller.wallet.activity.MyWalletActivity;
import com.seltarix.seller.wallet.activity.WalletFlowActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.seltarix.seller.OrderTest.next;
import static com.seltarix.seller.OrderTest.row;
import static com.seltarix.seller.OrderTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, withdrawing, the fund flow, the bank card and Alipay. */
@Config(qualifiers = "w360dp-h1200dp")
public class WalletTest extends AppTest {

    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void walletOverview() throws Exception {
        MyWalletActivity wallet = wallet();
        // Withdrawable 800.00 plus settling 400.00 gives the 1200.00 total that wallet() waited
        // for.
        assertEquals("800.00", text(wallet, R.id.tv_wallet_balance_withdraw));
        assertEquals("400.00", text(wallet, R.id.tv_wallet_balance_settling));
        assertTrue(wallet.findViewById(R.id.withdraw_btn).isEnabled());
        click(wallet, R.id.base_iv_right);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CashWithdrawDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withdrawToAlipayAfterBindingItAndSettingThePassword() throws Exception {
        MyWalletActivity wallet = wallet();
        // With no Alipay account or withdrawal password yet, choosing Alipay is expected to ask
        // for the account, then show the password dialog, then ChangePwdActivity, and only then
        // the money popup.
        click(wallet, R.id.withdraw_bitton_area);
        // No soon() wait comes before this look-up, so the choice popup must already be showing;
        // otherwise popup() gives null and the click throws.
        click(popup(R.id.tv_alipay).findViewById(R.id.tv_alipay));
        soon(() -> popup(R.id.et_zfb_account) != null);
        type(popup(R.id.et_zfb_account), R.id.et_zfb_account, "seller@alipay.example");
        click(popup(R.id.tv_submit).findViewById(R.id.tv_submit));
        soon(() -> ShadowDialog.getLatestDialog() instanceof SetWithdrawalPwdDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_confirm));
        // The dialog's confirm starts the next activity from the wallet, so its intent is taken
        // from the wallet's shadow and checked inside setPayPassword.
        setPayPassword(shadowOf(wallet).getNextStartedActivity());
        soon(() -> popup(R.id.et_money) != null);
        withdraw("300", "246810");
        // Withdrawing 300 takes the total from 1200.00 to 900.00 and the withdrawable part from
        // 800.00 to 500.00; the users row must agree.
        until(() -> text(wallet, R.id.tv_wallet_balance).equals("900.00"));
        assertEquals("500.00", text(wallet, R.id.tv_wallet_balance_withdraw));
        JSONObject seller = rows("users").getJSONObject(0);
        assertEquals("seller@alipay.example", seller.getString("alipay_number"));
        assertEquals("500.00", seller.getString("cash_withdrawal"));
        // Index 0 is read, so the new flow is expected at the head of the flows table.
        JSONObject flow = rows("flows").getJSONObject(0);
        assertEquals("300.00", flow.getString("money"));
        assertEquals(1, flow.getIntValue("type"));
        assertEquals(2, flow.getIntValue("card_type"));
        assertEquals(0, flow.getIntValue("status"));
    }

    @Test
    public void aWrongPayPasswordOrMoreThanWithdrawableIsRefused() throws Exception {
        // Account and password are set up beforehand, so choosing Alipay goes straight to the
        // money popup.
        bindAlipay();
        setPayPassword(new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class).putExtra("type", 2));
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.withdraw_bitton_area);
        click(popup(R.id.tv_alipay).findViewById(R.id.tv_alipay));
        soon(() -> popup(R.id.et_money) != null);
        // 135790 is not the 246810 that setPayPassword set, so the password check must refuse it.
        withdraw("300", "135790");
        until(() -> ShadowToast.showedToast("提现密码错误"));
        // 800.01 is one cent over the 800.00 withdrawable and uses the right password, so only the
        // amount check can refuse it.
        withdraw("800.01", "246810");
        until(() -> ShadowToast.showedToast("提现金额超过可提现余额"));
        // Neither refusal may move money or write a flow: the amounts stay as seeded and the table
        // keeps 4 rows.
        JSONObject seller = rows("users").getJSONObject(0);
        assertEquals("1200.00", seller.getString("balance"));
        assertEquals("800.00", seller.getString("cash_withdrawal"));
        assertEquals(4, rows("flows").size());
    }

    @Test
    public void fundFlowListEndsAtTheLastPage() throws Exception {
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.base_tv_right);
        WalletFlowActivity flow = next(wallet);
        until(() -> shown(flow.getWindow().getDecorView()).contains("+8800.00"));
        String shown = shown(flow.getWindow().getDecorView());
        assertTrue(shown.contains("收入\n14:30 12-14\n+4600.00\n已完成") && shown.contains("提现到支付宝\n09:12 12-10\n-500.00\n处理中")
                && shown.contains("提现到银行卡"));
        SmartRefreshLayout list = flow.findViewById(R.id.refresh_list);
        long now = SystemClock.uptimeMillis();
        // This is the same gesture as drag(list, 600, 100), an upward pull, and it must not start
        // loading more here.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 100, move[1], 0));
        }
        assertFalse(list.isLoading());
    }

    @Test
    public void fundFlowLoadMoreFindingNoRowsKeepsTheListAndItsRefresh() throws Exception {
        for (int i = 1; i <= 10; i++) {
            // Ten rows with money 1.00 up to 10.00 are added before the activity starts, so its
            // first request already sees them.
            table("flows").add(newRow("uid", 1, "type", 2, "card_type", 0, "money", i + ".00", "status", 1, "atime", "08:00 12-01"));
        }
        WalletFlowActivity flow = start(WalletFlowActivity.class);
        until(() -> shown(flow.getWindow().getDecorView()).contains("+6.00"));
        // Clearing indices 10 to 13 needs at least 14 rows; it runs after the first page is shown,
        // so the load-more request reads the shortened table.
        table("flows").subList(10, 14).clear();
        SmartRefreshLayout list = flow.findViewById(R.id.refresh_list);
        RecyclerView rows = flow.findViewById(R.id.recycler_list);
        // Scrolling to the bottom first lets the upward drag reach the load-more edge instead of
        // scrolling the rows.
        rows.scrollBy(0, 10000);
        drag(list, 600, 100);
        assertTrue(list.isLoading());
        until(() -> !list.isLoading());
        // An empty load-more answer must neither bring up the empty view nor drop rows already
        // shown, such as +4600.00.
        assertEquals(View.GONE, flow.findViewById(R.id.base_empty).getVisibility());
        assertTrue(shown(flow.getWindow().getDecorView()).contains("+4600.00"));
        rows.scrollBy(0, -10000);
        drag(list, 100, 600);
        assertTrue(list.isRefreshing());
        until(() -> !list.isRefreshing());
    }

    @Test
    public void bankCardShowsEmptyThenTheBoundCard() throws Exception {
        MyBankCardActivity cards = start(MyBankCardActivity.class);
        until(() -> ShadowToast.showedToast("您还没有绑定银行卡"));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.ll_empty_card).getVisibility());
        click(cards, R.id.tv_add_card);
        BindCardActivity bind = next(cards);
        click(bind, R.id.rl_bank_name);
        row(popup(R.id.rv_bank), "中国建设银行").performClick();
        assertEquals("中国建设银行", text(bind, R.id.tv_bank_name));
        View form = bind.getWindow().getDecorView();
        type(form, R.id.et_create_bank, "北京朝阳支行");
        type(form, R.id.et_card_no, "6217000010001234");
        type(form, R.id.et_name, "青山");
        type(form, R.id.et_mobile, "13912345678");
        type(form, R.id.et_id_no, "110101199001011234");
        click(bind, R.id.base_tv_right);
        until(bind::isFinishing);
        until(() -> cards.findViewById(R.id.ll_card).getVisibility() == View.VISIBLE);
        assertEquals("中国建设银行", text(cards, R.id.tv_bank_name));
        assertEquals("北京朝阳支行", text(cards, R.id.tv_bank_create_name));
        // Only the last four digits of 6217000010001234 are shown, behind three masked blocks,
        // while the users row keeps the full number under card.
        assertEquals("**** **** **** 1234", text(cards, R.id.tv_card_no));
        assertEquals("6217000010001234", rows("users").getJSONObject(0).getJSONObject("card").getString("card_number"));
    }

    @Test
    public void bindAlipayFromSettings() throws Exception {
        SettingActivity settings = start(SettingActivity.class);
        // Waiting for 未绑定 makes sure the settings have loaded before the click; after binding, the
        // same label must read 已绑定.
        until(() -> text(settings, R.id.tv_bind_alipay).equals("未绑定"));
        click(settings, R.id.rl_bind_alipay);
        BindAlipayActivity bind = next(settings);
        type(bind.getWindow().getDecorView(), R.id.et_alipay, "seller@alipay.example");
        click(bind, R.id.base_tv_right);
        until(bind::isFinishing);
        assertEquals("已绑定", text(settings, R.id.tv_bind_alipay));
        assertEquals("seller@alipay.example", rows("users").getJSONObject(0).getString("alipay_number"));
    }

    private static MyWalletActivity wallet() throws Exception {
        // Waiting until the total reads 1200.00 means callers see loaded amounts, and every test
        // that uses this starts from that seeded total.
        MyWalletActivity wallet = start(MyWalletActivity.class);
        until(() -> text(wallet, R.id.tv_wallet_balance).equals("1200.00"));
        return wallet;
    }

    private static void bindAlipay() throws Exception {
        BindAlipayActivity bind = start(BindAlipayActivity.class);
        type(bind.getWindow().getDecorView(), R.id.et_alipay, "seller@alipay.example");
        click(bind, R.id.base_tv_right);
        // Waiting for the finish makes sure the account is saved before the caller opens the
        // wallet.
        until(bind::isFinishing);
    }

    /** Sets the withdrawal password 246810 on ChangePwdActivity(2), opened with this intent. */
    private static void setPayPassword(Intent intent) throws Exception {
        // Class and type 2 are checked first, because this serves both an intent the app started
        // and one the test built by hand.
        assertEquals(ChangePwdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("type", 0));
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        type(change.getWindow().getDecorView(), R.id.et_paypwd, "246810");
        click(change, R.id.base_tv_right);
        until(change::isFinishing);
    }

    private static void withdraw(String money, String password) {
        // It does not wait for the result, so callers follow it with until; if no money popup is
        // up, pop is null and this throws.
        View pop = popup(R.id.et_money);
        type(pop, R.id.et_money, money);
        type(pop, R.id.et_password, password);
        click(pop.findViewById(R.id.tv_submit));
    }

    /** The content of the popup showing now, if it holds the view. */
    private static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Requiring the id lets callers wait for one popup while an earlier one is still the
        // latest window; null means not there yet.
        return popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null ? popup.getContentView() : null;
    }

    /** A finger moved over the list from one height to another (down the screen pulls to refresh, up loads more). */
    private static void drag(SmartRefreshLayout list, int from, int to) {
        // Every event shares one time and x = 100, and a single move jumps straight to the end
        // height, so a drag from 600 to 100 pulls 500 px at once.
        long now = SystemClock.uptimeMillis();
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 100, move[1], 0));
        }
    }

    /**
     * Text is set directly, with no focus or key events; a view that is not an EditText throws
     * ClassCastException.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** As until, letting the app's short delays (the popups open 200 ms later) pass. */
    private static void soon(Callable<Boolean> condition) throws Exception {
        until(() -> {
            // Each check first advances the main looper 100 ms, so a popup opened 200 ms later is
            // found by the second check at the earliest.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }
}
