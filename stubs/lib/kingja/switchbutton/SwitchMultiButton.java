// Stand-in for SwitchMultiButton: a row of tab TextViews built from the string-array named by the XML attribute
// switchTabs (declared in res/values/attrs_stubs.xml); tapping a tab selects it and calls onSwitch(position, tabText).
package lib.kingja.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMultiButton extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    /**
     * The tab colours here are fixed, whereas the public SwitchMultiButton takes the selected
     * colour from its selectedColor XML attribute and its stroke and text styling from other
     * attributes.
     */
    private static final int SELECTED_BACKGROUND = Color.parseColor("#1976D2");
    private static final int SELECTED_TEXT = Color.WHITE;
    private static final int BACKGROUND = Color.parseColor("#E0E0E0");
    private static final int TEXT = Color.parseColor("#212121");

    private OnSwitchListener onSwitchListener;
    /**
     * Always starts at 0 here, whereas the public widget reads the starting tab from its
     * selectedTab attribute.
     */
    private int selectedTab;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] tabs = readTabs(context, attrs);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setClickable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTab = position;
                    updateTabs();
                    if (onSwitchListener != null) {
                        onSwitchListener.onSwitch(position, ((TextView) v).getText().toString());
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
        return this;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setSelected(selected);
            tab.setBackgroundColor(selected ? SELECTED_BACKGROUND : BACKGROUND);
            tab.setTextColor(selected ? SELECTED_TEXT : TEXT);
        }
    }

    private static String[] readTabs(Context context, AttributeSet attrs) {
        int attr = context.getResources().getIdentifier("switchTabs", "attr", context.getPackageName());
        if (attrs == null || attr == 0) {
            return new String[0];
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            int arrayId = a.getResourceId(0, 0);
            return arrayId != 0 ? context.getResources().getStringArray(arrayId) : new String[0];
        } finally {
            a.recycle();
        }
    }
}
