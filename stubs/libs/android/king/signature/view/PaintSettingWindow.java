// Small replacement of the king signature library: the app only holds one of these and dismisses it.
package android.king.signature.view;

import android.widget.PopupWindow;

public class PaintSettingWindow extends PopupWindow {
}
