package studios.pnut.com.beatmymath;

/**
 * Hands on the styleable attribute arrays that aapt writes into R.
 */
public final class Styleable {

    public static final class Attrs {
        /**
         * Index 0 is the name of the font file under assets/fonts/.
         */
        public static final int[] CustomFontTextView = R.styleable.CustomFontTextView;
    }
}
