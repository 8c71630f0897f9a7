/*
 * Exercises the shop's media screens through Robolectric against the backend tables the base test
 * keeps: the photo album, the topics list and its publishing screens, experience lists and their
 * create screen, the multi-picture picker, the camera screen and the two video players. Each test
 * drives a screen by taps and by activity results built with ShopTest's helpers (png files, picked
 * album files, checked result intents), waits for the screen or the stored rows to change, then
 * checks both. The private helpers fake the phone's media store and the camera app, lay out
 * RecyclerViews so their row holders exist, and filter stored rows down to uid 1. Some tests swap
 * RxJava's IO scheduler or the AsyncTask executor to run inline, so that uploads finish in a known
 * order; RxJavaHooks is reset in finally, so later tests get the normal scheduler again.
 */
package com.seltarix.seller;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltarix.seller.shopInfo.CameraActivity;
import com.seltarix.seller.shopInfo.CreateExperienceActivity;
import com.seltarix.seller.shopInfo.ExperiencesActivity;
import com.seltarix.seller.shopInfo.ImageListActivity;
import com.seltarix.seller.shopInfo.MyAlbumActivity;
import com.seltarix.seller.shopInfo.PublishArticleActivity;
import com.seltarix.seller.shopInfo.PublishTopicActivity;
import com.seltarix.seller.shopInfo.PublishingExpsActivity;
import com.seltarix.seller.shopInfo.ShopAlbumActivity;
import com.seltarix.seller.shopInfo.ShopTopicsActivity;
import com.seltarix.seller.shopInfo.TopicDetailActivity;
import com.seltarix.seller.shopInfo.VideoPlayActivity;
import com.seltarix.seller.shopInfo.VideoPreviewActivity;
import com.seltarix.seller.utils.AlnumFileHelper;
import com.seltarix.seller.weight.richtext.RichTextEditor;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cn.jzvd.JZVideoPlayer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static com.seltarix.seller.ShopTest.checked;
import static com.seltarix.seller.ShopTest.chooseFromGallery;
import static com.seltarix.seller.ShopTest.list;
import static com.seltarix.seller.ShopTest.picked;
import static com.seltarix.seller.ShopTest.png;
import static com.seltarix.seller.ShopTest.pull;
import static com.seltarix.seller.ShopTest.row;
import static com.seltarix.seller.ShopTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's media: album, topics, experiences, the picker, camera and players. */
public class ShopMediaTest extends AppTest {

    /**
     * Runs before every test, so each screen opens with the seller state ShopTest sets up.
     */
    @Before
    public void verifiedSeller() throws Exception {
        ShopTest.verifiedSellerOnThisPhone();
    }

    @Test
    public void albumCountsAndAddsAPicture() throws Exception {
        ShopAlbumActivity album = start(ShopAlbumActivity.class);
        // The top-right text counts the pictures; the seeded album holds three.
        until(() -> "共3张".equals(album.getTopRightText().getText().toString()));
        assertEquals(3, list(album).getAdapter().getItemCount());
        click(album, R.id.ll_publish_album);
        chooseFromGallery(album);
        Intent picker = shadowOf(album).getNextStartedActivity();
        // The album asks the picker to allow at most nine pictures.
        assertEquals(9, picker.getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, checked(picked(png("new.png"), AlbumFile.TYPE_IMAGE, "image/png")));
        until(() -> "共4张".equals(album.getTopRightText().getText().toString()));
        assertEquals(4, list(album).getAdapter().getItemCount());
        // mine() keeps stored order, so index 3 is the row added after the three seeded ones; its
        // url keeps the png extension.
        assertTrue(mine("album").getJSONObject(3).getString("url").endsWith(".png"));
    }

