/*
 * Wraps prepareType on a gk.h_2 receiver as a Kotlin function reference. Calling invoke forwards
 * the type to that receiver, and the overridden signature, name and owner supply the reflection
 * metadata for the reference.
 */
package app.references

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import fk.UnwrappedType
import typesystem.TypeMarker as KotlinTypeMarker

/**
 * The arity of 1 matches the single KotlinTypeMarker parameter, and the receiver is bound at
 * construction.
 */
class PrepareTypeReference(receiver: gk.h_2) :
    FunctionReference(1, receiver),
    (KotlinTypeMarker) -> Any? {
    override fun getSignature(): String =
        "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;"

    override val name: String get() = "prepareType"
    /**
     * The receiver is cast on every call; it is always the gk.h_2 that was passed to the
     * constructor.
     */
    override fun invoke(type: KotlinTypeMarker): UnwrappedType =
        (this.receiver as gk.h_2).prepareType(type)

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(gk.h_2::class.java)
}
