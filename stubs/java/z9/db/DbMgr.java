// Stand-in for the platform's database manager (the platform is not part of this project):
// a Hibernate SessionFactory on H2 whose schema Hibernate keeps up to date.
package z9.db;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

import z9.meta.ObjectModel;
import z9.om.Account;
import z9.om.Node;
import z9.om.Partition;
import z9.om.cred.Cred;
import z9.om.cred.CredTemplate;
import z9.om.cred.dataformat.DataFormat;
import z9.om.cred.dataformat.binary.BinaryFormat;
import z9.om.cred.datalayout.DataLayout;
import z9.om.cred.datalayout.basic.BasicDataLayout;
import z9.om.cred.priv.CredPrivBinding;
import z9.om.cred.priv.DoorAccessPriv;
import z9.om.cred.priv.DoorAccessPrivElement;
import z9.om.cred.priv.Priv;
import z9.om.cred.priv.PrivBinding;
import z9.om.cred.priv.RolePrivBinding;
import z9.om.credholder.CredHolder;
import z9.om.credholder.CredHolderPrivBinding;
import z9.om.dev.Dev;
import z9.om.dev.state.DevStateRecord;
import z9.om.dev.types.Controller;
import z9.om.dev.types.Door;
import z9.om.evt.Evt;
import z9.om.policy.templated.ScheduledDoorModePolicy;
import z9.om.policy.templated.TemplatedPolicy;
import z9.om.sched.Hol;
import z9.om.sched.HolCal;
import z9.om.sched.HolType;
import z9.om.sched.Sched;
import z9.om.sched.SchedElement;
import z9.om.sync.SyncStateElement;

public class DbMgr {
    /** Every entity class of the object model. */
    private static final Class<?>[] ENTITY_CLASSES = {
        Account.class, Node.class, Partition.class,
        Dev.class, Controller.class, Door.class, DevStateRecord.class,
        Cred.class, CredTemplate.class, CredHolder.class,
        DataFormat.class, BinaryFormat.class, DataLayout.class, BasicDataLayout.class,
        Priv.class, DoorAccessPriv.class, DoorAccessPrivElement.class,
        PrivBinding.class, CredPrivBinding.class, CredHolderPrivBinding.class, RolePrivBinding.class,
        HolCal.class, Hol.class, HolType.class, Sched.class, SchedElement.class,
        TemplatedPolicy.class, ScheduledDoorModePolicy.class,
        Evt.class, SyncStateElement.class,
    };

    private final SessionFactory sessionFactory;
    private final ObjectModel objectModel = new ObjectModel();

    /** A SessionFactory on the H2 database at <code>jdbcUrl</code>, e.g. "jdbc:h2:mem:z9;DB_CLOSE_DELAY=-1". */
    public DbMgr(String jdbcUrl) {
        Configuration configuration = new Configuration();
        configuration.setProperty("hibernate.connection.driver_class", "org.h2.Driver");
        configuration.setProperty("hibernate.connection.url", jdbcUrl);
        configuration.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        configuration.setProperty("hibernate.hbm2ddl.auto", "update");
        for (Class<?> c : ENTITY_CLASSES) {
            configuration.addAnnotatedClass(c);
        }
        sessionFactory = configuration.buildSessionFactory();
    }

    public Session openSession() {
        return sessionFactory.openSession();
    }

    public ObjectModel getObjectModel() {
        return objectModel;
    }
}
