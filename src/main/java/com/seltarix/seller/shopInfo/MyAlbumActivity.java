/*
 * Lets the user pick media files from the device's albums and hands the picks back to the caller.
 * The check rules allow either images up to a limit or a single video, never both. init reads the
 * intent extras, builds the size, duration and MIME filters, then asks for storage permission.
 * Once permission is granted, dispatchGrantedPermission builds the grid and starts a
 * MediaReadTask, whose callback stores the folders and shows folder 0. The check listener, the
 * preview results and the event subscriber all share mCheckedList and preMediaType, which also
 * decide whether OK is enabled. The picker ends through onAlbumCancel (static sCancel,
 * RESULT_CANCELED) or through onAlbumResult, which builds thumbnails and then returns RESULT_OK
 * with the list.
 */
package com.seltarix.seller.shopInfo;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.emotionkeyboard.utils.ScreenUtils;
import com.seltarix.seller.shopInfo.adapter.MediaFileAdapter;
import com.seltarix.seller.shopInfo.event.ChangeCheckEvent;
import com.seltarix.seller.shopInfo.fragment.FolderDialogFragment;
import com.seltarix.seller.utils.AlnumFileHelper;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumFolder;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.impl.AlbumCallback;
import com.yanzhenjie.album.impl.OnItemCheckedListener;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.task.MediaReadTask;
import com.yanzhenjie.album.task.ThumbnailBuildTask;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.album.widget.divider.Divider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAlbumActivity extends BaseActivity implements AlbumCallback, View.OnClickListener {
    /**
     * Album listener of Action.
     */
    public static Action<ArrayList<AlbumFile>> sResult;
    /**
     * Receives mRequestCode and a fixed message on cancel. onDestroy clears it along with sResult,
     * so a caller must set both again for each launch.
     */
    public static Action<String> sCancel;
    /**
     * Request codes for the image and video previews, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE_PREVIEW = 100;
    public static final int REQUEST_CODE_VIDEO_PREVIEW = 200;

    /**
     * User select file.
     */
    private ArrayList<AlbumFile> mCheckedList = new ArrayList<>();

    /**
     * Size filter.
     */
    private Filter<Long> mSizeFilter;
    /**
     * Mime-type filter.
     */
    private Filter<String> mMimeFilter;
    /**
     * Duration filter.
     */
    private Filter<Long> mDurationFilter;
    /**
     * SDK features.
     */
    private int mFunction = Album.FUNCTION_CHOICE_ALBUM;

    /**
     * Numbers of columns displayed at Image.
     */
    private int mColumnCount = 3;
    /**
     * Maximum number of elements that can be checked.
     */
    private int mLimitCount = 9;
    /**
     * Filter visibility.
     */
    private boolean mFilterVisibility = true;
    /**
     * Request Code.
     */
    private int mRequestCode;
    /**
     * Image Adapter.
     */
    private MediaFileAdapter mAlbumContentAdapter;
    /**
     * All of media information.
     */
    private List<AlbumFolder> mAlbumFolders;
    private ImageView mBtnBack;
    private TextView mBtnOk;

    /**
     * Index of the folder currently displayed.
     */
    private int mCurrentFolder;
    private TextView tv_folder;
    private FolderDialogFragment mFolderDialog;
    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;
    /**
     * Request code for the storage permission request. dispatchGrantedPermission runs the same
     * setup whatever code it receives.
     */
    private static final int PERMISSION_STORAGE_VIDEO = 3;
    /**
     * Kept as a field so that switching folders can scroll the grid back to the top.
     */
    private GridLayoutManager mLayoutManager;

    /**
     * Returns true so the base activity treats this screen as an event receiver. onMessageEvent
     * below is an EventBus subscriber.
     */
    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_my_album;
    }

    /**
     * Notify currently display format is to be renewed.
     */
    private MediaReadTask.Callback mScanCallback = new MediaReadTask.Callback() {
        // Runs when the scan finishes and replaces the folder list, which every index lookup below
        // depends on. OK then reflects whatever mCheckedList holds at that moment.
        @Override
        public void onScanCallback(ArrayList<AlbumFolder> albumFolders) {
            MyAlbumActivity.this.mAlbumFolders = albumFolders;
            showAlbumFileFromFolder(0);
            if (mCheckedList != null && mCheckedList.size() > 0) {
                mBtnOk.setEnabled(true);
            } else {
                mBtnOk.setEnabled(false);
            }
        }
    };

    /**
     * Media type of the first checked file; every later check must match it. It is seeded from the
     * preselected list in init and from the image preview result.
     */
    private int preMediaType;
    /**
     * Applies the check rules to the file at this position in the current folder. Example with
     * limit 9: if 9 images are checked, a tenth image is unchecked again and a toast is shown. If
     * a video was checked first, any second check is refused, whether image or video.
     */
    private OnItemCheckedListener mItemCheckListener = new OnItemCheckedListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, int position, boolean isChecked) {
            AlbumFolder currentAlbumFolder = mAlbumFolders.get(mCurrentFolder);
            AlbumFile currentAlbumFile = currentAlbumFolder.getAlbumFiles().get(position);
            currentAlbumFile.setChecked(isChecked);
            int curMediaType = currentAlbumFile.getMediaType();
            if (isChecked) {
                String entireUrl = currentAlbumFile.getPath();
                // A path whose extension (after its last dot, whatever the name holds) has no known
                // MIME type is refused before any count or type rule runs.
                String extension = entireUrl.substring(entireUrl.lastIndexOf('.') + 1);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (mimeType == null) {
                    // Both the checkbox and the AlbumFile flag are reset, because the view state
                    // and the model flag are separate and would otherwise disagree.
                    button.setChecked(false);
                    currentAlbumFile.setChecked(false);
                    Toast.makeText(MyAlbumActivity.this, "\u8be5\u6587\u4ef6\u683c\u5f0f\u4e0d\u652f\u6301", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first accepted file fixes preMediaType for the rest of the selection.
                if (mCheckedList.size() == 0) {
                    preMediaType = curMediaType;
                    mCheckedList.add(currentAlbumFile);
                    mBtnOk.setEnabled(true);
                } else {
                    if (preMediaType != curMediaType) {
                        button.setChecked(false);
                        currentAlbumFile.setChecked(false);
                        Toast.makeText(MyAlbumActivity.this, "\u4e0d\u80fd\u540c\u65f6\u9009\u62e9\u89c6\u9891\u548c\u56fe\u7247", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reached only when a second file of the video type is checked, so a
                        // selection never holds more than one video.
                        if (preMediaType == AlbumFile.TYPE_VIDEO) {
                            button.setChecked(false);
                            currentAlbumFile.setChecked(false);
                            Toast.makeText(MyAlbumActivity.this, "\u89c6\u9891\u6700\u591a\u9009\u62e9\u4e00\u4e2a", Toast.LENGTH_SHORT).show();
                        } else if (preMediaType == AlbumFile.TYPE_IMAGE) {
                            // Uses >= because the list already holds the earlier picks: with 9
                            // picks and a limit of 9, the new file is refused.
                            if (mCheckedList.size() >= mLimitCount) {
                                Toast.makeText(MyAlbumActivity.this, "\u6700\u591a\u53ea\u80fd\u9009\u62e9" + mLimitCount + "\u5f20\u56fe\u7247", Toast.LENGTH_SHORT).show();
                                button.setChecked(false);
                                currentAlbumFile.setChecked(false);
                            } else {
                                mCheckedList.add(currentAlbumFile);
                            }
                        }
                    }
                }
            } else {
                // Unchecking removes the file; if it is not in the list, the list is left
                // unchanged.
                mCheckedList.remove(currentAlbumFile);
            }

            if (mCheckedList != null && mCheckedList.size() > 0) {
                mBtnOk.setEnabled(true);
            } else {
                mBtnOk.setEnabled(false);
            }
        }
    };

    /**
     * Below API 23 storage permission is granted at install time, so setup runs at once. On API 23
     * and above it asks only for the permissions still denied and continues in
     * onRequestPermissionsResult.
     */
    private void requestPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissions = PermissionUtils.getDeniedPermissions(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (deniedPermissions.length == 0) {
                dispatchGrantedPermission(requestCode);
            } else {
                ActivityCompat.requestPermissions(this, deniedPermissions, requestCode);
            }
        } else {
            dispatchGrantedPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the library judges the results granted, setup proceeds with the same code. Otherwise
        // the user sees a dialog and the picker ends.
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            albumPermissionDenied();
        }
    }

    private void albumPermissionDenied() {
        // The dialog cannot be dismissed by back or outside taps, so its button, which cancels the
        // picker, is the only way out.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("\u63d0\u793a")
                .setMessage("\u7f3a\u5c11\u5fc5\u8981\u6743\u9650\u3002\u8bf7\u70b9\u51fb\"\u8bbe\u7f6e\"-\"\u6743\u9650\"-\u6253\u5f00\u6240\u9700\u6743\u9650\u3002")
                .setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAlbumCancel();
                    }
                }).show();
    }

    @Override
    public void onAlbumCancel() {
        if (sCancel != null) sCancel.onAction(mRequestCode, "User canceled.");
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        mSizeFilter = null;
        mMimeFilter = null;
        mDurationFilter = null;

        sResult = null;
        sCancel = null;
        super.onDestroy();
    }

    @Override
    protected void init() {
        hideHeadView();
        Intent intent = getIntent();

        mFunction = intent.getIntExtra("KEY_INPUT_FUNCTION", Album.FUNCTION_CHOICE_ALBUM);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnOk = findViewById(R.id.btn_ok);
        tv_folder = findViewById(R.id.tv_des);
            mBtnBack.setOnClickListener(this);
            mBtnOk.setOnClickListener(this);
        tv_folder.setOnClickListener(this);

        // Flags files larger than 30 MB, that is above 31,457,280 bytes (30 × 1024 × 1024).
        mSizeFilter = new Filter<Long>() {
            @Override
            public boolean filter(Long attributes) {
                long KB = 1024;
                long MB = KB * KB;

                return attributes > 30 * MB;
            }
        };

        mDurationFilter = new Filter<Long>() {
            @Override
            public boolean filter(Long attributes) {
                // Flags durations under 1000, in whatever unit MediaReadTask supplies.
                return attributes < 1000;
            }
        };

        mMimeFilter = new Filter<String>() {
            @Override
            public boolean filter(String attributes) {
                // A null or empty MIME type is flagged. Otherwise a type is flagged unless it
                // contains jpeg, jpg, png or mp4 in lower case, so "image/PNG" passes and
                // "image/gif" is flagged.
                if (TextUtils.isEmpty(attributes)) return true;
                String format = attributes.toLowerCase();
                Log.e("TAG", "attributes:" + format);
                return !format.contains("jpeg") && !format.contains("jpg") && !format.contains("png") && !format.contains("mp4");
            }
        };

        // Sent back to the caller through sCancel.
        mRequestCode = intent.getIntExtra("KEY_INPUT_REQUEST_CODE", 0);
        requestPermission(MyAlbumActivity.PERMISSION_STORAGE_VIDEO);
        // Here the preselected list only seeds preMediaType; dispatchGrantedPermission reads the
        // same extra again for the scan.
        List<AlbumFile> checkedList = intent.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        if (checkedList != null && checkedList.size() > 0) {
            preMediaType = checkedList.get(0).getMediaType();
        }
    }

    /**
     * The user has checked the list of files returned.
     *
     * @param checkedList checked files.
     */
    @Override
    public void onAlbumResult(final ArrayList<AlbumFile> checkedList) {
      // Builds thumbnails for the checked files off the UI path. Only in its callback is the list
      // put into the result under KEY_INPUT_CHECKED_LIST, replacing any earlier setResult, before
      // the screen finishes.
      new ThumbnailBuildTask(MyAlbumActivity.this, checkedList, new ThumbnailBuildTask.Callback() {
            @Override
            public void onThumbnailCallback(ArrayList<AlbumFile> checkedList) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", checkedList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }).execute();
    }

    private void dispatchGrantedPermission(int requestCode) {
        Intent intent = getIntent();
        // Column count and limit default to 3 and 9 when the caller gives none.
        mColumnCount = intent.getIntExtra("KEY_INPUT_COLUMN_COUNT", 3);
        mLimitCount = intent.getIntExtra("KEY_INPUT_LIMIT_COUNT", 9);

        mLayoutManager = new GridLayoutManager(this, mColumnCount);
        rvContentList.setLayoutManager(mLayoutManager);
        Divider divider = AlbumUtils.getDivider(Color.WHITE);
        rvContentList.addItemDecoration(divider);
        rvContentList.setHasFixedSize(true);
        // Width of each cell after the dividers around and between columns. Example: a 1080 px
        // screen, 4 px dividers and 3 columns give (1080 − 4 × 4) / 3 = 354 with integer division.
        int imageWidth = (ScreenUtils.getScreenWidth(this) - divider.getWidth() * (mColumnCount + 1)) / mColumnCount;
        mAlbumContentAdapter = new MediaFileAdapter(this, imageWidth);
        mAlbumContentAdapter.setItemCheckedListener(mItemCheckListener);
        // Tapping an image stores the current folder's files in AlnumFileHelper and opens the
        // image list at this position. Tapping anything else opens the video preview. Both report
        // back through onActivityResult.
        mAlbumContentAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AlbumFolder currentAlbumFolder = mAlbumFolders.get(mCurrentFolder);
                ArrayList<AlbumFile> currentAlbumFiles = currentAlbumFolder.getAlbumFiles();
                AlbumFile albumFile = currentAlbumFiles.get(position);
                if (albumFile.getMediaType() == AlbumFile.TYPE_IMAGE) {
                    AlnumFileHelper.getInstance().setAlbumFiles(currentAlbumFiles);
                    ImageListActivity.start(MyAlbumActivity.this, mCheckedList, position,
                            MyAlbumActivity.REQUEST_CODE_IMAGE_PREVIEW, mLimitCount);
                } else {
                    VideoPreviewActivity.start(MyAlbumActivity.this, albumFile, MyAlbumActivity.REQUEST_CODE_VIDEO_PREVIEW);
                }
            }
        });
        rvContentList.setAdapter(mAlbumContentAdapter);

        MediaReadTask scanTask = new MediaReadTask(this, mFunction, mScanCallback, mCheckedList, mSizeFilter,
                mMimeFilter, mDurationFilter, mFilterVisibility);

        // The preselected list may be null when the caller passed none.
        ArrayList<AlbumFile> checkedList = intent.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        scanTask.execute(checkedList);
    }

    private void showAlbumFileFromFolder(int position) {
        // Needs mAlbumFolders from the scan callback. It shows the folder's name and hands its
        // files to the adapter.
        AlbumFolder albumFolder = mAlbumFolders.get(position);
        tv_folder.setText(albumFolder.getName());
        ArrayList<AlbumFile> currentAlbumFiles = albumFolder.getAlbumFiles();
        mAlbumContentAdapter.notifyDataSetChanged(currentAlbumFiles);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onAlbumCancel();
                break;
            case R.id.btn_ok:
                onAlbumResult();
                break;
            case R.id.tv_des:
                    // The dialog is reused across taps, but its folders and listener are set again
                    // each time, so it always sees the current list. The isAdded check keeps it
                    // from being shown twice.
                    if (mFolderDialog == null) {
                        mFolderDialog = new FolderDialogFragment();
                    }
                mFolderDialog.setmAlbumFolders(mAlbumFolders);
                mFolderDialog.setmItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View widget, int position) {
                            // Ignores positions past the end of the folder list.
                            if (mAlbumFolders.size() > position) {
                                mCurrentFolder = position;
                                showAlbumFileFromFolder(mCurrentFolder);
                                mLayoutManager.scrollToPosition(0);
                            }
                        }
                    });
                    if (!mFolderDialog.isAdded()) {
                        mFolderDialog.show(getFragmentManager(), "");
                    }
                break;
        }
    }

    /**
     * The user has manually checked the list of files returned.
     */
    private void onAlbumResult() {
        // Uses folder 0 to tell whether any media was found. If files exist but none are checked,
        // a toast is shown and the screen stays. If there are no files and no checks, the picker
        // is cancelled. Otherwise the checked list is returned.
        int allSize = mAlbumFolders.get(0).getAlbumFiles().size();
        int checkSize = mCheckedList.size();
        if (allSize > 0 && checkSize == 0) {
            Toast.makeText(this, R.string.album_check_album_little, Toast.LENGTH_LONG).show();
        } else if (checkSize == 0) {
            onAlbumCancel();
        } else {
            setResult(Activity.RESULT_OK);
            onAlbumResult(mCheckedList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case MyAlbumActivity.REQUEST_CODE_IMAGE_PREVIEW: {
                // A preview closed without data leaves the current selection unchanged.
                if (data == null) return;
                // The image preview's list replaces the selection completely, and preMediaType is
                // taken from its first file.
                mCheckedList = data.getParcelableArrayListExtra("checked_files");
                if (mCheckedList == null) mCheckedList = new ArrayList<>();
                if (mCheckedList != null && mCheckedList.size() > 0) {
                    mBtnOk.setEnabled(true);
                    preMediaType = mCheckedList.get(0).getMediaType();
                } else {
                    mBtnOk.setEnabled(false);
                }
                // Redraws the current folder so the grid reflects the returned selection.
                showAlbumFileFromFolder(mCurrentFolder);
                break;
            }
            case MyAlbumActivity.REQUEST_CODE_VIDEO_PREVIEW: {
                if (data == null) return;
                // Whatever the video preview returns goes straight to onAlbumResult, so an empty
                // list follows the same toast-or-cancel rules as the OK button.
                mCheckedList = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                if (mCheckedList == null) mCheckedList = new ArrayList<>();
                onAlbumResult();
                break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ChangeCheckEvent event){
        int position = event.getPosition();
        AlbumFolder currentAlbumFolder = mAlbumFolders.get(mCurrentFolder);
        AlbumFile currentAlbumFile = currentAlbumFolder.getAlbumFiles().get(position);
        currentAlbumFile.setChecked(event.isCheck());
    }

}
