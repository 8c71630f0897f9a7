/*
 * Shows a list of chosen album files in a swipeable pager and lets the user delete the page on
 * screen. start passes the list and the page to open, and init reads both back. updateResult
 * rewrites the title and the RESULT_OK list after each page change and each delete, so however the
 * screen closes, the caller gets the current list.
 */
package com.seltarix.seller.shopInfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.shopInfo.adapter.ImagePreviewAdapter;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * 预览已选图片，可删除当前一张；返回时以RESULT_OK带回剩下的列表"KEY_INPUT_CHECKED_LIST"
 */
public class ImagePreviewActivity extends BaseActivity {
    private ArrayList<AlbumFile> mAlbumFiles;
    private ViewPager mViewPager;
    private ImagePreviewAdapter mAdapter;

    /**
     * The caller gets the list back in onActivityResult, under the same requestCode and key.
     */
    public static void start(Activity activity, ArrayList<AlbumFile> files, int position, int requestCode) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", files);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void init() {
        showTopRightText("删除");
        mAlbumFiles = getIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        mViewPager = findViewById(R.id.view_preview);
        mAdapter = new ImagePreviewAdapter(this, mAlbumFiles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateResult();
            }
        });
        mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Called directly as well as from the listener, so the title and result are set even if
        // opening fires no page-change event.
        updateResult();
    }

    @Override
    protected void onClickTopRightText(View v) {
        mAlbumFiles.remove(mViewPager.getCurrentItem());
        mAdapter.notifyDataSetChanged();
        updateResult();
        // Deleting the last file closes the screen, and the result already holds the empty list.
        if (mAlbumFiles.isEmpty()) {
            finish();
        }
    }

    private void updateResult() {
        // The page index is zero-based, so the second of four files shows "2 / 4".
        setModuleTitle((mViewPager.getCurrentItem() + 1) + " / " + mAlbumFiles.size());
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", mAlbumFiles));
    }
}
