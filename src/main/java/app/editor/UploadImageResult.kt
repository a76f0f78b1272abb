/*
 * Holds image bytes or an OpenStatus error, and compares and hashes by array contents, because a
 * ByteArray on its own compares by identity.
 */
package app.editor

class UploadImageResult(val bytes: ByteArray?, val error: OpenStatus?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadImageResult) return false

        // Two null arrays count as equal here.
        if (!bytes.contentEquals(other.bytes)) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bytes?.contentHashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UploadImageResult(bytes=${bytes?.contentToString()}, error=$error)"
    }
}
