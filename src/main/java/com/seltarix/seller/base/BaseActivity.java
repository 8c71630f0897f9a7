/*
 * Wraps every screen in activity_base: onCreate finds the title bar and the loading, error and
 * empty views, routes the back, right-text, right-image and reload clicks to overridable hooks,
 * then inflates the subclass layout into base_content before ButterKnife binds. The three state
 * views are mutually exclusive through showState, while the loading dialog is a separate overlay
 * created lazily and dismissed in onDestroy. Each activity is added to FinishActivityManager on
 * create and removed on destroy, and EventBus registration follows isRegistEvent in both. Subclass
 * setup goes in init, which runs last, after the status bar is styled.
 */
package com.seltarix.seller.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.seltarix.seller.R;
import com.seltarix.seller.dialog.CancleBindDialog;
import com.seltarix.seller.identityAuth.IdentityAuthActivity;
import com.seltarix.seller.manager.FinishActivityManager;
import com.seltarix.seller.net.OKTag;
import com.seltarix.seller.utils.StatusBarHelper;
import com.seltarix.seller.utils.StatusBarUtil;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.OverallLoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有页面的基类：标题栏、页面状态（加载/错误/空）和加载对话框。子类的布局放在标题栏下方。
 */
public abstract class BaseActivity extends AppCompatActivity implements OKTag {

