/*
 * Drives the seller identity-verification screens under Robolectric against the in-process backend
 * Store. Each test edits the logged-in seller's record through seller(), opens a screen with an
 * idenStatus extra, fills it through the helpers below and then reads the stored users row back.
 * The helpers chain in a fixed order: form waits for the first answers, photo and pick fill
 * fields, codeAndSubmit requests and types the code the Store recorded and waits for the agreement
 * popup, and agree confirms it, after which the screen is expected to finish. setUp logs in before
 * every test and grants the camera and storage permissions the photo flows use.
 */
package com.seltarix.seller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.seltarix.seller.identityAuth.ArtistIdentityActivity;
import com.seltarix.seller.identityAuth.BusinessIdentityActivity;
import com.seltarix.seller.identityAuth.ChooseGraduateActivity;
import com.seltarix.seller.identityAuth.IdentityAuthActivity;
import com.seltarix.seller.identityAuth.PersonalIdentityActivity;
import com.seltarix.seller.shopInfo.ShopHomeActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The identity status entry, the type chooser and the artist, personal and organisation forms. */
public class IdentityTest extends AppTest {
    /**
     * One number serves both as the text typed into the phone field and as the key into
     * Store.get().codes, so the helpers look up the very code the screen asked for.
     */
    private static final String PHONE = "13912345678";

    @Before
    public void setUp() {
        loggedIn();
        // Granted on the application shadow before any screen starts, so the photo popup and
        // gallery steps are not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void identityEntryOpensTheScreenOfTheStatusAndType() throws Exception {
        // With the seller as the login leaves it, the entry opens the artist form; type 2 switches
        // it to the personal form, and status "0" then sends it to the type chooser even though
        // type 2 is still set.
        assertEquals(ArtistIdentityActivity.class.getName(), identityEntry());
        seller().put("type", 2);
        assertEquals(PersonalIdentityActivity.class.getName(), identityEntry());
        seller().put("status", "0");
        assertEquals(IdentityAuthActivity.class.getName(), identityEntry());
    }

    @Test
    public void chooserOpensTheThreeFormsWithItsStatus() {
        // The chooser gets status 0, and every form it opens must receive that same value in its
        // own extra.
        Activity chooser = start(IdentityAuthActivity.class, new Intent().putExtra("idenStatus", 0));
        int[] ids = {R.id.rb_artist_identity, R.id.rb_organization_identity, R.id.rb_personal_identity};
        Class<?>[] forms = {ArtistIdentityActivity.class, BusinessIdentityActivity.class, PersonalIdentityActivity.class};
        // ids and forms are parallel arrays: the button at index i must start the form class at
        // index i.
        for (int i = 0; i < ids.length; i++) {
            click(chooser, ids[i]);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the activity started by its own click.
            Intent next = shadowOf(chooser).getNextStartedActivity();
            assertEquals(forms[i].getName(), next.getComponent().getClassName());
            assertEquals(0, next.getIntExtra("idenStatus", -1));
        }
    }

    @Test
    public void artistVerification() throws Exception {
        Activity approved = form(ArtistIdentityActivity.class, 2);
        // The form fills itself asynchronously, so the test waits for the result text before
        // reading the fields; once approved, the name field is shown disabled.
        until(() -> text(approved, R.id.tv_identity_result).equals("认证成功"));
        assertEquals("青山", text(approved, R.id.et_artist_name));
        assertFalse(approved.findViewById(R.id.et_artist_name).isEnabled());
        assertEquals("北京市 北京市", text(approved, R.id.tv_address));

        // Status "0" makes the same seller a new applicant, and a successful submission must move
        // the stored status to "1".
        seller().put("status", "0");
        Activity artist = fillArtist();
        codeAndSubmit(artist, R.id.tv_submit_artist);
        agree();
        until(artist::isFinishing);
        JSONObject user = user();
        assertEquals("1", user.getString("status"));
        JSONObject form = user.getJSONObject("artist");
        assertEquals("李白", form.getString("nickname"));
        // The school is the item at position 1 of the chooser list, selected in fillArtist.
        assertEquals("北京大学", form.getString("graduated"));
        // Row 2 of the first address wheel in fillArtist gives this province together with the
        // city shown with it.
        assertEquals("河北省 石家庄市", form.getString("province_name") + " " + form.getString("city_name"));
        // The two tags clicked in fillArtist, children 0 and 3, are stored as one comma-joined
        // string.
        assertEquals("国画,水彩", form.getString("expertise_name"));
        // The prefix shows the avatar came from this submission's upload rather than from the
        // seeded address checked in the approved-change test.
        assertTrue(form.getString("userimg_url").startsWith("http://media.example/2000_1600_1/attach/"));
    }

