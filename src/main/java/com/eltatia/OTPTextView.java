/*
 * Shows a four-digit code as separate boxes while the typing goes to one number field laid over
 * them. Each edit of that field redraws the boxes through showOtp with a grey border, then tells
 * the listener, so a green or red state from showSuccess or showError lasts only until the next
 * edit. setOTP goes through the same field, so a code filled in from code reaches the listener
 * exactly as typed input would.
 */
package com.eltatia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * OTP entry: a row of digit boxes over an invisible number field that takes the typing. The
 * listener hears every change and gets the whole code once every box is filled; the boxes turn
 * green on showSuccess and red on showError, and back to grey when the code is edited.
 */
public class OTPTextView extends FrameLayout {

    /**
     * OTP_LENGTH sets three things together: the number of boxes, the input length cap, and the
     * length that counts as complete.
     */
    private static final int OTP_LENGTH = 4;
    private static final int COLOR_DEFAULT = Color.GRAY;
    private static final int COLOR_SUCCESS = Color.parseColor("#2E7D32");
    private static final int COLOR_ERROR = Color.RED;

    private final TextView[] otpBoxes = new TextView[OTP_LENGTH];
    private EditText otpChildEditText;
    private OTPListener otpListener;

    public OTPTextView(Context context) {
        super(context);
        init(context);
    }

    public OTPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OTPTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The box row is added first and the field second, so in this FrameLayout the field lies on
     * top at full size and receives every touch and key.
     */
    private void init(Context context) {
        int boxSize = dp(48);
        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        boxRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < OTP_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxSize, boxSize);
            params.setMargins(dp(6), 0, dp(6), 0);
            boxRow.addView(box, params);
            otpBoxes[i] = box;
        }
        addView(boxRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        otpChildEditText = new EditText(context);
        otpChildEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at OTP_LENGTH, so showOtp never gets more characters
        // than there are boxes.
        otpChildEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
        otpChildEditText.setBackgroundColor(Color.TRANSPARENT);
        // A transparent background and text, with no cursor, leave only the boxes visible, so each
        // digit is seen once.
        otpChildEditText.setTextColor(Color.TRANSPARENT);
        otpChildEditText.setCursorVisible(false);
        otpChildEditText.setLongClickable(false);
        otpChildEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showOtp(s.toString(), COLOR_DEFAULT);
                if (otpListener != null) {
                    otpListener.onInteractionListener();
                    // This fires every time the text reaches four characters, so deleting the last
                    // digit and typing it again reports the code a second time.
                    if (s.length() == OTP_LENGTH) {
                        otpListener.onOTPComplete(s.toString());
                    }
                }
            }
        });
        addView(otpChildEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // No text-change event fires while the view is being built, so the empty grey boxes are
        // drawn here once.
        showOtp("", COLOR_DEFAULT);
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    /**
     * Fills the code in as if typed (a received SMS code), so the listener hears it.
     */
    public void setOTP(String otp) {
        otpChildEditText.setText(otp);
        // Moving the selection to the end makes the next typed digit or backspace act after the
        // last filled box.
        otpChildEditText.setSelection(otpChildEditText.getText().length());
    }

    public void showSuccess() {
        showOtp(otpChildEditText.getText().toString(), COLOR_SUCCESS);
    }

    public void showError() {
        showOtp(otpChildEditText.getText().toString(), COLOR_ERROR);
    }

    /**
     * Box i gets character i, or stays blank past the end of the code, so "12" fills the first two
     * boxes and leaves two blank. Each box gets its own new border drawable.
     */
    private void showOtp(String otp, int borderColor) {
        for (int i = 0; i < OTP_LENGTH; i++) {
            otpBoxes[i].setText(i < otp.length() ? String.valueOf(otp.charAt(i)) : "");
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(dp(4));
            border.setStroke(dp(2), borderColor);
            otpBoxes[i].setBackground(border);
        }
    }

    /**
     * Converts dp to whole pixels using the display density, so at density 2.0, dp(48) gives 96
     * and dp(6) gives 12.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
