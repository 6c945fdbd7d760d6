/*
 * Drives a network receipt printer from one Android screen. The user types an IPv4 address and
 * connects through MyClient, then prints typed text, sample English and Hindi bills, CODE39
 * barcodes, QR codes and images, while card-reader callbacks fill the text box. Connecting sets
 * mcl, aemWifi and wifiConnection, and onSuccess later hands over the Socket and PrintWriter that
 * every print path writes to, so the print handlers check mcl and rely on onSuccess having run.
 * Plain ASCII goes out as strings through the PrintWriter; Hindi text is first packed by
 * ConvertHindiBytes and, like AEMWifiPrinter's image and barcode bytes, is written raw to the
 * socket. glbPrinterWidth, set from the spinner, picks the 32- or 48-column layout and the image
 * sizes.
 */
package com.eltatia.printer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aem.scrybe.AEMPrinter;
import com.aem.scrybe.AEMScrybeDevice;
import com.aem.scrybe.AEMWifiPrinter;
import com.aem.scrybe.CardReader;
import com.aem.scrybe.IAemCardScanner;
import com.aem.scrybe.IAemScrybe;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.eltatia.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Implements the card-scanner and Scrybe callbacks; the callbacks that touch editText pass the
 * update to runOnUiThread, so they work whichever thread delivers them.
 */
public class WiFiActivity extends AppCompatActivity implements IAemCardScanner, IAemScrybe{

