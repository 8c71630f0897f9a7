/*
 * Robolectric tests that drive the seller app's shop screens and check both what the screens show
 * and what the backend `Store` ends up holding. The backend's state is read through
 * `rows("users")`, `rows("attachments")` and the store's files and URLs. Before each test, the
 * `@Before` method sets up a logged-in, verified seller with storage, camera and mic permissions.
 * Each test starts a screen, clicks or feeds it an activity result, waits on a condition with
 * `until`, then asserts. The static helpers at the end fake picker answers and files, decode QR
 * pictures, and control the network and main looper; being package-visible, other test classes in
 * the package can reuse them.
 */
package com.seltarix.seller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.okgo.OkGo;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.dialog.HomeShareDialog;
import com.seltarix.seller.dialog.ShopPosterDialog;
import com.seltarix.seller.mine.HelpCenterActivity;
import com.seltarix.seller.regist.LoginActivity;
import com.seltarix.seller.shopInfo.BuyerAppActivity;
import com.seltarix.seller.shopInfo.EditShopNameActivity;
import com.seltarix.seller.shopInfo.EditShopNoticesActivity;
import com.seltarix.seller.shopInfo.MyAlbumActivity;
import com.seltarix.seller.shopInfo.ShopCodeActivity;
import com.seltarix.seller.shopInfo.ShopHomeActivity;
import com.seltarix.seller.shopInfo.ShopInfoActivity;
import com.seltarix.seller.shopInfo.ShopPosterActivity;
import com.seltarix.seller.shopManager.ShopPreviewActivity;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import backend.Store;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's QR code, home, sharing, poster, preview, profile and help centre (its media are in ShopMediaTest). */
public class ShopTest extends AppTest {

    @Before
    public void verifiedSeller() throws Exception {
        // Kept separate from the static method so tests in other classes can build the same
        // starting state without inheriting this `@Before`.
        verifiedSellerOnThisPhone();
    }

