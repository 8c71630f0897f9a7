/*
 * Pager preview of album files that lets the user check or uncheck the file on screen and returns
 * the checked list to the caller. init reads the file list from AlnumFileHelper's shared instance
 * and the checked files, start position and limit from the intent, then wires the checkbox and the
 * pager. Each checkbox click updates the file's checked flag and mCheckedFiles under media-type
 * rules and posts a ChangeCheckEvent with the position. The back button and system back both
 * return the checked list with RESULT_OK, and the shared helper is cleared only when the screen is
 * finishing.
 */
package com.seltarix.seller.shopInfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.shopInfo.event.ChangeCheckEvent;
import com.seltarix.seller.utils.AlnumFileHelper;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.adapter.AlbumFilePreviewAdapter;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.DisplayUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ImageListActivity extends BaseActivity {
    /**
     * 当前的Position
     */
    public static final String CURRENT_POSTION = "current_position";
    /**
     * 已经选中的图片
     */
    public static final String CHECKED_FILES = "checked_files";
    /**
     * 全部的图片
     */
    public static final String ALBUM_FILES = "album_files";
    private ImageView btn_back;
    private TextView tv_title;
    /**
     * Most images that may be checked; init replaces it from KEY_INPUT_LIMIT_COUNT, defaulting to
     * 9.
     */
    private int mLimitCount = 9;
    /**
     * Files shown in the pager, replaced in init by AlnumFileHelper's list; mCurrentItemPosition
     * indexes into it.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>(1);
    /**
     * Checked files handed back to the caller; init replaces it with the list passed in the
     * intent.
     */
    private ArrayList<AlbumFile> mCheckedFiles = new ArrayList<>(1);

    private FrameLayout layout_layer;
    /**
     * 上一个媒体类型
     */
    private int preMediaType; //1表示图片  2 表示视频

    /** 图片 */
    private ViewPager mViewPager;
    /** 当前位置 */
    private int mCurrentItemPosition;
    /** 是否选中 */
    private CheckBox mCheckBox;
    /** 视频时长 */
    private TextView mTvDuration;

    /**
     * Puts the checked files, start position and limit in the intent; the full file list is not
     * passed here but read from AlnumFileHelper in init, so that helper must hold it before this
     * screen starts.
     */
    public static void start(Activity sourceActivity,
                             ArrayList<AlbumFile> mCheckedList,
                             int currentPostion, int requestCode ,int mLimitCount) {
        Intent intent = new Intent(sourceActivity, ImageListActivity.class);
        intent.putParcelableArrayListExtra(CHECKED_FILES, mCheckedList);
        intent.putExtra(CURRENT_POSTION, currentPostion);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT",mLimitCount);
        sourceActivity.startActivityForResult(intent, requestCode);
    }


    /**
     * 初始化Widget。
     */
    private void initializeWidget() {
        // The checkbox state after the click decides the action, and a refused check is undone on
        // both the checkbox and the file's own flag.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG","mCurrentPosition:"+mCurrentItemPosition);
                boolean isChecked = mCheckBox.isChecked();
                final AlbumFile albumFile = mAlbumFiles.get(mCurrentItemPosition);
                //更新数据源中的状体
                albumFile.setChecked(isChecked);
                Log.e("TAG", "albumFile: "+ albumFile+"    ischeck:"+albumFile.isChecked() );
                int mediaType = albumFile.getMediaType();
                // The first checked file's media type is stored in preMediaType and later checks
                // must match it: images are accepted until mLimitCount are checked (with 9, the
                // tenth is refused), a second video is refused, and mixing images with videos is
                // refused. Since this branch runs only when the list is empty, unchecking every
                // file lets the next check set a new type.
                if (isChecked) {
                    //第一张进来选中
                    if (mCheckedFiles.size() == 0) {
                        //单纯的更新
                        preMediaType = mediaType;
                        mCheckedFiles.add(albumFile);
                        //通知页面更新
                        EventBus.getDefault().post(new ChangeCheckEvent(mCurrentItemPosition, albumFile.isChecked()));
                        // Returns after posting so the event at the end of the method is not
                        // posted a second time.
                        return;
                    } else {
                        if (preMediaType == mediaType) {
                            //已经存在别的的图片了
                            //图片和图片  视频和视频 的操作
                            if (preMediaType != AlbumFile.TYPE_VIDEO) {
                                //图片和图片的操作
                                if (preMediaType == AlbumFile.TYPE_IMAGE) {
                                    //如果当前选择的图片个数大于等于最大数
                                    if (mCheckedFiles.size() >= mLimitCount) {
                                        Toast.makeText(ImageListActivity.this, "最多只能选择" + mLimitCount + "张图片", Toast.LENGTH_SHORT).show();
                                        mCheckBox.setChecked(false);
                                        albumFile.setChecked(false);
                                    } else {
                                        //否则添加
                                        mCheckedFiles.add(albumFile);
                                    }

                                }
                            } else {
                                //视频不可以多选
                                mCheckBox.setChecked(false);
                                albumFile.setChecked(false);
                                Toast.makeText(ImageListActivity.this, "视频最多选择一个", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            //视频和图片是不能同时选择
                            mCheckBox.setChecked(false);
                            albumFile.setChecked(false);
                            Toast.makeText(ImageListActivity.this, "不能同时选择视频和图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    //不选中
                    mCheckedFiles.remove(albumFile);
                }
                //传入通知
                EventBus.getDefault().post(new ChangeCheckEvent(mCurrentItemPosition, albumFile.isChecked()));
            }
        });
    }

    /**
     * 初始化ViewPager。
     */
    private void initializeViewPager() {
        // Keeps more neighbouring pages alive for longer lists: more than 3 files keeps 3 on each
        // side, exactly 3 keeps 2, and fewer keep the pager's default.
        if(mAlbumFiles!=null){
            if (mAlbumFiles.size() > 3) {
                mViewPager.setOffscreenPageLimit(3);
            } else {
                if (mAlbumFiles.size() > 2) {
                    mViewPager.setOffscreenPageLimit(2);
                }
            }
        }
        AlbumFilePreviewAdapter adapter = new AlbumFilePreviewAdapter(this, mAlbumFiles);
        mViewPager.setAdapter(adapter);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Brings the controls in line with the shown file; the counter is 1-based, so the
                // first of 5 files shows 1 / 5.
                mCurrentItemPosition = position;
                final AlbumFile albumFile = mAlbumFiles.get(mCurrentItemPosition);

                mCheckBox.setChecked(albumFile.isChecked());
                mCheckBox.setEnabled(albumFile.isEnable());

                tv_title.setText((mCurrentItemPosition + 1) + " / " + mAlbumFiles.size());

                int mediaType = albumFile.getMediaType();
                if (mediaType == AlbumFile.TYPE_VIDEO) {
                    mTvDuration.setText(AlbumUtils.convertDuration(albumFile.getDuration()));
                    mTvDuration.setVisibility(View.VISIBLE);
                } else {
                    mTvDuration.setVisibility(View.GONE);
                }

                // A disabled file cannot be checked: its box is disabled and unclickable, and the
                // overlay layer is shown over the page.
                mCheckBox.setClickable(albumFile.isEnable());

                layout_layer.setVisibility(albumFile.isEnable() ? View.GONE : View.VISIBLE);

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setCurrentItem(mCurrentItemPosition);
        // Called directly so the controls match the start page even when the pager reports no page
        // change.
        pageChangeListener.onPageSelected(mCurrentItemPosition);
    }


    /**
     * Returns the checked list the same way as the back button.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(CHECKED_FILES, mCheckedFiles);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared helper once this screen is left, so its album file list does not
        // outlive it. A screen recreated after a configuration change still reads it.
        if (isFinishing()) {
            AlnumFileHelper.clearInstance();
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        DisplayUtils.initScreen(this);
        hideHeadView();
        mViewPager = findViewById(R.id.view_preview);
        btn_back = findViewById(R.id.btn_back);
        tv_title = findViewById(R.id.tv_title);
        mCheckBox = findViewById(R.id.cb_album_check);
        mTvDuration = findViewById(R.id.tv_duration);
        layout_layer = findViewById(R.id.layout_layer);

        // Read before initializeWidget is called, since its image-limit check uses this value.
        mLimitCount = getIntent().getIntExtra("KEY_INPUT_LIMIT_COUNT", 9);

        Intent intent = getIntent();
        mAlbumFiles = AlnumFileHelper.getInstance().getAlbumFiles();
        Log.e("TAG"," image list    alnumFiles:"+mAlbumFiles);
        //传递过来当前已经选中的
        mCheckedFiles = intent.getParcelableArrayListExtra(CHECKED_FILES);
        //更新上次的状态
        if (mCheckedFiles != null && mCheckedFiles.size() > 0) {
            // Restores the media rule from the first file already checked, so a new pick must
            // match that file's type.
            preMediaType = mCheckedFiles.get(0).getMediaType();
        }
        //获取当前的位置
        mCurrentItemPosition = intent.getIntExtra(CURRENT_POSTION, 0);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(CHECKED_FILES,mCheckedFiles);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        // Both setups rely on the fields read above; the pager setup also fills the controls for
        // the start position.
        initializeWidget();
        initializeViewPager();

    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_image_list;
    }
}
