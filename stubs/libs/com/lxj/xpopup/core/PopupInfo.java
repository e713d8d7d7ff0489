// Small replacement of the XPopup library (com.lxj.xpopup), written from this app's calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

/** The options that XPopup.Builder hands to a popup. */
public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean moveUpToKeyboard = true;
    public boolean isDestroyOnDismiss;
    public int offsetY;
    public View atView;
    public PopupPosition popupPosition;
    public SimpleCallback xPopupCallback;
}
