// Stand-in for the mira plugin framework (not served): the activity that stands in for a plugin's; with no plugins it closes.
package com.bytedance.mira.stub;

import android.app.Activity;
import android.os.Bundle;

public class BaseStubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
