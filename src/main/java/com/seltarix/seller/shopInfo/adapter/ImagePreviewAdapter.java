/*
 * Supplies ViewPager pages that show album files as zoomable images, building a fresh view for
 * each position and loading it by path with Glide. The list can be swapped with setData, after
 * which the caller still has to call notifyDataSetChanged. Because every page reports
 * POSITION_NONE, the pager then destroys and rebuilds all of its pages.
 */
package com.seltarix.seller.shopInfo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.yanzhenjie.album.widget.photoview.PhotoViewAttacher;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {

    private Context mContext;
    private List<AlbumFile> mPreviewList;

    public ImagePreviewAdapter(Context context, List<AlbumFile> previewList) {
        this.mContext = context;
        this.mPreviewList = previewList;
    }

    public void setData(List<AlbumFile> previewList) {
        this.mPreviewList = previewList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        if (mPreviewList == null) return 0;
        return mPreviewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AttacherImageView imageView = new AttacherImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The attacher adds pinch zoom and panning to the image view.
        imageView.setAttacher(new PhotoViewAttacher(imageView));

        AlbumFile album = mPreviewList.get(position);
        Glide.with(mContext).load(album.getPath()).into(imageView);

        container.addView(imageView);
        // The view itself is the page key, which isViewFromObject checks by identity.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
