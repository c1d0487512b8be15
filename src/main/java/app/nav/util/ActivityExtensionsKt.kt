/*
 * Activity helpers for transient UI. Two toasts sit near the top of the screen with inflated
 * custom views. The keyboard is shown and hidden through InputMethodManager, and logMessage has an
 * empty body.
 */
package app.nav.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.syvaza.arc8.android.app.R

fun Activity.showBannedUserToast() {
  val backup = Toast.makeText(this, getString(R.string.banned_user_message), Toast.LENGTH_LONG)
  // Gravity.TOP with a y offset of 180 pixels moves the toast from its default bottom position
  // toward the top.
  backup.setGravity(Gravity.TOP, 0, 180)

  val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
  val resolveView = inflater.inflate(R.layout.toast_notifications, null)

  // setView replaces the view that makeText built, so the toast shows whatever this inflated
  // layout contains.
  backup.setView(resolveView)
  backup.show()
}

fun Activity.showToast(text: String) {
  val backup = Toast.makeText(this, text, Toast.LENGTH_SHORT)
  backup.setGravity(Gravity.TOP, 0, 180)

  val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
  // The root of the toast layout must be a TextView for this cast to succeed. The text is set here
  // because setView drops the view that makeText filled.
  val resolveView = (inflater.inflate(R.layout.toast, null) as TextView)
  resolveView.text = text;

  backup.setView(resolveView)
  backup.show()
}

fun Activity.showKeyboardOnFocus(view: EditText) {
  val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
  view.postDelayed({
    view.requestFocus()
    imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
  }, 100)
}

fun Activity.hideKeyboard() {
  val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // The window token of the root content view identifies this activity's window. Flags of 0 put no
  // condition on hiding.
  imm.hideSoftInputFromWindow(findViewById<View>(android.R.id.content).windowToken, 0)
}

@Suppress("UNUSED_PARAMETER")
fun Activity.logMessage(msg: String) {
}
