/*
 * Keeps the connection settings for a DSR web service server and, once connect() runs, the
 * management and access-control endpoint proxies built from them. The constructor folds scheme,
 * host, port and context path into one base URL. connect() derives both WSDL URLs from that base,
 * puts them in a Configuration and asks WSEndpointFactory for the two interfaces. The interface
 * getters return null until connect() has been called.
 */
package z9.drivers.assa.dsr.client;

import com.assaabloy.xml.dsr._2_0.AccessControlInterface;
import com.assaabloy.xml.dsr._2_0.ManagementInterface;

import org.apache.logging.log4j.Logger;

import z9.drivers.assa.dsr.client.ws.WSEndpointFactory;
import z9.obfuscation.Obfuscate;
import z9.util.NullSafe;
import z9.util.UnobfuscatedLoggerFactory;

@Obfuscate
public class AssaDsrApiClient
{
	private static final Logger logger = UnobfuscatedLoggerFactory.getLogger(AssaDsrApiClient.class, "z9.drivers.assa.dsr.client", "AssaDsrApiClient");

	private final String address;
	private final int port;
	private final boolean https;
	private final String username;
	private final String password;
	private final boolean useWsdlResource;

	private Configuration configuration;

	private WSEndpointFactory wsEndpointFactory;
	private ManagementInterface mi;
	private AccessControlInterface ai;

	public AssaDsrApiClient(String address, int port, boolean https, String username, String password, String contextPath, boolean useWsdlResource)
	{
		if (NullSafe.isNullOrBlank(address))
			throw new IllegalArgumentException("address cannot be null or blank");
		this.address = (https ? "https" : "http") + "://" + address + ":" + port + contextPath;
		this.port = port;
		this.https = https;
		this.username = username;
		this.password = password;
		this.useWsdlResource = useWsdlResource;
	}

	public void connect() throws Exception
	{
		if (logger.isDebugEnabled())
			logger.debug("connect: creating northbound interfaces for: " + address);
		configuration = new Configuration();
		configuration.setAdminInterface(address + "/Management?wsdl");
		configuration.setDoorInterface(address + "/AccessControl?wsdl");
		wsEndpointFactory = new WSEndpointFactory();
		mi = wsEndpointFactory.getNorthboundAdminInterface(configuration);
		ai = wsEndpointFactory.getNorthboundInterface(configuration, false);
		if (logger.isDebugEnabled())
			logger.debug("connect: created northbound interfaces for: " + address);
	}

	public String getAddress()
	{
		return address;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	public ManagementInterface getManagementInterface()
	{
		return mi;
	}

	public AccessControlInterface getAccessControlInterface()
	{
		return ai;
	}
}
