/*
 * Runnable with two jobs chosen by kind. Kind 0 treats target as a ReportingFragment and points
 * its attachmentPointer at the centre of the last attachment row, given as fractions of the screen
 * size. Any other kind treats target as DataDisposalPolicies. For each policy it reads the key and
 * timestamp columns from the policy's table and deletes rows older than the policy's retention,
 * one transaction per deleted row.
 */
package bugreport;

import android.database.Cursor;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.instabug.bug.view.reporting.ReportingFragment;
import db.DatabaseManager;
import db.SqlDatabase;
import app.disposal.DataDisposalPolicies;
import app.disposal.DataDisposalPolicy;
import app.disposal.DisposalCondition;
import app.disposal.KeyValue;
import app.disposal.KeyValuePairHolder;
import logging.LogUtil;
import text.QueryBuilder;
import tuple.Quadruple;
import app.ui.keyboard.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ReportingBackgroundTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * target must match kind, because run casts it without checking and a mismatch throws
     * ClassCastException.
     */
    public ReportingBackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ReportingFragment fragment = (ReportingFragment) this.target;
                RecyclerView recyclerView = fragment.attachmentsRecyclerView;
                if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                    // Position itemCount - 1 picks the last attachment row, and a null result or a
                    // detached fragment skips the pointer update.
                    View view = fragment.attachmentsRecyclerView.getLayoutManager().s(fragment.adapter.getItemCount() - 1);
                    if (view != null && fragment.getActivity() != null) {
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(fragment.getActivity());
                        // Example: a rect with left 100, right 300, top 1000 and bottom 1200 on a
                        // 1080 x 2340 screen has its centre at (200, 1100), so pointAt gets about
                        // 0.185 and 0.470.
                        float centerX = (rect.right + rect.left) / 2.0F;
                        float centerY = (rect.top + rect.bottom) / 2.0F;
                        fragment.attachmentPointer.pointAt(centerX / metrics.widthPixels, centerY / metrics.heightPixels);
                    }
                }
                return;
            }
            default: {
                Iterator iterator = ((DataDisposalPolicies) this.target).policies.iterator();
                while (iterator.hasNext()) {
                    String[] columns = new String[2];
                    DataDisposalPolicy policy = (DataDisposalPolicy) iterator.next();
                    // The spec's first three entries supply the table name, the key column and the
                    // timestamp column.
                    Quadruple spec = policy.getTableSpec();
                    // Retention is turned into milliseconds because it is compared with
                    // System.currentTimeMillis() minus the stored timestamp.
                    long maxAge = policy.getRetention().toMillis();
                    // conditions is empty, so the keep check below never finds a blocker and every
                    // expired row is deleted.
                    List conditions = Collections.emptyList();
                    String table = (String) spec.first;
                    String keyColumn = (String) spec.second;
                    columns[0] = keyColumn;
                    String timeColumn = (String) spec.third;
                    columns[1] = timeColumn;
                    // A database handle is opened for every policy, and another one for every
                    // deleted row.
                    SqlDatabase database = DatabaseManager.getInstance().openDatabase();
                    ArrayList<KeyValuePairHolder> rows = new ArrayList<>();
                    Cursor cursor = null;
                    try {
                        // All rows are read with no selection, so an empty table or a null cursor
                        // leaves rows empty and nothing is deleted for that policy.
                        cursor = database.query(table, columns, null, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            int keyIndex = cursor.getColumnIndex(keyColumn);
                            int timeIndex = cursor.getColumnIndex(timeColumn);
                            while (cursor.moveToNext()) {
                                String key = cursor.getString(keyIndex);
                                long time = cursor.getLong(timeIndex);
                                KeyValue keyEntry = new KeyValue(keyColumn, key);
                                KeyValue timeEntry = new KeyValue(timeColumn, time);
                                rows.add(new KeyValuePairHolder(keyEntry, timeEntry));
                            }
                        }
                    } catch (Exception e) {
                        // A failed query is logged and swallowed, and any rows collected before
                        // the failure are still checked for deletion.
                        LogUtil.error("IBG-Core", "DB query failed: ", e);
                    } finally {
                        if (cursor != null) {
                            // The cursor is closed whether or not the query failed.
                            cursor.close();
                        }
                        synchronized (database) {
                        }
                    }
                    // Delete rows older than the policy's maximum age unless a condition keeps them.
                    for (KeyValuePairHolder row : rows) {
                        long timestamp = (Long) row.second.value;
                        // A timestamp of 0 is never treated as expired. Example: with a 7-day
                        // retention of 604800000 ms, a row stamped 8 days ago is 691200000 ms old
                        // and is deleted, while one stamped 6 days ago stays.
                        if (timestamp != 0L && System.currentTimeMillis() - ((Long) row.second.value).longValue() > maxAge) {
                            boolean keep = false;
                            Iterator conditionIterator = conditions.iterator();
                            while (conditionIterator.hasNext()) {
                                if (((DisposalCondition) conditionIterator.next()).blocksDisposal()) {
                                    keep = true;
                                    break;
                                }
                            }
                            if (!keep) {
                                SqlDatabase writable = DatabaseManager.getInstance().openDatabase();
                                // The delete matches both the key and the exact timestamp, so only
                                // the row that was read is removed, not other rows with the same
                                // key.
                                String where = QueryBuilder.concat(new StringBuilder().append(row.first.key).append(" = ? AND "),
                                        row.second.key, " = ?");
                                String[] whereArgs = {(String) row.first.value, ((Long) row.second.value).toString()};
                                try {
                                    // endTransaction runs in finally whether or not delete throws.
                                    // An exception here is not caught, so it leaves run and the
                                    // remaining rows and policies are skipped.
                                    writable.beginTransaction();
                                    writable.delete(table, where, whereArgs);
                                    writable.setTransactionSuccessful();
                                } finally {
                                    writable.endTransaction();
                                    synchronized (writable) {
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
