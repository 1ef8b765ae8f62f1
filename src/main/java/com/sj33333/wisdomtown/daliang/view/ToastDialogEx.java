package com.sj33333.wisdomtown.daliang.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog type of MainActivity's toastDialogEx field, which nothing creates.
 */
public class ToastDialogEx extends Dialog {

    public ToastDialogEx(Context context) {
        super(context);
    }
}
