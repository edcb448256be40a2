/*
 * Gathers the String elements of one annotation array argument, then hands them all to the
 * subclass through handleStrings when the array ends. Non-String elements, class literals, enums
 * and nested annotations are dropped.
 */
package metadata;

import hj.AnnotationArgumentVisitor;
import hj.AnnotationArrayArgumentVisitor;

import java.util.ArrayList;

public abstract class StringCollector implements AnnotationArrayArgumentVisitor {
    public final ArrayList strings = new ArrayList();

    @Override
    public final void visitEnd() {
        // visit adds only Strings, so copying into a String[] succeeds. An array with no String
        // elements yields a zero-length array, not null.
        handleStrings((String[]) this.strings.toArray(new String[0]));
    }

    @Override
    public final void visitClassLiteral(tj.ClassLiteralValue value) {
    }

    @Override
    public final AnnotationArgumentVisitor visitAnnotation(oj.ClassId classId) {
        // Nested annotations inside the array are not visited.
        return null;
    }

    @Override
    public final void visit(Object value) {
        if (value instanceof String) {
            this.strings.add(value);
        }
    }

    @Override
    public final void visitEnum(oj.ClassId classId, oj.Name name) {
    }

    public abstract void handleStrings(String[] values);
}
