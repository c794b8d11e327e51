// Stand-in for MagicIndicator (commonnavigator.abs.IMeasurablePagerTitleView): a title that knows
// where its content (the text) is, in its own coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
