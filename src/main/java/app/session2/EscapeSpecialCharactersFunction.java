/*
 * Function reference bound to a CommaListConverter that escapes one list element: each backslash
 * becomes \/\ and then each comma becomes \,. Backslashes are handled first so that the backslash
 * added for a comma is not escaped again; for example, a,b\ becomes a\,b\/\.
 */
package app.session2;

import functions.Function1;
import runtime.FunctionReference;
import runtime.Intrinsics;
import text.Strings;

public final class EscapeSpecialCharactersFunction extends FunctionReference implements Function1 {
    public EscapeSpecialCharactersFunction(Object obj) {
        super(1, obj, CommaListConverter.class, "escapeSpecialCharacters", "escapeSpecialCharacters(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        ((CommaListConverter) this.receiver).getClass();
        return Strings.replace(Strings.replace(str, "\\", "\\/\\"), ",", "\\,");
    }
}
