/*
 * Simple type built from a constructor, type arguments, a nullability flag and a member scope; its
 * annotations are always empty. Changing annotations or nullability returns a wrapper around this
 * instance, or the instance itself when nothing changes. Refinement asks the stored factory and
 * keeps this type when the factory returns null. Construction fails for an error scope.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class SimpleTypeImpl(
    typeConstructor: TypeConstructor,
    arguments: List<TypeProjection>,
    markedNullable: Boolean,
    memberScope: MemberScope,
    refinedTypeFactory: (KotlinTypeRefiner) -> SimpleType?
) : SimpleType() {
    override val constructor: TypeConstructor
    override val arguments: List<TypeProjection>
    override val isMarkedNullable: Boolean
    override val memberScope: MemberScope
    override val annotations: Annotations
        get() = Annotations.Companion.EMPTY

    override fun replaceAnnotations(newAnnotations: Annotations): SimpleType {
        // This type has no annotations of its own, so an empty set changes nothing and needs no
        // wrapper.
        return if (newAnnotations.isEmpty()) this else AnnotatedSimpleType(this, newAnnotations)
    }

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType {
        // A null from the factory means no refined form exists, so the unrefined type is returned.
        return refinedTypeFactory.invoke(kotlinTypeRefiner) ?: this
    }

    override fun makeNullableAsSpecified(nullable: Boolean): SimpleType {
        // For example, a type with isMarkedNullable false asked for nullable true becomes
        // NullableSimpleType(this); asked for false, it returns itself.
        return if (nullable == this.isMarkedNullable) this else if (nullable) NullableSimpleType(this) else NotNullSimpleType(
            this
        )
    }

    private val refinedTypeFactory: (KotlinTypeRefiner) -> SimpleType?

    init {
        constructor = typeConstructor
        this.arguments = arguments
        isMarkedNullable = markedNullable
        this.memberScope = memberScope
        this.refinedTypeFactory = refinedTypeFactory
        // The check runs after all fields are assigned, so the message can include the scope and
        // the constructor.
        if (memberScope is ErrorUtils.ErrorScope) {
            throw IllegalStateException("SimpleTypeImpl should not be created for error type: $memberScope\n$typeConstructor")
        }
    }
}
