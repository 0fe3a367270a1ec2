package calendario.modules.bluetooth;

import calendario.data.calAddData;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public class calBluetoothRFCOMMClient extends Thread {
	
	private Object address;

	public calBluetoothRFCOMMClient(Object address){
		this.address = address;
	}
	
	public void run(){
		StreamConnection myConnection = null;
		// If opening fails, myConnection stays null and the next block ends with an exception that
		// is not an IOException.
		try {myConnection = (StreamConnection) Connector.open((String)address);}
		catch (Exception e) {}
		try {
			byte content[] = new byte[1024];
			InputStream mIs = myConnection.openInputStream();
			// One read only; at most 1024 bytes are taken and the unfilled rest of the buffer
			// stays zero.
			mIs.read(content);
			// The whole buffer is converted, so unread zero bytes follow the received text.
			String cont = new String(content,0,content.length);
			mIs.close();
			myConnection.close();
			addData(cont);
		}catch(IOException e){}
	}
	
	// Splits the received text at ';' into the fields of a new entry
	private static void addData(String cont){
		Object[] data = new Object[9];
		String temp = new String ("");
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
