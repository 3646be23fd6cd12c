/*
 * Converts a list of strings to one comma-joined string and back, escaping each element so that
 * commas and backslashes inside elements survive the round trip.
 */
package app.session2;

import collections.CollectionHelper;
import collections.EmptyList;
import collections.IterableHelper;
import converters.Converter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import text.Regex;
import text.Strings;

public final class CommaListConverter implements Converter {
    public static final CommaListConverter INSTANCE = new CommaListConverter();
    /**
     * Splits on a comma not preceded by a backslash, or on a comma preceded by the
     * escaped-backslash form \/\. For example, encoding [c\, d] gives c\/\,d, and the second
     * branch splits that back into c\/\ and d.
     */
    public static final Regex separatorPattern = new Regex("((?<!\\\\),)|((?<=\\\\/\\\\),)");

    @Override
    public final Object decode(Object obj) {
        return splitList((String) obj);
    }

    @Override
    public final Object encode(Object obj) {
        List list = (List) obj;
        return CollectionHelper.joinToString(list, ",", null, null, new EscapeSpecialCharactersFunction(this), 30);
    }

    public static List splitList(String str) {
        // An empty string decodes to an empty list, so a list holding a single empty element does
        // not round-trip.
        if (str.length() == 0) {
            return EmptyList.INSTANCE;
        }
        Iterable parts = separatorPattern.split(0, str);
        ArrayList arrayList = new ArrayList(IterableHelper.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            arrayList.add(Strings.replace(Strings.replace((String) it.next(), "\\,", ","), "\\/\\", "\\"));
        }
        return arrayList;
    }
}