    @Test
    public void personalShopVerification() throws Exception {
        seller().put("status", "0");
        Activity personal = form(PersonalIdentityActivity.class, 0);
        // Front and back are picked as two separate uploads; the last assertion needs their stored
        // URLs to differ.
        photo(personal, R.id.id_card_fore);
        photo(personal, R.id.id_card_back);
        type(personal, R.id.et_personal_name, "王五");
        type(personal, R.id.et_personal_card_id, "11010519491231002X");
        // Row 3 of the category wheel and row 2 of the address wheel give the values asserted
        // after submission.
        click(personal, R.id.rl_class);
        pick(3);
        click(personal, R.id.rl_address);
        pick(2);
        codeAndSubmit(personal, R.id.tv_submit_personal);
        agree();
        until(personal::isFinishing);
        JSONObject user = user();
        // Submitting the personal form sets the seller's type to 2; its fields are still stored
        // under the "artist" key.
        assertEquals(2, user.getIntValue("type"));
        assertEquals("1", user.getString("status"));
        JSONObject form = user.getJSONObject("artist");
        assertEquals("陶瓷", form.getString("class_name"));
        assertEquals("11010519491231002X", form.getString("identification"));
        assertFalse(form.getString("idcard_front_url").equals(form.getString("idcard_back_url")));

        seller().put("status", "2");
        // With status "2" the reopened form shows the values just submitted.
        Activity reviewed = form(PersonalIdentityActivity.class, 2);
        until(() -> text(reviewed, R.id.tv_identity_result).equals("认证成功"));
        assertEquals("王五", text(reviewed, R.id.et_personal_name));
        assertEquals("河北省 石家庄市", text(reviewed, R.id.tv_address));
    }

    @Test
    public void organisationVerification() throws Exception {
        seller().put("status", "0");
        // Status 0 opens an empty organisation form; submitting it must set type 1.
        Activity business = form(BusinessIdentityActivity.class, 0);
        click(business, R.id.rl_business_type);
        // Row 2 of the business-type wheel is the institution type asserted below, and row 1 of
        // the category wheel the painting category.
        pick(2);
        click(business, R.id.rl_class);
        pick(1);
        click(business, R.id.rl_address);
        pick(2);
        photo(business, R.id.im_business_license);
        type(business, R.id.et_com_name, "青山画院");
        type(business, R.id.et_com_leader_name, "张三");
        type(business, R.id.et_com_leader_num, "110105194912310021");
        type(business, R.id.et_business_license_num, "91110000MA01");
        codeAndSubmit(business, R.id.tv_submit_bus);
        agree();
        until(business::isFinishing);
        JSONObject user = user();
        assertEquals(1, user.getIntValue("type"));
        assertEquals("1", user.getString("status"));
        JSONObject form = user.getJSONObject("artist");
        assertEquals("教育机构", form.getString("mechanism_typename"));
        assertEquals("油画", form.getString("class_name"));
        assertEquals("张三", form.getString("legal_name"));
        assertTrue(form.getString("license_url").startsWith("http://media.example/2000_1600_1/attach/"));

        // Status "3" with a reason shows the refusal text with that reason appended, while the
        // form keeps the saved company name.
        seller().put("status", "3");
        seller().put("reason", "执照不清晰");
        Activity rejected = form(BusinessIdentityActivity.class, 3);
        until(() -> text(rejected, R.id.tv_identity_result).equals("未通过认证，原因:执照不清晰"));
        assertEquals("青山画院", text(rejected, R.id.et_com_name));
    }

