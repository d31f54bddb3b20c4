/*
 * Intent extra keys that gallery activities use to pass images, count, colors, title, placeholder
 * and selected position.
 */
package com.ir.iseema.zgallery;

public final class Constants {

    /**
     * key,value constants for passing data to/from activities by intent
     */
    public class IntentPassingParams {
        //keys
        public static final String IMAGES = "images";
        public static final String COUNT = "count";
        public static final String BG_COLOR = "bgColor";
        public static final String TOOLBAR_COLOR_ID = "toolbarColorId";
        public static final String TOOLBAR_TITLE_COLOR = "toolbarTitleColor";
        public static final String SELECTED_IMG_POS = "selectedImgPos";
        public static final String IMG_PLACEHOLDER = "placeholder";
        public static final String TITLE = "title";
    }
}
