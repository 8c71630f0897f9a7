// Stands in for TakePhoto's PermissionManager: asks for the storage (and, to capture, camera)
// permissions and replays the held-back call once they are granted.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static final int REQUEST_CODE = 0x3100;

    /**
     * There are only three outcomes here; TakePhoto's enum also has NOT_NEED, ONLY_CAMERA_DENIED
     * and ONLY_STORAGE_DENIED, so any refusal reads as DENIED.
     */
    public enum TPermissionType { GRANTED, DENIED, WAIT }

    /**
     * Every method passed in is checked here, whereas TakePhoto answers NOT_NEED without asking
     * for methods outside its list.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String p : method.getName().contains("Capture")
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /** Answers for our own request; any other request leaves the held call waiting. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.WAIT;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.DENIED) {
            Toast.makeText(activity, "没有相机或存储权限", Toast.LENGTH_SHORT).show();
            listener.takeFail(null, "没有相机或存储权限");
        } else if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (ReflectiveOperationException e) {
                listener.takeFail(null, e.toString());
            }
        }
    }
}
