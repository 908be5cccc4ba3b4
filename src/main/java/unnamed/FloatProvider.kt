/*
 * Exposes four float properties, each of whose getters throws NullPointerException whenever it is
 * read.
 */
package unnamed

open class FloatProvider {
    val firstFloat: Float
        get() = throw NullPointerException()
    val secondFloat: Float
        get() = throw NullPointerException()
    val thirdFloat: Float
        get() = throw NullPointerException()
    val fourthFloat: Float
        get() = throw NullPointerException()
}
