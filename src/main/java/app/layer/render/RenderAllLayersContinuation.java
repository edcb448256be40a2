/*
 * Holds the saved state of a suspended LayerLayout.renderAllLayers call: the value it resumes
 * with, its label, and slots for a bitmap, canvas and iterator. Resuming stores the value, sets
 * the high bit of label, and calls renderAllLayers again with this object.
 */
package app.layer.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import kotlin.coroutines.Continuation;

import java.util.Iterator;

import ixvelio.app.valvotec.screen.editor.main.preview.layer.LayerLayout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenderAllLayersContinuation extends ContinuationImpl {
    public Bitmap bitmap;
    public Canvas canvas;
    public Iterator iterator;
    public int label;
    public Object result;
    public final LayerLayout this$0;

    public RenderAllLayersContinuation(LayerLayout layerLayout, Continuation continuation) {
        super(continuation);
        this.this$0 = layerLayout;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.renderAllLayers(this);
    }
}
