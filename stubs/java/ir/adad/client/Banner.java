package ir.adad.client;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the Adad SDK's banner view: a plain label in its place.
 */
public class Banner extends TextView {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Adad banner (stand-in)");
    }
}
