/*
 * Finds the album list view inside MyAlbumActivity and stores it in rvContentList; unbind clears
 * that reference and rejects a second call.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class MyAlbumActivity_ViewBinding implements Unbinder {
    private MyAlbumActivity target;

    @UiThread
    public MyAlbumActivity_ViewBinding(MyAlbumActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAlbumActivity_ViewBinding(MyAlbumActivity target, View source) {
        this.target = target;

        target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAlbumActivity target = this.target;
        // A second unbind throws, since the target has already been let go.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContentList = null;
    }
}
