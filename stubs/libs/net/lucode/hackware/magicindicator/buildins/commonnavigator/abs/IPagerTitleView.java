// Small replacement of the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title (a View). */
public interface IPagerTitleView {
    /** 1 when its page is shown, 0 when it is away, in between while the pager scrolls. */
    void onSelectedFraction(float fraction);

    /** Width and height of its text, for indicators that wrap the text. */
    float getContentWidth();

    float getContentHeight();
}
