package calendario.modules.bluetooth;

import calendario.gui.calDateSendList;
import calendario.launch.calMidlet;

import java.util.Vector;

import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.lcdui.Alert;

public class calBluetoothService extends Thread implements DiscoveryListener {
	private calDateSendList list;
	private Vector services = new Vector();
	/**
	 * Searches only for services whose records include this UUID.
	 */
	private UUID uuids[] = new UUID[] {new UUID(0x0003)};
	/**
	 * Only these attribute IDs are asked for in the returned service records.
	 */
	private int[] attrIds = new int[] {
		0x0100 // service name
		,0x0003 // Service ID
		,0x0004 // Protocol descriptor list
	};

	private RemoteDevice device = null;
	
	public calBluetoothService(calDateSendList list, Object device){
		this.list = list;
		this.device = (RemoteDevice) device;
	}

	/**
	 * Starts the service search on the selected device.
	 */
	public void run(){
		try{
			LocalDevice local = LocalDevice.getLocalDevice();
			DiscoveryAgent discovery = local.getDiscoveryAgent();
			// Start searching services on the device
			discovery.searchServices(attrIds,uuids,device,this);
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * Invoked if a service for a device is discovered.
	 * The service records are collected for the list.
	 */
	public void servicesDiscovered(int transId, ServiceRecord[] servRecord){
		// Records from every callback of this search are added to the same vector.
		for(int c = 0; c < servRecord.length;c++)
			services.addElement(servRecord[c]);
	}

	/**
	 * Invoked if a service request for a specific device is completed.
	 */
	public void serviceSearchCompleted(int transID, int respCode){
		if(respCode == SERVICE_SEARCH_DEVICE_NOT_REACHABLE){
			Alert rs = calMidlet.calm.returnDialogues().calInfo("Hata");calMidlet.calm.returnDialogues().activate(rs);
		}else if(respCode == SERVICE_SEARCH_NO_RECORDS){
			Alert rs = calMidlet.calm.returnDialogues().calInfo("Hata");calMidlet.calm.returnDialogues().activate(rs);
		}else if(respCode == SERVICE_SEARCH_COMPLETED){
			// Only a completed search passes the collected records to the list, tagged with 2.
			list.updateList(services,2);
		}else if(respCode == SERVICE_SEARCH_TERMINATED){
			Alert rs = calMidlet.calm.returnDialogues().calInfo("Hata");calMidlet.calm.returnDialogues().activate(rs);
		}else if(respCode == SERVICE_SEARCH_ERROR){
			Alert rs = calMidlet.calm.returnDialogues().calInfo("Hata");calMidlet.calm.returnDialogues().activate(rs);
			// After a search error the list is also updated with null and tag 1.
			list.updateList(null, 1);
		}
	}

	public void inquiryCompleted(int discType) {}
	public void deviceDiscovered(RemoteDevice remoteDevice,DeviceClass cod) {}
}
