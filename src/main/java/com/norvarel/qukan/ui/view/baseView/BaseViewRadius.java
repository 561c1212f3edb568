/*
 * Holds the eight corner radii of the rounded outline as x,y pairs in the order Path.addRoundRect
 * expects: left-top, right-top, right-bottom, left-bottom. getRadiusArray returns this same array
 * instance, so the helper's path and the border both read the latest values on the next draw.
 */
package com.norvarel.qukan.ui.view.baseView;

import android.content.res.TypedArray;

import com.norvarel.qukan.ui.R;

class BaseViewRadius{

    private float[] radiusArray = new float[]{0, 0, 0, 0, 0, 0, 0, 0};//圆角数组


    BaseViewRadius(TypedArray a) {
        // Dimensions are truncated to whole pixels, and a positive uniform radius overrides all
        // four corner attributes.
        int radius = (int) a.getDimension(R.styleable.QkLinearLayout_view_radius, 0);
        int radiusLT = (int) a.getDimension(R.styleable.QkLinearLayout_view_radius_LT, 0);
        int radiusLB = (int) a.getDimension(R.styleable.QkLinearLayout_view_radius_LB, 0);
        int radiusRT = (int) a.getDimension(R.styleable.QkLinearLayout_view_radius_RT, 0);
        int radiusRB = (int) a.getDimension(R.styleable.QkLinearLayout_view_radius_RB, 0);

        if (radius > 0) {
            setRadius(radius, radius, radius, radius);
        } else {
            /*
             * 左上 右上 右下 左下 4边圆角
             */
            setRadius(radiusLT, radiusRT, radiusRB, radiusLB);
        }
    }

    float[] getRadiusArray() {
        return radiusArray;
    }

    /**
     * Sets all eight entries to one value, so every corner is circular.
     */
    void setRadius(float radius) {
        radiusArray[0] = radius;
        radiusArray[1] = radius;
        radiusArray[2] = radius;
        radiusArray[3] = radius;
        radiusArray[4] = radius;
        radiusArray[5] = radius;
        radiusArray[6] = radius;
        radiusArray[7] = radius;
    }

    /**
     * Each corner gets equal x and y radii.
     */
    void setRadius(float radiusLT, float radiusRT, float radiusRB, float radiusLB) {
        radiusArray[0] = radiusLT;
        radiusArray[1] = radiusLT;
        radiusArray[2] = radiusRT;
        radiusArray[3] = radiusRT;
        radiusArray[4] = radiusRB;
        radiusArray[5] = radiusRB;
        radiusArray[6] = radiusLB;
        radiusArray[7] = radiusLB;
    }

    /**
     * Gives each corner separate x and y radii, allowing elliptical corners.
     */
    void setRadius(float radiusLT1, float radiusLT2, float radiusRT1, float radiusRT2, float radiusRB1, float radiusRB2, float radiusLB1, float radiusLB2) {
        radiusArray[0] = radiusLT1;
        radiusArray[1] = radiusLT2;
        radiusArray[2] = radiusRT1;
        radiusArray[3] = radiusRT2;
        radiusArray[4] = radiusRB1;
        radiusArray[5] = radiusRB2;
        radiusArray[6] = radiusLB1;
        radiusArray[7] = radiusLB2;
    }
}
