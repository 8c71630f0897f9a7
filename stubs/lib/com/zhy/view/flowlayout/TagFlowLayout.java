// Stands in for FlowLayout's TagFlowLayout: shows a TagAdapter's views as checkable tags; a tap toggles a tag's
// selection (its wrapper gets the checked state, which the tag view duplicates) and reports the selected positions.
// The XML attribute max_select limits how many tags can be selected (-1: no limit).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnSelectListener mOnSelectListener;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private int mSelectedMax = -1;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) {
                mSelectedMax = attrs.getAttributeIntValue(i, -1);
            }
        }
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.mLayout = this;
        fill();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    void fill() {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < mTagAdapter.mDatas.length; i++) {
            View view = mTagAdapter.getView(this, i, mTagAdapter.mDatas[i]);
            final TagView tag = new TagView(getContext());
            if (view.getLayoutParams() != null) {
                tag.setLayoutParams(view.getLayoutParams());
            }
            view.setDuplicateParentStateEnabled(true);
            tag.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tag);
            if (mTagAdapter.mCheckedPosList.contains(i)) {
                tag.setChecked(true);
                mSelectedView.add(i);
            }
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At the limit, a tap on an unselected tag is ignored, even when max_select is
                    // 1; in the library, a limit of 1 instead moves the selection from the
                    // selected tag to the tapped one.
                    if (!tag.isChecked() && mSelectedMax >= 0 && mSelectedView.size() >= mSelectedMax) {
                        return;
                    }
                    tag.toggle();
                    if (tag.isChecked()) {
                        mSelectedView.add(position);
                    } else {
                        mSelectedView.remove(position);
                    }
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelected(getSelectedList());
                    }
                }
            });
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            return mChecked ? mergeDrawableStates(states, CHECKED) : states;
        }

        @Override
        public void setChecked(boolean checked) {
            mChecked = checked;
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }
    }
}
