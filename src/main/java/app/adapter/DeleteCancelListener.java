/*
 * Closes the delete confirmation dialog and leaves the drug list unchanged.
 */
package app.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

	final MedicineAddClickListener parent;
	
	DeleteCancelListener(MedicineAddClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
