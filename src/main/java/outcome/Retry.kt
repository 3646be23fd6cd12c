package outcome

import app.arch.Fail
import app.arch.Outcome
import java.io.IOException

/**
 * True when the step failed on its way to the server (an [IOException] such as a lost
 * connection), so running it again may succeed; a refusal the server sent back is not recoverable.
 */
fun isRecoverable(outcome: Outcome<*>): Boolean = outcome is Fail && outcome.error is IOException

/**
 * True when the call itself failed, so it can be sent again; a response the server did send, even
 * one that reports a failure, is final.
 */
fun canRetry(outcome: Outcome<*>): Boolean = outcome is Fail && outcome.error is IOException
