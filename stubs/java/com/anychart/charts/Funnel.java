/*
 * Stand-in for AnyChart's Funnel chart (com.anychart), which no registry here serves. It draws
 * its rows top to bottom as bands whose heights are their shares of the total, inside the
 * margins (top, right, bottom, left; a number is pixels, "n%" a share of the view). The funnel
 * narrows from the base width at the top to the neck width at three quarters of its height and
 * keeps the neck width below. Each band is written with its label format, "{%X}" and "{%Value}"
 * replaced by the row's name and number, beside the band when the position is "outside" and in
 * it otherwise.
 */
package com.anychart.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.List;

public class Funnel {

    private static final float NECK_START = 0.75f;
    private static final int[] COLORS = {
            Color.rgb(100, 160, 220), Color.rgb(240, 150, 60), Color.rgb(120, 190, 100),
            Color.rgb(220, 90, 90), Color.rgb(160, 120, 200)
    };

    private final List<DataEntry> data = new ArrayList<>();
    private final Labels labels = new Labels();
    private String[] margin = {"0", "0", "0", "0"};
    private String baseWidth = "90%";
    private String neckWidth = "30%";
    private boolean animation;

    public void data(List<DataEntry> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public void margin(String[] margin) {
        this.margin = margin;
    }

    public Funnel baseWidth(String baseWidth) {
        this.baseWidth = baseWidth;
        return this;
    }

    public Funnel neckWidth(String neckWidth) {
        this.neckWidth = neckWidth;
        return this;
    }

    public Labels labels() {
        return labels;
    }

    public void animation(Boolean enabled) {
        this.animation = enabled;
    }

    /** Draws the funnel into a view of the given size. */
    public void draw(Canvas canvas, int width, int height) {
        float top = size(margin[0], height);
        float right = width - size(margin[1], width);
        float bottom = height - size(margin[2], height);
        float left = size(margin[3], width);
        double total = 0;
        for (DataEntry entry : data) {
            total += ((Number) entry.getValue("value")).doubleValue();
        }
        if (total <= 0 || right <= left || bottom <= top) {
            return;
        }
        float center = (left + right) / 2f;
        float plotHeight = bottom - top;
        float base = size(baseWidth, right - left);
        float neck = size(neckWidth, right - left);
        float neckY = top + plotHeight * NECK_START;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height / 20f);
        float y = top;
        for (int i = 0; i < data.size(); i++) {
            double value = ((Number) data.get(i).getValue("value")).doubleValue();
            float next = y + (float) (value / total) * plotHeight;
            Path band = new Path();
            band.moveTo(center - halfWidth(y, top, neckY, base, neck), y);
            band.lineTo(center + halfWidth(y, top, neckY, base, neck), y);
            if (y < neckY && next > neckY) {
                band.lineTo(center + neck / 2f, neckY);
            }
            band.lineTo(center + halfWidth(next, top, neckY, base, neck), next);
            band.lineTo(center - halfWidth(next, top, neckY, base, neck), next);
            if (y < neckY && next > neckY) {
                band.lineTo(center - neck / 2f, neckY);
            }
            band.close();
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawPath(band, paint);

            String text = labels.format.replace("{%X}", String.valueOf(data.get(i).getValue("x")))
                    .replace("{%Value}", value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value));
            float middle = (y + next) / 2f;
            paint.setColor(Color.BLACK);
            if ("outside".equalsIgnoreCase(labels.position)) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, center + halfWidth(y, top, neckY, base, neck) + 8f, middle, paint);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, center, middle, paint);
            }
            y = next;
        }
    }

    private static float halfWidth(float y, float top, float neckY, float base, float neck) {
        if (y >= neckY) {
            return neck / 2f;
        }
        return (base - (base - neck) * (y - top) / (neckY - top)) / 2f;
    }

    private static float size(String value, float whole) {
        String v = value.trim();
        if (v.endsWith("%")) {
            return whole * Float.parseFloat(v.substring(0, v.length() - 1)) / 100f;
        }
        return Float.parseFloat(v);
    }

    /** How the bands are labelled. */
    public static class Labels {

        private String position = "center";
        private String format = "{%X}";

        public Labels position(String position) {
            this.position = position;
            return this;
        }

        public Labels format(String format) {
            this.format = format;
            return this;
        }
    }
}
