/*
 * Looks up ExperiencesActivity's recycler and refresh views by id, assigns them to its fields, and
 * clears those fields again on unbind.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExperiencesActivity_ViewBinding implements Unbinder {
    private ExperiencesActivity target;

    @UiThread
    public ExperiencesActivity_ViewBinding(ExperiencesActivity target) {
        // Uses the window's decor view as the root the view ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExperiencesActivity_ViewBinding(ExperiencesActivity target, View source) {
        this.target = target;

        // Both lookups are required: a missing view or one of the wrong type fails here, naming
        // the field in the message.
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
        target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperiencesActivity target = this.target;
        // Clearing target makes the binding single-use, so a second unbind is rejected with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerList = null;
        target.mRefreshList = null;
    }
}