    @Test
    public void firstPictureOfAnEmptyAlbumHidesTheEmptyView() throws Exception {
        // With the album table cleared, the first load finds nothing and shows the empty view.
        table("album").clear();
        ShopAlbumActivity album = start(ShopAlbumActivity.class);
        until(() -> album.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        click(album, R.id.ll_publish_album);
        chooseFromGallery(album);
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK,
                checked(picked(png("first.png"), AlbumFile.TYPE_IMAGE, "image/png")));
        // The album reloads as the upload ends, which may be before its albumAdd is answered: a pull
        // reloads it once the photo is in.
        until(() -> mine("album").size() == 1);
        // settled() runs before the pull, so the refresh sees the stored photo and no earlier
        // reload answers after it.
        ShopTest.settled();
        pull(album, 600);
        until(() -> "共1张".equals(album.getTopRightText().getText().toString()));
        assertEquals(View.GONE, album.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void recordedVideoAddsItsCoverOnce() throws Exception {
        ShopAlbumActivity album = recordVideo();
        // The album reloads once both uploads have ended; their albumAdd requests may still be on their way.
        until(() -> !"共3张".equals(album.getTopRightText().getText().toString()));
        ShopTest.settled();
        // The video and its cover are two attachments, and the album grows from 3 to 5 rows: the
        // clip and one cover, not a second copy.
        assertEquals(2, rows("attachments").size());
        assertEquals(5, mine("album").size());
    }

    @Test
    public void pictureAfterAFailedCoverUploadRefreshesTheAlbum() throws Exception {
        // The next upload whose name contains .jpg is dropped once, so only the video's upload
        // succeeds.
        ShopTest.dropOnce(".jpg");
        ShopAlbumActivity album = recordVideo();
        until(() -> rows("attachments").size() == 1);
        ShopTest.settled();
        click(album, R.id.ll_publish_album);
        chooseFromGallery(album);
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK,
                checked(picked(png("new.png"), AlbumFile.TYPE_IMAGE, "image/png")));
        // 3 seeded rows, the video and the new picture make 5; the failed cover adds none.
        until(() -> mine("album").size() == 5);
        ShopTest.settled();
        // After the failed upload, adding a picture must not leave a progress dialog open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void topicsListDeleteOpenAndPublish() throws Exception {
        ShopTopicsActivity topics = topics();
        // The newest topic is row 0.
        assertEquals("水墨的留白", ShopTest.text(row(topics, 0), R.id.tv_title));
        row(topics, 1).performClick();
        Intent detail = shadowOf(topics).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 opens the detail screen for topic 301.
        assertEquals(301, detail.getIntExtra("topicId", 0));

        row(topics, 0).findViewById(R.id.tv_delete).performClick();
        until(() -> list(topics).getAdapter().getItemCount() == 1);
        // Deleting row 0 removes topic 302 from the store, so topic() finds nothing.
        assertNull(topic(302));

        click(topics, R.id.iv_publish);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_publish_dynamic).performClick();
        // The popup's dynamic entry starts the publish screen for a dynamic.
        assertEquals(PublishTopicActivity.class.getName(), started(topics));

        PublishArticleActivity article = start(PublishArticleActivity.class, publishIntent(PublishArticleActivity.class));
        ((EditText) article.findViewById(R.id.edt_title)).setText("写生随笔");
        ((RichTextEditor) article.findViewById(R.id.editer_content)).getMentionEditText().setText("山色空蒙");
        click(article, R.id.iv_choose_album);
        shadowOf(article).receiveResult(shadowOf(article).getNextStartedActivity(), Activity.RESULT_OK,
                checked(picked(png("hill.png"), AlbumFile.TYPE_IMAGE, "image/png")));
        // Publishing waits for the picture's attachment and for the right-hand button to be
        // enabled again.
        until(() -> rows("attachments").size() == 1 && article.findViewById(R.id.tv_title_right).isEnabled());
        click(article, R.id.tv_title_right);
        until(article::isFinishing);
        // With 302 gone, the seller's rows are 301 and the new article, so index 1 is the article;
        // its stored content embeds the picture as an img tag.
        assertTrue(mine("topics").getJSONObject(1).getString("content").contains("<img src="));
        String shown = ShopTest.text(row(topics(), 0), R.id.tv_content);
        // The reopened list shows the article's text with the markup stripped.
        assertTrue(shown.contains("山色空蒙") && !shown.contains("<"));
    }

