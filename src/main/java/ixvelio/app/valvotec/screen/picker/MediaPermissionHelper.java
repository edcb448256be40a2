package ixvelio.app.valvotec.screen.picker;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.karumi.dexter.Dexter;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Checks and requests the image read permissions that fit the running Android version.
 */
public final class MediaPermissionHelper {
    public final FragmentActivity activity;

    public MediaPermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public final boolean hasStoragePermission() {
        // API 33 and up needs READ_MEDIA_IMAGES only; older versions need both external storage
        // permissions.
        Iterator iterator = ((Iterable) (Build.VERSION.SDK_INT >= 33 ? CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES")
                : CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"}))).iterator();
        while (iterator.hasNext()) {
            String permission = (String) iterator.next();
            // A result other than 0, PERMISSION_GRANTED, for any one permission makes the whole
            // check fail.
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    public final void requestPermission(Function1<Object, Object> continuation) {
        // Skips the Dexter request when every permission is already held and answers true at once.
        if (hasStoragePermission()) {
            continuation.invoke(Boolean.TRUE);
            return;
        }
        // The permission list here must match the one in hasStoragePermission.
        Dexter.withContext(activity)
                .withPermissions((Collection) (Build.VERSION.SDK_INT >= 33
                ? CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES")
                : CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"})))
                .withListener(new MediaPermissionListener(continuation, this))
                .check();
    }

    /**
     * Asks for the permissions when they are not held yet, then runs onGranted once they are; a
     * denial runs nothing.
     */
    public final void request(kotlin.jvm.functions.Function0<kotlin.Unit> onGranted) {
        requestPermission(granted -> {
            if (Boolean.TRUE.equals(granted)) {
                onGranted.invoke();
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
