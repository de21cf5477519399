package terms

import android.os.Bundle
import app.model.SsoTnc
import app.viewmodel.TncV2BottomSheetDialogFragment

/**
 * The consent step of the app's start: the terms sheet that loading shows before the profile step,
 * listing the terms the account has still to answer. The choices go to the activity's
 * TncV2ViewModel, whose state flow loading waits on.
 */
class TncV2ConsentFragment : TncV2BottomSheetDialogFragment() {

    companion object {
        fun newInstance(tncList: List<SsoTnc>): TncV2ConsentFragment = TncV2ConsentFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("x_data", ArrayList(tncList))
            }
        }
    }
}
