/*
 * Creates six named ConfigPermission objects once, when the class loads. Each instance also
 * creates two ThreadLocals, a HashSet and a HashMap, but none of these objects is kept in a field.
 */
package crypto.params;

import crypto.config.ConfigPermission;

import java.util.HashMap;
import java.util.HashSet;

public final class CryptoParamCache
{
    static
    {
        new ConfigPermission("threadLocalEcImplicitlyCa");
        new ConfigPermission("ecImplicitlyCa");
        new ConfigPermission("threadLocalDhDefaultParams");
        new ConfigPermission("DhDefaultParams");
        new ConfigPermission("acceptableEcCurves");
        new ConfigPermission("additionalEcParameters");
    }

    public CryptoParamCache()
    {
        new ThreadLocal();
        new ThreadLocal();
        new HashSet();
        new HashMap();
    }
}
