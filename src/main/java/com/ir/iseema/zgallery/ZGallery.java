/*
 * Collects a gallery's image list, title and colours, and show() hands them to ZGalleryActivity as
 * intent extras. Call with() first, then any setters in any order, then show(); the intent carries
 * whatever the builder holds at that moment.
 */
package com.ir.iseema.zgallery;

import android.app.Activity;
import android.content.Intent;

import com.ir.iseema.zgallery.entities.ZColor;

import java.util.ArrayList;

/**
 * Builder that opens {@link ZGalleryActivity} for a list of image URLs. Every setter returns the
 * same builder; a later call of the same setter wins.
 */
public class ZGallery {

    private final Activity mActivity;
    private final ArrayList<String> imagesURLs;
    private String title;
    /**
     * -1 means no toolbar colour was chosen; ZGalleryActivity then leaves the toolbar background
     * as the layout sets it.
     */
    private int toolbarColorResId = -1;
    /**
     * These defaults match the ones ZGalleryActivity falls back to when an extra is missing.
     */
    private ZColor toolbarTitleColor = ZColor.WHITE;
    private ZColor backgroundColor = ZColor.BLACK;

    private ZGallery(Activity activity, ArrayList<String> imagesURLs) {
        this.mActivity = activity;
        this.imagesURLs = imagesURLs;
    }

    public static ZGallery with(Activity activity, ArrayList<String> imagesURLs) {
        return new ZGallery(activity, imagesURLs);
    }

    public ZGallery setTitle(String title) {
        this.title = title;
        return this;
    }

    public ZGallery setToolbarColorResId(int colorResId) {
        this.toolbarColorResId = colorResId;
        return this;
    }

    public ZGallery setToolbarTitleColor(ZColor color) {
        this.toolbarTitleColor = color;
        return this;
    }

    public ZGallery setGalleryBackgroundColor(ZColor color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * Starts the gallery on the first image.
     */
    public void show() {
        Intent intent = new Intent(mActivity, ZGalleryActivity.class);
        intent.putStringArrayListExtra(Constants.IntentPassingParams.IMAGES, imagesURLs);
        intent.putExtra(Constants.IntentPassingParams.TITLE, title);
        intent.putExtra(Constants.IntentPassingParams.TOOLBAR_COLOR_ID, toolbarColorResId);
        intent.putExtra(Constants.IntentPassingParams.TOOLBAR_TITLE_COLOR, toolbarTitleColor);
        intent.putExtra(Constants.IntentPassingParams.BG_COLOR, backgroundColor);
        // Always opens on the first image, because the builder has no setter for the start
        // position.
        intent.putExtra(Constants.IntentPassingParams.SELECTED_IMG_POS, 0);
        mActivity.startActivity(intent);
    }
}
