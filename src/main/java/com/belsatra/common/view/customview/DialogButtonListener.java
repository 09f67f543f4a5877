/*
 * Turns a View click on a dialog button into a DialogInterface.OnClickListener call, passing the
 * dialog and the which value fixed at construction. It never dismisses the dialog, so the listener
 * must do that if it should close.
 */
package com.belsatra.common.view.customview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 把对话框按钮的点击交给DialogInterface.OnClickListener，which为按钮的值
 */
final class DialogButtonListener implements View.OnClickListener {

    final Dialog dialog;
    final DialogInterface.OnClickListener listener;
    final int which;

    DialogButtonListener(Dialog dialog, DialogInterface.OnClickListener listener, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // listener must not be null, or a click throws.
        listener.onClick(dialog, which);
    }

}
