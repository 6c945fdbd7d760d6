/*
 * Stand-in for the device object of the AEM Scrybe printer/card-scanner SDK, which can't be had
 * here (a device's SDK). The printers are the paired Bluetooth devices, reached through their
 * serial port; with none paired or connected there is no printer (getAemPrinter() is null). It
 * never searches for new printers, so pairing has nothing to pair with.
 */
package com.aem.scrybe;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class AEMScrybeDevice {

    // The Bluetooth serial port profile.
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final IAemScrybe callback;
    private BluetoothSocket socket;

    public AEMScrybeDevice(IAemScrybe callback) {
        this.callback = callback;
    }

    public ArrayList<String> getPairedPrinters() {
        ArrayList<String> names = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                names.add(device.getName());
            }
        }
        return names;
    }

    public boolean pairPrinter(String printerName) {
        return false;
    }

    public void connectToPrinter(Context context, String printerName) throws IOException {
        disConnectPrinter();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (device.getName() != null && device.getName().equals(printerName)) {
                    BluetoothSocket printerSocket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                    printerSocket.connect();
                    socket = printerSocket;
                    return;
                }
            }
        }
        throw new IOException("Service discovery failed: " + printerName + " is not paired");
    }

    public AEMPrinter getAemPrinter() {
        try {
            return socket != null ? new AEMPrinter(socket.getOutputStream()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public CardReader getCardReader(IAemCardScanner scanner) {
        return new CardReader(scanner);
    }

    public void disConnectPrinter() throws IOException {
        if (socket != null) {
            BluetoothSocket printerSocket = socket;
            socket = null;
            printerSocket.close();
        }
    }
}
