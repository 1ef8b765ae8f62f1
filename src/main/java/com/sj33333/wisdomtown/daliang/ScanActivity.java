/*
 * QR scanner screen built on a ZXingView. Camera preview and recognition start in onStart and stop
 * in onStop, and decoded text arrives through the QRCodeView.Delegate callbacks. Only results
 * containing an http or https link are acted on: they open WebActivity with that text and close
 * the scanner, while any other result restarts recognition. A flash toggle and a back view share
 * one click handler.
 */
package com.sj33333.wisdomtown.daliang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScanActivity extends AppCompatActivity implements QRCodeView.Delegate {


    /**
     * Local record of the flashlight state, flipped by each flash tap; every new activity starts
     * from off.
     */
    private boolean isOpenFlash = false;



    @BindView(R.id.zxing_activity_scan)
    ZXingView zxing;

    private Context context = this;
    private Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        zxing.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        //扫面成功去比较成功回调函数
        if (result.contains("https://") || result.contains("http://")) {
            vibrate();
            // Before leaving, the window gets FLAG_FORCE_NOT_FULLSCREEN, as it does on the back
            // view and the back key.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", result);
            startActivity(intent);
            Toast.makeText(getApplicationContext(), result + "", Toast.LENGTH_SHORT).show();
            // The scanner closes after handing off, so returning from the web page does not come
            // back to it.
            finish();
        } else {
            zxing.startSpot();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * Paired with onStop so the camera is held only while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        zxing.startCamera(); // 打开摄像头开始预览
        zxing.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    /**
     * Recognition stops before the camera closes, the reverse of the order in onStart.
     */
    @Override
    protected void onStop() {
        zxing.stopSpotAndHiddenRect(); // 停止识别，并且隐藏扫描框
        zxing.stopCamera(); // 关闭摄像头预览
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxing.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * Vibrates for 200 ms as feedback when a link is accepted.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @OnClick({R.id.text_activity_scan_back, R.id.text_activity_scan_flash})
    public void onViewClicked(View view) {
        // Back sets the not-fullscreen flag and closes; flash alternates between open and close,
        // using isOpenFlash to choose.
        switch (view.getId()) {
            case R.id.text_activity_scan_back:
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                finish();
                break;
            case R.id.text_activity_scan_flash:
                if (isOpenFlash) {
                    zxing.closeFlashlight();
                    isOpenFlash = false;
                } else {
                    zxing.openFlashlight();
                    isOpenFlash = true;
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key, sets the same flags as the back button before default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
