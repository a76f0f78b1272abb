package app.editor

/** Why an image could not be turned into upload bytes. */
enum class OpenStatus { OPEN_FAILED, DECODE_FAILED, COMPRESS_FAILED }
