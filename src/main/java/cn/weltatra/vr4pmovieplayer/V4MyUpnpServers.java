/*
 * Keeps one process-wide list of UPnP media devices found through the Cling Android service.
 * InitUpnpService binds the application context to AndroidUpnpServiceImpl. Once it connects, the
 * registry listener is attached, devices already in the registry go through deviceAdded, and a
 * search starts. After that, registry callbacks keep m_AllDeviceGroup current. UI code polls
 * GetAllDeviceGroup for a copy, maps a chosen entry back to its Device with GetDeviceByIndex, and
 * uses GetControlPoint to act on it. The listener callbacks and the readers lock on the list
 * itself.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public class V4MyUpnpServers {

	/**
	 * Snapshot of one device: its three strings together serve as its identity when lists are
	 * compared or searched, and thisDevice is the live Cling object.
	 */
	static class bsDeviceGroup {
		Device thisDevice = null;
		String strFriendName = "";
		String strDisplayName = "";
		String strType = "";
	};

	/**
	 * Both are set by InitUpnpService and cleared by UninitUpnpService; m_upnpService stays null
	 * until the bind completes.
	 */
	private static AndroidUpnpService m_upnpService = null;
	private static ServiceConnection serviceConnection = null;
   	private static final BrowseRegistryListener m_registryListener = new BrowseRegistryListener();
   	public final static ArrayList<bsDeviceGroup> m_AllDeviceGroup = new ArrayList<bsDeviceGroup>();

   	/**
   	 * While true, the next InitUpnpService unbinds any old connection and rebinds. InitUpnpService
   	 * sets it false, so other code must set it true to force a rebuild.
   	 */
   	public static boolean m_bNeedCreateUpnpServer = true;

    /**
     * Detaches the listener before unbinding so the registry stops feeding the list. Failures are
     * swallowed, and both fields are nulled in every case so a later InitUpnpService starts fresh.
     */
    public static void UninitUpnpService(Context activity)
    {
	    try
	    {
			 if(serviceConnection!=null)
			 {
				 if(m_upnpService!=null)
					 m_upnpService.getRegistry().removeListener(m_registryListener);
			     activity.getApplicationContext().unbindService(serviceConnection);
			 }
	    }
	    catch(Exception e)
	    {
	    }
	    serviceConnection = null;
	    m_upnpService = null;
    }

	protected static class BrowseRegistryListener extends DefaultRegistryListener
	{
        @Override
        public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
        	deviceAdded(device);
        }

        /**
         * A failed discovery counts as a removal, which drops any entry that was added when
         * discovery started.
         */
        @Override
        public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex) {
        	deviceRemoved(device);
        }

        @Override
        public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        	deviceAdded(device);
        }

        @Override
        public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        	deviceRemoved(device);
        }

        @Override
        public void localDeviceAdded(Registry registry, LocalDevice device) {
        	deviceAdded(device);
        }

        @Override
        public void localDeviceRemoved(Registry registry, LocalDevice device) {
        	deviceRemoved(device);
        }

        /**
         * The friendly name falls back to the display string when the details give none or an
         * empty one. If reading the names throws, the strings set so far are kept. Only devices
         * with a ContentDirectory or AVTransport service that has at least one action are listed;
         * all others are ignored.
         */
        public void deviceAdded(Device thisDevice)
	    {
			String strFriendName = "";
			String strDisplayName = "";
			String strType = "";
        	try
        	{
        		if(thisDevice==null)
        			return;
        	    final DeviceDetails details = thisDevice.getDetails();
        		strFriendName = thisDevice.getDisplayString();
        		strDisplayName = thisDevice.getDisplayString();
        		strType = thisDevice.getType().getDisplayString();
        	    if (details != null && details!=null)
        	    {
        	    	String strTemp = details.getFriendlyName();
        	    	if(strTemp!=null && !strTemp.equals(""))
        	    		strFriendName = strTemp;
        	    }
        	}
        	catch(Exception e)
        	{
        	}

        	synchronized(m_AllDeviceGroup) {

		        try
			    {
					bsDeviceGroup deviceGroup = new bsDeviceGroup();
					deviceGroup.strDisplayName = strDisplayName;
					deviceGroup.strFriendName = strFriendName;
					deviceGroup.strType = strType;
					deviceGroup.thisDevice = thisDevice;

					Service service = thisDevice.findService(new UDAServiceType("ContentDirectory"));
					Service service2 = thisDevice.findService(new UDAServiceType("AVTransport"));
					if((service!=null&&service.hasActions()) || (service2!=null&&service2.hasActions()))
						m_AllDeviceGroup.add(deviceGroup);
			    }
			    catch(Exception e)
			    {
			    }
		   }
	    }

        public void deviceRemoved(Device thisDevice)
	    {
        	if(thisDevice==null)
        		return;
        	synchronized(m_AllDeviceGroup) {
        		try
        		{
					// Removes every entry whose device equals the given one. The i-- re-checks the
					// index the next entry shifted into, so two adjacent matches are both removed.
					for(int i = 0; i< m_AllDeviceGroup.size(); i++)
						if(m_AllDeviceGroup.get(i).thisDevice.equals(thisDevice))
						{
							m_AllDeviceGroup.remove(i);
							i--;
						}
        		}
        		catch(Exception e)
				{
				}
        	}
	    }
	};

	/**
	 * Returns false and leaves AllDevices alone when it has the same size and matches the master
	 * list entry by entry on all three names. For example, both lists hold [A, B] with equal
	 * strings. Otherwise AllDevices is refilled with fresh copies that share the same Device
	 * objects, and true is returned. An exception also returns false.
	 */
	public static boolean GetAllDeviceGroup(ArrayList<bsDeviceGroup> AllDevices)
	{
		synchronized(m_AllDeviceGroup) {
			try
			{
		        if(AllDevices.size() == m_AllDeviceGroup.size())
		        {
		        	int i;
		        	for(i=0; i<m_AllDeviceGroup.size(); i++)
		        		if( (m_AllDeviceGroup.get(i).strFriendName.equals(AllDevices.get(i).strFriendName)==false)
		        				|| (m_AllDeviceGroup.get(i).strDisplayName.equals(AllDevices.get(i).strDisplayName)==false)
		        				|| (m_AllDeviceGroup.get(i).strType.equals(AllDevices.get(i).strType)==false) )
		        			break;
		        	if(i==m_AllDeviceGroup.size())
		        		return false;
		        }

				AllDevices.clear();
				bsDeviceGroup[] arrTempDevice = new bsDeviceGroup[m_AllDeviceGroup.size()];

				for(int i=0; i<m_AllDeviceGroup.size(); i++)
				{
					bsDeviceGroup group  = m_AllDeviceGroup.get(i);
					bsDeviceGroup newgroup = new bsDeviceGroup();
					newgroup.strDisplayName = group.strDisplayName;
					newgroup.strFriendName = group.strFriendName;
					newgroup.strType = group.strType;
					newgroup.thisDevice = group.thisDevice;

					AllDevices.add(newgroup);
				}
				return true;
			}
			catch(Exception e)
			{
				return false;
			}
		}
	}


	/**
	 * Returns null until the service connection has delivered the binder.
	 */
	public static ControlPoint GetControlPoint()
	{
		if(m_upnpService==null)
			return null;
		return m_upnpService.getControlPoint();
	}

	/**
	 * Returns the device of the first entry whose type, display and friend names all equal the
	 * arguments. Returns null when none match or the lookup throws.
	 */
	public static Device GetDeviceByIndex(String strFrinedName, String strDisplayName, String strType)
	{
		synchronized(m_AllDeviceGroup) {
		try
		{
			for(bsDeviceGroup deviceGroup : m_AllDeviceGroup)
			{
				if((deviceGroup.strType.equals(strType))
						&&(deviceGroup.strDisplayName.equals(strDisplayName))
						&&(deviceGroup.strFriendName.equals(strFrinedName)) )
				{
					return deviceGroup.thisDevice;
				}
			}
		}
		catch(Exception e)
		{
		}
		}
		return null;
	}

    public static void InitUpnpService(Activity activity)
    {
	    try
	    {
	    	// Already bound and not flagged for a rebuild, so only a new search is started; its
	    	// results arrive through the registry listener.
	    	if(m_bNeedCreateUpnpServer == false && serviceConnection!=null && m_upnpService!=null)
	    	{
				m_upnpService.getControlPoint().search();
	    		return;
	    	}

	    	m_bNeedCreateUpnpServer = false;
	    	m_AllDeviceGroup.clear();

	    	if(serviceConnection!=null)
				UninitUpnpService(activity);

		    serviceConnection = new ServiceConnection()
		    {
		        public void onServiceConnected(ComponentName className, IBinder service)
		        {
		            m_upnpService = (AndroidUpnpService) service;
					m_upnpService.getRegistry().addListener(m_registryListener);
					// Devices the registry knew before the listener was added would otherwise
					// never reach the list.
					for (Device device : m_upnpService.getRegistry().getDevices())
						m_registryListener.deviceAdded(device);
					m_upnpService.getControlPoint().search();
		        }
		        public void onServiceDisconnected(ComponentName className)
		        {
		            m_upnpService = null;
		        }
		    };
		    activity.getApplicationContext().bindService(
	                new Intent(activity, AndroidUpnpServiceImpl.class),
	                serviceConnection,
	                Context.BIND_AUTO_CREATE
	        );
	    }
	    catch(Exception e)
	    {
	    }
	}
}
