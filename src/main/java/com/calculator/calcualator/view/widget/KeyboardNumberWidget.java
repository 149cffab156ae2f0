/*
 * Inflates the keypad layout, then walks the inflated views and gives every Button a listener. On
 * a tap the listener builds a KeyboardPressEntity from the button's tag and label and passes it to
 * the receiveData callback. Subclasses change only the layout, through getLayout.
 */
package com.calculator.calcualator.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.calculator.calcualator.R;
import com.calculator.calcualator.data.model.KeyboardPressEntity;
import com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE;

/**
 * The keypad. Each key's tag names its KEYBOARD_TYPE and its text is what it writes.
 */
public class KeyboardNumberWidget extends FrameLayout {

    private receiveData receiveData;

    public KeyboardNumberWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayout(), this);
        bindKeys(this);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are set
     * and must not depend on them.
     */
    protected int getLayout() {
        return R.layout.keyboard_number;
    }

    /**
     * Recurses depth first through ViewGroups and binds every Button at any depth. Views that are
     * neither are left as they are.
     */
    private void bindKeys(View view) {
        if (view instanceof Button) {
            Button key = (Button) view;
            // The tag must spell an enum constant exactly, or valueOf throws
            // IllegalArgumentException when the key is tapped. setOnClick has to be called before
            // the first tap.
            key.setOnClickListener(v -> receiveData.valueReturn(new KeyboardPressEntity(
                    KEYBOARD_TYPE.valueOf((String) key.getTag()), key.getText().toString())));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindKeys(group.getChildAt(i));
            }
        }
    }

    public void setOnClick(receiveData receiveData) {
        this.receiveData = receiveData;
    }

    public interface receiveData {
        void valueReturn(KeyboardPressEntity keyboardPressEntity);
    }
}
