/*
 * Declares, with no default bodies, the operations that a type-system implementation must supply.
 * They work over this package's markers (TypeMarker, SimpleTypeMarker, ClassifierType,
 * CapturedType, FlexibleTypeMarker, TypeConstructorMarker, TypeArgumentMarker,
 * TypeArgumentListMarker) and the fk types. Inputs are mostly marker interfaces, while many
 * results are concrete fk types such as SimpleType, UnwrappedType and TypeProjection. Callers can
 * therefore pass markers in and get concrete types back. The interface has no fields and fixes no
 * call order, so all state and behaviour live in the implementation.
 */
package typesystem;

import fk.FlexibleType;
import fk.UnwrappedType;
import fk.SimpleType;
import fk.Variance;
import fk.DefinitelyNotNullType;
import fk.TypeConstructor;
import fk.TypeProjection;

import app.references.CapturedTypeConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;

public interface TypeSystemContext {
    TypeProjection A(TypeArgumentListMarker list, int index);

    DefinitelyNotNullType B(SimpleTypeMarker type);

    FlexibleType D(TypeMarker type);

    TypeConstructorMarker E(TypeMarker type);

    ConstraintOrigin F(ClassifierType type);

    TypeArgumentMarker H(TypeConstructorMarker constructor, int index);

    TypeMarker I(TypeMarker type);

    SimpleType J(TypeMarker type);

    CapturedTypeConstructorMarker K(ClassifierType type);

    UnwrappedType L(TypeProjection argument);

    boolean M(ClassifierType type);

    boolean N(UnwrappedType type);

    boolean P(TypeConstructorMarker constructor);

    SimpleType Q(CapturedType type);

    boolean S(TypeConstructorMarker constructor);

    /**
     * Returns a raw Collection, so the element type is not checked at compile time; the same holds
     * for g0.
     */
    Collection T(SimpleTypeMarker type);

    void U(TypeMarker type);

    SimpleTypeMarker V(TypeMarker type);

    TypeConstructor W(SimpleTypeMarker type);

    Variance X(TypeMarker type);

    boolean Y(TypeConstructorMarker constructor);

    boolean Z(TypeConstructorMarker constructor);

    void a(SimpleTypeMarker type);

    boolean a0(SimpleTypeMarker type);

    boolean b(ClassifierType type);

    int b0(TypeConstructorMarker constructor);

    void c0(SimpleTypeMarker type, TypeConstructorMarker constructor);

    SimpleType d0(FlexibleTypeMarker type);

    void e(SimpleTypeMarker type);

    boolean e0(TypeConstructorMarker constructor);

    boolean f(TypeMarker type);

    boolean g(TypeConstructorMarker constructor);

    Collection g0(TypeConstructorMarker constructor);

    boolean h(SimpleTypeMarker type);

    boolean h0(TypeMarker type);

    TypeProjection i(SimpleTypeMarker type, int index);

    TypeProjection i0(sj.b_2 value);

    int j0(TypeArgumentMarker parameter);

    SimpleTypeMarker k(TypeMarker type);

    boolean k0(TypeConstructorMarker first, TypeConstructorMarker second);

    SimpleType l(SimpleTypeMarker type, boolean flag);

    boolean m(TypeProjection argument);

    TypeProjection m0(TypeMarker type, int index);

    SimpleType n(FlexibleTypeMarker type);

    int n0(TypeMarker type);

    boolean o(SimpleTypeMarker first, SimpleTypeMarker second);

    int o0(TypeProjection argument);

    ClassifierType p(SimpleTypeMarker type);

    TypeArgumentListMarker p0(SimpleTypeMarker type);

    boolean q(SimpleTypeMarker type);

    SimpleType q0(SimpleTypeMarker type);

    UnwrappedType r(TypeMarker type);

    int s(TypeArgumentListMarker list);

    boolean t(SimpleTypeMarker type);

    /**
     * Takes a raw ArrayList, so any element type compiles; the implementation decides what it
     * accepts.
     */
    UnwrappedType u(ArrayList types);

    boolean v(TypeMarker type);

    UnwrappedType w(ClassifierType type);

    boolean x(TypeArgumentMarker parameter, TypeConstructorMarker constructor);

    boolean y(TypeConstructorMarker constructor);

    boolean z(SimpleTypeMarker type);
}
