/*
 * A dialog with a title and two buttons; a tap on either closes it, then reports the button to a
 * ConfirmListener.
 * Callers set the title, button texts and listener before the view is created, because
 * onCreateView copies them into the views only once. Changing them later does not update the shown
 * text.
 */
package app.altevia.songlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mm.altevia.R

class ConfirmDialog : DialogFragment(), View.OnClickListener {
    var titleView: TextView? = null
    var cancelView: TextView? = null
    var confirmView: TextView? = null

    var title: String? = null
    var cancelText: String = "取消"
    var confirmText: String = "确定"
    /**
     * When null, taps on either button only close the dialog. onClick dismisses the dialog before
     * it reports the tap.
     */
    var listener: ConfirmListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment, container)
        titleView = view.findViewById(R.id.tvTitle)
        cancelView = view.findViewById(R.id.tvCancel)
        confirmView = view.findViewById(R.id.tvConfirm)
        confirmView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
        titleView?.text = title
        confirmView?.text = confirmText
        cancelView?.text = cancelText
        return view
    }

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onClick(v: View) {
        dismiss()
        if (v.id == R.id.tvCancel) {
            listener?.onCancel()
        } else if (v.id == R.id.tvConfirm) {
            listener?.onConfirm()
        }
    }
}
