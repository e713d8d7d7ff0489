// Small replacement of the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

/** The mark under the selected tab (a View laid over the titles' container). */
public interface IPagerIndicator {
    /** The pager shows page position, moved positionOffset (0..1) toward the next one. */
    void onPageScrolled(LinearLayout titleContainer, int position, float positionOffset);
}
