/*
 * Prints a sales bill, received through the launching Intent's extras, on a Bluetooth receipt
 * printer. It also does test prints of typed text, QR codes, barcodes and images, and shows data
 * from the device's card reader. onCreate reads the extras and the company logo, then creates the
 * scrybe device object that supplies m_AemPrinter and m_cardReader; the user connects by picking a
 * paired printer from a context menu. onPrintBill picks one of three bill paths by the session's
 * company id: two layouts written line by line through m_AemPrinter, or an ESC/POS job sent
 * asynchronously to the connection chosen in browseBluetoothDevice. Card-reader callbacks post
 * their text to the edit box through runOnUiThread.
 */
package com.eltatia.printer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aem.scrybe.AEMPrinter;
import com.aem.scrybe.AEMScrybeDevice;
import com.aem.scrybe.CardReader;
import com.aem.scrybe.IAemCardScanner;
import com.aem.scrybe.IAemScrybe;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.dantsu.escposprinter.textparser.PrinterTextParserImg;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.bean.CompanyDetailData;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.printer.async.AsyncBluetoothEscPosPrint;
import com.eltatia.printer.async.AsyncEscPosPrint;
import com.eltatia.printer.async.AsyncEscPosPrinter;
import com.eltatia.utils.CRMBillGenerateUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is passed as the listener to both new AEMScrybeDevice(this) and
 * getCardReader(this), so the scrybe library reports card scans (onScanMSR, onScanDLCard,
 * onScanRCCard, onScanRFD) and printer discovery (onDiscoveryComplete) back to this class.
 */
public class BluetoothActivity extends AppCompatActivity implements IAemCardScanner, IAemScrybe {

    private static final int nLineHeight = 32;
    /**
     * These static fields are never assigned in this class, so they keep Java's default of 0 when
     * onPrint passes them to POS_S_TextOutThreeInch for the width, height, size and style
     * arguments.
     */
    private static int nScaleTimesWidth;
    private static int nScaleTimesHeight;
    private static int nFontStyle;
    private static int nRightSpace;
    private static int nFontSize;
    private static int nTextAlign;
    ProgressDialog m_WaitDialogue;
    int effectivePrintWidth = 48;
    /**
     * m_cardReader and m_AemPrinter are filled from m_AemScrybeDevice in onCreate and again after
     * each connect in onContextItemSelected. Every print path checks m_AemPrinter for null before
     * it writes.
     */
    CardReader m_cardReader = null;
    AEMPrinter m_AemPrinter = null;
    String creditData;
    String bill_no;
    CardReader.MSRCardData creditDetails;
    ArrayList<String> printerList;
    Context context;
    EditText rfText;
    String storeName;
    /**
     * Holds the characters per line, 32 or 48, set from the spinner. onPrint, onPrintMultilingual,
     * onPrintBarcodeBT, onPrintQRCode, uriToBitmap and onPrintImageBT read it to choose between
     * the two-inch and three-inch library calls or image sizes.
     */
    int glbPrinterWidth = 48;
    String GSTNO;
    /**
     * mcl, printOut, socketConnection and txtIP belong to a socket connection; onSuccess stores
     * the PrintWriter and Socket it receives, and onPrint passes printOut to mcl.sendDataOnSocket.
     */
    MyClient mcl = null;
    private String txtIP = "";
    private PrintWriter printOut;
    private Socket socketConnection;
    EditText editText;
    View discoverButton;
    Spinner spinner;
    /**
     * Charset name passed to POS_S_TextOutThreeInch when onPrint sends typed text to a 48-column
     * printer.
     */
    String encoding = "US-ASCII";

    /**
     * The ESC/POS connection picked in browseBluetoothDevice. It is null when the first entry,
     * "Default printer", is picked or before any pick, and onPrintBill passes it to
     * getAsyncEscPosPrinter either way.
     */
    private BluetoothConnection selectedDevice;
    /**
     * Request codes for checkBluetoothPermissions, one per permission, so
     * onRequestPermissionsResult can tell which single request came back.
     */
    public static final int PERMISSION_BLUETOOTH = 1;
    public static final int PERMISSION_BLUETOOTH_ADMIN = 2;
    public static final int PERMISSION_BLUETOOTH_CONNECT = 3;
    public static final int PERMISSION_BLUETOOTH_SCAN = 4;
    /**
     * Request code for the gallery pick in selectImage; onActivityResult compares against it. It
     * shares the value 1 with PERMISSION_BLUETOOTH, but the two arrive in different callbacks.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Kept in a field so that onRequestPermissionsResult can rerun checkBluetoothPermissions with
     * the same callback after each permission is granted.
     */
    public BluetoothActivity.OnBluetoothPermissionsGranted onBluetoothPermissionsGranted;
    /**
     * cartList is replaced by the "printData" extra when present. giftcartList is filled by the
     * two bill methods with the items whose product is marked as a gift, and those items are
     * printed in a separate section without prices.
     */
    ArrayList<Order> cartList = new ArrayList<>();
    ArrayList<Order> giftcartList = new ArrayList<>();
    String storeAddress;
    String storeGSTIN;
    String createDate;
    String customerName;
    String customerPhone = "";
    String customerEmail;
    String paymentMode;

