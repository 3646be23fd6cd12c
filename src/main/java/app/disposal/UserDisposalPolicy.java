/*
 * Fixes the disposal type to DEFAULT and the table, id and last-seen column names in the
 * constructor, then passes them to a query built on demand.
 */
package app.disposal;

import database.DatabaseHelper;

import events.ScreenshotEvent;

/**
 * Disposal policy for the user table.
 */
public final class UserDisposalPolicy extends DataDisposalPolicy {

    public final String userTable;
    public final String uuidColumn;
    public final String lastSeenColumn;
    public final DisposalType disposalType;

    public UserDisposalPolicy() {
        this.disposalType = DisposalType.DEFAULT;
        this.userTable = "user";
        this.uuidColumn = "uuid";
        this.lastSeenColumn = "last_seen";
    }

    @Override
    public DisposalType getDisposalType() {
        return this.disposalType;
    }

    @Override
    public ScreenshotEvent buildDisposalQuery() {
        // Each call builds a new DatabaseHelper and ScreenshotEvent, so nothing is reused between
        // calls; the arguments go in table, id column, last-seen column order.
        return new ScreenshotEvent(new DatabaseHelper(), 
                this.userTable, 
                this.uuidColumn, 
                this.lastSeenColumn);
    }
}
