// Small replacement of the XPopup library (com.lxj.xpopup), written from this app's calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Popup lifecycle hooks; the app subclasses it without overriding anything. */
public class SimpleCallback {
    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }
}
