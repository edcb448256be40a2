package ads.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the AdColony SDK's controller web view (not served by the registry): pageFinished()
 * is its step once a page has loaded; a
 * stored redirect URL wins over a request's own.
 */
public class AdController extends BaseWebView {
    public boolean pageLoaded;
    public boolean moduleInitialized;
    public String redirectUrl;
    public String adId = "";
    public String adSessionId = "";
    public AdContainer parentContainer;
    public int moduleId;
    public int adcModuleId;

    public AdController(Context context) {
        super(context);
    }

    public static String getRedirectUrl(AdController controller) {
        return controller.redirectUrl;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getAdcModuleId() {
        return adcModuleId;
    }

    public boolean getModuleInitialized() {
        return moduleInitialized;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public AdContainer getParentContainer() {
        return parentContainer;
    }

    public void pageFinished() {
        pageLoaded = true;
    }
}
