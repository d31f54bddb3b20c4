/*
 * Compound view that inflates a button with duration and price texts and fills them from XML
 * attributes, or later from setData. setData adds thousands separators to the price and picks one
 * of four gradient backgrounds at random. Clicks on the inner button go to the OnClick listener if
 * one is set.
 */
package com.ir.iseema.util.membershipbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ir.iseema.R;

import java.util.Random;

public class MembershipButton extends ConstraintLayout {

    /**
     * setRandomBack picks an index from 0 to 3, so its bound of 4 has to match this array's
     * length.
     */
    private int[] backList = {
      R.drawable.gradient_violet_button,
      R.drawable.gradient_orange_button,
      R.drawable.gradient_cyan_button,
      R.drawable.gradient_pink_button
    };

    TextView durationText,priceText,priceLabel;
    private Button button;
    private OnClick onClick;

    public MembershipButton(Context context) {
        super(context);
    }

    public MembershipButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attribute initialization
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.MembershipButton, 0, 0);
        String duration = attributes.getString(R.styleable.MembershipButton_mbDuration);
        String price = attributes.getString(R.styleable.MembershipButton_mbPrice);
        // -1 marks an unset attribute and is checked before any background is applied.
        int background = attributes.getResourceId(R.styleable.MembershipButton_mbBackground, -1);

        // The TypedArray is recycled only after every value has been read.
        attributes.recycle();


        View view;
        // Inflating with this view as root attaches the layout here, so the findViewById calls
        // below search the new children.
        view = inflate(context, R.layout.membership_button,
                this);

        durationText = view.findViewById(R.id.durationText);
        priceText = view.findViewById(R.id.priceText);
        priceLabel = view.findViewById(R.id.priceLabel);
        button = view.findViewById(R.id.button);

        // The listener field is read at click time, so setOnClick works whether it is called
        // before or after construction.
        button.setOnClickListener( v -> {
            if(onClick != null)
                onClick.clicked();
        });

        durationText.setText(duration);
        priceText.setText(price);
        // Without the attribute, the layout's own button background stays.
        if(background != -1)
            button.setBackgroundResource(background);

    }

    public void setData(String duration, String price) {
        this.durationText.setText(duration);
        this.priceText.setText(makeFormattedPrice(price));
        setRandomBack();
        invalidate();
    }

    /**
     * Walks the characters from the right and puts a comma before each full group of three unless
     * it is the first character: "1500000" gives "1,500,000" and "500" stays "500".
     */
    private String makeFormattedPrice(String price) {
        StringBuilder stringBuilder = new StringBuilder();
        int counter = 0;

        for(int i = price.length() - 1; i >= 0; i--) {
            char c = price.charAt(i);
            stringBuilder.insert(0,c);
            counter++;
            if(counter == 3 && i != 0) {
                stringBuilder.insert(0,',');
                counter = 0;
            }
        }
        return stringBuilder.toString();
    }

    private void setRandomBack() {
        Random random = new Random();
        int n = random.nextInt(4);
        if (button != null)
            button.setBackgroundResource(backList[n]);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void clicked();
    }

}
