// Small replacement of the jaaksi PickerView library (org.jaaksi.pickerview), written from this app's calls.
package org.jaaksi.pickerview.topbar;

import android.view.View;
import android.widget.TextView;

/** The bar above a picker's wheels. */
public interface ITopBar {
    View getTopBarView();

    View getBtnCancel();

    View getBtnConfirm();

    TextView getTitleView();
}
