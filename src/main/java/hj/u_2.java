package hj;

/**
 * kotlin-reflect's annotation array visitor: called once per element of an array argument.
 */
public interface u_2 {

    /** The array ends. */
    void a();

    /** A class literal element. */
    void b(tj.f_2 value);

    /** A nested annotation element; the visitor for it, or null to skip it. */
    t_2 c(oj.b_2 classId);

    /** A plain value element. */
    void d(Object value);

    /** An enum element. */
    void e(oj.b_2 classId, oj.f_2 name);
}
