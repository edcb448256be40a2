/*
 * Empty final class with no members, state or behaviour.
 */
package ixvelio.app.valvotec.screen.picker;

public final class ImagePickerStub {}
