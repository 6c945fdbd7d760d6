/*
 * Drives a Bluetooth receipt-printer screen. onCreate copies the bill data from the launching
 * Intent into fields, loads a company logo, and offers paired printers in a context menu; choosing
 * one connects m_AemScrybeDevice and refreshes m_AemPrinter and m_cardReader. onPrintBill then
 * writes a tax invoice to m_AemPrinter line by line, picking one of two layouts by company id, and
 * leaves the screen when done. Other handlers print the edit text as plain text, text-as-image,
 * barcode or QR code, print asset or picked images through RasterBT, and fill the edit text from
 * card-reader callbacks. glbPrinterWidth, set from the spinner, picks the 32- or 48-character
 * printer calls.
 */
package com.eltatia.printer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aem.scrybe.AEMPrinter;
import com.aem.scrybe.AEMScrybeDevice;
import com.aem.scrybe.CardReader;
import com.aem.scrybe.IAemCardScanner;
import com.aem.scrybe.IAemScrybe;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.bean.CompanyDetailData;
import com.eltatia.bean.GstStateBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.firebase.SharedPrefManager;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements IAemCardScanner and IAemScrybe, so the scan callbacks (onScanMSR, onScanDLCard,
 * onScanRCCard, onScanRFD, onScanPacket) and onDiscoveryComplete are defined here. The activity
 * itself is handed to AEMScrybeDevice and getCardReader.
 */
public class BluetoothVegaActivity extends AppCompatActivity implements IAemCardScanner, IAemScrybe {
	/**
	 * nFontStyle, nTextAlign, nScaleTimesWidth, nScaleTimesHeight and nFontSize are passed as
	 * formatting arguments to POS_S_TextOutThreeInch when onPrint uses a 48-character printer.
	 */
	private static int nFontStyle;

	private static int nTextAlign;
	private static int nScaleTimesWidth;
	private static int nScaleTimesHeight;

	/**
	 * Track type recorded by onScanMSR together with creditData; onDecodeCreditData passes both to
	 * decodeCreditCard.
	 */
	CardReader.CARD_TRACK cardTrackType;
	Bitmap imageBitmap;
	/**
	 * Bill header values copied from Intent extras in onCreate. customerPhone starts as "", so a
	 * missing phone extra prints as an empty value instead of "null" in the layout that prints it
	 * unconditionally.
	 */
	String storeName, storeAddress, createDate, paymentMode, customerName, customerEmail, GSTNO, storeGSTIN, customerPhone = "", storeNameCom;
	/**
	 * cartList holds every cart row from the "printData" extra. giftcartList is filled by
	 * onPrintBillBluetooth2 with the rows whose product is a gift, and both layouts list it after
	 * their totals.
	 */
	ArrayList<Order> cartList = new ArrayList<>(), giftcartList = new ArrayList<>();

	/**
	 * Defaults to "0.0" so Double.parseDouble in both bill layouts still gets a number when no
	 * "totalPrice" extra was passed.
	 */
	private String totalPrice = "0.0";
	String bill_no;
	String cash_tendered = "", balance_amt = "";
	/**
	 * Payment rows from the "payment_list" extra; onPrintBillBluetooth prints one line per row,
	 * followed by the round-off and total-paid lines.
	 */
	ArrayList<PaymentDetails> paymentDetails = new ArrayList<>();
	/**
	 * Stays null unless an "order_id" extra is present. When set, layout 2 prints its stored order
	 * amount as the invoice value and layout 1 rebuilds its tax buckets from the saved product
	 * rows.
	 */
	OrderDetailsEntity orderDetailsEntity = null;
	GeneralDao generalDao = null;
	/**
	 * Company logo printed at the top of both bills. It stays null if neither the session cache
	 * nor the network fetch produced a bitmap, and then the logo step is skipped.
	 */
	private Bitmap inputBitmap;
	/**
	 * Each rate field is set to its rate once an item with that rate is seen in
	 * onPrintBillBluetooth. The SGST/CGST lines for a rate are printed only when its field equals
	 * that rate.
	 */
	double gst_5;
	double gst_28;
	double no_gst;
	double gst_12;
	double gst_18;
	/**
	 * Bill-level discount amount and percentage, both 0.0 by default; a percentage of 0 suppresses
	 * the discount line in both layouts.
	 */
	double cartDiscount;
	double cartDiscountPercentage;
	private static final int nLineHeight = 32;
	int effectivePrintWidth = 48;

	/**
	 * Connection object that owns the Bluetooth link. m_AemPrinter and m_cardReader are fetched
	 * from it again after every connect, so code that uses the printer must read those fields
	 * rather than keep its own copy.
	 */
	AEMScrybeDevice m_AemScrybeDevice;
	CardReader m_cardReader = null;
	AEMPrinter m_AemPrinter = null;
	/**
	 * Characters per line: 32 selects the two-inch SDK calls and 48 selects the three-inch
	 * variants. The spinner listener and onSetPrinterType change it.
	 */
	int glbPrinterWidth = 48;

	ProgressDialog m_WaitDialogue;
	EditText editText;
	Spinner spinner;
	View discoverButton;
	/**
	 * Names shown in the printer context menu. The list is replaced by getPairedPrinters in
	 * onShowPairedPrinters and by the discovery result in onDiscoveryComplete.
	 */
	ArrayList<String> printerList;

