/*
 * Turns the string body of an OkGo response into the caller's result type and reports it through
 * exactly one GetDataCallback method. The constructor reads that type from the callback's generic
 * interface. onSuccess parses the body with fastjson and branches on the status code. If that
 * parse fails, it reads the body again with org.json and branches the same way. Transport failures
 * go straight to onError.
 */
package com.seltarix.seller.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.seltarix.seller.manager.FinishActivityManager;
import com.seltarix.seller.regist.LoginActivity;
import com.seltarix.seller.utils.PrefUtils;
import com.seltarix.seller.utils.UIUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class MyStringCallback<R extends BaseResult> extends StringCallback {
    private GetDataCallback<R> callback;
    private OKTag okTag;
    private Type mType;

    public MyStringCallback(OKTag tag, GetDataCallback<R> callback) {
        this.okTag = tag;
        this.callback = callback;
        getReturnType(callback);
    }

    /**
     * This works only when the callback's own class directly implements GetDataCallback with a
     * concrete type argument as its first interface. For example, new
     * GetDataCallback<LoginResult>(){...} yields LoginResult. Any other shape throws here and
     * falls back to String. A String cannot serve as the result, so every response then goes
     * through the org.json branch.
     */
    private void getReturnType(GetDataCallback<R> subscriber) {
        Class<?> aClass = subscriber.getClass();

        try {
            mType = ((ParameterizedType) aClass.getGenericInterfaces()[0]).getActualTypeArguments()[0];
        } catch (Exception e) {
            e.printStackTrace();
            mType = String.class;
        }
    }

    /**
     * 几种回调  1/ 200   2 1102 未登录   3 其他状态码
     *
     * @param response
     */
    @Override
    public void onSuccess(Response<String> response) {
        Context mContext = null;
        try {
            // A malformed body, a type that does not match, and any exception thrown inside
            // callback.onSuccess all land in the catch below.
            R result = JSON.parseObject(response.body(), mType);
            int statusCode = result.getStatusCode();
            Log.e("tag", "onSuccess: ");
            if (Constants.CODE_SUCCEED_VALUE == statusCode) {
                callback.onSuccess(result);
            } else if (Constants.CODE_UNLOGIN_VALUE == statusCode) {
               //未登录
                if (okTag instanceof Activity) {
                    mContext = (Activity) okTag;
                } else if (okTag instanceof android.support.v4.app.Fragment) {
                    android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) okTag;
                    mContext = fragment.getActivity();
                }
                if (mContext == null) {
                    // A detached fragment has no activity: login opens from the application.
                    mContext = UIUtils.getAppContext();
                }
                // Activities are closed and stored user info is cleared before login starts. This
                // way the login screen ends up alone and starts with no stored user.
                FinishActivityManager.getManager().finishAllActivity();  // 结束 全部activity
                PrefUtils.clearUserInfo(mContext);
                // The new-task flag is added only for a non-Activity context, because Android
                // needs it to start an activity from the application context.
                mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(mContext instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
                // After the redirect the caller still gets onError, so the request always ends in
                // one of its callbacks.
                callback.onError(response);
            } else {
                // The info is shown as a toast here, and the response records a ServerException
                // holding the code as text: 500 becomes "500".
                UIUtils.showToast(result.getInfo());
                response.setException(new ServerException(statusCode + ""));
                callback.onCodeNot200(result.getInfo());
            }
        } catch (Exception e) {
            try {
                Log.e("tag", "Exception: ");
                // Fallback: the body is read again only for its StatusCode and Info fields.
                JSONObject jsonObject = new JSONObject(response.body());
                int statusCode = (int) jsonObject.get("StatusCode");
                String info = (String) jsonObject.get("Info");
                 /*未登录*/
                if (Constants.CODE_UNLOGIN_VALUE == statusCode) {
                    if (okTag instanceof Activity) {
                        mContext = (Activity) okTag;
                    } else if (okTag instanceof Fragment) {
                        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) okTag;
                        mContext = fragment.getActivity();
                    }
                    if (mContext == null) {
                        mContext = UIUtils.getAppContext();
                    }
                    FinishActivityManager.getManager().finishAllActivity();  // 结束 全部activity
                    PrefUtils.clearUserInfo(mContext);
                    mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(mContext instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
                    callback.onError(response);
                } else if (Constants.CODE_SUCCEED_VALUE == statusCode) {

                    // A code of 200 here means the body could not be handled as the result type,
                    // or the caller's onSuccess threw. So it is reported as an error, not a
                    // success.
                    callback.onError(response);
                } else {
                    // Unlike the parsed path, this one shows no toast and sets no exception on the
                    // response.
                    callback.onCodeNot200(info);
                }
            } catch (JSONException e1) {
                // Not JSON, or no StatusCode or Info: the caller still gets its error.
                e1.printStackTrace();
                callback.onError(response);
            }
        }
    }

    @Override
    public void onError(Response<String> response) {
        // OkGo calls this for failed requests, and the failed response is passed to the caller's
        // onError as it is.
        Log.e("tag", "onError:-- ");
        super.onError(response);
        callback.onError(response);
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
    }
}
