package app.editor

/** Whether the fallback picker was opened for one item or for several; read when its result comes back. */
enum class PickMode { Single, Multiple }
