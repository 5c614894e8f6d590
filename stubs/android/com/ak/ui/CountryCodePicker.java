// Stand-in for the country code picker view library (not served by any registry here): a plain
// layout the login screen only shows or hides.
package com.ak.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CountryCodePicker extends LinearLayout {
  public CountryCodePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
