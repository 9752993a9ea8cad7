// Stand-in for the Eapil panoramic render SDK (com.eapil, native renderer): its licence check refuses, so it draws nothing.
package com.eapil.dao;

public class EapilAlarmAreaInfo {
    public int x;
    public int y;
    public float[] values = new float[6];

    public void setInfo(int x, int y, float v0, float v1, float v2, float v3, float v4, float v5) {
        this.x = x;
        this.y = y;
        this.values = new float[]{v0, v1, v2, v3, v4, v5};
    }
}
