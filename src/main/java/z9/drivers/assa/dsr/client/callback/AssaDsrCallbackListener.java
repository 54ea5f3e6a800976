/*
 * Contract through which pushed lock log entries and access point updates reach interested code.
 */
package z9.drivers.assa.dsr.client.callback;

import com.assaabloy.xml.dsr._2.AccessPoint;
import com.assaabloy.xml.dsr._2.LogEntry;

public interface AssaDsrCallbackListener {

    public void onNewEvent(LogEntry logEntry);
    public void onAccessPointUpdated(AccessPoint accessPoint);
}
