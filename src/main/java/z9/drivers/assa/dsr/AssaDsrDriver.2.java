package z9.drivers.assa.dsr;
import com.assaabloy.xml.dsr._2.AccessPoints;
import com.assaabloy.xml.dsr._2.CallbackEndpoint;
import com.assaabloy.xml.dsr._2.CallbackEndpoints;
import com.assaabloy.xml.dsr._2.LogEntry;
import com.assaabloy.xml.dsr._2.LogEntryResponse;
import com.assaabloy.xml.dsr._2.LogFamily;
import com.assaabloy.xml.dsr._2_0.DoorServiceRouterException;
import com.assaabloy.xml.dsr._2_0.ManagementInterface;
import edu.umd.cs.findbugs.annotations.NonNull;

import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.soap.SOAPFaultException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.cxf.service.factory.ServiceConstructionException;
import org.apache.logging.log4j.Logger;
import org.hibernate.Session;
import z9.config.AssaDsrDriverConfig;
import z9.db.DbFacade;
import z9.db.EvtBuilder;
import z9.db.devstatedelta.CommEncryptionStateDelta;
import z9.db.devstatedelta.CommStateDelta;
import z9.db.devstatedelta.DataDelta;
import z9.db.devstatedelta.DevAspectStateDelta;
import z9.drivers.DriverBase;
import z9.drivers.assa.dsr.client.AssaDsrApiClient;
import z9.drivers.assa.dsr.client.AssaDsrLogging;
import z9.drivers.assa.dsr.client.callback.AssaDsrCallbackListener;
import z9.drivers.sync.SyncStateTracker;
import z9.obfuscation.Obfuscate;
import z9.om.dev.Dev;
import z9.om.dev.DevPlatform;
import z9.om.dev.DevType;
import z9.om.dev.state.CommEncryptionState;
import z9.om.dev.state.CommState;
import z9.om.dev.state.DevAspect;
import z9.om.dev.types.Controller;
import z9.om.evt.Evt;
import z9.om.sync.SyncObjType;
import z9.util.Logging;
import z9.util.NullSafe;
import z9.util.UnobfuscatedLoggerFactory;

