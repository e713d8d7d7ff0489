// Small replacement of the XPopup library (com.lxj.xpopup), written from this app's calls.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