    @Test
    public void approvedArtistChangeAwaitsReviewAndKeepsTheApproval() throws Exception {
        Activity artist = form(ArtistIdentityActivity.class, 2);
        until(() -> text(artist, R.id.tv_identity_result).equals("认证成功"));
        // The first tap on submit comes before typing, since an approved form shows its name field
        // disabled; the second tap, inside codeAndSubmit, sends the change.
        click(artist, R.id.tv_submit_artist);
        type(artist, R.id.et_artist_name, "青山居士");
        codeAndSubmit(artist, R.id.tv_submit_artist);
        agree();
        until(artist::isFinishing);
        JSONObject user = user();
        // The change leaves status "2" in place and marks updating_status "0"; the new name is
        // stored, while the avatar and city keep their earlier values because neither was touched.
        assertEquals("2", user.getString("status"));
        assertEquals("0", user.getString("updating_status"));
        assertEquals("青山居士", user.getJSONObject("artist").getString("nickname"));
        assertEquals("http://media.example/seed/avatar.png", user.getJSONObject("artist").getString("userimg_url"));
        assertEquals("北京市", user.getJSONObject("artist").getString("city_name"));
        Activity again = form(ArtistIdentityActivity.class, 2);
        // Reopening the approved form now shows the pending-review message instead of the success
        // text.
        until(() -> text(again, R.id.tv_identity_result).equals("审核中，审核通过后将自动更新"));
    }

    @Test
    public void schoolChooserOpenedAgainListsEachSchoolOnce() {
        // One intent starts the chooser twice, with position 0 and an empty school.
        Intent toChooser = new Intent(RuntimeEnvironment.getApplication(), ChooseGraduateActivity.class).putExtra("position", 0).putExtra("school", "");
        int first = ((ListView) start(ChooseGraduateActivity.class, toChooser).findViewById(R.id.lv_graduate)).getAdapter().getCount();
        ListView again = start(ChooseGraduateActivity.class, toChooser).findViewById(R.id.lv_graduate);
        // Equal counts show the second opening does not add its entries to those of the first.
        assertEquals(first, again.getAdapter().getCount());
    }

    @Test
    public void resubmittedFormsKeepTheCityTheyWereSavedWith() throws Exception {
        // saved seeds a refused personal form whose stored city is the one shown in the address
        // row.
        saved(2, "legal_name", "王五", "identification", "11010519491231002X", "idcard_front", 601, "idcard_back", 602);
        Activity personal = form(PersonalIdentityActivity.class, 3);
        assertEquals("河北省 唐山市", text(personal, R.id.tv_address));
        // As in the approved-change test, one tap on submit comes before codeAndSubmit sends the
        // form.
        click(personal, R.id.tv_submit_personal);
        codeAndSubmit(personal, R.id.tv_submit_personal);
        agree();
        until(personal::isFinishing);
        // Both the city code and its name must come back unchanged after resubmission, since the
        // address row was never touched.
        assertEquals("130200 唐山市", user().getJSONObject("artist").getString("city") + " " + user().getJSONObject("artist").getString("city_name"));

        // Organisation fields seeded as key/value pairs, with the same base city as the personal
        // form.
        saved(1, "mechanism_name", "青山画院", "mechanism_type", 2, "mechanism_typename", "教育机构", "legal_name", "张三",
                "identification", "110105194912310021", "license_code", "91110000MA01", "license_img", 603);
        Activity business = form(BusinessIdentityActivity.class, 3);
        assertEquals("河北省 唐山市", text(business, R.id.tv_address));
        click(business, R.id.tv_submit_bus);
        codeAndSubmit(business, R.id.tv_submit_bus);
        agree();
        until(business::isFinishing);
        assertEquals("130200 唐山市", user().getJSONObject("artist").getString("city") + " " + user().getJSONObject("artist").getString("city_name"));
    }

