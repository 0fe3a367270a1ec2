package com.sun.cdc.io.j2me.irdaobex;

import com.sun.cdc.io.ConnectionBaseInterface;

import javax.microedition.io.Connection;

/**
 * Stand-in for the phone's infrared port (the irdaobex scheme), which this machine lacks.
 * MicroEmulator's Connector finds it for "irdaobex://..."; whatever device the name asks for,
 * the OBEX session goes to BlueCove's tcpobex at the peer that the system property irdaobex.peer
 * names as host:port (localhost:650, OBEX's TCP port, by default).
 */
public class Protocol implements ConnectionBaseInterface {

    /**
     * MicroEmulator's interface declares no IOException; BlueCove's tcpobex still throws it when
     * no peer answers, and it reaches the caller of Connector.open.
     */
    public Connection openPrim(String name, int mode, boolean timeouts) {
        ConnectionBaseInterface tcpobex = new com.sun.cdc.io.j2me.tcpobex.Protocol();
        return tcpobex.openPrim("//" + System.getProperty("irdaobex.peer", "localhost:650"), mode, timeouts);
    }
}
