/*
 * Builds one grid holding every emotion in EmotionUtils.EMOTIONS plus the delete cell, and routes
 * taps to a shared click handler.
 */
package com.seltarix.seller.emotionkeyboard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.seltarix.seller.R;
import com.seltarix.seller.emotionkeyboard.adapter.EmotionGridViewAdapter;
import com.seltarix.seller.emotionkeyboard.utils.EmotionUtils;
import com.seltarix.seller.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;

/**
 * 全部表情的网格页
 */
public class EmotiomComplateFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.emotion_grid, container, false);
        // Copies the map's keys into a list in whatever order the map iterates them, which sets
        // the order of the cells.
        EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(getActivity(), new ArrayList<>(EmotionUtils.EMOTIONS.keySet()));
        gridView.setAdapter(adapter);
        // The handler gets this adapter, whose getItem returns null for the delete cell.
        gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener(adapter));
        return gridView;
    }
}