    @Test
    public void categoryRowTappedBeforeTheCategoriesArriveOpensThemOnceLoaded() throws Exception {
        Activity personal;
        Activity business;
        synchronized (Store.get()) {
            // The server answers only once the test lets go of its store: the category lists are on their way.
            personal = start(PersonalIdentityActivity.class, new Intent().putExtra("idenStatus", 0));
            business = start(BusinessIdentityActivity.class, new Intent().putExtra("idenStatus", 0));
            // Both category rows are tapped while the lists are still pending, that is, while this
            // thread holds the store.
            click(personal, R.id.rl_class);
            click(business, R.id.rl_class);
        }
        // The wait covers both finished HTTP calls and an idle main looper, because answers are
        // handed to the screens on the main thread.
        until(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        // Tapped again after loading, each row must offer the same wheel rows as in the other
        // tests: 3 for the personal category and 1 for the organisation one.
        click(personal, R.id.rl_class);
        pick(3);
        assertEquals("陶瓷", text(personal, R.id.tv_class_content));
        click(business, R.id.rl_class);
        pick(1);
        assertEquals("油画", text(business, R.id.tv_manage_type));
    }

    @Test
    public void avatarPickedFirstIsSentWhenASecondPickIsDismissed() throws Exception {
        seller().put("status", "0");
        Activity artist = fillArtist();
        // A second avatar tap whose option popup is dismissed without a choice must leave the
        // first picture in place, so the upload still happens.
        click(artist, R.id.iv_avatar);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        codeAndSubmit(artist, R.id.tv_submit_artist);
        agree();
        until(artist::isFinishing);
        assertTrue(user().getJSONObject("artist").getString("userimg_url").startsWith("http://media.example/2000_1600_1/attach/"));
    }

    @Test
    public void wrongCodeIsRefusedAndNothingStored() throws Exception {
        seller().put("status", "0");
        Activity artist = fillArtist();
        type(artist, R.id.edit_tel, PHONE);
        click(artist, R.id.get_ver_code);
        until(() -> Store.get().codes.containsKey(PHONE));
        // Whichever of the two fixed codes differs from the stored one is typed, so the code never
        // matches.
        type(artist, R.id.et_ver_code, Store.get().codes.get(PHONE).equals("000000") ? "111111" : "000000");
        click(artist, R.id.tv_submit_artist);
        until(() -> ShadowToast.showedToast("验证码错误"));
        // A refused code must stop before the agreement popup and leave the stored status and name
        // as they were.
        assertNull(agreementPopup());
        assertEquals("0", user().getString("status"));
        assertEquals("青山", user().getJSONObject("artist").getString("nickname"));
    }

    @Test
    public void screensRefuseABadIdNumberAndAFourthExpertise() throws Exception {
        Activity personal = form(PersonalIdentityActivity.class, 0);
        type(personal, R.id.et_personal_name, "王五");
        // Ten digits is too short for an ID number, so submitting shows the error on the field's
        // layout.
        type(personal, R.id.et_personal_card_id, "1101051949");
        click(personal, R.id.tv_submit_personal);
        assertEquals("输入法人身份证格式错误,请重新填写",
                ((TextInputLayout) personal.findViewById(R.id.input_layout_personal_card_id)).getError().toString());

        Activity artist = start(ArtistIdentityActivity.class, new Intent().putExtra("idenStatus", 0));
        TagFlowLayout tags = artist.findViewById(R.id.flowlayout);
        // Four tags are tapped in turn; the counter caps the selection at three, so index 3 must
        // stay unselected.
        for (int i = 0; i < 4; i++) {
            tags.getChildAt(i).performClick();
        }
        assertEquals(3, tags.getSelectedList().size());
        assertFalse(tags.getSelectedList().contains(3));
        assertEquals("3/3", text(artist, R.id.tv_num_field));
    }

    private static String identityEntry() throws Exception {
        // The identity row leads to a screen chosen from the seller's record, which is why the
        // test waits until an activity has been started.
        Activity home = start(ShopHomeActivity.class);
        click(home, R.id.rl_shop_iden);
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The result is compared with activity class names by the test above.
        return started(home);
    }

    /** A form opened with this status, once its first answers have arrived. */
    private static <T extends Activity> T form(Class<T> type, int status) throws Exception {
        // No running OkGo call and an idle main looper together mean the requests made on start
        // have been answered and handled.
        T activity = start(type, new Intent().putExtra("idenStatus", status));
        until(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        return activity;
    }

    /** The artist form of a new seller filled as a user fills it, up to the code. */
    private static Activity fillArtist() throws Exception {
        Activity artist = form(ArtistIdentityActivity.class, 0);
        photo(artist, R.id.iv_avatar);
        type(artist, R.id.et_artist_name, "李白");
        click(artist, R.id.rl_graduation);
        // The school row starts the chooser for a result; the test starts that activity itself
        // from the same intent, clicks an item, and hands the chooser's result code and intent
        // back to the form.
        Intent toChooser = shadowOf(artist).getNextStartedActivityForResult().intent;
        Activity chooser = start(ChooseGraduateActivity.class, toChooser);
        ListView list = chooser.findViewById(R.id.lv_graduate);
        // Item 1 is clicked with id 1, and its view is taken from the adapter, as a list would
        // give it.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(artist).receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        click(artist, R.id.rl_address);
        pick(2);
        TagFlowLayout tags = artist.findViewById(R.id.flowlayout);
        // Children 0 and 3 are the two expertise tags asserted after submission.
        tags.getChildAt(0).performClick();
        tags.getChildAt(3).performClick();
        return artist;
    }

    /** Takes a picture from the gallery for this view, as the gallery app answers. */
    private static void photo(Activity activity, int id) throws Exception {
        click(activity, id);
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_options1 in the latest popup is the gallery option that leads to the activity started
        // for a result.
        options.getContentView().findViewById(R.id.tv_options1).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A real 60 by 40 PNG is written to a temporary file so that the screen can read an actual
        // image through the file Uri.
        File picture = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Confirms the picker's first wheel at this row. */
    private static void pick(int row) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_wheel1)).setValue(row);
        picker.findViewById(R.id.picker_confirm).performClick();
    }

