// Stand-in for GlideSlider's BaseAnimationInterface: an animation applied to slides when SliderLayout changes slide.
package com.glide.slider.library.Animations;

import android.view.View;

public interface BaseAnimationInterface {

    /** Called with the slide's view when it becomes the shown slide. */
    void onNextItemAppear(View view);
}
