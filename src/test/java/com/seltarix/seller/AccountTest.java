/*
 * Drives the account screens end to end under Robolectric against the backend replacement. Each
 * test starts activities, types and clicks through AppTest's helpers, and waits with until for
 * server answers. It then checks the screen, the session held in Commons, and rows copied from the
 * backend store. The tests assume freshStart has reset the store to its seed, so the seed seller
 * is row 0 of users and any new user is row 1. The private helpers at the end record which
 * callback a request reached, post forms straight to the server, and probe whether a session is
 * still live.
 */
package com.seltarix.seller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.mine.AboutUsActivity;
import com.seltarix.seller.mine.ChangePwdActivity;
import com.seltarix.seller.mine.FeedbackActivity;
import com.seltarix.seller.mine.SettingActivity;
import com.seltarix.seller.net.ApiService;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.MyStringCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.order.fragment.MySaleFragment;
import com.seltarix.seller.regist.InputMobileActivity;
import com.seltarix.seller.regist.LoginActivity;
import com.seltarix.seller.regist.ProtocolActivity;
import com.seltarix.seller.regist.SetPwdActivity;
import com.seltarix.seller.regist.VerifyCodeActivity;
import com.seltarix.seller.utils.PrefUtils;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, WeChat, register, password reset, agreement, expiry and the settings screens. */
public class AccountTest extends AppTest {
    /**
     * The seed seller's mobile, with password seller123, uid 1 and row 0 of users.
     */
    private static final String SELLER = "13912345678";

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_mobile, SELLER);
        type(login, R.id.et_pwd, "seller123");
        click(login, R.id.iv_login_next);
        // The login answer arrives asynchronously, so the test waits for the screen to finish
        // before asking what it started.
        until(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals("1", Commons.getUid());
        assertEquals(SELLER, PrefUtils.getMobile(login, "login_mobile", ""));
        // A 200 from the safety-center probe shows the stored token is a session the server still
        // accepts.
        assertEquals(200, status(Commons.getAppToken()));
    }

    @Test
    public void logInWithWechat() throws Exception {
        // Registers a package named com.tencent.mm with the shadow package manager before the
        // screen starts, so the WeChat path runs with that package present.
        installWechat();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_wechat);
        until(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
        // The WeChat login created a second user: row 1, with an empty mobile and a non-empty
        // wechat_uid.
        JSONObject user = rows("users").getJSONObject(1);
        assertEquals(user.getString("uid"), Commons.getUid());
        assertEquals("", user.getString("mobile"));
        assertFalse(user.getString("wechat_uid").isEmpty());
        assertEquals(200, status(Commons.getAppToken()));
    }

    @Test
    public void register() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Switches the login screen into registration.
        click(login, R.id.ll_regist);
        type(login, R.id.et_mobile, "13800001111");
        // Ticks the agreement box; registerRefusesUntickedAgreementAndKnownMobile shows
        // registration is refused without it.
        click(login, R.id.cb_is_default);
        click(login, R.id.iv_login_next);
        VerifyCodeActivity verify = open(login, VerifyCodeActivity.class);
        // Store.codes maps each mobile to the last code the backend issued for it, so the test
        // types exactly what the server expects.
        type(verify, R.id.et_mobile, Store.get().codes.get("13800001111"));
        click(verify, R.id.iv_next);
        SetPwdActivity setPwd = open(verify, SetPwdActivity.class);
        type(setPwd, R.id.et_pwd, "new123");
        type(setPwd, R.id.et_confirm_pwd, "new123");
        click(setPwd, R.id.iv_next);
        until(setPwd::isFinishing);
        // Once SetPwdActivity finishes, the login screen shows its password field again, which
        // means it is back in login mode.
        assertEquals(View.VISIBLE, login.findViewById(R.id.til_pwd).getVisibility());
        JSONObject user = rows("users").getJSONObject(1);
        assertEquals("13800001111", user.getString("mobile"));
        assertEquals("new123", user.getString("password"));
        assertEquals("0", user.getString("status"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        InputMobileActivity input = open(login, InputMobileActivity.class);
        type(input, R.id.et_mobile, SELLER);
        click(input, R.id.iv_login_next);
        VerifyCodeActivity verify = open(input, VerifyCodeActivity.class);
        // The countdown text appears only after the code request has been handled. Reading the
        // store before that could return null.
        until(() -> !text(verify, R.id.tv_count_time).isEmpty());
        type(verify, R.id.et_mobile, Store.get().codes.get(SELLER));
        click(verify, R.id.iv_next);
        SetPwdActivity setPwd = open(verify, SetPwdActivity.class);
        type(setPwd, R.id.et_pwd, "reset456");
        type(setPwd, R.id.et_confirm_pwd, "reset456");
        click(setPwd, R.id.iv_next);
        until(setPwd::isFinishing);
        // Both intermediate screens are expected to close once the reset succeeds.
        assertTrue(input.isFinishing());
        assertEquals("reset456", rows("users").getJSONObject(0).getString("password"));
    }

    @Test
    public void readAgreement() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_regist);
        click(login, R.id.tv_agreement);
        ProtocolActivity protocol = open(login, ProtocolActivity.class);
        // The agreement is loaded from the packaged asset rather than from the network.
        assertEquals("file:///android_asset/protocol.html", shadowOf((WebView) protocol.findViewById(R.id.webView)).getLastLoadedUrl());
        // Reads the same asset directly to check that it holds the expected heading text.
        try (InputStream in = protocol.getAssets().open("protocol.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
    }

    @Test
    public void sessionExpiryOpensLogin() throws Exception {
        // A token the backend never issued, so the first authenticated request is rejected as an
        // expired session.
        Commons.setAppToken("unknown0token");
        SettingActivity settings = start(SettingActivity.class);
        until(settings::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(settings));
        // The rejection also clears the stored token, not just the screen.
        assertEquals("", Commons.getAppToken());
    }

    @Test
    public void sessionExpiryAfterTheListWasLeftStillOpensLogin() throws Exception {
        Commons.setAppToken("unknown0token");
        List<String> answers = new ArrayList<>();
        // The order list was left before the server answered: its fragment is no longer attached.
        OKNetUtils.doPost(new MySaleFragment(), "shop/order/list", new BaseRequestObject(), recorder(answers));
        // The recorder fills asynchronously. The single "error" entry shows the screen callback
        // heard of the failure even with its fragment detached.
        until(() -> !answers.isEmpty());
        assertEquals(Arrays.asList("error"), answers);
        // The login start is looked for on the application, not an activity, since no attached
        // screen was there to start it.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Commons.getAppToken());
    }

    @Test
    public void answerThatIsNotJsonReachesTheScreenAsAnError() {
        List<String> answers = new ArrayList<>();
        // Feeds an HTML body straight into the success path. A body that is not JSON must end in
        // onError, not onSuccess or onCodeNot200.
        new MyStringCallback<>(null, recorder(answers)).onSuccess(new Response<>("<html>502 Bad Gateway</html>", null, null));
        assertEquals(Arrays.asList("error"), answers);
    }

    @Test
    public void settingsShowsSafetyFlags() throws Exception {
        loggedIn();
        SettingActivity settings = start(SettingActivity.class);
        // The flags come from the safety-center answer, so the test waits for the mobile row to
        // fill before checking the other rows.
        until(() -> text(settings, R.id.tv_bind_mobile).equals("已绑定"));
        assertEquals("******", text(settings, R.id.tv_pwd));
        assertEquals("未启用", text(settings, R.id.tv_bind_wechat));
        assertEquals("未绑定", text(settings, R.id.tv_bind_card));
        assertEquals("未绑定", text(settings, R.id.tv_bind_alipay));
        assertEquals("未设置", text(settings, R.id.tv_withdraw));
    }

    @Test
    public void bindMobileOfWechatUser() throws Exception {
        // Creates a WeChat-only user by posting thirdLogin directly and storing the session from
        // Data.session, as if that login happened earlier.
        Commons.setAppToken(api("shop/user/thirdLogin", "", "uniqueid=wx-63&nickname=wx").getJSONObject("Data").getString("session"));
        SettingActivity settings = start(SettingActivity.class);
        until(() -> text(settings, R.id.tv_bind_mobile).equals("未绑定"));
        click(settings, R.id.rl_bind_mobile);
        InputMobileActivity input = open(settings, InputMobileActivity.class);
        type(input, R.id.et_mobile, "13700002222");
        // On the input and verify screens the next step is the top-bar action, base_tv_right, not
        // iv_next.
        click(input, R.id.base_tv_right);
        VerifyCodeActivity verify = open(input, VerifyCodeActivity.class);
        until(() -> !text(verify, R.id.tv_count_time).isEmpty());
        type(verify, R.id.et_mobile, Store.get().codes.get("13700002222"));
        click(verify, R.id.base_tv_right);
        SetPwdActivity setPwd = open(verify, SetPwdActivity.class);
        type(setPwd, R.id.et_pwd, "bind789");
        type(setPwd, R.id.et_confirm_pwd, "bind789");
        click(setPwd, R.id.iv_next);
        // Binding ends with the app opening LoginActivity and dropping the session, as the token
        // check below shows.
        open(setPwd, LoginActivity.class);
        assertEquals("已绑定", text(settings, R.id.tv_bind_mobile));
        assertEquals("", Commons.getAppToken());
        JSONObject user = rows("users").getJSONObject(1);
        assertEquals("13700002222", user.getString("mobile"));
        assertEquals("bind789", user.getString("password"));
    }

    @Test
    public void passwordRowOpensOnceTheMobileIsBound() throws Exception {
        // A fresh WeChat-only user with no mobile, so the password row starts out closed.
        Commons.setAppToken(api("shop/user/thirdLogin", "", "uniqueid=wx-11&nickname=wx").getJSONObject("Data").getString("session"));
        SettingActivity settings = start(SettingActivity.class);
        until(() -> text(settings, R.id.tv_bind_mobile).equals("未绑定"));
        // Requests a bind code directly so the store holds one for SetPwdActivity's extras.
        api("shop/user/sendBindMoblie", Commons.getAppToken(), "mobile=13700003333");
        SetPwdActivity setPwd = start(SetPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra("type", 4).putExtra("verifyCode", Store.get().codes.get("13700003333")).putExtra("mobile", "13700003333"));
        type(setPwd, R.id.et_pwd, "bind789");
        // The passwords differ on purpose, so this screen shows the mismatch toast and does not
        // proceed. The settings row must still read as bound afterwards.
        type(setPwd, R.id.et_confirm_pwd, "bind780");
        click(setPwd, R.id.iv_next);
        until(() -> ShadowToast.showedToast("两次输入的密码不一致"));
        assertEquals("已绑定", text(settings, R.id.tv_bind_mobile));
        click(settings, R.id.rl_pwd);
        // With the mobile bound, the password row now leads to ChangePwdActivity.
        assertEquals(ChangePwdActivity.class.getName(), started(settings));
    }

    @Test
    public void bindWechat() throws Exception {
        loggedIn();
        installWechat();
        SettingActivity settings = start(SettingActivity.class);
        until(() -> text(settings, R.id.tv_bind_wechat).equals("未启用"));
        click(settings, R.id.rl_bind_wechat);
        // The row changes once the bind answer arrives. The stored row then carries a WeChat id
        // for the seed seller.
        until(() -> text(settings, R.id.tv_bind_wechat).equals("已启用"));
        assertFalse(rows("users").getJSONObject(0).getString("wechat_uid").isEmpty());
    }

    @Test
    public void changeLoginPassword() throws Exception {
        loggedIn();
        SettingActivity settings = start(SettingActivity.class);
        until(() -> text(settings, R.id.tv_pwd).equals("******"));
        click(settings, R.id.rl_pwd);
        ChangePwdActivity change = open(settings, ChangePwdActivity.class);
        // Must match the seed password for the change to be accepted.
        type(change, R.id.et_oldpwd, "seller123");
        type(change, R.id.et_newpwd, "changed1");
        type(change, R.id.et_surepwd, "changed1");
        click(change, R.id.base_tv_right);
        until(change::isFinishing);
        assertEquals("changed1", rows("users").getJSONObject(0).getString("password"));
    }

    @Test
    public void setWithdrawalPassword() throws Exception {
        loggedIn();
        SettingActivity settings = start(SettingActivity.class);
        until(() -> text(settings, R.id.tv_withdraw).equals("未设置"));
        click(settings, R.id.rl_withdraw);
        ChangePwdActivity change = open(settings, ChangePwdActivity.class);
        // Opened from the withdraw row, ChangePwdActivity takes only the pay-password field.
        type(change, R.id.et_paypwd, "654321");
        click(change, R.id.base_tv_right);
        until(change::isFinishing);
        assertEquals("654321", rows("users").getJSONObject(0).getString("pay_password"));
        // The settings row refreshes as soon as the change screen finishes.
        assertEquals("已设置", text(settings, R.id.tv_withdraw));
    }

    @Test
    public void clearCache() throws Exception {
        loggedIn();
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.bin");
        cache.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(cache)) {
            // Exactly 2 × 1024 × 1024 bytes, so 2097152 / 1024 / 1024 = 2.0 and the row reads
            // "2.0MB".
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("2.0MB", text(settings, R.id.tv_clear_cache));
        click(settings, R.id.rl_clear_cache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms the prompt that the clear-cache row opened.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(cache.exists());
        // After deletion the same size calculation gives 0 bytes, shown as "0.0MB".
        assertEquals("0.0MB", text(settings, R.id.tv_clear_cache));
    }

    @Test
    public void aboutAndLogout() throws Exception {
        loggedIn();
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.rl_about_us);
        assertEquals("V1.0", text(open(settings, AboutUsActivity.class), R.id.tv_version));
        click(settings, R.id.tv_loginout);
        open(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("", Commons.getAppToken());
        // After logout the server answers 1102 for the seed token: the session ended on the
        // server, not only on the phone.
        assertEquals(1102, status(SEED_TOKEN));
    }

    @Test
    public void feedbackWithPicture() throws Exception {
        loggedIn();
        // The picture picker needs storage permissions before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // Copies a seed image from the media host into the cache so the picker result can point to
        // a real file.
        try (OutputStream out = new FileOutputStream(picture); InputStream in = new URL("http://media.example/seed/shot.png").openStream()) {
            out.write(in.readAllBytes());
        }
        FeedbackActivity feedback = start(FeedbackActivity.class);
        click(feedback, R.id.ivAddPicImg1);
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        AlbumFile file = new AlbumFile();
        file.setPath(picture.getPath());
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // Answers the picker request with one image under the key the feedback screen reads.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", picked));
        // The top-right submit button turns enabled only after the picture is handled, so the text
        // is typed after this point.
        until(() -> feedback.getTopRightText().isEnabled());
        type(feedback, R.id.suggestionFeedbackEdit, "订单页面加载慢");
        click(feedback, R.id.base_tv_right);
        until(feedback::isFinishing);
        JSONObject row = rows("feedback").getJSONObject(0);
        assertEquals("订单页面加载慢", row.getString("content"));
        // The feedback row references the uploaded picture through the attachment's id.
        assertEquals(rows("attachments").getJSONObject(0).getString("attachid"), row.getString("imgid"));
        assertEquals(1, row.getIntValue("uid"));
    }

    @Test
    public void wrongPasswordIsRefusedAndLoginStays() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_mobile, SELLER);
        type(login, R.id.et_pwd, "wrong");
        click(login, R.id.iv_login_next);
        until(() -> ShadowToast.showedToast("手机号或密码错误"));
        assertFalse(login.isFinishing());
        // No screen was started and no session was stored.
        assertNull(started(login));
        assertEquals("", Commons.getAppToken());
    }

    @Test
    public void registerRefusesUntickedAgreementAndKnownMobile() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_regist);
        type(login, R.id.et_mobile, SELLER);
        click(login, R.id.iv_login_next);
        // The agreement check happens before any request, so its toast is checked at once, without
        // until.
        assertEquals("请先阅读同意用户协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.cb_is_default);
        click(login, R.id.iv_login_next);
        until(() -> ShadowToast.showedToast("该手机号已注册"));
        assertNull(started(login));
        // An already registered mobile gets no code, so the store's code map stays empty.
        assertTrue(Store.get().codes.isEmpty());
    }

    @Test
    public void wrongVerificationCodeIsRefused() throws Exception {
        VerifyCodeActivity verify = start(VerifyCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra("phone", SELLER).putExtra("type", 3));
        // Type 3 makes the screen request a code on its own. The test waits until the backend has
        // recorded it.
        until(() -> Store.get().codes.containsKey(SELLER));
        // Always types a wrong code. If the stored code is 000000 it types 111111, otherwise
        // 000000.
        type(verify, R.id.et_mobile, "000000".equals(Store.get().codes.get(SELLER)) ? "111111" : "000000");
        click(verify, R.id.iv_next);
        until(() -> ShadowToast.showedToast("验证码错误"));
        assertNull(started(verify));
        assertFalse(verify.isFinishing());
    }

    @Test
    public void registerWithMismatchedPasswordsIsRefused() throws Exception {
        // Requests a registration code directly so SetPwdActivity can be started with valid
        // extras.
        api("shop/user/sendRegCode", "", "mobile=13800003333");
        SetPwdActivity setPwd = start(SetPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra("type", 2).putExtra("verifyCode", Store.get().codes.get("13800003333")).putExtra("mobile", "13800003333"));
        type(setPwd, R.id.et_pwd, "abc123");
        type(setPwd, R.id.et_confirm_pwd, "abc124");
        click(setPwd, R.id.iv_next);
        until(() -> ShadowToast.showedToast("两次输入的密码不一致"));
        assertFalse(setPwd.isFinishing());
        // The refusal must leave the users table with only the seed seller.
        assertEquals(1, rows("users").size());
    }




    /** A screen's callback that notes which of its three answers it got. */
    private static GetDataCallback<BaseResult> recorder(List<String> answers) {
        // onCodeNot200 records the server's info text itself, so a test can tell which message
        // came back, not just that the request failed.
        return new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult data) {
                answers.add("success");
            }

            @Override
            public void onError(Response<String> response) {
                answers.add("error");
            }

            @Override
            public void onCodeNot200(String info) {
                answers.add(info);
            }
        };
    }

    private static void installWechat() {
        // Only the package name is set, which is enough for the package manager to list it as
        // installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** What the server answers to a form posted straight to it, as another phone would. */
    private static JSONObject api(String path, String token, String form) throws Exception {
        // Enabling output makes the connection send a POST. For example, status(token) sends the
        // body "appToken=<token>&" to shop/user/safetyCenter.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiService.URL_BASE + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("appToken=" + token + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The whole reply body is parsed as one JSON object.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The StatusCode a request with this session gets: 200 while the session lives, 1102 after. */
    private static int status(String token) throws Exception {
        // Reads StatusCode from the safety-center reply: 200 while the session is live, 1102 once
        // it has ended.
        return api("shop/user/safetyCenter", token, "").getIntValue("StatusCode");
    }
}
