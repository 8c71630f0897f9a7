/*
 * Shows one of three views over a screen, loading, empty or error, and starts the screen's work
 * through EventBus. newInstance stores an event string in the arguments. Both onViewCreated and a
 * tap on retry post that string on the default EventBus. Callers then switch state with
 * showEmptyView or showErrorView, or drop the fragment with removeSelf. All show methods touch
 * bound views, so they are usable only between onCreateView and onDestroyView.
 */
package com.seltarix.seller.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.seltarix.seller.R;

import org.greenrobot.eventbus.EventBus;

public class LoadingFragment extends Fragment {
    public final static String TAG = "LoadingFragment";

    private final static String KEY_EVENT = "EVENT";
    private final static long RETRY_WAIT_MILLIS = 1000;

    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;

    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    /**
     * 错误布局上得动画
     */
    @BindView(R.id.lottie_error)
    LottieAnimationView errorLottieLikeanim;
    /**
     * 错误文本显示
     */
    @BindView(R.id.tv_error)
    TextView tvError;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * empty布局上得动画
     */
    @BindView(R.id.empty_lottie_view)
    LottieAnimationView emptyLottieView;

    /**
     * empty文本显示
     */
    @BindView(R.id.tv_empty_text)
    TextView tvEmpty;
    @BindView(R.id.tv_tpis_text)
    TextView tvTpis;

    private Unbinder mUnbinder;

    /**
     * An empty event is stored as given, but nothing is ever posted for it. Both onViewCreated and
     * the retry click skip empty strings.
     */
    public static LoadingFragment newInstance(@NonNull String event) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EVENT, event);
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Instances come from newInstance, so the event is always in the arguments; the framework uses
     * this constructor to restore the fragment with its saved arguments.
     */
    public LoadingFragment() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.loading_fragment_layout, container, false);
        // The Unbinder is kept so that onDestroyView can null out every bound view field.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments exist only when the fragment was built by newInstance or restored with
        // them. A missing key falls back to an empty string, which posts nothing.
        String event = getArguments().getString(KEY_EVENT, "");
        if (!TextUtils.isEmpty(event)) {
            Log.e("event--post---",""+event);
            // EventBus routes by event class, so any subscriber taking a String receives this. It
            // must check the value to know whether the event is meant for it.
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so the show methods must not be called until a
        // new view is created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The check lets this run whether or not the fragment was ever registered as a subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_retry)
    void onClick() {
        // The loading state is shown before the event is re-posted, so the user sees progress
        // while the handler works.
        showLoadingView();
        String event = getArguments().getString(KEY_EVENT, "");
        if (!TextUtils.isEmpty(event)) {
            EventBus.getDefault().post(event);
        }
    }

    public void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * This does nothing when no manager is given or the fragment is not attached to an activity.
     */
    public void removeSelf(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        if (getActivity() != null) {
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state. If that state is later restored, the removal can be lost.
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * 显示空布局
     */
    public void showEmptyView(String name, String nodata, String tips) {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // The name is passed to Lottie's setAnimation(String). The animation loops until another
        // state hides this layout.
        emptyLottieView.setAnimation(name);
        emptyLottieView.loop(true);
        emptyLottieView.playAnimation();
        tvEmpty.setText(nodata);
        tvTpis.setText(tips);
    }

    /**
     * 显示错误布局
     */
    public void showErrorView(String name, String err) {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // The error text is set before the animation starts. The animation loops until
        // showLoadingView or showEmptyView hides this layout.
        tvError.setText(err);
        errorLottieLikeanim.setAnimation(name);
        errorLottieLikeanim.loop(true);
        errorLottieLikeanim.playAnimation();
    }
}
