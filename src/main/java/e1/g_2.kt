package e1

/**
 * The basic info form's picker item formatters; kind selects which one. Kinds 14 to 19 are the
 * date picker's year, month and day texts, then their content descriptions; kinds 20 and 21 the
 * year-month picker's year and month texts, 22 and 23 their content descriptions.
 */
class g_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        14, 17, 20, 22 -> "${item}年"
        15, 18, 21, 23 -> "${item}月"
        else -> "${item}日"
    }
}
