package app.basicinfo

/** One page of a paged list as the server sends it. */
data class PageResult<T>(
    val list: List<T>? = null,
    val total: Long? = null
)
