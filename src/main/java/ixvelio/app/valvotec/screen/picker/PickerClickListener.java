/*
 * Click listener shared by the picker's views, whose action code picks the behaviour: 0 toggles
 * the album list, 1 hides it, and any other code acts as a back press.
 */
package ixvelio.app.valvotec.screen.picker;

import android.view.View;

public final class PickerClickListener implements View.OnClickListener {
    public final int action;
    public final ImagePickerActivity activity;

    public PickerClickListener(ImagePickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    // Toggles the album list
                    View layoutAlbum = activity.binding.layoutAlbum;
                    // A shown list is hidden and any other state shows it.
                    activity.updateAlbumVisibility(!(layoutAlbum.getVisibility() == View.VISIBLE));
                    return;
                }
            case 1:
                {
                    activity.updateAlbumVisibility(false);
                    return;
                }
            default:
                {
                    // Every value other than 0 and 1 lands here.
                    activity.onBackPressed();
                    return;
                }
        }
    }
}
