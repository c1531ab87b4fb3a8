/*
 * A TextView that replaces its typeface, during construction from XML attributes, with a font
 * loaded from the app's assets. Both constructors take an AttributeSet and hand it to applyFont,
 * which reads the font name and sets the loaded typeface.
 */
package studios.pnut.com.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import studios.pnut.com.beatmymath.R;

/**
 * The font comes from a file under assets/fonts/, named by the fontName attribute of the
 * CustomFontTextView styleable.
 */
public class CustomFontTextView extends TextView {

    public static final String TAG = CustomFontTextView.class.getName();

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        applyFont(context, attrs);
    }

    private Typeface loadTypeface(Context context, String asset, int style) {
        Log.d(TAG, "fontName:: " + asset);
        // Typeface.createFromAsset throws a RuntimeException when the asset is missing. A missing
        // fontName attribute yields the path "fonts/null", so the attribute is effectively
        // required.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + asset);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        // Runs after super(...), so the typeface set here replaces whatever the superclass applied
        // from the same attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        final String fontName = a.getString(R.styleable.CustomFontTextView_fontName);
        final int style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
        final Typeface customFont = loadTypeface(context, fontName, style);
        // The font name was already read out as a String, so the TypedArray can be returned to the
        // pool before the typeface is set.
        a.recycle();
        setTypeface(customFont);
    }
}
