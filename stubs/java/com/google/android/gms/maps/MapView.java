/*
 * Draws the map itself on the view's canvas from the GoogleMap's lists each time update
 * invalidates it, with no map tiles, so only the app's circles, lines, markers and the device's
 * dot show on a flat ground.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for play-services-maps' MapView, which shows nothing without the Maps renderer of
 * Google Play services: getMapAsync answers with its GoogleMap, and the view draws the map
 * plainly (a plain ground, the circles, the lines, the markers as dots with their titles, the
 * device's position when asked, a marker's info window on top); its contentDescription is a
 * readable list of the markers, lines and circles.
 */
public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    /** The map is ready at once; the callback runs on the main thread, as the real one does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The plain map needs none of the lifecycle calls the real one is given. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void update() {
        invalidate();
    }

    /** The map's contents as a list a person can read: markers, lines, circles, the device's position. */
    @Override
    public CharSequence getContentDescription() {
        StringBuilder text = new StringBuilder("Map");
        for (Marker m : map.markers) {
            if (m.isVisible()) {
                text.append("\nmarker \"").append(m.getTitle() == null ? "" : m.getTitle()).append('"')
                        .append(m.getSnippet() == null || m.getSnippet().isEmpty() ? "" : " (" + m.getSnippet() + ")")
                        .append(" at ").append(place(m.getPosition()));
            }
        }
        for (Polyline l : map.polylines) {
            List<LatLng> points = l.getPoints();
            if (l.isVisible() && !points.isEmpty()) {
                text.append(l.getPattern() != null && !l.getPattern().isEmpty() ? "\ndotted line of " : "\nline of ")
                        .append(points.size()).append(" points from ").append(place(points.get(0)))
                        .append(" to ").append(place(points.get(points.size() - 1)));
            }
        }
        for (Circle c : map.circles) {
            if (c.isVisible()) {
                text.append(String.format(Locale.US, "\ncircle of %.0f m around %s", c.getRadius(), place(c.getCenter())));
            }
        }
        Location me = map.myLocation();
        if (me != null) {
            text.append("\nmy location at ").append(place(new LatLng(me.getLatitude(), me.getLongitude())));
        }
        return text.toString();
    }

    private static String place(LatLng p) {
        return p == null ? "?" : String.format(Locale.US, "%.5f, %.5f", p.latitude, p.longitude);
    }

    /** Shows the marker's info window (the adapter's view, else its title and snippet) on top. */
    void showInfoWindow(Marker marker) {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
        if (marker == null) {
            return;
        }
        View v = null;
        if (map.infoWindowAdapter != null) {
            v = map.infoWindowAdapter.getInfoWindow(marker);
            if (v == null) {
                v = map.infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (v == null) {
            TextView t = new TextView(getContext());
            t.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            v = t;
        }
        v.setBackgroundColor(Color.WHITE);
        infoWindow = v;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        int margin = (int) (16 * map.density());
        params.setMargins(margin, margin, margin, 0);
        addView(v, params);
    }

    /**
     * Every marker is a red dot with its title beside it whatever its icon, and the real map's
     * tiles, labels and controls are not drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE9EDE3);
        Projection p = map.getProjection();
        float d = map.density();
        for (Circle c : map.circles) {
            if (!c.isVisible() || c.getCenter() == null) {
                continue;
            }
            Point centre = p.toScreenLocation(c.getCenter());
            Point edge = p.toScreenLocation(new LatLng(c.getCenter().latitude + c.getRadius() / 111320.0, c.getCenter().longitude));
            float radius = Math.abs(centre.y - edge.y);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(c.getFillColor());
            canvas.drawCircle(centre.x, centre.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(c.getStrokeWidth());
            paint.setColor(c.getStrokeColor());
            canvas.drawCircle(centre.x, centre.y, radius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline l : map.polylines) {
            if (!l.isVisible() || l.getPoints().size() < 2) {
                continue;
            }
            Path path = new Path();
            for (LatLng point : l.getPoints()) {
                Point s = p.toScreenLocation(point);
                if (path.isEmpty()) {
                    path.moveTo(s.x, s.y);
                } else {
                    path.lineTo(s.x, s.y);
                }
            }
            paint.setColor(l.getColor());
            paint.setStrokeWidth(l.getWidth());
            boolean dotted = l.getPattern() != null && !l.getPattern().isEmpty();
            paint.setPathEffect(dotted ? new DashPathEffect(new float[]{l.getWidth(), 2 * l.getWidth()}, 0) : null);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * d);
        for (Marker m : map.markers) {
            if (!m.isVisible() || m.getPosition() == null) {
                continue;
            }
            Point s = p.toScreenLocation(m.getPosition());
            paint.setColor(0xFFD93025);
            canvas.drawCircle(s.x, s.y, 6 * d, paint);
            if (m.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(m.getTitle(), s.x + 9 * d, s.y + 4 * d, paint);
            }
        }
        Location me = map.myLocation();
        if (me != null) {
            Point s = p.toScreenLocation(new LatLng(me.getLatitude(), me.getLongitude()));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(s.x, s.y, 8 * d, paint);
            paint.setColor(0xFF1A73E8);
            canvas.drawCircle(s.x, s.y, 6 * d, paint);
        }
    }

    GoogleMap getMap() {
        return map;
    }
}
