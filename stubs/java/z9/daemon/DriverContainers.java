// Stand-in for the daemon's registry of running plug-ins (the platform is not part of this project).
package z9.daemon;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import z9.drivers.DriverBase;

/** The running plug-ins, by which one plug-in finds another. */
public class DriverContainers {

    private final List<DriverBase> drivers = new CopyOnWriteArrayList<>();

    public void addDriver(DriverBase driver) {
        drivers.add(driver);
    }

    /** The first running plug-in of the given class, or null when none runs. */
    public <T> T findDriver(Class<T> clazz) {
        for (DriverBase driver : drivers) {
            if (clazz.isInstance(driver)) {
                return clazz.cast(driver);
            }
        }
        return null;
    }
}
