/*
 * A version number ordered by major, then minor, then patch; the pre-release tag only shows in the
 * text form and plays no part in ordering, equality or hashing.
 */
package app.window

import androidx.compose.ui.focus.a_2
import java.math.BigInteger

internal class Version(
    val major: Int,
    val minor: Int,
    val patch: Int,
    private val preRelease: String,
) : Comparable<Version> {

    // Packs major, minor and patch into one number used for ordering
    val bigIntValue = lazy {
        // Each part gets its own 32-bit slot. Example: 1.2.3 becomes 2^64 + 2·2^32 + 3, so any
        // major bump outranks any minor or patch value.
        BigInteger.valueOf(major.toLong())
            .shiftLeft(32)
            .or(BigInteger.valueOf(minor.toLong()))
            .shiftLeft(32)
            .or(BigInteger.valueOf(patch.toLong()))
    }

    override fun compareTo(other: Version): Int {
        return bigIntValue.value.compareTo(other.bigIntValue.value)
    }

    /**
     * Like compareTo, this ignores preRelease, so 1.0.0 and 1.0.0 with a tag are equal and compare
     * as 0.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Version) &&
                major == other.major &&
                minor == other.minor &&
                patch == other.patch
    }

    /**
     * Built from the same three fields as equals, so equal versions hash alike.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        // A blank tag adds no suffix, giving "1.2.3"; a tag is joined on after the patch number.
        val prereleaseStringPostfix = if (!preRelease.isBlank()) {
            a_2.m("-", preRelease)
        } else {
            ""
        }
        return "$major.$minor.$patch$prereleaseStringPostfix"
    }

    companion object {
        /**
         * Version 0.1.0, with no pre-release tag.
         */
        val MINIMUM = Version(0, 1, 0, "")
    }
}
