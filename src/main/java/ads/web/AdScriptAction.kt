/*
 * Invoking it runs one of four actions on adView, picked by _case, using values taken from
 * resources.
 */
package ads.web

import ai.SaveRequest
import kotlin.jvm.internal.Lambda

class AdScriptAction(val adView: AdWebView, val resources: ControllerMessage, val _case: Int) : Lambda<Unit>(0), SaveRequest {
    override fun invoke() {
        when (_case) {
            0 -> adView.runJavascript(resources.strings.customCommand("custom_js"))
            1 -> adView.setVisible(resources)
            2 -> adView.setBounds(resources)
            else -> adView.changeBackgroundColor(resources.strings.getBackGroundColor("transparent"))
        }
    }
}
