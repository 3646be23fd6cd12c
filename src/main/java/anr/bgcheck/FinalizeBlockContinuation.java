/*
 * Holds the suspension state of ThreadBlocksStream.finalizeBlockIfPossible: the stream, the
 * resumed value and a label. invokeSuspend stores the value, sets the top bit of label, and calls
 * finalizeBlockIfPossible again, passing this object and null for its other two arguments.
 */
package anr.bgcheck;

@i20.e_2(c = "com.instabug.bganr.ThreadBlocksStream", f = "BackgroundAnrTraceParser.kt", l = 99, m = "finalizeBlockIfPossible")
public final class FinalizeBlockContinuation extends i20.c_2 {
    public ThreadBlocksStream L$0;
    public Object result;
    public int label;
    public final ThreadBlocksStream this$0;

    public FinalizeBlockContinuation(ThreadBlocksStream threadBlocksStream, g20.d_2 completion) {
        super(completion);
        this.this$0 = threadBlocksStream;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return ThreadBlocksStream.finalizeBlockIfPossible(this.this$0, null, null, this);
    }
}
