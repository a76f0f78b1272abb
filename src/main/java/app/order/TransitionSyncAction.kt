/*
 * Runs as a suspend block doing one of two jobs fixed by the constructor. Mode 0 launches a
 * LaunchedStateTask over four states and returns at once. Mode 1 acts only on a settled
 * transition: it passes each listState element to the holder, then trims the map. Fields a mode
 * does not use stay null, and the `!!` reads rely on each constructor filling its own set.
 */
package app.order

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import b6.j0_2
import b6.l
import b6.x0_2
import c6.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TransitionSyncAction : suspend (CoroutineScope) -> Unit {
    private val mode: Int
    private val launchScope: CoroutineScope?
    private val firstState: MutableState<*>?
    private val secondState: MutableState<*>?
    private val thirdState: MutableState<*>?
    private val fourthState: MutableState<*>?
    private val transition: Transition<*>?
    private val navController: j0_2?
    private val map: MutableMap<Any?, Any?>?
    private val listState: State<List<l>>?
    private val holder: i_2?

    constructor(
        launchScope: CoroutineScope,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>
    ) {
        this.mode = 0
        this.launchScope = launchScope
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.transition = null
        this.navController = null
        this.map = null
        this.listState = null
        this.holder = null
    }

    constructor(
        transition: Transition<*>,
        navController: j0_2,
        map: MutableMap<Any?, Any?>,
        listState: State<List<l>>,
        holder: i_2
    ) {
        this.mode = 1
        this.launchScope = null
        this.firstState = null
        this.secondState = null
        this.thirdState = null
        this.fourthState = null
        this.transition = transition
        this.navController = navController
        this.map = map
        this.listState = listState
        this.holder = holder
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // The task is launched in launchScope, not in the scope passed to invoke, so its
                // lifetime follows launchScope.
                launchScope!!.launch(
                    block = LaunchedStateTask(firstState!!, secondState!!, thirdState!!, fourthState!!, 0)
                )
            }
            else -> {
                val currentTransition = transition!!
                val controller = navController!!
                // Once the transition has settled, mark the listed entries complete and drop map entries of other targets.
                if (currentTransition.currentState == currentTransition.targetState &&
                    (controller.h() == null || currentTransition.targetState == controller.h())
                ) {
                    // This runs only when currentState equals targetState and the controller's h()
                    // is null or equal to that target; otherwise the call does nothing.
                    val value = listState!!.value
                    val navigator: x0_2 = holder!!
                    for (l1 in value) {
                        navigator.b().b(l1)
                    }
                    val entries = map!!
                    // Keys to drop are gathered into a separate map first, so entries is not
                    // changed while it is being iterated.
                    val map1 = LinkedHashMap<Any?, Any?>()
                    for (entry in entries.entries) {
                        // Collects every key other than the target's f; with keys A and B and f
                        // equal to B, only A is collected and removed, leaving B.
                        if (entry.key != (currentTransition.targetState as l).f) {
                            map1[entry.key] = entry.value
                        }
                    }
                    for (entry in map1.entries) {
                        entries.remove(entry.key)
                    }
                }
            }
        }
    }
}
