/*
 * Holds a version-check reply: the fields inherited from BaseResult plus a Data object with the
 * new version name, its version code and the package url.
 */
package com.seltarix.seller.net;

public class GetVersionResponse extends BaseResult {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Plain holder with no checks; any field never filled stays null.
     */
    public static class DataBean {

        /**
         * newversion : v1.2.3
         * versioncode : 1 (强制更新)
         * url : 安装包地址
         */
        private String newversion;
        /**
         * Kept as a String, so callers must compare it as text or parse it themselves.
         */
        private String versioncode;
        private String url;

        public String getNewversion() {
            return newversion;
        }

        public void setNewversion(String newversion) {
            this.newversion = newversion;
        }

        public String getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(String versioncode) {
            this.versioncode = versioncode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
