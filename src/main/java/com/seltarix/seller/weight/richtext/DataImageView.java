/*
 * Plain AppCompatImageView subclass with only the XML constructor; RichTextEditor loads media
 * previews into it with Glide.
 */
package com.seltarix.seller.weight.richtext;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 编辑器与表单中显示所选图片/视频封面的图片控件
 */
public class DataImageView extends AppCompatImageView {

    public DataImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
