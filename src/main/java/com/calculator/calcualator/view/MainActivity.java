/*
 * Runs the calculator screen. It inflates a portrait or landscape layout and takes key presses
 * from the keypad widget and toolbar presses from the action widget. Each press edits the
 * expression in the EditText at its cursor, and the calculate presenter then re-evaluates the
 * text, sending the result back through getResult into the result view. Equal saves the expression
 * and its result as history, then moves the result into the editor. The ad callbacks fill
 * interstitialAd and isAdmob in loadAdsCompleted, and onBackPressed reads them; lastKeyboardType
 * carries the previous key type from one press to the next.
 */
package com.calculator.calcualator.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.calculator.calcualator.R;
import com.calculator.calcualator.data.database.CalculationDatabase;
import com.calculator.calcualator.data.database.HistoryEntity;
import com.calculator.calcualator.data.model.KeyboardPressEntity;
import com.calculator.calcualator.presenter.CalculatePresenter;
import com.calculator.calcualator.presenter.HistoryPresenter;
import com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE;
import com.calculator.calcualator.ultil.FirebaseLogEvent;
import com.calculator.calcualator.ultil.Util;
import com.calculator.calcualator.usecase.CalculationUserCase;
import com.calculator.calcualator.view.activity.Ok2Activity;
import com.calculator.calcualator.view.fragment.HistoryFragment;
import com.calculator.calcualator.view.fragment.RateDialog;
import com.calculator.calcualator.view.widget.ActionWidget;
import com.calculator.calcualator.view.widget.CustomTextview;
import com.calculator.calcualator.view.widget.KeyboardNumberWidget;
import com.calculator.calcualator.view.widget.KeyboardNumberWidgetLand;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.InterstitialAd;
import com.beltetec.netvietads.BeltetecMobileAds;
import com.beltetec.netvietads.admob.AdmobSharePreferencesUtils;
import com.beltetec.netvietads.admob.view.AdsExitCallBack;
import com.beltetec.netvietads.admob.view.CrossDownloadInappCallback;

import static com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE.CALCULATION;
import static com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE.CLEAR;
import static com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE.EQUAL;
import static com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE.NEGATIVE;
import static com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE.NUMBER;
import static com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE.PARENTHESES;
import static com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE.PERCENT;
import static com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE.PHAY;

/**
 * Implements the keypad, action-widget, presenter-view and ad callback interfaces so that each
 * widget and helper reports straight to this activity.
 */
