package app.compat

/**
 * Runs a lambda body that a library compiled as a private static method of [owner], found by its
 * compiled name in the library version in the build, with [args] in its parameter order.
 */
fun libraryLambda(owner: String, name: String, vararg args: Any?): Any? =
    Class.forName(owner).declaredMethods.first { it.name == name && it.parameterCount == args.size }
        .apply { isAccessible = true }.invoke(null, *args)

/**
 * Runs, from its start, the body of a library's suspend lambda class [owner]: built with the
 * values it captures, in its constructor's order, and [completion] in the Continuation slot, then
 * started on [receiver].
 */
fun librarySuspendBody(owner: String, receiver: Any?, completion: kotlin.coroutines.Continuation<*>?, vararg captured: Any?): Any? {
    val constructor = Class.forName(owner).declaredConstructors.first { it.parameterCount == captured.size + 1 }
    val values = captured.iterator()
    val args = constructor.parameterTypes.map { if (it == kotlin.coroutines.Continuation::class.java) completion else values.next() }
    val lambda = constructor.apply { isAccessible = true }.newInstance(*args.toTypedArray())
    val started = lambda.javaClass.getMethod("create", Any::class.java, kotlin.coroutines.Continuation::class.java)
        .apply { isAccessible = true }.invoke(lambda, receiver, completion)
    return started.javaClass.getMethod("invokeSuspend", Any::class.java).apply { isAccessible = true }.invoke(started, Unit)
}
