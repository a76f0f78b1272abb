package app.util

/** A region shown as its province and city, as the region picker writes them (carousel a_2 kind 6). */
fun formatRegion(province: String, city: String): String = "$province$city"
