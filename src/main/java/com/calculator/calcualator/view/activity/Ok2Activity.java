package com.calculator.calcualator.view.activity;

/**
 * The screen that ends the exit ad flow of MainActivity; it looks like OkActivity.
 */
public class Ok2Activity extends OkActivity {
}
