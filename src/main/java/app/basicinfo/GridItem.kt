package app.basicinfo

/** A cell of the photo grids: a title, or one photo slot (its field, its address, its label). */
sealed interface GridItem

data class GridTitle(val title: String) : GridItem

data class GridImageItem(val imageField: String, val imageState: String, val label: String) : GridItem
