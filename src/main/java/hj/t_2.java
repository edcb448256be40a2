package hj;

/**
 * kotlin-reflect's annotation argument visitor: called once per argument of a class-file annotation.
 */
public interface t_2 {

    /** The annotation ends. */
    void a();

    /** A single value argument. */
    void b(Object value, oj.f_2 name);

    /** An enum argument. */
    void c(oj.f_2 name, oj.b_2 classId, oj.f_2 entryName);

    /** A nested annotation argument; the visitor for it, or null to skip it. */
    t_2 d(oj.b_2 classId, oj.f_2 name);

    /** A class literal argument. */
    void e(oj.f_2 name, tj.f_2 value);

    /** An array argument; the visitor for its elements, or null to skip it. */
    u_2 f(oj.f_2 name);
}
