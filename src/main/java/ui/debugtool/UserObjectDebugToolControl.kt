/*
 * A debug action item that renders a "Session" heading and a full-width button that shows or hides
 * a readable dump of the repository's auth state. A LaunchedEffect takes the first emitted auth
 * state once and stores its toString() in remembered state. The toggle flag is separate remembered
 * state. Each recomposition while the dump is shown re-indents that text.
 */
package ui.debugtool

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import app.session3.UserRepositoryApi
import app.ui.ButtonStyle
import app.ui.TextButton
import app.ui2.ActionItem
import kotlinx.coroutines.flow.first

class UserObjectDebugToolControl(
    private val repository: UserRepositoryApi
) : ActionItem {
    override val type: Int
        get() = 1

    @Composable
    override fun ColumnScope.render() {
        // Flipped by the button. It only decides whether the dump is built and shown.
        var showObject by remember { mutableStateOf(false) }
        // Stays null until the auth-state flow emits. If the dump is opened before then, it reads
        // "null" because of Kotlin's nullable toString().
        var sessionText by remember { mutableStateOf<String?>(null) }
        // The constant key makes this run once when the item enters composition. first() suspends
        // until one value arrives, then stops collecting, so later auth changes are not shown.
        LaunchedEffect(true) {
            repository
                .authState
                .first()
                .let {
                    sessionText = it.toString()
                }
        }
        Column {
            Text(
                "Session",
                style = InfoSheetLocals.flag.current.heading,
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
            )
            TextButton(
                text = "Show User object",
                onClick = {
                    showObject = !showObject
                },
                style = ButtonStyle.Secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            if (showObject) {
                // Pretty-prints the object's toString(): a line break and one indent level per bracket
                val multiline = run {
                    // Example: "User(id=1, tags=[a, b])" becomes "User(" then "id=1," then
                    // "tags=[" then "a," then "b" then "]" then ")" on separate lines, with inner
                    // lines indented four spaces per level.
                    val s = sessionText.toString()
                    val out = StringBuilder(s.length)
                    var indent = 0

                    for (i in s.indices) {
                        when (val ch = s[i]) {
                            '(', '[', '{' -> {
                                // Raise the level before padding, so the contents after an opening
                                // bracket sit one level deeper than the bracket.
                                indent++
                                out.append(ch).append('\n').append("".padEnd(indent * 4, ' '))
                            }

                            ')', ']', '}' -> {
                                // Lower the level before padding, so a closing bracket lines up
                                // with the line that opened it.
                                indent--
                                out.append('\n').append("".padEnd(indent * 4, ' ')).append(ch)
                            }

                            ',' -> {
                                // A comma ends the line but keeps the current depth.
                                out.append(ch).append('\n').append("".padEnd(indent * 4, ' '))
                            }

                            else -> {
                                // skip the space that follows a comma
                                if (!(ch == ' ' && i > 0 && s[i - 1] == ',')) {
                                    out.append(ch)
                                }
                            }
                        }
                    }
                    out.toString()
                }

                Text(multiline)
            }
        }
    }
}
