// Stand-in for the platform's unique-name helper (the platform is not part of this project).
package z9.db;

import org.hibernate.Session;

import z9.om.dev.Dev;

public final class UniqueNameHelper {
    private UniqueNameHelper() {
    }

    /** Renames <code>dev</code> to "name (2)", "name (3)", ... while another device has its name. */
    public static void ensureNameUnique_Dev(Dev dev, Session session) {
        String base = dev.getName();
        if (base == null) {
            return;
        }
        String name = base;
        for (int n = 2; nameTaken(session, dev, name); n++) {
            name = base + " (" + n + ")";
        }
        dev.setName(name);
    }

    private static boolean nameTaken(Session session, Dev dev, String name) {
        for (Integer unid : session.createQuery("select d.unid from Dev d where d.name = :name", Integer.class)
                .setParameter("name", name)
                .list()) {
            if (!unid.equals(dev.getUnid())) {
                return true;
            }
        }
        return false;
    }
}
