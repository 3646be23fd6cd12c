/*
 * Wraps one thread's block of text from a thread dump and extracts its attributes. The header line
 * is matched against a pattern that captures the quoted name, the priority, the thread id and the
 * state. toJson builds a JSON object from those parts plus the thread group, and isMainThread
 * reads the name through a lazily built matcher. buildStacktrace joins the frames produced by
 * ThreadFramesSequence, with an optional header and frame limit.
 */
package anr.bgcheck;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import core.LazyValue;
import core.Outcome;
import core.Support;
import core.ValuePair;
import errors.ErrorLogger;
import internal.Checks;
import internal.IntBox;
import sequences.BuilderSequence;
import sequences.SequenceOps;
import sequences.TakeWhileSeq;
import text.NumberParsing;
import text.StringUtils;

public final class ThreadBlock {
    /**
     * Built on first use by ThreadMatcherFactory with find() already called, so isMainThread can
     * read groups directly.
     */
    public final LazyValue attrsMatcher;
    public final String threadBlock;

    public ThreadBlock(String str) {
        Checks.checkParameter("threadBlock", str);
        this.threadBlock = str;
        this.attrsMatcher = Support.lazy(new ThreadMatcherFactory(0, this));
    }

    // Returns the joined frames and a count that is positive when frames went past the limit
    public static ValuePair buildStacktrace(ThreadBlock threadBlock2, int limit, String header, int mask) {
        // Bit 1 of mask removes the frame limit and bit 2 drops the header, whatever values were
        // passed.
        if ((mask & 1) != 0) {
            limit = Integer.MAX_VALUE;
        }
        Integer excess = null;
        if ((mask & 2) != 0) {
            header = null;
        }
        IntBox intBox = new IntBox();
        StringBuilder sb = new StringBuilder();
        if (header != null) {
            sb.append(header);
            sb.append('\n');
        }
        // CounterIncrement raises the shared counter for each frame before StartTimeFilter checks
        // it, so taking stops at the first frame whose count exceeds the limit.
        TakeWhileSeq takeWhile = SequenceOps.takeWhile(SequenceOps.onEach(new BuilderSequence(new ThreadFramesSequence(threadBlock2, null)), new CounterIncrement(intBox)), new StartTimeFilter(intBox, limit));
        TakeWhileSeq.Iter iterator = new TakeWhileSeq.Iter(takeWhile);
        while (iterator.hasNext()) {
            sb.append((String) ((ValuePair) iterator.next()).first);
        }
        // For five frames and limit 3, three frames are appended and the counter ends at 4, giving
        // 1; when no frame is cut off, the difference is zero or negative and the result is 0.
        Integer valueOf = Integer.valueOf(intBox.value - limit);
        if (valueOf.intValue() > 0) {
            excess = valueOf;
        }
        int overflow = excess != null ? excess.intValue() : 0;
        String sb2 = sb.toString();
        Checks.checkExpressionValue("stacktraceBuilder.toString()", sb2);
        return new ValuePair<>(sb2, Integer.valueOf(overflow));
    }

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        // For a first line such as "main" prio=5 tid=1 Runnable, group 1 is main, group 2 is 5,
        // group 3 is 1 and group 4 is Runnable.
        Pattern compile = Pattern.compile("^\"(.*)\"(?: daemon)*(?: prio=(\\d+))*(?: tid=(\\d+))*(?: ([a-zA-Z]+))*(?: .*)*", 0);
        Checks.checkExpressionValue("compile(this, flags)", compile);
        Matcher matcher = compile.matcher(this.threadBlock);
        // If the pattern does not match, group() throws and the catch below leaves out the name,
        // id, priority and state.
        matcher.find();
        try {
            String group = matcher.group(1);
            if (group != null) {
                jSONObject.put("threadName", group);
            }
            String group2 = matcher.group(3);
            // Numeric groups that fail to parse are skipped rather than written as strings.
            Long parseLong = group2 == null ? null : NumberParsing.toLongOrNull(group2);
            if (parseLong != null) {
                jSONObject.put("threadId", parseLong.longValue());
            }
            String group3 = matcher.group(2);
            Integer intOrNull = group3 == null ? null : NumberParsing.toIntOrNull(group3);
            if (intOrNull != null) {
                jSONObject.put("threadPriority", intOrNull.intValue());
            }
            String group4 = matcher.group(4);
            if (group4 != null) {
                jSONObject.put("threadState", group4);
            }
        } catch (Throwable th) {
            ErrorLogger.createFailure(th);
        }
        Pattern compile2 = Pattern.compile("group=\"(.*)\"", 0);
        Checks.checkExpressionValue("compile(this, flags)", compile2);
        Matcher matcher2 = compile2.matcher(this.threadBlock);
        matcher2.find();
        try {
            String group5 = matcher2.group(1);
            JSONObject jSONObject2 = null;
            if (group5 != null) {
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.put("name", group5);
                jSONObject2 = jSONObject3;
            }
            // The group is nested as an object with a name field; when no group= text is found,
            // group() throws and the key is not added.
            jSONObject.put("threadGroup", jSONObject2);
        } catch (Throwable th2) {
            ErrorLogger.createFailure(th2);
        }
        return jSONObject;
    }

    public final boolean isMainThread() {
        Object result;
        // Reuses the cached matcher instead of compiling the pattern again.
        Object value = this.attrsMatcher.getValue();
        Checks.checkExpressionValue("<get-attrsMatcher>(...)", value);
        try {
            String group = ((Matcher) value).group(1);
            if (group == null) {
                result = Boolean.FALSE;
            } else {
                result = Boolean.valueOf(StringUtils.equals(group, "main", true));
            }
        } catch (Throwable th) {
            result = ErrorLogger.createFailure(th);
        }
        // Any failure, such as an unmatched header, reports the thread as not main.
        Object obj = Boolean.FALSE;
        if (Outcome.exceptionOrNull(result) != null) {
            result = obj;
        }
        return ((Boolean) result).booleanValue();
    }
}
