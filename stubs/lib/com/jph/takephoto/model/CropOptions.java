// Stands in for TakePhoto's CropOptions. The app crops at a free aspect, so the crop keeps the whole image.
package com.jph.takephoto.model;

public class CropOptions {

    public static class Builder {
        private final CropOptions options = new CropOptions();

        /** The crop is always done in-app, so this choice changes nothing. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
