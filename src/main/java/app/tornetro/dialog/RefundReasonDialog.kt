/*
 * Shows a dialog that loads refund reasons from the view model, lets the user check exactly one,
 * and reports the choice through callbacks. In onViewCreated, the dialog observes the view model
 * state, sets up the list and then requests the reasons. Each loaded state is mapped into
 * unchecked rows, and the checked-change listener keeps only one row checked while it enables or
 * disables the request button. Both buttons dismiss the dialog first and then run their callback.
 */
package app.tornetro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.AnimationHelper
import app.room.summary.RefundReasonAdapter
import app.room.summary.RefundReasonDataView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.FragmentDialogRefundReasonBinding
import com.telvilia.mobile.video.features.tvod.RefundState
import com.telvilia.mobile.video.features.tvod.TVODRefundReasonViewModel
import app.util.gone
import app.util.show

/**
 * The defaults give the no-argument constructor that the fragment manager recreates the dialog with
 * after a process restore; such a copy has no callbacks, so its buttons only dismiss it.
 */
class RefundReasonDialog(
    val onRefundRequestClick: () -> Unit = {},
    val onCancelClick: () -> Unit = {},
    val refundReasonSelectedCallback: (String) -> Unit = {}  // Callback for selected reason
) : BaseHiltDialogFragment() {

    // Assigned in onCreateView; touching it before then throws.
    private lateinit var binding: FragmentDialogRefundReasonBinding
    // Scoped to this fragment, so the loaded state outlives configuration changes.
    private val viewModel: TVODRefundReasonViewModel by viewModels()

    // Built on first use in setupRecyclerView; the same instance serves rendering and selection.
    private val refundReasonAdapter by lazy {
        RefundReasonAdapter(ReasonSelectionListener())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogRefundReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogWidth()

        // Null emissions are ignored rather than rendered.
        viewModel.state.observe(this, Observer { state ->
            state?.let { renderState(it) }
        })

        // Back presses and outside taps no longer close the dialog, so only the two buttons can.
        isCancelable = false
        setupRecyclerView()
        // Requested after the observer and the list are ready, so the result has somewhere to
        // land.
        viewModel.getRefundReason()

        AnimationHelper.setOnClick(binding.buttonAction) {
            dialog?.dismiss()
            onRefundRequestClick()
        }

        AnimationHelper.setOnClick(binding.buttonAction2) {
            dialog?.dismiss()
            onCancelClick()
        }
    }

    // Also true for an empty list, which keeps the request button disabled.
    private fun hasNoSelection() = refundReasonAdapter.currentList.none { it.isChecked }

    // Loading, Empty and ErrorState look the same: spinner shown, list hidden, request disabled.
    // Only ResultLoaded hides the spinner.
    private fun renderState(state: RefundState) {
        when (state) {
            is RefundState.Loading -> {
                binding.progressBar.show()
                binding.buttonAction.isEnabled = false
                binding.reasonContainer.gone()
            }
            RefundState.Empty -> {
                binding.progressBar.show()
                binding.reasonContainer.gone()
                binding.buttonAction.isEnabled = false
            }
            is RefundState.ErrorState -> {
                binding.progressBar.show()
                binding.reasonContainer.gone()
                binding.buttonAction.isEnabled = false
            }
            is RefundState.ResultLoaded -> {
                binding.progressBar.gone()
                // Every load starts all rows unchecked, so a reload drops the earlier choice. This
                // branch leaves the button as the previous state set it.
                refundReasonAdapter.submitList(
                    state.result.map {
                        RefundReasonDataView(
                            id = it.getId(),
                            text = it.getText(),
                            isChecked = false
                        )
                    }
                )
                binding.reasonContainer.show()
            }
        }
    }

    // Mutates rows in place and rebinds every other row by index. For example, with rows A, B and
    // C, checking C clears A and B and refreshes indices 0 and 1. Rows sharing the given id stay
    // checked.
    private fun deselectOthers(reasonId: String) {
        refundReasonAdapter.currentList.forEachIndexed { index, item ->
            if (item.id != reasonId) {
                item.isChecked = false
                refundReasonAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.reasonContainer?.run {
            // A vertical, non-reversed list with one reason per row.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = refundReasonAdapter
        }
    }

    // Width comes from a dimension resource and height wraps the content; nothing happens if there
    // is no dialog window yet.
    private fun setDialogWidth() {
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.dialog_default_width),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    // Inner, so it can reach the binding, the adapter and the selection callback.
    private inner class ReasonSelectionListener : RefundReasonAdapter.OnReasonCheckedListener {
        override fun onReasonCheckedChanged(item: RefundReasonDataView, view: View, newState: Boolean) {
            if (newState) {
                // A row with a null id enables the button but neither clears others nor calls
                // back.
                item.id?.let { reasonId ->
                    deselectOthers(reasonId)
                    refundReasonSelectedCallback(reasonId)  // Notify the external callback
                }
                binding.buttonAction.isEnabled = newState
            } else {
                // Unchecking keeps the button enabled only while some other row is still checked.
                binding.buttonAction.isEnabled = !hasNoSelection()
            }
        }
    }
}
