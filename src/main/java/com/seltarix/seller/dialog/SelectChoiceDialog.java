/*
 * Bottom sheet offering album, camera and cancel choices. The first two run View.OnClickListeners
 * supplied by the caller, and cancel is the only built-in way out. The caller's listeners are
 * attached during setListener, so they must be set before that runs.
 */
package com.seltarix.seller.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.emotionkeyboard.utils.ScreenUtils;
import com.seltarix.seller.utils.DensityUtils;

public class SelectChoiceDialog extends BaseDialog {
    private View view;
    private View.OnClickListener mOnChooseAlbumListener;
    private View.OnClickListener mOnTakePhotoListener;
    private TextView pop_camera_tv_album;
    private TextView pop_camera_tv_photo;
    private TextView pop_camera_tv_cancel;

    public SelectChoiceDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.pop_camera, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.BottomTranAnim);
        params.gravity = Gravity.BOTTOM;
        // Width is the screen width minus 20 converted through DensityUtils.dip2px, so the sheet
        // stops short of the screen edges.
        params.width = ScreenUtils.getScreenWidth(mContext.getApplicationContext()) - DensityUtils.dip2px(mContext, 20);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Bottom padding on the decor view, 10 through DensityUtils.dip2px, lifts the sheet off
        // the screen's bottom edge.
        window.getDecorView().setPadding(0, 0, 0, DensityUtils.dip2px(mContext, 10));
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        // Outside taps and the back key are both ignored, leaving the cancel button as the only
        // close path.
        setCancelable(false);
    }

    @Override
    protected void initView() {
        pop_camera_tv_album = view.findViewById(R.id.pop_camera_tv_album);
        pop_camera_tv_photo = view.findViewById(R.id.pop_camera_tv_photo);
        pop_camera_tv_cancel = view.findViewById(R.id.pop_camera_tv_cancel);
    }

    @Override
    protected void setData() {

    }


    @Override
    protected void setListener() {
        pop_camera_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() comes first so any cancel listener registered on the dialog is told;
                // dismiss() then finishes closing.
                cancel();
                dismiss();
            }
        });
        // The album and camera buttons get the stored listeners as they stand now and do not
        // dismiss the dialog; a null listener leaves the button inert.
        pop_camera_tv_album.setOnClickListener(mOnChooseAlbumListener);

        pop_camera_tv_photo.setOnClickListener(mOnTakePhotoListener);
    }

    public void setOnChooseAlbumListener(View.OnClickListener listener) {
        this.mOnChooseAlbumListener = listener;
    }

    public void setOnTakePhotoListener(View.OnClickListener listener) {
        this.mOnTakePhotoListener = listener;
    }
}
