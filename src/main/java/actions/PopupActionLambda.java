package actions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import ixvelio.app.valvotec.screen.picker.MediaPermissionHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Popup button actions; the kind picks the action. 29: open this app's settings page from the
 * permission helper's activity.
 */
public final class PopupActionLambda extends Lambda implements Function0 {
    public final Object target;
    public final int kind;

    public PopupActionLambda(Object target, int kind) {
        // Arity 0: the lambda takes no arguments.
        super(0);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 29: {
                FragmentActivity activity = ((MediaPermissionHelper) target).activity;
                // The package URI points the settings screen at this app's own details page, where
                // permissions can be granted.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return kotlin.Unit.INSTANCE;
            }
            // Unknown kinds do nothing but still return Unit, as every invoke returns a value.
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
