/*
 * Text view whose only constructor, the (Context, AttributeSet) one that layout inflation calls,
 * sets a typeface read from the font asset, loaded anew for every instance.
 */
package com.dorvidor.ratan.matka;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in Lato Bold, from assets/fonts/latobold.ttf.
 */
public class latobold extends AppCompatTextView {

    public latobold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/latobold.ttf"));
    }
}