    /**
     * Request code for the gallery pick started in selectImage; onActivityResult only decodes a
     * result that carries this code.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    AEMScrybeDevice m_AemScrybeDevice;
    private GestureDetector gestureDetector;
    ArrayList<String> printerList;  // holds all paired printer
    Spinner spinner;
    EditText editText;
    int effectivePrintWidth = 48;
    CardReader m_cardReader = null;
    AEMPrinter m_AemPrinter = null;
    /**
     * Last magnetic-stripe track text from onScanMSR; onDecodeCreditData treats an empty string as
     * nothing scanned yet, which is why it is set to "" rather than left null.
     */
    String creditData;
    CardReader.MSRCardData creditDetails;
    CardReader.CARD_TRACK cardTrackType;
    String response = "";
    ProgressDialog m_WaitDialogue;
    private static final boolean MSRReadTest = false;
    private String txtIP = "";
    Button btnPrint;
    /**
     * Client built on connect; its non-null value is the connected test that the print handlers
     * perform before sending, and it is cleared on disconnect.
     */
    MyClient mcl = null;
    AEMWifiPrinter aemWifi;
    /**
     * 0 means the next onClickWifi call connects and 1 means it disconnects; it also chooses
     * between m_AemPrinter and the aemWifi byte path in onPrintQRCodeRaster and
     * onPrintMultilingual.
     */
    int wifiConnection = 0;
    /**
     * Assigned only in onSuccess and nulled on disconnect, so raw-byte sends made before onSuccess
     * pass null here.
     */
    public Socket socketConnection;
    private static final OutputStream dos = null;
    private static final InputStream dis = null;
    /**
     * Writer delivered together with the socket in onSuccess; all string sends and line feeds go
     * through it, and onDestroy closes it before the socket.
     */
    private PrintWriter printOut;
    private IAemCardScanner scannerImplementer;
    Button btnSetPrnType;
    String imgDecodableString;
    /**
     * Holds the field default 0 until the spinner delivers a selection; every width check below
     * compares only against 32, so 0 follows the 48-column path.
     */
    int glbPrinterWidth;    // 32 or 48, set from the spinner selection


    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wi_fi);


        // Lifts StrictMode's thread checks so blocking network or disk calls made on the UI thread
        // are not flagged or rejected by the default policy.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        printerList = new ArrayList<String>();

        creditData = "";
        // Regular edit text
        editText = (EditText) (this.findViewById(R.id.edittext));
        spinner = (Spinner) this.findViewById(R.id.spinner);


        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.printer_array, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view,
                                       int position, long id) {
                // Spinner position 1 selects 48 columns; every other position, including 0,
                // selects 32.
                if (position == 1)
                {
                    glbPrinterWidth = 48;
                    // onSetPrinterType ignores its View and only reads glbPrinterWidth, which is
                    // why the width is assigned before the call.
                    onSetPrinterType(view);

                }
                else
                {
                    glbPrinterWidth = 32;
                    onSetPrinterType(view);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        btnPrint = (Button) (this.findViewById(R.id.print));
        m_AemScrybeDevice = new AEMScrybeDevice(this);
    }

    /**
     * Toggles the connection. With wifiConnection at 0 it validates the typed address and starts a
     * client; otherwise it closes the socket and resets state so the next click connects again.
     */
    public void onClickWifi(View v){
        if (wifiConnection == 0) {
            String ip = editText.getText().toString();
            // Only the trimmed text is validated; an invalid address shows an alert and leaves
            // every connection field untouched.
            if (!validIP(ip.trim())) {
                showAlert("Invalid IP Address Entered");

            }else {
                try {
                    mcl = new MyClient(ip, this);
                    aemWifi = new AEMWifiPrinter();

                    // mcl keeps the configured client that all later sends use, while a second
                    // client for the same address is the one whose execute() is started; the
                    // socket and writer reach this activity later through onSuccess.
                    mcl.configSocket(ip);
                    MyClient myClient = new MyClient(ip, this);
                    myClient.execute();
                    // The flag flips as soon as the client is started, before onSuccess confirms
                    // anything, so a second click always takes the disconnect branch.
                    wifiConnection = 1;
                    // The card reader and AEMPrinter come from mcl here; onDecodeCreditData uses
                    // m_cardReader as its own connected test, and the disconnect branch below
                    // leaves both references in place.
                    m_cardReader = mcl.getCardReader(this);
                    m_AemPrinter = mcl.getAemPrinter();

                } catch (Exception e) {
                    // Failures while building the clients are only logged; if the exception comes
                    // before the flag is set, wifiConnection stays 0 and the next click tries
                    // again.
                    e.printStackTrace();
                }
            }
        } else {
            // This branch closes the socket and clears the references and the flag.
            if (socketConnection != null) {
                try {
                    socketConnection.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                socketConnection = null;
            }
            mcl = null;
            aemWifi = null;
            wifiConnection = 0;
        }
    }

    public static boolean validIP (String ip) {
        if (ip == null || ip.isEmpty()) return false;
        ip = ip.trim();
        if ((ip.length() < 6) & (ip.length() > 15)) return false;

        try {
            // Each octet alternative is tried in the order 25x, 2xx, then the one- to three-digit
            // forms, and the anchors force the whole string to match; leading zeros such as "010"
            // are accepted by the last alternative.
            Pattern pattern = Pattern.compile("^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$");
            Matcher matcher = pattern.matcher(ip);
            return matcher.matches();
        } catch (PatternSyntaxException ex) {
            return false;
        }
    }

    /**
     * Default activity methods
     */

    @Override
    protected void onDestroy()
    {
        // disconnect from printer
        if (m_AemScrybeDevice != null) {
            // Releases the Scrybe device first; an IOException is logged and shutdown continues,
            // so the writer and socket are still closed.
            try {
                m_AemScrybeDevice.disConnectPrinter();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Both the writer and the socket can still be null if onSuccess never ran, hence the
        // separate checks.
        if (printOut != null) {
            printOut.close();
        }
        if (socketConnection != null) {
            try {
                socketConnection.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * Disconnects only when both mcl and socketConnection exist; otherwise it just asks the user
     * to connect. It resets wifiConnection so that onClickWifi connects next, but it keeps
     * aemWifi.
     */
    public void onDisconnectDevice(View v){
        if (mcl != null && socketConnection != null) {
            try {
                // If close throws, the references and the flag keep their values and only the
                // stack trace is logged.
                socketConnection.close();
                socketConnection = null;
                mcl = null;
                wifiConnection = 0;
                showAlert("Disconnected");

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            showAlert("Please Connect");
        }
    }



    /**
     * Normalises glbPrinterWidth to 32 or 48. Any value other than 32, including the initial 0,
     * becomes 48 and announces the 3-inch mode; 32 is kept without an alert.
     */
    public void onSetPrinterType(View v){
        if (glbPrinterWidth == 32) {
                glbPrinterWidth = 32;
        } else  {
            glbPrinterWidth = 48;
            showAlert("48 Characters / Line or 3 Inch (80mm) Printer Selected!");
        }
}




    /**
     * Sends a fixed Hindi sample bill. Devanagari lines are packed by ConvertHindiBytes into inp
     * and written raw to the socket, while rule lines and command bytes go through the
     * PrintWriter. The parameter shadows the field, so the caller's snapshot decides the layout.
     * mcl must be non-null, and the callers check it.
     */
    public void onPrintHindiBillWifi(int glbPrinterWidth) {
        String sCmd_Shape = "";
        // Reused for every line: ConvertHindiBytes writes from index 0 and returns the count, so
        // only the first len bytes are sent and leftovers from a longer earlier line are never
        // printed. The packed form of a line must fit in 1000 bytes.
        byte[] inp = new byte[1000];

        String line_feed = new String(new byte[]{10, 10});

        String sCmd_Font = new String(new byte[]{0x08, 0x03});

        String sCmd_BIG_Font = new String(new byte[]{0x08, 0x03});


        // Exactly 32 picks the narrow layout; 48 and any other value take the wider one.
        if (glbPrinterWidth == 32) {

            mcl.sendDataOnSocket(sCmd_Font,printOut);

            sCmd_Shape = "      दो ईन्च प्रिन्टर: टेस्ट प्रिन्ट             \n";
            int len = ConvertHindiBytes(sCmd_Shape, inp);
            mcl.sendBytesOnSocket(inp, len,socketConnection);

            sCmd_Shape = "_______________________________\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);

            sCmd_Shape = "कोड। विवरण | रेट । मात्रा । राशि(रू)";
            int len2 = ConvertHindiBytes(sCmd_Shape, inp);
            mcl.sendBytesOnSocket(inp, len2, socketConnection);


            sCmd_Shape = "_______________________________\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);



            sCmd_Shape = "12।कोलगेट    ।70.00 । 2 । 140.00\n22।मैगी सूप   ।25.00 । 2 । 50.00\n32।लक्स सोप  ।45.00 । 2 । 90.00\n42।डाबर हनी ।60.00 । 1 । 120.00\n62।मैगीनूडल   ।10.00 । 9 । 90.00\n";

            int len3 = ConvertHindiBytes(sCmd_Shape, inp);
            mcl.sendBytesOnSocket(inp, len3, socketConnection);

            sCmd_Shape = "_______________________________\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);

            sCmd_Shape = "\tटोटल राशि (रू):        490.00\n";
            int len4 = ConvertHindiBytes(sCmd_Shape, inp);
            mcl.sendBytesOnSocket(inp, len4, socketConnection);

            sCmd_Shape = "_______________________________\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);

            sCmd_Shape = "            धन्यवाद              \n";
            int len5 = ConvertHindiBytes(sCmd_Shape, inp);
            mcl.sendBytesOnSocket(inp, len5, socketConnection);


            mcl.sendDataOnSocket(sCmd_BIG_Font,printOut);

            // Only stored here; it is packed and sent after the branches, by the same code that
            // sends the 48-column closing line.
            sCmd_Shape = "        आपका दिन मंगलमय हो           ";
        } else {

            mcl.sendDataOnSocket(sCmd_Font,printOut);

            sCmd_Shape = "         तीन इन्च प्रिन्टर: टेस्ट प्रिन्ट            \n";
            int len = ConvertHindiBytes(sCmd_Shape, inp);
            mcl.sendBytesOnSocket(inp, len,socketConnection);

            sCmd_Shape = "________________________________________________\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);

            mcl.sendDataOnSocket(sCmd_Font,printOut);

            sCmd_Shape = " कोड |  विवरण     | रेट  ।  मात्रा  ।     राशि(रू) ";
            int len2 = ConvertHindiBytes(sCmd_Shape, inp);
            mcl.sendBytesOnSocket(inp, len2, socketConnection);


            sCmd_Shape = "________________________________________________\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);



            sCmd_Shape = " 12 ।  कोलगेट     ।  70.00  ।  2   ।    140.00\n 22 ।  मैगी सूप    ।  25.00  ।  2   ।     50.00\n 32 ।  लक्स सोप   ।  45.00  ।  2   ।     90.00\n 42 ।  डाबर हनी  ।  60.00  ।  1   ।    120.00\n 62 ।  मैगीनूडल    ।  10.00  ।  9   ।     90.00\n";

            int len3 = ConvertHindiBytes(sCmd_Shape, inp);
            mcl.sendBytesOnSocket(inp, len3, socketConnection);


            sCmd_Shape = "________________________________________________\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);

            mcl.sendDataOnSocket(sCmd_Font,printOut);

            sCmd_Shape = "         टोटल राशि (रू):                490.00\n";
            int len4 = ConvertHindiBytes(sCmd_Shape, inp);
            mcl.sendBytesOnSocket(inp, len4, socketConnection);


            mcl.sendDataOnSocket(sCmd_Font,printOut);
            sCmd_Shape = "                  धन्यवाद                      ";

            int len5 = ConvertHindiBytes(sCmd_Shape, inp);
            mcl.sendBytesOnSocket(inp, len5, socketConnection);


            mcl.sendDataOnSocket(sCmd_BIG_Font,printOut);

            sCmd_Shape = "                  आपका दिन मंगलमय हो            ";

        }
        // Both branches end by sending this command and then the line held in sCmd_Shape, so the
        // closing line always follows it at either width.
        String sCmdStrong = new String(new byte[]{0x08, 0x03});
        mcl.sendDataOnSocket(sCmdStrong,printOut);

        int len5 = ConvertHindiBytes(sCmd_Shape, inp);
        mcl.sendBytesOnSocket(inp, len5, socketConnection);

        // Each feed string is two newline bytes, so three sends advance six lines.
        mcl.sendDataOnSocket(line_feed,printOut);
        mcl.sendDataOnSocket(line_feed,printOut);
        mcl.sendDataOnSocket(line_feed,printOut);
    }

    /**
     * Takes a snapshot of glbPrinterWidth and announces it before printing; unlike onPrintBill, it
     * does not start when mcl is null.
     */
    public void onPrintHindiBill(View v){
         if (mcl == null) { showAlert("Printer not connected"); return; }

          int intPrinterWidth = glbPrinterWidth;
          showAlert("Printing "+ intPrinterWidth +" Character/Line Bill");

          onPrintHindiBillWifi(intPrinterWidth);

    }


    /**
     * Has no connection check of its own: the alert always shows, and onPrintBillWifi then reports
     * "Printer not connected" when mcl is null.
     */
    public void onPrintBill(View v){
        int intPrinterWidth = glbPrinterWidth;
        showAlert("Printing "+ intPrinterWidth +" Character/Line Bill");
        onPrintBillWifi(intPrinterWidth);
    }

    /**
     * English counterpart of the Hindi bill. Every line is plain ASCII, so all of it goes through
     * the PrintWriter with no byte packing. The parameter shadows the field; 32 gives the narrow
     * layout and any other value the 48-column one. The closing line chosen in each branch is sent
     * after the shared command bytes and is followed by six newlines.
     */
    public void onPrintBillWifi(int glbPrinterWidth) {

        if (mcl == null) {
            showAlert("Printer not connected");
            return;
        }

        String line_feed = new String(new byte[]{10, 10});

        String sCmd_Font = new String(new byte[]{0x08, 0x03});

        String sCmd_BIG_Font = new String(new byte[]{0x08, 0x03});

        String sCmd_Shape;
        if (glbPrinterWidth == 32) {
                sCmd_Shape = " TWO INCH PRINTER: TEST PRINT\n";
                mcl.sendDataOnSocket(sCmd_Font,printOut);

                mcl.sendDataOnSocket(sCmd_Shape, printOut);



                sCmd_Shape = "_________________________________\n";
                mcl.sendDataOnSocket(sCmd_Shape,printOut);

                sCmd_Shape = "CODE|DESC|RATE(Rs)|QTY |AMT(Rs)\n";
                mcl.sendDataOnSocket(sCmd_Shape,printOut);


                sCmd_Shape = "_________________________________\n";
                mcl.sendDataOnSocket(sCmd_Shape,printOut);


            // The item rows and the closing rule form one string, so they go out in a single
            // write.
            sCmd_Shape = "13|ColgateGel |35.00|02|70.00\n" +
                         "29|Pears Soap |25.00|01|25.00\n"+
                         "88|Lux Shower |46.00|01|46.00\n"+
                         "15|Dabur Honey|65.00|01|65.00\n"+
                         "52|Dairy Milk |20.00|10|200.00\n" +
                         "128|Maggie TS |36.00|04|144.00\n"+
                    "_______________________________\n";
            mcl.sendDataOnSocket(sCmd_Shape, printOut);

            mcl.sendDataOnSocket(sCmd_BIG_Font,printOut);
            sCmd_Shape = "   TOTAL AMOUNT (Rs.)   550.00\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);

            sCmd_Shape = "_________________________________\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);

            sCmd_Shape = "   Thank you! \n";
        } else {
            mcl.sendDataOnSocket(sCmd_Font,printOut);

            sCmd_Shape = "        THREE INCH PRINTER: TEST PRINT\n" ;
            mcl.sendDataOnSocket(sCmd_Shape, printOut);


                sCmd_Shape = "________________________________________________\n";
                mcl.sendDataOnSocket(sCmd_Shape,printOut);

                sCmd_Shape = "CODE|   DESCRIPTION   |RATE(Rs)|QTY |AMOUNT(Rs)\n";
                mcl.sendDataOnSocket(sCmd_Shape,printOut);


                sCmd_Shape = "________________________________________________\n";
                mcl.sendDataOnSocket(sCmd_Shape,printOut);



                    sCmd_Shape =" 13 |Colgate Total Gel | 35.00  | 02 |  70.00\n"+
                            " 29 |Pears Soap 250g   | 25.00  | 01 |  25.00\n"+
                            " 88 |Lux Shower Gel 500| 46.00  | 01 |  46.00\n"+
                            " 15 |Dabur Honey 250g  | 65.00  | 01 |  65.00\n"+
                            " 52 |Cadbury Dairy Milk| 20.00  | 10 | 200.00\n" +
                            "128 |Maggie Totamto Sou| 36.00  | 04 | 144.00\n"+
                            "______________________________________________\n";
                mcl.sendDataOnSocket(sCmd_Shape, printOut);

                mcl.sendDataOnSocket(sCmd_BIG_Font,printOut);

            sCmd_Shape = "          TOTAL AMOUNT (Rs.)   550.00\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);


            sCmd_Shape = "________________________________________________\n";
            mcl.sendDataOnSocket(sCmd_Shape,printOut);

            sCmd_Shape = "     Thank you! \n";
        }

        // Sent after either layout, just before the "Thank you!" line held in sCmd_Shape.
        String sCmdEmpThk = new String(new byte[]{0x04, 0x03});
        mcl.sendDataOnSocket(sCmdEmpThk,printOut);

        mcl.sendDataOnSocket(sCmd_Shape,printOut);

        mcl.sendDataOnSocket(line_feed,printOut);
        mcl.sendDataOnSocket(line_feed,printOut);
        mcl.sendDataOnSocket(line_feed,printOut);
    }



    /**
     * Prints the contents of the text box. The text always passes through ConvertHindiBytes and is
     * written raw, so ASCII comes out byte for byte unchanged while Devanagari gets the printer's
     * packing. A missing connection and empty text each stop with an alert before any byte is
     * sent.
     */
    public void onPrint(View v){

        String line_feed = new String(new byte[]{10, 10});
        byte[] inp = new byte[1000];

        String s = editText.getText().toString();

        if (mcl == null) {
            showAlert("Printer not connected");
            return;
        }

        if (s.isEmpty()) {
            showAlert("Write Text");
            return;
        }

        // The packed text must fit the 1000-byte buffer; longer input throws
        // ArrayIndexOutOfBoundsException inside ConvertHindiBytes.
        if (mcl != null) {
            int len = ConvertHindiBytes(s, inp);
            mcl.sendBytesOnSocket(inp, len,socketConnection);
            mcl.sendDataOnSocket(line_feed,printOut);
            mcl.sendDataOnSocket(line_feed,printOut);
            mcl.sendDataOnSocket(line_feed,printOut);
        } else {
            mcl.sendDataOnSocket(s,printOut);
            mcl.sendDataOnSocket("\n\n\n",printOut);
        }
    }



    @Override
    public void onScanPacket(String scannedData) {

    }

    /**
     * Connection-success callback: stores the peer address and the PrintWriter and Socket that
     * every later send uses. Until it runs, printOut and socketConnection are null even though mcl
     * is already set.
     */
    public void onSuccess(String input,Socket mSocket,String dstAddress,int dstPort,PrintWriter pot) {
        txtIP = dstAddress;
        printOut = pot;
        socketConnection = mSocket;

        showAlert("Printer Connected " + input);

    }
    /**
     * Failure callback; it only shows the message and leaves mcl and wifiConnection unchanged.
     */
    public void onError(String error) {
        showAlert("Please Connect First...  " + error);
    }

    // QR Code Printing With Image Option Using AEMPrinter Class
    public void onPrintQRCodeRaster(View v) throws com.google.zxing.WriterException, IOException {
        if(mcl == null) { showAlert("Printer not connected"); return; }
        String input = editText.getText().toString();

        if (input.isEmpty()) {
            showAlert("Write Text To Generate QR Code");
            return;
        }

        Writer writer = new QRCodeWriter();

        // The QR payload is the typed text as it is, encoded as UTF-8.

        showAlert("QR "+input);

        try {
            // Encodes the text as a 300x300 QR matrix with UTF-8 as the character-set hint, so
            // non-ASCII text can be represented. WriterException is caught below, while an
            // IOException from m_AemPrinter.printImage propagates out of the method.
            BitMatrix bm = writer.encode(input, BarcodeFormat.QR_CODE, 300, 300, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            Bitmap ImageBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

            // Copies the matrix pixel by pixel with i as x and j as y: a set module becomes black
            // and every other pixel white.
            for (int i = 0; i < 300; i++) {//width
                for (int j = 0; j < 300; j++) {//height
                    ImageBitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }


            // Scaled to 384x384 without filtering, so module edges stay hard black and white
            // instead of being smoothed into grey.
            Bitmap scaledBM = Bitmap.createScaledBitmap(ImageBitmap, 384, 384, false);
            // With wifiConnection at 0 the image goes through the AEMPrinter obtained on connect;
            // otherwise RasterWIFI turns it into raster bytes for the socket.
            if (wifiConnection == 0) {
                m_AemPrinter.printImage(scaledBM);
            } else {
                RasterWIFI(scaledBM);
            }


        } catch (WriterException e) {
            showAlert("Error WrQR: " + e);
        }
    }

    // Save Multilingual Print Button Action Event
    public void onSaveMultilingual(View v){

        if(mcl == null) { showAlert("Printer not connected"); return; }

        Object s = editText.getText();

        if (s.toString().isEmpty()) {

            showAlert("Write Text");
            return;

        }
        Converter TxtConverter = new Converter();
        // Renders the typed text into a bitmap with Converter, using the given size, colour and
        // monospace typeface.
        Bitmap multiLingualText = TxtConverter.textAsBitmap(s.toString(),30, 5, Color.BLACK, Typeface.MONOSPACE);


        Calendar c = Calendar.getInstance();
        // The timestamp pattern runs day-month-year-hour-minute-second, so two saves within the
        // same second produce the same file name.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss");
        String formattedDate = df.format(c.getTime());
        SaveImage SvImg = new SaveImage();
        String fileName = "ScreenShot_" + formattedDate;

        SvImg.storeImage(multiLingualText, fileName);
        Toast.makeText(getApplicationContext(), "Saved As :\n"+ fileName, Toast.LENGTH_SHORT).show();


    }

    public void onPrintMultilingual(View v){
        if (mcl == null) { showAlert("Printer not connected"); return; }

        Object s = editText.getText();

        if (s.toString().isEmpty()) {
            showAlert("Write Text");
            return;
        }

        // With the flag at 0, AEMPrinter.printTextAsImage prints directly; otherwise
        // AEMWifiPrinter returns the image bytes, which are written raw and followed by four
        // newlines.
        if (wifiConnection == 0) {
            try {
                m_AemPrinter.printTextAsImage(s.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            String line_feed = new String(new byte[]{10, 10});
            byte[] text_bitmap = aemWifi.printTextAsImage(s.toString());
            mcl.sendBytesOnSocket(text_bitmap, text_bitmap.length,socketConnection);
            mcl.sendDataOnSocket(line_feed,printOut);
            mcl.sendDataOnSocket(line_feed,printOut);
        }
    }



    public void onPrintBarcode(View v){
       onPrintBarcodeWifi();
    }

    /**
     * Prints the typed text as a CODE39 barcode by writing AEMWifiPrinter's byte form raw to the
     * socket, followed by four newlines. Any IOException inside the try is reported as "Printer
     * not connected".
     */
    public void onPrintBarcodeWifi() {

        if(mcl == null) { showAlert("Printer not connected"); return; }

        String s = editText.getText().toString();
        if (s.isEmpty()) {
            showAlert("Write Text");
            return;
        }
        String line_feed = new String(new byte[]{10, 10});
        try {
            byte[] barcode_bitmap = aemWifi.printBarcode(s, AEMWifiPrinter.BARCODE_TYPE.CODE39, AEMWifiPrinter.BARCODE_HEIGHT.DOUBLEDENSITY_FULLHEIGHT);
            mcl.sendBytesOnSocket(barcode_bitmap, barcode_bitmap.length,socketConnection);
            mcl.sendDataOnSocket(line_feed,printOut);
            mcl.sendDataOnSocket(line_feed,printOut);
        } catch (IOException e) {
            showAlert("Printer not connected");
        }
    }

    /**
     * Prints the bundled asset image: two feeds, then the image scaled to 350x140 for 32 columns
     * or 384x140 otherwise, converted by printBitImage and written raw, then two more feeds. A
     * missing asset surfaces as the IOException alert.
     */
    public void onPrintImage(View v){

        if(mcl == null) { showAlert("Printer not connected"); return; }

        try{
            byte[] line_feed_bytes = {10, 10};
            String line_feed = new String(line_feed_bytes);

            mcl.sendDataOnSocket(line_feed, printOut);
            mcl.sendDataOnSocket(line_feed, printOut);

            InputStream is = getAssets().open("aadharAEM.jpg");
            Bitmap bit = BitmapFactory.decodeStream(is);
            is.close();

            Bitmap scaledBM;
            if (glbPrinterWidth == 32) {    // 2 inch
                scaledBM = Bitmap.createScaledBitmap(bit, 350, 140, false);
            } else {    // 3 Inch
                scaledBM = Bitmap.createScaledBitmap(bit, 384, 140, false);
            }
            byte[] sup_byte = aemWifi.printBitImage(scaledBM, getApplicationContext(), (byte) 99);
            mcl.sendBytesOnSocket(sup_byte, sup_byte.length,socketConnection);

            mcl.sendDataOnSocket(line_feed, printOut);
            mcl.sendDataOnSocket(line_feed, printOut);
        } catch (IOException e) {
            showAlert("IO Exception: " + e);
        }
    }

    // Print Raster Image Button Action Event
    public void onPrintImageRaster(View v){
        // Uses the same asset as onPrintImage, but stretches it to 384x384 and sends it through
        // the raster path at every printer width.
        if (mcl == null){ showAlert("Printer not connected"); return; }
        try{
            // Get image from assets folder
            InputStream is = getAssets().open("aadharAEM.jpg");
            Bitmap bit = BitmapFactory.decodeStream(is);
            is.close();
            Bitmap scaledBM = Bitmap.createScaledBitmap(bit, 384, 384, false);

            RasterWIFI(scaledBM);

        } catch (IOException e) {
            showAlert("IO Exception: " + e);
        }
    }


    /**
     * Builds the same 300x300 QR bitmap as onPrintQRCodeRaster but prints it through
     * printBitImage, scaled to 350x140 for 32 columns or 384x160 otherwise, followed by four
     * newlines. WriterException and IOException both end in alerts.
     */
    public void onPrintQRCode(View v) throws com.google.zxing.WriterException, IOException {

        if(mcl == null) { showAlert("Printer not connected"); return; }

        Object o = editText.getText();
        String input = o.toString();

        // prepare end line feed
        String line_feed = new String(new byte[]{10, 10});
        if (input.isEmpty()) {
            showAlert("Write Text");
            return;

        } else {
            Writer writer = new QRCodeWriter();

            showAlert("QR "+input);

            try {
                BitMatrix bm = writer.encode(input, BarcodeFormat.QR_CODE, 300, 300, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
                Bitmap ImageBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

                for (int i = 0; i < 300; i++) {//width
                    for (int j = 0; j < 300; j++) {//height
                        ImageBitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : Color.WHITE);
                    }
                }
                // Resize Bitmap according to printer width
                Bitmap scaledBM;
                if (glbPrinterWidth == 32) {     // 2 inch
                    scaledBM = Bitmap.createScaledBitmap(ImageBitmap, 350, 140, false);
                } else {                         // 3 Inch
                    scaledBM = Bitmap.createScaledBitmap(ImageBitmap, 384, 160, false);
                }
                // Print the resized bitmap
                byte[] sup_byte = aemWifi.printBitImage(scaledBM, getApplicationContext(), (byte) 99);

                mcl.sendBytesOnSocket(sup_byte, sup_byte.length,socketConnection);
                mcl.sendDataOnSocket(line_feed,printOut);
                mcl.sendDataOnSocket(line_feed,printOut);
            } catch (IOException e) {
                showAlert("Error QR: " + e);
            } catch (WriterException e) {
                showAlert("Error WrQR: " + e);
            }
        }
    }

    // Select Image for Printing Action Event
    public void onPrintRasterImage(View v){
        selectImage();
    }


    // Select image from gallery
    public  void selectImage() {
        // Opens the gallery picker; the chosen image comes back through onActivityResult under
        // REQUEST_IMAGE_CAPTURE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled pick or a missing Intent falls through to the toast.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && null != data) {

            Uri selectedFileUri = data.getData();

            // Convert Uri of the image to Bitmap
            uriToBitmap(selectedFileUri);
        }else {
            Toast.makeText(this, "You have not selected and image", Toast.LENGTH_SHORT).show();
        }

    }

    // Uri to File and then Bitmap conversion
    private void uriToBitmap(Uri selectedFileUri){
        // try-with-resources closes the descriptor on every exit, including the early return when
        // not connected; the picked image is stretched to 384x384 whatever its aspect ratio.
        try (ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedFileUri, "r")) {
            Bitmap bitmapImg = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            Bitmap scaledBM = Bitmap.createScaledBitmap(bitmapImg, 384, 384, false);

            // The connection is checked only after decoding, so an unconnected pick still loads
            // and scales the image before it is dropped.
            if(mcl == null) { Toast.makeText(this, "Printer not connected",Toast.LENGTH_SHORT).show(); return; }

            RasterWIFI(scaledBM);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Follows the same sequence as onPrintImage, as a method that takes no View.
     */
    public void onPrintImageWifi() {

        if (mcl == null) {
            showAlert("Printer not connected");
            return;
        }

        try{
            byte[] line_feed_bytes = {10, 10};
            String line_feed = new String(line_feed_bytes);

            mcl.sendDataOnSocket(line_feed,printOut);
            mcl.sendDataOnSocket(line_feed,printOut);

            InputStream is = getAssets().open("aadharAEM.jpg");
            Bitmap bit = BitmapFactory.decodeStream(is);

            // Resize or scale the image
            Bitmap scaledBM;
            if (glbPrinterWidth == 32) {
                scaledBM = Bitmap.createScaledBitmap(bit, 350, 140, false);  //2 inch width
            } else {
                scaledBM = Bitmap.createScaledBitmap(bit, 384, 140, false);  //3 inch width
            }

            byte[] sup_byte = aemWifi.printBitImage(scaledBM, getApplicationContext(), (byte) 99);
            mcl.sendBytesOnSocket(sup_byte, sup_byte.length,socketConnection);

            mcl.sendDataOnSocket(line_feed,printOut);
            mcl.sendDataOnSocket(line_feed,printOut);
        } catch (IOException e) {
            showAlert("IO Exception: " + e);
        }

    }

    /**
     * Replaces the stored list with the discovered names and asks the Scrybe device to pair each
     * one in list order; an empty list pairs nothing.
     */
    @Override
    public void onDiscoveryComplete(ArrayList<String> printerList) {

        // update the list of paired printers
        this.printerList = printerList;

        // connect to all the paired printers one after another
        for (int i = 0; i < printerList.size(); i++) {
            String printer = printerList.get(i);
            m_AemScrybeDevice.pairPrinter(printer);
        }
    }

    /**
     * Keeps the track text and track type for onDecodeCreditData, then on the UI thread prints the
     * text as an image and shows it in the box. It needs aemWifi and mcl already set by a connect.
     */
    @Override
    public void onScanMSR(final String trackDataLink, CardReader.CARD_TRACK  track) {
        cardTrackType = track;
        creditData = trackDataLink;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                byte[] text_bitmap = aemWifi.printTextAsImage(trackDataLink);
                mcl.sendBytesOnSocket(text_bitmap, text_bitmap.length,socketConnection);
                editText.setText(trackDataLink);
            }
        });
    }

    /**
     * Decodes the buffer with the card reader obtained on connect, formats eight labelled lines
     * and puts them in the text box on the UI thread; m_cardReader must already be set.
     */
    @Override
    public void onScanDLCard(final String rcBuffer) {

        // Decode the data after getting the card buffer
        CardReader.DLCardData DLData = m_cardReader.decodeDLData(rcBuffer);

        // Data from DL card
        String NAME = "NAME:"+ DLData.NAME+"\n";
        String SWD_OF = "SWD Of: "+ DLData.SWD_OF+"\n";
        String DOB = "DOB: "+ DLData.DOB+"\n";
        String DL_NUM = "DLNUM: "+ DLData.DL_NUM+"\n";
        String ISS_AUTH = "ISS AUTH: "+ DLData.ISS_AUTH+"\n";
        String DOI = "DOI: "+ DLData.DOI+"\n";
        String VALID_TP = "VALID TP: "+ DLData.VALID_TP+"\n";
        String VALID_NTP = "VALID NTP: "+ DLData.VALID_NTP+"\n";

        // Each field ends in a newline, so the box shows one field per line in this fixed order.
        final String finalData = NAME+SWD_OF+DOB+DL_NUM+ISS_AUTH+DOI+VALID_TP+VALID_NTP;

        runOnUiThread(new Runnable() {
            @Override

            public void run() {
                // show it in editText
                editText.setText(finalData);

            }
        });

    }

    /**
     * Same flow as onScanDLCard, for a card that yields three labelled lines.
     */
    @Override
    public void onScanRCCard(final String rcBuffer) {

        // Decode the data after getting the card buffer
        CardReader.RCCardData RCData = m_cardReader.decodeRCData(rcBuffer);

        // Data from RC card
        String REG_NUM = "REG NUM: "+ RCData.REG_NUM+"\n";
        String REG_NAME = "REG NAME: "+ RCData.REG_NAME+"\n";
        String REG_UPTO = "REG UPTO: "+ RCData.REG_UPTO+"\n";

        final String finalData = REG_NUM+REG_NAME+REG_UPTO;

        runOnUiThread(new Runnable() {
            @Override

            public void run() {
                // show it in editText
                editText.setText(finalData);

            }
        });
    }

    @Override
    public void onScanRFD(final String rfdBuffer) {

        StringBuffer rfdBuffer1 = new StringBuffer();
        rfdBuffer1.append(rfdBuffer);
        String mEditText = "";

        try {
            // deleteCharAt(8) removes the ninth character, so "ABCDEFGHIJ" becomes "ABCDEFGHJ". A
            // buffer of eight characters or fewer throws, the exception is swallowed, and the box
            // shows only the "RF ID:" label.
            mEditText = rfdBuffer1.deleteCharAt(8).toString();
        } catch (Exception e) { }

        final String finalmEditText= mEditText;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // show it in editText
                editText.setText("RF ID:   "+finalmEditText);
            }
        });


    }

    // Decode credit data of credit card
    public void onDecodeCreditData(View view) {

        // Two preconditions apply: a reader from an earlier connect, and track text captured by
        // onScanMSR; if either is missing, the method ends with an alert.
        if (m_cardReader == null) {

            showAlert("Printer not connected");
            return;

        } else {

            if(creditData.length() <= 0){
                showAlert("The data is unavailable");
            }else {
                // Decodes with the stored track type, so the type and the text must come from the
                // same scan.
                creditDetails  = m_cardReader.decodeCreditCard(creditData,cardTrackType);

                String m_cardNumber = "cardNumber: "+ creditDetails.m_cardNumber;
                String m_AccoundHolderName = "HolderName: "+ creditDetails.m_AccoundHolderName;
                String m_expiryDate = "Expiray Date: "+ creditDetails.m_expiryDate;
                String m_serviceCode = "Service Code: "+ creditDetails.m_serviceCode;
                String m_pvkiNumber = "PVKI: "+ creditDetails.m_pvkiNumber;
                String m_pvvNumber = "PVV: "+ creditDetails.m_pvvNumber;
                String m_cvvNumber = "CVV: "+ creditDetails.m_cvvNumber;

                final String finalData = m_cardNumber+"\n"+m_AccoundHolderName+"\n"+m_expiryDate+"\n"+m_serviceCode+"\n"+m_pvkiNumber+"\n"+m_pvvNumber+"\n"+m_cvvNumber;

                showAlert(finalData);
            }
        }

    }


    // Default Show Alert method
    public void showAlert (String alertMsg){
        // Non-cancelable dialog: only OK closes it. Each call opens its own dialog, so handlers
        // that alert more than once stack dialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(alertMsg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    // Re-encodes the UTF-8 Devanagari text into the printer's single-byte font codes
    // (conjunct ligatures, vowel-sign reordering); returns the number of bytes written to byteOut.
    public int ConvertHindiBytes(String sMsg, byte[] byteOut)
    {
        // Works in four passes. The first drops the three-byte framing of each non-ASCII
        // character, the second collapses or expands known byte sequences, the third reorders
        // around one marker byte and the fourth pads after it. Plain ASCII passes through
        // unchanged: "Hi" yields 72, 105 and returns 2.
        String S = sMsg ;
        int len =0;
        int bNxtByte = 0;
        int bSetHalamattu =0;
        int prev1=0;
        // getBytes() uses the platform default charset, which is UTF-8 on Android, so each
        // Devanagari character arrives as three bytes, the first being -32.
        byte[] inp = S.getBytes();
        for(int j=0;j<inp.length;j++) {
            int byte1 = inp[j];
            bSetHalamattu = 0;


            // Bytes 0 and 127 also land here; they match none of the branches below and are
            // dropped.
            if (byte1 <= 0 || byte1 >= 127) {
                if (byte1 == -32) {// UTF-8 lead byte 0xE0
                    bNxtByte = 1;
                    prev1 = 0;
                } else if (byte1 == -91) // 0xA5 second byte: the next byte is shifted by 0x40
                {
                    // A -91 counts as a second byte only right after -32. With bNxtByte at 2 it is
                    // the final byte itself and is emitted; with bNxtByte at 0 it is skipped.
                    if (bNxtByte == 1) {
                        prev1 = 1;
                        bNxtByte = 2;
                    } else if (bNxtByte == 2) {
                        bSetHalamattu = 1;
                    }

                } else if (byte1 == -92) // 0xA4 second byte
                {
                    if (bNxtByte == 1) {
                        prev1 = 0;
                        bNxtByte = 2;
                    } else if (bNxtByte == 2) {
                        bSetHalamattu = 1;
                    }
                } else if (byte1 < 0) {
                    // Any other negative byte is treated as a final byte and emitted, whether or
                    // not a lead byte came before it.
                    bSetHalamattu = 1;
                }
            } else {
                // ASCII 1 to 126 is copied as is and clears prev1, so a pending shift never
                // carries onto plain text.
                byteOut[len] = (byte) byte1;
                len++;
                prev1 = 0;
            }
            if (bSetHalamattu == 1) {
                if (prev1 == 1) {
                    // After a -91 second byte the final byte is raised by 64, so -100 becomes -36;
                    // after -92 it is copied unchanged. Both cases then reset the state for the
                    // next character.
                    byteOut[len] = (byte) (byte1 + 128 - 64);
                    len++;
                } else {
                    byteOut[len] = (byte) byte1;
                    len++;
                }

                bNxtByte = 0;
                prev1 = 0;
            }
        }
        // count is the length of the one-byte-per-character stream now in byteOut; the next pass
        // reads it and writes into a fresh 1000-byte array.
        int count = len;
        inp = new byte[1000];
        len =0;
        for(int j=0;j< count;j++)
        {
            byte byte1 = byteOut[j];
            // These three single bytes each expand to two bytes starting with -123, so this pass
            // can lengthen the output, still within the 1000-byte limit.
            if(byte1 == -108 ) {
                inp[len] = -123;len++;
                inp[len] = -52;len++;
            }
            else if(byte1 == -109 ) {
                inp[len] = -123;len++;
                inp[len] = -53;len++;
            }
            else if(byte1 == -122 ) {
                inp[len] = -123;len++;
                inp[len] = -66;len++;
            }
            else if(((count-j) >= 3) && byte1 == -107 && byteOut[j+1] == -51 &&  byteOut[j+2] == -73) {
                inp[len] = -87;len++;j+=2;
            }
            else if(((count-j) >= 3) && byte1 == -107 && byteOut[j+1] == -51 &&  byteOut[j+2]==-80) {
                inp[len] = -124;len++;j+=2;
            }
            else if(((count-j) >= 3) && byte1 == -105 && byteOut[j+1] == -51 &&  byteOut[j+2]==-80) {
                inp[len] = -122;len++;j+=2;
            }
            else if(((count-j) >= 3) && byte1 == -105 && byteOut[j+1] == -51 &&  byteOut[j+2]==-81) {
                inp[len] = -114;len++;j+=2;
            }
            else if(((count-j) >= 3) && byte1 == -86 && byteOut[j+1] == -51 &&  byteOut[j+2]==-80) {
                inp[len] = -115;len++;j+=2;
            }
            else if(((count-j) >= 3) && byte1 == -97 && byteOut[j+1] == -51 &&  byteOut[j+2]==-80) {
                inp[len] = -69;len++;j+=2;
            }
            else if(((count-j) >= 3) && byte1 == -92 && byteOut[j+1] == -51 &&  byteOut[j+2]==-80) {
                inp[len] = -111;len++;j+=2;
            }

            else if(((count-j) >= 3) && byte1 == -92 && byteOut[j+1] == -51 &&  byteOut[j+2]==-92) {
                inp[len] = -116;len++;j+=2;
            }
            else if(((count-j) >= 3) && byte1 == -74 && byteOut[j+1] == -51 &&  byteOut[j+2]==-80) {
                inp[len] = -79;len++;j+=2;
            }
            else if(((count-j) >= 3) && byte1 == -90 && byteOut[j+1] == -51 &&  byteOut[j+2]==-80) {
                inp[len] = -108;len++;j+=2;
            }

            else if(((count-j) >= 3) && byte1 == -90 && byteOut[j+1] == -51 &&  byteOut[j+2]==-75) {
                inp[len] = -70;len++;j+=2;
            }

            else if(((count-j) >= 3) && byte1 == -90 && byteOut[j+1] == -51 &&  byteOut[j+2]==-81) {
                inp[len] = -119;len++;j+=2;
            }
            else if(((count-j) >= 3) && byte1 == -71 && byteOut[j+1] == -51 &&  byteOut[j+2]==-81) {
                inp[len] = -110;len++;j+=2;
            }
            else if(((count-j) >= 3) && byte1 == -80 && byteOut[j+1] == -51) {
                inp[len] = byteOut[j+2];len++;
                if(count-j > 3) {
                    byte1 = byteOut[j + 3];
                    if (byte1 == -66 || byte1 == -65 || byte1 == -64) {
                        inp[len] = byte1;
                        len++;
                        j++;
                    }
                }
                inp[len] = -67;len++;j+=2;
            }
            else if(((count-j)  > 1) && byte1 == -80 && byteOut[j+1] == -63) {
                inp[len] = -76;len++;j+=1;
            }

            else if(((count-j)  > 1) && byte1 == -80 && byteOut[j+1] == -62) {
                inp[len] = -77;len++;j+=1;
            }
            else
            {
                inp[len] = byte1;len++;
            }
        }
        // Moves each -65 in front of the byte before it, so A,-65 becomes -65,A. When that byte is
        // itself preceded by -51, the -65 moves one step further back: C,-51,A,-65 becomes
        // -65,C,-51,A. The swapped bytes lie behind j, so they are not visited again.
        for(int j=0;j<len;j++)
        {
            if(j>0 && inp[j] == -65)
            {inp[j] =  inp[j-1];
                inp[j-1] = -65;
                // j > 2 guarantees that index j-3 exists before the three-byte rotation.
                if(j >2 && inp[j-2] == -51) {
                    int tmp = inp[j-3];
                    inp[j-3] = -65;
                    inp[j-2] = (byte)tmp;
                    inp[j-1] = -51;
                }

            }
        }
        // The last pass writes back into byteOut and inserts -60 after the byte that follows each
        // -65, so -65,A,B becomes -65,A,-60,B.
        int shapedLen = len;
        len =0;
        int pad=0;
        for(int j=0;j<shapedLen;j++)
        {
            byte byte1 = inp[j];
           if(pad == 2) {pad=0;byteOut[len]= -60;len++;}
            byteOut[len] = byte1;len++;
            if(pad > 0) pad++;
            if(byte1 == -65) pad=1;

        }
        // A -65 followed by exactly one final byte still gets its -60 here; a -65 that is the very
        // last byte gets none.
        if(pad==2) {byteOut[len]= -60;len++;
        }
        // Returns the final length, which callers pass straight to sendBytesOnSocket; bytes past
        // it in byteOut are left over from earlier passes.
        return len;
    }


    /**
     * Lets the user pick a file under the external DIR folder and prints it only when the text
     * after its last dot is png, jpg or bmp, in all lower or all upper case. "receipt.v2.PNG"
     * passes, while "logo.Jpg" and a name without a dot are rejected with a toast.
     */
    protected void selectImageFromSDCard() {

        // to check current external storage directory
        File file = new File(Environment.getExternalStorageDirectory()
                + "//DIR//");
        FileDialog fileDialog = new FileDialog(this, file);
        fileDialog.addFileListener(new FileDialog.FileSelectedListener() {
            public void fileSelected(File file) {
                String selectedImagePath = file.toString();
                String[] temp = selectedImagePath.split("\\.");
                String ext = temp[temp.length - 1];
                List<String> imagesExt = Arrays.asList("png", "jpg", "bmp",
                        "PNG", "JPG", "BMP");

                if (imagesExt.contains(ext)) {
                    printRasterImageWifi(selectedImagePath);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "invalid file type", Toast.LENGTH_LONG).show();
                }
            }
        });
        fileDialog.showDialog();
    }


    /**
     * Prints an image file through the raster path. A missing file, or one that BitmapFactory
     * cannot decode, is skipped without a message, and the bitmap is sent at its own size with no
     * scaling.
     */
    protected void printRasterImageWifi(String img_file_path) {
        if (mcl == null) {
            showAlert("Printer not connected");
            return;
        }
        File img_file = new File(img_file_path);
        if (img_file.exists()) {
            Bitmap png_bitmap = BitmapFactory.decodeFile(img_file_path);
            if (png_bitmap != null) {
                RasterWIFI(png_bitmap);
            }
        }
    }


    /**
     * Shared raster sender: two feed strings before and after the image bytes give four blank
     * lines on each side. It uses mcl and aemWifi directly, and callers check mcl before calling.
     */
    protected void RasterWIFI(Bitmap rasterBitmap) {
        String lineFeed = new String(new byte[]{10, 10});

        mcl.sendDataOnSocket(lineFeed,printOut);
        mcl.sendDataOnSocket(lineFeed,printOut);

        // AEMWifiPrinter.printImage turns the bitmap into bytes, which are written raw to the
        // socket at their full length.
        byte[] rasterPrint = aemWifi.printImage(rasterBitmap);
        mcl.sendBytesOnSocket(rasterPrint, rasterPrint.length,socketConnection);

        mcl.sendDataOnSocket(lineFeed,printOut);
        mcl.sendDataOnSocket(lineFeed,printOut);
    }

}
