/*
 * An action with no arguments in which kind picks both the target's type and the work. Kind 0
 * re-applies the enabling steps for an enabled BgAnrPlugin when it wakes. Kind 1 builds a
 * LazyDirectory's File. Kind 2 creates the bugs table on a BugsTableMigration database. Any other
 * kind returns a u3.p_2.a_2 built from the survey's select string. invoke sends kinds 0 and 2 to
 * execute.
 */
package anr.bgcheck;

import android.content.Context;

import appcontext.ContextHolder;
import cache.LazyDirectory;
import core.SdkCore;
import crashcore.CoreComponent;
import dbmigrations.BugsTableMigration;
import incidents.SessionIncidentsHandler;
import model.Incident;
import reproconfig.ReproConfigurations;
import session.CoreSession;
import survey.SurveyOptionAccessibility;

import java.io.File;

public final class WakeOperation extends q20.n_2 implements p20.a_2 {
    public final int kind;
    public final Object target;

    public WakeOperation(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.target = obj;
    }

    public final void execute() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                {
                    // On wake, an enabled plugin repeats the enabling steps of applyFeatureState
                    // except the watchers: it tracks BG_ANR for the running session, applies repro
                    // configurations and migrates. A disabled plugin does nothing.
                    BgAnrPlugin plugin = (BgAnrPlugin) obj;
                    if (plugin.enabled) {
                        CoreSession session = SdkCore.getRunningSession();
                        if (session != null) {
                            b20.m_2 sessionCacheLazy = Modules.cacheHolder;
                            SessionIncidentsHandler handler = CoreComponent.getIncidentsHandler();
                            String id = session.getId();
                            q20.l_2.f("session.id", id);
                            handler.trackIncidentType(id, Incident.Type.BG_ANR);
                        }
                        b20.m_2 cacheLazy = Modules.cacheHolder;
                        CoreComponent.getReproProxy().applyConfigurations(3, ReproConfigurations.Factory.create());
                        Context context = ContextHolder.getApplicationContext();
                        if (context != null) {
                            plugin.migrate(context);
                        }
                    }
                    return;
                }
            // IF NOT EXISTS makes the statement do nothing when bugs_table is already present.
            default:
                ((BugsTableMigration) obj).database
                        .execSQL("CREATE TABLE IF NOT EXISTS bugs_table ( id TEXT PRIMARY KEY,temporary_server_token TEXT,type TEXT,message TEXT,state TEXT,bug_state TEXT,view_hierarchy TEXT,categories_list TEXT )");
                return;
        }
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                execute();
                return b20.w_2.a;
            case 1:
                {
                    LazyDirectory directory = (LazyDirectory) obj;
                    // The parent provider is invoked first, and its result is passed to
                    // directoryFactory to produce the File.
                    return (File) directory.directoryFactory.invoke(directory.parentProvider.invoke());
                }
            case 2:
                execute();
                return b20.w_2.a;
            default:
                {
                    // The label comes from the survey resource string ib_action_select, read
                    // through the provider's view resources.
                    String label = ((SurveyOptionAccessibility) obj).provider.getView().getResources()
                            .getString(com.instabug.survey.R.string.ib_action_select);
                    q20.l_2.f("provider.view.resources.\u2026.string.ib_action_select)", label);
                    return new u3.p_2.a_2(16, label);
                }
        }
    }
}
