// Stand-in for FlycoTabLayout's tab listener (com.flyco.tablayout:FlycoTabLayout_Lib is not served).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
