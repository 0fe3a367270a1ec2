/*
 * Runs a Bluetooth general inquiry on its own thread and collects each device the discovery agent
 * reports into a Vector. When the inquiry finishes normally, the collected devices go to the send
 * list with mode 1. If the inquiry is terminated, an info dialog is shown; if it fails, an error
 * dialog is shown. The service-search callbacks are empty because this listener only handles
 * device inquiry.
 */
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
import javax.microedition.lcdui.Alert;

public class calBluetoothDiscover extends Thread implements DiscoveryListener {
	private Vector devices = new Vector();
	private DiscoveryAgent agent;
	private calDateSendList list;
	
	public calBluetoothDiscover(calDateSendList list){
		this.list = list;
	}

	public void run(){
		try {
			//Start an Inquiry to discover remote devices
			agent = LocalDevice.getLocalDevice().getDiscoveryAgent();
			// startInquiry returns at once and results arrive later through deviceDiscovered and
			// inquiryCompleted, so run can end before any device is known.
			agent.startInquiry(DiscoveryAgent.GIAC, this);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inquiry manager informs about devices
	 */
	public void deviceDiscovered(RemoteDevice remoteDevice, DeviceClass cod) {
		//Adding the remote device to the collection of discovered device
		try {
			// No duplicate check is made, so a device reported twice is added twice.
			devices.addElement(remoteDevice);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void servicesDiscovered(int transID, ServiceRecord[] serviceRecords) {}

	/**
	 * Informs when Inquiry finishes.
	 */
	public void inquiryCompleted(int discType) {
		if(discType == DiscoveryListener.INQUIRY_COMPLETED){
			//Updating list
			list.updateList(devices,1);
		}else if(discType ==
			DiscoveryListener.INQUIRY_TERMINATED){
			Alert rs = calMidlet.calm.returnDialogues().calInfo("Bilgi");
			calMidlet.calm.returnDialogues().activate(rs);
		}else if(discType ==
			DiscoveryListener.INQUIRY_ERROR){
			Alert rs = calMidlet.calm.returnDialogues().calError("Hata");
			calMidlet.calm.returnDialogues().activate(rs);
		}
	}
	
	public void serviceSearchCompleted(int transID, int respCode) {}
}
