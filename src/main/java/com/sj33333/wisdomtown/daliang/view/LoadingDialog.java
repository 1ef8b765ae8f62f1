/*
 * An untitled dialog built from dialog_loading whose label shows the given text, or a default
 * loading message, and can be changed later through setText.
 */
package com.sj33333.wisdomtown.daliang.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.R;

/**
 * Progress dialog: a spinner and a short text.
 */
public class LoadingDialog extends Dialog {
    private TextView tvText;

    public LoadingDialog(Context context) {
        this(context, "加载中...");
    }

    public LoadingDialog(Context context, String text) {
        super(context);
        // requestWindowFeature has to run before setContentView, because the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        tvText = findViewById(R.id.tv_loading);
        tvText.setText(text);
    }

    public void setText(String text) {
        tvText.setText(text);
    }
}
