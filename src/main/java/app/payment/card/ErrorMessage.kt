/*
 * Shows an error message in an error box. When the text contains the help address, that address is
 * underlined and tagged, and LinkedText ties the tag to a SendMailAction that opens a mail
 * composer addressed to it. Any other text goes to ErrorBoxText unchanged. The linked text carries
 * the heading semantics from ErrorSemantics.
 */
package app.payment.card

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.async.ErrorBoxContainer
import app.async.ErrorBoxText
import nz.alrevia.app.R
import app.textlinks.LinkedText
import app.textlinks.TextLink
import app.infosheet.ui.InfoSheetLocals

/**
 * This string is both the annotation's tag and its value, and it must equal the TextLink tag below
 * for the tap to reach the mail action.
 */
private const val MAIL_TO_HELP = "MAIL_TO_HELP"
private const val help_email = "help@support.example"

@OptIn(ExperimentalTextApi::class)
@Composable
fun errorMessage(errorText: String, modifier: Modifier = Modifier) {
    // The match is case-sensitive, so an address written in other letter case stays plain text.
    if (errorText.contains(help_email, ignoreCase = false)) {
        val context = LocalContext.current
        val annotatedText = buildAnnotatedString {
            val parts = errorText.split(help_email)
            val part1 = parts[0]
            val part2 = parts[1]
            append(part1)
            // Only the address itself is inside the annotation range, so only that span carries
            // the link tag.
            withAnnotation(MAIL_TO_HELP, MAIL_TO_HELP) {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(help_email) }
            }
            append(part2)
        }

        ErrorBoxContainer(
            modifier = modifier
        ) {
            // The link action sends mail to help_email.
            LinkedText(
                annotatedText,
                links = listOf(
                    TextLink(
                        tag = MAIL_TO_HELP,
                        action = SendMailAction(
                            context,
                            help_email
                        ),
                    )
                ),
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 12.dp,
                        end = 12.dp,
                        bottom = 12.dp

                    )
                    .weight(1f)
                    .semantics(mergeDescendants = false, ErrorSemantics),
                style = InfoSheetLocals.flag.current
                    .body.copy(color = InfoSheetLocals.colors.current.placeholderColor())
            )
        }
    } else {
        // Text without the help address is shown plainly, with no link.
        ErrorBoxText(
            text = errorText,
            modifier = modifier
        )
    }
}
