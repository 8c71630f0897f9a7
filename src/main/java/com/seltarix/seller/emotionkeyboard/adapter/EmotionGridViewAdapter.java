/*
 * Grid adapter with one cell per emotion name plus a final delete cell; getItem returns null for
 * that last position, and getView uses the null to pick the delete drawable.
 */
package com.seltarix.seller.emotionkeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.seltarix.seller.R;
import com.seltarix.seller.emotionkeyboard.utils.EmotionUtils;

import java.util.List;

/**
 * 表情网格: 每个表情一格, 最后一格是删除键 (getItem 为 null)
 */
public class EmotionGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> names;

    public EmotionGridViewAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        // One more than the names, for the delete cell; an empty list gives a grid holding only
        // the delete key.
        return names.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < names.size() ? names.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when there is one; emotion_item's root must be an ImageView for
        // the cast.
        ImageView iv = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.emotion_item, parent, false));
        String name = getItem(position);
        // Each name is looked up in EmotionUtils.EMOTIONS for its drawable id.
        iv.setImageResource(name == null ? R.drawable.emotion_delete : EmotionUtils.EMOTIONS.get(name));
        return iv;
    }
}
