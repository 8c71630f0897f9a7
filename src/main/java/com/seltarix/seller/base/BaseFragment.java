/*
 * Base for fragments: onCreateView inflates provideLayoutId and binds ButterKnife, then
 * onViewCreated calls initView and initData in that order. Page states are drawn by a
 * LoadingFragment that addLoadingFragment places into a container the caller names; the error and
 * empty methods forward to it only while it still has a view. EventBus registration, when
 * isRegistEvent is true, happens in onCreate before the view exists and is undone in onDestroy,
 * where the loading dialog is also dismissed.
 */
package com.seltarix.seller.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.seltarix.seller.fragment.LoadingFragment;
import com.seltarix.seller.net.OKTag;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.OverallLoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类：页面状态由盖在容器上的LoadingFragment显示，它创建和重试时把event发到EventBus。
 */
public abstract class BaseFragment extends Fragment implements OKTag {

    private LoadingFragment mLoadingFragment;
    private OverallLoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 先于LoadingFragment发出第一个event注册
        if (isRegistEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(provideLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        hideLoadingDialog();
        if (isRegistEvent()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int provideLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected boolean isRegistEvent() {
        return false;
    }

    public void addLoadingFragment(FragmentManager fm, @IdRes int containerId, String event) {
        mLoadingFragment = LoadingFragment.newInstance(event);
        // replace removes whatever else is in the container, and commitAllowingStateLoss lets this
        // run after state was saved, though the change may then be lost on restore. Each call
        // makes a new LoadingFragment and drops the reference to the previous one.
        fm.beginTransaction().replace(containerId, mLoadingFragment).commitAllowingStateLoss();
    }

    public void removeLoadingFragment(FragmentManager fm) {
        // Does nothing when no loading fragment was ever added.
        if (mLoadingFragment != null) {
            mLoadingFragment.removeSelf(fm);
        }
    }

    /**
     * 网络连接失败
     */
    public void showInternetError(FragmentManager fm) {
        // The message is dropped when there is no loading view, for example after the loading
        // fragment removed itself.
        if (hasLoadingView()) {
            mLoadingFragment.showErrorView("error.json", "网络连接失败，请检查网络");
        }
    }

    /**
     * 请求失败（返回码不是200）
     */
    public void showPageError(FragmentManager fm) {
        if (hasLoadingView()) {
            mLoadingFragment.showErrorView("error.json", "页面加载失败，请稍后重试");
        }
    }

    public void showEmpty(FragmentManager fm, String name, String title, String tips) {
        if (hasLoadingView()) {
            mLoadingFragment.showEmptyView(name, title, tips);
        }
    }

    /**
     * 已移除或视图已销毁的LoadingFragment不再显示
     */
    private boolean hasLoadingView() {
        return mLoadingFragment != null && mLoadingFragment.getView() != null;
    }

    public void showMsg(String msg) {
        UIUtils.showToast(msg);
    }

    /**
     * Requires the host activity to be a BaseActivity, since it is cast to one; the dialog is
     * built on that activity.
     */
    public void showAuthConfirmDialog() {
        ((BaseActivity) getActivity()).showAuthConfirmDialog(getActivity());
    }

    public void showLoadingDialog() {
        // Created lazily on the current host activity and reused on later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new OverallLoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
