/*
 * Negative-button handler for the delete confirmation dialog built by DiseaseAddClickListener; a
 * click only dismisses the dialog.
 */
package app.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final DiseaseAddClickListener parent;

    CancelDialogListener(DiseaseAddClickListener p) {
        this.parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
