package standin

import org.junit.rules.ExternalResource

/** Starts the stand-in server on a free port for one test class and points the app's api.baseUrl at it. */
class StandInRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer.start(0)
        System.setProperty("api.baseUrl", server.baseUrl())
    }

    override fun after() = server.stop()
}
