/*
 * Shows an alert dialog titled for avatar selection that lists the choices from the pick_ava_types
 * array, and passes the tapped choice to the given listener. The dialog's divider is restyled
 * after it is shown.
 */
package com.bravovel.soltetra.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.fragment.interfaces.OnPickImageListener;

public class DialogUtil {
    public static void showPickPictureDialog(Context context, final OnPickImageListener onPickImageListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.select_avatar_title);
        String[] choiceArrayList = context.getResources().getStringArray(R.array.pick_ava_types);
        builder.setItems(choiceArrayList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onPickImageListener != null) {
                    // which is the zero-based position in pick_ava_types, so the listener must
                    // interpret indexes in that array's order.
                    onPickImageListener.pickImage(which);
                }
            }
        });
        // show() creates and displays the dialog, which must exist before its divider color can be
        // set on the next line.
        AlertDialog dialog = builder.show();
        UiUtil.setAlertDialogDividerDesignColor(dialog);
    }
}
