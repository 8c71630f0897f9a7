package com.seltarix.seller.dialog;

import android.content.Context;

/**
 * Asks before a good is deleted. Confirm does not close it: the listener does.
 */
public class DeleteConfirmDialog extends CancleBindDialog {

    public DeleteConfirmDialog(Context context) {
        super(context, "提示", "确定要删除该商品吗？");
    }
}
