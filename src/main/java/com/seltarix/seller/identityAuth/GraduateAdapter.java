/*
 * Adapts a list of school names to a ListView and marks one row with a check drawable on the
 * right. The checked row is an index set through setSelectedPosition. Callers must call
 * notifyDataSetChanged afterwards so the visible rows redraw. Rows reuse their inflated views
 * through a ViewHolder kept in the view's tag.
 */
package com.seltarix.seller.identityAuth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.seller.R;

import java.util.List;

public class GraduateAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * -1 means no row is checked, since no row position can equal it.
     */
    private int  index=-1;

    public GraduateAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        // Keeps a reference to the caller's list rather than a copy, so changes to that list show
        // after notifyDataSetChanged.
        this.mList = mList;
    }
    public void setSelectedPosition(int position) {
        this.index=position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.graduate_listview_item,parent,false);
            holder.tv_school_name=convertView.findViewById(R.id.tv_school_name);
            holder.ll_school=convertView.findViewById(R.id.ll_school);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.image_cb_checked);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size. For example, a 48x48 icon gets the rectangle (0,0,48,48).
        rightDrawable.setBounds(0,0,rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
        holder.tv_school_name.setText(mList.get(position));
        if (index==position){
            holder.tv_school_name.setCompoundDrawables(null,null,rightDrawable,null);
        }else {
            // The drawable must be cleared here, because a recycled row may still show the check
            // from its previous position.
            holder.tv_school_name.setCompoundDrawables(null,null,null,null);
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_school_name;
        LinearLayout ll_school;
    }
}
