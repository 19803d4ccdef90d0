/*
 * onCreateView builds the sheet's rows from its arguments, one text view per action, and reports
 * the outcome through listener. The chosen flag links a tap to onDismiss: a tap sets it before
 * dismissing, so onEmptyAction fires only when the sheet closes without a choice.
 */
package bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import bindings.BottomActionSheetsDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet of actions under a title (argument bottomSheetsTitle). The actions (argument
 * bottomActions) are BottomActionItems, or plain titles; a tap hands the action's title to the
 * listener and closes the sheet.
 */
class BottomActionSheet : BottomSheetDialogFragment() {

    /**
     * Not part of the arguments, so a recreated sheet starts with no listener.
     */
    var listener: BottomActionSheetListener? = null
    /**
     * Set by a tap so that onDismiss can tell a choice from a plain close.
     */
    private var chosen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomActionSheetsDialogBinding.inflate(inflater, container, false)
        val args = requireArguments()
        binding.tvSheetTitle.text = args.getString("bottomSheetsTitle")
        // Parcelable items are tried first. A plain string list becomes items with icon 0, which
        // means no icon. When neither is present, the sheet is empty.
        @Suppress("DEPRECATION")
        val items = args.getParcelableArray("bottomActions")?.map { it as BottomActionItem }
            ?: args.getStringArrayList("bottomActions")?.map { BottomActionItem(it, 0) }.orEmpty()
        for (item in items) {
            val action = TextView(requireContext())
            action.text = item.title
            // PADDING is in pixels, the unit setPadding takes.
            action.setPadding(0, PADDING, 0, PADDING)
            if (item.iconRes != 0) action.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), item.iconRes), null, null, null)
            action.compoundDrawablePadding = PADDING
            action.setOnClickListener {
                // Set before dismiss so that onDismiss sees that a choice was made.
                chosen = true
                dismiss()
                listener?.onBottomActionSelected(item.title)
            }
            binding.optionsContainer.addView(action)
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!chosen) listener?.onEmptyAction()
    }

    companion object {
        private const val PADDING = 24
    }
}
