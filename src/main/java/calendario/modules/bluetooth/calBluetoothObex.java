package calendario.modules.bluetooth;

import calendario.launch.calMidlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.obex.ClientSession;
import javax.obex.HeaderSet;
import javax.obex.Operation;
import javax.obex.ResponseCodes;

public class calBluetoothObex extends Thread {

	private String url;
	private byte[] data;
	private ClientSession session = null;
	private Operation operation = null;
	private OutputStream outputStream = null;

	/**
	 * The url must be a String, or the cast throws a ClassCastException before the thread starts.
	 */
	public calBluetoothObex(Object url, byte[] data ){
		this.url = (String)url;
		this.data =data;
	}

	/**
	 * Client OBEX session object initialized using the command: open(serverURL).
	 * The serverURL parameter is not identical for all the protocols.
	 * In this case for transfering data trough Bluetooth the URL that will be opened 
	 * is btgoep://<bluetooth_address>:<channel or
	 * PSM>;master=<true/false>;encrypt=<true/false>;authenticate=<true/false> 
	 * and for establishing infrared OBEX communication the url is: irdaobex://discover
	 */
	public void run(){
		try {
			session = (ClientSession) Connector.open(url);
			//Extracted HeaderSet object with the description of this transmission properties
			HeaderSet connectionHeader = session.connect(null);
			//  Using a predefined OBEX session object and habine connection header data prepared it is
			// possible to open the http operation using the put command.
			// The length and name of the file go into a header set of the session's own: put
			// takes no other.
			HeaderSet putHeader = session.createHeaderSet();
			putHeader.setHeader(HeaderSet.LENGTH, new Long(data.length));
			// The sent object is always named "Memo.vcs", whatever data holds.
			putHeader.setHeader(HeaderSet.NAME, "Memo.vcs");
			//Checks the response code
			if(connectionHeader.getResponseCode() != ResponseCodes.OBEX_HTTP_OK) {
				if (session != null){
					try {closeSession();
					}catch (Exception e){Alert rs = calMidlet.calm.returnDialogues().calInfo(e.toString());calMidlet.calm.returnDialogues().activate(rs);
					}
				}
				return;
			}
			operation = session.put(putHeader);
			outputStream = operation.openOutputStream();
			outputStream.write(data);
			outputStream.flush();
		}catch (Exception e) {Alert rs = calMidlet.calm.returnDialogues().calInfo(e.toString());calMidlet.calm.returnDialogues().activate(rs);
		}finally {
			// The stream and operation are closed before their session, which cannot disconnect
			// while an operation is open. closeSession shows a dialog every time it is called,
			// so the early return path shows it twice.
			closeStreams();
			closeSession();
		}
	}

	/**
	 * Closes the obex session
	 */
	private void closeSession(){
		if (session != null){
			try {session.disconnect(null);
			session.close();
			}catch (IOException e){try {session.close();}catch (IOException e2){}}
			session = null;
		}
		// This dialog appears even when there was no session to close.
		Alert rs = calMidlet.calm.returnDialogues().calInfo("Oturum kapand\u0131.");
		calMidlet.calm.returnDialogues().activate(rs);
	}

	/**
	 * Closes the output stream and the operation.
	 */
	private void closeStreams(){
		try {
			if(outputStream != null){outputStream.close();}
			if(operation != null){operation.close();}
		}catch (IOException e){
			// A stream that fails to close still lets the operation close.
			try {if(operation != null){operation.close();}}catch (IOException e2){}
			outputStream = null;operation = null;}
	}
}
