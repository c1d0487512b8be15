/*
 * Builds and shows AlertDialogs from the companion, so callers need no instance. The two-button
 * dialog passes the same listener to both buttons, so the callback must tell them apart by its
 * button argument, and the user can cancel it. The message dialog uses the AlertDialogTheme style
 * and cannot be cancelled, so its single button is the only way to close it.
 */
package app.image

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.syvaza.arc8.android.app.R

abstract class DialogUtils {
    companion object {
        fun showTwoButtonDialog(
            context: Context,
            title: String,
            text: String,
            positiveBtnText: String,
            negativeBtnText: String,
            callback: DialogInterface.OnClickListener
        ){
            AlertDialog.Builder(context)
                    .setMessage(text)
                    .setTitle(title)
                    .setCancelable(true)
                    .setNegativeButton(negativeBtnText, callback)
                    .setPositiveButton(positiveBtnText, callback)
                    .show()
        }

        fun showMessageDialog(
            context: Context,
            title: String,
            text: String,
            btnText: String,
            callback: DialogInterface.OnClickListener
        ){
            AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setMessage(text)
                    .setTitle(title)
                    .setCancelable(false)
                    .setPositiveButton(btnText, callback)
                    .show()
        }
    }
}
