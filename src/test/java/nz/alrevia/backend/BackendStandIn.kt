/*
 * Starts the Python backend server as a child process on a port the OS picks, reads that port from
 * its first output line, and exposes the base URL. Small helpers call the server's test-only
 * endpoints or run its TOTP mode. The constructor blocks until the port line arrives; a server
 * that exits first or prints no number fails construction and shows its stderr log. close stops
 * the process, so callers wrap the server in use.
 */
package nz.alrevia.backend

import java.io.Closeable
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The backend stand-in (stubs/backend/server.py) running on a free port of this machine. */
class BackendStandIn : Closeable {
    /**
     * stderr goes to this log so a failed start can be reported; stdout stays piped for the port
     * line.
     */
    private val log = File.createTempFile("backend-stand-in", ".log").apply { deleteOnExit() }
    /**
     * Port 0 asks the server for any free port, so separate servers need not share a fixed one.
     */
    private val process = ProcessBuilder("python3", locateServer().path, "--port", "0")
        .redirectError(log)
        .start()

    // The stand-in prints the port it took alone on its first stdout line.
    val port: Int = process.inputStream.bufferedReader().readLine()?.trim()?.toIntOrNull()
        ?: error("The stand-in printed no port:\n" + log.readText())

    /** The URL to give the app as its environment: no trailing slash, as the app appends its paths. */
    val url = "http://127.0.0.1:$port"

    /** The authenticator code that the stand-in takes now for a seed login's MFA [secret]. */
    fun currentCode(secret: String): String =
        ProcessBuilder("python3", locateServer().path, "--totp", secret).start().inputStream.bufferedReader().readLine().trim()

    /** The WebAuthn credential ids that the stand-in holds for [email] (its read-only state endpoint). */
    fun credentialIds(email: String): List<String> =
        Json.parseToJsonElement(URL("$url/stand-in/credentials?email=$email").readText())
            .jsonObject.getValue("credential_ids").jsonArray.map { it.jsonPrimitive.content }

    override fun close() {
        // destroy, then a bounded wait: a server that ignores the signal delays the test by at
        // most ten seconds instead of hanging it.
        process.destroy()
        process.waitFor(10, TimeUnit.SECONDS)
    }

    /** Tests run from the app/ module directory; the stand-in lives at the repository root. */
    private fun locateServer(): File =
        generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
            .map { File(it, "stubs/backend/server.py") }
            .firstOrNull { it.isFile }
            ?: error("stubs/backend/server.py not found above " + System.getProperty("user.dir"))

    /** Ends the write window of [email]'s sessions: their next write is refused with 403 until a reauthentication. */
    fun endWriteWindow(email: String) {
        val connection = URL("$url/stand-in/end-write-window?email=$email").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // Reading responseCode is what sends the POST; any status other than 200 fails the caller.
        check(connection.responseCode == 200) { "The stand-in refused: ${connection.responseCode}" }
    }

    /** A customer's plan and wallet as the stand-in holds them now (JSON), read by [email]. */
    fun customer(email: String): String = URL("$url/stand-in/customer?email=$email").readText()
}