    /**
     * The company logo printed at the top of each bill; null when neither the session cache nor
     * the URL download produced one, in which case bills print without a logo.
     */
    private Bitmap inputBitmap;
    double cartDiscount;
    double cartDiscountPercentage;
    Bitmap imageBitmap;
    /**
     * Parsed with Double.parseDouble in both bill methods; the "0.0" default applies when the
     * Intent has no "totalPrice" extra.
     */
    private String totalPrice = "0.0";
    String storeNameCom;
    String storeNamePan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView tv_title = toolbar.findViewById(R.id.title);
        tv_title.setText(R.string.bill_print);
        setSupportActionBar(toolbar);
        this.context = BluetoothActivity.this;
        // From Lollipop on, the standard back arrow drawable is tinted white with SRC_IN and set
        // as the home indicator; older versions only enable the home button and up display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting the color of the navigation bar icons/ buttons (like the back button) to white
            final Drawable backArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            backArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
            }
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        // Each extra is copied only when present, so fields keep their declared defaults
        // (customerPhone "", totalPrice "0.0") or stay null when the sender leaves one out.
        if (getIntent().getStringExtra("store_name") != null) {
            storeName = getIntent().getStringExtra("store_name");
        }
        if (getIntent().getStringExtra("created_date") != null) {
            createDate = getIntent().getStringExtra("created_date");
        }
        if (getIntent().getStringExtra("store_address") != null) {
            storeAddress = getIntent().getStringExtra("store_address");
        }
        if (getIntent().getStringExtra("store_gst_no") != null) {
            storeGSTIN = getIntent().getStringExtra("store_gst_no");
        }
        if (getIntent().getParcelableArrayListExtra("printData") != null) {
            cartList = getIntent().getParcelableArrayListExtra("printData");
        }
        if (getIntent().getStringExtra("totalPrice") != null) {
            totalPrice = getIntent().getStringExtra("totalPrice");
        }
        if (getIntent().getStringExtra("customer_name") != null) {
            customerName = getIntent().getStringExtra("customer_name");
        }
        if (getIntent().getStringExtra("bill_no") != null) {
            bill_no = getIntent().getStringExtra("bill_no");
        }
        if (getIntent().getStringExtra("customer_phone") != null) {
            customerPhone = getIntent().getStringExtra("customer_phone");
        }
        if (getIntent().getStringExtra("customer_email") != null) {
            customerEmail = getIntent().getStringExtra("customer_email");
        }
        if (getIntent().getStringExtra("payment_mode") != null) {
            paymentMode = getIntent().getStringExtra("payment_mode");
        }
        if (getIntent().getStringExtra("customer_gst_no") != null) {
            GSTNO = getIntent().getStringExtra("customer_gst_no");
        }
        if (getIntent().getStringExtra("store_name_com") != null) {
            storeNameCom = getIntent().getStringExtra("store_name_com");
        }
        if (getIntent().getStringExtra("store_pan_number") != null) {
            storeNamePan = getIntent().getStringExtra("store_pan_number");
        }

        // Both discount values default to 0.0; a percentage of 0 leaves out the discount line in
        // both bill layouts.
        cartDiscount = getIntent().getDoubleExtra("cart_discount", 0.0);
        cartDiscountPercentage = getIntent().getDoubleExtra("cart_discount_p", 0.0);
        // The logo is cached in the static SessionUtil.company_logo_bitmap so it loads only once
        // per process. If it is still null and the device is online, it is downloaded from the
        // "Logo_URL" preference. When that preference is empty or "0", the URL is built as
        // URLConstants.logoUrl + company id + "/logo.png". Any exception is only printed, leaving
        // inputBitmap null.
        if (SessionUtil.company_logo_bitmap == null) {
            SessionUtil.company_logo_bitmap = SessionUtil.getCompanyLogo(BluetoothActivity.this);
        }
        if (SessionUtil.company_logo_bitmap != null) {
            inputBitmap = SessionUtil.company_logo_bitmap;
        } else {
            if (DialogUtil.checkInternetConnection(BluetoothActivity.this)) {
                try {
                    String logo_url = SharedPrefManager.getPreferences(BluetoothActivity.this, "Logo_URL");
                    if (CRMStringUtil.isEmptyStr(logo_url) || logo_url.equalsIgnoreCase("0")) {
                        logo_url = URLConstants.logoUrl + SessionUtil.getCompanyId(BluetoothActivity.this) + "/logo.png";
                    }
                    inputBitmap = CRMImageUtil.getBitmapFromURL(BluetoothActivity.this, logo_url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // printerList starts empty, so the context menu has no entries until onShowPairedPrinters
        // or onDiscoveryComplete fills it.
        printerList = new ArrayList<>();
        // creditData starts as an empty string so onDecodeCreditData's length check works before
        // any card has been swiped.
        creditData = "";

        editText = findViewById(R.id.edittext);
        spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.printer_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Spinner position 1 selects 48 columns and any other position selects 32.
        // onSetPrinterType then shows an alert only for the 48-column case.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                if (pos == 1) {
                    glbPrinterWidth = 48;
                    onSetPrinterType(view);
                } else {
                    glbPrinterWidth = 32;
                    onSetPrinterType(view);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });

        // The device object is created before the permission check because onShowPairedPrinters,
        // reached either directly or from onRequestPermissionsResult, reads m_AemScrybeDevice. The
        // pairing view is registered for the context menu that onShowPairedPrinters opens.
        m_AemScrybeDevice = new AEMScrybeDevice(this);
        discoverButton = findViewById(R.id.pairing);
        registerForContextMenu(discoverButton);
        m_cardReader = m_AemScrybeDevice.getCardReader(this);
        m_AemPrinter = m_AemScrybeDevice.getAemPrinter();
        // On Android 12 and later without BLUETOOTH_CONNECT, it asks for that permission with
        // request code 1000, and onRequestPermissionsResult shows the paired printers once it is
        // granted. Otherwise it shows the paired-printer menu and then opens the ESC/POS printer
        // chooser.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1000);
        } else {
            onShowPairedPrinters(discoverButton);
            browseBluetoothDevice();
        }
    }

    /**
     * Runs only once checkBluetoothPermissions finds every needed permission granted. The item
     * array is one longer than the device list, with "Default printer" at index 0. With two paired
     * printers, items become ["Default printer", name0, name1], and tapping position 2 gives index
     * 1, which selects bluetoothDevicesList[1]. When the list is null, no dialog appears and
     * selectedDevice keeps its value.
     */
    public void browseBluetoothDevice() {
        this.checkBluetoothPermissions(() -> {
            BluetoothConnection[]  bluetoothDevicesList = (new BluetoothPrintersConnections()).getList();
            if (bluetoothDevicesList != null) {
                String[] items = new String[bluetoothDevicesList.length + 1];
                items[0] = "Default printer";
                int i = 0;
                for(BluetoothConnection device : bluetoothDevicesList) {
                    // The pre-increment puts the first device at index 1, after the "Default
                    // printer" entry.
                    items[++i] = device.getDevice().getName();
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Bluetooth printer selection");
                alertDialog.setItems(items, (dialogInterface, i1) -> {
                    int index = i1 - 1;
                    if (index == -1) {
                        this.selectedDevice = null;
                    } else {
                        this.selectedDevice = bluetoothDevicesList[index];
                    }
                });
                AlertDialog alert = alertDialog.create();
                // Touching outside the dialog does not dismiss it, but it is not made
                // non-cancelable, so a dismissal without a pick leaves selectedDevice unchanged.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
    }

    /**
     * Checks one permission per call in a fixed order: BLUETOOTH then BLUETOOTH_ADMIN below
     * Android 12, BLUETOOTH_CONNECT then BLUETOOTH_SCAN from Android 12 on. The first missing one
     * is requested and the method returns. onRequestPermissionsResult calls back here after a
     * grant, so the chain advances one permission at a time until the else branch runs the
     * callback.
     */
    public void checkBluetoothPermissions(BluetoothActivity.OnBluetoothPermissionsGranted onBluetoothPermissionsGranted) {
        // Stored before any request so the callback survives the asynchronous permission dialog.
        this.onBluetoothPermissionsGranted = onBluetoothPermissionsGranted;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH}, BluetoothActivity.PERMISSION_BLUETOOTH);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, BluetoothActivity.PERMISSION_BLUETOOTH_ADMIN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, BluetoothActivity.PERMISSION_BLUETOOTH_CONNECT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, BluetoothActivity.PERMISSION_BLUETOOTH_SCAN);
        } else {
            this.onBluetoothPermissionsGranted.onPermissionsGranted();
        }
    }

    /**
     * Grants for request code 1000 from onCreate, or code 1, lead to the paired-printer menu.
     * onShowPairedPrinters also uses code 1 for BLUETOOTH_SCAN, so a grant there brings it back to
     * that menu. Any other single grant continues checkBluetoothPermissions with the stored
     * callback. A denial matches no branch and nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onShowPairedPrinters(discoverButton);
        } else if (requestCode == BluetoothActivity.PERMISSION_BLUETOOTH && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onShowPairedPrinters(discoverButton);
        } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && this.onBluetoothPermissionsGranted != null) {
            this.checkBluetoothPermissions(this.onBluetoothPermissionsGranted);
        }
    }


    /**
     * Every entry gets the view's id as its item id, so onContextItemSelected tells printers apart
     * by the entry title, which is the printer name.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Select Printer to connect");
        for (int i = 0; i < printerList.size(); i++) {
            menu.add(0, v.getId(), 0, printerList.get(i));
        }
    }

    /**
     * Connects to the printer whose name is the tapped title. From Android 12 on, it returns false
     * without connecting if BLUETOOTH_SCAN is missing. After connectToPrinter succeeds, the card
     * reader and printer are read again from the device so the print methods use the objects of
     * this connection.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        super.onContextItemSelected(item);
        String printerName = item.getTitle().toString();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            m_AemScrybeDevice.connectToPrinter(this, printerName);
            m_cardReader = m_AemScrybeDevice.getCardReader(this);
            m_AemPrinter = m_AemScrybeDevice.getAemPrinter();
            Toast.makeText(this, "Connected with " + printerName, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // The toast is chosen by substrings of the exception message: a service-discovery
            // failure is reported as unreachable or in use elsewhere, "Device or resource busy" as
            // already connected, anything else as a generic failure.
            if (e.getMessage().contains("Service discovery failed")) {
                Toast.makeText(this, "Not Connected\n" + printerName + " is unreachable or off otherwise it is connected with other device", Toast.LENGTH_SHORT).show();
            } else if (e.getMessage().contains("Device or resource busy")) {
                Toast.makeText(this, "the device is already connected", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Unable to connect", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    /**
     * Created in onCreate; every later method reads it without a null check, apart from onDestroy
     * and onDisconnectDevice.
     */
    AEMScrybeDevice m_AemScrybeDevice;

    /**
     * Disconnects the printer before the activity is torn down; an IOException from the disconnect
     * is only printed.
     */
    @Override
    protected void onDestroy() {
        if (m_AemScrybeDevice != null) {
            try {
                m_AemScrybeDevice.disConnectPrinter();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * From Android 12 on, without BLUETOOTH_SCAN it requests that permission with code 1, and
     * onRequestPermissionsResult calls this method again after a grant. Otherwise it reads the
     * paired printer names into printerList and opens the context menu registered on the view, or
     * shows an alert when the list is empty.
     */
    public void onShowPairedPrinters(View v) {
        if (ContextCompat.checkSelfPermission(BluetoothActivity.this, Manifest.permission.BLUETOOTH_SCAN)
                == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(BluetoothActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 1);
        } else {
            printerList = m_AemScrybeDevice.getPairedPrinters();
            if (printerList.size() > 0) {
                try {
                    openContextMenu(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showAlert("No Paired Printers found");
            }
        }
    }

    /**
     * Only disconnects the device; m_AemPrinter and m_cardReader are not reset here, so their null
     * checks elsewhere still pass afterwards.
     */
    public void onDisconnectDevice(View v) {
        if (m_AemScrybeDevice != null) {
            try {
                m_AemScrybeDevice.disConnectPrinter();
                Toast.makeText(this, "disconnected", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The spinner has already set glbPrinterWidth, so this only keeps it at 32 or 48. For any
     * value other than 32 it also forces 48 and confirms the choice with an alert.
     */
    public void onSetPrinterType(View v) {
        if (glbPrinterWidth == 32) {
            glbPrinterWidth = 32;
        } else {
            glbPrinterWidth = 48;
            showAlert("48 Characters / Line or 3 Inch (80mm) Printer Selected!");
        }
    }

    /**
     * Chooses the bill path by the session's company id: "68" uses onPrintBillBluetooth2, "245"
     * sends an ESC/POS job through AsyncBluetoothEscPosPrint to selectedDevice, and any other id
     * uses onPrintBillBluetooth. The async callbacks only log the result.
     */
    public void onPrintBill(View v) {
        int characterPerLine = this.glbPrinterWidth;

        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("68"))
            onPrintBillBluetooth2(characterPerLine);
        else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("245")) {
            new AsyncBluetoothEscPosPrint(
                    this,
                    new AsyncEscPosPrint.OnPrintFinished() {
                        @Override
                        public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                            Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
                        }

                        @Override
                        public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                            Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
                        }
                    }
            ).execute(getAsyncEscPosPrinter(selectedDevice));
        } else
            onPrintBillBluetooth(characterPerLine);
    }

    /**
     * Builds an ESC/POS print job for the given connection with 203 dpi, 72 mm print width and 32
     * characters per line. When a logo exists, it is scaled to 500×200 and placed first as a
     * centered [C]<img> tag holding its hex form. The bill text from CRMBillGenerateUtil.onGetBill
     * for the Intent's "order_id" follows.
     */
    public AsyncEscPosPrinter getAsyncEscPosPrinter(final DeviceConnection printerConnection) {

        Bitmap bitmap = null;
        if (inputBitmap != null) {
            bitmap = Bitmap.createScaledBitmap(inputBitmap, 500, 200, false);
        }
        SimpleDateFormat format = new SimpleDateFormat("'on' yyyy-MM-dd 'at' HH:mm:ss");
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 72f, 32);

        String text = CRMBillGenerateUtil.onGetBill(context, getIntent().getStringExtra("order_id"), false, false, "");


        return printer.addTextToPrint(
                (bitmap != null ? "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(printer, bitmap) + "</img>\n" : "")
                        + text
        );
    }

    /**
     * Writes the standard bill line by line in a 48-character layout. Without a printer, it shows
     * a toast, reads the printer objects again and returns, leaving the screen open. Otherwise it
     * prints and then calls onBackPressed, whether or not an IOException interrupted printing.
     */
    public void onPrintBillBluetooth(int glbPrinterWidth) {
        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
            m_cardReader = m_AemScrybeDevice.getCardReader(this);
            m_AemPrinter = m_AemScrybeDevice.getAemPrinter();
            return;
        } else {
            try {
                m_AemPrinter.setFontType((byte) 3);
                try {
                    // The logo goes first: a nine-space line through printThreeInch, then the
                    // image scaled to 500×200 through RasterBT. An IOException here only raises an
                    // alert, and the text part of the bill still prints.
                    if (inputBitmap != null) {
                        Bitmap bitmap = Bitmap.createScaledBitmap(inputBitmap, 500, 200, false);
                        String pad = "         ";
                        m_AemPrinter.printThreeInch(pad);
                        RasterBT(bitmap); // printing image
                    }
                } catch (IOException e1) {
                    showAlert("IO Exception: " + e1);
                }
                // Index 0 of this list is read later for the phone and website, so the offline
                // company details must hold at least one entry when a bill prints.
                List<CompanyDetailData> companyDatials = SessionUtil.getCompanyDatialOffline(BluetoothActivity.this);
                int charsPerLine;
                // The address is cut into 35-character chunks, and each chunk gets " \n", so stp
                // is the chunk length plus 2. Leading spaces are chosen by that length to roughly
                // center the line. An 80-character address gives chunks of 35, 35 and 10, so stp
                // lengths are 37, 37 and 12. The first two take the 6-space branch and the last
                // takes the 15-space branch. A 1–2 character tail gives length 3–4 and takes the
                // final 19-space branch.
                charsPerLine = 35;
                String billHeader = "               " + this.storeName + "\n";
                m_AemPrinter.print(billHeader);
                List<String> addInStringList = new ArrayList<>();
                if (storeAddress != null) {
                    for (int i = 0; i < storeAddress.length(); i += charsPerLine) {
                        String stp = storeAddress.substring(i, Math.min(i + charsPerLine, storeAddress.length())) + " \n";
                        try {
                            if (stp.length() >= 35) {
                                m_AemPrinter.print("      " + stp + "      ");
                            } else if (stp.length() >= 30 && stp.length() < 35) {
                                m_AemPrinter.print("        " + stp + "      ");
                            } else if (stp.length() >= 25 && stp.length() < 30) {
                                m_AemPrinter.print("          " + stp + "      ");
                            } else if (stp.length() >= 20 && stp.length() < 25) {
                                m_AemPrinter.print("           " + stp + "      ");
                            } else if (stp.length() >= 15 && stp.length() < 20) {
                                m_AemPrinter.print("             " + stp + "      ");
                            } else if (stp.length() >= 10 && stp.length() < 15) {
                                m_AemPrinter.print("               " + stp + "      ");
                            } else if (stp.length() >= 5 && stp.length() < 10) {
                                m_AemPrinter.print("                 " + stp + "      ");
                            } else {
                                m_AemPrinter.print("                   " + stp + "      ");
                            }
                        } catch (StringIndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    }
                    // A blank line follows the address only when an address was supplied.
                    m_AemPrinter.print("\n");
                }
                // For company id "143", the store GSTIN is left out here and printed with the CIN
                // and PAN block near the end instead.
                if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                    if (CRMStringUtil.isNonEmptyStr(storeGSTIN)) {

                        String strGSTIN = "           GSTIN: " + storeGSTIN + " \n";
                        m_AemPrinter.print(strGSTIN);
                    }
                }
                m_AemPrinter.setLineFeed(1);
                m_AemPrinter.print("                  TAX INVOICE  \n");
                m_AemPrinter.print("________________________________________________\n");
                String billNo = "   Bill              : " + bill_no + "\n";
                m_AemPrinter.print(billNo);
                // Uses the current time in yyyy-MM-dd HH:mm:ss with Locale.US, unless a non-empty
                // "created_date" extra was supplied, which is printed as given.
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String currentDate = simpleDateFormat.format(date);
                if (CRMStringUtil.isNonEmptyStr(createDate)) {
                    currentDate = createDate;
                }
                String strDateTime = "   Date              : " + currentDate + "\n";
                m_AemPrinter.print(strDateTime);

                // The employee line is left out for company id "143".
                if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                    String billByEmp = "   Employee Name     : " + SessionUtil.getEmpName(BluetoothActivity.this) + "\n";
                    m_AemPrinter.print(billByEmp);
                }
                // A missing "customer_name" extra leaves customerName null, and string
                // concatenation prints that as "null"; customerPhone defaults to "", so its line
                // prints blank.
                String billForCust = "   Customer Name     : " + customerName + "\n";
                m_AemPrinter.print(billForCust);
                String billForMobile = "   Phone No.         : " + customerPhone + "\n";
                m_AemPrinter.print(billForMobile);

                if (CRMStringUtil.isNonEmptyStr(GSTNO)) {
                    String GST = "   GST NO.           : " + GSTNO + "\n";
                    m_AemPrinter.print(GST);
                }
                m_AemPrinter.print("________________________________________________\n");
                String strFinal = "";
                // The column header differs by company: "143" shows a discount column, others show
                // a GST column, matching the itemDetail variants built in the loop below.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                    strFinal = "   ITEM     | QTY |  RATE  | DIS. | FINAL AMOUNT\n";
                } else {
                    strFinal = "   ITEM     | QTY |  RATE  | GST | AMOUNT\n";
                }
                m_AemPrinter.printThreeInch(strFinal);
                m_AemPrinter.print("________________________________________________\n");
                // The "ShowProductVariant" setting controls item names. No setting, an empty value
                // or "0" shows both product and variant name; "1" shows the product name only; "2"
                // shows the variant only; any other value shows neither, leaving the name line
                // blank. The else-if test always holds, because isProductName is still false at
                // that point.
                AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("ShowProductVariant");
                boolean isProductName = false;
                boolean isVaritantName = false;
                if (adminSetting == null || CRMStringUtil.isEmptyStr(adminSetting.getDisplayOrder()) || adminSetting.getDisplayOrder().equalsIgnoreCase("0")) {
                    isProductName = true;
                    isVaritantName = true;
                } else if (!isProductName) {
                    if (adminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
                        isProductName = true;
                    } else {
                        isProductName = false;
                    }

                    if (adminSetting.getDisplayOrder().equalsIgnoreCase("2")) {
                        isVaritantName = true;
                    } else {
                        isVaritantName = false;
                    }
                }

                // Running totals for the summary: GST, taxable value (price × quantity), MRP ×
                // quantity, GST-inclusive amount, and item count.
                double totalGstAmount = 0;
                double totalTaxableValue = 0;
                double totalMRP = 0;
                double totalAmtWithGst = 0;
                int finalQuantity = 0;
                // Gift items are moved to giftcartList and printed later in their own section;
                // every other item prints a name line, a detail line and a separator.
                if (cartList != null) {
                    StringBuilder bi = new StringBuilder();
                    for (int i = 0; i < cartList.size(); i++) {
                        Order orderItem = cartList.get(i);
                        String amountWithGst = CRMStringUtil.getValue(orderItem.getAmountWithGST());
                        if (!orderItem.getProduct().isGift()) {
                            bi.delete(0, bi.length());
                            if (isProductName) {
                                bi.append(orderItem.getProduct().getProductName());
                            }
                            if (orderItem.getProduct() != null && CRMStringUtil.isNonEmptyStr(orderItem.getProduct().getVariantName()) && isVaritantName) {
                                // The hyphen is added only when the product name is also shown,
                                // giving "Name-Variant" with both parts or just "Variant" alone.
                                bi.append(isProductName ? "-" : "");
                                bi.append(orderItem.getProduct().getVariantName());
                            }
                            String product = "   " + bi + "\n";
                            m_AemPrinter.print(product);
                            // Single-character quantities are zero-padded so the QTY column keeps
                            // two characters: "3" becomes "03", while "12" is unchanged.
                            String quantity = orderItem.getProduct().getQuantity();
                            if (quantity.length() == 1) {
                                quantity = "0" + quantity;
                            }
                            String itemDetail = "            | " + quantity + " | " + CRMStringUtil.getValue(orderItem.getProductPrice()) + " | " + CRMStringUtil.getValue(orderItem.getGstAmount()) + " | " + CRMStringUtil.getValue(Double.valueOf(amountWithGst)) + "\n";
                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                                itemDetail = "            | " + quantity + " | " + CRMStringUtil.getValue(orderItem.getProductPrice()) + " | " + CRMStringUtil.getValue(orderItem.getProduct().getProductTotDiscount()) + " | " + CRMStringUtil.getValue(Double.valueOf(amountWithGst)) + "\n";
                            }
                            // The GST amount is parsed back from its formatted string; if parsing
                            // fails, the error is printed and that item's GST is left out of the
                            // total.
                            try {
                                totalGstAmount += Double.parseDouble(CRMStringUtil.getValue(orderItem.getGstAmount()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            m_AemPrinter.print(itemDetail);
                            // The last item is followed by a solid rule and the others by a dashed
                            // one, so the table's end is marked before the grand total.
                            if (i == (cartList.size() - 1)) {
                                m_AemPrinter.print("________________________________________________\n");
                            } else {
                                m_AemPrinter.print("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n");
                            }
                            // These four updates run in order inside one try, so a quantity that
                            // is not an integer skips all of them for that item. A bad MRP string
                            // fails only at the last step, after the count, taxable value and
                            // GST-inclusive amount have already been added.
                            try {
                                int quantityfinal = Integer.parseInt(orderItem.getProduct().getQuantity());
                                finalQuantity = finalQuantity + quantityfinal;
                                totalTaxableValue += orderItem.getProductPrice() * quantityfinal;
                                totalAmtWithGst += orderItem.getAmountWithGST();
                                totalMRP += Double.parseDouble(orderItem.getProduct().getPrimaryMrpValue()) * quantityfinal;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            giftcartList.add(orderItem);
                        }
                    }
                }
                // The total quantity is zero-padded when it is 9 or less: 7 prints as "| 07 |" and
                // 12 as "| 12 | ". The GST-inclusive amount total follows.
                String forspace = "";
                if (finalQuantity > 9) {
                    forspace = forspace + "   GRAND TOTAL| " + finalQuantity + " | ";
                } else {
                    forspace = forspace + "   GRAND TOTAL| 0" + finalQuantity + " |";
                }

                forspace = forspace + "             | " + CRMStringUtil.getValue(totalAmtWithGst) + " |\n";
                m_AemPrinter.print(forspace);
                m_AemPrinter.print("________________________________________________\n");
                // The discount line appears only for a positive percentage. The spaces before the
                // tab change with the percentage's width to line up the colon: 11 spaces below 10,
                // 9 from 10 upward other than 100, and 8 for exactly 100. The double prints with
                // its decimal, so 5 shows as "5.0%".
                if (cartDiscountPercentage > 0) {
                    if (cartDiscountPercentage >= 10 && cartDiscountPercentage != 100) {
                        String dis = "   Discount @ " + cartDiscountPercentage + "%         \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
                        m_AemPrinter.print(dis);
                    } else if (cartDiscountPercentage == 100) {
                        String dis = "   Discount @ " + cartDiscountPercentage + "%        \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
                        m_AemPrinter.print(dis);
                    } else {
                        String dis = "   Discount @ " + cartDiscountPercentage + "%           \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
                        m_AemPrinter.print(dis);
                    }
                }
                // Prints the sum of unit price × quantity over the non-gift items counted above.
                String taxable = "   TOTAL TAXABLE VALUE          :Rs. " + CRMStringUtil.getValue(totalTaxableValue) + "\n";
                m_AemPrinter.print(taxable);
                // Extract the GST rate from the first item (assuming all items have the same GST rate)
                String gstRateStr = cartList.isEmpty() ? "0" : cartList.get(0).getProduct().getGst();
                // The rate string is parsed as a double and split evenly between SGST and CGST, as
                // is the GST total. A rate of "18" with a GST total of 54.00 prints SGST @ 9.0%
                // and CGST @ 9.0%, each Rs. 27.00. Index 0 is read whether or not that item is a
                // gift.
                double gstRate = Double.parseDouble(gstRateStr);
                double sgstRate = gstRate / 2;
                double cgstRate = gstRate / 2;
                double sgstAmount = totalGstAmount / 2;
                double cgstAmount = totalGstAmount / 2;

                // Prepare the strings for printing
                String sgstline = "   SGST @ " + sgstRate + "%                  :Rs. " + CRMStringUtil.getValue(sgstAmount) + "\n";
                m_AemPrinter.print(sgstline);

                String cgstline = "   CGST @ " + cgstRate + "%                  :Rs. " + CRMStringUtil.getValue(cgstAmount) + "\n";
                m_AemPrinter.print(cgstline);

                // Print the total tax paid
                String totaltax = "   TOTAL TAX PAID               :Rs. " + CRMStringUtil.getValue(totalGstAmount) + "\n";
                m_AemPrinter.print(totaltax);
                m_AemPrinter.print("________________________________________________\n");
                // The gift section appears only when gift items were found. Names follow the same
                // display-order flags as the main table, and the quantity is pushed right under a
                // QTY heading with no price.
                if (giftcartList != null && giftcartList.size() > 0) {
                    String giftItem = "   GIFT ITEM NAME                    | QTY |\n";
                    m_AemPrinter.printThreeInch(giftItem);
                    m_AemPrinter.print("________________________________________________\n");
                    StringBuilder bi = new StringBuilder();
                    for (int i = 0; i < giftcartList.size(); i++) {
                        Order orderItem = giftcartList.get(i);
                        bi.delete(0, bi.length());
                        if (isProductName) {
                            bi.append(orderItem.getProduct().getProductName());
                        }
                        if (orderItem.getProduct() != null && CRMStringUtil.isNonEmptyStr(orderItem.getProduct().getVariantName()) && isVaritantName) {
                            bi.append(isProductName ? "-" : "");
                            bi.append(orderItem.getProduct().getVariantName());
                        }
                        String product = "   " + bi + "\n";
                        m_AemPrinter.print(product);
                        String itemDetail = "                                     | " + orderItem.getProduct().getQuantity() + "\n";
                        m_AemPrinter.print(itemDetail);
                    }
                    m_AemPrinter.print("________________________________________________\n");
                }

                // The payment mode falls back to "Cash" when the extra is missing or empty.
                String paymentModeLine = "   Payment Mode                 :" + (CRMStringUtil.isNonEmptyStr(paymentMode) ? paymentMode : "Cash") + "\n";
                m_AemPrinter.print(paymentModeLine);
                m_AemPrinter.print("________________________________________________\n");
                String strMRPVal = "   TOTAL MRP                    :Rs. " + CRMStringUtil.getValue(totalMRP) + "\n";
                m_AemPrinter.print(strMRPVal);
                // totalPrice is printed as the amount paid, then compared with its rounded value.
                // For 1234.56, Math.round gives 1235, so the round-off prints 0.44 and the rounded
                // total 1235.00. Math.abs keeps the round-off positive when rounding goes down, as
                // for 1234.40 with 0.40.
                double tPrice = Double.parseDouble(totalPrice);
                strMRPVal = "   TOTAL AMOUNT PAID            :Rs. " + CRMStringUtil.getValue(tPrice) + "\n";
                double roundVal = Math.round(tPrice);
                m_AemPrinter.print(strMRPVal);
                strMRPVal = "   ROUND OFF AMOUNT             :Rs. " + CRMStringUtil.getValue(Math.abs(tPrice - roundVal)) + "\n";
                m_AemPrinter.print(strMRPVal);
                strMRPVal = "   ROUNDED TOTAL AMOUNT PAID    :Rs. " + CRMStringUtil.getValue(roundVal) + "\n";
                m_AemPrinter.print(strMRPVal);
                m_AemPrinter.print("________________________________________________\n");

                // The customer care number comes from the first company detail entry; company id
                // "143" prints a fixed placeholder number in its place.
                String strCustCare = "    Customer Care No.    : " + companyDatials.get(0).getPhone() + "\n";
                if(SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                    strCustCare = "    Customer Care No.    : 000000000" + "\n";
                }
                m_AemPrinter.print(strCustCare);
                String strWebSiteMail = "               " + companyDatials.get(0).getWebsite() + "\n";
                m_AemPrinter.print(strWebSiteMail);

                m_AemPrinter.print("________________________________________________\n");
                m_AemPrinter.print("                -: Powered By :-\n");
                m_AemPrinter.print("               ___________________\n");
                m_AemPrinter.print("                www.vendor.example\n");
                m_AemPrinter.print("________________________________________________\n");
                m_AemPrinter.print("                 Have a Nice Day \n");
                m_AemPrinter.print("________________________________________________\n");
                // Company id "143" gets an extra block after the closing lines: the store GST
                // number, the CIN taken from storeNameCom, and the PAN, each printed only when
                // non-empty, then a rule.
                if(SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                    if (CRMStringUtil.isNonEmptyStr(storeGSTIN)) {
                        String strGSTIN = "   GST NO  : " + storeGSTIN + " \n";
                        m_AemPrinter.print(strGSTIN);
                    }
                    if (CRMStringUtil.isNonEmptyStr(storeNameCom)) {
                        String strCin = "   CIN NO  : " + storeNameCom + "\n";
                        m_AemPrinter.print(strCin);
                    }
                    if(CRMStringUtil.isNonEmptyStr(storeNamePan)) {
                        String strPAN = "   PAN NO  : " + storeNamePan + "\n";
                        m_AemPrinter.print(strPAN);
                    }
                    m_AemPrinter.print("________________________________________________\n");
                }
                // Company id "143" also gets one line before and one after the common thank-you
                // line.
                if(SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                    m_AemPrinter.printThreeInch("        Subject to Vadodara Jurisdiction \n");
                }
                m_AemPrinter.printThreeInch("         Thank You For Shopping With Us \n");
                if(SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                    m_AemPrinter.printThreeInch("          ### Visit shop.example ### \n");
                }
                // Three line feeds end the receipt.
                m_AemPrinter.setLineFeed(3);
            } catch (IOException e) {
                // Only an IOException whose message contains "socket closed" is reported, with a
                // toast; others are swallowed, and the method still goes on to onBackPressed.
                if (e.getMessage().contains("socket closed")) {
                    Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Leaves the screen after a print attempt. The early return above skips this when no
        // printer is connected.
        onBackPressed();
    }

    /**
     * Prints the bill layout used for company id "68". It has labelled header lines, the invoice
     * number, the customer email and an HSN column filled from the product's VSKU code. It follows
     * the same logo, null-printer and onBackPressed rules as onPrintBillBluetooth.
     */
    public void onPrintBillBluetooth2(int glbPrinterWidth) {
        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
            m_cardReader = m_AemScrybeDevice.getCardReader(this);
            m_AemPrinter = m_AemScrybeDevice.getAemPrinter();
            return;
        } else {
            try {
                m_AemPrinter.setFontType((byte) 3);
                try {

                    if (inputBitmap != null) {
                        Bitmap bitmap = Bitmap.createScaledBitmap(inputBitmap, 500, 200, false);
                        String pad = "         ";
                        m_AemPrinter.printThreeInch(pad);
                        RasterBT(bitmap); // printing image
                    }
                } catch (IOException e1) {
                    showAlert("IO Exception: " + e1);
                }
                List<CompanyDetailData> companyDatials = SessionUtil.getCompanyDatialOffline(BluetoothActivity.this);
                String billHeader = "               " + this.storeName + "\n";
                m_AemPrinter.print(billHeader);
                List<String> addInStringList = new ArrayList<>();
                if (storeAddress != null) {
                    // Only the first 35 characters of the address are printed here; a 50-character
                    // address loses its last 15.
                    String stp = storeAddress.substring(0, Math.min(35, storeAddress.length())) + " \n";
                    String addressLine = "Address           : " + stp;
                    m_AemPrinter.print(addressLine);
                }

                // Phone and mobile from the first company detail are joined with nothing between
                // them on one line.
                String contactLine = "Contact Details   : " + companyDatials.get(0).getPhone() + companyDatials.get(0).getMobile() + "\n";
                m_AemPrinter.print(contactLine);
                // The GST line always prints, with an empty value when no store GSTIN was passed.
                if (CRMStringUtil.isNonEmptyStr(storeGSTIN)) {
                    String strGSTIN = "GST No.           : " + storeGSTIN + " \n";
                    m_AemPrinter.print(strGSTIN);
                } else {
                    String strGSTIN = "GST No.           : " + "" + " \n";
                    m_AemPrinter.print(strGSTIN);
                }

                m_AemPrinter.setLineFeed(1);
                m_AemPrinter.print("________________________________________________\n");
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String currentDate = simpleDateFormat.format(date);
                if (CRMStringUtil.isNonEmptyStr(createDate)) {
                    currentDate = createDate;
                }
                String billNo = "Tax Invoice No.   : " + bill_no + "\n";
                m_AemPrinter.print(billNo);
                String strDateTime = "Date & Time       : " + currentDate + "\n";
                m_AemPrinter.print(strDateTime);

                m_AemPrinter.print("________________________________________________\n");
                String billForCust = "Customer Name     : " + customerName + "\n";
                m_AemPrinter.print(billForCust);
                String billForMobile = "Phone No.         : " + customerPhone + "\n";
                m_AemPrinter.print(billForMobile);
                // A missing "customer_email" extra prints as "null" here, since the field stays
                // null.
                String billForEmail = "Customer Email    : " + customerEmail + "\n";
                m_AemPrinter.print(billForEmail);
                if (CRMStringUtil.isNonEmptyStr(GSTNO)) {
                    String GST = "Customer GST No.  : " + GSTNO + "\n";
                    m_AemPrinter.print(GST);
                }
                m_AemPrinter.print("________________________________________________\n");
                String strFinal = "";
                strFinal = "ITEM   | HSN Code | QTY |  RATE  | GST | AMOUNT\n";

                m_AemPrinter.printThreeInch(strFinal);
                m_AemPrinter.print("________________________________________________\n");
                AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("ShowProductVariant");
                boolean isProductName = false;
                boolean isVaritantName = false;
                // Same display-order rule as in onPrintBillBluetooth: both names for no setting,
                // empty or "0", product only for "1", variant only for "2", neither otherwise.
                if (adminSetting == null || CRMStringUtil.isEmptyStr(adminSetting.getDisplayOrder()) || adminSetting.getDisplayOrder().equalsIgnoreCase("0")) {
                    isProductName = true;
                    isVaritantName = true;
                } else if (!isProductName) {
                    if (adminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
                        isProductName = true;
                    } else {
                        isProductName = false;
                    }

                    if (adminSetting.getDisplayOrder().equalsIgnoreCase("2")) {
                        isVaritantName = true;
                    } else {
                        isVaritantName = false;
                    }
                }

                double totalGstAmount = 0;
                double totalTaxableValue = 0;
                double totalMRP = 0;
                if (cartList != null) {
                    String itemDetail = "ITEM   | HSN Code | QTY |  RATE  | GST | AMOUNT\n";
                    StringBuilder bi = new StringBuilder();
                    for (int i = 0; i < cartList.size(); i++) {
                        Order orderItem = cartList.get(i);
                        String amountWithGst = CRMStringUtil.getValue(orderItem.getAmountWithGST());
                        if (!orderItem.getProduct().isGift()) {
                            bi.delete(0, bi.length());
                            if (isProductName) {
                                bi.append(orderItem.getProduct().getProductName());
                            }
                            if (orderItem.getProduct() != null && CRMStringUtil.isNonEmptyStr(orderItem.getProduct().getVariantName()) && isVaritantName) {
                                bi.append(isProductName ? "-" : "");
                                bi.append(orderItem.getProduct().getVariantName());
                            }
                            // Unlike the other layout, product names here are printed without an
                            // indent.
                            String product = "" + bi + "\n";
                            m_AemPrinter.print(product);
                            // Single-character quantities are zero-padded to two characters, so
                            // "4" prints as "04".
                            String quantity = orderItem.getProduct().getQuantity();
                            if (quantity.length() == 1) {
                                quantity = "0" + quantity;
                            }
                            // Each detail row shows the VSKU code, quantity, unit price, GST
                            // amount and GST-inclusive amount.
                            itemDetail =  " | " + orderItem.getProduct().getVSKUCode() + " | " + quantity + " |" + CRMStringUtil.getValue(orderItem.getProductPrice()) + " | " + CRMStringUtil.getValue(orderItem.getGstAmount()) + " | " + CRMStringUtil.getValue(Double.valueOf(amountWithGst)) + "\n";
                            try {
                                totalGstAmount += Double.parseDouble(CRMStringUtil.getValue(orderItem.getGstAmount()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            m_AemPrinter.print(itemDetail);
                            if (i == (cartList.size() - 1)) {
                                m_AemPrinter.print("________________________________________________\n");
                            } else {
                                m_AemPrinter.print("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n");
                            }
                            // Only the taxable value and MRP totals are kept in this layout; a
                            // quantity that fails to parse skips both for that item.
                            try {
                                int quantityfinal = Integer.parseInt(orderItem.getProduct().getQuantity());
                                totalTaxableValue += orderItem.getProductPrice() * quantityfinal;
                                orderItem.getAmountWithGST();
                                totalMRP += Double.parseDouble(orderItem.getProduct().getPrimaryMrpValue()) * quantityfinal;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            giftcartList.add(orderItem);
                        }
                    }
                    m_AemPrinter.print("________________________________________________\n");
                    // Same discount rule as the other layout: a line only for a positive
                    // percentage, with spacing and parentheses varying so values under 10, exactly
                    // 100, and the rest line up.
                    if (cartDiscountPercentage > 0) {
                        if (cartDiscountPercentage >= 10 && cartDiscountPercentage != 100) {
                            String dis = "   Discount ( " + cartDiscountPercentage + "% )      \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
                            m_AemPrinter.print(dis);
                        } else if (cartDiscountPercentage == 100) {
                            String dis = "   Discount (" + cartDiscountPercentage + "% )       \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
                            m_AemPrinter.print(dis);
                        } else {
                            String dis = "   Discount ( " + cartDiscountPercentage + "%)       \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
                            m_AemPrinter.print(dis);
                        }
                    }
                    // Prints the sum of unit price × quantity over non-gift items.
                    String taxable = "   Final TAX VALUE                " + CRMStringUtil.getValue(totalTaxableValue) + "\n";
                    m_AemPrinter.print(taxable);
                    m_AemPrinter.print("________________________________________________\n");
                    // Splits the first item's GST rate and the GST total evenly: a rate of "12"
                    // prints 6.0% for both SGST and CGST.
                    String gstRateStr = cartList.isEmpty() ? "0" : cartList.get(0).getProduct().getGst();
                    double gstRate = Double.parseDouble(gstRateStr);
                    double sgstRate = gstRate / 2;
                    double cgstRate = gstRate / 2;
                    double sgstAmount = totalGstAmount / 2;
                    double cgstAmount = totalGstAmount / 2;

                    // Prepare the strings for printing
                    String sgstline = "SGST (Rate" + sgstRate + "%)              :Rs." + CRMStringUtil.getValue(sgstAmount) + "\n";
                    m_AemPrinter.print(sgstline);

                    String cgstline = "CGST (Rate" + cgstRate + "%)              :Rs." + CRMStringUtil.getValue(cgstAmount) + "\n";
                    m_AemPrinter.print(cgstline);

                    String strgst = "TOTAL TAX PAID               :Rs." + CRMStringUtil.getValue(totalGstAmount) + "\n";
                    m_AemPrinter.print(strgst);
                    m_AemPrinter.print("________________________________________________\n");
                }

                // In this layout the gift section always shows the product name and adds
                // "-Variant" whenever one exists, without reading the display-order setting.
                if (giftcartList != null && giftcartList.size() > 0) {
                    String giftItem = "   GIFT ITEM NAME                    | QTY |\n";
                    m_AemPrinter.printThreeInch(giftItem);
                    m_AemPrinter.print("________________________________________________\n");
                    StringBuilder bi = new StringBuilder();
                    for (int i = 0; i < giftcartList.size(); i++) {
                        Order orderItem = giftcartList.get(i);
                        bi.delete(0, bi.length());
                        bi.append(orderItem.getProduct().getProductName());
                        if (orderItem.getProduct() != null && CRMStringUtil.isNonEmptyStr(orderItem.getProduct().getVariantName())) {
                            bi.append("-");
                            bi.append(orderItem.getProduct().getVariantName());
                        }
                        String product = "   " + bi + "\n";
                        m_AemPrinter.print(product);
                        String itemDetail = "                                     | " + orderItem.getProduct().getQuantity() + "\n";
                        m_AemPrinter.print(itemDetail);
                    }
                    m_AemPrinter.print("________________________________________________\n");
                }
                // Prints the MRP × quantity total as the subtotal.
                String strMRPVal = "   Final Subtotal Value         :Rs. " + CRMStringUtil.getValue(totalMRP) + "\n";
                m_AemPrinter.print(strMRPVal);
                double tPrice = Double.parseDouble(totalPrice);
                strMRPVal = "" + CRMStringUtil.getValue(tPrice);
                double roundVal = Math.round(tPrice);
                m_AemPrinter.print("________________________________________________\n");

                // Footer with the company phone and website from the first company detail entry,
                // then fixed closing lines and three line feeds.
                String strCustCare = "    Customer Care No.    : " + companyDatials.get(0).getPhone() + "\n";
                m_AemPrinter.print(strCustCare);
                String strWebSiteMail = "               " + companyDatials.get(0).getWebsite() + "\n";
                m_AemPrinter.print(strWebSiteMail);

                m_AemPrinter.print("________________________________________________\n");
                m_AemPrinter.print("                -: Powered By :-\n");
                m_AemPrinter.print("               ___________________\n");
                m_AemPrinter.print("                www.vendor.example\n");
                m_AemPrinter.print("________________________________________________\n");
                m_AemPrinter.printThreeInch("         Thanks for saving paper \n");
                m_AemPrinter.print("            Go Digital  Go Green \n");
                m_AemPrinter.setLineFeed(3);
            } catch (IOException e) {
                // Only an IOException whose message contains "socket closed" produces a toast; the
                // method then leaves the screen through onBackPressed.
                if (e.getMessage().contains("socket closed")) {
                    Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
                }
            }
        }
        onBackPressed();
    }

    /**
     * Prints the text typed in the edit box. For 32 columns it sends plain text followed by four
     * carriage returns; for 48 it uses POS_S_TextOutThreeInch with the "US-ASCII" encoding and the
     * static scale and font fields, followed by four line feeds. Empty text only shows an alert.
     */
    public void onPrint(View v) {
        String data = editText.getText().toString();

        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
            return;
        }
        if (data.isEmpty()) {
            showAlert("Write Text");
        } else {
            if (m_AemPrinter != null) {
                try {
                    if (glbPrinterWidth == 32) {
                        m_AemPrinter.print(data);
                        m_AemPrinter.setCarriageReturn();
                        m_AemPrinter.setCarriageReturn();
                        m_AemPrinter.setCarriageReturn();
                        m_AemPrinter.setCarriageReturn();
                    } else {
                        m_AemPrinter.POS_S_TextOutThreeInch(data, encoding, 0, nScaleTimesWidth, nScaleTimesHeight, nFontSize, nFontStyle);
                        m_AemPrinter.setLineFeed(4);
                    }
                } catch (IOException e) {
                    if (e.getMessage().contains("socket closed")) {
                        Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                mcl.sendDataOnSocket(data, printOut);
                mcl.sendDataOnSocket("\n\n\n", printOut);
            }
        }
    }

    /**
     * The text goes into the QR code as it is, encoded as UTF-8, so a scan returns the typed
     * text. The 300×300 matrix is copied module by module into black
     * and white pixels, then scaled to 384×384. An IOException from the print propagates to the
     * caller.
     */
    public void onPrintQRCodeRaster(View v) throws WriterException, IOException {
        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
            return;
        }
        String qrdata = editText.getText().toString();
        if (qrdata.isEmpty()) {
            showAlert("Write Text To Generate QR Code");
        } else {

            Writer writer = new QRCodeWriter();
            // The alert is non-blocking, so the QR code is generated and printed without waiting
            // for OK.
            showAlert("QR " + qrdata);
            try {
                final int IMAGE_PIXEL_SIZE = 300;
                Bitmap myQRCode;
                BitMatrix bm = writer.encode(qrdata, BarcodeFormat.QR_CODE, IMAGE_PIXEL_SIZE, IMAGE_PIXEL_SIZE, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
                myQRCode = Bitmap.createBitmap(IMAGE_PIXEL_SIZE, IMAGE_PIXEL_SIZE, Bitmap.Config.ARGB_8888);
                // Draw the QRCode to a bitmap.
                int i, j;

                for (j = 0; j < IMAGE_PIXEL_SIZE; j++) {
                    // get the QR code pixels, one by one.
                    for (i = 0; i < IMAGE_PIXEL_SIZE; i++)
                        myQRCode.setPixel(i, j, ((bm.get(i, j) == true) ? Color.BLACK : Color.WHITE));
                }
                Bitmap Bitmapair = Bitmap.createScaledBitmap(myQRCode, 384, 384, false);

                m_AemPrinter.printImage(Bitmapair);
            } catch (WriterException e) {
                showAlert("Error WrQR: " + e);
            }
        }
    }

    /**
     * Uses the same UTF-8 text and 300×300 drawing as onPrintQRCodeRaster. It is then
     * scaled to 350×140 for 32 columns or 384×160 for 48, and sent through printBitImage.
     */
    public void onPrintQRCode(View v) throws WriterException, IOException {
        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
            return;
        }
        String qrdata = editText.getText().toString();
        if (qrdata.isEmpty()) {
            showAlert("Write Text To Generate QR Code");
        } else {
            Writer writer = new QRCodeWriter();
            showAlert("QR " + qrdata);
            try {
                final int IMAGE_PIXEL_SIZE = 300;

                Bitmap myQRCode;
                BitMatrix bm = writer.encode(qrdata, BarcodeFormat.QR_CODE, IMAGE_PIXEL_SIZE, IMAGE_PIXEL_SIZE, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
                myQRCode = Bitmap.createBitmap(IMAGE_PIXEL_SIZE, IMAGE_PIXEL_SIZE, Bitmap.Config.ARGB_8888);
                // Draw the QRCode to a bitmap.
                int i, j;

                for (j = 0; j < IMAGE_PIXEL_SIZE; j++) {
                    /*
                    get the QR code pixels, one by one.
                     */
                    for (i = 0; i < IMAGE_PIXEL_SIZE; i++)
                        myQRCode.setPixel(i, j, ((bm.get(i, j) == true) ? Color.BLACK : Color.WHITE));
                }
                // The square 300×300 drawing is stretched to a wide shape: 350×140 for 32 columns
                // or 384×160 for 48.
                if(glbPrinterWidth == 32)
                    myQRCode = Bitmap.createScaledBitmap(myQRCode, 350, 140, false);
                else
                    myQRCode = Bitmap.createScaledBitmap(myQRCode,384,160,false);

                m_AemPrinter.printBitImage(myQRCode, getApplicationContext(), (byte) 99);
            } catch (IOException e) {
                showAlert("Error QR: " + e);
            } catch (WriterException e) {
                showAlert("Error WrQR: " + e);
            }
        }
    }

    /**
     * Renders the typed text as a bitmap in black monospace at text size 30 with line spacing 5,
     * and stores it through SaveImage under "ScreenShot_" plus the current time in
     * dd-MM-yyyy-HH-mm-ss form. The printer check comes first, so saving is refused while
     * m_AemPrinter is null even though nothing is printed.
     */
    public void onSaveMultilingual(View v) {
        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
            return;
        }
        String data = editText.getText().toString();
        if (data.isEmpty()) {
            showAlert("Write Text To Save");
        } else {
            float textSize, lineSpacing;
            textSize = 30;
            lineSpacing = 5;
            Bitmap bp;
            Converter cv = new Converter();
            bp = cv.textAsBitmap(data, textSize, lineSpacing, Color.BLACK, (Typeface.MONOSPACE));

            String file_name;
            Calendar now = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss");
            String strDate = formatter.format(now.getTime());
            file_name = strDate;
            file_name = "ScreenShot_" + file_name;

            SaveImage sv = new SaveImage();

            sv.storeImage(bp, file_name);
            Toast.makeText(getApplicationContext(), "Saved As :" + "\n" + file_name, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets the printer library render the typed text as an image, with the two-inch or three-inch
     * call chosen by glbPrinterWidth, then feeds four carriage returns. An IOException is only
     * printed.
     */
    public void onPrintMultilingual(View v) {
        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
            return;
        }
        String data = editText.getText().toString();
        if (data.isEmpty()) {
            showAlert("Write Text");
        } else {
            try {
                if (glbPrinterWidth == 32) {
                    m_AemPrinter.printTextAsImage(data);
                } else {
                    m_AemPrinter.printTextAsImageThreeInch(data);
                }
                m_AemPrinter.setCarriageReturn();
                m_AemPrinter.setCarriageReturn();
                m_AemPrinter.setCarriageReturn();
                m_AemPrinter.setCarriageReturn();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void onPrintBarcode(View v) {
        onPrintBarcodeBT();
    }

    /**
     * Prints the typed text as a CODE39 barcode at double density and full height. For 32 columns
     * four carriage returns follow, for 48 four line feeds. Any IOException is reported as
     * "Printer not connected".
     */
    public void onPrintBarcodeBT() {
        if (m_AemPrinter == null) {
            showAlert("Printer not connected");
            return;
        }
        String data = editText.getText().toString();

        if (data.isEmpty()) {
            showAlert("Write Text TO Generate Barcode");
        } else {
            try {
                if (glbPrinterWidth == 32) {
                    m_AemPrinter.printBarcode(data, AEMPrinter.BARCODE_TYPE.CODE39, AEMPrinter.BARCODE_HEIGHT.DOUBLEDENSITY_FULLHEIGHT);
                    m_AemPrinter.setCarriageReturn();
                    m_AemPrinter.setCarriageReturn();
                    m_AemPrinter.setCarriageReturn();
                    m_AemPrinter.setCarriageReturn();
                } else {
                    m_AemPrinter.printBarcodeThreeInch(data, AEMPrinter.BARCODE_TYPE.CODE39, AEMPrinter.BARCODE_HEIGHT.DOUBLEDENSITY_FULLHEIGHT);
                    m_AemPrinter.setLineFeed(4);
                }
            } catch (IOException e) {
                showAlert("Printer not connected");
            }
        }
    }

    public void onPrintImage(View v) {
        onPrintImageBT();
    }

    /**
     * Decodes the bundled asset, scales it to 384×384 and prints it through RasterBT. The
     * try-with-resources block closes the asset stream even when printing fails.
     */
    public void onPrintImageRaster(View v) {
        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
            return;
        }
        try (InputStream assetStream = getAssets().open("aadharAEM.jpg")) {
            Bitmap bitmap = BitmapFactory.decodeStream(assetStream);
            bitmap = Bitmap.createScaledBitmap(bitmap, 384, 384, false); // adjust the bitmap size here
            RasterBT(bitmap);
        } catch (IOException e) {
            showAlert("IO Exception: " + e);
        }
    }

    public void onPrintRasterImage(View v) {
        selectImage();
    }

    /**
     * Opens the gallery picker; the chosen image comes back in onActivityResult under
     * REQUEST_IMAGE_CAPTURE.
     */
    public void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only an OK result with data for this request code goes on to printing; a cancelled pick
        // or any other request code shows the "not selected" toast.
        if (requestCode == REQUEST_IMAGE_CAPTURE &&
                resultCode == Activity.RESULT_OK && imageReturnedIntent != null) {
            Uri selectedimage = imageReturnedIntent.getData();
            uriToBitmap(selectedimage);
        } else {
            Toast.makeText(this, "You have not selected and image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the picked image read-only, decodes it and scales it to 384×384 for 32 columns or
     * 577×700 for 48. It prints through RasterBT only when a printer is connected. The
     * try-with-resources block closes the descriptor, and an IOException, including a failed open,
     * is only printed.
     */
    private void uriToBitmap(Uri selectedFileUri) {
        try (ParcelFileDescriptor parcelFileDescriptor =
                     getContentResolver().openFileDescriptor(selectedFileUri, "r")) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            if(glbPrinterWidth == 32)
                image = Bitmap.createScaledBitmap(image, 384, 384, false); // adjust the bitmap size here
            else
                image = Bitmap.createScaledBitmap(image, 577, 700, false);
            if (m_AemPrinter == null) {
                Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
                return;
            }
            RasterBT(image); // printing image
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Test print of the bundled asset: four carriage returns before it and three after. It is
     * stretched to 350×140 or 384×140. An IOException is shown as an alert.
     */
    public void onPrintImageBT() {
        if (m_AemPrinter == null) {
            showAlert("Printer not connected");
            return;
        }
        try {
            m_AemPrinter.setCarriageReturn();
            m_AemPrinter.setCarriageReturn();
            m_AemPrinter.setCarriageReturn();
            m_AemPrinter.setCarriageReturn();

            Bitmap bitmap;
            // The stream is closed as soon as decoding ends, before scaling and printing.
            try (InputStream assetStream = getAssets().open("aadharAEM.jpg")) {
                bitmap = BitmapFactory.decodeStream(assetStream);
            }

            if(glbPrinterWidth == 32)
                bitmap = Bitmap.createScaledBitmap(bitmap, 350, 140, false);
            else
                bitmap = Bitmap.createScaledBitmap(bitmap, 384, 140, false);

            m_AemPrinter.printBitImage(bitmap, getApplicationContext(), (byte) 99);
            m_AemPrinter.setCarriageReturn();
            m_AemPrinter.setCarriageReturn();
            m_AemPrinter.setCarriageReturn();
        } catch (IOException e) {
            showAlert("IO Exception: " + e);
        }
    }

    /**
     * Called by the card reader after a magnetic-stripe swipe. It keeps the raw buffer and track
     * type for onDecodeCreditData, and posts the text to the edit box on the UI thread.
     */
    @Override
    public void onScanMSR(final String buffer, CardReader.CARD_TRACK CardTrackType) {
        cardTrackType = CardTrackType;
        this.creditData = buffer;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editText.setText(buffer);
            }
        });
    }

    /**
     * Set only by onScanMSR and read by onDecodeCreditData; null until the first swipe.
     */
    CardReader.CARD_TRACK cardTrackType;

    /**
     * Decodes the buffer through m_cardReader.decodeDLData and shows eight labelled fields in the
     * edit box, on the UI thread.
     */
    @Override
    public void onScanDLCard(final String buffer) {
        CardReader.DLCardData sCardData = m_cardReader.decodeDLData(buffer);

        String name = "NAME:" + sCardData.NAME + "\n";
        String swdOf = "SWD Of: " + sCardData.SWD_OF + "\n";
        String dob = "DOB: " + sCardData.DOB + "\n";
        String dlnum = "DLNUM: " + sCardData.DL_NUM + "\n";
        String issAuth = "ISS AUTH: " + sCardData.ISS_AUTH + "\n";
        String doi = "DOI: " + sCardData.DOI + "\n";
        String validTp = "VALID TP: " + sCardData.VALID_TP + "\n";
        String validNtp = "VALID NTP: " + sCardData.VALID_NTP + "\n";

        final String text = name + swdOf + dob + dlnum + issAuth + doi + validTp + validNtp;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editText.setText(text);
            }
        });
    }

    /**
     * Decodes the buffer through m_cardReader.decodeRCData and shows its three labelled fields in
     * the edit box, on the UI thread.
     */
    @Override
    public void onScanRCCard(final String buffer) {
        CardReader.RCCardData sCardData = m_cardReader.decodeRCData(buffer);

        String regNum = "REG NUM: " + sCardData.REG_NUM + "\n";
        String regName = "REG NAME: " + sCardData.REG_NAME + "\n";
        String regUpto = "REG UPTO: " + sCardData.REG_UPTO + "\n";

        final String text = regNum + regName + regUpto;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editText.setText(text);
            }

        });
    }

    /**
     * Removes the character at index 8 of the scanned buffer, so "0123456789" becomes "012345679".
     * A buffer shorter than nine characters makes deleteCharAt throw; the exception is ignored,
     * leaving the id empty. The id is then shown as "ID <id>" and printed, both from the UI
     * thread.
     */
    @Override
    public void onScanRFD(final String buffer) {
        StringBuffer sb = new StringBuffer();
        sb.append(buffer);
        String id = "";
        try {
            sb.deleteCharAt(8);
            id = sb.toString();
        } catch (Exception ex) {
        }
        final String finalId = id;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editText.setText("ID " + finalId);
                try {
                    m_AemPrinter.print(finalId);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces printerList with the discovered entries and asks the device to pair with each one,
     * so the next context menu lists them.
     */
    @Override
    public void onDiscoveryComplete(ArrayList<String> aemPrinterList) {
        printerList = aemPrinterList;
        for (int i = 0; i < aemPrinterList.size(); i++) {
            String printerAddress = aemPrinterList.get(i);
            m_AemScrybeDevice.pairPrinter(printerAddress);
        }
    }

    @Override
    public void onScanPacket(String s) {

    }

    /**
     * Needs a prior swipe: creditData must be non-empty, and the stored cardTrackType is passed to
     * decodeCreditCard. The decoded fields are shown one per line in an alert.
     */
    public void onDecodeCreditData(View v) {
        if (m_cardReader == null) {
            showAlert("Printer not connected");
            return;
        }
        if (creditData.length() > 0) {
            creditDetails = m_cardReader.decodeCreditCard(creditData, cardTrackType);
        } else {
            showAlert("The data is unavailable");
            return;
        }
        String cardNo = "cardNumber: " + creditDetails.m_cardNumber;
        String holderName = "HolderName: " + creditDetails.m_AccoundHolderName;
        String expiryDate = "Expiray Date: " + creditDetails.m_expiryDate;
        String servicecode = "Service Code: " + creditDetails.m_serviceCode;
        String pvki = "PVKI: " + creditDetails.m_pvkiNumber;
        String pvv = "PVV: " + creditDetails.m_pvvNumber;
        String cvv = "CVV: " + creditDetails.m_cvvNumber;

        final String text = cardNo + "\n" + holderName + "\n" + expiryDate + "\n" + servicecode + "\n" + pvki + "\n" + pvv + "\n" + cvv;
        showAlert(text);
    }

    /**
     * Shows a dialog that the back button cannot dismiss; the OK listener is empty because tapping
     * a positive button already closes an AlertDialog.
     */
    public void showAlert(String str_alert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str_alert)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Keeps the socket, its PrintWriter and the IP for later sends through mcl, then puts the IP
     * into the edit box, replacing any typed text, and confirms with an alert.
     */
    public void onSuccess(String msg, Socket socket, String ip, int port, PrintWriter printWriter) {
        txtIP = ip;
        printOut = printWriter;
        socketConnection = socket;
        Log.i("PrintWriter", printWriter + "");
        Log.i("SocketOut", socket + "'");
        editText.setText(txtIP);
        showAlert("Printer Connected " + msg);
    }

    public void onError(String msg) {
        showAlert("Please try again...  " + msg);
    }

    /**
     * Lets the user pick a file under the app's files directory and prints it only when the text
     * after the last dot is png, jpg or bmp in all lower or all upper case. "photo.JPG" is
     * accepted; "photo.Jpg" and "photo.jpeg" get the invalid-type toast.
     */
    protected void selectImageFromSDCard() {
        File mPath = new File(this.getFilesDir() + "//DIR//");
        FileDialog fileDialog = new FileDialog(this, mPath);
        fileDialog.addFileListener(new FileDialog.FileSelectedListener() {
            public void fileSelected(File file) {
                String img_file_path = file.toString();
                String[] sFileName = img_file_path.split("\\.");
                String fileType = sFileName[sFileName.length - 1];
                String[] allowedFileTypes = {"png", "jpg", "bmp",
                        "PNG", "JPG", "BMP"};
                if (Arrays.asList(allowedFileTypes).contains(fileType)) {
                    printRasterImageBT(img_file_path); // printing image
                } else {
                    Toast.makeText(getApplicationContext(), "invalid file type", Toast.LENGTH_LONG).show();
                }
            }
        });

        fileDialog.showDialog();
    }

    /**
     * Prints only when the path exists and decodes to a bitmap; a missing or undecodable file is
     * skipped with no message.
     */
    protected void printRasterImageBT(String img_file_path) {
        if (m_AemPrinter == null) {
            showAlert("Printer not connected");
            return;
        }
        Bitmap bitmap = null;
        File check = new File(img_file_path);
        if (check.exists()) {
            bitmap = BitmapFactory.decodeFile(img_file_path);
            if (bitmap != null)
                RasterBT(bitmap);       // printing raster image
        }
    }

    /**
     * Always uses the three-inch image call, whatever glbPrinterWidth holds. Every caller here
     * checks m_AemPrinter for null first; an IOException is shown as an alert.
     */
    protected void RasterBT(Bitmap bm) {
        try {
            m_AemPrinter.printImageThreeInch(bm);
        } catch (IOException e) {

            showAlert("IO EX:  " + e);
        }
    }

    /**
     * The toolbar's home arrow acts like the back button; the superclass still receives the item
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Run by checkBluetoothPermissions once every permission it checks for the running Android
     * version is granted.
     */
    public interface OnBluetoothPermissionsGranted {
        void onPermissionsGranted();
    }


}
