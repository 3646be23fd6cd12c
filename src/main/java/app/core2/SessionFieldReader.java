/*
 * Reads a reflected field from a CoreSession and sends any failure to an error handler held on a
 * shared StorageService. The static block builds that service and installs a SessionStore as its
 * handler, which readField casts to ErrorCallback.
 */
package app.core2;

import app.support.SessionStore;
import com.instabug.library.model.session.CoreSession;
import errors.ErrorCallback;
import java.lang.reflect.Field;
import storage.StorageService;

public abstract class SessionFieldReader
{

    public static final StorageService reader;

    static
    {
        reader = new StorageService( 5 );
        reader.handler = new SessionStore( null );
    }


    public static Object readField(Field field, CoreSession session)
    {
        Object value = null;
        try
        {
            value = field.get( session );
        }
        catch ( Exception e )
        {
            ( (ErrorCallback) reader.handler ).onException( e );
        }
        // Stays null when the read fails, so a failed read looks the same as a null field.
        return value;
    }

}
