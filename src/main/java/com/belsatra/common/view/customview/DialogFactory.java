/*
 * Builds a confirmation Dialog from the dialog_common layout in the defined_dialog style. It fills
 * in the title, message and button texts, and wires both buttons to one listener. The listener
 * tells the buttons apart by the which argument, BUTTON_OK or BUTTON_CANCEL. Clicks do not dismiss
 * the dialog, and the caller must call show.
 */
package com.belsatra.common.view.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belsatra.common.R;

/**
 * 通用的确认对话框
 */
public final class DialogFactory {

    /** 确定按钮的which值 */
    public static final int BUTTON_OK = 12345;

    /** 取消按钮的which值 */
    public static final int BUTTON_CANCEL = 54321;

    /**
     * 创建对话框（未显示）：title为null时不显示标题，cancelText为null时不显示取消按钮
     */
    public static Dialog createDialog(Activity activity, String title, String message, String okText,
            String cancelText, DialogInterface.OnClickListener listener) {
        // The layout ids used below must exist in dialog_common, or findViewById returns null and
        // the cast calls throw.
        Dialog dialog = new Dialog(activity, R.style.defined_dialog);
        dialog.setContentView(R.layout.dialog_common);
        if (title == null) {
            // The whole title container is hidden, not only its text.
            dialog.findViewById(R.id.ll_dialog_title).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        }
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        Button okButton = (Button) dialog.findViewById(R.id.btn_dialog_ok);
        okButton.setText(okText);
        // The OK button is always shown and wired, even when okText is null.
        okButton.setOnClickListener(new DialogButtonListener(dialog, listener, BUTTON_OK));
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
        if (cancelText == null) {
            // A hidden cancel button gets no listener, so in that case the listener only ever
            // receives BUTTON_OK.
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new DialogButtonListener(dialog, listener, BUTTON_CANCEL));
        }
        return dialog;
    }

}
