// Stand-in for Toasty: only its Config (the typeface toasts use) is called; the setting is kept in memory.
package es.dmoral.toasty;

import android.graphics.Typeface;

public class Toasty {

    private static Typeface currentTypeface;

    private Toasty() {
    }

    public static class Config {

        private Typeface typeface;

        private Config() {
            typeface = currentTypeface;
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public void apply() {
            currentTypeface = typeface;
        }
    }
}
