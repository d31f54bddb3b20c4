// Stand-in for IndicatorSeekBar: a real android.widget.SeekBar with a float max and progress, an indicator view above
// it, and an OnSeekChangeListener. XML attributes: android:max, android:progress, and
// isb_indicator_top_content_layout (declared in res/values/attrs_stubs.xml) for the indicator's top content view.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class IndicatorSeekBar extends LinearLayout {

    private final SeekBar seekBar;
    private final Indicator indicator;
    private OnSeekChangeListener listener;
    private float max = 100f;
    private float progress;
    private boolean settingProgress;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This stub reads android:max and android:progress, unlike IndicatorSeekBar, which reads
        // its own isb_max and isb_progress attributes and also supports a minimum.
        float attrMax = readFloat(context, attrs, android.R.attr.max, 100f);
        float attrProgress = readFloat(context, attrs, android.R.attr.progress, 0f);
        int topLayout = readResourceId(context, attrs, "isb_indicator_top_content_layout");

        View customTop = topLayout != 0 ? LayoutInflater.from(context).inflate(topLayout, this, false) : null;
        indicator = new Indicator(context, customTop);
        // In this stub the indicator is a fixed row above the bar, unlike IndicatorSeekBar, which
        // shows it in a popup that follows the thumb.
        addView(indicator.getTopContentView(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (!settingProgress) {
                    progress = value;
                }
                indicator.showProgress(getProgress());
                if (listener != null) {
                    listener.onSeeking(new SeekParams(IndicatorSeekBar.this, getProgress(), progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
        max = attrMax;
        seekBar.setMax(Math.round(attrMax));
        setProgress(attrProgress);
        indicator.showProgress(getProgress());
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getMax() {
        return max;
    }

    public void setProgress(float value) {
        progress = Math.max(0f, Math.min(max, value));
        settingProgress = true;
        try {
            seekBar.setProgress(Math.round(progress));
        } finally {
            settingProgress = false;
        }
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicatorTextFormat(String format) {
        indicator.setTextFormat(format);
        indicator.showProgress(getProgress());
    }

    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private static float readFloat(Context context, AttributeSet attrs, int id, float defaultValue) {
        if (attrs == null) {
            return defaultValue;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getFloat(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    private static int readResourceId(Context context, AttributeSet attrs, String name) {
        int id = attrId(context, name);
        if (attrs == null || id == 0) {
            return 0;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }
}
