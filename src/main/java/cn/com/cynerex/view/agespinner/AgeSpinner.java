/*
 * An AppCompatSpinner with only the XML inflation constructor, so it can be declared in layouts;
 * items and selection come from the standard Spinner API.
 */
package cn.com.cynerex.view.agespinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Drop-down picker of the member forms (age range, vote category).
 */
public class AgeSpinner extends AppCompatSpinner {

    public AgeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
