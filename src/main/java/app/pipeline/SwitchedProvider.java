/*
 * Turns two inputs into a value on each get call, and the constructor used fixes the branch. The
 * module-first constructor maps the Boolean from source to ModeSpec.Kind ENABLED or DISABLED. The
 * provider-pair constructor pairs the source's UserRepositoryApi with the RepositoryInput from
 * extra in a new RepositoryBundle.
 */
package app.pipeline;

import app.inject.Provider2;
import app.mode.ModeSpec;
import app.repository.RepositoryBundle;
import app.repository.RepositoryInput;
import app.repository.UserRepositoryApi;

public final class SwitchedProvider implements Provider2 {

    @Override
    public final Object get() {
        if (this.kind == 0) {
            // Unboxing throws NullPointerException if the source yields null, and the module
            // itself is only checked for null below.
            boolean orientationChanged = (Boolean) this.source.get();
            PipelineModule configuration = (PipelineModule) this.extra;
            configuration.getClass();
            return orientationChanged ? ModeSpec.Kind.ENABLED : ModeSpec.Kind.DISABLED;
        }
        
        UserRepositoryApi repository = (UserRepositoryApi) this.source.get();
        RepositoryInput tab = (RepositoryInput) ((Provider2) this.extra).get();
        return new RepositoryBundle(repository, tab);
    }

    // 0: picks a mode from the module, 1: builds a repository bundle
    public final int kind;
    public final Provider2 source;
    public final Object extra;

    public SwitchedProvider(Provider2 source, Provider2 extra) {
        this.kind = 1;
        this.source = source;
        this.extra = extra;
    }

    public SwitchedProvider(PipelineModule extra, Provider2 source) {
        this.kind = 0;
        this.extra = extra;
        this.source = source;
    }

}