    private View mHeadView;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private View mLoadingLayout;
    private View mErrorLayout;
    private View mEmptyLayout;
    private TextView mTvError;
    private TextView mTvEmpty;
    private TextView mTvTips;
    private LottieAnimationView mLottieError;
    private LottieAnimationView mLottieEmpty;
    private OverallLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar and state layouts come from activity_base, so every findViewById below
        // depends on those ids existing there.
        setContentView(R.layout.activity_base);
        mHeadView = findViewById(R.id.base_head);
        mTvTitle = findViewById(R.id.base_tv_title);
        mTvRight = findViewById(R.id.base_tv_right);
        mIvRight = findViewById(R.id.base_iv_right);
        mLoadingLayout = findViewById(R.id.base_loading);
        mErrorLayout = findViewById(R.id.base_error);
        mEmptyLayout = findViewById(R.id.base_empty);
        mTvError = findViewById(R.id.base_tv_error);
        mTvEmpty = findViewById(R.id.base_tv_empty);
        mTvTips = findViewById(R.id.base_tv_tips);
        mLottieError = findViewById(R.id.base_lottie_error);
        mLottieEmpty = findViewById(R.id.base_lottie_empty);
        // One listener serves all four buttons and dispatches by view id; any other id falls
        // through the switch and does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.base_iv_back:
                        finish();
                        break;
                    case R.id.base_tv_right:
                        onClickTopRightText(v);
                        break;
                    case R.id.base_iv_right:
                        onClickToprightImg(v);
                        break;
                    case R.id.base_tv_reset:
                        onClickedResetButton(v);
                        break;
                }
            }
        };
        findViewById(R.id.base_iv_back).setOnClickListener(listener);
        mTvRight.setOnClickListener(listener);
        mIvRight.setOnClickListener(listener);
        findViewById(R.id.base_tv_reset).setOnClickListener(listener);
        // The subclass layout is attached to base_content, so it sits under the title bar; this
        // must happen before ButterKnife.bind, or the subclass's bound views would not exist yet.
        LayoutInflater.from(this).inflate(provideLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        ButterKnife.bind(this);
        // isRegistEvent is read again in onDestroy, so it must return the same value for the whole
        // lifetime or register and unregister will not pair.
        if (isRegistEvent()) {
            EventBus.getDefault().register(this);
        }
        FinishActivityManager.getManager().addActivity(this);
        initStautsBar();
        // Runs after binding, EventBus registration and status bar setup, so subclasses can use
        // bound views and receive events in init.
        init();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog is not left attached to a finishing window.
        hideLoadingDialog();
        if (isRegistEvent()) {
            EventBus.getDefault().unregister(this);
        }
        FinishActivityManager.getManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int provideLayoutId();

    protected abstract void init();

    /**
     * Defaults to no EventBus registration; a subclass returning true needs at least one
     * subscriber method, since EventBus rejects registering a class without any.
     */
    protected boolean isRegistEvent() {
        return false;
    }

    /**
     * 白色状态栏、深色图标；不支持深色图标时用半透明白色
     */
    public void initStautsBar() {
        if (StatusBarHelper.setStatusBarLightMode(this)) {
            StatusBarUtil.setColor(this, Color.WHITE, 0);
        } else {
            StatusBarUtil.setColor(this, Color.WHITE);
        }
    }

    /**
     * 子类需要时自己调用并在onDestroy里注销，基类不调用
     */
    public void registerMessageReceiver() {
    }

    public void hideHeadView() {
        mHeadView.setVisibility(View.GONE);
    }

    public void setModuleTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setModuleTitle(String title, float size) {
        mTvTitle.setText(title);
        mTvTitle.setTextSize(size);
    }

    public void showTopRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(View.VISIBLE);
    }

    public void hideTopRightText() {
        mTvRight.setVisibility(View.GONE);
    }

    public TextView getTopRightText() {
        return mTvRight;
    }

    public void showTopRightImg(@DrawableRes int resId) {
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(View.VISIBLE);
    }

    protected void onClickTopRightText(View v) {
    }

    protected void onClickToprightImg(View v) {
    }

    /**
     * 错误页“重新加载”按钮
     */
    protected void onClickedResetButton(View v) {
    }

    public void showLoading() {
        showState(mLoadingLayout);
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * 请求失败（返回码不是200）
     */
    public void showErrorLayout() {
        showError("页面加载失败，请稍后重试");
    }

    /**
     * 网络连接失败
     */
    public void showInternetErrorLayout() {
        showError("网络连接失败，请检查网络");
    }

    public void hideErrorLayout() {
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * @param name assets里的Lottie动画文件
     */
    public void showEmptyLayout(String name, String title, String tips) {
        // The empty view is made visible first, then its looped animation, loaded from an asset
        // name, and its two texts are set.
        showState(mEmptyLayout);
        play(mLottieEmpty, name);
        mTvEmpty.setText(title);
        mTvTips.setText(tips);
    }

    public void hideEmptyLayout() {
        mEmptyLayout.setVisibility(View.GONE);
    }

    private void showError(String text) {
        showState(mErrorLayout);
        // Both error messages share the asset error.json and differ only in text.
        play(mLottieError, "error.json");
        mTvError.setText(text);
    }

    /**
     * Hides all three state views and then shows the one passed in, so at most one of loading,
     * error and empty is visible at a time; the hide methods each touch only their own view.
     */
    private void showState(View layout) {
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the animation by asset name, loops it and starts it; hiding the layout later only
     * changes visibility and does not stop it.
     */
    private void play(LottieAnimationView view, String name) {
        view.setAnimation(name);
        view.loop(true);
        view.playAnimation();
    }

    /**
     * Created on first use and reused, so repeated calls show the same instance.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new OverallLoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showMsg(String msg) {
        UIUtils.showToast(msg);
    }

    /**
     * 未认证时提示去认证
     */
    public void showAuthConfirmDialog(final Context context) {
        // The dialog is built on the passed context, not necessarily this activity; confirming
        // dismisses it and then opens IdentityAuthActivity with 0.
        final CancleBindDialog dialog = new CancleBindDialog(context, "提示", "您还未完成身份认证，认证通过后才能使用该功能");
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                IdentityAuthActivity.startIntent(context, 0);
            }
        });
        dialog.show();
    }

    protected void hideSoftInput() {
        // peekDecorView gives null when the window has no decor view yet; there is then no window
        // token, so the call is skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
