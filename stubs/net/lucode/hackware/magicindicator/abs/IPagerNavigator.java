// Stand-in for MagicIndicator's navigator interface (net.lucode.hackware:MagicIndicator is not served):
// only the members that this project's navigators and MagicIndicator use.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
