// Stand-in for the platform's sync object types (the platform is not part of this project).
package z9.om.sync;

import z9.om.cred.Cred;
import z9.om.cred.priv.Priv;
import z9.om.credholder.CredHolder;
import z9.om.dev.Dev;
import z9.om.sched.Hol;
import z9.om.sched.Sched;

public enum SyncObjType {
    HOL(Hol.class),
    SCHED(Sched.class),
    PRIV(Priv.class),
    DEV(Dev.class),
    CRED(Cred.class),
    CRED_HOLDER(CredHolder.class);

    /** The entity class whose rows this type tracks. */
    public final Class<?> domainClass;

    SyncObjType(Class<?> domainClass) {
        this.domainClass = domainClass;
    }
}
