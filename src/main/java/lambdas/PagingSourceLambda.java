package lambdas;

import ixvelio.app.valvotec.screen.picker.ImagePickerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import media.AlbumImagePagingSource;

/**
 * Paging source factories; the kind picks the source. 18: the images of one album (the argument is
 * the album id) from the picker view model's album source.
 */
public final class PagingSourceLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public PagingSourceLambda(int kind, Object owner, Object argument) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Only kind 18 is handled. Any other kind throws when invoked, not when constructed.
        switch (kind) {
            case 18:
                // owner must be an ImagePickerViewModel and argument a String, or a
                // ClassCastException is thrown. Each call builds a new source, because Paging
                // cannot reuse an invalidated one.
                return new AlbumImagePagingSource(((ImagePickerViewModel) owner).albumSource, (String) argument);
            default:
                throw new IllegalStateException("Unknown paging source kind " + kind);
        }
    }
}
