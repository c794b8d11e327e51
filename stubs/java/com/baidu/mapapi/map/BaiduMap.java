// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BaiduMap): no map tiles here; keeps the map
// status and overlays and asks its view to redraw them.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private final TextureMapView mView;
    private MapStatus mMapStatus = new MapStatus.Builder().build();
    private final List<OverlayOptions> mOverlays = new ArrayList<>();

    BaiduMap(TextureMapView view) {
        mView = view;
    }

    public void clear() {
        mOverlays.clear();
        mView.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.status;
        mView.invalidate();
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void addOverlays(List<OverlayOptions> options) {
        mOverlays.addAll(options);
        mView.invalidate();
    }

    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(mOverlays);
    }
}
