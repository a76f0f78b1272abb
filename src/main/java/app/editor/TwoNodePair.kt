package app.editor

import github.leavesczy.matisse.MediaType

/** The fallback picker's two launches: [pick] for one item, [launch] for several. */
class TwoNodePair(val pick: (MediaType) -> Unit, val launch: (MediaType) -> Unit)
