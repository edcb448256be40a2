/*
 * Immutable snapshot of the picker screen: every album, plus the one selected. Equality covers
 * both fields, so a StateFlow holding this model drops a new value equal to the current one.
 */
package ixvelio.app.valvotec.screen.picker;

import java.util.List;
import java.util.Objects;

import model.PickerImage;

public final class ImagePickerUiModel {
    public final List allAlbums;
    /**
     * Null means no album is selected; equals, hashCode and toString all accept null here.
     */
    public final PickerImage selectedAlbum;

    public ImagePickerUiModel(List allAlbums, PickerImage selectedAlbum) {
        this.allAlbums = allAlbums;
        this.selectedAlbum = selectedAlbum;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImagePickerUiModel)) {
            return false;
        }
        ImagePickerUiModel other = (ImagePickerUiModel) o;
        if (!Objects.equals(allAlbums, other.allAlbums)) {
            return false;
        }
        if (!Objects.equals(selectedAlbum, other.selectedAlbum)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // allAlbums is dereferenced here, so it must be non-null; the 31 multiplier mixes the two
        // field hashes.
        int result = allAlbums.hashCode() * 31;
        return result + (selectedAlbum == null ? 0 : selectedAlbum.hashCode());
    }

    @Override
    public final String toString() {
        return "ImagePickerUiModel(allAlbums=" + allAlbums + ", selectedAlbum=" + selectedAlbum + ")";
    }
}
