package com.eltatia.start;

import com.eltatia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The start: the device (Robolectric) creates the app from its manifest and opens the launcher
 * activity; the app's server is its stand-in on this machine. Commands come one a line from the
 * file named by -Dstart.commands, else from the terminal. Run by build/start.sh, not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        String commands = System.getProperty("start.commands", "");
        boolean interactive = commands.isEmpty();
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
                try {
                    device.command(line);
                } catch (Exception e) {
                    System.out.println("error: " + e);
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
