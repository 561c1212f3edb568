/*
 * Activity base whose onCreate adds nothing yet, so subclasses share one hook point.
 */
package com.quaveza.chirpnews.commonui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
