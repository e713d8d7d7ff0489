// Small replacement of the jaaksi PickerView library (org.jaaksi.pickerview), written from this app's calls.
package org.jaaksi.pickerview.topbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A FrameLayout with 取消 on the left, the title in the middle and 确定 on the right. */
public class DefaultTopBar implements ITopBar {
    private final FrameLayout topBarView;
    private final TextView btnCancel;
    private final TextView btnConfirm;
    private final TextView titleView;

    public DefaultTopBar(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        topBarView = new FrameLayout(context);
        topBarView.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(16);
        topBarView.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        btnCancel = button(context, "取消", padding, Gravity.START);
        btnConfirm = button(context, "确定", padding, Gravity.END);
        topBarView.setMinimumHeight((int) (48 * density));
    }

    private TextView button(Context context, String text, int padding, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(Color.parseColor("#3B7EE2"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, 0, padding, 0);
        topBarView.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, gravity | Gravity.CENTER_VERTICAL));
        return button;
    }

    @Override
    public View getTopBarView() {
        return topBarView;
    }

    @Override
    public View getBtnCancel() {
        return btnCancel;
    }

    @Override
    public View getBtnConfirm() {
        return btnConfirm;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }
}
