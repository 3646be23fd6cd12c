package app.services;

import com.instabug.library.Instabug;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function-style wrapper around Instabug.getApplicationContext(), so it can be passed where
 * a zero-argument supplier is expected.
 */
public final class ApplicationContextProvider extends FunctionReferenceImpl implements Function0 {

    public static final ApplicationContextProvider INSTANCE = new ApplicationContextProvider();

    public ApplicationContextProvider() {
        super(0, Instabug.class, "getApplicationContext", "getApplicationContext()Landroid/content/Context;", 0);
    }

    @Override
    public final Object invoke() {
        return Instabug.getApplicationContext();
    }

}
