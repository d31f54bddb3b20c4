// Stand-in for IndicatorSeekBar's Indicator: the view shown above the bar. Its top content view is the layout named
// by the bar's isb_indicator_top_content_layout attribute, or else a TextView showing the progress in the text format.
package com.warkiz.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class Indicator {

    private final View topContentView;
    private final TextView defaultTextView;
    private String textFormat = "${PROGRESS}";

    Indicator(Context context, View customTopContentView) {
        if (customTopContentView != null) {
            topContentView = customTopContentView;
            defaultTextView = null;
        } else {
            defaultTextView = new TextView(context);
            defaultTextView.setGravity(Gravity.CENTER);
            topContentView = defaultTextView;
        }
    }

    public View getTopContentView() {
        return topContentView;
    }

    void setTextFormat(String format) {
        textFormat = format;
    }

    void showProgress(int progress) {
        if (defaultTextView != null) {
            defaultTextView.setText(textFormat.replace("${PROGRESS}", String.valueOf(progress)));
        }
    }
}
