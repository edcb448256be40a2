package ixvelio.app.valvotec.screen.removebg.editor

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.valvotec.subscription.BaseActivity
import cutout.CutoutEditorViewModel
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData

/**
 * Hosts the cutout editor (main editor and crop screens) for the cutout in extra "data"; the
 * edited cutout comes back under "data" with RESULT_OK.
 */
class RemoveBackgroundEditorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getParcelableExtra is used, because the untyped form is deprecated
        // there.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", RemovingImageData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("data")
        }
        // Without a cutout there is nothing to edit, so the screen closes before its layout is
        // inflated.
        if (data == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_remove_background_editor)
        // Skipped after recreation, because the activity-scoped view model survives configuration
        // changes and was already started with this cutout.
        if (savedInstanceState == null) {
            ViewModelProvider(this)[CutoutEditorViewModel::class.java].start(data)
        }
    }

    companion object {
        fun createIntent(context: Context, data: RemovingImageData): Intent =
            Intent(context, RemoveBackgroundEditorActivity::class.java).putExtra("data", data)
    }
}
