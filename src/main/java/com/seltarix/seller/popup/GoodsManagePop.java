/*
 * The popup window has a fixed width and content height, with no dimming and no animation; outside
 * taps and back close it. mBtns exists only after apply() has run initViews, so setBtnText and
 * changePopView must come after apply(). getBg hands out the background container view to the
 * caller.
 */
package com.seltarix.seller.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.utils.UIUtils;

/**
 * The "more" menu of a goods row: three buttons, by default 下架, 删除 and 推荐. A tap goes to the
 * GoodManageListener and leaves the popup open.
 */
public class GoodsManagePop extends BasePopup<GoodsManagePop> implements View.OnClickListener {

    /**
     * Background container found in initViews; null before apply().
     */
    private View mBg;
    private TextView[] mBtns;
    private GoodManageListener mGoodManageListener;

    public interface GoodManageListener {
        void onBtn1Click();

        void onBtn2Click();

        void onBtn3Click();
    }

    public void setGoodManageListener(GoodManageListener listener) {
        this.mGoodManageListener = listener;
    }

    @Override
    protected void initAttributes() {
        // Width comes from 113 passed through UIUtils.dip2px, and the height wraps the buttons.
        setContentView(R.layout.pop_goods_manage, UIUtils.dip2px(113), ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view, GoodsManagePop basePopup) {
        mBg = view.findViewById(R.id.ll_goods_manage_bg);
        // The array order is tv_btn1 to tv_btn3, and setBtnText and changePopView rely on that
        // indexing.
        mBtns = new TextView[]{view.findViewById(R.id.tv_btn1), view.findViewById(R.id.tv_btn2), view.findViewById(R.id.tv_btn3)};
        for (TextView btn : mBtns) {
            btn.setOnClickListener(this);
        }
    }

    /**
     * Relabels the first buttons, one text each.
     */
    public void setBtnText(String... texts) {
        // Texts map in order from the first button. Passing one text relabels only button 1;
        // passing more than three throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < texts.length; i++) {
            mBtns[i].setText(texts[i]);
        }
    }

    public void changePopView(boolean b1, boolean b2, boolean b3) {
        // GONE rather than INVISIBLE, so hidden buttons take no room and the content-height popup
        // shrinks to the buttons left.
        mBtns[0].setVisibility(b1 ? View.VISIBLE : View.GONE);
        mBtns[1].setVisibility(b2 ? View.VISIBLE : View.GONE);
        mBtns[2].setVisibility(b3 ? View.VISIBLE : View.GONE);
    }

    public View getBg() {
        return mBg;
    }

    @Override
    public void onClick(View v) {
        // Forwards the tap only; the popup stays open unless the listener dismisses it.
        switch (v.getId()) {
            case R.id.tv_btn1:
                mGoodManageListener.onBtn1Click();
                break;
            case R.id.tv_btn2:
                mGoodManageListener.onBtn2Click();
                break;
            case R.id.tv_btn3:
                mGoodManageListener.onBtn3Click();
                break;
        }
    }
}
