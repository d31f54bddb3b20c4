// Stand-in for Snacky: a builder that makes a real support-design Snackbar on the activity's content view, coloured
// for error / info / success, with the given text, typeface, size and centring.
package de.mateware.snacky;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Snacky {

    private Snacky() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Activity activity;
        private CharSequence text = "";
        private Typeface typeface;
        private boolean centerText;
        private float textSizeSp;

        private Builder() {
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder centerText() {
            this.centerText = true;
            return this;
        }

        public Builder setTextSize(float textSizeSp) {
            this.textSizeSp = textSizeSp;
            return this;
        }

        public Snackbar error() {
            return make(Color.parseColor("#D32F2F"));
        }

        public Snackbar info() {
            return make(Color.parseColor("#1976D2"));
        }

        public Snackbar success() {
            return make(Color.parseColor("#388E3C"));
        }

        private Snackbar make(int backgroundColor) {
            if (activity == null) {
                throw new IllegalStateException("Snacky needs an activity");
            }
            View parent = activity.findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.make(parent, text, Snackbar.LENGTH_LONG);
            View snackView = snackbar.getView();
            snackView.setBackgroundColor(backgroundColor);
            TextView textView = findTextView(snackView);
            if (textView != null) {
                textView.setTextColor(Color.WHITE);
                if (typeface != null) {
                    textView.setTypeface(typeface);
                }
                if (textSizeSp > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                }
                if (centerText) {
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            }
            return snackbar;
        }

        /** The message is the first TextView inside the Snackbar's layout (the action is a Button after it). */
        private static TextView findTextView(View view) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = findTextView(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
