/*
 * Callback that receives the position of a clicked image.
 */
package com.ir.iseema.zgallery;

public interface OnImgClick {
    void onClick(int position);
}
