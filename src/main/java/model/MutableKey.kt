package model

/**
 * A two-part map key that set() refills in place; keys holding equal parts are equal.
 */
class MutableKey<T> {
    private var first: T? = null
    private var second: T? = null

    fun set(first: T, second: T) {
        this.first = first
        this.second = second
    }

    override fun equals(other: Any?) = other is MutableKey<*> && first == other.first && second == other.second

    override fun hashCode() = 31 * first.hashCode() + second.hashCode()
}
