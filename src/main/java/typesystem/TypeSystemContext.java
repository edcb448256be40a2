package typesystem;

import fk.a0_2;
import fk.f1_2;
import fk.j0_2;
import fk.n0_2;
import fk.p_2;
import fk.s0_2;
import fk.v0_2;

import app.references.CapturedTypeConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Queries over type markers used by the type checker; implementers decide the meaning of each
 * single-letter method.
 */
public interface TypeSystemContext {
    /**
     * Index must lie within the list; s gives the list size.
     */
    v0_2 A(TypeArgumentListMarker list, int index);

    p_2 B(SimpleTypeMarker type);

    a0_2 D(TypeMarker type);

    TypeConstructorMarker E(TypeMarker type);

    ConstraintOrigin F(ClassifierType type);

    /**
     * Index is a parameter position of the constructor; b0 gives the count.
     */
    TypeArgumentMarker H(TypeConstructorMarker constructor, int index);

    TypeMarker I(TypeMarker type);

    j0_2 J(TypeMarker type);

    CapturedTypeConstructorMarker K(ClassifierType type);

    f1_2 L(v0_2 argument);

    boolean M(ClassifierType type);

    boolean N(f1_2 type);

    boolean P(TypeConstructorMarker constructor);

    j0_2 Q(CapturedType type);

    boolean S(TypeConstructorMarker constructor);

    Collection T(SimpleTypeMarker type);

    void U(TypeMarker type);

    SimpleTypeMarker V(TypeMarker type);

    s0_2 W(SimpleTypeMarker type);

    n0_2 X(TypeMarker type);

    boolean Y(TypeConstructorMarker constructor);

    boolean Z(TypeConstructorMarker constructor);

    void a(SimpleTypeMarker type);

    boolean a0(SimpleTypeMarker type);

    boolean b(ClassifierType type);

    /**
     * Count of parameters; valid indices for H run from 0 below this value.
     */
    int b0(TypeConstructorMarker constructor);

    void c0(SimpleTypeMarker type, TypeConstructorMarker constructor);

    j0_2 d0(FlexibleTypeMarker type);

    void e(SimpleTypeMarker type);

    boolean e0(TypeConstructorMarker constructor);

    boolean f(TypeMarker type);

    boolean g(TypeConstructorMarker constructor);

    Collection g0(TypeConstructorMarker constructor);

    boolean h(SimpleTypeMarker type);

    boolean h0(TypeMarker type);

    /**
     * Index selects a type argument of the type; n0 gives the count for a general type.
     */
    v0_2 i(SimpleTypeMarker type, int index);

    v0_2 i0(sj.b_2 value);

    int j0(TypeArgumentMarker parameter);

    SimpleTypeMarker k(TypeMarker type);

    /**
     * Compares two constructors directly, without looking at type arguments.
     */
    boolean k0(TypeConstructorMarker first, TypeConstructorMarker second);

    j0_2 l(SimpleTypeMarker type, boolean flag);

    boolean m(v0_2 argument);

    /**
     * Same role as i for a general type marker.
     */
    v0_2 m0(TypeMarker type, int index);

    j0_2 n(FlexibleTypeMarker type);

    int n0(TypeMarker type);

    boolean o(SimpleTypeMarker first, SimpleTypeMarker second);

    int o0(v0_2 argument);

    ClassifierType p(SimpleTypeMarker type);

    TypeArgumentListMarker p0(SimpleTypeMarker type);

    boolean q(SimpleTypeMarker type);

    j0_2 q0(SimpleTypeMarker type);

    f1_2 r(TypeMarker type);

    /**
     * Element count of the list; bounds the index passed to A.
     */
    int s(TypeArgumentListMarker list);

    boolean t(SimpleTypeMarker type);

    /**
     * Builds one type from the list; order and empty-list handling rest with the implementation.
     */
    f1_2 u(ArrayList types);

    boolean v(TypeMarker type);

    f1_2 w(ClassifierType type);

    boolean x(TypeArgumentMarker parameter, TypeConstructorMarker constructor);

    boolean y(TypeConstructorMarker constructor);

    boolean z(SimpleTypeMarker type);
}
