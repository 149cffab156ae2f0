package com.calculator.calcualator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.calculator.appandroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "calculatorappandroid";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.18";
  public static final String Config_Ads_In_App = "calculator_appandroid_key_inapp";
  public static final String Config_Ads_Over = "calculator_appandroid_full_over";
  public static final String banner_id = "ca-app-pub-0000000000000000/1111111111";
  public static final String full_exit_app = "ca-app-pub-0000000000000000/3333333333";
  public static final String full_go_home = "ca-app-pub-0000000000000000/2222222222";
  public static final String full_id = "ca-app-pub-1111111111111111/4444444444";
  public static final String full_open_convert = "ca-app-pub-0000000000000000/3333333333";
  public static final String full_open_history = "ca-app-pub-0000000000000000/3333333333";
}
