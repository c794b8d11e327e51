// Stand-in for MagicIndicator (commonnavigator.abs.IPagerIndicator): the mark under the selected
// title; implemented by Views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where each title and its content are, in the navigator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
