/*
 * Builds list rows for a sectioned adapter. A row is either a header with a title and an isMore
 * flag, or a content row wrapping one Sift.
 */
package com.seltarix.seller.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<Sift> {

    private boolean isMore;

    public MySection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * For content rows isMore stays false unless setMore is called.
     */
    public MySection(Sift sift) {
        super(sift);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
