// Stand-in for the platform's lazily opened session (the platform is not part of this project).
package z9.db;

import org.hibernate.Session;

/** Opens a session of the DbFacade on first use and hands out that same session afterwards. */
public class SessionHolder {
    private final DbFacade dbFacade;
    private Session session;

    public SessionHolder(DbFacade dbFacade) {
        this.dbFacade = dbFacade;
    }

    public Session getOrOpenSession() {
        if (session == null) {
            session = dbFacade.openSession();
        }
        return session;
    }
}
