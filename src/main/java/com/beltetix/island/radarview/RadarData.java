/*
 * One data set for RadarView: the value list plus drawing settings. RadarView reads these fields
 * directly through package access, not through getters. Each setter changes one setting, and none
 * of them redraws by itself. Values added through RadarView.addData trigger a redraw there.
 */
package com.beltetix.island.radarview;

import android.graphics.Color;

import java.util.List;

/**
 * 雷达图的一组数据：每个顶点一个值，RadarView按这些设置画出
 */
public class RadarData {
    List<Float> value;
    int color = Color.GRAY;
    /**
     * Stroke width in pixels for the outline.
     */
    float lineWidth = 1;
    boolean valueTextEnable;
    int valueTextColor = Color.GRAY;
    /**
     * Label size in pixels; RadarView applies it only while drawing this set's labels.
     */
    float valueTextSize = 24;

    public RadarData(List<Float> value) {
        this.value = value;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setValueTextEnable(boolean valueTextEnable) {
        this.valueTextEnable = valueTextEnable;
    }

    public void setVauleTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