    private static void codeAndSubmit(Activity activity, int submit) throws Exception {
        type(activity, R.id.edit_tel, PHONE);
        click(activity, R.id.get_ver_code);
        // The Store records a code for the number once the request arrives; typing it before then
        // would send nothing valid.
        until(() -> Store.get().codes.containsKey(PHONE));
        type(activity, R.id.et_ver_code, Store.get().codes.get(PHONE));
        click(activity, submit);
        // Returns once the agreement popup shows; callers follow with agree().
        until(() -> agreementPopup() != null);
    }

    private static PopupWindow agreementPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup counts only when it is showing and holds the agree control, so a photo-option
        // popup is not mistaken for it; null otherwise, which the wrong-code test asserts.
        return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.iv_agree_agreement) != null ? popup : null;
    }

    private static void agree() {
        View agreement = agreementPopup().getContentView();
        // The agreement is ticked before its submit button is tapped.
        agreement.findViewById(R.id.iv_agree_agreement).performClick();
        agreement.findViewById(R.id.tv_submit).performClick();
    }



    /** The seller's form of this type as saved before (in 河北省 唐山市, class 陶瓷), refused by the review. */
    private static void saved(int type, Object... fields) {
        // Base row of the saved form; the given field pairs are applied on top of it, and a key
        // repeated there replaces the base value.
        Map<String, Object> form = newRow("id", 501, "mobile", PHONE, "classid", 4, "class_name", "陶瓷", "province", 130000,
                "city", 130200, "province_name", "河北省", "city_name", "唐山市");
        // fields alternates key and value, so an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            form.put((String) fields[i], fields[i + 1]);
        }
        // Type, refused status "3", a reason and the form are written into the seller's record,
        // and the form opened with status 3 loads them.
        seller().put("type", type);
        seller().put("status", "3");
        seller().put("reason", "照片不清晰");
        seller().put("artist", form);
    }

    private static JSONObject user() {
        // The first users row is the one every test checks after a submission.
        return rows("users").getJSONObject(0);
    }

}
