// Stand-in for the MaterialNumberPicker library, which no registry here serves: a plain
// NumberPicker.
package com.github.stephenvinouze.materialnumberpickercore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
