// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.TextureMapView): without the native map
// renderer it draws a plain background with the markers at the centre of the view (the map is
// centred on its status target).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends View {

    private final BaiduMap mMap = new BaiduMap(this);
    private boolean mShowZoomControls = true;
    private boolean mResumed;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xEF));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showZoomControls(boolean show) {
        mShowZoomControls = show;
    }

    public boolean isZoomControlsShown() {
        return mShowZoomControls;
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onDestroy() {
        mMap.clear();
    }

    public boolean isResumed() {
        return mResumed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLng centre = mMap.getMapStatus().target;
        for (OverlayOptions overlay : mMap.getOverlays()) {
            if (!(overlay instanceof MarkerOptions)) continue;
            MarkerOptions marker = (MarkerOptions) overlay;
            if (marker.getIcon() == null || centre == null || marker.getPosition() == null
                    || marker.getPosition().latitude != centre.latitude
                    || marker.getPosition().longitude != centre.longitude) {
                continue; // only markers at the centre can be placed without map projection
            }
            Drawable icon = getContext().getResources().getDrawable(marker.getIcon().resourceId);
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
            int x = getWidth() / 2;
            int y = getHeight() / 2;
            // The marker's bottom centre points at the location.
            icon.setBounds(x - w / 2, y - h, x + w / 2, y);
            icon.draw(canvas);
        }
    }
}