public class MainActivity extends AppCompatActivity implements KeyboardNumberWidget.receiveData,
        ActionWidget.action, CalculatePresenter.View, CrossDownloadInappCallback, AdsExitCallBack {

    private final String TAG = "CLICK";

    private CalculatePresenter calculatePresenter;

    private KeyboardNumberWidget keyboardNumberWidget;
    private KeyboardNumberWidgetLand keyboardNumberWidgetLand;
    private ActionWidget actionWidget;

    /**
     * Holds the expression being typed. Every edit is made at its cursor position
     * (getSelectionStart), and it is kept from opening the soft keyboard.
     */
    private EditText textView;
    /**
     * Shows the live result of the current expression; Equal copies its text into textView.
     */
    private CustomTextview customTextview;

    // history
    private HistoryPresenter historyPresenter;

    // interstitialAd
    private Object interstitialAd;
    /**
     * Tells onBackPressed which class interstitialAd holds: true for the Google InterstitialAd,
     * false for the Facebook one. It is set together with interstitialAd in loadAdsCompleted.
     */
    private Boolean isAdmob = true;

    // last keyBoard
    private static KEYBOARD_TYPE lastKeyboardType;

    // convert
    private Dialog mBottomSheetDialog;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window opens; input comes from the on-screen
        // keypad widget.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The orientation chooses the layout and which keyboard widget class is bound; both
        // layouts use the same view ids.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            initViewPortrait();
        } else {
            initViewLandscape();
        }
        // The presenter reports through this activity as its View, so its output arrives in
        // getResult and getNumberPos.
        calculatePresenter = new CalculatePresenter(this);
        calculatePresenter.setView(this);

        // database
        CalculationDatabase.getDatabase(this);

        // history
        historyPresenter = new HistoryPresenter(this);

        //convert
        bottomDialog();

        // edt: handle touches without opening the soft keyboard
        textView.setOnTouchListener((view, motionEvent) -> {
            // The input type is switched to TYPE_NULL for the length of the touch, so the EditText
            // can move its cursor or selection without raising the soft keyboard. The original
            // type is restored right after, and returning true consumes the event.
            int inType = textView.getInputType();
            textView.setInputType(InputType.TYPE_NULL);
            textView.onTouchEvent(motionEvent);
            textView.setInputType(inType);
            return true;
        });

        //facebook analytic
        AppEventsLogger.activateApp(this.getApplication());

        // callback
        BeltetecMobileAds.getInstance().showCrossDialog(this, this, false);

        // exit ads
        BeltetecMobileAds.getInstance().initExit(this, this);
    }

    /**
     * Binds KeyboardNumberWidget, while the landscape setup binds KeyboardNumberWidgetLand, so
     * only one of the two keyboard fields is non-null in a given instance.
     */
    private void initViewPortrait() {
        setContentView(R.layout.activity_main);
        textView = findViewById(R.id.edt_test);
        customTextview = findViewById(R.id.result);
        keyboardNumberWidget = findViewById(R.id.keyboard);

        textView.setOnClickListener(v -> {

        });

        actionWidget = findViewById(R.id.action);
        actionWidget.setAction(this);
        disableSoftKeyboard(textView);

        keyboardNumberWidget.setOnClick(this);
    }

    private void initViewLandscape() {
        setContentView(R.layout.activity_main_land);
        textView = findViewById(R.id.edt_test);
        customTextview = findViewById(R.id.result);
        keyboardNumberWidgetLand = findViewById(R.id.keyboard);

        textView.setOnClickListener(v -> {

        });

        actionWidget = findViewById(R.id.action);
        actionWidget.setAction(this);
        disableSoftKeyboard(textView);
        keyboardNumberWidgetLand.setOnClick(this);
    }

    /**
     * Deletes at the cursor, then re-evaluates. The delete is skipped with empty text or the
     * cursor at 0, since nothing lies before the cursor, and the edit itself is done by
     * CalculationUserCase.checkRemove, which writes into textView. If the text ends up empty, the
     * result view is cleared and the presenter is not called.
     */
    @Override
    public void removeClick() {
        int pos = textView.getSelectionStart();
        if (textView.getText().toString().length() > 0 && pos > 0) {
            CalculationUserCase.checkRemove(textView.getSelectionStart(), textView.getText().toString(), textView);
        }

        if (!textView.getText().toString().isEmpty()) {
            // Reads the text again after checkRemove has changed it; trim strips outer spaces
            // before evaluation.
            calculatePresenter.calculation(textView.getText().toString().trim());
        } else {
            customTextview.setText("");
        }

    }


    @Override
    public void historyClick() {
        startHistory();
    }

    private void startHistory() {
        Intent historyIntent = new Intent(this, HistoryFragment.class);
        startActivity(historyIntent);
    }

    @Override
    public void convertClick() {
        // The converter sheet is built once in bottomDialog during onCreate; this call only shows
        // it.
        mBottomSheetDialog.show();
    }

    @Override
    public void valueReturn(KeyboardPressEntity keyboardPressEntity) {
        int pos = this.textView.getSelectionStart();
        String value = this.textView.getText().toString();
        Log.e("VALUE", CalculationUserCase.getValueInPosTouch(pos, value));

        if (!CalculationUserCase.checkPosText(pos, value)) {
            if (keyboardPressEntity.getType() == CLEAR) {
                textView.setText("");
                customTextview.setText("");
            } else if (keyboardPressEntity.getType() == NEGATIVE) {
                // With the cursor at 0, the sign opener goes straight in at the start.
                if (pos > 0) {
                    // The sign goes in at the index checkPosNumber returns for this cursor, not at
                    // the cursor itself.
                    int posNumber = CalculationUserCase.checkPosNumber(value, pos);
                    if (value.length() > 0) {
                        if (!CalculationUserCase.getValueInPosTouch(pos, value).contains("(-")) {
                            CalculationUserCase.insertText(textView, value, posNumber, "(-");
                        } else {

                            // When the number at the cursor already holds "(-", a ")" just before
                            // it starts a new multiplied negative group. Otherwise the number at
                            // the cursor loses its sign, the last "(-" before the cursor.
                            if (String.valueOf(value.charAt(posNumber - 1)).equals(")")) {
                                CalculationUserCase.insertText(textView, value, posNumber, "x(-");
                            } else {
                                // Takes out the last "(-" before the cursor and moves the cursor
                                // back by its two characters. Example: value "5+(-3" with pos 5
                                // gives sign = 2, so the text becomes "5+3" and the cursor goes to
                                // 3.
                                int sign = value.lastIndexOf("(-", pos - 1);
                                textView.setText(value.substring(0, sign) + value.substring(sign + 2));
                                textView.setSelection(pos - 2);
                            }
                        }
                    }
                } else {
                    CalculationUserCase.insertText(textView, value, pos, "(-");
                }
            } else if (keyboardPressEntity.getType() == PHAY) {
                // Inserted only when the text getValueInPosTouch returns for the cursor has no
                // comma yet, so a second comma there is ignored.
                if (!CalculationUserCase.getValueInPosTouch(pos, value).contains(",")) {
                    CalculationUserCase.insertText(textView, value, pos, keyboardPressEntity.getValue());
                }
            } else if (keyboardPressEntity.getType() == PARENTHESES) {
                // checkParenthesesWithPos picks which bracket text this press produces from the
                // expression and cursor, and the single key inserts whatever it returns.
                String parentheses = CalculationUserCase.checkParenthesesWithPos(value, pos);
                CalculationUserCase.insertText(textView, value, pos, parentheses);
            } else if (keyboardPressEntity.getType() == CALCULATION) {
                // An operator is inserted only when the previous key was neither an operator nor
                // Clear, so two operators in a row keep only the first. lastKeyboardType is static
                // and starts null, so an operator pressed before any key since the class loaded is
                // dropped, and the value survives the activity being recreated, such as on
                // rotation.
                if (lastKeyboardType != null) {
                    if (lastKeyboardType != keyboardPressEntity.getType()
                            && lastKeyboardType != CLEAR) {
                        CalculationUserCase.insertText(textView, value, pos, keyboardPressEntity.getValue());
                    }
                }
            } else if (keyboardPressEntity.getType() == PERCENT) {
                // Percent follows the same rule and is also refused straight after an operator.
                // For example, pressing 5, then +, then % inserts nothing for the %.
                if (lastKeyboardType != null) {
                    if (lastKeyboardType != keyboardPressEntity.getType()
                            && lastKeyboardType != CLEAR
                            && lastKeyboardType != CALCULATION) {
                        CalculationUserCase.insertText(textView, value, pos, keyboardPressEntity.getValue());
                    }
                }
            } else if (keyboardPressEntity.getType() == NUMBER) {
                CalculationUserCase.insertText(textView, value, pos, keyboardPressEntity.getValue());
            } else if (keyboardPressEntity.getType() == EQUAL) {
                // Equal saves the expression and the result view's current text as one history
                // entry. It then moves that result into the editor with the cursor at its end and
                // clears the result view, and the evaluation below runs on the result text.
                HistoryEntity historyEntity = new HistoryEntity();
                historyEntity.setValue(value);
                historyEntity.setResult(customTextview.getText().toString());
                historyPresenter.addHistory(historyEntity);

                textView.setText(customTextview.getText().toString());
                textView.setSelection(textView.length());
                customTextview.setText("");

            } else {
                // Any other key type inserts its value at the cursor.
                CalculationUserCase.insertText(textView, value, pos, keyboardPressEntity.getValue());
            }

            // Re-evaluates after every accepted press. An empty editor, as after Clear, skips the
            // presenter, so the result stays blank.
            if (!textView.getText().toString().isEmpty()) {
                calculatePresenter.calculation(textView.getText().toString());
            }

            // Only accepted presses update lastKeyboardType; a press refused by checkPosText
            // leaves it as it was.
            lastKeyboardType = keyboardPressEntity.getType();

        } else {
            Log.e(TAG, "POS:  TRUE");
        }
    }

    /**
     * Sets a raw text input type and makes the text selectable, so the cursor and selection still
     * work while the touch listener in onCreate keeps the soft keyboard away.
     */
    public static void disableSoftKeyboard(EditText editText) {
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextIsSelectable(true);
    }

    @Override
    public void getResult(String value) {
        // A null result is ignored and the previous result stays on screen; any other value passes
        // through Util.addZero before display.
        if (value != null) {
            customTextview.setText(Util.addZero(value));
        }
    }

    @Override
    public void getNumberPos(int pos) {
        Log.e(TAG, "POS: " + pos);
    }

    // bottom Dialog
    private void bottomDialog() {
        // Built once with a bottom-sheet style, full width and wrap-content height, and pinned to
        // the bottom edge. It is reused on every convertClick and dismissed in onDestroy.
        mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.dialog_bottom);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
    }


    // start Ok2Activity
    private void startMain() {
        // Ok2Activity takes over, and finish removes MainActivity from the back stack.
        Intent intent = new Intent(this, Ok2Activity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Dismissed before destruction so that the dialog window is not left attached to a
        // destroyed activity.
        mBottomSheetDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Until getRate returns true, back opens the rate dialog instead of leaving. After that,
        // back shows a loaded interstitial, and closing it leads to onAdsClose. With no ad, or one
        // that is not loaded, the activity simply finishes.
        if (AdmobSharePreferencesUtils.getRate(this)) {
            if (interstitialAd != null) {
                if (isAdmob) {
                    // The cast depends on isAdmob matching the ad's real class, because
                    // loadAdsCompleted delivers the ad as a plain Object together with that flag.
                    if (((InterstitialAd) interstitialAd).isLoaded()) {
                        FirebaseLogEvent.logEvent(this, FirebaseLogEvent.OVER_SHOW);
                        ((InterstitialAd) interstitialAd).show();
                    } else {
                        finish();
                    }
                } else {
                    if (((com.facebook.ads.InterstitialAd) interstitialAd).isAdLoaded()) {
                        FirebaseLogEvent.logEvent(this, FirebaseLogEvent.OVER_SHOW);
                        ((com.facebook.ads.InterstitialAd) interstitialAd).show();
                    } else {
                        finish();
                    }
                }

            } else {
                finish();
            }
        } else {
            openDialogFragment(RateDialog.getInstance());
        }
    }

    private void openDialogFragment(DialogFragment dialogFragment) {
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void loadDataComplete() {
        // When the ads helper reports its data loaded, it is asked to show its cross-download
        // prompt over this activity.
        BeltetecMobileAds.getInstance().showCrossDownload(this);
    }

    @Override
    public void loadAdsCompleted(Object ad, Boolean isAdmob) {
        // Kept until back is pressed; a later call replaces both the ad and its type flag.
        this.interstitialAd = ad;
        this.isAdmob = isAdmob;
    }

    @Override
    public void onAdsClose() {
        // Called through the exit callback registered with initExit in onCreate; it opens
        // Ok2Activity and finishes this activity.
        startMain();
    }
}
