/*
 * Draws a radar chart in onDraw. First comes a five-ring grid with one spoke per vertex text, then
 * labels with optional icons outside the rim, then one filled and outlined polygon per added
 * RadarData. The size of the vertex text list sets the number of axes. All data sets share one
 * scale, the largest value across them, so that value reaches the outer ring. Each setter and
 * addData calls invalidate so a change shows on the next frame.
 */
package com.beltetix.island.radarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：顶点文字和图标围成网格，每组数据画成一个多边形；没有数据时显示提示文字
 */
public class RadarView extends View {
    private static final int LAYERS = 5;
    private String emptyHint = "";
    private List<String> vertexText = new ArrayList<>();
    private List<Bitmap> vertexIcon = new ArrayList<>();
    private List<RadarData> data = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyHint(String emptyHint) {
        this.emptyHint = emptyHint;
        invalidate();
    }

    public void setVertexText(List<String> vertexText) {
        this.vertexText = vertexText;
        invalidate();
    }

    public void setVertexIconResid(List<Integer> resids) {
        vertexIcon.clear();
        for (int resid : resids) {
            vertexIcon.add(BitmapFactory.decodeResource(getResources(), resid));
        }
        invalidate();
    }

    public void addData(RadarData radarData) {
        data.add(radarData);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = vertexText.size();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The chart radius is 60% of half the shorter side, leaving room for labels at 1.3 times
        // it. E.g. a 400×300 view gives cx 200, cy 150, radius 90, labels at 117 and text size 15.
        float radius = Math.min(cx, cy) * 0.6f;
        float textSize = radius / 6;
        // With fewer than three axes the shapes would be a point or a line, so nothing is drawn at
        // all, not even the empty hint.
        if (count < 3) {
            return;
        }
        // 网格和轴线
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.LTGRAY);
        for (int layer = 1; layer <= LAYERS; layer++) {
            // Rings at 1/5 through 5/5 of the radius. A null value list makes polygon draw a
            // regular shape at that radius.
            canvas.drawPath(polygon(cx, cy, radius * layer / LAYERS, null), paint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), paint);
        }
        // 顶点图标和文字
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float vx = x(cx, radius * 1.3f, i, count);
            float vy = y(cy, radius * 1.3f, i, count);
            // vertexIcon may be shorter than vertexText or hold nulls, since decodeResource
            // returns null for a resource it can't decode; those vertices get text only.
            if (i < vertexIcon.size() && vertexIcon.get(i) != null) {
                float size = textSize * 1.5f;
                // The icon is a square 1.5 text sizes wide, placed above the label. With textSize
                // 15 it is 22.5 pixels, spanning vy-30 to vy-7.5, centred on vx.
                canvas.drawBitmap(vertexIcon.get(i), null, new RectF(vx - size / 2, vy - size - textSize / 2, vx + size / 2, vy - textSize / 2), paint);
            }
            // The text baseline sits one text size below the vertex point, so icon above and text
            // below stack around it.
            canvas.drawText(vertexText.get(i), vx, vy + textSize, paint);
        }
        if (data.isEmpty()) {
            // The hint uses the label paint as it stands, centred on the chart's middle.
            canvas.drawText(emptyHint, cx, cy, paint);
            return;
        }
        // 各组数据按所有值中的最大值缩放
        float max = 0;
        for (RadarData radarData : data) {
            for (float v : radarData.value) {
                max = Math.max(max, v);
            }
        }
        // If every value is 0, max stays 0 and radius/max would be infinite. Setting it to 1
        // instead puts every vertex at the centre.
        if (max == 0) {
            max = 1;
        }
        for (RadarData radarData : data) {
            // radius/max turns a value into a distance. With radius 90 and max 4, a value of 2
            // lands at 45, half way out.
            Path path = polygon(cx, cy, radius / max, radarData.value);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(radarData.color);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radarData.lineWidth);
            // The fill uses the color as set, while the outline ORs in full alpha. A translucent
            // color therefore gives a light fill with a solid edge.
            paint.setColor(radarData.color | 0xFF000000);
            canvas.drawPath(path, paint);
            if (radarData.valueTextEnable) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(radarData.valueTextColor);
                // The text size and style are changed here and not restored. The next onDraw sets
                // them again before drawing labels.
                paint.setTextSize(radarData.valueTextSize);
                // Stops at the shorter of the axis count and the value list: extra values are
                // ignored, and vertices with no value get no label.
                for (int i = 0; i < count && i < radarData.value.size(); i++) {
                    float r = radius * radarData.value.get(i) / max;
                    // The label sits on the vertex itself. Concatenating with "" prints the Float
                    // as Java formats it, e.g. 2.0.
                    canvas.drawText(radarData.value.get(i) + "", x(cx, r, i, count), y(cy, r, i, count), paint);
                }
            }
        }
    }

    /**
     * values为null时画半径为scale的正多边形，否则第i个顶点的半径为values[i]*scale
     */
    private Path polygon(float cx, float cy, float scale, List<Float> values) {
        // Takes the axis count from vertexText, as onDraw does, so grid and data polygons always
        // have the same number of vertices.
        int count = vertexText.size();
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            // A short value list doesn't fail: missing values map to radius 0, which pulls later
            // vertices to the centre.
            float r = values == null ? scale : (i < values.size() ? values.get(i) * scale : 0);
            if (i == 0) {
                path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
            } else {
                path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
        }
        path.close();
        return path;
    }

    /**
     * Angle 2πi/count runs clockwise from straight up, and sin gives the x offset. With 4 axes,
     * i=1 lands at (cx+r, cy).
     */
    private float x(float cx, float r, int i, int count) {
        return (float) (cx + r * Math.sin(2 * Math.PI * i / count));
    }

    /**
     * Subtracts cos because screen y grows downward, so i=0 lies above the centre.
     */
    private float y(float cy, float r, int i, int count) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / count));
    }
}
