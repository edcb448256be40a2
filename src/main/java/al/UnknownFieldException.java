package al;

/**
 * kotlinx-serialization's UnknownFieldException: the decoder gave an element index the descriptor doesn't have.
 */
public final class UnknownFieldException extends IllegalArgumentException {

    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }
}
