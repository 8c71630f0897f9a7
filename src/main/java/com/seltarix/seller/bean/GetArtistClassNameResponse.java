/*
 * Response listing categories in an ArrayList under Data; each entry has an int id, a name and an
 * image string.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.ArrayList;

public class GetArtistClassNameResponse extends BaseResult {

    public ArrayList<ClassDataBean> Data;

    public static class ClassDataBean {
        /**
         * cid : 4
         * cname : 国画
         */

        public int cid;
        public String cname;
        public String image;
    }
}