    /** The seed seller logged in, its shop verified (as the home page leaves it), camera, mic and storage granted. */
    static void verifiedSellerOnThisPhone() throws Exception {
        loggedIn();
        // Marking the shop verified matters for sharing:
        // `unverifiedShopGetsTheAuthPromptInsteadOfSharing` sets this back to false and then gets
        // a different dialog and no started screen.
        Commons.setAuth(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void shopQrCodeShowsAndSaves() throws Exception {
        ShopCodeActivity screen = start(ShopCodeActivity.class);
        until(() -> ((ImageView) screen.findViewById(R.id.rl_content_qrcode)).getDrawable() != null);
        // The picture the server stored for this shop is decoded directly, which proves the QR
        // code encodes the shop's URL and not only that the view got some drawable.
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(Store.get().file("/qrcode/1_" + screen.dp2px(335) + ".png")));
        assertEquals(user().getString("shop_url"), qrText(png));

        // The save check needs the external-storage write permission granted in
        // `verifiedSellerOnThisPhone`; the file path under external storage is what the assertion
        // below reads back.
        click(screen, R.id.btn_save_img);
        until(() -> ShadowToast.showedToast("保存成功"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "测试店铺/测试店铺二维码.png").length() > 0);
    }

    @Test
    public void withoutASessionTheQrScreenLeadsToLogin() throws Exception {
        // An empty app token stands for a missing session; the screen is expected both to start
        // the login screen and to hide its loading view, not leave it spinning.
        Commons.setAppToken("");
        ShopCodeActivity screen = start(ShopCodeActivity.class);
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), started(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.base_loading).getVisibility());
    }

    @Test
    public void aQrPictureThatFailsToLoadEndsTheLoading() throws Exception {
        // A phone that never loaded the picture: none of it in Glide's disk cache (kept across the tests).
        Thread clear = new Thread(() -> Glide.get(RuntimeEnvironment.getApplication()).clearDiskCache());
        clear.start();
        clear.join();
        // Not yet on screen, so the main looper holds the server's answer until the test lets it run.
        ShopCodeActivity screen = Robolectric.buildActivity(ShopCodeActivity.class).create().start().resume().get();
        String png = "/qrcode/1_" + screen.dp2px(335) + ".png";
        // Polls for at most 200 × 50 ms = 10 s until the server has stored the picture, so the
        // reset below hits after the picture exists but before the phone downloads it.
        for (int i = 0; i < 200 && Store.get().file(png) == null; i++) {
            Thread.sleep(50);
        }
        // The picture the server drew is gone (its store starts again) before the phone fetches it.
        Store.get().reset();
        // Passing requires the loading view to be hidden on the failed load as well, and the image
        // view to stay without a drawable.
        until(() -> screen.findViewById(R.id.base_loading).getVisibility() == View.GONE);
        assertNull(((ImageView) screen.findViewById(R.id.rl_content_qrcode)).getDrawable());
    }

    @Test
    public void shopHomeShowsTheShop() throws Exception {
        ShopHomeActivity home = shopHome();
        assertEquals("专注当代水墨与油画", text(home, R.id.tv_shop_info));
        assertEquals("已认证", text(home, R.id.tv_auth_state));
        assertEquals("店铺已通过认证", text(home, R.id.tv_shop_tips));
        // Checks the resource the verified badge was created from, not only that a badge is shown.
        assertEquals(R.drawable.ic_shop_auth, shadowOf(((ImageView) home.findViewById(R.id.iv_main_iden)).getDrawable()).getCreatedFromResId());
        until(() -> ((ImageView) home.findViewById(R.id.iv_shop_icon)).getDrawable() != null);
        // The right-hand title-bar icon is expected to open the help centre.
        home.findViewById(R.id.base_iv_right).performClick();
        assertEquals(HelpCenterActivity.class.getName(), started(home));
    }

    @Test
    public void shareTheShopLeadsToThePoster() throws Exception {
        ShopHomeActivity home = shopHome();
        click(home, R.id.tv_shop_2share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof HomeShareDialog && share.isShowing());
        share.findViewById(R.id.tv_poster).performClick();
        assertEquals(ShopPosterActivity.class.getName(), started(home));
    }

    @Test
    public void shareBeforeTheShopHasLoadedWaitsForIt() throws Exception {
        // Not yet on screen, so the main looper holds the shop's answer until the test lets it run.
        ActivityController<ShopHomeActivity> screen = Robolectric.buildActivity(ShopHomeActivity.class).create().start().resume();
        ShopHomeActivity home = screen.get();
        // At this point the shop's data has not been handled yet, so the tap must not show the
        // share dialog.
        home.findViewById(R.id.tv_shop_2share).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof HomeShareDialog);
        // Making the activity visible lets the held answers run; after the shop name appears, the
        // same tap shows the share dialog.
        screen.visible();
        until(() -> "青山画室".equals(text(home, R.id.tv_shop_name)));
        click(home, R.id.tv_shop_2share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeShareDialog);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shopPosterSharesAndSaves() throws Exception {
        start(ShopPosterActivity.class);
        until(() -> ShadowDialog.getLatestDialog() instanceof ShopPosterDialog);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(((ImageView) poster.findViewById(R.id.iv_shop_poster)).getDrawable() != null);
        poster.findViewById(R.id.ll_wechat).performClick();
        until(() -> ShadowToast.showedToast("分享成功"));
        poster.findViewById(R.id.ll_down).performClick();
        until(() -> ShadowToast.showedToast("保存成功"));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "店铺海报").listFiles();
        // Exactly one file is expected in the poster folder, so the decode below reads that single
        // saved poster.
        assertTrue(saved.length == 1);
        assertEquals(user().getString("shop_url"), qrText(ImageIO.read(saved[0])));
    }

    @Test
    public void previewOpensTheShopPage() throws Exception {
        ShopHomeActivity home = shopHome();
        click(home, R.id.tv_shop_2preview);
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The started intent is reused as is, so whatever extras the home screen put in it reach
        // the preview screen.
        ShopPreviewActivity page = start(ShopPreviewActivity.class, preview);
        assertEquals("青山画室", text(page, R.id.base_tv_title));
        android.webkit.WebView web = webView(page.findViewById(R.id.wv_shop_preview));
        // Type 0 is the seed seller's type; the next test changes it to 1 and expects it to appear
        // in the same query parameter.
        assertEquals("http://m.shop-site.example/dist/shop/index?id=1&type=0", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void previewShowsTheShopOfItsType() throws Exception {
        // Changes the seller record before the home screen loads, so the home screen reads type 1
        // and passes it on to the preview URL.
        seller().put("type", 1);
        ShopHomeActivity home = shopHome();
        click(home, R.id.tv_shop_2preview);
        ShopPreviewActivity page = start(ShopPreviewActivity.class, shadowOf(home).getNextStartedActivity());
        android.webkit.WebView web = webView(page.findViewById(R.id.wv_shop_preview));
        assertEquals("http://m.shop-site.example/dist/shop/index?id=1&type=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void buyerAppOpensTheDownloadPage() throws Exception {
        ShopHomeActivity home = shopHome();
        click(home, R.id.tv_show_bottom);
        assertEquals(BuyerAppActivity.class.getName(), started(home));
        BuyerAppActivity buyer = start(BuyerAppActivity.class);
        click(buyer, R.id.tv_buyer_download);
        Intent browser = shadowOf(buyer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download button is expected to hand off to any app that can view the URI with
        // `ACTION_VIEW`, rather than open a screen inside the app.
        assertEquals(Uri.parse("http://m.shop-site.example/dist/"), browser.getData());
    }

    @Test
    public void shopProfileShowsLogoNameDescription() throws Exception {
        // With type 0, the profile shows the `ll_artist_info` block; the edit tests open the
        // profile with type 1 instead.
        ShopInfoActivity info = shopInfo(0);
        assertEquals("专注当代水墨与油画", text(info, R.id.tv_shop_summary));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_artist_info).getVisibility());
        until(() -> ((ImageView) info.findViewById(R.id.iv_avatar)).getDrawable() != null);
    }

    @Test
    public void changeTheLogoFromTheGallery() throws Exception {
        ShopInfoActivity info = shopInfo(1);
        click(info, R.id.iv_avatar);
        chooseFromGallery(info);
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The result carries a file URI to a real 16×16 PNG, so the app has an actual image to
        // read and upload.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("logo.png"))));
        until(() -> user().getString("logo").startsWith("http://media.example/2000_1600_1/attach/"));
        // A single attachment row shows the logo was uploaded exactly once.
        assertEquals(1, rows("attachments").size());
    }

    @Test
    public void backgroundPickedWhileTheScreenWasRecreated() throws Exception {
        String logo = user().getString("logo");
        ActivityController<ShopInfoActivity> screen = Robolectric.buildActivity(ShopInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class).putExtra("type", 0)).setup();
        until(() -> "青山画室".equals(text(screen.get(), R.id.tv_shop_name)));
        click(screen.get(), R.id.rl_shop_bg);
        chooseFromGallery(screen.get());
        Intent gallery = shadowOf(screen.get()).getNextStartedActivity();
        // The system ends the screen while the gallery is in front, and makes it again for the answer.
        ShopInfoActivity info = screen.recreate().get();
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("bg.png"))));
        // `String.valueOf` turns a missing field into the text "null", so the check can run before
        // the upload finishes without throwing.
        until(() -> String.valueOf(user().getString("background_img")).startsWith("http://media.example/2000_1600_1/attach/"));
        // An unchanged logo shows the result was taken as a background even though the request
        // came from a screen that no longer exists.
        assertEquals(logo, user().getString("logo"));
    }

    @Test
    public void renameTheShop() throws Exception {
        ShopInfoActivity info = shopInfo(1);
        click(info, R.id.ll_shop_name);
        EditShopNameActivity edit = open(info, EditShopNameActivity.class);
        assertEquals("青山画室", text(edit, R.id.et_shopname));
        ((EditText) edit.findViewById(R.id.et_shopname)).setText("远山画廊");
        edit.getTopRightText().performClick();
        // Saving is expected to close the edit screen; the backend record and the profile screen
        // are then checked in that order.
        until(edit::isFinishing);
        assertEquals("远山画廊", user().getString("shop_name"));
        until(() -> "远山画廊".equals(text(info, R.id.tv_shop_name)));
    }

    @Test
    public void nameOverFifteenCharactersIsRefused() {
        EditShopNameActivity edit = start(EditShopNameActivity.class);
        ((EditText) edit.findViewById(R.id.et_shopname)).setText("一二三四五六七八九十一二三四五六");
        assertFalse(edit.getTopRightText().isEnabled());
        assertEquals("字数超出限制数量", ((android.support.design.widget.TextInputLayout) edit.findViewById(R.id.til_shopname)).getError());
        ((EditText) edit.findViewById(R.id.et_shopname)).setText("一二三四五六七八九十一二三四五");
        assertTrue(edit.getTopRightText().isEnabled());
    }

    @Test
    public void shopNoticeWithAVideo() throws Exception {
        ShopInfoActivity info = shopInfo(1);
        click(info, R.id.ll_shop_summary);
        EditShopNoticesActivity notice = open(info, EditShopNoticesActivity.class);
        assertEquals("专注当代水墨与油画", text(notice, R.id.et_notices));
        ((EditText) notice.findViewById(R.id.et_notices)).setText("新年画展开幕，欢迎光临");
        click(notice, R.id.ll_choose_media);
        chooseFromGallery(notice);
        Intent album = shadowOf(notice).getNextStartedActivity();
        assertEquals(MyAlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album screen is asked to allow only one checked file.
        assertEquals(1, album.getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
        // The video comes back as one checked file that also has a thumbnail path, so both the
        // clip and its picture can be uploaded.
        shadowOf(notice).receiveResult(album, Activity.RESULT_OK, checked(video()));
        // Two attachment rows are the video and its thumbnail, which the `.mp4` and `.png` checks
        // below confirm; the save button is only expected to be enabled once both are done.
        until(() -> rows("attachments").size() == 2 && notice.getTopRightText().isEnabled());
        notice.getTopRightText().performClick();
        until(notice::isFinishing);
        assertEquals("新年画展开幕，欢迎光临", user().getString("description"));
        assertTrue(Store.get().url(user().getIntValue("videoid")).endsWith(".mp4"));
        assertTrue(Store.get().url(user().getIntValue("videoimg")).endsWith(".png"));
        until(() -> "新年画展开幕，欢迎光临".equals(text(info, R.id.tv_shop_summary)));
    }

    @Test
    public void videoDeletedWhileUploadingIsNotSaved() throws Exception {
        EditShopNoticesActivity notice = start(EditShopNoticesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditShopNoticesActivity.class).putExtra("desc", "新年画展"));
        click(notice, R.id.ll_choose_media);
        chooseFromGallery(notice);
        shadowOf(notice).receiveResult(shadowOf(notice).getNextStartedActivity(), Activity.RESULT_OK, checked(video()));
        // Deletes the video right after picking it, while its uploads may still be running.
        click(notice, R.id.iv_delete_pic);
        settled();
        // Both files still reach the store once everything settles, yet the video and thumbnail
        // ids saved on the user below must stay 0.
        assertEquals(2, rows("attachments").size());
        notice.getTopRightText().performClick();
        until(notice::isFinishing);
        assertEquals(0, user().getIntValue("videoid"));
        assertEquals(0, user().getIntValue("videoimg"));
    }

    @Test
    public void videoPickedAfterAFailedUploadIsSavedWhole() throws Exception {
        EditShopNoticesActivity notice = start(EditShopNoticesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditShopNoticesActivity.class).putExtra("desc", "新年画展"));
        // `video()` names its thumbnail `clip.png`, so the first thumbnail upload of the first
        // pick fails while the clip itself uploads.
        dropOnce("clip.png");
        click(notice, R.id.ll_choose_media);
        chooseFromGallery(notice);
        shadowOf(notice).receiveResult(shadowOf(notice).getNextStartedActivity(), Activity.RESULT_OK, checked(video()));
        settled();
        // After the failed pick is removed, the same video is picked again; both of its ids must
        // be saved.
        click(notice, R.id.iv_delete_pic);
        click(notice, R.id.ll_choose_media);
        chooseFromGallery(notice);
        shadowOf(notice).receiveResult(shadowOf(notice).getNextStartedActivity(), Activity.RESULT_OK, checked(video()));
        // The seller taps 完成 the moment it is enabled, the answers arriving one at a time.
        for (int i = 0; i < 500 && !notice.getTopRightText().isEnabled(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        notice.getTopRightText().performClick();
        until(notice::isFinishing);
        assertTrue(Store.get().url(user().getIntValue("videoid")).endsWith(".mp4"));
        assertTrue(Store.get().url(user().getIntValue("videoimg")).endsWith(".png"));
    }

    @Test
    public void helpCentreListsTheFaq() {
        HelpCenterActivity help = start(HelpCenterActivity.class);
        String[] faq = help.getResources().getStringArray(R.array.help_faq);
        // Two strings of the array make one row: for example, 10 entries give 5 adapter items, and
        // `faq[0]` is the first row's question text.
        assertEquals(faq.length / 2, list(help).getAdapter().getItemCount());
        assertEquals(faq[0], text(row(help, 0), R.id.tv_question_name));
    }

    @Test
    public void unverifiedShopGetsTheAuthPromptInsteadOfSharing() throws Exception {
        Commons.setAuth(false);
        ShopHomeActivity home = shopHome();
        click(home, R.id.tv_shop_2share);
        // Both the share tap and the code tap are expected to show a dialog that is not the share
        // dialog, and to start no screen.
        click(home, R.id.tv_shop_2code);
        assertFalse(ShadowDialog.getLatestDialog() instanceof HomeShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(home));
    }

    private static ShopHomeActivity shopHome() throws Exception {
        // Every home test waits for the seed shop's name first, so their clicks only happen after
        // the shop data is shown.
        ShopHomeActivity home = start(ShopHomeActivity.class);
        until(() -> "青山画室".equals(text(home, R.id.tv_shop_name)));
        return home;
    }

    private static ShopInfoActivity shopInfo(int type) throws Exception {
        // The `type` extra is passed straight to the profile screen; the tests use 0 and 1.
        ShopInfoActivity info = start(ShopInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class).putExtra("type", type));
        until(() -> "青山画室".equals(text(info, R.id.tv_shop_name)));
        return info;
    }

    /** The text of the QR code in the picture. */
    private static String qrText(BufferedImage png) throws Exception {
        // `getRGB` returns packed ARGB values row by row with stride `w`, which is the layout
        // `RGBLuminanceSource` expects.
        int w = png.getWidth();
        int h = png.getHeight();
        // `QRCodeReader.decode` throws when no code is found, so a poster or picture without a
        // readable code fails the test instead of returning text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, png.getRGB(0, 0, w, h, null, 0, w))))).getText();
    }

    /** Lets the main looper run until every request the app sent has been answered and its answer handled. */
    static void settled() throws Exception {
        // Nothing can still be in flight when none of the client's calls are running or queued and
        // the main looper has no task left.
        until(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount()
                + OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The phone's connection drops once, on the next upload of a file whose name ends so. */
    static void dropOnce(String nameEnd) {
        // Shared by each request through this client, so only the first matching upload is
        // dropped.
        AtomicBoolean dropped = new AtomicBoolean();
        // Replaces the client that OkGo uses with a copy that has the interceptor added; requests
        // made after this call go through it.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // The body is written into a buffer only so its text can be searched; a request
            // without a body leaves the buffer empty and never matches.
            Buffer body = new Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            // The quote after the name matches a name that ends the quoted file name in the upload
            // body. The name is checked before the flag is set, so requests that don't match leave
            // the one drop unused.
            if (body.readUtf8().contains(nameEnd + "\"") && !dropped.getAndSet(true)) {
                throw new IOException("connection reset");
            }
            return chain.proceed(chain.request());
        }).build());
    }

    static JSONObject user() {
        // The seed seller is the first row of the users table; the tests read its shop fields and
        // media ids here.
        return rows("users").getJSONObject(0);
    }


    /** Picks 从相册选择 in the screen's CameraDialogFragment. */
    static void chooseFromGallery(Activity screen) {
        // The cast assumes the screen has already shown its camera dialog under the tag
        // `camera_dialog`; otherwise the lookup returns null and the next line throws.
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("camera_dialog");
        dialog.getDialog().findViewById(R.id.pop_camera_tv_album).performClick();
    }

    /** A small real picture in the app's cache, as a gallery or camera leaves one. */
    static File png(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a 16×16 RGB picture as PNG, a real image file that a decoder can open.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    static AlbumFile picked(File file, int type, String mime) {
        AlbumFile album = new AlbumFile();
        album.setPath(file.getPath());
        album.setMediaType(type);
        album.setMimeType(mime);
        // The size is taken from the file on disk, so it matches what `video()` wrote.
        album.setSize(file.length());
        album.setEnable(true);
        // Enabled and checked, the way a file the seller has ticked is passed back in the picker's
        // checked list.
        album.setChecked(true);
        return album;
    }

    static AlbumFile video() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // 2048 bytes are enough for a non-empty upload; only the `.mp4` name and the
            // `video/mp4` type are checked afterwards.
            out.write(new byte[2048]);
        }
        AlbumFile video = picked(clip, AlbumFile.TYPE_VIDEO, "video/mp4");
        // The thumbnail is named `clip.png`, which is the name `dropOnce("clip.png")` waits for.
        video.setThumbPath(png("clip.png").getPath());
        video.setDuration(3000);
        return video;
    }

    /** The picker's answer: the checked files under KEY_INPUT_CHECKED_LIST. */
    static Intent checked(AlbumFile... files) {
        // The picker's answer is an `ArrayList` put as a parcelable list extra under the key the
        // app reads.
        return new Intent().putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", new ArrayList<>(Arrays.asList(files)));
    }

    static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_list);
        // Measuring and laying out at exactly 1080 × 4000 px gives the list rows without a window,
        // so adapter positions inside that height have view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** A finger pulling the screen's list: down (a positive distance) refreshes it, up at its end loads more. */
    static void pull(Activity screen, int distance) {
        View refresh = screen.findViewById(R.id.refresh_list);
        // A 20000 px height with the finger starting at 10000 leaves room to move either way, up
        // or down.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 20000);
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // For example, a distance of 400 gives y = 10000, 10200, 10400, 10400 for down, move,
        // move, up, at x = 540, the middle of 1080 px.
        float[] ys = {10000, 10000 + distance / 2f, 10000 + distance, 10000 + distance};
        for (int i = 0; i < actions.length; i++) {
            // The events are 10 ms apart and share one down time, so the view sees them as a
            // single gesture.
            MotionEvent event = MotionEvent.obtain(time, time + i * 10, actions[i], 540, ys[i], 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the main-looper tasks the gesture queued before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(Activity screen, int position) {
        // `findViewHolderForAdapterPosition` returns null for a row outside the laid-out 4000 px,
        // so asking for such a position throws.
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        // Works on a row view as well as a screen's views, and returns the text as a plain
        // `String`.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
