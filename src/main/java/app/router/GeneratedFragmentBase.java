/*
 * Abstract type that joins four interfaces and declares no members.
 */
package app.router;

public abstract class GeneratedFragmentBase implements yz.a_2, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.c_2.c_3, d00.a_2 {
}
