// Plain stand-in of the Baidu Map SDK (a map renderer not rebuilt): a plain background with the markers as
// dots and the polylines as lines, centred on the map status target; a tap reports its point as clicked.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xEC, 0xEA, 0xE2));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Screen pixels per degree: 256 pixels span the world at zoom 0, twice as many at each next level. */
    private float scale() {
        MapStatus status = map.getMapStatus();
        return (float) (256 * Math.pow(2, status == null ? 12 : status.zoom) / 360);
    }

    private LatLng center() {
        MapStatus status = map.getMapStatus();
        return status == null || status.target == null ? new LatLng(0, 0) : status.target;
    }

    private float x(LatLng p) {
        return getWidth() / 2f + (float) (p.longitude - center().longitude) * scale();
    }

    private float y(LatLng p) {
        return getHeight() / 2f - (float) (p.latitude - center().latitude) * scale();
    }

    /**
     * Unlike the Baidu SDK, which renders map tiles and each marker's icon, this draws markers as
     * red dots on a plain background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        for (OverlayOptions overlay : map.getOverlays()) {
            if (overlay instanceof PolylineOptions) {
                PolylineOptions line = (PolylineOptions) overlay;
                List<LatLng> points = line.getPoints();
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                for (int i = 1; i < points.size(); i++) {
                    canvas.drawLine(x(points.get(i - 1)), y(points.get(i - 1)), x(points.get(i)), y(points.get(i)), paint);
                }
            } else if (overlay instanceof MarkerOptions && ((MarkerOptions) overlay).getPosition() != null) {
                LatLng p = ((MarkerOptions) overlay).getPosition();
                paint.setColor(Color.RED);
                canvas.drawCircle(x(p), y(p), 5 * density, paint);
            }
        }
    }

    /**
     * Unlike the Baidu SDK, no gesture pans or zooms the map; each finger lift reports a map click
     * to the set listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (map.onMapClickListener != null) {
                LatLng c = center();
                map.onMapClickListener.onMapClick(new LatLng(c.latitude - (event.getY() - getHeight() / 2f) / scale(),
                        c.longitude + (event.getX() - getWidth() / 2f) / scale()));
            }
            performClick();
        }
        return true;
    }
}
