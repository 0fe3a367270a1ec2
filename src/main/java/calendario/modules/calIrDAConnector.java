package calendario.modules;

import calendario.launch.calMidlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.obex.ClientSession;
import javax.obex.HeaderSet;
import javax.obex.Operation;
import javax.obex.ResponseCodes;

/*
 * Infrared connection allows communication between devices equipped with
 * IrDA technology for exchanging the objects.
 * Protocol on which this connection type is built is called Object Exchange
 * (OBEX).
 * The most comman objects exchanged through the infrared connection are: 
 * business cards, calendar entries, text files and memos, audio/video and image objects.
 */
public class calIrDAConnector extends Thread {

	private byte[] data;
	/**
	 * Stays the success text unless a catch below replaces it; run always shows whatever it holds
	 * when it ends.
	 */
	private String message ="tamamland\u0131";
	private String url ="irdaobex://discover";
	private ClientSession session = null;
	private Operation operation = null;
	private OutputStream outputStream = null;

	public calIrDAConnector(byte[] data){
		this.data = data;
	}

	/**
	 * Uses a GCF framework rootfinder protocol which can discover devices that
	 * are in range of host device.
	 * In this case a device is mobile phone with infrared port.
	 */
	public void run(){
		try {
			// Opening this URL finds an IrDA device in range and returns an OBEX client session to
			// it.
			session = (ClientSession) Connector.open(url);
			HeaderSet connectionHeader = session.connect(null);
			calMidlet.calm.returnDialogues().activate(calMidlet.calm.returnDialogues().calInfo("Ba\u011fland\u0131..... "));
			// LENGTH and NAME describe the sent object; put takes only a header set that the
			// session created, not the reply of connect.
			HeaderSet putHeader = session.createHeaderSet();
			putHeader.setHeader(HeaderSet.LENGTH, new Long(data.length));
			putHeader.setHeader(HeaderSet.NAME, "VNote.vnt");
			// On a non-OK connect reply the session is closed here and run returns early, so the
			// finally block and the final message still run.
			if(connectionHeader.getResponseCode() != ResponseCodes.OBEX_HTTP_OK){
				calMidlet.calm.returnDialogues().activate(
						calMidlet.calm.returnDialogues().calError("Hata"));
				if (session != null){try {disconnectSession();}catch (Exception e){}}
				return;
			}
			operation = session.put(putHeader);
			outputStream = operation.openOutputStream();
			outputStream.write(data);
			outputStream.flush();
		}catch (Exception e) {message ="Hata:"+e.toString();
		}finally {
			// Runs on success, failure and early return, closing stream, operation and then the
			// session in that order.
			closeAll();
		}

		// Shown after the finally block, so any close error recorded in message replaces the
		// success text.
		calMidlet.calm.returnDialogues().activate(
				calMidlet.calm.returnDialogues().calInfo(message));
	}

	/**
	 * Disconnects and closes the client session.
	 * */
	private void disconnectSession(){
		if (session != null){
			System.out.println("Oturum kapat\u0131l\u0131yor.");
			try {
				session.disconnect(null);
				session.close();
			}catch (IOException e) {
				// A disconnect failure overwrites message, which run displays afterwards; the
				// session is still closed.
				message = "Ba\u011flant\u0131 kapat\u0131lmas\u0131 s\u0131ras\u0131nda hata:"+e.toString();
				try {session.close();} catch (IOException e2) {}
			}
			session = null;
		}
		System.err.println("oturum kapat\u0131ld\u0131");
	}

	/**
	 * Closes operation and output stream.
	 */
	public void closeAll(){
		try {
			if(outputStream != null){
				outputStream.close();
			}
			if(operation != null){
				operation.close();
			}
		}catch (IOException e) {
			message ="Ba\u011flant\u0131n\u0131n kapat\u0131lmas\u0131 s\u0131ras\u0131nda hata olu\u015ftu:"+e.toString();
			// A stream that fails to close still lets the operation close.
			try {if(operation != null){operation.close();}} catch (IOException e2) {}
			// These are cleared only when a close fails; after a clean close they keep their old
			// references.
			operation = null;
			outputStream = null;
		}
		System.err.println("\u0130\u015flem sonland\u0131r\u0131ld\u0131.");
		// The session is closed last, after the operation that uses it.
		disconnectSession();
	}

}
