/*
 * Opens a stream connection to the given address on its own thread, writes the server name as
 * bytes, reads the reply, and then closes both streams and the connection. If any IOException
 * occurs, an error dialog is shown and whatever was opened is closed.
 */
package calendario.modules.bluetooth;

import calendario.launch.calMidlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;

public class calBluetoothTransmit extends Thread {
	
	private String address;

	public calBluetoothTransmit(Object address,byte[] data){
		this.address = (String) address;
	}

	public void run(){
		StreamConnection myConnection = null;
		InputStream myIs = null;
		OutputStream myOs = null;
		try {
			myConnection =(StreamConnection) Connector.open(address);
			byte content[] = new byte[100];
			String serverName = "Sunucu";
			myIs = myConnection.openInputStream();
			myOs = myConnection.openOutputStream();
			// Sends the server name as bytes and reads the reply.
			myOs.write(serverName.getBytes());
			// A single read call blocks until the peer sends data or closes the stream, and it
			// fills at most the 100-byte buffer.
			myIs.read(content);
			myIs.close();
			myOs.close();
			myConnection.close();
		}catch (IOException e) {
			Alert rs = calMidlet.calm.returnDialogues().calError("Hata: "+e.toString());
			calMidlet.calm.returnDialogues().activate(rs);
			// The connection stays open until both its streams are closed too.
			try {
				if (myIs != null) myIs.close();
				if (myOs != null) myOs.close();
				if (myConnection != null) myConnection.close();
			} catch (IOException e2) {}
		}
	}
}
