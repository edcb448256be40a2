package androidx.recyclerview.widget;

import android.view.GestureDetector;

/**
 * Gesture listener of a list's touch helper.
 */
public class k0_2 extends GestureDetector.SimpleOnGestureListener {
}
