/*
 * Runs barcode scanning in a custom layout. A CaptureManager drives decoding through the
 * DecoratedBarcodeView. Each lifecycle, state-saving and permission callback is passed on after
 * super, so the camera starts and stops with the activity.
 */
package com.beltetix.island.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomScanActivity extends BaseActivity {

    private CaptureManager capture;//扫码流程，结果交回IntentIntegrator
    private DecoratedBarcodeView barcodeScannerView;//摄像头预览和取景框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scan);
        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        capture = new CaptureManager(this, barcodeScannerView);
        // initializeFromIntent reads the scan options from the starting intent and any saved
        // state; decode() then starts looking for a barcode.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the camera preview when the activity comes to the front; onPause pauses it
        // again.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving here lets initializeFromIntent restore the capture state when the activity is
        // recreated.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission answer on so the CaptureManager can act on whether camera access
        // was granted.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the scanner view consumes stop here; any other key falls through to the default
        // activity handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
