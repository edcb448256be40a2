package ixvelio.app.valvotec.screen.picker;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import actions.PopupActionLambda;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import dialogs.PermissionPopup;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Turns the Dexter result into a boolean continuation and offers the settings popup on a permanent
 * denial.
 */
public final class MediaPermissionListener implements MultiplePermissionsListener {
    public final Function1<Object, Object> continuation;
    public final MediaPermissionHelper permissionHelper;

    public MediaPermissionListener(Function1<Object, Object> continuation, MediaPermissionHelper permissionHelper) {
        this.continuation = continuation;
        this.permissionHelper = permissionHelper;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
        // Continues the request right away instead of showing a rationale first.
        if (token != null) {
            token.continuePermissionRequest();
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        // A null report counts as not granted.
        boolean allGranted = Boolean.TRUE.equals(report != null
                ? Boolean.valueOf(report.areAllPermissionsGranted()) : null);
        if (allGranted) {
            continuation.invoke(Boolean.TRUE);
        } else {
            if (Boolean.TRUE.equals(report != null
                    ? Boolean.valueOf(report.isAnyPermissionPermanentlyDenied()) : null)) {
                FragmentActivity activity = permissionHelper.activity;
                // Only shows the popup while the activity is at least started
                if (activity.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) >= 0) {
                    Bundle bundle = new Bundle();
                    // Logs the popup launch as an analytics event before showing it.
                    kb.a_2.a().a.zzy("POPUP_PERMISSION_LAUNCH", bundle);
                    PermissionPopup popup = new PermissionPopup();
                    popup.show(activity.getSupportFragmentManager(), "");
                    popup.callback = new PopupActionLambda(permissionHelper, 29);
                }
            }
            // The caller gets false on every denial, whether or not the popup was shown.
            continuation.invoke(Boolean.FALSE);
        }
    }
}
