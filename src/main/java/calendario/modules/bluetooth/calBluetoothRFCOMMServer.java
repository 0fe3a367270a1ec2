package calendario.modules.bluetooth;

import calendario.launch.calMidlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.lcdui.Alert;

public class calBluetoothRFCOMMServer extends Thread {
	
	private Object[] data;

	public calBluetoothRFCOMMServer(Object[] data){
		this.data = data;
	}
	
	public void run(){
		String connectionURL = null;
		try {
			LocalDevice local = LocalDevice.getLocalDevice();
			String address = local.getBluetoothAddress();
			// Puts Service to discoverable mode.
			local.setDiscoverable(DiscoveryAgent.GIAC);
			// Producing the URL that will be opened to acceptAndOpen connections. 
			connectionURL = "btspp://localhost:" + address + ";name=Sunucu";
		} catch (Exception e){
			// Without the local device there is nothing to serve: the user is told.
			Alert rs = calMidlet.calm.returnDialogues().calError("Hata: "+e.toString());
			calMidlet.calm.returnDialogues().activate(rs);
			return;
		}
		StreamConnectionNotifier connectionNotifier = null;
		StreamConnection connection = null;
		OutputStream outputStream = null;
		try {
			connectionNotifier = (StreamConnectionNotifier)
			Connector.open(connectionURL);
			// Blocks until one client connects; only that one connection is served.
			connection = connectionNotifier.acceptAndOpen(); // wait for a connection  from a client
			// Sending data as an array of bytes through the open connection.
			String entry = "";
			for (int c = 0; c < data.length ; c++)
				entry = entry + data[c]+ ";";
			outputStream = connection.openOutputStream();
			outputStream.write(entry.getBytes());
		}catch (IOException e) {
			Alert rs = calMidlet.calm.returnDialogues().calError("Hata: "+e.toString());
			calMidlet.calm.returnDialogues().activate(rs);
		}finally {
			// Closing the stream, the connection and the notifier, so the service is no longer listed
			try {if (outputStream != null) outputStream.close();} catch (IOException e) {}
			try {if (connection != null) connection.close();} catch (IOException e) {}
			try {if (connectionNotifier != null) connectionNotifier.close();} catch (IOException e) {}
		}
	}
}
