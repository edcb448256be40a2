package util;

import android.content.SharedPreferences;

import ixvelio.app.valvotec.ValvoTecApplication;
import ixvelio.app.valvotec.util.PremiumKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Coroutine launch (with Kotlin's default-argument mask: bit 1 no context, bit 2 default start) and
 * the preferences the premium state is kept in.
 */
public final class CoroutineBuilders {
   private CoroutineBuilders() {
   }

   public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
      // A null context also falls back to the empty context, because launch takes no null.
      CoroutineContext launchContext = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
      // Without bit 2, start indexes CoroutineStart.values(): 0 is DEFAULT, 1 is LAZY. An
      // out-of-range index throws.
      CoroutineStart launchStart = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
      return BuildersKt.launch(scope, launchContext, launchStart, block);
   }

   /** The "snap_edit" preferences, which the premium readers (ixvelio.app.valvotec.util) read. */
   public static SharedPreferences defaultPreferences() {
      return PremiumKt.premiumPreferences(ValvoTecApplication.Companion.getAppContext());
   }

   public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
      // apply writes asynchronously and returns at once, so write failures are not reported to the
      // caller.
      preferences.edit().putBoolean(key, value).apply();
   }

   public static void putString(SharedPreferences preferences, String key, String value) {
      preferences.edit().putString(key, value).apply();
   }
}
