/*
 * Shows the user's profile fields and picture. Tapping the picture offers camera, gallery or
 * cancel, and the chosen image comes back through onActivityResult. A camera result is shown as it
 * is, while a gallery result is resolved to a file path and decoded at reduced size by
 * getThumbnailBitmap. The edit button copies every field into the str fields and shows a toast
 * when first or last name is empty.
 */
package com.eltatia.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.utils.ImageLoadingUtils;

public class ProfileActivity extends MassistBaseActivity {

    private EditText et_firstName,et_lastName, et_mail,et_phone,et_designation,et_department,et_createdBy,et_createdOn,
    et_Gender,et_Circulam,et_TeamLeader;
    private Button editBtnProfile;
    private ImageView profileImage;
    /**
     * Camera requests use this code; gallery picks use the literal 2, and onActivityResult checks
     * both.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    private static final int REQUEST_CAMERA_ACCESS_PERMISSION = 5674;
    private String mediaFileName;
    private Bitmap bitmap;
    private  final String fileName = "eltatia.jpg";
    private ImageLoadingUtils imageUtil;
    String encodedImageString;
    /**
     * Snapshot of the field texts; each edit tap refreshes it, and all values start empty.
     */
    private String strFirstName = "",strLastName ="",strEmail ="",strPhone ="",strGender ="",strDesignation ="",
            strDepartMent ="",strCreatedBy ="",strCreatedOn ="",strCircullarVatue ="",strTeamLeader ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar tool_bar = findViewById(R.id.tool_bar);
        ((TextView) tool_bar.findViewById(R.id.title)).setText("Profile");
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

       bindView();
    }
    private void bindView(){
        et_firstName =  findViewById(R.id.first_name);
        et_lastName =  findViewById(R.id.last_name);
        et_mail =  findViewById(R.id.email_id);
        et_designation =  findViewById(R.id.designation);
        et_department =  findViewById(R.id.department);
        et_createdBy =  findViewById(R.id.created_by);
        et_createdOn =  findViewById(R.id.created_on);
        et_Gender =  findViewById(R.id.gender);
        et_phone =  findViewById(R.id.phone);
        et_TeamLeader =  findViewById(R.id.team_leader);
        et_Circulam =  findViewById(R.id.circulam_vatue);

        profileImage = findViewById(R.id.userImage);
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        editBtnProfile = findViewById(R.id.edit_profile);
        editBtnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strFirstName = et_firstName.getText().toString();
                strLastName = et_lastName.getText().toString();
                strEmail = et_mail.getText().toString();
                strPhone = et_phone.getText().toString();
                strGender = et_Gender.getText().toString();
                strCreatedBy = et_createdBy.getText().toString();
                strCreatedOn = et_createdOn.getText().toString();
                strDepartMent = et_department.getText().toString();
                strDesignation = et_designation.getText().toString();
                strCircullarVatue = et_Circulam.getText().toString();
                strTeamLeader = et_TeamLeader.getText().toString();

                // First name is checked before last name, so at most one toast shows per tap.
                if(strFirstName.equals("")){
                    Toast.makeText(ProfileActivity.this,"Fill First Name",Toast.LENGTH_SHORT).show();

                }else if(strLastName.equals("")){
                    Toast.makeText(ProfileActivity.this,"Fill Last Name",Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery","Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    // On API 23 and later the camera permission is checked at runtime; when it is
                    // missing, this tap only requests it and does not start the camera.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        if(ActivityCompat.checkSelfPermission(ProfileActivity.this,android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_ACCESS_PERMISSION);
                        } else{
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Capture starts only if some app handles ACTION_IMAGE_CAPTURE;
                            // otherwise the tap does nothing.
                            if (cameraIntent.resolveActivity(ProfileActivity.this.getPackageManager()) != null)
                                startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                        }


                    }else {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (cameraIntent.resolveActivity(ProfileActivity.this.getPackageManager()) != null)
                            startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                    }

                } else if (options[item].equals("Choose from Gallery")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    galleryIntent.setType("image/*");
                    // Gallery result arrives with request code 2.
                    startActivityForResult(galleryIntent, 2);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both sources.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {

                // With no output file given, the camera app returns a small preview bitmap in the
                // "data" extra, which is shown directly.
                bitmap = (Bitmap) data.getExtras().get("data");
                profileImage.setImageBitmap(bitmap);

            } else if (requestCode == 2) {
                Uri selectedImage = data.getData();
                // Resolves the content Uri to a file path through the MediaStore DATA column.
                // picturePath stays empty when the query gives no cursor, and a null from
                // getString skips decoding.
                String[] filePath = { MediaStore.Images.Media.DATA };
                Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);
                String picturePath="";
                if (c != null) {
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    picturePath = c.getString(columnIndex);
                    c.close();
                }

                if (picturePath != null) {
                    getThumbnailBitmap( picturePath, 100);
                }

            }
        }
    }

    /**
     * Decodes in two passes: bounds only, then with a sample size of the longest side divided by
     * thumbnailSize. For example, 4000x3000 at 100 gives 40, which BitmapFactory rounds down to 32
     * for about 125x94 pixels. A longest side under 100 gives 0, treated as 1 (full size). Stores
     * the result in bitmap, shows it and returns it.
     */
    private Bitmap getThumbnailBitmap( final String path, final int thumbnailSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // BitmapFactory reports -1 dimensions when the file cannot be decoded as an image.
        if ((bounds.outWidth == -1) || (bounds.outHeight == -1)) {
            bitmap = null;
        }

        int originalSize = (bounds.outHeight > bounds.outWidth) ? bounds.outHeight
                : bounds.outWidth;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = originalSize / thumbnailSize;
        bitmap = BitmapFactory.decodeFile(path, opts);
        profileImage.setImageBitmap(bitmap);
        return bitmap;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow triggers back; other items go to the default handling.
        if(item.getItemId()==android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
