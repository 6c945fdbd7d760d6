package com.eltatia.printer;

import android.os.AsyncTask;

import com.aem.scrybe.AEMPrinter;
import com.aem.scrybe.CardReader;
import com.aem.scrybe.IAemCardScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Socket client of a Wi-Fi printer (raw printing port 9100). Run as a task it connects in the
 * background and hands WiFiActivity the socket and a writer on it through onSuccess, or the
 * reason through onError; configSocket connects at once, for the AEMPrinter on the same printer.
 * Text goes out through the writer, raster and barcode bytes through the socket.
 */
public class MyClient extends AsyncTask<Void, Void, Boolean> {

    private static final int PORT = 9100;
    private static final int CONNECT_TIMEOUT = 5000;

    private final String dstAddress;
    private final WiFiActivity activity;
    private Socket socket;
    private PrintWriter printWriter;
    private String response = "";

    public MyClient(String dstAddress, WiFiActivity activity) {
        this.dstAddress = dstAddress;
        this.activity = activity;
    }

    /**
     * Connects to the printer at ip now.
     */
    public void configSocket(String ip) throws IOException {
        socket = connect(ip);
    }

    private static Socket connect(String ip) throws IOException {
        Socket printerSocket = new Socket();
        printerSocket.connect(new InetSocketAddress(ip.trim(), PORT), CONNECT_TIMEOUT);
        return printerSocket;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            socket = connect(dstAddress);
            printWriter = new PrintWriter(socket.getOutputStream(), true);
            response = dstAddress + ":" + PORT;
            return true;
        } catch (IOException e) {
            response = e.toString();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        if (connected) {
            activity.onSuccess(response, socket, dstAddress, PORT, printWriter);
        } else {
            activity.onError(response);
        }
    }

    public void sendDataOnSocket(String data, PrintWriter out) {
        if (out != null) {
            out.print(data);
            out.flush();
        }
    }

    public void sendBytesOnSocket(byte[] data, int length, Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(data, 0, length);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public CardReader getCardReader(IAemCardScanner scanner) {
        return new CardReader(scanner);
    }

    /**
     * Null until configSocket has connected.
     */
    public AEMPrinter getAemPrinter() {
        try {
            return socket != null ? new AEMPrinter(socket.getOutputStream()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
