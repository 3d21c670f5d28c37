/*
 * Reports ad lifecycle events to the user as short toasts, and turns the AdRequest load-failure
 * codes into readable reasons.
 */
package com.map.appgoogle;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * An ads listener that shows a toast for what happened to the ad.
 */
public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        // This context is used for every toast the listener shows.
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
        Toast.makeText(mContext, "onAdLoaded()", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Maps the four known AdRequest error codes to text. Any other code reaches the default
        // branch and gives an empty reason, so the toast reads onAdFailedToLoad().
        String errorReason;
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
            default:
                errorReason = "";
        }
        Toast.makeText(mContext, "onAdFailedToLoad(" + errorReason + ")", Toast.LENGTH_SHORT).show();
    }
}
