package com.beltetix.island.radarview;

import android.graphics.Color;

import java.util.List;

/**
 * 雷达图的一组数据：每个顶点一个值
 */
public class RadarData {
    private List<Float> value;
    private int color = Color.GRAY;
    private float lineWidth = 1;
    private boolean valueTextEnable;
    private int valueTextColor = Color.GRAY;
    private float valueTextSize = 24;

    public RadarData(List<Float> value) {
        this.value = value;
    }

    public List<Float> getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public boolean isValueTextEnable() {
        return valueTextEnable;
    }

    public void setValueTextEnable(boolean valueTextEnable) {
        this.valueTextEnable = valueTextEnable;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setVauleTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
