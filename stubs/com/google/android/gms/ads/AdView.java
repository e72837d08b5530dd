// A plain stand-in for the ad service's banner view: it contacts nothing. Once an ad is
// requested it takes a banner's size (320 x 50 dp) and shows a grey placeholder there; paused it
// takes no taps, and destroyed it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        requestLayout();
    }

    public void pause() {
        // The stub only disables the view; the real AdView's pause instead pauses its ad
        // processing.
        setEnabled(false);
    }

    public void resume() {
        setEnabled(true);
    }

    public void destroy() {
        request = null;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(request == null ? 0 : resolveSize((int) (320 * dp), widthMeasureSpec),
                request == null ? 0 : (int) (50 * dp));
    }
}
