/*
 * Gathers static helpers that capture, store, encode and display images in an Android app. Capture
 * starts in selectImage, which offers camera or gallery and checks camera and storage permissions
 * before launching an ACTION_IMAGE_CAPTURE intent. That intent's EXTRA_OUTPUT points at a file in
 * getFileDir, and the caller's onActivityResult receives the outcome. A returned Uri can then go
 * through parseUriShowImage, which reads it via getByteArrayOutputStream and parseCompressBitmap
 * and either writes the bytes to a file or Base64-encodes them. Other helpers scale and
 * Base64-encode bitmaps for sending, load remote images into views or dialogs with Picasso or
 * Glide, and cache a company logo or splash image in SessionUtil and SharedPrefManager, which hold
 * the only shared state.
 */
package com.eltatia.utils.CRMUtil;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.eltatia.R;
import com.eltatia.bean.FileBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.common.MyApplication;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CircleTransform;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * Holds no fields of its own; every member is static, and any state that outlives a call sits in
 * SessionUtil, SharedPrefManager or files under getFileDir.
 */
public class CRMImageUtil {

    /**
     * Check if this device has a camera
     */
    public static boolean checkCameraHardware(Context context) {
        // FEATURE_CAMERA is the back-facing camera feature; selectImage uses this so that on a
        // device without one, Take Photo only closes the dialog.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * Reads the legacy MediaStore DATA column for the Uri and returns the file path from the first
     * row, or null when the query yields no rows.
     */
    public static String getPathFromURI(Uri uri, Context applicationContext) {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = applicationContext.getContentResolver().query(uri, proj, null, null, null);
        // Only the first row is read; when moveToFirst is false, res stays null.
        if(cursor.moveToFirst()){
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * Starts the camera with EXTRA_OUTPUT set to name inside getFileDir, so the camera app writes
     * the full-size photo to that file instead of returning only a small bitmap in the result
     * intent; the caller reads the file back when IMAGE_REQUEST returns.
     */
    public static void openCamera(final AppCompatActivity inputActivity, int IMAGE_REQUEST, String name) {

        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // getFileDir creates the folder if it is missing, so the camera app gets a path whose
        // parent exists.
        File file = new File(getFileDir(inputActivity), name);
        Uri imgPath;

        // From API 23 the file is shared through the FileProvider whose authority is the package
        // name plus .utils.GenericFileProvider; getUriForFile throws if no provider with that
        // authority covers the file's folder.
        if (Build.VERSION.SDK_INT >= 23) {
            imgPath = FileProvider.getUriForFile(inputActivity,
                    inputActivity.getApplicationContext()
                            .getPackageName() + ".utils.GenericFileProvider",
                    file);
        } else {
            imgPath = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgPath);
        inputActivity.startActivityForResult(intent, IMAGE_REQUEST);
    }

    /**
     * Starts the camera without EXTRA_OUTPUT, so no file is written by this helper; whatever the
     * camera app returns comes back in the result intent for IMAGE_REQUEST.
     */
    public static void openCamera(final Activity inputActivity, int IMAGE_REQUEST) {

        // Same StrictMode step as the other openCamera overloads, run before every launch.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        inputActivity.startActivityForResult(intent, IMAGE_REQUEST);
    }

    /**
     * Like the Activity overload, but started from the fragment, so the fragment's
     * onActivityResult receives IMAGE_REQUEST.
     */
    public static void openCamera(final Fragment inputActivity, int IMAGE_REQUEST) {

        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        inputActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                IMAGE_REQUEST);
    }


    /**
     * Shows a three-option dialog whose title is a string resource id. Take Photo passes a camera
     * check and two permission checks before openCamera(Context, Fragment, String, int); Choose
     * from Gallery also starts from the fragment, so both REQUEST_TAKE_PHOTO and PICK_IMAGE
     * results reach the fragment.
     */
    public static void selectImage(final AppCompatActivity appCompatActivity, final Fragment fragment, int title, final int REQUEST_TAKE_PHOTO, final int PICK_IMAGE, final String file_name, final SwitchCompat swh_img_from_google_drive) {
        // onClick matches choices by this text, so changing a label here means changing the equals
        // check for it below as well.
        final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);
        // With setCancelable(false), back presses and outside taps leave the dialog open; it
        // closes only when an item is picked.
        builder.setCancelable(false);
        builder.setTitle(title);


        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    // Without a camera, Take Photo does nothing further.
                    if(CRMImageUtil.checkCameraHardware(appCompatActivity)) {
                        // Camera permission is requested first with request code 1; in that branch
                        // the camera is not opened, so the photo starts only on a later Take Photo
                        // click unless the permission result handler starts it.
                        if (ContextCompat.checkSelfPermission(appCompatActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Permission is not granted
                            ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            // Permission has already been granted
                            if (ContextCompat.checkSelfPermission(appCompatActivity, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // Permission not granted - request it
                                ActivityCompat.requestPermissions(appCompatActivity, new String[]{Build.VERSION.SDK_INT < 33 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);


                            } else {
                                // Permission granted - take photo
                                CRMImageUtil.openCamera(appCompatActivity, fragment, file_name, REQUEST_TAKE_PHOTO);
                            }
                        }
                    }


                } else if (options[item].equals("Choose from Gallery")) {
                    // ACTION_PICK on the external images collection returns the chosen image as a
                    // content Uri in the result data, which parseUriShowImage or
                    // showImage(Context, Uri, String) can take.
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickPhoto.setType("image/*");
                    // Started from the fragment, not from appCompatActivity, so PICK_IMAGE is
                    // delivered to the fragment.
                    fragment.startActivityForResult(pickPhoto, PICK_IMAGE);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Same menu as the fragment overload, but the activity starts both intents and receives both
     * results; the photo is written through openCamera(AppCompatActivity, int, String).
     */
    public static void selectImage(final AppCompatActivity appCompatActivity, int title, final int REQUEST_TAKE_PHOTO, final int PICK_IMAGE,final String file_name, final SwitchCompat swh_img_from_google_drive) {
        final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);
        builder.setCancelable(false);
        builder.setTitle(title);


        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The same label text drives this branch, so both overloads must keep identical
                // option strings.
                if (options[item].equals("Take Photo")) {

                    if(CRMImageUtil.checkCameraHardware(appCompatActivity)) {

                        // Once the camera is allowed, a second check needs READ_MEDIA_IMAGES on
                        // API 33 and up or WRITE_EXTERNAL_STORAGE below, requested with code 2;
                        // the camera opens only when both permissions are held.
                        if (ContextCompat.checkSelfPermission(appCompatActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Permission is not granted
                            ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            // Permission has already been granted
                            if (ContextCompat.checkSelfPermission(appCompatActivity, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // Permission not granted - request it
                                ActivityCompat.requestPermissions(appCompatActivity, new String[]{Build.VERSION.SDK_INT < 33 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);


                            } else {
                                // Permission granted - take photo
                                CRMImageUtil.openCamera(appCompatActivity, REQUEST_TAKE_PHOTO, file_name);
                            }
                        }
                    }

                } else if (options[item].equals("Choose from Gallery")) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickPhoto.setType("image/*");
                    // The gallery result arrives in the activity's onActivityResult with
                    // PICK_IMAGE.
                    appCompatActivity.startActivityForResult(pickPhoto, PICK_IMAGE);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Returns an Object whose type depends on the path: a File with the image bytes when
     * isCompressImage is true, a Base64 String when false, and "" when imageUri is null or a step
     * throws, so callers tell the outcomes apart by type.
     */
    public static Object parseUriShowImage(Context mContext, Uri imageUri, boolean isCompressImage) {

        if (imageUri != null) {
            try {
                // isCompressImage is passed on as isFileCreate; true keeps the decoded bitmap at
                // its decoded size and false scales it to 256x192 or 192x256, both as JPEG at
                // quality 70.
                byte[] fileResultArray = getByteArrayOutputStream(mContext, imageUri,isCompressImage);
                if(isCompressImage){
                    // The file path writes the JPEG bytes into getFileDir under a generated name.
                    return parseFileString(getFileDir(mContext),fileResultArray);
                }else{
                    // The non-file path returns the scaled JPEG as line-wrapped Base64 text.
                    return parseEncodeString(fileResultArray);
                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * Same as the three-argument form, except the non-file path scales by resolution; at
     * resolution 2 a landscape image becomes 512x384.
     */
    public static Object parseUriShowImage(Context mContext, Uri imageUri, boolean isCompressImage,int resolution) {

        if (imageUri != null) {
            try {
                // resolution reaches parseCompressBitmap unchanged and has no effect when
                // isCompressImage is true, because no scaling happens then.
                byte[] fileResultArray = getByteArrayOutputStream(mContext, imageUri,isCompressImage,resolution);
                if(isCompressImage){
                    return parseFileString(getFileDir(mContext),fileResultArray);
                }else{
                    return parseEncodeString(fileResultArray);
                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * Compresses the bitmap to JPEG at quality 90, writes it into fileDir under the current time
     * in milliseconds plus .jpg, and returns that File. It returns "" when fileDir is absent or
     * any step throws.
     */
    public static Object parseFileString(File fileDir,Bitmap bitmap) {
        try
        {
            // fileDir is not created here; getFileDir creates it. A null fileDir throws at
            // exists() and ends in the catch, giving "".
            if ( fileDir.exists() )
            {
                //Convert bitmap to byte array
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                byte[] byteArray = bos.toByteArray();

                // Names come from the clock, so two calls in the same millisecond pick the same
                // name and the second write replaces the first.
                File file = new File(fileDir.getPath(), Calendar.getInstance().getTimeInMillis()+ ".jpg");
                // try-with-resources closes the stream even when write throws; the exception then
                // reaches the outer catch.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(byteArray);
                }

                return file;

            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

        /**
         * Writes the bytes as given into fileDir under a name from CRMStringUtil.getUniqueId plus
         * .png and returns that File, or "" when the folder is absent or the write fails. From
         * parseUriShowImage, the bytes are the JPEG output of parseCompressBitmap.
         */
        public static Object parseFileString(File fileDir,byte[] fileResultArray) {
            try
            {
                if ( fileDir.exists() )
                {
                    File file = new File(fileDir.getPath(), CRMStringUtil.getUniqueId(MyApplication.mainApplication) + ".png");
                      try (FileOutputStream fos = new FileOutputStream(file)) {
                          fos.write(fileResultArray);
                      }

                      return file;

                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    /**
     * Returns a folder named by the app_name string resource, inside the external cache dir on API
     * 21 exactly and inside the internal files dir on every other level, creating it when missing.
     */
    public static File getFileDir(Context mContext){

        try {
           File file;

           if(Build.VERSION.SDK_INT==21)
                file = new File(mContext.getExternalCacheDir() + "/" + CRMStringUtil.getString(mContext, R.string.app_name));
           else file = new File(mContext.getFilesDir() + "/" + CRMStringUtil.getString(mContext, R.string.app_name));
           // mkdir creates only the last level and its result is ignored, so callers get the File
           // whether or not creation worked; null comes back only when something here throws.
           if (!file.exists())
               file.mkdir();
           return file;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64.DEFAULT wraps output lines at 76 characters and ends with a newline, so a receiver
     * must accept line breaks; the encoded string is what is returned.
     */
    private static String parseEncodeString(byte[] post_IMAGE) {
        String encodedImage = Base64.encodeToString(post_IMAGE, Base64.DEFAULT);
        byte[] decode = Base64.decode(encodedImage.getBytes(), Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Opens the Uri read-only through the content resolver, decodes it with
     * ImageLoadingUtils.decodeBitmapFromFileDescriptor, and returns the JPEG bytes from
     * parseCompressBitmap.
     */
    public static byte[] getByteArrayOutputStream(Context mContext, Uri imageUri, boolean isFileCreate) {
        byte[] decode=null;
        try {

            ImageLoadingUtils utils = new ImageLoadingUtils(mContext);
            ParcelFileDescriptor parcelFileDescriptor=null;
            try {
                // A missing or unreadable Uri throws FileNotFoundException here, which is printed
                // and leaves decode null.
                parcelFileDescriptor = mContext.getContentResolver().openFileDescriptor(imageUri, "r");
                Bitmap bitmap=utils.decodeBitmapFromFileDescriptor(parcelFileDescriptor.getFileDescriptor());

                decode=parseCompressBitmap(bitmap,isFileCreate);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }finally {
                // The descriptor is closed in finally on every path once it was opened; a failed
                // close is only printed.
                if(parcelFileDescriptor!=null){
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return decode;
        } catch (Throwable th) {

            // Any exception other than FileNotFoundException, such as one thrown while decoding,
            // goes to the caller unchanged.
            throw th;
        }
    }


    /**
     * Same read and decode as the three-argument overload, with resolution passed to
     * parseCompressBitmap.
     */
    public static byte[] getByteArrayOutputStream(Context mContext, Uri imageUri, boolean isFileCreate,int resolution) {
        byte[] decode=null;
        try {

            ImageLoadingUtils utils = new ImageLoadingUtils(mContext);
            ParcelFileDescriptor parcelFileDescriptor=null;
            try {
                parcelFileDescriptor = mContext.getContentResolver().openFileDescriptor(imageUri, "r");
                Bitmap bitmap=utils.decodeBitmapFromFileDescriptor(parcelFileDescriptor.getFileDescriptor());

                decode=parseCompressBitmap(bitmap,isFileCreate,resolution);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }finally {
                if(parcelFileDescriptor!=null){
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return decode;
        } catch (Throwable th) {

            throw th;
        }
    }


    /**
     * Picks the target size by orientation: width greater than height gives 256*resolution by
     * 192*resolution, and portrait or square gives 192*resolution by 256*resolution. A 4000x3000
     * photo at resolution 2 becomes 512x384, and a 1080x1920 photo at resolution 1 becomes
     * 192x256. The box is always 4:3 or 3:4, so other aspect ratios are stretched. Returns null if
     * any step throws.
     */
    public static byte[] parseCompressBitmap(Bitmap bitmap,boolean isFileCreate,int resolution) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Matrix matrix = new Matrix();
            // A square image fails width > height and takes the portrait branch; 1000x1000 becomes
            // 192x256 at resolution 1.
            if ( width > height) {
                // With isFileCreate true, bitmap_new is the original bitmap, so only JPEG
                // compression is applied.
                Bitmap bitmap_new=isFileCreate?bitmap:Bitmap.createScaledBitmap(bitmap,(256*resolution),(192*resolution),true);
                // Quality 70 is fixed here for both branches; the returned array is the whole JPEG
                // stream.
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                return outputStream.toByteArray();

            }  else {
                Bitmap bitmap_new=isFileCreate?bitmap:Bitmap.createScaledBitmap(bitmap,(192*resolution),(256*resolution),true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                return outputStream.toByteArray();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as the resolution overload with resolution 1: 256x192 for landscape, 192x256 otherwise,
     * JPEG at quality 70, null on failure.
     */
    public static byte[] parseCompressBitmap(Bitmap bitmap,boolean isFileCreate) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
           int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Matrix matrix = new Matrix();
            if ( width > height) {
                // Unless isFileCreate is true, a 4032x3024 photo turns into a 256x192 thumbnail.
                Bitmap bitmap_new=isFileCreate?bitmap: Bitmap.createScaledBitmap(bitmap,256,192,true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                return outputStream.toByteArray();

            }  else {
                Bitmap bitmap_new=isFileCreate?bitmap:Bitmap.createScaledBitmap(bitmap,192,256,true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                return outputStream.toByteArray();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the capture intent with getOpenCameraIntent and starts it from the fragment, so the
     * fragment receives IMAGE_REQUEST and the photo goes to fileName inside getFileDir.
     */
    public static void openCamera(final Context context, Fragment fragment, String fileName, int IMAGE_REQUEST) {
        Intent intent = getOpenCameraIntent(context,fileName);
        fragment.startActivityForResult(intent, IMAGE_REQUEST);

    }

    /**
     * Same as the fragment overload, but the activity starts the intent and receives the result.
     */
    public static void openCamera(final Context context, AppCompatActivity inputActivity, String fileName, int IMAGE_REQUEST) {
        Intent intent = getOpenCameraIntent(context,fileName);
        inputActivity.startActivityForResult(intent, IMAGE_REQUEST);
    }

    public static Uri getUriValue(final Context context,File f){

        Uri imgPath;
        if (Build.VERSION.SDK_INT >= 23) {
            imgPath = FileProvider.getUriForFile(context,
                    context.getApplicationContext()
                            .getPackageName() + ".utils.GenericFileProvider",
                    f);
        } else {
            imgPath = Uri.fromFile(f);
        }
        return imgPath;
    }

   /**
    * Builds ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT pointing at fileName inside getFileDir. If
    * building the Uri throws, the intent is still returned without EXTRA_OUTPUT or the grant flag,
    * so no output file is named.
    */
   private static Intent getOpenCameraIntent(final Context context, String fileName){
       if (Build.VERSION.SDK_INT >= 24) {
           try {
               Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
               m.invoke(null);
           } catch (Exception e) {
               e.printStackTrace();
           }
       }

       Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
       try{
           // getFileDir returns null only when it fails; that null becomes the parent here and the
           // file falls back to a path relative to the working directory.
           File file = new File(getFileDir(context), fileName);
           Uri imgPath;
           if (Build.VERSION.SDK_INT >= 23) {
               imgPath = FileProvider.getUriForFile(context,
                       context.getApplicationContext()
                               .getPackageName() + ".utils.GenericFileProvider",
                       file);
           } else {
               imgPath = Uri.fromFile(file);
           }
           intent.putExtra(MediaStore.EXTRA_OUTPUT, imgPath);

           // Grants the receiving camera app read access to the content Uri.
           intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
       }catch (Exception e){
           e.printStackTrace();
       }
      return intent;
   }

    /**
     * Glide skips both disk and memory caches, so a replaced photo at the same URL is fetched
     * again each time. The result is cropped to a circle, and circle_user_image is shown on error.
     */
    public static void applyImage(final Context context, ImageView circularNetworkImageView, String profilePhotoUrl) {
        com.bumptech.glide.Glide.with(context).load(profilePhotoUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.circle_user_image).apply(RequestOptions.circleCropTransform()).into(circularNetworkImageView);

    }

    /**
     * Starts an asynchronous Picasso load. When it finishes, the bitmap goes into
     * SessionUtil.company_logo_bitmap and, as a Base64 PNG, into SessionUtil.saveCompanyLogo.
     */
    public static Bitmap getBitmapFromURL(final Context context,String src) {
        try {
            Picasso.get().load(src).into(new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                    // The shared field is set before encoding, so in-memory readers see the new
                    // logo even if saving fails afterwards.
                    SessionUtil.company_logo_bitmap = bitmap;

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();

                    // save it
                    String logo_string = android.util.Base64.encodeToString(byteArray, 0);

                    SessionUtil.saveCompanyLogo(context, logo_string);
                }

                // A failed load changes nothing, leaving the previously stored logo in place.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
            // Returns the field as it stands now; unless Picasso serves the image synchronously
            // from its memory cache, the callback has not run yet, so this may be null or an
            // earlier logo.
            return SessionUtil.company_logo_bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same body as getBitmapFromURL; it writes the same SessionUtil field and the same saved logo.
     */
    public static Bitmap getHomeLogoBitmapFromURL(final Context context,String src) {
        try {
            Picasso.get().load(src).into(new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                    SessionUtil.company_logo_bitmap = bitmap;

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();

                    // save it
                    String logo_string = android.util.Base64.encodeToString(byteArray, 0);

                    SessionUtil.saveCompanyLogo(context, logo_string);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
            // Like getBitmapFromURL, this returns the field before the asynchronous callback
            // normally runs.
            return SessionUtil.company_logo_bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Writes the bitmap as PNG to image_name inside getFileDir, replacing any file with that name,
     * and returns its path, or "" when opening or writing throws.
     */
    public static String saveImage(Context context,Bitmap finalBitmap, String image_name) {

        File myDir = new File(getFileDir(context), image_name);
        // deleteOnExit only registers the path for removal when the VM terminates normally; the
        // file stays usable until then.
        myDir.deleteOnExit();

        try {
            FileOutputStream out = new FileOutputStream(myDir);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return myDir.getPath();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Fetches the splash image asynchronously and, on success, saves it as splash.png in
     * getFileDir and sets the SplashScreen preference to "1".
     */
    public static void getBitmapFromScreenURL(final Context context) {
        try {
        String logoUrl = SharedPrefManager.getPreferences(context,"Splash_URL");

            // An empty Splash_URL or the value "0" switches to the default path; with company id
            // 25 the URL becomes URLConstants.logoUrl + "25/splash.png".
            if(CRMStringUtil.isEmptyStr(logoUrl)||logoUrl.equalsIgnoreCase("0")){
                logoUrl= URLConstants.logoUrl + SessionUtil.getCompanyId(context)+"/splash.png";
            }
            Picasso.get().load(logoUrl).into(new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                // saveImage runs before the flag is set, but the flag is set even when saveImage
                // returned "".
                saveImage(context,bitmap, "splash.png");
                    SharedPrefManager.SetPreferences(context,"SplashScreen","1");
                }

                // On failure the SplashScreen preference keeps whatever value it had before.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Scales to a fixed 256x192 for landscape or 192x256 for portrait and square, compresses to
     * JPEG at quality 70, and returns line-wrapped Base64, or "" if any step throws. Nothing is
     * sent from here; encodeImageToString passes the result on.
     */
    public static String encodeImageToStringAndUpload(Bitmap bitmap) {
        String encodedImage = "";
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Matrix matrix = new Matrix();
            // Equal sides take the else branch, so a square image is stretched to 192x256.
            if (width > height) {
                Bitmap bitmap_new=Bitmap.createScaledBitmap(bitmap,256,192,true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                encodedImage = android.util.Base64.encodeToString(outputStream.toByteArray(), android.util.Base64.DEFAULT);


            }  else {
                Bitmap bitmap_new=Bitmap.createScaledBitmap(bitmap,192,256,true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                encodedImage = android.util.Base64.encodeToString(outputStream.toByteArray(), android.util.Base64.DEFAULT);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }


    /**
     * Same sizes as encodeImageToStringAndUpload, but JPEG quality 10 gives a much smaller string
     * with visible artefacts; returns "" on failure.
     */
    public static String encodeVeryLowImageToStringAndUpload(Bitmap bitmap) {
        String encodedImage = "";
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Matrix matrix = new Matrix();
            if (width > height) {
                Bitmap bitmap_new=Bitmap.createScaledBitmap(bitmap,256,192,true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 10, outputStream);
                encodedImage = android.util.Base64.encodeToString(outputStream.toByteArray(), android.util.Base64.DEFAULT);


            }  else {
                Bitmap bitmap_new=Bitmap.createScaledBitmap(bitmap,192,256,true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 10, outputStream);
                encodedImage = android.util.Base64.encodeToString(outputStream.toByteArray(), android.util.Base64.DEFAULT);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    /**
     * Scales by resolution before JPEG at quality 70: resolution 3 gives 768x576 for landscape and
     * 576x768 otherwise. Zero or a negative value makes createScaledBitmap throw, which yields "".
     */
    public static String encodeImageToStringAndUploadGrooming(Bitmap bitmap,int resolution) {
        String encodedImage = "";
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Matrix matrix = new Matrix();
            if (width > height) {
                Bitmap bitmap_new=Bitmap.createScaledBitmap(bitmap,(256*resolution),(192*resolution),true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                encodedImage = android.util.Base64.encodeToString(outputStream.toByteArray(), android.util.Base64.DEFAULT);


            }  else {
                Bitmap bitmap_new=Bitmap.createScaledBitmap(bitmap,(192*resolution),(256*resolution),true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                encodedImage = android.util.Base64.encodeToString(outputStream.toByteArray(), android.util.Base64.DEFAULT);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    /**
     * Scales to 512x384 for landscape or 384x512 otherwise, twice the basic box, with JPEG quality
     * 100, and returns Base64 or "" on failure.
     */
    public static String encodeDashboardImageToStringAndUploadStatusImage(Context context,Bitmap bitmap) {
        String encodedImage = "";
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Matrix matrix = new Matrix();
            if (width > height) {
                Bitmap bitmap_new=Bitmap.createScaledBitmap(bitmap,512,384,true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                encodedImage = android.util.Base64.encodeToString(outputStream.toByteArray(), android.util.Base64.DEFAULT);


            }  else {
                Bitmap bitmap_new=Bitmap.createScaledBitmap(bitmap,384,512,true);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                encodedImage = android.util.Base64.encodeToString(outputStream.toByteArray(), android.util.Base64.DEFAULT);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    /**
     * Encodes through encodeImageToStringAndUpload and passes the string, together with
     * SessionUtil.getEmpId, to CRMAqueryWay.postApiforProfile, whose outcome goes to response; the
     * encoded string is also returned.
     */
    public static String encodeImageToString(final Context context, Bitmap bitmap, String imageName,CRMResponseListener response) {
        String encodedImage = "";
        try {
            FileBean fileBean = new FileBean();
            encodedImage = encodeImageToStringAndUpload(bitmap);
            fileBean.setCategory("ExpenseImage");
            fileBean.setFile(encodedImage);
            fileBean.setStatus("StartMeter");
            fileBean.setFileName(imageName);
            fileBean.setSessionId(SessionUtil.getSessionId(context));
            // The post runs even when encoding produced "", since encodeImageToStringAndUpload
            // reports failure by returning "" rather than throwing.
            CRMAqueryWay.postApiforProfile(context,encodedImage,SessionUtil.getEmpId(context),response);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;

    }


    /**
     * Opens an untitled dialog from dialog_view_image, puts the product name in the header, shows
     * Info1 as an underlined tappable link when non-empty, and loads the product image through
     * setUpImage.
     */
    public static void showProductImage(Context mContext, ProductVariantInventoryEntity productVariantInventoryEntity) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        dialog.show();
        TextView header = dialog.findViewById(R.id.header);
        header.setText(productVariantInventoryEntity.getProductName());
        TextView video_link = dialog.findViewById(R.id.link_string);
        if(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInfo1())){
            String lin = productVariantInventoryEntity.getInfo1();
            SpannableString spannableString = new SpannableString(lin);
            // The underline covers the whole string; flags 0 apply the default span behaviour.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            video_link.setText(spannableString);
            // The icon sits at the start of the text, and 0 for the other three positions means no
            // drawable there.
            video_link.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_youtube,0,0,0);
            video_link.setOnClickListener(view -> {
                // Info1 is parsed as a Uri as it stands, so ACTION_VIEW opens it in whatever app
                // handles that Uri.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lin));
                mContext.startActivity(intent);
            });
        }


        dialog.findViewById(R.id.close).setOnClickListener(view -> {
           dialog.dismiss();
        });
        ImageView targetImage = dialog.findViewById(R.id.full_img);
        setUpImage(targetImage,productVariantInventoryEntity);
    }

    /**
     * Same dialog without the link setup; the image goes through the overload that builds the
     * address from a fixed host prefix.
     */
    public static void showProductImage(Context mContext, ProductVariantInventorySchemeCustomPriceEntity productVariantInventoryEntity) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        dialog.show();
        TextView header = dialog.findViewById(R.id.header);
        header.setText(productVariantInventoryEntity.getProductName());
        TextView video_link = dialog.findViewById(R.id.link_string);

        dialog.findViewById(R.id.close).setOnClickListener(view -> {
            dialog.dismiss();
        });
        ImageView targetImage = dialog.findViewById(R.id.full_img);
        setUpImage(targetImage,productVariantInventoryEntity);
    }

    /**
     * Loads getFileURL resized to 256x256, with no_image_1 as placeholder and error image; an
     * empty URL shows no_image_1 directly. resize without centerCrop or centerInside yields
     * exactly 256x256, so non-square images are stretched. A null entity throws at getFileURL and
     * is only printed.
     */
    public static void setUpImage(ImageView targetImage, ProductVariantInventoryEntity productVariantInventoryEntity) {
        try {
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getFileURL())) {
                Picasso.get().load(productVariantInventoryEntity.getFileURL()).resize(256,256).error(R.drawable.no_image_1).placeholder(R.drawable.no_image_1).into(targetImage);
            } else {
                Picasso.get().load(R.drawable.no_image_1).error(R.drawable.no_image_1).placeholder(R.drawable.no_image_1).into(targetImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog as the other showProductImage overloads, with the header from getProduct_Name
     * and no link row.
     */
    public static void showProductImage(Context mContext, OrderProductEntity productVariantInventoryEntity) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        dialog.show();
        TextView header = dialog.findViewById(R.id.header);
        header.setText(productVariantInventoryEntity.getProduct_Name());
        dialog.findViewById(R.id.close).setOnClickListener(view -> {
            dialog.dismiss();
        });
        ImageView targetImage = dialog.findViewById(R.id.full_img);
        setUpImage(targetImage,productVariantInventoryEntity);
    }

    /**
     * Same as the ProductVariantInventoryEntity overload, but the URL comes from getFileUrl.
     */
    public static void setUpImage(ImageView targetImage, OrderProductEntity productVariantInventoryEntity) {
        try {
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getFileUrl())) {
                Picasso.get().load(productVariantInventoryEntity.getFileUrl()).resize(256,256).error(R.drawable.no_image_1).placeholder(R.drawable.no_image_1).into(targetImage);
            } else {
                Picasso.get().load(R.drawable.no_image_1).error(R.drawable.no_image_1).placeholder(R.drawable.no_image_1).into(targetImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes Base64 text, line breaks included, into a bitmap, or returns null when
     * CRMStringUtil.isNonEmptyStr rejects the input. BitmapFactory returns null for bytes it can't
     * decode, and malformed Base64 makes Base64.decode throw IllegalArgumentException to the
     * caller.
     */
    public static Bitmap getImage(String image) {
        if (CRMStringUtil.isNonEmptyStr(image)) {
            byte[] decode = Base64.decode(image.getBytes(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            return decodedByte;

        }
        return null;
    }

    /**
     * Rotates by angle degrees and returns a new bitmap sized to the rotated bounds, so turning a
     * 400x300 bitmap by 90 gives 300x400; filtering smooths angles that are not multiples of 90.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * Crops away fully transparent columns and rows at each edge by scanning inward until a line
     * holds a pixel whose ARGB value differs from Color.TRANSPARENT (0). A pixel with alpha 0 but
     * nonzero colour bits counts as content. In a 10x10 bitmap whose content spans x 2..5 and y
     * 3..7, the bounds become 2, 5, 3 and 7, giving a 4x5 result. Each of the four scans can read
     * up to width*height pixels.
     */
    public static Bitmap TrimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth  = bmp.getWidth();

        //TRIM WIDTH - LEFT
        int startWidth = -1;
        // The outer loop keeps going only while startWidth is -1; the first column with content
        // sets it, and the next pass breaks.
        for(int x = 0; x < imgWidth; x++) {
            if (startWidth == -1) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        startWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM WIDTH - RIGHT
        int endWidth = 0;
        // 0 marks not-found for the right edge; when content sits only in column 0, the scan sets
        // 0 at the last column anyway, so the result holds.
        for(int x = imgWidth - 1; x >= 0; x--) {
            if (endWidth == 0) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        endWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - TOP
        int startHeight = -1;
        // Same inward scan for rows, from the top, stopping at the first row with a
        // non-transparent pixel.
        for(int y = 0; y < imgHeight; y++) {
            if (startHeight == -1) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        startHeight = y;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = 0;
        // The bottom scan uses 0 as not-found, like the right-edge scan.
        for(int y = imgHeight - 1; y >= 0; y--) {
            if (endHeight == 0) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        endHeight = y;
                        break;
                    }
                }
            } else break;
        }

        // A fully transparent bitmap leaves the start bounds at -1, and createBitmap throws
        // IllegalArgumentException.
        return Bitmap.createBitmap(
                bmp,
                startWidth,
                startHeight,
                endWidth - startWidth + 1,
                endHeight - startHeight + 1
        );
    }

    /**
     * With a non-empty URL, loads it while skipping Picasso's memory cache and the HTTP cache, so
     * a replaced profile photo at the same URL is fetched again, optionally cropped by
     * CircleTransform. placeHolderResId serves as both placeholder and error image, and without a
     * URL it is loaded as the image itself.
     */
    public static void showProfileImage(ImageView targetImage, String valueUrl,int placeHolderResId,boolean isCircularImageView) {
        try {
            if (CRMStringUtil.isNonEmptyStr(valueUrl)) {
                if(isCircularImageView){
                    try{
                        // The circular branch adds CircleTransform to the request, which is the
                        // only difference from the other branch.
                        Picasso.get().load(valueUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).transform(new CircleTransform())
                                .placeholder(placeHolderResId).error(placeHolderResId).into(targetImage);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    try{
                        Picasso.get().load(valueUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(placeHolderResId).error(placeHolderResId).into(targetImage);


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else {
                // With no URL, the placeholder resource itself is the final image, so the view
                // never stays empty.
                Picasso.get().load(placeHolderResId).placeholder(placeHolderResId).error(placeHolderResId).into(targetImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the String overload for a local File, with null rather than an empty string
     * selecting the placeholder.
     */
    public static void showProfileImage(ImageView targetImage, File valueUrl,int placeHolderResId,boolean isCircularImageView) {
        try {
            if (valueUrl!=null) {
                if(isCircularImageView){
                    try{
                        // The cache policies also stop Picasso from reusing its memory copy, so a
                        // file rewritten under the same path shows its new content.
                        Picasso.get().load(valueUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).transform(new CircleTransform())
                                .placeholder(placeHolderResId).error(placeHolderResId).into(targetImage);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    try{
                        Picasso.get().load(valueUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(placeHolderResId).error(placeHolderResId).into(targetImage);


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else {
                Picasso.get().load(placeHolderResId).placeholder(placeHolderResId).error(placeHolderResId).into(targetImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared image dialog titled QR Code, with a bundled drawable loaded by
     * setUpImage(ImageView).
     */
    public static void showQRCodeImage(Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        dialog.show();
        TextView header = dialog.findViewById(R.id.header);
        header.setText("QR Code");
        dialog.findViewById(R.id.close).setOnClickListener(view -> {
            dialog.dismiss();
        });

        ImageView targetImage = dialog.findViewById(R.id.full_img);
        setUpImage(targetImage);
    }

    /**
     * Loads the bundled compamy101_qr_code drawable, which also serves as placeholder and error
     * image, so the view shows the same picture whatever happens.
     */
    public static void setUpImage(ImageView targetImage) {
        try {
            Picasso.get().load(R.drawable.compamy101_qr_code).error(R.drawable.compamy101_qr_code).placeholder(R.drawable.compamy101_qr_code).into(targetImage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a non-empty URL at 256x256, with placeHolderResId as placeholder and error image; an
     * empty URL shows placeHolderResId directly.
     */
    public static void setUpImage(ImageView targetImage, String valueUrl,int placeHolderResId) {
        try {
            if (CRMStringUtil.isNonEmptyStr(valueUrl)) {


                Picasso.get().load(valueUrl).resize(256,256).error(placeHolderResId).placeholder(placeHolderResId).into(targetImage);

            } else {
                Picasso.get().load(placeHolderResId).error(placeHolderResId).placeholder(placeHolderResId).into(targetImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a non-empty URL at 256x256 with no placeholder or error image; for an empty URL no
     * request is made, and the view keeps its current content.
     */
    public static void setUpImage(ImageView targetImage, String valueUrl) {
        try {
            if (CRMStringUtil.isNonEmptyStr(valueUrl)) {
                Picasso.get().load(valueUrl).resize(256,256).into(targetImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats getFileURL as a path and joins it after URLConstants.targetHttp and a fixed host
     * string, unlike the ProductVariantInventoryEntity overload, which loads the value as a full
     * URL.
     */
    public static void setUpImage(ImageView targetImage, ProductVariantInventorySchemeCustomPriceEntity productVariantInventoryEntity) {
        try {
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getFileURL())) {
                // No separator is added between the host string and the stored value, so any
                // leading slash must come from the stored path.
                Picasso.get().load(URLConstants.targetHttp + "api.vendor.example"+productVariantInventoryEntity.getFileURL()).resize(256,256).error(R.drawable.no_image_1).placeholder(R.drawable.no_image_1).into(targetImage);
            } else {
                Picasso.get().load(R.drawable.no_image_1).error(R.drawable.no_image_1).placeholder(R.drawable.no_image_1).into(targetImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the shared image dialog with header_str and loads the local file at 256x256, with
     * no_image_1 as placeholder and error image, or no_image_1 alone when file is null.
     */
    public static void showImage(Context mContext, File file,String header_str) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        dialog.show();
        TextView header = dialog.findViewById(R.id.header);
        header.setText(header_str);
        dialog.findViewById(R.id.close).setOnClickListener(view -> {
            dialog.dismiss();
        });
        ImageView targetImage = dialog.findViewById(R.id.full_img);
        try {
            if (file!=null) {


                Picasso.get().load(file).resize(256,256).error(R.drawable.no_image_1).placeholder(R.drawable.no_image_1).into(targetImage);
            } else {
                Picasso.get().load(R.drawable.no_image_1).error(R.drawable.no_image_1).placeholder(R.drawable.no_image_1).into(targetImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the File overload for a Uri, such as a gallery result or a FileProvider Uri from
     * getUriValue.
     */
    public static void showImage(Context mContext, Uri file,String header_str) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        dialog.show();
        TextView header = dialog.findViewById(R.id.header);
        header.setText(header_str);
        dialog.findViewById(R.id.close).setOnClickListener(view -> {
            dialog.dismiss();
        });
        ImageView targetImage = dialog.findViewById(R.id.full_img);
        try {
            if (file!=null) {


                Picasso.get().load(file).resize(256,256).error(R.drawable.no_image_1).placeholder(R.drawable.no_image_1).into(targetImage);
            } else {
                Picasso.get().load(R.drawable.no_image_1).error(R.drawable.no_image_1).placeholder(R.drawable.no_image_1).into(targetImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
