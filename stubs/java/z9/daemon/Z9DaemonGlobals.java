// Stand-in for the daemon's globals handed to each plug-in (the platform is not part of this project).
package z9.daemon;

import z9.config.DaemonConfig;
import z9.db.DbMgr;

public class Z9DaemonGlobals {

    public DbMgr dbMgr;

    public DaemonConfig daemonConfig;

    public CommandLine commandLine;

    public DriverContainers driverContainers = new DriverContainers();
}