	/**
	 * Sets up the toolbar, copies each Intent extra only when it is present so the field defaults
	 * above survive, loads an optional saved order, resolves the logo, wires the width spinner,
	 * creates the device objects, and finally either requests BLUETOOTH_CONNECT or goes straight
	 * to the paired-printer menu.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bluetooth);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		TextView text = (TextView) toolbar.findViewById(R.id.title);
		text.setText(R.string.bill_print);
		setSupportActionBar(toolbar);
		// The stock back arrow is tinted white before it becomes the toolbar's up indicator; a tap
		// on it reaches onOptionsItemSelected as android.R.id.home.
		final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
		upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeAsUpIndicator(upArrow);
		}

		if (getIntent().getStringExtra("store_name") != null) {
			storeName = getIntent().getStringExtra("store_name");
		}
		if (getIntent().getStringExtra("store_name_com") != null) {
			storeNameCom = getIntent().getStringExtra("store_name_com");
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
		// The generic hint lets getParcelableArrayListExtra return ArrayList<Order> directly; when
		// the extra is missing, cartList keeps its empty list.
		if (getIntent().<Order>getParcelableArrayListExtra("printData") != null) {
			cartList = getIntent().<Order>getParcelableArrayListExtra("printData");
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
		if (getIntent().getStringExtra("cash_tendered") != null) {
			cash_tendered = getIntent().getStringExtra("cash_tendered");
		}
		if (getIntent().getStringExtra("balance_amt") != null) {
			balance_amt = getIntent().getStringExtra("balance_amt");

		}
		if (getIntent().<PaymentDetails>getParcelableArrayListExtra("payment_list") != null) {
			paymentDetails = getIntent().<PaymentDetails>getParcelableArrayListExtra("payment_list");
		}
		// Missing discount extras give 0.0, and a percentage of 0.0 skips the discount lines in
		// both layouts.
		cartDiscount = getIntent().getDoubleExtra("cart_discount", 0.0d);
		cartDiscountPercentage = getIntent().getDoubleExtra("cart_discount_p", 0.0d);
		// The DAO is created before the order lookup below, which needs it, and is reused later
		// for the ShowProductVariant setting and the order product rows.
		generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
		// Both the key check and the null check must pass. Otherwise orderDetailsEntity stays null
		// and both bill layouts use only the cart figures.
		if (getIntent().hasExtra("order_id") && getIntent().getStringExtra("order_id") != null) {
			String order_id = getIntent().getStringExtra("order_id");
			orderDetailsEntity = generalDao.getOrderDetails(order_id);
		}


		// The logo bitmap is cached in SessionUtil. A stored copy is loaded only when the cache is
		// empty, and the network is tried only when both are empty.
		if (SessionUtil.company_logo_bitmap == null) {
			SessionUtil.company_logo_bitmap = SessionUtil.getCompanyLogo(this);
		}
		if (SessionUtil.company_logo_bitmap != null) {
			inputBitmap = SessionUtil.company_logo_bitmap;
		} else {
			// The download is attempted only when DialogUtil reports a connection. Any exception
			// is printed and leaves inputBitmap null, so the bills then print without a logo.
			if (DialogUtil.checkInternetConnection(this)) {
				try {
					String logo_url = SharedPrefManager.getPreferences(this, "Logo_URL");
					// An empty or "0" Logo_URL preference falls back to a path built from the
					// company id: for id "7" it becomes URLConstants.logoUrl + "7/logo.png".
					if (CRMStringUtil.isEmptyStr(logo_url) || logo_url.equalsIgnoreCase("0")) {
						logo_url = URLConstants.logoUrl + SessionUtil.getCompanyId(this) + "/logo.png";
					}
					inputBitmap = CRMImageUtil.getBitmapFromURL(this, logo_url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		printerList = new ArrayList<>();
		// Starting from "" rather than null lets the length check in onDecodeCreditData reject a
		// decode attempt made before any card has been swiped.
		creditData = "";
		editText = (EditText) findViewById(R.id.edittext);
		spinner = (Spinner) findViewById(R.id.spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.printer_array, android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Position 1 selects 48 characters per line and every other position selects 32. The
		// listener then calls onSetPrinterType, which shows a confirmation alert only for the 48
		// case.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				if (position == 1) {
					glbPrinterWidth = 48;
					onSetPrinterType(view);
				} else {
					glbPrinterWidth = 32;
					onSetPrinterType(view);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		m_AemScrybeDevice = new AEMScrybeDevice(this);
		discoverButton = findViewById(R.id.pairing);
		// Registering the pairing view lets onShowPairedPrinters open the printer menu on it with
		// openContextMenu.
		registerForContextMenu(discoverButton);
		m_cardReader = m_AemScrybeDevice.getCardReader(this);
		m_AemPrinter = m_AemScrybeDevice.getAemPrinter();
		// From Android 12 (API S) on, BLUETOOTH_CONNECT must be granted at runtime; request code
		// 1000 is matched in onRequestPermissionsResult. On older versions, or when already
		// granted, the paired-printer menu is shown at once.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED &&
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1000);
		} else
			onShowPairedPrinters(discoverButton);
	}

	/**
	 * Code 1000 is the BLUETOOTH_CONNECT request from onCreate. Code REQUEST_IMAGE_CAPTURE (1)
	 * equals the code onShowPairedPrinters uses for BLUETOOTH_SCAN. Either grant retries
	 * onShowPairedPrinters; a denial leaves the screen without a printer list.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);


		if (requestCode == 1000 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			onShowPairedPrinters(discoverButton);

		else if (requestCode == REQUEST_IMAGE_CAPTURE && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			onShowPairedPrinters(discoverButton);
		}
	}

	/**
	 * Adds one item per name in printerList. Every item carries the same view id, so
	 * onContextItemSelected can tell printers apart only by the item title.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Select Printer to connect");
		for (int ii = 0; ii < printerList.size(); ii++) {
			menu.add(0, v.getId(), 0, printerList.get(ii));
		}
	}

	/**
	 * Connects to the printer whose name is the chosen item's title, then fetches the card reader
	 * and printer again from the device so later print calls use the new link.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		super.onContextItemSelected(item);
		String printerName = item.getTitle().toString();

		try {
			m_AemScrybeDevice.connectToPrinter(BluetoothVegaActivity.this, printerName);
			m_cardReader = m_AemScrybeDevice.getCardReader(this);
			m_AemPrinter = m_AemScrybeDevice.getAemPrinter();
			Toast.makeText(BluetoothVegaActivity.this, "Connected with " + printerName, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// The SDK's exception text is matched to choose the toast: service discovery failure
			// means the printer is off, out of range or paired elsewhere; "Device or resource
			// busy" means it is already connected; anything else gives a generic message.
			if (e.getMessage().contains("Service discovery failed")) {
				Toast.makeText(BluetoothVegaActivity.this, "Not Connected" + "\n" + printerName + " is unreachable or off " +
						"otherwise it is connected with other device", Toast.LENGTH_SHORT).show();
			} else if (e.getMessage().contains("Device or resource busy")) {
				Toast.makeText(BluetoothVegaActivity.this, "the device is already connected", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(BluetoothVegaActivity.this, "Unable to connect", Toast.LENGTH_SHORT).show();
			}
		}
		return true;
	}


	/**
	 * Closes the printer link before the activity is torn down; an IOException from the disconnect
	 * is only printed.
	 */
	@Override
	protected void onDestroy() {


		if(null != m_AemScrybeDevice) {
			try {
				m_AemScrybeDevice.disConnectPrinter();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		super.onDestroy();
	}

	/**
	 * On Android 12 and later, BLUETOOTH_SCAN is requested first with code 1, and the result
	 * returns through onRequestPermissionsResult. Otherwise the paired printers are fetched and
	 * shown in the context menu, or an alert appears when there are none.
	 */
	public void onShowPairedPrinters(View v) {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED &&
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 1);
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
	 * Closes the Bluetooth link but leaves m_AemPrinter set, so the print handlers' null checks
	 * still pass; their later calls fail with an IOException instead.
	 */
	public void onDisconnectDevice(View v) {
		if (m_AemScrybeDevice != null) {
			try {
				m_AemScrybeDevice.disConnectPrinter();
				Toast.makeText(BluetoothVegaActivity.this, "disconnected", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Prints a fixed sample bill whose Devanagari lines are sent through PrintHindi and whose
	 * rules are sent through print. nLineLen 32 selects the narrow layout and any other value the
	 * wide one.
	 */
	public void onPrintHindiBillBluetooth(int nLineLen) {
		boolean b58 = nLineLen == 32;
		if (b58) {
			try {
				// setFontType is issued again before several blocks, so each block starts from a
				// known font setting whatever the previous block used.
				m_AemPrinter.setFontType((byte) 0x08);
				m_AemPrinter.PrintHindi("     \u0926\u094b \u0908\u0928\u094d\u091a \u092a\u094d\u0930\u093f\u0928\u094d\u091f\u0930:\u091f\u0947\u0938\u094d\u091f \u092a\u094d\u0930\u093f\u0928\u094d\u091f             ");

				m_AemPrinter.print("________________________________");
				m_AemPrinter.PrintHindi("\u0915\u094b\u0921\u0964 \u0935\u093f\u0935\u0930\u0923 | \u0930\u0947\u091f \u0964 \u092e\u093e\u0924\u094d\u0930\u093e \u0964 \u0930\u093e\u0936\u093f(\u0930\u0942)");
				m_AemPrinter.print("________________________________");
				m_AemPrinter.PrintHindi("12\u0964\u0915\u094b\u0932\u0917\u0947\u091f    \u096470.00 \u0964 2 \u0964 140.00\n22\u0964\u092e\u0948\u0917\u0940 \u0938\u0942\u092a   \u096425.00 \u0964 2 \u0964 50.00\n32\u0964\u0932\u0915\u094d\u0938 \u0938\u094b\u092a  \u096445.00 \u0964 2 \u0964 90.00\n42\u0964\u0921\u093e\u092c\u0930 \u0939\u0928\u0940 \u096460.00 \u0964 1 \u0964 120.00\n62\u0964\u092e\u0948\u0917\u0940\u0928\u0942\u0921\u0932   \u096410.00 \u0964 9 \u0964 90.00\n");
				m_AemPrinter.print("________________________________");

				m_AemPrinter.setFontType((byte) 0x08);
				m_AemPrinter.PrintHindi("\t\u091f\u094b\u091f\u0932 \u0930\u093e\u0936\u093f (\u0930\u0942):          490.00");

				m_AemPrinter.print("________________________________");
				m_AemPrinter.setFontType((byte) 0x04);
				m_AemPrinter.PrintHindi("      \t\u0927\u0928\u094d\u092f\u0935\u093e\u0926                      ");
				m_AemPrinter.setFontType((byte) 0x08);
				m_AemPrinter.PrintHindi("\t       \u0906\u092a\u0915\u093e \u0926\u093f\u0928 \u092e\u0902\u0917\u0932\u092e\u092f \u0939\u094b             ");


			}
 catch (IOException e) {
				// Only an IOException whose message contains "socket closed" produces an alert;
				// any other IOException ends the printout silently.
				if (e.getMessage().contains("socket closed"))
					showAlert("Printer not connected");
			}
		} else {
			try {
				// The wide branch uses 48-character rules ending in newlines and wider column
				// padding, but otherwise follows the same order as the narrow branch.
				m_AemPrinter.setFontType((byte) 0x08);
				m_AemPrinter.PrintHindi("         \u0924\u0940\u0928 \u0907\u0928\u094d\u091a \u092a\u094d\u0930\u093f\u0928\u094d\u091f\u0930: \u091f\u0947\u0938\u094d\u091f \u092a\u094d\u0930\u093f\u0928\u094d\u091f            \n");
				m_AemPrinter.print("________________________________________________\n");
				m_AemPrinter.PrintHindi(" \u0915\u094b\u0921 |  \u0935\u093f\u0935\u0930\u0923     | \u0930\u0947\u091f  \u0964  \u092e\u093e\u0924\u094d\u0930\u093e  \u0964     \u0930\u093e\u0936\u093f(\u0930\u0942) ");
				m_AemPrinter.print("________________________________________________\n");
				m_AemPrinter.PrintHindi(" 12 \u0964  \u0915\u094b\u0932\u0917\u0947\u091f     \u0964  70.00  \u0964  2   \u0964    140.00\n 22 \u0964  \u092e\u0948\u0917\u0940 \u0938\u0942\u092a    \u0964  25.00  \u0964  2   \u0964     50.00\n 32 \u0964  \u0932\u0915\u094d\u0938 \u0938\u094b\u092a   \u0964  45.00  \u0964  2   \u0964     90.00\n 42 \u0964  \u0921\u093e\u092c\u0930 \u0939\u0928\u0940  \u0964  60.00  \u0964  1   \u0964    120.00\n 62 \u0964  \u092e\u0948\u0917\u0940\u0928\u0942\u0921\u0932    \u0964  10.00  \u0964  9   \u0964     90.00\n");
				m_AemPrinter.print("________________________________________________\n");
				m_AemPrinter.setFontType((byte) 0x08);
				m_AemPrinter.PrintHindi("             \u091f\u094b\u091f\u0932 \u0930\u093e\u0936\u093f (\u0930\u0942):   490.00\n");
				m_AemPrinter.print("________________________________________________\n");
				m_AemPrinter.setFontType((byte) 0x08);
				m_AemPrinter.PrintHindi("\n                \u0927\u0928\u094d\u092f\u0935\u093e\u0926                         ");
				m_AemPrinter.setFontType((byte) 0x08);
				m_AemPrinter.PrintHindi("             \u0906\u092a\u0915\u093e \u0926\u093f\u0928 \u092e\u0902\u0917\u0932\u092e\u092f \u0939\u094b                     ");
			}
catch (IOException e) {
				if (e.getMessage().contains("socket closed"))
					showAlert("Printer not connected");
			}
		}
	}

	/**
	 * Guards against a missing printer, shows the current width in a toast, then delegates to
	 * onPrintHindiBillBluetooth with glbPrinterWidth.
	 */
	public void onPrintHindiBill(View v) {
		if (m_AemPrinter == null) {
			Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
			return;
		}
		int nLineLen = glbPrinterWidth;
		Toast.makeText(BluetoothVegaActivity.this, "Printing " + nLineLen + " Character/Line Bill", Toast.LENGTH_SHORT).show();
		onPrintHindiBillBluetooth(nLineLen);

	}

	/**
	 * Keeps 32 as it is and sets any other value to 48 with a confirmation alert, so after this
	 * call glbPrinterWidth is 32 or 48.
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
	 * Company id "68" gets the HSN-code layout in onPrintBillBluetooth2; every other id gets the
	 * itemised GST-slab layout in onPrintBillBluetooth. Both return to the previous screen once
	 * printing ends.
	 */
	public void onPrintBill(View v) {
		int nLineLen = glbPrinterWidth;
		if (SessionUtil.getCompanyId(this).equalsIgnoreCase("68")) {
			onPrintBillBluetooth2(nLineLen);

		} else {
			onPrintBillBluetooth(nLineLen);
		}
	}

	/**
	 * With no printer, it shows a toast, fetches the printer and reader from the device again so a
	 * later attempt may succeed, and returns without printing or leaving the screen.
	 */
	public void onPrintBillBluetooth2(int nLineLen) {
		if (m_AemPrinter == null) {
			Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
			m_cardReader = m_AemScrybeDevice.getCardReader(this);
			m_AemPrinter = m_AemScrybeDevice.getAemPrinter();
			return;
		}

		try {
			m_AemPrinter.setFontType((byte) 3);

			try {
				// The logo is scaled without filtering to 500x200 and sent through RasterBT after
				// a blank three-inch line. An IOException here only shows an alert, and the rest
				// of the bill still prints.
				if (inputBitmap != null) {
					Bitmap bm = Bitmap.createScaledBitmap(inputBitmap, 500, 200, false);
					m_AemPrinter.printThreeInch("         ");
					RasterBT(bm);
				}
			} catch (IOException e) {
				showAlert("IO Exception: " + e);
			}
			// Company contact details come from the offline session store; the code reads get(0),
			// so at least one entry must be present.
			List<CompanyDetailData> companyDatialOffline = SessionUtil.getCompanyDatialOffline(this);
			// The company-side store name is preferred; storeName is used only when storeNameCom
			// is null or empty.
			String name = "               " + (CRMStringUtil.isNonEmptyStr(storeNameCom) ? storeNameCom : storeName) + "\n";
			m_AemPrinter.print(name);

			List<String> list22 = new ArrayList<String>();

			if (storeAddress != null) {
				// Only the first 35 characters of the address are printed: a 50-character address
				// loses its last 15 characters, and a 20-character one prints whole.
				name = "Address           : " + storeAddress.substring(0, Math.min(35, storeAddress.length()));

				m_AemPrinter.print(name + " \n");
			}

			// Phone and mobile are concatenated with no separator between them.
			name = "Contact Details   : " + companyDatialOffline.get(0).getPhone() + companyDatialOffline.get(0).getMobile() + "\n";
			m_AemPrinter.print(name);
			name = "GST No.           : " + (CRMStringUtil.isNonEmptyStr(storeGSTIN) ? storeGSTIN : "") + " \n";
			m_AemPrinter.print(name);
			// The CIN line is printed only when storeNameCom is non-empty and the company id
			// equals "143", and it shows storeNameCom as its value.
			if (CRMStringUtil.isNonEmptyStr(storeNameCom)) {
				if (SessionUtil.getCompanyId(this).equalsIgnoreCase("143")) {
					name = "   CIN           : " + storeNameCom + "\n";
					m_AemPrinter.print(name);
				}
			}
			m_AemPrinter.setLineFeed(1);

			m_AemPrinter.print("________________________________________________\n");
			// The current time is the fallback. A non-empty createDate replaces it verbatim, with
			// no reparsing, unlike the other layout.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			String date = sdf.format(new Date());
			if (CRMStringUtil.isNonEmptyStr(createDate))
				date = createDate;

			name = "Tax Invoice No.   : " + bill_no + "\n";
			m_AemPrinter.print(name);
			name = "Date & Time       : " + date + "\n";
			m_AemPrinter.print(name);
			m_AemPrinter.print("________________________________________________\n");
			name = "Customer Name     : " + customerName + "\n";
			m_AemPrinter.print(name);
			name = "Phone No.         : " + customerPhone + "\n";
			m_AemPrinter.print(name);
			name = "Customer Email    : " + customerEmail + "\n";
			m_AemPrinter.print(name);
			if (CRMStringUtil.isNonEmptyStr(GSTNO)) {
				name = "Customer GST No.  : " + GSTNO + "\n";
				m_AemPrinter.print(name);
			}
			m_AemPrinter.print("________________________________________________\n");
			m_AemPrinter.printThreeInch("ITEM   | HSN Code | QTY |  RATE  | GST | AMOUNT\n");
			m_AemPrinter.print("________________________________________________\n");

			boolean show_product_name;
			boolean show_variant_name;
			AdminSetting admin_show_product_variant = null;
			// A missing setting, an empty display order or "0" shows product and variant names.
			// "1" shows the product name only, "2" the variant only, and any other value shows
			// neither, which prints an empty name line.
			admin_show_product_variant = generalDao.getAdminSettingFlag("ShowProductVariant");
			if (admin_show_product_variant == null || (CRMStringUtil.isEmptyStr(admin_show_product_variant.getDisplayOrder()) || admin_show_product_variant.getDisplayOrder().equalsIgnoreCase("0"))) {
				show_product_name = true;
				show_variant_name = true;
			} else {
				show_product_name = admin_show_product_variant.getDisplayOrder().equalsIgnoreCase("1");
				show_variant_name = admin_show_product_variant.getDisplayOrder().equalsIgnoreCase("2");
			}
			// gst_val sums each non-gift row's GST amount for the tax lines; tax_value sums price
			// times quantity; total_amt sums amounts with GST for the grand total; item_qty counts
			// units.
			double total_amt = 0, tax_value = 0, gst_val = 0;
			int item_qty = 0;
			StringBuilder pName = new StringBuilder();
			if (cartList != null) {
				for (int i = 0; i < cartList.size(); i++) {
					Order order = cartList.get(i);
					String amount_w_gst = CRMStringUtil.getValue(order.getAmountWithGST());
					// gift items are listed separately after the totals
					if (!order.getProduct().isGift()) {
						// The builder is cleared for each row because it is reused across the
						// loop.
						pName.delete(0, pName.length());
						if (show_product_name) {
							pName.append(order.getProduct().getProductName());
						}
						// The variant is joined with "-" only when the product name is also shown:
						// product "Shirt" with variant "Blue" prints "Shirt-Blue", or just "Blue"
						// under display order "2".
						if (order.getProduct() != null && CRMStringUtil.isNonEmptyStr(order.getProduct().getVariantName()) && show_variant_name) {
							pName.append(show_product_name ? "-" : "");
							pName.append(order.getProduct().getVariantName());
						}
						name = pName + "\n";
						m_AemPrinter.print(name);
						String quantityStr = order.getProduct().getQuantity();
						// A one-character quantity is zero-padded for column alignment: "3" prints
						// as "03", while "12" stays as it is.
						if (quantityStr.length() == 1) {
							quantityStr = "0" + quantityStr;
						}
						// The row shows SKU code, quantity, unit price, GST amount and amount with
						// GST, each formatted by CRMStringUtil.getValue.
						name = " | " + order.getProduct().getVSKUCode() + " | " + quantityStr + " |" + CRMStringUtil.getValue(order.getProductPrice()) + " | " + CRMStringUtil.getValue(order.getGstAmount()) + " | " + CRMStringUtil.getValue(Double.valueOf(amount_w_gst).doubleValue()) + "\n";
						try {
							// A GST amount that fails to parse is skipped here, leaving that row
							// out of the tax totals while the row itself is still printed.
							gst_val += Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						m_AemPrinter.print(name);
						// A full rule follows the last cart index and a dashed rule separates the
						// other rows.
						if (i == cartList.size() - 1) {
							m_AemPrinter.print("________________________________________________\n");
						} else {
							m_AemPrinter.print("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n");
						}
						try {
							// Quantity is parsed first, so a non-numeric quantity throws before
							// tax_value and total_amt change, and that row is left out of every
							// total. For example, price 50.0 with quantity "2" adds 100.0 to
							// tax_value.
							int qty = Integer.parseInt(order.getProduct().getQuantity());
							item_qty = item_qty + qty;
							tax_value += order.getProductPrice() * qty;
							total_amt += order.getAmountWithGST();
							Double.parseDouble(order.getProduct().getPrimaryMrpValue());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// Gift rows are printed nowhere in the item table; they are collected here
						// for the gift section after the tax lines.
						giftcartList.add(order);
					}
				}
			}

			// A quantity of 9 or less gets a leading zero to keep the column width: 7 prints as
			// "07", and 12 prints as "12".
			name = item_qty > 9 ? "   GRAND TOTAL| " + item_qty + " |              | " + CRMStringUtil.getValue(total_amt) + " |\n" : "   GRAND TOTAL| 0" + item_qty + " |             | " + CRMStringUtil.getValue(total_amt) + " |\n";
			m_AemPrinter.print(name);
			m_AemPrinter.print("________________________________________________\n");
			// The three branches differ only in spacing around the percentage. 15.0 uses the first
			// branch, 100.0 the second, and anything between 0 and 10 (for example 5.0) the last.
			if (cartDiscountPercentage > 0.0d) {
				if (cartDiscountPercentage >= 10.0d && cartDiscountPercentage != 100.0d) {
					name = "   Discount ( " + cartDiscountPercentage + "% )      \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
					m_AemPrinter.print(name);
				} else if (cartDiscountPercentage == 100.0d) {
					name = "   Discount (" + cartDiscountPercentage + "% )       \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
					m_AemPrinter.print(name);
				} else {
					name = "   Discount ( " + cartDiscountPercentage + "%)       \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
					m_AemPrinter.print(name);
				}
			}
			// Tax value is the pre-tax sum of price times quantity over non-gift rows: 2 at 50.0
			// plus 1 at 30.0 gives 130.0.
			name = "   Final TAX VALUE                " + CRMStringUtil.getValue(tax_value) + "\n";
			m_AemPrinter.print(name);
			m_AemPrinter.print("________________________________________________\n");
			// The rate printed is half of the first cart item's GST, e.g. "18" gives 9.0%, while
			// the amounts are halves of the tax summed over all non-gift items; an empty cart
			// prints 0.0%.
			double half_gst_rate = cartList == null || cartList.isEmpty() ? 0.0d : Double.parseDouble(cartList.get(0).getProduct().getGst()) / 2.0d;
			double half_gst_val = gst_val / 2.0d;
			name = "   SGST @ " + half_gst_rate + "%                  :Rs. " + CRMStringUtil.getValue(half_gst_val) + "\n";
			m_AemPrinter.print(name);
			name = "   CGST @ " + half_gst_rate + "%                  :Rs. " + CRMStringUtil.getValue(half_gst_val) + "\n";
			m_AemPrinter.print(name);
			name = "   TOTAL TAX PAID               :Rs. " + CRMStringUtil.getValue(gst_val) + "\n";
			m_AemPrinter.print(name);
			m_AemPrinter.print("________________________________________________\n");

			// Gifts are listed by name with their quantity right-aligned under the QTY column; the
			// section is skipped when no gift rows were collected.
			if (giftcartList != null && giftcartList.size() > 0) {
				m_AemPrinter.printThreeInch("   GIFT ITEM NAME                    | QTY |\n");
				m_AemPrinter.print("________________________________________________\n");
				pName = new StringBuilder();
				for (int k = 0; k < giftcartList.size(); k++) {
					Order giftItemModel2 = giftcartList.get(k);
					pName.delete(0, pName.length());
					if (show_product_name) {
						pName.append(giftItemModel2.getProduct().getProductName());
					}
					if (giftItemModel2.getProduct() != null && CRMStringUtil.isNonEmptyStr(giftItemModel2.getProduct().getVariantName()) && show_variant_name) {
						pName.append(show_product_name ? "-" : "");
						pName.append(giftItemModel2.getProduct().getVariantName());
					}
					name = "   " + pName + "\n";
					m_AemPrinter.print(name);
					name = ("                                     | " + giftItemModel2.getProduct().getQuantity()) + "\n";
					m_AemPrinter.print(name);
				}
				m_AemPrinter.print("________________________________________________\n");
			}

			// totalPrice is parsed in every case and must be numeric. With a saved order, the
			// printed invoice value comes from getOrder_Amt instead of inv_value.
			double inv_value = Double.parseDouble(totalPrice);
			name = orderDetailsEntity != null ? "   Final Invoice VALUE          :Rs. " + CRMStringUtil.getValue(orderDetailsEntity.getOrder_Amt()) + "\n" : "   Final Invoice Value            :Rs. " + CRMStringUtil.getValue(inv_value) + "\n";
			m_AemPrinter.print(name);
			m_AemPrinter.print("________________________________________________\n");
			// The customer-care line repeats the first company entry's phone, followed by its
			// website on a line of its own.
			name = "    Customer Care No.    : " + companyDatialOffline.get(0).getPhone() + "\n";
			m_AemPrinter.print(name);
			name = "               " + companyDatialOffline.get(0).getWebsite() + "\n";
			m_AemPrinter.print(name);
			m_AemPrinter.print("________________________________________________\n");
			m_AemPrinter.print("                -: Powered By :-\n");
			m_AemPrinter.print("               ___________________\n");
			m_AemPrinter.print("                www.printvendor.example\n");
			m_AemPrinter.print("________________________________________________\n");
			m_AemPrinter.printThreeInch("         Thanks for saving paper \n");
			m_AemPrinter.printThreeInch("            Go Digital  Go Green \n");
			// Three line feeds push the last printed line out of the printer before the screen
			// closes.
			m_AemPrinter.setLineFeed(3);


		} catch (IOException e) {
			// Only a "socket closed" IOException shows a toast; other IOExceptions end the bill
			// silently.
			if (e.getMessage().contains("socket closed"))
				Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
		}
		// Runs after success and after a caught IOException alike, so the screen is left either
		// way.
		onBackPressed();
	}

	/**
	 * Itemised invoice: logo, company name in centred chunks, store and GST state, bill number and
	 * split date/time, customer fields, one block per cart row, per-slab SGST/CGST lines, grand
	 * total, gifts, payments with round-off, terms and footer. With no printer, it fetches the
	 * printer again and returns without printing.
	 */
	public void onPrintBillBluetooth(int nLineLen) {
		if (m_AemPrinter == null) {
			Toast.makeText(this, "Printer not connected", Toast.LENGTH_SHORT).show();
			m_cardReader = m_AemScrybeDevice.getCardReader(this);
			m_AemPrinter = m_AemScrybeDevice.getAemPrinter();
			return;
		}

		try {
			m_AemPrinter.setFontType((byte) 3);

			try {
				if (inputBitmap != null) {
					// This layout scales the logo to 400x170, smaller than the 500x200 used by the
					// other layout.
					Bitmap bm = Bitmap.createScaledBitmap(inputBitmap, 400, 170, false);
					m_AemPrinter.printThreeInch("         ");
					RasterBT(bm);
				}
			} catch (IOException e) {
				showAlert("IO Exception: " + e);
			}
			List<CompanyDetailData> companyDatialOffline = SessionUtil.getCompanyDatialOffline(this);
			int chunkStart = 0;
			List<String> list22 = new ArrayList<String>();
			String name;
			// company name is printed centred in chunks of 35 characters
			if (companyDatialOffline.get(0).getName() != null) {
				// The company name is cut into 35-character chunks, and each chunk has " \n"
				// appended before padding is chosen. A 40-character name gives chunks of 37 and 7
				// characters, which get 6 and 17 leading spaces respectively.
				while (chunkStart < companyDatialOffline.get(0).getName().length()) {
					String nameChunk = companyDatialOffline.get(0).getName().substring(chunkStart, Math.min(chunkStart + 35, companyDatialOffline.get(0).getName().length())) + " \n";
					chunkStart = chunkStart + 35;
					name = nameChunk;

					// The padding tiers roughly centre shorter chunks: each 5-character drop in
					// length adds about two leading spaces, from 6 spaces at 35 or more up to 19
					// below 5.
					if (name.length() >= 35) {
						m_AemPrinter.print("      " + name + "      ");
					} else if (name.length() >= 30 && name.length() < 35) {
						m_AemPrinter.print("        " + name + "      ");
					} else if (name.length() >= 25 && name.length() < 30) {
						m_AemPrinter.print("          " + name + "      ");
					} else if (name.length() >= 20 && name.length() < 25) {
						m_AemPrinter.print("           " + name + "      ");
					} else if (name.length() >= 15 && name.length() < 20) {
						m_AemPrinter.print("             " + name + "      ");
					} else if (name.length() >= 10 && name.length() < 15) {
						m_AemPrinter.print("               " + name + "      ");
					} else if (name.length() >= 5 && name.length() < 10) {
						m_AemPrinter.print("                 " + name + "      ");
					} else {
						m_AemPrinter.print("                   " + name + "      ");
					}
				}

			}
			// Company id "68" gets an extra fixed line between the company name and the store
			// name.
			if (CRMStringUtil.isNonEmptyStr(SessionUtil.getCompanyId(this)) && SessionUtil.getCompanyId(this).equalsIgnoreCase("68")) {
				m_AemPrinter.print("\n   Example Retail Company      ");
			}

			name = "                 " + (CRMStringUtil.isNonEmptyStr(storeNameCom) ? storeNameCom : storeName) + "\n";
			m_AemPrinter.print(name);

			// Unlike the other layout, the address is printed in full, followed by six spaces.
			if (storeAddress != null) {
				name = storeAddress + " \n";
				m_AemPrinter.print(name + "      ");
			}

			if (CRMStringUtil.isNonEmptyStr(storeGSTIN)) {
				name = "           GSTIN: " + (CRMStringUtil.isNonEmptyStr(storeGSTIN) ? storeGSTIN : "") + " \n";
				m_AemPrinter.print(name);
			}

			// the first two GSTIN digits are the state code
			if (CRMStringUtil.isNonEmptyStr(storeGSTIN) && storeGSTIN.length() > 2) {
				String code = storeGSTIN.substring(0, 2);
				final ArrayList<GstStateBean> gstStateList = SessionUtil.gstStateList(this);
				// Only the first entry whose state code matches the GSTIN's first two characters
				// is printed: a GSTIN starting "07" prints the state whose code is "07". With no
				// match, no state line appears.
				for (int i = 0; i < gstStateList.size(); i++) {
					if (gstStateList.get(i).getStateCode().equalsIgnoreCase(code)) {
						name = "          State Name:" + gstStateList.get(i).getStateName() + " Code:" + gstStateList.get(i).getStateCode() + " \n";
						m_AemPrinter.print(name);
						break;
					}
				}
			}

			m_AemPrinter.setLineFeed(1);
			if (CRMStringUtil.isNonEmptyStr(GSTNO)) {
			} else if (CRMStringUtil.isNonEmptyStr(SessionUtil.getCompanyId(this))) {
				if (SessionUtil.getCompanyId(this).equalsIgnoreCase("68")) {
				}
			}

			m_AemPrinter.print("________________________________________________\n");
			name = "   Bill              : " + bill_no + "\n";
			m_AemPrinter.print(name);
			// The output pattern has exactly one "/", between the date and the time, so the split
			// below yields the date at index 0 and the time at index 1.
			DateFormat sdf = new SimpleDateFormat("dd MMM yyyy/hh:mm aa", Locale.US);
			String date = sdf.format(new Date());
			if (CRMStringUtil.isNonEmptyStr(createDate)) {
				// createDate must follow "MM/dd/yyyy hh:mm:ss aa". If parsing fails, the exception
				// is printed and the current time formatted above is kept.
				DateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
				String str = createDate;
				try {
					date = sdf.format(sdf1.parse(str));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			String[] date_estamp = date.split("/");
			name = "   Date              : " + date_estamp[0] + "\n";
			m_AemPrinter.print(name);
			name = "   Time              : " + date_estamp[1] + "\n";
			m_AemPrinter.print(name);
			// The logged-in employee's name from the session is printed as the advisor.
			String empName = SessionUtil.getEmpName(this);
			name = "   X'pert Advisor    : " + empName + "\n";
			m_AemPrinter.print(name);
			m_AemPrinter.print("________________________________________________\n");

			// Each customer field is printed only when non-empty, so missing details leave no
			// blank labelled lines.
			if (CRMStringUtil.isNonEmptyStr(customerName)) {
				name = "   Customer Name     : " + customerName + "\n";
				m_AemPrinter.print(name);
			}

			if (CRMStringUtil.isNonEmptyStr(customerPhone)) {
				name = "   Customer Phone    : " + customerPhone + "\n";
				m_AemPrinter.print(name);
			}

			if (CRMStringUtil.isNonEmptyStr(customerEmail)) {
				name = "   Customer Email    : " + customerEmail + "\n";
				m_AemPrinter.print(name);
			}

			if (CRMStringUtil.isNonEmptyStr(GSTNO)) {
				name = "   Customer GST      : " + GSTNO + "\n";
				m_AemPrinter.print(name);
			}
			m_AemPrinter.print("________________________________________________\n");
			m_AemPrinter.printThreeInch("Sr.No|Description|  RATE  | GST | QTY | AMOUNT\n");
			m_AemPrinter.print("________________________________________________\n");

			boolean show_product_name;
			boolean show_variant_name;
			AdminSetting admin_show_product_variant = null;
			admin_show_product_variant = generalDao.getAdminSettingFlag("ShowProductVariant");
			if (admin_show_product_variant == null || (CRMStringUtil.isEmptyStr(admin_show_product_variant.getDisplayOrder()) || admin_show_product_variant.getDisplayOrder().equalsIgnoreCase("0"))) {
				show_product_name = true;
				show_variant_name = true;
			} else {
				show_product_name = admin_show_product_variant.getDisplayOrder().equalsIgnoreCase("1");
				show_variant_name = admin_show_product_variant.getDisplayOrder().equalsIgnoreCase("2");
			}

			StringBuilder pName = new StringBuilder();
			double gst_5_taxable = 0, gst_5_amt = 0, gst_12_taxable = 0, gst_12_amt = 0, gst_18_taxable = 0, gst_18_amt = 0, gst_28_taxable = 0, gst_28_amt = 0;
			// any rate other than 0, 5, 12, 18 and 28
			double other_gst = 0, other_gst_amt = 0, other_taxable = 0;
			int item_qty = 0;
			if (cartList != null) {
				for (int i = 0; i < cartList.size(); i++) {
					Order order = cartList.get(i);
					String amount_w_gst = CRMStringUtil.getValue(order.getAmountWithGST());
					String quantityStr = order.getProduct().getQuantity();
					if (quantityStr.length() == 1) {
						quantityStr = "0" + quantityStr;
					}
					pName.delete(0, pName.length());
					if (show_product_name) {
						pName.append(order.getProduct().getProductName());
					}
					if (order.getProduct() != null && CRMStringUtil.isNonEmptyStr(order.getProduct().getVariantName()) && show_variant_name) {
						pName.append(show_product_name ? "-" : "");
						pName.append(order.getProduct().getVariantName());
					}
					// The row amount is recomputed as unit price times the padded quantity, which
					// still parses as a number ("03" gives 3). Any ".00" in the formatted GST is
					// stripped, so a value rendered as 18.00 prints as 18%.
					name = " " + (i + 1) + "  | " + pName + " | " + CRMStringUtil.getValue(order.getProduct().getPrimaryUnitPrice()) + " | " + CRMStringUtil.getValue(order.getProduct().getGst()).replace(".00", "") + "% | " + quantityStr + " |" + CRMStringUtil.getValue(Double.parseDouble(order.getProduct().getPrimaryUnitPrice()) * Integer.parseInt(quantityStr)) + "\n";
					m_AemPrinter.print(name);
					// The sale price is preferred as the MRP; the primary MRP value is printed
					// only when the sale price is empty, and no MRP line appears when both are
					// empty.
					if (CRMStringUtil.isNonEmptyStr(order.getProduct().getSalePrice())) {
						name = ("     MRP: " + order.getProduct().getSalePrice()) + "\n";
						m_AemPrinter.print(name);
					} else if (CRMStringUtil.isNonEmptyStr(order.getProduct().getPrimaryMrpValue())) {
						name = ("     MRP: " + order.getProduct().getPrimaryMrpValue()) + "\n";
						m_AemPrinter.print(name);
					}
					// Rows with a positive discount percentage get a discount line, and gift rows
					// show "Free Gift" with the percentage and discount instead.
					if (order.getProduct().getDiscountPercentage() > 0.0d) {
						if (!order.getProduct().isGift()) {
							name = "   Discount @ " + order.getProduct().getDiscountPercentage() + "%                 " + "(-)" + CRMStringUtil.getValue(order.getProduct().getDiscount()) + "\n";
							m_AemPrinter.print(name);
						} else {
							m_AemPrinter.print("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n");
							name = "   Free Gift  " + order.getProduct().getDiscountPercentage() + "                   " + CRMStringUtil.getValue(order.getProduct().getDiscount()) + "\n";
							m_AemPrinter.print(name);
						}
					}
					if (i == cartList.size() - 1) {
						m_AemPrinter.print("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n");
					} else {
						m_AemPrinter.print("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n");
					}
					try {
						// A non-numeric quantity only skips this count; the row has already been
						// printed above.
						int qty = Integer.parseInt(order.getProduct().getQuantity());
						item_qty = item_qty + qty;
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (order.getProduct().getGst() != null) {
						// Rates are matched as text. "5", "5.0" and "5.00" fall in the 5% slab,
						// while "0" only records no_gst and adds nothing to any total. Any other
						// text, such as "0.0" or "3", falls into the other-rate slab.
						if (order.getProduct().getGst().equalsIgnoreCase("0")) {
							no_gst = Double.parseDouble(order.getProduct().getGst());
						} else if (order.getProduct().getGst().equalsIgnoreCase("5")||order.getProduct().getGst().equalsIgnoreCase("5.0")||order.getProduct().getGst().equalsIgnoreCase("5.00")) {
							gst_5 = Double.parseDouble(order.getProduct().getGst());
							gst_5_amt +=Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                             // Taxable value is the amount with GST minus the GST amount: 118.00
                             // with 18.00 GST adds 100.00 to the 18% slab's taxable sum.
                             double without_gst=Double.parseDouble(CRMStringUtil.getValue(order.getAmountWithGST()))-Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                             gst_5_taxable += without_gst;
						} else if (order.getProduct().getGst().equalsIgnoreCase("12.0")||order.getProduct().getGst().equalsIgnoreCase("12")||order.getProduct().getGst().equalsIgnoreCase("12.00")) {
							gst_12 = Double.parseDouble(order.getProduct().getGst());
							gst_12_amt +=Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
							double without_gst=Double.parseDouble(CRMStringUtil.getValue(order.getAmountWithGST()))-Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
							gst_12_taxable += without_gst;
						} else if (order.getProduct().getGst().equalsIgnoreCase("18.0")||order.getProduct().getGst().equalsIgnoreCase("18")||order.getProduct().getGst().equalsIgnoreCase("18.00")) {
							gst_18 = Double.parseDouble(order.getProduct().getGst());
							gst_18_amt +=Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
						  double without_gst=Double.parseDouble(CRMStringUtil.getValue(order.getAmountWithGST()))-Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
							gst_18_taxable += without_gst;
						} else if (order.getProduct().getGst().equalsIgnoreCase("28.0")||order.getProduct().getGst().equalsIgnoreCase("28")||order.getProduct().getGst().equalsIgnoreCase("28.00")) {
							gst_28 = Double.parseDouble(order.getProduct().getGst());
							gst_28_amt +=Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
						   double without_gst=Double.parseDouble(CRMStringUtil.getValue(order.getAmountWithGST()))-Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
						   gst_28_taxable += without_gst;
						} else {
							// All unmatched rates are pooled into one slab, and other_gst keeps
							// the last such rate seen; items at 3% and then 1% are summed together
							// and printed at 1%.
							other_gst = Double.parseDouble(order.getProduct().getGst());
							other_gst_amt +=Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
							double without_gst=Double.parseDouble(CRMStringUtil.getValue(order.getAmountWithGST()))-Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
							other_taxable += without_gst;
						}
					}
				}
			}

			// a saved order's own product rows replace the cart's tax figures
			if (orderDetailsEntity != null) {
				try {
					List<OrderProductEntity> orderProducts = generalDao.getOrderProductEntity(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id());
					gst_5_taxable = 0;
					gst_5_amt = 0;
					gst_12_taxable = 0;
					gst_12_amt = 0;
					gst_18_taxable = 0;
					gst_18_amt = 0;
					gst_28_taxable = 0;
					gst_28_amt = 0;
					other_gst_amt = 0;
					other_taxable = 0;
					for (OrderProductEntity orderProductEntity : orderProducts) {
						if (orderProductEntity.getGST() != null) {
							if (orderProductEntity.getGST().equalsIgnoreCase("0")) {
								no_gst = Double.parseDouble(orderProductEntity.getGST());
							} else if (orderProductEntity.getGST().equalsIgnoreCase("5")||orderProductEntity.getGST().equalsIgnoreCase("5.0")||orderProductEntity.getGST().equalsIgnoreCase("5.00")) {
								gst_5 = Double.parseDouble(orderProductEntity.getGST());
								gst_5_amt +=Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getGST_VALUE()));
								gst_5_taxable +=Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getWithoutGSTAmt()));
							} else if (orderProductEntity.getGST().equalsIgnoreCase("12.0")||orderProductEntity.getGST().equalsIgnoreCase("12")||orderProductEntity.getGST().equalsIgnoreCase("12.00")) {
								gst_12 = Double.parseDouble(orderProductEntity.getGST());
								gst_12_amt +=Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getGST_VALUE()));
								gst_12_taxable +=Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getWithoutGSTAmt()));
							} else if (orderProductEntity.getGST().equalsIgnoreCase("18.0")||orderProductEntity.getGST().equalsIgnoreCase("18")||orderProductEntity.getGST().equalsIgnoreCase("18.00")) {
								gst_18 = Double.parseDouble(orderProductEntity.getGST());
								gst_18_amt +=Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getGST_VALUE()));
								gst_18_taxable +=Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getWithoutGSTAmt()));
							} else if (orderProductEntity.getGST().equalsIgnoreCase("28.0")||orderProductEntity.getGST().equalsIgnoreCase("28")||orderProductEntity.getGST().equalsIgnoreCase("28.00")) {
								gst_28 = Double.parseDouble(orderProductEntity.getGST());
								gst_28_amt +=Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getGST_VALUE()));
								gst_28_taxable +=Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getWithoutGSTAmt()));
							} else {
								other_gst = Double.parseDouble(orderProductEntity.getGST());
								other_gst_amt +=Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getGST_VALUE()));
								other_taxable +=Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getWithoutGSTAmt()));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The three branches differ only in spacing: percentages from 10 up, except 100, use
			// the first; 100 uses the second; values below 10 use the last.
			if (cartDiscountPercentage > 0.0d) {
				if (cartDiscountPercentage >= 10.0d && cartDiscountPercentage != 100.0d) {
					name = "   Bill Discount @ " + cartDiscountPercentage + "%     \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
					m_AemPrinter.print(name);
				} else if (cartDiscountPercentage == 100.0d) {
					name = "   Bill Discount @ " + cartDiscountPercentage + "%    \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
					m_AemPrinter.print(name);
				} else {
					name = "   Bill Discount @ " + cartDiscountPercentage + "%       \t:Rs. " + CRMStringUtil.getValue(cartDiscount) + "\n";
					m_AemPrinter.print(name);
				}
			}
			// Each slab prints SGST and CGST at half its rate and half its tax amount: the 5% slab
			// prints 2.5% on its taxable sum, with half of gst_5_amt on each line.
			if (gst_5 == 5.0d) {
				name = ("   SGST @ " + (gst_5 / 2.0d) + "% on " +CRMStringUtil.getValue(gst_5_taxable) + "          :Rs. " + CRMStringUtil.getValue(gst_5_amt / 2.0d)) + "\n";
				m_AemPrinter.print(name);
				name = ("   CGST @ " + (gst_5 / 2.0d) + "% on " + CRMStringUtil.getValue(gst_5_taxable) + "          :Rs. " + CRMStringUtil.getValue(gst_5_amt / 2.0d)) + "\n";
				m_AemPrinter.print(name);
			}
			if (gst_12 == 12.0d) {
				name = ("   SGST @ " + (gst_12 / 2.0d) + "% on " + CRMStringUtil.getValue(gst_12_taxable) + "        :Rs. " + CRMStringUtil.getValue(gst_12_amt / 2.0d)) + "\n";
				m_AemPrinter.print(name);
				name = ("   CGST @ " + (gst_12 / 2.0d) + "% on " + CRMStringUtil.getValue(gst_12_taxable) + "        :Rs. " + CRMStringUtil.getValue(gst_12_amt / 2.0d)) + "\n";
				m_AemPrinter.print(name);
			}
			if (gst_18 == 18.0d) {
				name = ("   SGST @ " + (gst_18 / 2.0d) + "% on " + CRMStringUtil.getValue(gst_18_taxable) + "        :Rs. " + CRMStringUtil.getValue(gst_18_amt / 2.0d)) + "\n";
				m_AemPrinter.print(name);
				name = ("   CGST @ " + (gst_18 / 2.0d) + "% on " + CRMStringUtil.getValue(gst_18_taxable) + "        :Rs. " + CRMStringUtil.getValue(gst_18_amt / 2.0d)) + "\n";
				m_AemPrinter.print(name);
			}
			if (gst_28 == 28.0d||gst_28 == 28.0d) {
				name = ("   SGST @ " + (gst_28 / 2.0d) + "% on " + CRMStringUtil.getValue(gst_28_taxable) + "        :Rs. " + CRMStringUtil.getValue(gst_28_amt / 2.0d)) + "\n";
				m_AemPrinter.print(name);
				name = ("   CGST @ " + (gst_28 / 2.0d) + "% on " + CRMStringUtil.getValue(gst_28_taxable) + "        :Rs. " + CRMStringUtil.getValue(gst_28_amt / 2.0d)) + "\n";
				m_AemPrinter.print(name);
			}
			// The pooled other-rate slab is printed only when the last unmatched rate is non-zero,
			// so rows recorded with rate "0.0" add to the total tax but print no slab lines.
			if (other_gst != 0.0d) {
				name = ("   SGST @ " + (other_gst / 2.0d) + "% on " + CRMStringUtil.getValue(other_taxable) + "        :Rs. " + CRMStringUtil.getValue(other_gst_amt / 2.0d)) + "\n";
				m_AemPrinter.print(name);
				name = ("   CGST @ " + (other_gst / 2.0d) + "% on " + CRMStringUtil.getValue(other_taxable) + "        :Rs. " + CRMStringUtil.getValue(other_gst_amt / 2.0d)) + "\n";
				m_AemPrinter.print(name);
			}

			// Total tax is the sum of every slab's amount, including the other-rate slab.
			name = ("   TOTAL TAX PAID               :Rs. " + CRMStringUtil.getValue(gst_5_amt + gst_12_amt + gst_18_amt + gst_28_amt + other_gst_amt)) + "\n";
			m_AemPrinter.print(name);
			m_AemPrinter.print("________________________________________________\n");
			// The grand total uses totalPrice and the summed unit count, with a leading zero for
			// counts of 9 or less (5 prints as "05").
			double inv_value = Double.parseDouble(totalPrice);
			name = (item_qty > 9 ? "   GRAND TOTAL                | " + item_qty + " | " + CRMStringUtil.getValue(inv_value) + "\n" : "   GRAND TOTAL               | 0" + item_qty + " | " + CRMStringUtil.getValue(inv_value) + "\n");
			m_AemPrinter.print(name);
			m_AemPrinter.print("________________________________________________\n");

			if (giftcartList != null && giftcartList.size() > 0) {
				m_AemPrinter.printThreeInch("   GIFT ITEM NAME                    | QTY |\n");
				m_AemPrinter.print("________________________________________________\n");
				pName = new StringBuilder();
				for (int k = 0; k < giftcartList.size(); k++) {
					Order giftItemModel2 = giftcartList.get(k);
					pName.delete(0, pName.length());
					if (show_product_name) {
						pName.append(giftItemModel2.getProduct().getProductName());
					}
					if (giftItemModel2.getProduct() != null && CRMStringUtil.isNonEmptyStr(giftItemModel2.getProduct().getVariantName()) && show_variant_name) {
						pName.append(show_product_name ? "-" : "");
						pName.append(giftItemModel2.getProduct().getVariantName());
					}
					name = "   " + pName + "\n";
					m_AemPrinter.print(name);
					name = ("                                     | " + giftItemModel2.getProduct().getQuantity()) + "\n";
					m_AemPrinter.print(name);
				}
				m_AemPrinter.print("________________________________________________\n");
			}

			// One line per payment row. Cash rows print getChequeNo as the amount tendered and,
			// when getBranch_Code is non-empty and parses to a non-zero number, print it as the
			// balance; a value that does not parse is printed as an exception and skipped.
			if (paymentDetails != null) {
				for (int p = 0; p < paymentDetails.size(); p++) {
					if (paymentDetails.get(p).getPayment_Mode().equalsIgnoreCase("cash")) {
						name = ("   Cash                   :" + CRMStringUtil.getValue(paymentDetails.get(p).getChequeNo()) + "\n");
						m_AemPrinter.print(name);

						try {
							if (CRMStringUtil.isNonEmptyStr(paymentDetails.get(p).getBranch_Code())) {
								if (Double.valueOf(paymentDetails.get(p).getBranch_Code()) != 0.0d) {
									name = ("   Balance                :" + CRMStringUtil.getValue(paymentDetails.get(p).getBranch_Code())) + "\n";
									m_AemPrinter.print(name);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else if (paymentDetails.get(p).getPayment_Mode().equalsIgnoreCase("paytm")) {
						// Paytm rows differ from other non-cash modes only in spacing; both print
						// the mode name and getPaid_Amt.
						name = ("   " + paymentDetails.get(p).getPayment_Mode() + "                  :" + CRMStringUtil.getValue(paymentDetails.get(p).getPaid_Amt())) + "\n";
						m_AemPrinter.print(name);
					} else {
						name = ("   " + paymentDetails.get(p).getPayment_Mode() + "            :" + CRMStringUtil.getValue(paymentDetails.get(p).getPaid_Amt())) + "\n";
						m_AemPrinter.print(name);
					}
				}
				// The invoice value is rounded to the nearest whole number and the difference is
				// printed: 499.60 rounds to 500, giving a round-off of 0.40 and a total paid of
				// 500. These lines appear only when paymentDetails is non-null.
				double rou_of_amt = Math.round(inv_value);
				name = ("   ROUND OFF AMOUNT       :" + CRMStringUtil.getValue(rou_of_amt - inv_value)) + "\n";
				m_AemPrinter.print(name);
				name = ("   Total Paid             :" + CRMStringUtil.getValue(rou_of_amt)) + "\n";
				m_AemPrinter.print(name);
				m_AemPrinter.print("________________________________________________\n");
			}
			m_AemPrinter.print("Terms & Conditions\n");
			m_AemPrinter.print("1. All taxes are inclusive\n");
			m_AemPrinter.print("2. Goods once sold will not be taken back\n");
			// The feedback e-mail address is read from the first company entry, like the header
			// details.
			name = ("3. For any product related feedback query please email on " + companyDatialOffline.get(0).getEmail()) + "\n";
			m_AemPrinter.print(name);
			m_AemPrinter.print("________________________________________________\n");
			m_AemPrinter.print("                 Have a Nice Day \n");
			m_AemPrinter.printThreeInch("         Thank You For Shopping With Us \n");
			m_AemPrinter.print("________________________________________________\n");
			m_AemPrinter.print("                -: Powered By :-\n");
			m_AemPrinter.print("               www.printvendor.example\n");
			m_AemPrinter.setLineFeed(3);
		} catch (IOException e) {
			if (e.getMessage().contains("socket closed"))
				Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
		}
		// The screen is left after printing, whether it succeeded or ended on a caught
		// IOException.
		onBackPressed();
	}

	/**
	 * Prints the edit text as plain text. A 32-character printer uses print with four carriage
	 * returns; otherwise POS_S_TextOutThreeInch uses US-ASCII encoding and the static format
	 * fields, followed by four line feeds.
	 */
	public void onPrint(View v) {
		String message = editText.getText().toString();
		if (m_AemPrinter == null) {
			Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
			return;
		}

		if (message.isEmpty()) {
			showAlert("Write Text");
		} else {
			if (m_AemPrinter != null) {
				try {
					if (glbPrinterWidth == 32) {
						m_AemPrinter.print(message);
						m_AemPrinter.setCarriageReturn();
						m_AemPrinter.setCarriageReturn();
						m_AemPrinter.setCarriageReturn();
						m_AemPrinter.setCarriageReturn();
					} else {
						// Only IOExceptions whose message contains "socket closed" raise a toast;
						// others pass without notice.
						m_AemPrinter.POS_S_TextOutThreeInch(message, encoding, nTextAlign, nScaleTimesWidth, nScaleTimesHeight, nFontSize, nFontStyle);
						m_AemPrinter.setLineFeed(4);
					}
				} catch (IOException e) {
					if (e.getMessage().contains("socket closed"))
						Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
				}
			} else {
				mcl.sendDataOnSocket(message, printOut);
				mcl.sendDataOnSocket("\n\n\n", printOut);
			}
		}
	}


	/**
	 * Encodes the edit text as a QR code and prints it through printImage at 384x384. A
	 * WriterException shows an alert, while an IOException from printing leaves the method through
	 * its throws clause.
	 */
	public void onPrintQRCodeRaster(View v) throws com.google.zxing.WriterException, IOException {
		if (m_AemPrinter == null) {
			Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
			return;
		}
		String message = editText.getText().toString();
		if (message.isEmpty()) {
			showAlert("Write Text To Generate QR Code");
		} else {
			Writer writer = new QRCodeWriter();
			// The QR code carries the raw message text encoded as UTF-8.
			showAlert("QR " + message);

			try {
				// The UTF-8 hint lets non-ASCII text be encoded; the matrix is requested at
				// 300x300 modules-to-pixels.
				BitMatrix bm = writer.encode(message, BarcodeFormat.QR_CODE, 300, 300, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
				Bitmap ImageBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

				// Each matrix cell becomes one black or white pixel, so the bitmap mirrors the
				// 300x300 matrix exactly before scaling.
				for (int i = 0; i < 300; i++) {
					for (int j = 0; j < 300; j++) {
						ImageBitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : Color.WHITE);
					}
				}
				ImageBitmap = Bitmap.createScaledBitmap(ImageBitmap, 384, 384, false);
				m_AemPrinter.printImage(ImageBitmap);

			} catch (WriterException e) {
				showAlert("Error WrQR: " + e);
			}
		}

	}


	/**
	 * Same QR generation as onPrintQRCodeRaster, but the code is printed through printBitImage and
	 * IOExceptions become alerts instead of being thrown.
	 */
	public void onPrintQRCode(View v) throws com.google.zxing.WriterException, IOException {
		if (m_AemPrinter == null) {
			Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
			return;
		}
		String message = editText.getText().toString();
		if (message.isEmpty()) {
			showAlert("Write Text To Generate QR Code");
		} else {
			Writer writer = new QRCodeWriter();
			showAlert("QR " + message);

			try {
				BitMatrix bm = writer.encode(message, BarcodeFormat.QR_CODE, 300, 300, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
				Bitmap ImageBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

				for (int i = 0; i < 300; i++) {
					for (int j = 0; j < 300; j++) {
						ImageBitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : Color.WHITE);
					}
				}
				// The square code is stretched to a non-square size: 350x140 for 32-character
				// printers and 384x160 otherwise, without filtering.
				if (glbPrinterWidth == 32) {
					ImageBitmap = Bitmap.createScaledBitmap(ImageBitmap, 350, 140, false);
				} else {
					ImageBitmap = Bitmap.createScaledBitmap(ImageBitmap, 384, 160, false);
				}

				m_AemPrinter.printBitImage(ImageBitmap, getApplicationContext(), (byte) 0x63);

			} catch (IOException e) {
				showAlert("Error QR: " + e);
			} catch (WriterException e) {
				showAlert("Error WrQR: " + e);
			}
		}

	}

	/**
	 * Renders the edit text into a monospace black bitmap with Converter and stores it through
	 * SaveImage under "ScreenShot_" plus a dd-MM-yyyy-HH-mm-ss timestamp. Like the print actions,
	 * it first requires m_AemPrinter.
	 */
	public void onSaveMultilingual(View v) {
		if (m_AemPrinter == null) {
			Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
			return;
		}
		String message = editText.getText().toString();

		if (message.isEmpty()) {
			showAlert("Write Text To Save");
		} else {

			Converter con = new Converter();
			Bitmap ImageBitmap = con.textAsBitmap(message, 30, 5, Color.BLACK, Typeface.MONOSPACE);
			Calendar mCalendar = Calendar.getInstance();
			@SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss");
			String strDate = "ScreenShot_" + formatter.format(mCalendar.getTime());
			SaveImage saveImg = new SaveImage();
			saveImg.storeImage(ImageBitmap, strDate);
			Toast.makeText(getApplicationContext(), "Saved As :\n" + strDate, Toast.LENGTH_SHORT).show();
		}
	}

	public void onPrintMultilingual(View v) {
		if (m_AemPrinter == null) {
			Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
			return;
		}
		String message = editText.getText().toString();
		if (message.isEmpty()) {
			showAlert("Write Text");
		} else {
			try {

				// The SDK rasterises the text itself; the three-inch variant is used for every
				// width other than 32. An IOException is only printed.
				if (glbPrinterWidth == 32) {
					m_AemPrinter.printTextAsImage(message);
				} else {
					m_AemPrinter.printTextAsImageThreeInch(message);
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
	 * Prints the edit text as a CODE39 barcode at double density and full height. The 32-character
	 * path feeds four carriage returns and the wide path four line feeds; any IOException is
	 * reported as "Printer not connected".
	 */
	public void onPrintBarcodeBT() {
		if (m_AemPrinter == null) {
			showAlert("Printer not connected");
			return;
		}
		String message = editText.getText().toString();
		if (message.isEmpty()) {
			showAlert("Write Text TO Generate Barcode");
		} else {
			try {
				if (glbPrinterWidth == 32) {

					m_AemPrinter.printBarcode(message, AEMPrinter.BARCODE_TYPE.CODE39, AEMPrinter.BARCODE_HEIGHT.DOUBLEDENSITY_FULLHEIGHT);
					m_AemPrinter.setCarriageReturn();
					m_AemPrinter.setCarriageReturn();
					m_AemPrinter.setCarriageReturn();
					m_AemPrinter.setCarriageReturn();
				} else {

					m_AemPrinter.printBarcodeThreeInch(message, AEMPrinter.BARCODE_TYPE.CODE39, AEMPrinter.BARCODE_HEIGHT.DOUBLEDENSITY_FULLHEIGHT);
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
	 * Loads the bundled asset image, scales it to 384x384 and prints it through RasterBT; a
	 * failure to open the asset shows an alert.
	 */
	public void onPrintImageRaster(View v) {
		if (m_AemPrinter == null) {
			Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			Bitmap bm;
			// try-with-resources closes the asset stream as soon as the bitmap is decoded, before
			// scaling and printing.
			try (InputStream assetStream = getAssets().open("aadharAEM.jpg")) {
				bm = BitmapFactory.decodeStream(assetStream);
			}
			bm = Bitmap.createScaledBitmap(bm, 384, 384, false);

			RasterBT(bm);
		} catch (IOException e) {
			showAlert("IO Exception: " + e);
		}

	}

	public void onPrintRasterImage(View v) {
		selectImage();
	}

	/**
	 * Opens the gallery picker for images with request code REQUEST_IMAGE_CAPTURE;
	 * onActivityResult receives the chosen Uri.
	 */
	public void selectImage() {
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, a cancelled pick or missing data all fall to the toast branch.
		if ((requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && data != null)) {
			Uri selectedFileUri = data.getData();
			uriToBitmap(selectedFileUri);
		} else {
			Toast.makeText(BluetoothVegaActivity.this, "You have not selected and image", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens the picked Uri read-only, decodes it, scales it to 384x384 for 32-character printers
	 * or 577x700 otherwise, then prints through RasterBT if a printer is connected. The descriptor
	 * is closed by try-with-resources on every path.
	 */
	private void uriToBitmap(Uri selectedFileUri) {

		try (ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedFileUri, "r")) {
			final FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
			Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);

			if (glbPrinterWidth == 32) {
				image = Bitmap.createScaledBitmap(image, 384, 384, false);
			} else {
				image = Bitmap.createScaledBitmap(image, 577, 700, false);
			}
			if (m_AemPrinter == null) {
				Toast.makeText(BluetoothVegaActivity.this, "Printer not connected", Toast.LENGTH_SHORT).show();
				return;
			} else {
				RasterBT(image);

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onPrintImageBT() {
		if (m_AemPrinter == null) {
			showAlert("Printer not connected");
			return;
		}
		try {
			// Four carriage returns feed paper before the image and three after it; an IOException
			// is shown as an alert.
			m_AemPrinter.setCarriageReturn();
			m_AemPrinter.setCarriageReturn();
			m_AemPrinter.setCarriageReturn();
			m_AemPrinter.setCarriageReturn();
			Bitmap bm;
			try (InputStream assetStream = getAssets().open("aadharAEM.jpg")) {
				bm = BitmapFactory.decodeStream(assetStream);
			}
			// The asset is squeezed to a 140-pixel-high strip, 350 wide for 32-character printers
			// and 384 wide otherwise.
			if (glbPrinterWidth == 32) {
				bm = Bitmap.createScaledBitmap(bm, 350, 140, false);
			} else {
				bm = Bitmap.createScaledBitmap(bm, 384, 140, false);
			}

			m_AemPrinter.printBitImage(bm, getApplicationContext(), (byte) 0x63);

			m_AemPrinter.setCarriageReturn();
			m_AemPrinter.setCarriageReturn();
			m_AemPrinter.setCarriageReturn();
		} catch (IOException e) {
			showAlert("IO Exception: " + e);
		}
	}

	/**
	 * Stores the raw swipe and its track type for onDecodeCreditData, and shows the raw data in
	 * the edit text on the UI thread.
	 */
	@Override
	public void onScanMSR(final String msrDta, CardReader.CARD_TRACK _trackType) {
		cardTrackType = _trackType;
		creditData = msrDta;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				editText.setText(msrDta);
			}
		});
	}

	/**
	 * Packet scans are ignored.
	 */
	@Override
	public void onScanPacket(String arg0) {

	}

	/**
	 * Decodes the driving-licence payload into labelled lines (name, SWD of, DOB, number, issuing
	 * authority, issue date, validity) and shows them in the edit text.
	 */
	@Override
	public void onScanDLCard(final String DLCardData) {

		CardReader.DLCardData dlData = m_cardReader.decodeDLData(DLCardData);

		final String name, swd_of, dob, dl_num, iss_auth, doi, valid_tp, valid_ntp;

		name = "NAME:" + dlData.NAME + "\n";
		swd_of = "SWD Of: " + dlData.SWD_OF + "\n";
		dob = "DOB: " + dlData.DOB + "\n";
		dl_num = "DLNUM: " + dlData.DL_NUM + "\n";
		iss_auth = "ISS AUTH: " + dlData.ISS_AUTH + "\n";
		doi = "DOI: " + dlData.DOI + "\n";
		valid_tp = "VALID TP: " + dlData.VALID_TP + "\n";
		valid_ntp = "VALID NTP: " + dlData.VALID_NTP + "\n";

		final String finalVal = name + swd_of + dob + dl_num + iss_auth + doi + valid_tp + valid_ntp;
		// runOnUiThread makes the edit-text update run on the UI thread whatever thread delivers
		// the callback.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				editText.setText(finalVal);
			}
		});

	}

	/**
	 * Decodes the RC payload into registration number, name and validity lines and shows them in
	 * the edit text on the UI thread.
	 */
	@Override
	public void onScanRCCard(final String rCardData) {
		CardReader.RCCardData rcData = m_cardReader.decodeRCData(rCardData);

		final String reg_num, reg_name, reg_upto;

		reg_num = "REG NUM: " + rcData.REG_NUM + "\n";
		reg_name = "REG NAME: " + rcData.REG_NAME + "\n";
		reg_upto = "REG UPTO: " + rcData.REG_UPTO + "\n";

		final String finalVal = reg_num + reg_name + reg_upto;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				editText.setText(finalVal);
			}
		});
	}

	/**
	 * Removes the character at index 8 and shows the rest as "ID ...", also sending it to the
	 * printer. A 10-character buffer loses its ninth character; a buffer of 8 or fewer characters
	 * throws, the exception is swallowed, and an empty id is shown and printed.
	 */
	@Override
	public void onScanRFD(final String buffer) {
		StringBuffer data = new StringBuffer().append(buffer);
		String strName = "";
		try {
			strName = data.deleteCharAt(8).toString();
		} catch (Exception e) {
		}

		final String name = strName;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				editText.setText("ID " + name);
				try {
					m_AemPrinter.print(name);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Replaces printerList with the discovered names and asks the device to pair each one, so the
	 * paired-printer menu can list them afterwards.
	 */
	@Override
	public void onDiscoveryComplete(ArrayList<String> aemPrinterList) {
		printerList = aemPrinterList;
		for (int ii = 0; ii < aemPrinterList.size(); ii++) {

			String printerName = aemPrinterList.get(ii);
			m_AemScrybeDevice.pairPrinter(printerName);
		}
	}

	/**
	 * Needs a card reader and a stored swipe; it decodes creditData with the track type saved by
	 * onScanMSR and shows the decoded fields in an alert.
	 */
	public void onDecodeCreditData(View v) {
		if (m_cardReader == null) {
			showAlert("Printer not connected");
			return;
		}

		if (creditData.length() <= 0) {
			showAlert("The data is unavailable");
			return;
		}

		creditDetails = m_cardReader.decodeCreditCard(creditData, cardTrackType);

		String message = "cardNumber: " + creditDetails.m_cardNumber;
		message += ("\n" + "HolderName: " + creditDetails.m_AccoundHolderName);
		message += ("\n" + "Expiray Date: " + creditDetails.m_expiryDate);
		message += ("\n" + "Service Code: " + creditDetails.m_serviceCode);
		message += ("\n" + "PVKI: " + creditDetails.m_pvkiNumber);
		message += ("\n" + "PVV: " + creditDetails.m_pvvNumber);
		message += ("\n" + "CVV: " + creditDetails.m_cvvNumber);

		showAlert(message);
	}

	/**
	 * Result of the latest decodeCreditCard call, read straight after decoding in
	 * onDecodeCreditData.
	 */
	CardReader.MSRCardData creditDetails;

	/**
	 * Raw magnetic-stripe data from the last onScanMSR; onCreate sets it to "" before any swipe.
	 */
	String creditData;


	/**
	 * Request code for the gallery picker; its value 1 equals the BLUETOOTH_SCAN permission
	 * request code, so onRequestPermissionsResult handles both under this constant.
	 */
	static final int REQUEST_IMAGE_CAPTURE = 1;

	/**
	 * Shows a modal message that cannot be dismissed with back or by touching outside; the OK
	 * button's empty listener just lets the dialog's default dismissal close it.
	 */
	public void showAlert(String alertMsg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(alertMsg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Socket, writer and IP are stored by onSuccess; printOut is handed to mcl.sendDataOnSocket in
	 * onPrint's non-Bluetooth branch.
	 */
	private Socket socketConnection;

	private PrintWriter printOut;
	EditText rfText;
	/**
	 * Character encoding passed to POS_S_TextOutThreeInch for 48-character text printing.
	 */
	String encoding = "US-ASCII";
	MyClient mcl = null;
	private String txtIP = "";

	/**
	 * Keeps the socket connection details, shows the IP in the edit text and confirms the
	 * connected address in an alert.
	 */
	public void onSuccess(String address, Socket soc, String IP, final int x, PrintWriter pw) {
		txtIP = IP;
		printOut = pw;
		socketConnection = soc;

		Log.i("PrintWriter", pw + "");
		Log.i("SocketOut", soc + "'");
		editText.setText(txtIP);
		showAlert("Printer Connected " + address);

	}

	/**
	 * Reports a failed connection attempt for the given address and asks the user to retry.
	 */
	public void onError(String address) {
		showAlert("Please try again...  " + address);
	}

	/**
	 * Lets the user pick a file under the app's files directory in a "DIR" folder and prints it
	 * when the extension is allowed.
	 */
	protected void selectImageFromSDCard() {
		File mPath = new File(this.getFilesDir() + "//DIR//");
		FileDialog fileDialog = new FileDialog(this, mPath);
		fileDialog.addFileListener(new FileDialog.FileSelectedListener() {
			public void fileSelected(File file) {
				String image_path = file.toString();
				// The extension is whatever follows the last dot: "logo.v2.png" gives "png", and a
				// name with no dot gives the whole path, which is rejected.
				String[] parts = image_path.split("\\.");
				String extension = parts[parts.length - 1];
				// The check is case-sensitive against this list, so "Jpg" or "jpeg" is rejected
				// with the invalid-file toast.
				List<String> allowedExt = Arrays.asList("png", "jpg", "bmp", "PNG", "JPG", "BMP");
				if (allowedExt.contains(extension)) {
					printRasterImageBT(image_path);
				} else {
					Toast.makeText(getApplicationContext(), "invalid file type", Toast.LENGTH_LONG).show();
				}

			}
		});
		fileDialog.showDialog();
	}

	/**
	 * Prints an image file through RasterBT when a printer is connected, the file exists and it
	 * decodes; a missing or undecodable file does nothing.
	 */
	protected void printRasterImageBT(String img_file_path) {

		if (m_AemPrinter == null) {
			showAlert("Printer not connected");
			return;
		}

		File imgFile = new File(img_file_path);
		if (imgFile.exists()) {

			Bitmap myBitmap = BitmapFactory.decodeFile(img_file_path);
			if (myBitmap != null) {
				RasterBT(myBitmap);
			}

		}
	}

	private static int nFontSize;

	/**
	 * Every image path here, including the bill logos, prints through the three-inch image call
	 * whatever glbPrinterWidth is; an IOException is shown as an alert.
	 */
	protected void RasterBT(Bitmap myBitmap) {
		try {
			m_AemPrinter.printImageThreeInch(myBitmap);
		} catch (IOException e) {
			showAlert("IO EX:  " + e);

		}
	}


	/**
	 * The up arrow goes back; the superclass result is still returned for every item.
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
}
