/*
 * Shows a network-error prompt through the view model when the device reports no connection;
 * otherwise nothing happens.
 */
package app.editor.actions

import errorstate.NetworkError as PromptConfig
import ixvelio.app.valvotec.ValvoTecApplication

class CheckAndPromptTask(private val viewModel: TemplateEditorViewModel) {

    suspend fun run() {
        if (!com.android.billingclient.api.AppUtils.isNetworkConnected(ValvoTecApplication.appContext)) {
            viewModel.showPrompt(PromptConfig())
        }
    }
}
