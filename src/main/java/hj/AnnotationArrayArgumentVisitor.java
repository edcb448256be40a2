package hj;

/**
 * kotlin-reflect's annotation array visitor: called once per element of an array argument.
 */
public interface AnnotationArrayArgumentVisitor {

    /** The array ends. */
    void visitEnd();

    /** A class literal element. */
    void visitClassLiteral(tj.ClassLiteralValue value);

    /** A nested annotation element; the visitor for it, or null to skip it. */
    AnnotationArgumentVisitor visitAnnotation(oj.ClassId classId);

    /** A plain value element. */
    void visit(Object value);

    /** An enum element. */
    void visitEnum(oj.ClassId classId, oj.Name name);
}
