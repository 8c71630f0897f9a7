/*
 * Shows either the auth row or the name row of a task panel, chosen in initView from the two
 * constructor flags. A tapped row is reported through OnScheduleListener as TYPE_2AUTH or
 * TYPE_2NAME, and the tap does not close the dialog. show() adds a short scale-and-fade entrance,
 * and dismiss() cancels it if it is still running. The close icon is the only control here that
 * dismisses the dialog.
 */
package com.seltarix.seller.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltarix.seller.R;
import com.seltarix.seller.utils.PrefUtils;
import com.seltarix.seller.utils.UIUtils;

/**
 * 起名赚收益，实名认证
 */
public class ScheduleDialog extends BaseDialog implements View.OnClickListener {

    private View view;
    private ImageView mIv_close_dialog;
    private RelativeLayout rl_content_schedule;
    private RelativeLayout mRl_schedule_auth;
    private RelativeLayout mRl_schedule_name;
    private OnScheduleListener mScheduleListener;
    private AnimatorSet mAnimatorSet;
    /**
     * isShowAuth is compared with TYPE_2AUTH (0) and with 1; is_naming matters only when
     * isShowAuth is 1.
     */
    private int isShowAuth, is_naming;
    private Context context;

    public void setScheduleListener(OnScheduleListener listener) {
        this.mScheduleListener = listener;
    }

    public ScheduleDialog(Context context, int isAuth, int is_naming) {
        super(context);
        this.context = context;
        this.isShowAuth = isAuth;
        this.is_naming = is_naming;
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.dialog_schedule, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setLayout(UIUtils.dip2px(302), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        mIv_close_dialog = view.findViewById(R.id.iv_close_dialog);
        rl_content_schedule = view.findViewById(R.id.rl_content_schedule);
        mRl_schedule_auth = view.findViewById(R.id.rl_schedule_auth);
        mRl_schedule_name = view.findViewById(R.id.rl_schedule_name);

        // Case table: 0 shows auth and hides name; 1 with is_naming 0 hides auth, shows name and
        // pushes it down; other combinations, such as 1 with is_naming 1, leave both rows as the
        // layout defines them.
        if (isShowAuth == OnScheduleListener.TYPE_2AUTH) {
            showAuth();
            hideName();
        } else if (1 == isShowAuth) {
            if (is_naming == 0) {
                hideAuth();
                showName();
                setMagins();

            }
        }
    }


    @Override
    protected void setData() {

    }

    @Override
    public void show() {
        super.show();
            // Relies on initView having already set rl_content_schedule and mIv_close_dialog.
            startAnim();
    }

    private void startAnim() {
        mAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rl_content_schedule, "scaleX", 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rl_content_schedule, "scaleY", 0.8f, 1.0f);
        // The panel grows from 80% to full size as the close icon fades in, all together over 300
        // ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIv_close_dialog, "alpha", 0.0f, 1.0f);
        mAnimatorSet.playTogether(scaleX, scaleY, alpha);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();

    }

    @Override
    protected void setListener() {
        mIv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRl_schedule_auth.setOnClickListener(this);
        mRl_schedule_name.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Stops an entrance animation still in progress before the window is removed.
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // A tap with no listener set is ignored; either way the dialog stays open.
        switch (v.getId()) {
            case R.id.rl_schedule_auth:
                if (mScheduleListener != null) {
                    mScheduleListener.onScheduleClick(OnScheduleListener.TYPE_2AUTH);
                }
                break;
            case R.id.rl_schedule_name:
                if (mScheduleListener != null) {
                    mScheduleListener.onScheduleClick(OnScheduleListener.TYPE_2NAME);
                }
                break;
        }
    }

    /**
     * Rounds to the nearest pixel using the constructor's context: 109 dp at density 1.5 gives
     * 163.5, plus 0.5 is 164.
     */
    public int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void hideAuth() {
        mRl_schedule_auth.setVisibility(View.GONE);
    }

    public void showAuth() {
        mRl_schedule_auth.setVisibility(View.VISIBLE);
        // Each time the auth row is shown, PrefUtils.setFirstOpen is written with false.
        PrefUtils.setFirstOpen(context, false);
    }

    public void hideName() {
        mRl_schedule_name.setVisibility(View.GONE);

    }

    public void showName() {
        mRl_schedule_name.setVisibility(View.VISIBLE);
    }

    public void setMagins() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRl_schedule_name.getLayoutParams();
        // Adds dp2px(109) to the existing top margin rather than replacing it; at density 2.0 a 10
        // px margin becomes 228 px, while the other three margins are kept.
        params.setMargins(params.leftMargin, dp2px(109) + params.topMargin, params.rightMargin, params.bottomMargin);
        mRl_schedule_name.setLayoutParams(params);
    }


}
