/*
 * Holds the module's shared objects, each made by b20.g_2.U from one of the three providers.
 * getService casts the availability object to BgAnrConfigurationProvider.
 */
package anr.bgcheck;

public final class Modules {
    public static final b20.m_2 cacheHolder = b20.g_2.U(SessionDirectoryProvider.instance);
    public static final b20.m_2 availabilityHolder = b20.g_2.U(MigratorProvider.instance);
    public static final b20.m_2 processorHolder = b20.g_2.U(ProcessorProvider.instance);

    public static BgAnrConfigurationProvider getService() {
        return (BgAnrConfigurationProvider) availabilityHolder.getValue();
    }
}