    @Test
    public void deletingATopicAlreadyGoneIsRefused() throws Exception {
        ShopTopicsActivity phone = topics();
        ShopTopicsActivity other = topics();
        // Two screens load the same two topics; the second deletes row 0 first, so the first
        // screen still lists a topic the store no longer has.
        row(other, 0).findViewById(R.id.tv_delete).performClick();
        until(() -> list(other).getAdapter().getItemCount() == 1);
        row(phone, 0).findViewById(R.id.tv_delete).performClick();
        until(() -> ShadowToast.showedToast("动态不存在"));
        // Only the first deletion happened: three seeded topics less one.
        assertEquals(2, rows("topics").size());
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten more rows for uid 1 make twelve topics, so the first load shows ten and the rest
            // need a second page.
            table("topics").add(newRow("topicid", 900 + i, "uid", 1, "info_type", 0, "type", 0, "title", "", "content", "写生" + i,
                    "topic", "", "atime", "2025-12-14 10:00", "video_img", "", "video_url", "", "images", new ArrayList<>()));
        }
        ShopTopicsActivity topics = start(ShopTopicsActivity.class);
        until(() -> list(topics).getAdapter().getItemCount() == 10);
        // The backend fails once (its store holds a row it can't read), then answers again.
        table("topics").add("");
        // A negative distance pulls up, asking for the next page, while the positive distance used
        // elsewhere refreshes from the top.
        pull(topics, -600);
        until(() -> topics.findViewById(R.id.base_error).getVisibility() == View.VISIBLE);
        table("topics").remove("");
        pull(topics, -600);
        // The retry asks for the same page again, so the list reaches all twelve topics with none
        // missing or doubled.
        until(() -> list(topics).getAdapter().getItemCount() == 12);
    }

    @Test
    public void topicsArrivingAfterAnEmptyListHideTheEmptyView() throws Exception {
        // A copy of the rows is kept so they can be put back after the empty first load.
        List<Object> kept = new ArrayList<>(table("topics"));
        table("topics").clear();
        ShopTopicsActivity topics = start(ShopTopicsActivity.class);
        until(() -> topics.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        table("topics").addAll(kept);
        pull(topics, 600);
        // Of the three restored topics only the two shown by the list are counted, the same two
        // topics() waits for.
        until(() -> list(topics).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, topics.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void publishADynamicWithAPicture() throws Exception {
        PublishTopicActivity publish = start(PublishTopicActivity.class, publishIntent(PublishTopicActivity.class));
        ((EditText) publish.findViewById(R.id.edt_content)).setText("今日写生");
        click(publish, R.id.iv_choose_album);
        Intent picker = shadowOf(publish).getNextStartedActivity();
        assertEquals(MyAlbumActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, checked(picked(png("sketch.png"), AlbumFile.TYPE_IMAGE, "image/png")));
        // The picture's upload must finish before publishing is possible.
        until(() -> rows("attachments").size() == 1 && publish.findViewById(R.id.tv_title_right).isEnabled());
        click(publish, R.id.tv_title_right);
        until(publish::isFinishing);
        // The seller's two seeded topics come first, so index 2 is the new dynamic; a dynamic with
        // a picture is stored with type 1.
        JSONObject topic = mine("topics").getJSONObject(2);
        assertEquals("今日写生", topic.getString("content"));
        assertEquals(1, topic.getIntValue("type"));
        assertTrue(topic.getJSONArray("images").getJSONObject(0).getString("url").endsWith(".png"));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        PublishTopicActivity publish = start(PublishTopicActivity.class, publishIntent(PublishTopicActivity.class));
        // The confirm dialog is added as a fragment, and idling the main looper lets that
        // transaction run before it is looked up.
        publish.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(publish.isFinishing());
        android.app.Dialog confirm = ((android.app.DialogFragment) publish.getFragmentManager().findFragmentByTag("confirm")).getDialog();
        confirm.findViewById(R.id.tv_cancle).performClick();
        assertTrue(publish.isFinishing());
        // Leaving through the dialog publishes nothing, so the store still holds three topics.
        assertEquals(3, rows("topics").size());
    }

    @Test
    public void refusedDynamicLeavesTheScreenUsable() throws Exception {
        PublishTopicActivity publish = start(PublishTopicActivity.class, publishIntent(PublishTopicActivity.class));
        ((EditText) publish.findViewById(R.id.edt_content)).setText("   ");
        click(publish, R.id.tv_title_right);
        until(() -> ShadowToast.showedToast("没有内容"));
        // After the refusal the progress dialog must be closed, so the screen stays usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, rows("topics").size());
    }

    @Test
    public void picturesUncheckedInThePickerLeaveTheDynamic() throws Exception {
        PublishTopicActivity publish = start(PublishTopicActivity.class, publishIntent(PublishTopicActivity.class));
        ((EditText) publish.findViewById(R.id.edt_content)).setText("今日写生");
        AlbumFile first = picked(png("first.png"), AlbumFile.TYPE_IMAGE, "image/png");
        // The first choice checks first.png and second.png; the second checks first.png and
        // third.png, so second.png is unchecked.
        choose(publish, first, picked(png("second.png"), AlbumFile.TYPE_IMAGE, "image/png"));
        ShopTest.settled();
        choose(publish, first, picked(png("third.png"), AlbumFile.TYPE_IMAGE, "image/png"));
        // Three files were uploaded, one per distinct picture, yet the dynamic keeps only the two
        // still checked.
        until(() -> rows("attachments").size() == 3 && publish.findViewById(R.id.tv_title_right).isEnabled());
        click(publish, R.id.tv_title_right);
        until(publish::isFinishing);
        assertEquals(2, mine("topics").getJSONObject(2).getJSONArray("images").size());
    }

    @Test
    public void emptyChoiceEmptiesTheGrid() throws Exception {
        PublishTopicActivity publish = start(PublishTopicActivity.class, publishIntent(PublishTopicActivity.class));
        choose(publish, picked(png("first.png"), AlbumFile.TYPE_IMAGE, "image/png"), picked(png("second.png"), AlbumFile.TYPE_IMAGE, "image/png"));
        ShopTest.settled();
        // Returning from the picker with nothing checked.
        choose(publish);
        assertEquals(View.GONE, grid(publish).getVisibility());
        // The grid is hidden though its adapter still reports one item.
        assertEquals(1, grid(publish).getAdapter().getItemCount());
    }

    @Test
    public void pictureDeletedWhileAnotherFailsToUpload() throws Exception {
        // The IO scheduler is replaced by the immediate one, so uploads run inline in the caller
        // and the drop of second.png happens during choose().
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            ShopTest.dropOnce("second.png");
            PublishTopicActivity publish = start(PublishTopicActivity.class, publishIntent(PublishTopicActivity.class));
            choose(publish, picked(png("first.png"), AlbumFile.TYPE_IMAGE, "image/png"), picked(png("second.png"), AlbumFile.TYPE_IMAGE, "image/png"));
            // The first picture is deleted after second.png's upload has already failed.
            grid(publish).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_image_delete).performClick();
            ShopTest.settled();
            assertFalse(publish.isFinishing());
            // The screen stays open and the grid still holds two items after the deletion and the
            // failure.
            assertEquals(2, grid(publish).getAdapter().getItemCount());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void photoTakenWhileUploadingIsSentOnce() throws Exception {
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        // AsyncTasks now run inline too, so the photo taken from the camera is handled before
        // settled() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
            PublishTopicActivity publish = start(PublishTopicActivity.class, publishIntent(PublishTopicActivity.class));
            choose(publish, picked(png("first.png"), AlbumFile.TYPE_IMAGE, "image/png"));
            publish.findViewById(R.id.iv_capture).performClick();
            // Result code 102 is what the camera screen returns for a photo, as capture() checks
            // below.
            shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), 102,
                    new Intent().putExtra("file_path", png("photo.png").getPath()));
            ShopTest.settled();
            // The picked picture and the photo make two attachments; the photo is not uploaded
            // twice.
            assertEquals(2, rows("attachments").size());
            assertTrue(publish.findViewById(R.id.tv_title_right).isEnabled());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void publishAnArticle() throws Exception {
        PublishArticleActivity publish = start(PublishArticleActivity.class, publishIntent(PublishArticleActivity.class));
        ((EditText) publish.findViewById(R.id.edt_title)).setText("写生随笔");
        ((RichTextEditor) publish.findViewById(R.id.editer_content)).getMentionEditText().setText("山色空蒙");
        click(publish, R.id.tv_title_right);
        until(publish::isFinishing);
        JSONObject topic = mine("topics").getJSONObject(2);
        assertEquals("写生随笔", topic.getString("title"));
        assertEquals("山色空蒙", topic.getString("content"));
        // An article is stored with type 3 and info_type 1, unlike a dynamic.
        assertEquals(3, topic.getIntValue("type"));
        assertEquals(1, topic.getIntValue("info_type"));
    }

    @Test
    public void refusedArticleLeavesTheScreenUsable() throws Exception {
        PublishArticleActivity publish = start(PublishArticleActivity.class, publishIntent(PublishArticleActivity.class));
        ((EditText) publish.findViewById(R.id.edt_title)).setText("  ");
        ((RichTextEditor) publish.findViewById(R.id.editer_content)).getMentionEditText().setText("山色空蒙");
        click(publish, R.id.tv_title_right);
        until(() -> ShadowToast.showedToast("请添加标题"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, rows("topics").size());
    }

    @Test
    public void exhibitionAndPrizeExperiences() throws Exception {
        ExperiencesActivity exhibitions = experiences(ExperiencesActivity.class, 1);
        // Exhibitions are kind 1; the newer one is row 0.
        assertEquals("2024-09-01", ShopTest.text(row(exhibitions, 0), R.id.tv_time));
        assertEquals("上海艺术博览会个人展位", ShopTest.text(row(exhibitions, 0), R.id.tv_content));
        row(exhibitions, 0).findViewById(R.id.tv_delete).performClick();
        until(() -> list(exhibitions).getAdapter().getItemCount() == 1);
        // Deleting one of the six seeded experiences leaves five rows in the store.
        assertEquals(5, rows("experiences").size());

        ExperiencesActivity prizes = experiences(ExperiencesActivity.class, 2);
        assertEquals("华东水墨大赛银奖", ShopTest.text(row(prizes, 0), R.id.tv_content));
        // Prizes are kind 2, also newest first.
        assertEquals("2022-11-11", ShopTest.text(row(prizes, 1), R.id.tv_time));
    }

    @Test
    public void aRowShowsOnlyItsOwnPictures() throws Exception {
        // Both exhibitions get four pictures; with four, row 0 reads "+1" and fills iv3.
        pictures(4, 4);
        ExperiencesActivity exhibitions = experiences(ExperiencesActivity.class, 1);
        until(() -> "+1".equals(ShopTest.text(row(exhibitions, 0), R.id.tv_num))
                && ((ImageView) row(exhibitions, 0).findViewById(R.id.iv3)).getDrawable() != null);
        // After the newer exhibition drops to two pictures and the older to three, the refresh
        // binds the rows again, and the asserts check that nothing from the four-picture binding
        // remains.
        pictures(2, 3);
        pull(exhibitions, 600);
        until(() -> !((SmartRefreshLayout) exhibitions.findViewById(R.id.refresh_list)).isRefreshing());
        View two = row(exhibitions, 0);
        // With two pictures there is no count, and the third image and its mask are empty.
        assertEquals("", ShopTest.text(two, R.id.tv_num));
        assertNull(((ImageView) two.findViewById(R.id.iv3)).getDrawable());
        assertNull(((ImageView) two.findViewById(R.id.iv_mask)).getDrawable());
        // Three pictures show no count either.
        assertEquals("", ShopTest.text(row(exhibitions, 1), R.id.tv_num));
    }

    @Test
    public void publishingExperiences() throws Exception {
        // Publications are kind 3 and use their own screen and row layout.
        PublishingExpsActivity publications = experiences(PublishingExpsActivity.class, 3);
        assertEquals("《写生手记》", ShopTest.text(row(publications, 0), R.id.tv_publish_name));
        row(publications, 0).findViewById(R.id.tv_delete).performClick();
        until(() -> list(publications).getAdapter().getItemCount() == 1);
        // After deleting row 0, the older publication moves up.
        assertEquals("《青山小品集》", ShopTest.text(row(publications, 0), R.id.tv_publish_name));
        assertEquals(5, rows("experiences").size());
    }

    @Test
    public void addAPublication() throws Exception {
        PublishingExpsActivity publications = experiences(PublishingExpsActivity.class, 3);
        publications.getTopRightText().performClick();
        CreateExperienceActivity create = open(publications, CreateExperienceActivity.class);
        click(create, R.id.rl_time);
        // Confirming the date picker without turning it keeps the date it opened on, today.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(create, R.id.tv_time));
        ((EditText) create.findViewById(R.id.et_publish_name)).setText("《远山集》");
        ((EditText) create.findViewById(R.id.et_notices)).setText("新出版的水墨作品集");
        create.getTopRightText().performClick();
        until(create::isFinishing);
        // mine() index 6 is the row appended after the six seeded experiences; it keeps kind 3
        // from the intent.
        JSONObject added = mine("experiences").getJSONObject(6);
        assertEquals(3, added.getIntValue("kind"));
        assertEquals(today, added.getString("time"));
        assertEquals("《远山集》", added.getString("name"));
        until(() -> list(publications).getAdapter().getItemCount() == 3);
        // The new publication is listed first.
        assertEquals("《远山集》", ShopTest.text(row(publications, 0), R.id.tv_publish_name));
    }

    @Test
    public void experienceWithoutDescriptionIsRefused() throws Exception {
        CreateExperienceActivity create = start(CreateExperienceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateExperienceActivity.class).putExtra("type", 1));
        create.getTopRightText().performClick();
        until(() -> ShadowToast.showedToast("请填写简介"));
        assertFalse(create.isFinishing());
        // Nothing was stored: the six seeded rows remain.
        assertEquals(6, rows("experiences").size());
    }

    @Test
    public void pickerKeepsToItsLimitAndReturnsTheChoice() throws Exception {
        MyAlbumActivity picker = picker(png("0.png"), png("1.png"));
        // With nothing checked, OK is disabled.
        assertFalse(picker.findViewById(R.id.btn_ok).isEnabled());
        android.support.v7.widget.RecyclerView grid = picker.findViewById(R.id.rv_content_list);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_album_check).performClick();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_album_check).performClick();
        // The picker was opened with a limit of one, so checking a second picture is refused with
        // a toast.
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        click(picker, R.id.btn_ok);
        until(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<AlbumFile> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        assertEquals(1, result.size());
        // Only the first picture comes back, in the checked-list extra.
        assertTrue(result.get(0).getPath().endsWith("0.png"));
    }

    @Test
    public void pictureWithASpaceInItsNameCanBeChecked() throws Exception {
        // The picture's name holds a space; checking it must still enable OK.
        MyAlbumActivity picker = picker(png("山 水.png"));
        ((android.support.v7.widget.RecyclerView) picker.findViewById(R.id.rv_content_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.layout_album_check).performClick();
        assertTrue(picker.findViewById(R.id.btn_ok).isEnabled());
    }

    @Test
    public void previewKeepsItsPicturesWhenTurned() throws Exception {
        // The preview reads its pictures from the AlnumFileHelper singleton, which holds two here.
        AlnumFileHelper.getInstance().setAlbumFiles(new ArrayList<>(Arrays.asList(picked(png("0.png"), AlbumFile.TYPE_IMAGE, "image/png"),
                picked(png("1.png"), AlbumFile.TYPE_IMAGE, "image/png"))));
        ActivityController<ImageListActivity> preview = Robolectric.buildActivity(ImageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class)
                        .putParcelableArrayListExtra(ImageListActivity.CHECKED_FILES, new ArrayList<AlbumFile>())
                        .putExtra(ImageListActivity.CURRENT_POSTION, 1)).setup();
        // recreate() destroys and rebuilds the activity, as turning the phone would; position 1
        // must then still read "2 / 2".
        preview.recreate();
        assertEquals("2 / 2", text(preview.get(), R.id.tv_title));
    }

    /** The picker (at most one picture) over the phone's media store, which holds these pictures, its grid laid out. */
    private static MyAlbumActivity picker(File... pictures) throws Exception {
        // Without this mapping the shadow MimeTypeMap knows no png type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        // Columns of the phone's image table; each picture is put in bucket 1, "Camera", with
        // fixed dates and its real file size.
        MatrixCursor images = new MatrixCursor(new String[]{"_data", "_display_name", "title", "bucket_id", "bucket_display_name",
                "mime_type", "date_added", "date_modified", "latitude", "longitude", "_size"});
        for (File file : pictures) {
            images.addRow(new Object[]{file.getPath(), file.getName(), file.getName(), 1, "Camera", "image/png", 1L, 1L, 0f, 0f, file.length()});
        }
        // The phone's media store, holding these pictures.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Only the external images query gets the cursor; any other query gets null. Every
                // call hands back the same cursor.
                return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? images : null;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // The picker is limited to one picture, with function 0.
        MyAlbumActivity picker = start(MyAlbumActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAlbumActivity.class)
                .putExtra("KEY_INPUT_LIMIT_COUNT", 1).putExtra("KEY_INPUT_FUNCTION", 0));
        until(() -> ((android.support.v7.widget.RecyclerView) picker.findViewById(R.id.rv_content_list)).getAdapter().getItemCount() == pictures.length);
        android.support.v7.widget.RecyclerView grid = picker.findViewById(R.id.rv_content_list);
        // A RecyclerView creates row holders only when laid out, so without measure and layout
        // findViewHolderForAdapterPosition gives null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        return picker;
    }

    @Test
    public void cameraReturnsAPhotoOrAVideo() throws Exception {
        // The photo button answers with code 102 and a .jpg file; the video button answers with
        // code 103 and an .mp4.
        assertEquals(102, capture(R.id.tv_camera_photo, ".jpg"));
        assertEquals(103, capture(R.id.tv_camera_video, ".mp4"));
    }

    @Test
    public void playersStartTheirVideo() throws Exception {
        AlbumFile clip = ShopTest.video();
        VideoPreviewActivity preview = start(VideoPreviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra(VideoPreviewActivity.ALBUM_FILE, clip).putExtra(VideoPreviewActivity.PREVIEW_MODE, VideoPreviewActivity.PREVIEW_SELECT));
        // The preview player is given the clip's local path.
        assertEquals(clip.getPath(), ((JZVideoPlayer) preview.findViewById(R.id.jz_video)).getCurrentUrl());
        click(preview, R.id.btn_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Choosing in select mode returns the clip in the checked-list extra.
        assertEquals(clip.getPath(), ((AlbumFile) shadowOf(preview).getResultIntent()
                .getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST").get(0)).getPath());

        String remote = "http://media.example/video/attach/1001.mp4";
        VideoPlayActivity play = start(VideoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.VIDEO_URL, remote).putExtra(VideoPlayActivity.THUMB_URL, "http://media.example/seed/thumb.png"));
        JZVideoPlayer player = play.findViewById(R.id.jz_video);
        assertEquals(remote, player.getCurrentUrl());
        // A player left in the normal state never started, so any other state means playback
        // began.
        assertTrue(player.currentState != JZVideoPlayer.CURRENT_STATE_NORMAL);
    }

    /** The camera screen: the system camera app writes the file it was given, and the screen answers with its path. */
    private static int capture(int button, String suffix) throws Exception {
        // capture() plays the camera app itself: it writes the file the screen asked for, then
        // returns RESULT_OK with no data.
        CameraActivity camera = start(CameraActivity.class);
        click(camera, button);
        Intent system = shadowOf(camera).getNextStartedActivity();
        Uri output = system.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI's path starts with /external, which maps to the external storage
        // directory: /external/x.jpg becomes x.jpg there.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length())))) {
            out.write(new byte[512]);
        }
        shadowOf(camera).receiveResult(system, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        String path = shadowOf(camera).getResultIntent().getStringExtra("file_path");
        // The 512 bytes written show that the returned path is the same file the camera app
        // filled.
        assertTrue(path.endsWith(suffix) && new File(path).length() == 512);
        return shadowOf(camera).getResultCode();
    }

    /** The album after the seller recorded a video with the camera (the clip shows a frame to draw its cover from). */
    private static ShopAlbumActivity recordVideo() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        File clip = new File(video().getPath());
        // The retriever is given a 16x16 frame at time 1 for this clip, so a cover can be drawn
        // from it.
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), Uri.fromFile(clip), 1, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        ShopAlbumActivity album = start(ShopAlbumActivity.class);
        // The seeded three pictures must be loaded first, so later changes to the count come from
        // the recording.
        until(() -> "共3张".equals(album.getTopRightText().getText().toString()));
        click(album, R.id.ll_publish_album);
        ((android.app.DialogFragment) album.getFragmentManager().findFragmentByTag("camera_dialog")).getDialog()
                .findViewById(R.id.pop_camera_tv_photo).performClick();
        // Result code 103 with file_path is what the camera screen returns for a video.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), 103, new Intent().putExtra("file_path", clip.getPath()));
        return album;
    }

    /** Opens the picker from the dynamic's album button and answers with these files checked. */
    private static void choose(Activity publish, AlbumFile... files) {
        click(publish, R.id.iv_choose_album);
        // With no files, the result still arrives, carrying an empty choice.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, checked(files));
    }

    /** The dynamic's grid of pictures, laid out. */
    private static android.support.v7.widget.RecyclerView grid(Activity publish) {
        android.support.v7.widget.RecyclerView grid = publish.findViewById(R.id.recycler_view);
        // Measured and laid out at 1080 by 2000 so its holders exist, as in picker().
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        return grid;
    }

    private static ShopTopicsActivity topics() throws Exception {
        ShopTopicsActivity topics = start(ShopTopicsActivity.class);
        // The list shows two seeded topics once loaded.
        until(() -> list(topics).getAdapter().getItemCount() == 2);
        return topics;
    }

    private static <T extends Activity> T experiences(Class<T> type, int kind) throws Exception {
        // The kind goes in the "type" extra: 1 for exhibitions, 2 for prizes, 3 for publications.
        T screen = start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("type", kind));
        until(() -> list(screen).getAdapter().getItemCount() == 2);
        return screen;
    }

    /** Gives the seller's newer exhibition (502) and older one (501) that many pictures. */
    @SuppressWarnings("unchecked")
    private static void pictures(int newer, int older) {
        // Only rows 501 and 502 get new pictures; every other experience keeps its own.
        for (Object row : table("experiences")) {
            Map<String, Object> exhibition = (Map<String, Object>) row;
            int id = ((Number) exhibition.get("id")).intValue();
            if (id == 501 || id == 502) {
                List<Object> pictures = new ArrayList<>();
                // Row 502 gets the newer count and row 501 the older; urls are numbered from 0.
                for (int i = 0; i < (id == 502 ? newer : older); i++) {
                    pictures.add(newRow("url", "http://media.example/seed/picture-" + i + ".png"));
                }
                exhibition.put("images", pictures);
            }
        }
    }

    private static Intent publishIntent(Class<?> type) {
        // The class id and label name extras are both put, empty.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("classid", "").putExtra("lableName", "");
    }

    private static JSONArray mine(String collection) {
        JSONArray mine = new JSONArray();
        for (Object row : rows(collection)) {
            // Only rows with uid 1 are kept, in stored order, so indexes count the seller's rows
            // alone.
            if (((JSONObject) row).getIntValue("uid") == 1) {
                mine.add(row);
            }
        }
        return mine;
    }

    private static JSONObject topic(int id) {
        // Returns null when no stored topic has this id, which the delete checks rely on.
        for (Object row : rows("topics")) {
            if (((JSONObject) row).getIntValue("topicid") == id) {
                return (JSONObject) row;
            }
        }
        return null;
    }
}
