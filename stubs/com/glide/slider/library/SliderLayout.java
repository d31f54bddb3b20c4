// Stand-in for GlideSlider's SliderLayout: a FrameLayout that holds slide views, shows one at a time with a row of
// page dots, and when auto-cycling moves to the next slide every getDuration() milliseconds.
package com.glide.slider.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.glide.slider.library.Animations.BaseAnimationInterface;
import com.glide.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    public enum Transformer {
        Default
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    private final List<BaseSliderView> sliders = new ArrayList<>();
    /**
     * Slides are plain views switched by visibility, so they change only by auto-cycling and
     * cannot be swiped, unlike GlideSlider's ViewPager.
     */
    private final FrameLayout pages;
    private final LinearLayout indicator;
    private int current;
    private long duration = 4000;
    private boolean cycling;
    private Transformer transformer = Transformer.Default;
    private BaseAnimationInterface customAnimation;

    private final Runnable cycleAction = new Runnable() {
        @Override
        public void run() {
            if (!cycling) {
                return;
            }
            if (!sliders.isEmpty()) {
                showSlide((current + 1) % sliders.size());
            }
            postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        View view = slider.getView();
        view.setVisibility(sliders.size() - 1 == current ? VISIBLE : GONE);
        pages.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View dot = new View(getContext());
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(size / 2, size, size / 2, size);
        indicator.addView(dot, lp);
        updateIndicator();
    }

    /**
     * Only stores the value, which nothing reads, so no page transformer is applied, unlike
     * GlideSlider, which sets it on its ViewPager.
     */
    public void setPresetTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    /**
     * Ignores its argument and always puts the dots at bottom centre, unlike GlideSlider, which
     * places the indicator by the chosen preset.
     */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        indicator.setLayoutParams(lp);
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        this.customAnimation = animation;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (cycling) {
            removeCallbacks(cycleAction);
            postDelayed(cycleAction, duration);
        }
    }

    public void startAutoCycle() {
        removeCallbacks(cycleAction);
        cycling = true;
        postDelayed(cycleAction, duration);
    }

    public void stopAutoCycle() {
        cycling = false;
        removeCallbacks(cycleAction);
    }

    private void showSlide(int index) {
        if (index == current) {
            return;
        }
        current = index;
        for (int i = 0; i < sliders.size(); i++) {
            View view = sliders.get(i).getView();
            view.setVisibility(i == current ? VISIBLE : GONE);
            if (i == current && customAnimation != null) {
                customAnimation.onNextItemAppear(view);
            }
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : Color.GRAY);
            indicator.getChildAt(i).setBackground(dot);
        }
    }
}
