package com.bellalor.reward.ui.page;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ActivityJumper;

/**
 * Web page jump: hands the prize id of the opening link to ActivityJumper and closes
 */
public class H5JumpActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null && data.getLastPathSegment() != null) {
            ActivityJumper.navigate(data.getLastPathSegment());
        }
        finish();
    }
}
