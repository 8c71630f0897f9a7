/*
 * Builds the help list from the help_faq string array, read in pairs. Each pair becomes one
 * HelpCenterBean labelled Q1, Q2 and so on. The list is shown in a vertical RecyclerView through
 * HelpCenterAdapter. The static start() method launches this screen.
 */
package com.seltarix.seller.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.entity.HelpCenterBean;
import com.seltarix.seller.mine.mineadapter.HelpCenterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心: the local FAQ, help_faq holding a question then its answer.
 */
public class HelpCenterActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpCenterActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void init() {
        setModuleTitle("帮助中心");
        String[] faq = getResources().getStringArray(R.array.help_faq);
        List<HelpCenterBean> list = new ArrayList<>();
        // Steps two entries at a time, so the array must have an even length; an odd length makes
        // faq[i + 1] throw on the last pass. For example, i = 4 reads faq[4] and faq[5] and labels
        // them "Q3".
        for (int i = 0; i < faq.length; i += 2) {
            list.add(new HelpCenterBean("Q" + (i / 2 + 1), faq[i], faq[i + 1]));
        }
        RecyclerView recyclerList = findViewById(R.id.recycler_list);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        // The list is fully built before the adapter is created, so it is never changed
        // afterwards.
        recyclerList.setAdapter(new HelpCenterAdapter(list));
    }
}
