// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware:MagicIndicator is not served):
// the mark under the tabs, given the tabs' bounds and the pager's position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> dataList);
}
