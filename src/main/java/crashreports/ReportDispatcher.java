/*
 * Shared singleton repository whose save checks the report data is non-null, then posts an IO task
 * built from it through PoolProvider and returns without waiting.
 */
package crashreports;

import androidx.compose.ui.platform.x_2;

import checks.NullChecks;
import com.instabug.library.util.threading.PoolProvider;
import crashdata.ReportData;
import repository.ReportRepository;

public final class ReportDispatcher implements ReportRepository {

    public static final ReportDispatcher instance = new ReportDispatcher();

    @Override
    public final void save(final ReportData crashMetaData) {
        NullChecks.checkNotNullParameter("crashMetaData", crashMetaData);
        PoolProvider.postIOTask(new x_2(6, crashMetaData));
    }
}
