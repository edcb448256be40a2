package hj;

/**
 * kotlin-reflect's annotation argument visitor: called once per argument of a class-file annotation.
 */
public interface AnnotationArgumentVisitor {

    /** The annotation ends. */
    void visitEnd();

    /** A single value argument. */
    void visit(Object value, oj.Name name);

    /** An enum argument. */
    void visitEnum(oj.Name name, oj.ClassId classId, oj.Name entryName);

    /** A nested annotation argument; the visitor for it, or null to skip it. */
    AnnotationArgumentVisitor visitAnnotation(oj.ClassId classId, oj.Name name);

    /** A class literal argument. */
    void visitClassLiteral(oj.Name name, tj.ClassLiteralValue value);

    /** An array argument; the visitor for its elements, or null to skip it. */
    AnnotationArrayArgumentVisitor visitArray(oj.Name name);
}
