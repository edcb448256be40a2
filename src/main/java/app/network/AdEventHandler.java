/*
 * Bundles many unrelated roles into one object whose behaviour is chosen by the int type and the
 * object held in delegate; each constructor fixes both, and each method casts delegate to the
 * class it needs, so calling a method meant for another role fails with ClassCastException. The
 * roles include naming and writing files in a network cache directory, image fetcher factories,
 * menu and pager callbacks, forwarding ad interaction events to a mediation callback, handling web
 * redirects, checking a downloaded controller file before releasing ad sessions, building log text
 * and indexed access to float channels and paging load hints. The ad methods read and change
 * app-wide state through AppController.
 */
package app.network;

import util.Logger;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.appcompat.app.v_2;
import androidx.appcompat.widget.AdSessionStore;
import androidx.appcompat.widget.ActionMenuPresenterState;
import androidx.appcompat.widget.PagerAdvanceCommand;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.k0_2;
import androidx.viewpager2.widget.ViewPager2;

import paging.LoadHintProvider;
import paging.LoadType;

import loader.ByteArrayFetcher;
import loader.AssetFetcher;
import loader.DataClassProvider;
import loader.DataFetcher;
import loader.FetcherFactory;
import loader.LoaderRegistry;
import loader.AssetFetcherFactory;
import loader.UriFetcherFactory;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

import registry.FragmentHolder;
import registry.LoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import menu.MenuPresenterCallback;
import menu.MenuBuilder;
import menu.SubMenuBuilder;

import channels.FloatChannel;

import widgets.CutoutModel;

import flow.LoadHints;

import json.JsonUtils;

import checks.AdErrors;

import kotlin.jvm.internal.Intrinsics;

import image.ImageRequestListener;

import template.Template1x1Model;

import ads.web.AdContainer;
import ads.web.AdController;
import ads.web.ControllerLoader;
import ads.AdControllerTask;
import ads.AdEventListener;
import ads.web.AdInterstitialRef;
import ads.AdModule;
import ads.web.AdSession;
import ads.AdTarget;
import ads.web.JsonMessage;
import ads.ModuleEvent;
import ads.web.ControllerMessage;
import ads.web.TaskExecutor;

import callbacks.DestroyListener;
import core.AppController;
import holders.ContextHolder;
import logging.LogLevel;
import mediation.AppOpenHolder;
import mediation.RewardedHolder;
import reward.RewardAction;
import sessions.SessionCleaner;
import state.LoadHintState;
import strings.StringUtils;

public final class AdEventHandler implements MenuPresenterCallback, PagerAdvanceCommand, ImageRequestListener, Template1x1Model, AdEventListener, AssetFetcherFactory, DataClassProvider, FetcherFactory, UriFetcherFactory, LoaderFactory, PAGAppOpenAdInteractionListener, PAGRewardedAdInteractionListener {
    /**
     * Chooses the role: the switches in onAdClicked, onAdDismissed, onAdShowed, createFetcher,
     * restoreAdSessions and toString branch on it, and the fixed-role constructors set it to 4, 5,
     * 6 or 8.
     */
    public final int type;
    /**
     * Role-specific object; it is never reassigned, but the StringBuilder delegate of type 15 is
     * changed in place by append.
     */
    public final Object delegate;

    /**
     * Delegate by type: 10 is an empty HashMap, 15 a StringBuilder for append and log, 19 a list
     * with capacity 5, and 26 an empty list. Any unlisted type gets a LoadHintState built on this
     * object.
     */
    public AdEventHandler(int type) {
        this.type = type;
        if (type == 10) {
            this.delegate = new HashMap<>();
        } else if (type == 13) {
            this.delegate = com.bumptech.glide.c_2.createAsyncHandler(Looper.getMainLooper());
        } else if (type == 15) {
            this.delegate = new StringBuilder();
        } else if (type == 19) {
            this.delegate = new ArrayList<>(5);
        } else if (type == 26) {
            this.delegate = new ArrayList<>();
        } else {
            this.delegate = new LoadHintState(this);
        }
    }

