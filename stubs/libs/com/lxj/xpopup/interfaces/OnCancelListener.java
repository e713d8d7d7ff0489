// Small replacement of the XPopup library (com.lxj.xpopup), written from this app's calls.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
