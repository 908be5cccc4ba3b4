/*
 * Extensions giving an unwrapped type's non-nullable form; asNotNullable forwards to
 * makeNotNullable.
 */
package unnamed

fun UnwrappedType.makeNotNullable(): UnwrappedType {
    return toNotNullType();
}

fun UnwrappedType.asNotNullable(): UnwrappedType {
    return makeNotNullable()
}
