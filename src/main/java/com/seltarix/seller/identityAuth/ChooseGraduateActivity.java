/*
 * Shows a single-choice list of graduate schools, preselects the one the caller passes in and
 * returns the school that is tapped. The caller sends a position and a school name; a position of
 * -1 with a non-empty name starts a search by name. A tap sets result code 4, with the name under
 * "p" and the row under "index", and then finishes. The back icon finishes without setting a
 * result.
 */
package com.seltarix.seller.identityAuth;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.service.DataServer;

import java.util.ArrayList;
import java.util.List;

public class ChooseGraduateActivity extends BaseActivity {

    @BindView(R.id.ic_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.lv_graduate)
    ListView lvGraduate;

    private int select;
    private List<String> graduates=new ArrayList<>();
    private GraduateAdapter graduateAdapter;


    @Override
    protected int provideLayoutId() {
        return R.layout.activity_choose_graduate;
    }

    @Override
    protected void init() {
        hideHeadView();
        title.setText("选择毕业院校");

        // graduates starts as an empty list, so this always loads the shared list from DataServer.
        // The adapter then holds that same list.
        if (graduates.size()<=0){
            graduates= DataServer.getmGraduateList();
        }
        // The default is 0, so the first school is checked when the caller sends no position.
        select=getIntent().getIntExtra("position",0);
        String school= getIntent().getStringExtra("school");
        // Names are matched only when the caller sends -1, and they are compared after trimming.
        // If several names match, the last one wins. With no match, select stays -1 and no row is
        // checked.
        if (!school.isEmpty()&&select==-1){
            for (int i=0;i<graduates.size();i++){
               if (school.trim().equals(graduates.get(i).trim())){
                   select=i;
               }
            }
        }
        graduateAdapter=new GraduateAdapter(this,graduates);
        lvGraduate.setAdapter(graduateAdapter);
        graduateAdapter.setSelectedPosition(select);
        lvGraduate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                select=position;
                graduateAdapter.setSelectedPosition(select);
                graduateAdapter.notifyDataSetChanged();
                Intent intent =new Intent();
                intent.putExtra("p",graduates.get(select));
                intent.putExtra("index",position);
                ChooseGraduateActivity.this.setResult(4,intent);
                ChooseGraduateActivity.this.finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
