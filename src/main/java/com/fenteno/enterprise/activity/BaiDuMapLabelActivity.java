/*
 * Shows one location on a Baidu TextureMapView. Intent extras give a name, an address and
 * coordinates. The map is centred on the point at zoom 18 with a single marker there. The map
 * view's onResume, onPause and onDestroy are called from the matching activity lifecycle methods.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fenteno.enterprise.R;

import java.util.ArrayList;
import java.util.List;

public class BaiDuMapLabelActivity extends BaseActivity implements  View.OnClickListener{

    private TextureMapView mMapView;
    private String mBriefName;//别名
    private String mAddress;//地址
    private double mLongitude;//经度
    private double mLatitude;//纬度

    @Override
    protected int setContentViewId() {
        return R.layout.activity_bai_du_map_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from mBriefName, which onIntentExtra fills. When it is null or empty,
        // the fixed fallback title is used.
        if (TextUtils.isEmpty(mBriefName)){
            setTitle("地图");
        }else {
            setTitle(mBriefName);
        }
        initView();
        addBaiDuMapOverlays();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        mBriefName = intent.getStringExtra("brief_name");
        mAddress = intent.getStringExtra("address");
        // These defaults apply when the intent has no coordinates, so the map always has a point
        // to centre on.
        mLongitude = intent.getDoubleExtra("longitude", 109.134462);
        mLatitude = intent.getDoubleExtra("latitude", 21.459171);
    }

    private void initView() {
        mMapView = (TextureMapView)findViewById(R.id.bmapView);
        // The address text is set only when it is non-empty; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(mAddress)){
            ((TextView)findViewById(R.id.text_view_address)).setText(mAddress);
        }
    }

    /**
     * 添加百度地图标记
     */
    private void addBaiDuMapOverlays() {
        // Clearing first removes any earlier overlays, so a second call does not stack markers.
        mMapView.getMap().clear();
        mMapView.showZoomControls(false);
        // LatLng takes latitude first and longitude second, which is the reverse of the order in
        // which the extras are read.
        final LatLng latLng = new LatLng(mLatitude, mLongitude);
        // 设置中心点
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(18).build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        // 改变地图状态
        mMapView.getMap().setMapStatus(mapStatusUpdate);

        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        // The marker icon comes from the position_icon drawable.
        final BitmapDescriptor markerTitleLocation = BitmapDescriptorFactory.fromResource(R.drawable.position_icon);
        OverlayOptions overlayOptionTitleLocation = new MarkerOptions().position(latLng).icon(markerTitleLocation);
        overlayOptionsList.add(overlayOptionTitleLocation);
        // The single marker goes in through addOverlays as a one-element list.
        mMapView.getMap().addOverlays(overlayOptionsList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        // The map view must follow the activity lifecycle. Its onResume runs after the activity's
        // own.
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the base onDestroy, which releases its resources with
        // the activity.
        mMapView.onDestroy();
    }
}
