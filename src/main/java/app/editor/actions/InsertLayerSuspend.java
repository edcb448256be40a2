/*
 * Inserts one layer item into the activity's layer list at an index derived from a list of
 * (position, layerId) pairs, then records the new pair in that list. create passes the same list
 * reference to each new instance, so every run reads and extends one shared list, and later
 * inserts can land right after the nearest earlier one.
 */
package app.editor.actions;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import menuitem.EditorMenuItem;
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity;

public final class InsertLayerSuspend extends th.BlockSuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

	public final EditorMenuItem layerItem;

	public final int position;

	public final List placements;

	public final LayerEditorActivity activity;

	public InsertLayerSuspend(int position, List list, rh.BlockContinuation continuation, LayerEditorActivity layerEditorActivity, EditorMenuItem layerItem) {
		super(2, continuation);
		this.layerItem = layerItem;
		this.position = position;
		this.placements = list;
		this.activity = layerEditorActivity;
	}

	@Override
	public final rh.BlockContinuation create(Object obj, rh.BlockContinuation continuation) {
		return new InsertLayerSuspend(this.position, this.placements, continuation, this.activity, this.layerItem);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((InsertLayerSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		EditorMenuItem layerItem = this.layerItem;
		// A null item does nothing: no pair is recorded and no layer is inserted.
		if (layerItem != null) {
			LayerEditorActivity layerEditorActivity = this.activity;
			int position = this.position;
			List placements = this.placements;
			int insertIndex = 0;
			// Position 0 always inserts at index 0 without searching.
			if (position != 0) {
				// Latest placement whose position lies before this one; the new layer goes right above it
				kotlin.Pair previous = null;
				ListIterator iterator = placements.listIterator(placements.size());
				while (iterator.hasPrevious()) {
					kotlin.Pair candidate = (kotlin.Pair) iterator.previous();
					if (((Number) candidate.getFirst()).intValue() < position) {
						previous = candidate;
						break;
					}
				}
				// Example: with pairs (0,7),(2,9) and position 3, the pair (2,9) is found; if
				// layer 9 sits at index 4 among the activity's layer items, insertIndex becomes 5.
				// If no pair qualifies or layer 9 is not among the items, insertIndex stays 0.
				if (previous != null) {
					int previousLayerId = ((Number) previous.getSecond()).intValue();
					Iterator layerIterator = layerEditorActivity.getLayerItems().iterator();
					int layerIndex = 0;
					while (true) {
						if (!layerIterator.hasNext()) {
							layerIndex = -1;
							break;
						}
						if (((EditorMenuItem) layerIterator.next()).getLayerId() == previousLayerId) {
							break;
						}
						layerIndex++;
					}
					if (layerIndex >= 0) {
						insertIndex = layerIndex + 1;
					}
				}
			}
			// The pair is recorded before insertLayer runs, whatever index the layer ends up at.
			placements.add(new kotlin.Pair(Integer.valueOf(position), Integer.valueOf(layerItem.getLayerId())));
			// A single pair needs no sorting; otherwise the list is re-sorted with the given
			// comparator before the next backward scan.
			if (placements.size() > 1) {
				kotlin.collections.CollectionsKt.sortWith(placements, new g0.s_2(15));
			}
			layerEditorActivity.insertLayer(layerItem, false, false, Integer.valueOf(insertIndex), false);
		}
		return kotlin.Unit.INSTANCE;
	}
}
