/*
 * Shows a bottom-anchored sheet with photo, album and cancel entries, built in onCreateDialog from
 * a layout whose three text views all send clicks to onClick. The photo and album choices are
 * forwarded to the hosting Activity through OnCameraListener, and cancel only closes the sheet.
 * The host Activity must implement that interface, since the fragment keeps no listener of its
 * own.
 */
package com.seltarix.seller.shopInfo.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.seltarix.seller.R;

/**
 * 底部弹框：拍摄 / 从相册选择 / 取消，选择结果交给宿主Activity的OnCameraListener
 */
public class CameraDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface OnCameraListener {
        void onPhoto();

        void onChoosePhoto();
    }

    public static CameraDialogFragment newInstance() {
        return new CameraDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialogs_BaseDialog);
        View view = View.inflate(getActivity(), R.layout.pop_camera, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomTranAnim);
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, pinned to the bottom edge, so the sheet rises from below
        // with the BottomTranAnim animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.pop_camera_tv_photo).setOnClickListener(this);
        view.findViewById(R.id.pop_camera_tv_album).setOnClickListener(this);
        view.findViewById(R.id.pop_camera_tv_cancel).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The cast runs on every click, cancel included, so a host that does not implement
        // OnCameraListener throws ClassCastException on the first tap.
        OnCameraListener listener = (OnCameraListener) getActivity();
        dismiss();
        // The cancel view matches no case, so it only dismisses.
        switch (v.getId()) {
            case R.id.pop_camera_tv_photo:
                listener.onPhoto();
                break;
            case R.id.pop_camera_tv_album:
                listener.onChoosePhoto();
                break;
        }
    }
}
