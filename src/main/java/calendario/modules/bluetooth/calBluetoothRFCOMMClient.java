package calendario.modules.bluetooth;

import calendario.data.calAddData;
import calendario.launch.calMidlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;

public class calBluetoothRFCOMMClient extends Thread {
	
	private Object address;

	public calBluetoothRFCOMMClient(Object address){
		this.address = address;
	}
	
	public void run(){
		StreamConnection myConnection = null;
		InputStream mIs = null;
		// If opening fails, the user is told and nothing is read.
		try {myConnection = (StreamConnection) Connector.open((String)address);}
		catch (Exception e) {
			Alert rs = calMidlet.calm.returnDialogues().calError("Hata: "+e.toString());
			calMidlet.calm.returnDialogues().activate(rs);
			return;
		}
		try {
			byte content[] = new byte[1024];
			ByteArrayOutputStream received = new ByteArrayOutputStream();
			mIs = myConnection.openInputStream();
			// Reads until the server closes the stream, however many chunks the entry comes in.
			int length;
			while ((length = mIs.read(content)) != -1)
				received.write(content, 0, length);
			String cont = new String(received.toByteArray());
			mIs.close();
			myConnection.close();
			addData(cont);
		}catch(IOException e){
			// The connection stays open until its stream is closed too.
			try {if (mIs != null) mIs.close(); myConnection.close();} catch (IOException e2) {}
		}
	}
	
	// Splits the received text at ';' into the fields of a new entry
	private static void addData(String cont){
		Object[] data = new Object[9];
		String temp = "";
		int c = 0;
		// At most 9 fields; text after the ninth ';' or after the last ';' is dropped. For example
		// "a;b;c" gives fields "a" and "b".
		for(int i=0 ; i<cont.length() && c<data.length ; i++){
			if (cont.charAt(i) != ';')
				temp = temp + String.valueOf(cont.charAt(i));
			if (cont.charAt(i) == ';'){
				data[c++] = temp;
				temp = "";
			}
		}
		new calAddData(data);
	}
}
