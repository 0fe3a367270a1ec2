package calendario.modules.bluetooth;

import java.io.IOException;
import java.io.OutputStream;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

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
		} catch (Exception e){}
		try {
			StreamConnectionNotifier connectionNotifier = (StreamConnectionNotifier)
			Connector.open(connectionURL);
			// Blocks until one client connects; only that one connection is served.
			StreamConnection connection = connectionNotifier.acceptAndOpen(); // wait for a connection  from a client
			// Sending data as an array of bytes through the open connection.
			String outputStream = "";
			for (int c = 0; c < data.length ; c++)
				outputStream = outputStream + data[c]+ ";";
			OutputStream outputting = connection.openOutputStream();
			outputting.write(outputStream.getBytes());
			// Closing the stream, the connection and the notifier, so the service is no longer listed
			outputting.close();
			connection.close();
			connectionNotifier.close();
		}catch (IOException e) {}
	}
}
