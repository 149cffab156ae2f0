/*
 * Inflates the action row and forwards taps on its history, convert and delete buttons to the
 * action callback set by the screen.
 */
package com.calculator.calcualator.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calculator.calcualator.R;

/**
 * The row above the keypad: history, convert and delete.
 */
public class ActionWidget extends FrameLayout {

    private action action;

    public ActionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_action, this);
        // setAction has to be called before the first tap, since every listener calls action
        // without a null check.
        findViewById(R.id.btn_history).setOnClickListener(v -> action.historyClick());
        findViewById(R.id.btn_convert).setOnClickListener(v -> action.convertClick());
        findViewById(R.id.btn_remove).setOnClickListener(v -> action.removeClick());
    }

    public void setAction(action action) {
        this.action = action;
    }

    public interface action {
        void removeClick();

        void historyClick();

        void convertClick();
    }
}
