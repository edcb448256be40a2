/*
 * Runs an extra step when a web view finishes loading a page; the type fixed at construction picks
 * which step runs and whether it runs before or after the base handling.
 */
package ads.web;

import android.webkit.WebView;

import androidx.appcompat.app.v_2;

import common.Invoker;

public class BridgeWebViewClient extends BaseWebViewClient
{
    public final int type;
    public final AdController owner;

    public BridgeWebViewClient(AdController controller, int type)
    {
        super(controller);
        this.type = type;
        this.owner = controller;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        switch (this.type)
        {
            case 0:
                super.onPageFinished(view, url);
                // Type 0 lets the base class finish first, and the owner must be a WebAdController
                // here or the cast throws.
                Invoker invoker = new Invoker((WebAdController) this.owner, 16);
                invoker.invoke();
                break;
            default:
                // Other types run their step before the base handling, and they need a
                // BridgeAdController owner.
                v_2 obj = new v_2((BridgeAdController) this.owner, 22);
                obj.a();
                super.onPageFinished(view, url);
                break;
        }

    }
}