    /**
     * Type 4: one FloatChannel per channel, each built with size and reached through getValue,
     * getChannel and setValue; a count of 0 gives an empty array, so any later access throws.
     */
    public AdEventHandler(int count, int size) {
        this.type = 4;
        FloatChannel[] channels = new FloatChannel[count];
        for (int i = 0; i < count; i++) {
            channels[i] = new FloatChannel(size);
        }
        this.delegate = channels;
    }

    /**
     * With a null Handler, GestureDetector uses the constructing thread's Looper, so this must run
     * on a thread that has one, such as the main thread.
     */
    public AdEventHandler(Context context, k0_2 listener) {
        this.type = 6;
        this.delegate = new GestureDetector(context, listener, null);
    }

    public AdEventHandler(TextView textView) {
        this.type = 8;
        // Rejects null before the delegate is set, so a CutoutModel is never built around a
        // missing view.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.delegate = new CutoutModel(textView);
    }

    /**
     * Type 5: holds the Glide instance as given.
     */
    public AdEventHandler(Glide glide) {
        this.type = 5;
        this.delegate = glide;
    }

    /**
     * Used for every other role: the caller must pass a delegate matching what that type's methods
     * cast to, for example a ContentResolver for createUriFetcher or an AdController for
     * handleRedirect.
     */
    public AdEventHandler(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Builds the name as prefix, then the URL with all non-word characters stripped, then the
     * extension, keeping it within 255 characters: the 13-character prefix plus at most 242 for
     * the rest. With temp set, the extension is first combined with .temp, so temporary and final
     * files get different names.
     */
    public static String cacheFileName(String url, FileExtension fileExtension, boolean temp) {
        String extension = fileExtension.extension;
        if (temp) {
            extension = Logger.join(".temp", extension);
        }
        String cleaned = url.replaceAll("\\W+", "");
        int maxLength = 242 - extension.length();
        // Too-long names are replaced by the 32 hex characters of their 16-byte MD5 digest, which
        // always fits, and the same URL always maps to the same name.
        if (cleaned.length() > maxLength) {
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the name is cut to exactly maxLength, so long URLs that differ only
                // past that point share one name.
                cleaned = cleaned.substring(0, maxLength);
                return StringUtils.concat("lottie_cache_", cleaned, extension);
            }
            byte[] digest = messageDigest.digest(cleaned.getBytes());
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // %02x keeps each byte's leading zero and prints negative bytes as their unsigned
                // value, e.g. 0x0a gives "0a" and -1 gives "ff".
                hex.append(String.format("%02x", Byte.valueOf(digest[i])));
            }
            cleaned = hex.toString();
        }
        return StringUtils.concat("lottie_cache_", cleaned, extension);
    }

    /**
     * Walks from a context down its chain of base contexts until one is a LifecycleOwner and
     * returns that lifecycle, or null when the chain ends at a context that is neither an owner
     * nor a ContextWrapper.
     */
    public static Lifecycle getLifecycle(Context context) {
        if (context instanceof LifecycleOwner) {
            return ((LifecycleOwner) context).getLifecycle();
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base context is null throws here instead of recursing.
            Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
            return getLifecycle(baseContext);
        }
        return null;
    }

    @Override
    public final com.bumptech.glide.load.data.AssetPathFetcher createAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.AssetPathFetcher(assetManager, path, 0);
    }

    @Override
    public final com.bumptech.glide.load.data.DataFetcher createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.LocalUriFetcher((ContentResolver) this.delegate, uri, 1);
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Object createStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override // menu.MenuPresenterCallback
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        ActionMenuPresenterState presenter = (ActionMenuPresenterState) this.delegate;
        // Reselecting the menu already held returns false without touching the open submenu id or
        // the callback.
        if (menu == presenter.menu) {
            return false;
        }
        // Any menu other than the held one must be a SubMenuBuilder or this cast throws; its id is
        // stored before the callback runs, so the callback already sees the new openSubMenuId.
        presenter.openSubMenuId = ((SubMenuBuilder) menu).config.id;
        MenuPresenterCallback callback = presenter.callback;
        return callback != null && callback.onOpenSubMenu(menu);
    }

    @Override // menu.MenuPresenterCallback
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Submenus are disabled before the callback is told, so it sees them already disabled;
        // plain MenuBuilder instances are forwarded untouched.
        if (menu instanceof SubMenuBuilder) {
            menu.getState().setEnabled(false);
        }
        MenuPresenterCallback callback = ((ActionMenuPresenterState) this.delegate).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Type 28 reads the callback from an AppOpenHolder, every other type from a RewardedHolder;
     * while that callback is null the click is dropped without error.
     */
    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
    public final void onAdClicked() {
        MediationAdCallback mediationAdCallback;
        switch (this.type) {
            case 28:
                AppOpenHolder appOpenHolder = (AppOpenHolder) this.delegate;
                mediationAdCallback = appOpenHolder.callback;
                if (mediationAdCallback == null) {
                    return;
                }
                break;
            default:
                RewardedHolder rewardedHolder = (RewardedHolder) this.delegate;
                mediationAdCallback = rewardedHolder.callback;
                if (mediationAdCallback == null) {
                    return;
                }
                break;
        }
        mediationAdCallback.reportAdClicked();
    }

    /**
     * Same holder choice as onAdClicked; a dismissal becomes onAdClosed on the mediation callback
     * and is dropped while no callback is set.
     */
    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
    public final void onAdDismissed() {
        MediationAdCallback mediationAdCallback;
        switch (this.type) {
            case 28:
                AppOpenHolder appOpenHolder = (AppOpenHolder) this.delegate;
                mediationAdCallback = appOpenHolder.callback;
                if (mediationAdCallback == null) {
                    return;
                }
                break;
            default:
                RewardedHolder rewardedHolder = (RewardedHolder) this.delegate;
                mediationAdCallback = rewardedHolder.callback;
                if (mediationAdCallback == null) {
                    return;
                }
                break;
        }
        mediationAdCallback.onAdClosed();
    }

    /**
     * For both holder kinds, onAdOpened is reported before reportAdImpression, and neither is sent
     * while the callback is null.
     */
    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener, com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
    public final void onAdShowed() {
        MediationAdCallback mediationAdCallback;
        switch (this.type) {
            case 28:
                AppOpenHolder appOpenHolder = (AppOpenHolder) this.delegate;
                mediationAdCallback = appOpenHolder.callback;
                if (mediationAdCallback == null) {
                    return;
                }
                mediationAdCallback.onAdOpened();
                appOpenHolder.callback.reportAdImpression();
                return;
            default:
                RewardedHolder rewardedHolder = (RewardedHolder) this.delegate;
                mediationAdCallback = rewardedHolder.callback;
                if (mediationAdCallback == null) {
                    return;
                }
                mediationAdCallback.onAdOpened();
                rewardedHolder.callback.reportAdImpression();
                return;
        }
    }

    /**
     * The delegate is cast to RewardedHolder whatever the type, so this only works for rewarded
     * roles. The RewardAction is built before the null check, so it exists even when no callback
     * receives it.
     */
    @Override // com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
    public final void onUserEarnedReward(PAGRewardItem rewardItem) {
        RewardAction rewardAction = new RewardAction(this, rewardItem, 19);
        MediationRewardedAdCallback mediationRewardedAdCallback = ((RewardedHolder) this.delegate).callback;
        if (mediationRewardedAdCallback == null) {
            return;
        }
        mediationRewardedAdCallback.onUserEarnedReward(rewardAction);
    }

    @Override // com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
    public final void onUserEarnedRewardFail(int code, String message) {
        AdErrors.createError(code, String.format("Failed to reward user: %s", message)).toString();
    }

    /**
     * Type 22 reads through the AssetManager delegate; every other type gets a byte-array fetcher.
     * Both are given this object as their factory.
     */
    @Override
    public final DataFetcher createFetcher(LoaderRegistry loaderRegistry) {
        switch (this.type) {
            case 22:
                return new AssetFetcher((AssetManager) this.delegate, this);
            default:
                return new ByteArrayFetcher(this);
        }
    }

    /**
     * The target index comes from the view argument, while the page change is applied to the
     * holder's pager.
     */
    @Override
    public final boolean advancePager(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        androidx.viewpager2.widget.PagerAccessibilityHelper holder = (androidx.viewpager2.widget.PagerAccessibilityHelper) this.delegate;
        // Moves to the next page, animated, only when the pager's user input is enabled. The event counts
        // as handled either way.
        int nextItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 pager = holder.pager;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(nextItem, true);
        }
        return true;
    }

    /**
     * Returns true when the request is taken over, in the WebViewClient sense, and false to let
     * the load go on: only main-frame requests count, and only once the module is initialized. A
     * redirect URL stored on the controller wins over the request's own URL.
     */
    public final boolean handleRedirect(WebResourceRequest webResourceRequest) {
        AdController adController = (AdController) this.delegate;
        if (adController.getModuleInitialized() && webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            String redirectUrl = AdController.getRedirectUrl(adController);
            Uri uri = redirectUrl == null ? null : Uri.parse(redirectUrl);
            if (uri == null) {
                uri = webResourceRequest.getUrl();
            }
            // With neither URL available the request is still reported as handled; only a log
            // entry is written.
            if (uri == null) {
                AdEventHandler builder = new AdEventHandler(15);
                builder.append(Intrinsics.stringPlus("shouldOverrideUrlLoading called with null request url, with ad id: ", adController.getAdId()));
                Logger.log(((StringBuilder) builder.delegate).toString(), 0, 0, true);
            } else {
                // Opens the URL outside the WebView, reports it to the controller with the
                // container id (0 when there is no container), then removes the ad session from
                // the session registry and cleans it up, in that order.
                TaskExecutor.launchIntent(new Intent("android.intent.action.VIEW", uri), false);
                JsonMessage jsonMessage = new JsonMessage();
                JsonUtils.putString(jsonMessage, "url", uri.toString());
                JsonUtils.putString(jsonMessage, "ad_session_id", adController.getAdSessionId());
                AdContainer parentContainer = adController.getParentContainer();
                new ControllerMessage(parentContainer != null ? parentContainer.id : 0, jsonMessage, "WebView.redirect_detected").send();
                AppController.getInstance().getSessionRegistry().unregister(adController.getAdSessionId());
                SessionCleaner.clean(adController.getAdSessionId());
            }
            return true;
        }
        return false;
    }

    /**
     * Checks the downloaded controller file against controllerSha1; on a mismatch it logs and
     * retries unless AdModule.ignoreControllerHash is set. Otherwise a controller neither started
     * nor loaded gets an AdControllerTask posted, and one both started and loaded counts
     * interstitials in state 5 and all sessions into pendingCount, attaching a callback to each,
     * and calls finish at once only when that count is 0. A controller with just one of the two
     * flags set gets neither.
     */
    @Override
    public final void validateController(AdTarget adTarget, ControllerMessage controllerMessage, Map map) {
        ControllerLoader controller = (ControllerLoader) this.delegate;
        String expectedSha1 = controller.controllerSha1;
        Context context = AppController.appContext;
        // Compares the SHA-1 of the downloaded controller file with the expected value.
        boolean matches = false;
        // Every early exit below (no context, no file, no SHA1 digest, an unopenable file) leaves
        // matches false, which is treated as a mismatch.
        verify:
        if (context != null) {
            File file = new File(context.getFilesDir().getAbsolutePath()
                    + "/adc3/7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
            if (file.exists()) {
                ThreadPoolExecutor executor = TaskExecutor.executor;
                LogLevel level = LogLevel.ERROR;
                MessageDigest messageDigest;
                try {
                    messageDigest = MessageDigest.getInstance("SHA1");
                } catch (NoSuchAlgorithmException e) {
                    AdEventHandler builder = new AdEventHandler(15);
                    builder.append("Exception while getting Digest");
                    builder.log(level);
                    break verify;
                }
                InputStream inputStream;
                try {
                    inputStream = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    AdEventHandler builder = new AdEventHandler(15);
                    builder.append("Exception while getting FileInputStream");
                    builder.log(level);
                    break verify;
                }
                byte[] buffer = new byte[8192];
                try {
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        messageDigest.update(buffer, 0, read);
                    }
                    // BigInteger drops leading zero digits, so the hex is left-padded to SHA-1's
                    // 40 characters: a digest whose first byte is 0x0a yields 39 digits starting
                    // with "a", and padding restores the leading "0".
                    String hash = new BigInteger(1, messageDigest.digest()).toString(16);
                    matches = expectedSha1.equals(String.format("%40s", hash).replace(' ', '0'));
                } catch (IOException e) {
                    throw new RuntimeException("Unable to process file for MD5", e);
                } finally {
                    try {
                        // Runs even after an IOException; a close failure is only logged and does
                        // not change matches.
                        inputStream.close();
                    } catch (IOException e) {
                        AdEventHandler builder = new AdEventHandler(15);
                        builder.append("Exception on closing MD5 input stream");
                        builder.log(level);
                    }
                }
            }
        }
        if (!matches && !AdModule.ignoreControllerHash) {
            String message = ((StringBuilder) Logger.newBuilder(15, "Downloaded controller sha1 does not match, retrying.").delegate).toString();
            AppController.getInstance().getLogger().log(message, 0, 1, false);
            controller.retry();
        } else {
            if (!controller.started && !controller.loaded) {
                TaskExecutor.post(new AdControllerTask(controller, 3));
            }
            if (controller.started && controller.loaded) {
                controller.pendingCount = 0;
                for (AdInterstitialRef adInterstitialRef : (Collection<AdInterstitialRef>) ((ConcurrentHashMap) controller.sessions.interstitialsById).values()) {
                    // Only interstitials in state 5 are counted; each one's callback runs at once
                    // if the ref has already reached state 6, otherwise it is stored on the ref
                    // for later.
                    if (adInterstitialRef.state == 5) {
                        controller.pendingCount++;
                        v_2 callback = new v_2(controller, 21);
                        boolean finished;
                        // The state check and the storing of pendingCallback happen under the
                        // ref's lock, so code that sets state 6 while holding the same lock cannot
                        // slip between them; the callback itself runs outside the lock.
                        synchronized (adInterstitialRef) {
                            if (adInterstitialRef.state == 6) {
                                finished = true;
                            } else {
                                adInterstitialRef.pendingCallback = callback;
                                finished = false;
                            }
                        }
                        if (finished) {
                            callback.a();
                        }
                    }
                }
                // Every session in the map is counted, whatever its state, and given a
                // DestroyListener.
                for (AdSession adSession : (Collection<AdSession>) ((Map) controller.sessions.sessionsById).values()) {
                    controller.pendingCount++;
                    adSession.setOnDestroyListenerOrCall(new DestroyListener(controller, 19));
                }
                if (controller.pendingCount == 0) {
                    controller.finish();
                }
            }
        }
    }

    /**
     * Type 16 answers a module event with success true and its module id, unless the event is
     * itself an AdModule or has no message to reply to. For any other type, an AdModule that is
     * not yet initialized gets every interstitial not in state 4, 5 or 6 listed under
     * ads_to_restore in its info; an initialized module is left alone.
     */
    public final void restoreAdSessions() {
        switch (this.type) {
            case 16:
                ModuleEvent moduleEvent = (ModuleEvent) this.delegate;
                if (!(moduleEvent instanceof AdModule)) {
                    JsonMessage jsonMessage = new JsonMessage();
                    JsonUtils.putBoolean(jsonMessage, "success", true);
                    JsonUtils.putValue(moduleEvent.getModuleId(), jsonMessage, "id");
                    ControllerMessage message = moduleEvent.getMessage();
                    if (message != null) {
                        message.withData(jsonMessage).send();
                        return;
                    }
                    return;
                }
                return;
            default:
                AdModule adModule = (AdModule) this.delegate;
                if (adModule.getModuleInitialized()) {
                    return;
                }
                v_2 adsToRestore = new v_2(19);
                AdSessionStore sessions = AppController.getInstance().getSessions();
                ArrayList restorable = new ArrayList();
                for (AdInterstitialRef adInterstitialRef : (Collection<AdInterstitialRef>) ((ConcurrentHashMap) sessions.interstitialsById).values()) {
                    int state = adInterstitialRef.state;
                    if (!(state == 4 || state == 5 || state == 6)) {
                        restorable.add(adInterstitialRef);
                    }
                }
                for (AdInterstitialRef adInterstitialRef2 : (ArrayList<AdInterstitialRef>) restorable) {
                    JsonMessage jsonMessage2 = new JsonMessage();
                    JsonUtils.putString(jsonMessage2, "ad_session_id", adInterstitialRef2.sessionId);
                    String adId = adInterstitialRef2.adId;
                    // A missing ad id is sent as an empty string, while zone and request ids are
                    // passed as they are.
                    if (adId == null) {
                        adId = "";
                    }
                    JsonUtils.putString(jsonMessage2, "ad_id", adId);
                    JsonUtils.putString(jsonMessage2, "zone_id", adInterstitialRef2.zoneId);
                    JsonUtils.putString(jsonMessage2, "ad_request_id", adInterstitialRef2.requestId);
                    adsToRestore.c(jsonMessage2);
                }
                JsonUtils.putList(adModule.getInfo(), "ads_to_restore", adsToRestore);
                return;
        }
    }

    /**
     * Type 15 only: sends the built text to the app logger with the level number and report flag
     * carried by logLevel; the builder is not cleared, so a later log repeats earlier text.
     */
    public final void log(LogLevel logLevel) {
        String message = ((StringBuilder) this.delegate).toString();
        AppController.getInstance().getLogger().log(message, 0, logLevel.level, logLevel.report);
    }

    public final void append(int number) {
        ((StringBuilder) this.delegate).append(number);
    }

    public final void append(String text) {
        ((StringBuilder) this.delegate).append(text);
    }

    /**
     * Type 4 only: channel picks one of the count channels and index a slot within it; either
     * index out of range throws ArrayIndexOutOfBoundsException.
     */
    public final float getValue(int channel, int index) {
        return ((FloatChannel[]) this.delegate)[channel].values[index];
    }

    public final FloatChannel getChannel(int channel) {
        return ((FloatChannel[]) this.delegate)[channel];
    }

    /**
     * The value comes first, then channel and index, unlike getValue.
     */
    public final void setValue(float value, int channel, int index) {
        ((FloatChannel[]) this.delegate)[channel].values[index] = value;
    }

    /**
     * Needs the LoadHintState delegate that the single-int constructor builds for unlisted types;
     * a null loadType throws before any lookup.
     */
    public final LoadHints getLoadHints(LoadType loadType) {
        Intrinsics.checkNotNullParameter(loadType, "loadType");
        int ordinal = loadType.ordinal();
        Object state = this.delegate;
        // Ordinal 1 (PREPEND) reads the prepend hints, 2 (APPEND) the append ones; others throw.
        if (ordinal == 1) {
            return ((LoadHintProvider) ((LoadHintState) state).prepend).hints;
        }
        if (ordinal == 2) {
            return ((LoadHintProvider) ((LoadHintState) state).append).hints;
        }
        throw new IllegalArgumentException("invalid load type for hints");
    }

    /**
     * Resolved again on each call: a plain file already using the directory's name is deleted
     * first, and the directory is created if missing.
     */
    public final File getCacheDirectory() {
        Context context = (Context) ((ContextHolder) this.delegate).context;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public final File writeTempFile(String url, InputStream inputStream, FileExtension fileExtension) throws IOException {
        // Takes ownership of inputStream: it is closed when this returns or throws, after the
        // output file has been closed.
        String fileName = cacheFileName(url, fileExtension, true);
        File file = new File(getCacheDirectory(), fileName);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1; a failure midway leaves a
                // partial file under the temporary name, which is not deleted here.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    /**
     * Type 25 adds the held fragment holder to the default text; every other type uses Object's
     * default.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 25:
                return super.toString() + "{fragment=" + (FragmentHolder) this.delegate + "}";
            default:
                return super.toString();
        }
    }
}
