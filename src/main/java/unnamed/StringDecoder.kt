/*
 * An identity function: decode(x) returns the same string object x.
 */
package unnamed

/**
 * The app's hidden strings go through decode(). No decoder is part of this code: it hands its argument
 * back unchanged, so the strings stay hidden.
 */
object StringDecoder {
    fun decode(value: String): String = value
}
