/*
 * Internal enum whose only constant is SEGMENT.
 */
package app.model

internal enum class SegmentType {
    SEGMENT
}