@Obfuscate
public class AssaDsrDriver
     extends DriverBase
  implements AssaDsrCallbackListener
{

  private static final Logger logger =
    UnobfuscatedLoggerFactory.getLogger(
      AssaDsrDriver.class,
      "z9.drivers.assa.dsr",
      "AssaDsrDriver");

  public static final DevPlatform PLATFORM = DevPlatform.ASSA_DSR;


  private AssaDsrDriverConfig driverConfig;


  /**
   * Executes work tasks that make calls on the client API.
   */
  private ScheduledExecutorService executor;

  private static final SyncObjType[] syncObjTypes = {
    SyncObjType.HOL,
    SyncObjType.SCHED,
    SyncObjType.PRIV,
    SyncObjType.DEV,
    SyncObjType.CRED,
  };
  
  
  private volatile boolean stopping = false;


  class ConnectTask
    implements Runnable
  {

    private final ControllerState controllerState;

    public ConnectTask(
      ControllerState controllerState)
    { this.controllerState = controllerState;
    }

    @Override
    public void run()
    { Session session = null;
      if (controllerState.stopping)
      { return;
      }
      // When a client already exists this run is only a liveness probe; any failure of getStatus
      // drops the connection so a later run reconnects from scratch.
      if (controllerState.api != null)
      {
        boolean stillOnline = false;
        try
        { controllerState.api.getManagementInterface().getStatus();
          stillOnline = true;
        } catch (Exception e)
        { logger.info(controllerState.logPrefix + "getStatus failed: " + e);
        }
        if (!stillOnline)
        { setOffline(controllerState);
        }
      } else
      { try
        { String softwareVersion = null;
          String connectivityString = controllerState.address + ":" + controllerState.port;
          try
          { final AssaDsrApiClient api = new AssaDsrApiClient(
              controllerState.address,
              controllerState.port,
              controllerState.useHttps,
              controllerState.username,
              controllerState.password,
              controllerState.contextPath,
              controllerState.useWsdlResource);
            api.connect();
            connectivityString = api.getAddress();
            if ((api.getUsername() == null) && (api.getPassword() == null))
            {
              connectivityString = connectivityString + " without username/password";
            } else
            {
              connectivityString = connectivityString + " with username=" + api.getUsername() + " password=" + (api.getPassword() == null ? "null" : "********");
            }

            final ManagementInterface mi = api.getManagementInterface();
            softwareVersion = mi.getVersionInfo().getServerVersion();
            logger.info(controllerState.logPrefix + "versionInfo: serverVersion: " + softwareVersion);

            {
              // Every registered callback URL other than ours is removed, and ours is registered
              // only if absent, so the DSR ends up with exactly one callback endpoint for this
              // driver.
              boolean foundCallbackUrl = false;
              final Set<String> callbackUrlsToUnRegister = new HashSet<>();
              final CallbackEndpoints callbackEndpoints = mi.listCallbackEndpoints();
              logger.info(controllerState.logPrefix + "callbackEndpoints: " + callbackEndpoints.getCallbackEndpoints().size());
              for (CallbackEndpoint endpoint : callbackEndpoints.getCallbackEndpoints())
              {
                final boolean match = NullSafe.equals(endpoint.getUrl(), controllerState.callbackUrl);
                logger.info(controllerState.logPrefix + " " + (match ? "match:  " : "!match: ") + endpoint.getUrl());
                if (match)
                {
                  foundCallbackUrl = true;
                } else
                {
                  callbackUrlsToUnRegister.add(endpoint.getUrl());
                }
              }
              // Unregistering runs after the listing loop finishes rather than inside it, so the
              // list being iterated is not changed by the calls.
              for (String url : callbackUrlsToUnRegister)
              {
                logger.info(controllerState.logPrefix + "unRegisterCallback: " + url);
                mi.unRegisterCallback(url);
              }

              if (!foundCallbackUrl)
              {
                logger.info(controllerState.logPrefix + "registerCallback: " + controllerState.callbackUrl);
                mi.registerCallback(controllerState.callbackUrl);
              }
            }

            controllerState.syncStateTracker = new SyncStateTracker(
              controllerState.controllerRef,
              controllerState.accountUnid,
              PLATFORM);
            controllerState.syncStateTracker.open(dbFacade);

            // api is set only after callbacks are reconciled and the tracker is opened, so other
            // tasks that test api for null never see a half-connected controller.
            controllerState.api = api;
                        controllerState.lastConnectionException = null;
                        logger.info(controllerState.logPrefix + "Connected to " + connectivityString);

                        // Create additional API pool for parallel SOAP calls
                        final Integer threads = (driverConfig != null) ? driverConfig.getParallelSoapThreads() : null;
                        // With parallelSoapThreads = 4 the pool holds 3 extra clients, since the
                        // primary api makes the fourth; null, 0 or 1 gives an empty pool.
                        final int poolSize = (threads != null && threads > 1) ? (threads - 1) : 0;
                        controllerState.apiPool = new ArrayList<>();
                        for (int i = 0; i < poolSize; i++)
                        {
                          final AssaDsrApiClient poolClient = new AssaDsrApiClient(
                              controllerState.address,
                              controllerState.port,
                              controllerState.useHttps,
                              controllerState.username,
                              controllerState.password,
                              controllerState.contextPath,
                              controllerState.useWsdlResource);
                          poolClient.connect();
                          controllerState.apiPool.add(poolClient);
                        }
                        if (poolSize > 0)
                        {
                          logger.info(controllerState.logPrefix + "Created " + poolSize + " additional API clients for parallel SOAP calls (total " + (poolSize + 1) + " threads)");
                        }
          } catch (SOAPFaultException e)
          { if ((controllerState.lastConnectionException != null) && controllerState.lastConnectionException.toString().equals(e.toString()))
            { logger.debug(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            } else
            { logger.info(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            }
                        controllerState.lastConnectionException = e;

          } catch (WebServiceException e)
          { if ((controllerState.lastConnectionException != null) && controllerState.lastConnectionException.toString().equals(e.toString()))
            { logger.debug(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            } else if ((e.getCause() != null) && ((Object) e.getCause() instanceof ServiceConstructionException))
            { logger.info(controllerState.logPrefix + "Failed to connect to " + connectivityString + " (can't get WSDL?): " + e, e);
            } else
            { logger.info(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            }
                        controllerState.lastConnectionException = e;
          } catch (IOException e)
          { if ((controllerState.lastConnectionException != null) && controllerState.lastConnectionException.toString().equals(e.toString()))
            { logger.debug(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            } else
            { logger.info(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e);
            }
                        controllerState.lastConnectionException = e;
          } catch (Exception e)
          { logger.warn(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e, e);
                        controllerState.lastConnectionException = e;
                      } catch (Throwable e)
          { logger.error(controllerState.logPrefix + "Failed to connect to " + connectivityString + ": " + e, e);
                        controllerState.lastConnectionException = e;
          }

          // Online means only that api was assigned; any failure before that line leaves api null
          // and the controller is recorded offline.
          final boolean controllerOnline = (controllerState.api != null);

          // Update controller comm state.

          session = dbFacade.openSession();
          DbFacade.beginTransactionIfNotActive(session);

          // A controller deleted from the database ends the task here, after a connect that may
          // have succeeded, so its comm state is not written.
          final Controller controller = session.get(Controller.class, controllerState.controllerUnid);
          if (controller == null)
          {
            logger.warn(controllerState.logPrefix + "Controller not in database");
            return;
          }
          final CommState commState = (controllerOnline) ? CommState.ONLINE : CommState.OFFLINE;
          final CommEncryptionState commEncryptionState = (controllerState.useHttps) ? CommEncryptionState.ENCRYPTED : CommEncryptionState.UNENCRYPTED;

          // Comm state, software version and encryption state go in one change, so a failed
          // connect records a null software version together with OFFLINE.
          dbFacade.changeDevAspectState(
            controllerState.logPrefix,
            session,
            controller,
            new DevAspectStateDelta[]
            {
              new CommStateDelta(
              commState,
              new EvtBuilder(DbFacade.commStateToControllerEvtCode(commState))),
              new DataDelta(DevAspect.SOFTWARE_VERSION, softwareVersion),
              new CommEncryptionStateDelta(commEncryptionState)
            });

          DbFacade.flushAndCommit(session);


          if (controllerState.api != null)
          {
            // Fetch access point list to check if a full resync is needed
            AccessPoints aps = null;
            // The access point list is fetched once and handed to SyncDoorsTask, and a failure
            // here counts as losing the connection.
            try
            { aps = controllerState.api.getManagementInterface().listAllAccessPoints();
            } catch (Exception apEx)
            {
              logger.warn(controllerState.logPrefix + "ConnectTask: listAllAccessPoints failed, treating as connect failure: " + apEx);
              setOffline(controllerState);
              return;
            }

            // Determine whether a full bulk resync is needed.
            final List<String> resyncReasons = new ArrayList<>();
            // driverConfig is read here without a null check, unlike the pool size above.
            if (driverConfig.getForceResyncOnReconnect_NullSafe())
            {
              resyncReasons.add("forceResyncOnReconnect=true in driver config");
            }
            // A full resync runs when forced by config, when the tracker has no prior state, or
            // when the DSR reports no access points; otherwise pending changes are left to
            // SyncStateTask.
            if (controllerState.syncStateTracker.isEmpty(session))
            {
              resyncReasons.add("SyncStateTracker has no prior state for this controller (first-time sync)");
            }
            if (aps.getAccessPoints().isEmpty())
            {
              resyncReasons.add("DSR reports zero access points");
            }

            // Always reload the cache
            executor.submit(new LoadCacheTask(controllerState, false));

            if (!resyncReasons.isEmpty())
            {
              logger.info(controllerState.logPrefix + "ConnectTask: submitting bulk resync (DownloadAllTask). Reasons: " + resyncReasons);
              executor.submit(new DownloadAllTask(controllerState, false, false));
            } else
            {
              logger.info(controllerState.logPrefix + "ConnectTask: skipping bulk resync; SyncStateTracker has prior state and DSR has access points. Pending changes will be pushed by SyncStateTask.");
            }

            // Sync doors using the prefetched access point list
            executor.submit(new SyncDoorsTask(controllerState, false, false, aps));

            // Mark all types dirty and schedule a state sync
            controllerState.downloadChanges.addAll(new HashSet<>(Arrays.asList(syncObjTypes)));
            executor.submit(new SyncStateTask(controllerState.controllerUnid, false));
          }
        } catch (Exception e)
        { logger.error(controllerState.logPrefix + e, e);
        } finally
        { dbFacade.closeSession(session);
        }

      }
    }

  }   // class ConnectTask

  /**
   * Called when API requests fail: clears the controller's API clients and
   * sync state tracker and sets the {@link Controller}'s comm state to offline.
   */
  void setOffline(@NonNull ControllerState controllerState)
  {
    // The clients and tracker are cleared before the database update, so they are dropped even
    // when the controller row is missing or the commit throws.
    controllerState.api = null;
    if (controllerState.apiPool != null)
    { controllerState.apiPool.clear();
      controllerState.apiPool = null;
    }
    controllerState.syncStateTracker = null;

    // Update Controller comm state.

    Session session = null;
    try
    {
      session = dbFacade.openSession();
      DbFacade.beginTransactionIfNotActive(session);

      // A missing controller row returns without writing state; the in-memory connection is still
      // cleared.
      final Controller controller = session.get(Controller.class, controllerState.controllerUnid);
      if (controller == null)
      {
        logger.warn(controllerState.logPrefix + "Controller not in database");
        return;
      }
      final CommState commState = CommState.OFFLINE;

      dbFacade.changeDevAspectState(
        controllerState.logPrefix,
        session,
        controller,
        new DevAspectStateDelta[]
        {
          new CommStateDelta(
          commState,
          new EvtBuilder(DbFacade.commStateToControllerEvtCode(commState)))
        });

      DbFacade.flushAndCommit(session);
    } finally
    {
      dbFacade.closeSession(session);
    }
  }


  /**
   * Asynchronously calls getNewLogs for one door, or for all enabled doors of the
   * controller when no door is given, and saves the resulting logs as {@link Evt}s.
   * Submits another task for a door to {@link #executor} if its response holds
   * 100 or more logs.
   */
  class GetNewLogsTask
    implements Runnable
  {

    private final ControllerState controllerState;
    private final String onlyForDoorExternalId;


    public GetNewLogsTask(
      ControllerState controllerState,
      String onlyForDoorExternalId)
    { this.controllerState = controllerState;
      this.onlyForDoorExternalId = onlyForDoorExternalId;
    }

    @Override
    public void run()
    { Session session = null;
      if (controllerState.stopping)
      { return;
      }
      // A set is used so each door external id is queried at most once per run.
      final Set<String> doorExternalIds = new HashSet<>();
      if (onlyForDoorExternalId == null)
      { 
        try
        { session = dbFacade.openSession();
          final Controller controller = session.get(Controller.class, controllerState.controllerUnid);
          if (controller == null)
          { logger.warn(controllerState.logPrefix + "Controller not in database");
            return;
          }
          // Only enabled doors that have an external id are polled; other child devices are
          // skipped.
          for (Dev child : controller.getPhysicalChildren())
          { if ((child.getExternalId() == null) || (child.getDevType() != DevType.DOOR) || (!child.getEnabled()))
            { continue;
            }
            doorExternalIds.add(child.getExternalId());
          }
        } finally
        { dbFacade.closeSession(session);
        }
          
      } else
      { doorExternalIds.add(onlyForDoorExternalId);
      }

      for (String doorExternalId : doorExternalIds)
      {
        final LogEntryResponse logEntryResponse;
        // api is read without a null check; if setOffline ran after this task was queued, the
        // resulting exception is caught below and the door is skipped.
        try
        { logEntryResponse = controllerState.api.getAccessControlInterface().getNewLogs(doorExternalId);
        } catch (DoorServiceRouterException e)
        { logger.warn(controllerState.logPrefix + "GetNewLogsTask: getNewLogs for " + doorExternalId + ": " + e);
          continue;
        } catch (WebServiceException e)
        { logger.warn(controllerState.logPrefix + "GetNewLogsTask: getNewLogs for " + doorExternalId + ": " + e);
          // The cause chain is logged one level per line, and the loop stops at a cause that
          // refers to itself so it cannot run forever.
          for (Throwable t = e; ((t.getCause() != null) && (t.getCause() != t)); t = t.getCause())
          { logger.warn(controllerState.logPrefix + " Caused by: " + t.getCause());
          }
          continue;
        } catch (Exception e)
        { logger.warn(controllerState.logPrefix + "GetNewLogsTask: getNewLogs for " + doorExternalId + ": " + e, e);
          continue;
        }
        if (logEntryResponse.getLogEntryList().isEmpty())
        { logger.info(controllerState.logPrefix + "GetNewLogsTask: getNewLogs for " + doorExternalId + " returned empty list");
          continue;
        }
        // A response of 100 or more entries is taken to mean more logs may be waiting, so another
        // fetch for the same door is queued before this batch is saved.
        if (logEntryResponse.getLogEntryList().size() >= 100)
        { executor.submit(new GetNewLogsTask(controllerState, doorExternalId));
        }
        try
        {
          // Each door gets its own session and commit, so a failure on one door does not undo
          // events already saved for earlier doors.
          session = dbFacade.openSession();
          DbFacade.beginTransactionIfNotActive(session);

          for (final LogEntry logEntry : logEntryResponse.getLogEntryList())
          { final EvtBuilder b = Domain2AssaDsr.fromLogEntry(session, logEntry);
            if (b == null)
            { if (logger.isTraceEnabled())
              { logger.trace(controllerState.logPrefix + "NewLogTask: fromLogEntry returned null for: " + AssaDsrLogging.toString(logEntry));
              }
              continue;
            }
            if (logger.isTraceEnabled())
            { logger.trace(controllerState.logPrefix + "NewLogTask: fromLogEntry returned: " + Logging.evtToString(b.getEvt()));
            }

            // Check for duplicates

            boolean isDuplicate = false;
            // The duplicate check matters because the same entry can arrive both through the
            // NewLog callback and through getNewLogs.
            final Evt duplicateOfEvt = DbFacade.findDuplicateEvt(session, b.getEvt());
            if (duplicateOfEvt != null)
            { isDuplicate = true;
              logger.info(controllerState.logPrefix + "GetNewLogsTask: Duplicate Evt (skipping):  " + Logging.evtToString(b.getEvt()));
              logger.info(controllerState.logPrefix + "GetNewLogsTask: Duplicate of existing Evt: " + Logging.evtToString(duplicateOfEvt));
            } else if (logger.isTraceEnabled())
            { logger.trace(controllerState.logPrefix + "GetNewLogsTask: no duplicate found for Evt: " + Logging.evtToString(b.getEvt()));
            }
            if (isDuplicate)
            { continue;
            }

            dbFacade.saveEvt(controllerState.logPrefix, session, b);
          }
          DbFacade.flushAndCommit(session);
        } catch (RuntimeException e)
        { logger.error(e, e);
          throw e;
        } finally
        { dbFacade.closeSession(session);
        }
      }
    }

  }


  /**
   * Decides whether to record an Evt upon receiving a NewLog callback from the DSR.
   * Entries of the alarm family are not recorded.
   */
  static boolean SAVE_EVT_FROM_NEW_LOG_CALLBACK(@NonNull LogEntry logEntry)
  { return (!NullSafe.equals(logEntry.getFamily(), LogFamily.ALARM));
  }


  /**
   * Handles a NewLog callback: submits a {@link GetNewLogsTask} for the entry's origin
   * and saves an {@link Evt} from the entry unless it is filtered out or a duplicate.
   */
  class NewLogTask
    implements Runnable
  {

    private final ControllerState controllerState;
    private final LogEntry logEntry;


    public NewLogTask(
      ControllerState controllerState,
      LogEntry logEntry)
    { this.controllerState = controllerState;
      this.logEntry = logEntry;
    }

    @Override
    public void run()
    { Session session = null;
      if (controllerState.stopping)
      { return;
      }
      // Callbacks that arrive while disconnected are dropped entirely, with no log fetch and no
      // event saved.
      if (controllerState.api == null)
      { return;
      }

      // When the entry has no origin, the literal id "Unknown" is passed as the door id, and the
      // fetch for it fails and is skipped in GetNewLogsTask.
      final String originId = (logEntry.getOrigin() == null) ? "Unknown" : logEntry.getOrigin().getOriginId();
      // The log fetch is queued even when this entry is filtered out below, so the door's log
      // queue is still drained.
      executor.submit(new GetNewLogsTask(controllerState, originId));
      if (!SAVE_EVT_FROM_NEW_LOG_CALLBACK(logEntry))
      { logger.info(controllerState.logPrefix + "NewLogTask: not saving Evt from: " + AssaDsrLogging.toString(logEntry));
        return;
      }
      try
      { session = dbFacade.openSession();
        DbFacade.beginTransactionIfNotActive(session);

        final EvtBuilder b = Domain2AssaDsr.fromLogEntry(session, logEntry);
        if (b == null)
        { if (logger.isTraceEnabled())
          { logger.trace(controllerState.logPrefix + "NewLogTask: fromLogEntry returned null for: " + AssaDsrLogging.toString(logEntry));
          }
          return;
        }
        if (logger.isTraceEnabled())
        { logger.trace(controllerState.logPrefix + "NewLogTask: fromLogEntry returned: " + Logging.evtToString(b.getEvt()));
        }

        // Check for duplicates

        boolean isDuplicate = false;
        // The same entry may already have been saved by a GetNewLogsTask, so it is checked against
        // existing events before saving.
        final Evt duplicateOfEvt = DbFacade.findDuplicateEvt(session, b.getEvt());
        if (duplicateOfEvt != null)
        { isDuplicate = true;
          logger.info(controllerState.logPrefix + "NewLogTask: Duplicate Evt (skipping):  " + Logging.evtToString(b.getEvt()));
          logger.info(controllerState.logPrefix + "NewLogTask: Duplicate of existing Evt: " + Logging.evtToString(duplicateOfEvt));
        } else if (logger.isTraceEnabled())
        { logger.trace(controllerState.logPrefix + "NewLogTask: no duplicate found for Evt: " + Logging.evtToString(b.getEvt()));
        }
        if (isDuplicate)
        { return;
        }

        dbFacade.saveEvt(controllerState.logPrefix, session, b);
        DbFacade.flushAndCommit(session);
      } catch (RuntimeException e)
      { logger.error(e, e);
        throw e;
      } finally
      { dbFacade.closeSession(session);
      }
    }

  }

}
