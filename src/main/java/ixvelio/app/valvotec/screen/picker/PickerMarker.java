/*
 * Empty interface with no methods; implementers provide nothing.
 */
package ixvelio.app.valvotec.screen.picker;

public interface PickerMarker {}
