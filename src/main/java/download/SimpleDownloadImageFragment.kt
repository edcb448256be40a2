package download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ixvelio.app.valvotec.R

/**
 * The save dialog for users without premium: go premium, or save the image. The choice ("premium"
 * or "download") goes back under "data" with the result key "SimpleDownloadImageFragment",
 * together with the opening screen's "BUNDLE_SERVICE".
 */
class SimpleDownloadImageFragment : DialogFragment() {

    /**
     * attachToRoot is false because the dialog adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_simple_download, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.download_premium).setOnClickListener { sendResult("premium") }
        view.findViewById<View>(R.id.download_save).setOnClickListener { sendResult("download") }
    }

    private fun sendResult(choice: String) {
        // A missing BUNDLE_SERVICE argument is passed on as null.
        val service = arguments?.getString("BUNDLE_SERVICE")
        setFragmentResult("SimpleDownloadImageFragment", bundleOf("data" to choice, "BUNDLE_SERVICE" to service))
        // The result is set before the dialog closes.
        dismiss()
    }
}
