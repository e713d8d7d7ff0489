// Small replacement of the jaaksi PickerView library (org.jaaksi.pickerview), written from this app's calls.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.topbar.DefaultTopBar;
import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * A bottom dialog: a top bar over a row of wheels that the subclass adds with addPicker().
 * 取消 closes it; 确定 runs onConfirm() and closes it.
 */
public abstract class BasePicker {
    public static int sDefaultPickerBackgroundColor = Color.WHITE;

    protected final Context mContext;
    private final ITopBar topBar;
    private final LinearLayout pickerContainer;
    private final Dialog pickerDialog;

    protected BasePicker(Context context) {
        mContext = context;
        topBar = new DefaultTopBar(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setBackgroundColor(sDefaultPickerBackgroundColor);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(topBar.getTopBarView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(pickerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pickerDialog = new Dialog(context);
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickerDialog.setContentView(root);
        Window window = pickerDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        topBar.getBtnCancel().setOnClickListener(v -> pickerDialog.dismiss());
        topBar.getBtnConfirm().setOnClickListener(v -> {
            onConfirm();
            pickerDialog.dismiss();
        });
    }

    /** Adds a wheel to the right of the others, taking weight of the row's width. */
    protected <T> PickerView<T> addPicker(float weight) {
        PickerView<T> pickerView = new PickerView<>(mContext);
        pickerContainer.addView(pickerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return pickerView;
    }

    /** The user pressed 确定: read the wheels and report the choice. */
    protected abstract void onConfirm();

    public Dialog getPickerDialog() {
        return pickerDialog;
    }

    public ITopBar getTopBar() {
        return topBar;
    }
}
