package app.compat

/**
 * Runs a lambda body that a library compiled as a private static method of [owner], found by its
 * compiled name in the library version in the build, with [args] in its parameter order.
 */
fun libraryLambda(owner: String, name: String, vararg args: Any?): Any? =
    Class.forName(owner).declaredMethods.first { it.name == name && it.parameterCount == args.size }
        .apply { isAccessible = true }.invoke(null, *args)
