/*
 * Abstract options stating whether an update is allowed and which update type is wanted.
 */
package app.media;

public abstract class UpdateOptions
{
    public abstract boolean isUpdateAllowed();

    public abstract int getUpdateType();
}
