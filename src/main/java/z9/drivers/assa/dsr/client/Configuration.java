/*
 * Holds the WSDL locations of the management and access-control services, plus access point types,
 * supported credential formats, an encryption flag and a callback response status code. Both WSDL
 * strings default to a localhost server until setters replace them, as AssaDsrApiClient.connect()
 * does. The URL getters parse those strings on every call. Both lists start empty, not null.
 */
package z9.drivers.assa.dsr.client;

import com.assaabloy.xml.dsr._2.AccessPointType;
import com.assaabloy.xml.dsr._2.CredentialFormat;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Configuration
{

	private String doorInterface = "http://localhost:8080/dsr/AccessControl?wsdl";

	private String adminInterface = "http://localhost:8080/dsr/Management?wsdl";

	private List<AccessPointType> availableAccessPointTypes = null;

	private List<CredentialFormat> supportedCredentialFormats = null;

	/**
	 * A placeholder type whose only value set here is the display name "All".
	 */
	private AccessPointType allAccessPointType;

	private boolean useEncryption = false;

	private int callbackServerResponseStatusCode = 200;

	public Configuration()
	{
		availableAccessPointTypes = new ArrayList<AccessPointType>();
		supportedCredentialFormats = new LinkedList<CredentialFormat>();

		allAccessPointType = new AccessPointType();
		allAccessPointType.setDisplayName("All");

	}

	public List<CredentialFormat> getSupportedCredentialFormats()
	{
		// Sorts the live list in place on every call by CredentialFormat's natural order and
		// returns that same list. Callers that modify the result therefore change this
		// configuration.
		Collections.sort(supportedCredentialFormats);
		return supportedCredentialFormats;
	}

	public void addSupportedCredentialFormats(List<CredentialFormat> credentialFormats)
	{
		// A format is added only if no equal one is present, so adding [A, B] and then [B, C]
		// leaves [A, B, C].
		for (CredentialFormat cf : credentialFormats)
		{
			if (!supportedCredentialFormats.contains(cf))
				supportedCredentialFormats.add(cf);
		}
	}

	public AccessPointType getAllAccessPointType()
	{
		return allAccessPointType;
	}

	public String getDoorInterface()
	{
		return doorInterface;
	}

	public void setDoorInterface(String doorInterface)
	{
		this.doorInterface = doorInterface;
	}

	public String getAdminInterface()
	{
		return adminInterface;
	}

	public void setAdminInterface(String adminInterface)
	{
		this.adminInterface = adminInterface;
	}

	public URL getAdminInterfaceURL()
	{
		try
		{
			return new URL(adminInterface);
		}
		catch (MalformedURLException e)
		{
			// A malformed string surfaces as an unchecked exception that wraps the
			// MalformedURLException.
			throw new RuntimeException(e);
		}
	}

	public URL getDoorInterfaceURL()
	{
		try
		{
			return new URL(doorInterface);
		}
		catch (MalformedURLException e)
		{
			throw new RuntimeException(e);
		}
	}

	public List<AccessPointType> getAvailableAccessPointTypes()
	{
		return availableAccessPointTypes;
	}

	public boolean isUseEncryption()
	{
		return useEncryption;
	}

	public void setAvailableAccessPointTypes(List<AccessPointType> availableAccessPointTypes)
	{
		// Stores the caller's list itself, replacing the one created in the constructor.
		this.availableAccessPointTypes = availableAccessPointTypes;
	}

	public void setUseEncryption(boolean useEncryption)
	{
		this.useEncryption = useEncryption;
	}

	public void setCallbackServerResponseStatusCode(int callbackServerResponseStatusCode)
	{
		this.callbackServerResponseStatusCode = callbackServerResponseStatusCode;
	}

	public int getCallbackServerResponseStatusCode()
	{
		return callbackServerResponseStatusCode;
	}
}
