package com.ir.iseema.zgallery.entities;

import android.graphics.Color;

/**
 * The colours the gallery accepts for its toolbar title and background. An enum is
 * Serializable, so a value travels in the intent as it is.
 */
public enum ZColor {
    BLACK(Color.BLACK),
    WHITE(Color.WHITE);

    private final int color;

    ZColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
