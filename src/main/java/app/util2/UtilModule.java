/*
 * Creates a new AppInformation after null-checking the environment, which is not passed on.
 */
package app.util2;

import app.info.AppInformation;
import inject.Provider2;
import setup.SetupEnvironment;

public final class UtilModule implements Provider2 {
    public static AppInformation create(SetupEnvironment environment) {
        environment.getClass();
        return new AppInformation();
    }
}
