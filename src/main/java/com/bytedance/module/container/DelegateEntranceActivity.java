/*
 * Forwards a launch to an intent supplied by the application object when that object implements
 * EntranceProvider. If it does not, the activity finishes at once; if it supplies no intent, the
 * activity stays open showing a centered red message on black; otherwise it starts the intent and
 * finishes.
 */
package com.bytedance.module.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class DelegateEntranceActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Class<EntranceProvider> checkInstance = EntranceProvider.class;
        final Context context = getApplicationContext();
        // Checks the application context, not this activity, so the provider role belongs to the
        // Application object.
        if(!checkInstance.isInstance(context)){
            finish();
            return;
        }
        Intent intent = ((EntranceProvider)context).getEntranceIntent(this);
        if(intent == null){
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setBackgroundColor(Color.BLACK);
            TextView textView = new TextView(this);
            textView.setTextSize(18);
            textView.setTextColor(Color.RED);
            textView.setGravity(Gravity.CENTER);
            textView.setText("Ooops!!! This module has no entrance Activity.");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            frameLayout.addView(textView, params);
            setContentView(frameLayout);
            return;
        }
        // Finishing after starting keeps this activity off the back stack, so pressing back from
        // the target does not return here.
        startActivity(intent);
        finish();
    }
}
