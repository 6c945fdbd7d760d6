package com.eltatia.start;

import com.eltatia.stubserver.StubServer;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The start: the device (Robolectric) creates the app from its manifest and opens the launcher
 * activity; the app's server is its stand-in on this machine. Commands come one a line from the
 * file named by -Dstart.commands, or from the terminal when it is "-"; "sms MOBILE" shows the SMS the app sent to
 * that number (an OTP), "kept TABLE" the last row the stand-in keeps in that table (what the app
 * last sent there). Run by build/start.sh; mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Device.PhoneVideoView.class, Device.PhonePdfDocument.class})
public class StartDriver {

    @Test
    public void run() throws Exception {
        String commands = System.getProperty("start.commands");
        Assume.assumeTrue("run by build/start.sh (-Dstart.commands=FILE, or - for the terminal)", commands != null);
        boolean interactive = commands.equals("-");
        StubServer server = StubServer.start();
        Device device = new Device(System.out, new File(System.getProperty("start.png", "target/screens")));
        try (BufferedReader in = new BufferedReader(interactive ? new InputStreamReader(System.in) : new FileReader(commands))) {
            device.launch();
            device.screen();
            for (String line; (interactive ? prompt() : true) && (line = in.readLine()) != null; ) {
                if (line.trim().equals("quit")) {
                    break;
                }
                if (!interactive) {
                    System.out.println("> " + line);
                }
                if (line.trim().startsWith("sms ")) {
                    // the SMS the app sent to that mobile number (the OTP), as the phone receiving it shows it
                    System.out.println("sms: " + server.lastMessageTo(line.trim().substring(4).trim()));
                    continue;
                }
                if (line.trim().startsWith("kept ")) {
                    System.out.println("kept: " + server.lastKept(line.trim().substring(5).trim()));
                    continue;
                }
                try {
                    device.command(line);
                } catch (Device.Refused e) {
                    System.out.println("refused: " + e.getMessage());
                } catch (Exception e) {
                    System.out.print("error: ");
                    e.printStackTrace(System.out);
                    device.screen();
                }
            }
        } finally {
            device.close();
            server.stop();
        }
    }

    private static boolean prompt() {
        System.out.print("> ");
        System.out.flush();
        return true;
    }
}
