/*
 * A callback that writes a trace InputStream into the bound file. It opens a FileOutputStream,
 * which creates or truncates the file, and passes the input and output to a helper. On both the
 * normal path and the failure path it passes the output and any throwable to c20.n0_2.n.
 */
package anr.bgcheck;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class TraceFileWriter extends q20.n_2 implements p20.l_2 {
    public final File traceFile;

    public TraceFileWriter(File file) {
        super(1);
        traceFile = file;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            InputStream traceInput = (InputStream) obj;
            q20.l_2.g("traceInput", traceInput);
            FileOutputStream output = new FileOutputStream(traceFile);
            try {
                androidx.compose.material3.l0_2.l(traceInput, output);
                b20.w_2 unit = b20.w_2.a;
            } catch (Throwable e) {
                try {
                    // Rethrowing inside this try lets the finally pass the same throwable to
                    // c20.n0_2.n before it propagates.
                    throw e;
                } finally {
                    c20.n0_2.n(output, e);
                }
            }
            c20.n0_2.n(output, null);
            return b20.w_2.a;
        } catch (Throwable thrown) {
            // invoke declares no checked exceptions, so an IOException from opening the file
            // passes through sneakyThrow unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
