/*
 * Lets an official finish a repair update: photos are collected as files, previewed in a
 * horizontal list, and sent to the server after a status update with a comment and GPS
 * coordinates. The add-image button goes to a camera capture, and a gallery pick result is handled
 * the same way, so fileList, imgUriList and arrayList all grow by one entry per image. Confirming
 * first needs location permission and then calls apiUpdateStatus. Only after the server accepts
 * the status are the saved files uploaded one request each, and uploadsLeft counts them down. The
 * last success closes the screen, broadcasts the new status and shows a success dialog.
 */
package com.valrorel.areeya.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.RepairImageItemsAdapter;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.GPSTracker;
import com.valrorel.areeya.custom.MyBroadcastReceiver;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.ImageObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.TechnicalRepairImageObject;
import com.valrorel.areeya.model.TechnicalRepairObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficialUpdateRepairFragment extends AbstractFragment implements View.OnClickListener {

    /**
     * These request codes are used both for permission requests and for activity results, so
     * onRequestPermissionsResult and onActivityResult switch on the same values.
     */
    private static final int CAMERA = 0;
    private static final int GALLERY = 1;
    private static final int GET_CURRENT_LOCATION = 2;

    private TextView tvConfirmUpdate;
    private EditText edtOfficialComment;
    private ImageView ivAddImage;
    private RecyclerView rvRepairItemImages;
    /**
     * Holds the content URI given to the camera as its output, or the picked image's URI after a
     * gallery result, and is overwritten by each new capture or pick.
     */
    private Uri uri;
    /**
     * Holds the absolute path of the latest file made by createImageFile. The camera result, the
     * resize and the EXIF read all use it, so it only ever describes the most recent capture.
     */
    private String fileLocation = "";
    /**
     * Holds the decoded bitmaps shown by the adapter, which are previews only; the uploads read
     * fileList instead.
     */
    private ArrayList<ImageObject> arrayList = new ArrayList<>();
    private RepairImageItemsAdapter adapter;
    /**
     * fileList and imgUriList get one entry each on every camera or gallery result, so index i
     * names the same image in both. apiUpdateStatus takes the count from imgUriList but uploads
     * fileList.get(i).
     */
    private List<File> fileList = new ArrayList<>();
    private List<Uri> imgUriList = new ArrayList<>();
    /**
     * Sent as the update's typeStatus, and setReceiver broadcasts the same number 6 as status_id.
     */
    private int typeStatus = 6;
    /**
     * Filled from the arguments in setupUI. apiUpdateStatus and the uploads call
     * repairListBean.getRepairId(), so the fragment must be opened with a "technicalRepair"
     * argument.
     */
    private TechnicalRepairObject.RepairListBean repairListBean;
    private int memberId;
    private int orderId;
    private ComplainImageObject complainImageObject;
    private TechnicalRepairImageObject technicalRepairImageObject;
    /** Uploads of the current update not yet accepted; the screen closes when it reaches 0. */
    private int uploadsLeft;
    //GPS
    GPSTracker gpsTracker;


    @Override
    protected void BindUI(View view) {
        tvConfirmUpdate = view.findViewById(R.id.tvConfirmUpdate);
        edtOfficialComment = view.findViewById(R.id.edtOfficialComment);
        ivAddImage = view.findViewById(R.id.ivAddImage);
        rvRepairItemImages = view.findViewById(R.id.rvRepairItemImages);
    }

    @Override
    protected void setupUI() {
        ((MainActivity)activity).showActionBar();
        ((MainActivity) activity).menuTitleandLeft(getString(R.string.update_repair_txt_header), R.drawable.img_iph_register_icon_back);
        ((MainActivity) activity).setClickLeft(this);
        // Created once at setup, and apiUpdateStatus reads its latitude and longitude at the
        // moment the user confirms.
        gpsTracker = new GPSTracker(activity);
        ivAddImage.setOnClickListener(this);
        tvConfirmUpdate.setOnClickListener(this);
        setupAdapter();
        // Without arguments, memberId and orderId stay 0 and repairListBean stays null.
        if(getArguments() != null) {
            repairListBean = Parcels.unwrap(getArguments().getParcelable("technicalRepair"));
            memberId = getArguments().getInt("memberIdTech");
            orderId = getArguments().getInt("orderIdTech");
        }

        tvConfirmUpdate.setText(R.string.txt_update_repair);
        edtOfficialComment.setHint(R.string.txt_edit_update);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_official_update_repair;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // setClickLeft(this) in setupUI sends clicks on the action bar's left icon here.
            case R.id.imgLeft:
                activity.onBackPressed();
                break;

            case R.id.ivAddImage:
                showPictureDialog();
                break;

            case R.id.tvConfirmUpdate :
                // The update carries coordinates, so it is gated on fine location. If permission
                // is already granted this goes straight to apiUpdateStatus; otherwise the
                // permission result comes back into checkPermissionLocation.
                checkPermissionLocation();
                break;
        }
    }

    /**
     * Goes straight to the camera permission check, and no chooser is shown.
     */
    private void showPictureDialog() {
        checkPermissionCamera();
    }

    /**
     * Capture needs both camera access and storage access. Both are requested together under the
     * CAMERA code, through this fragment so that its onRequestPermissionsResult gets the result,
     * and a grant of both re-enters cameraIntent from there.
     */
    private void checkPermissionCamera() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            cameraIntent();

        } else {

            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    CAMERA);
        }
    }

    /**
     * Only read access is checked. When it is missing, read and write are both requested under
     * GALLERY, and a grant makes onRequestPermissionsResult start the pick itself.
     */
    private void checkPermissionGallery() {
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    GALLERY);

        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
        }
    }

    private void checkPermissionLocation() {
        // CHECK Permission  location
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    GET_CURRENT_LOCATION);

        } else {
            apiUpdateStatus();
        }
    }

    private void cameraIntent() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;

        //create a file for the camera to write the photo to
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a file there is nowhere for the camera to write, so capture is not started and
        // the IOException is only printed.
        if (photoFile == null) return;

        // FileProvider turns the file into a content URI that the camera app may write to. The
        // authority string must match a FileProvider configured for the app.
        uri = FileProvider.getUriForFile(activity, "com.areeya.family.provider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // The result comes back to onActivityResult under CAMERA. The photo is in the file at
        // fileLocation, not in the returned intent.
        startActivityForResult(intent, CAMERA);
    }


    /**
     * Makes an empty .jpg in the public Pictures directory. createTempFile adds random digits
     * after the IMAGE_ plus timestamp prefix, so two captures within one second still get
     * different files. It also sets fileLocation as a side effect.
     */
    File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMAGE_" + timeStamp;
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        fileLocation = image.getAbsolutePath();


        return image;
    }

    /**
     * The list is bound straight to arrayList, so adding an item and calling notifyDataSetChanged
     * is how a new preview appears. Item clicks do nothing.
     */
    private void setupAdapter() {
        adapter = new RepairImageItemsAdapter(activity, arrayList);
        rvRepairItemImages.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvRepairItemImages.setAdapter(adapter);
        adapter.setHideClose(true);

        adapter.setOnClickedListener(new RepairImageItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Decodes in two passes: the first reads only the photo's size, the second decodes at a
     * reduced sample size measured against the add-image view. For example, a 4000x3000 photo and
     * a 200x150 view give min(20, 20) = 20. The decoder rounds that down to a power of two, 16,
     * and returns about 250x188.
     */
    private Bitmap setResizeImage() {
        int targetImageW = ivAddImage.getWidth();
        int targetImageH = ivAddImage.getHeight();
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileLocation, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        int scaleFactor = Math.min(photoW / targetImageW, photoH / targetImageH);
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileLocation, bmOptions);
    }

    /**
     * Rotates by 90 or 180 degrees according to the EXIF orientation of the file at fileLocation.
     * For any other orientation value the matrix stays identity and the bitmap is copied as is.
     * The result is then added to the preview list.
     */
    private void rotateImage(Bitmap bitmap) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(fileLocation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A photo with no orientation tag reads as 0, which matches neither case.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
        }
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        ImageObject imageObject = new ImageObject();
        imageObject.setImage(rotatedBitmap);
        arrayList.add(imageObject);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA:
                // Both grants are needed, in the order requested in checkPermissionCamera: [0] is
                // camera and [1] is write storage. A denial does nothing.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                }
                break;

            case GALLERY:
                // Only the first entry, read storage, is checked before the picker is opened.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
                }
                break;

            case GET_CURRENT_LOCATION :
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Goes back through the check instead of calling apiUpdateStatus directly, so
                    // the grant is checked once more before sending.
                    checkPermissionLocation();
                } else {
                    // After a denial nothing is sent, and the user has to tap confirm again.
                    Toast.makeText(activity, "Permission denied to permission Location", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA && resultCode == Activity.RESULT_OK) {
            // Uri.parse on a plain absolute path has no scheme, so getPath returns the same path.
            // The entry in imgUriList is used only for counting.
            fileList.add(new File(Uri.parse(fileLocation).getPath()));
            imgUriList.add(Uri.parse(fileLocation));
            // The preview comes from a downsampled decode, while the file queued for upload is the
            // full original.
            rotateImage(setResizeImage());

        } else if (requestCode == GALLERY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The MediaStore DATA column gives a filesystem path, so the picked image can be
                // decoded and later uploaded as a File. This path decodes the image at full size,
                // without sampling.
                uri = data.getData();
                imgUriList.add(data.getData());

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);

                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                String filePath = cursor.getString(columnIndex);

                ImageObject img = new ImageObject();

                img.setImage(BitmapFactory.decodeFile(filePath));

                fileList.add(new File(filePath));

                arrayList.add(img);

                adapter.notifyDataSetChanged();

                cursor.close();

            }

        }
    }

    /**
     * The status is sent first, and images are uploaded only after the server accepts it. Every
     * error branch dismisses the progress dialog.
     */
    private void apiUpdateStatus() {
        progressDialog.show();
        final JsonParaObject paraObject = new JsonParaObject();
        paraObject.setOrderId(orderId);
        paraObject.setRepairId(repairListBean.getRepairId());
        paraObject.setMemberId(memberId);
        // The team id comes from SharedPrefs, the same source the image uploads use.
        paraObject.setTeamId(SharedPrefs.getInstance(activity).getTeamId());
        paraObject.setTypeStatus(typeStatus);
        paraObject.setRateRepair("");// rate
        paraObject.setComment(edtOfficialComment.getText().toString());
        // The coordinates are sent as the decimal strings of the tracker's double values.
        paraObject.setLatitude(String.valueOf(gpsTracker.getLatitude()));
        paraObject.setLongitude(String.valueOf(gpsTracker.getLongitude()));

        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postUpdateStatus(paraObject).enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                // Success needs both an HTTP 2xx response and the body's isIsSuccess flag.
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    complainImageObject = response.body();

                    // All uploads are enqueued at once. The screen closes on success only once
                    // every upload has been accepted, whichever finishes last.
                    if(imgUriList.size() != 0) {
                        // The counter is set before any upload is enqueued. Retrofit on Android
                        // delivers callbacks on the main thread, so the decrements in
                        // apiTechnicalRepairImage do not run at the same time.
                        uploadsLeft = imgUriList.size();
                        for (int i = 0; i < imgUriList.size(); i++) {

                            apiTechnicalRepairImage(
                                    SharedPrefs.getInstance(activity).getTeamId(),
                                    repairListBean.getRepairId(),
                                    fileList.get(i));
                        }

                    } else {
                        progressDialog.dismiss();
                        // The back press closes this screen first, and then the broadcast and the
                        // success dialog go out through the activity.
                        activity.onBackPressed();
                        setReceiver();
                        Functions.setAlertDialog(activity.getString(R.string.success), activity);
                    }

                    adapter.notifyDataSetChanged();
                    paraObject.setTypeStatus(typeStatus);

                } else if (response.raw().code() == 400 || response.body() == null){
                    // A 400 response or an empty body gives a generic retry message. Any other
                    // rejection shows the server's errMessage.
                    Functions.setAlertDialog(getString(R.string.txtError_tryAgain), activity);
                    progressDialog.dismiss();
                } else {
                    Functions.setAlertDialog(response.body().getErrMessage(), activity);
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                progressDialog.dismiss();
                Functions.setAlertDialog(getString(R.string.txtError), activity);
            }
        });
    }

    /**
     * Posts one file as a multipart part named "image" together with the team and repair ids. Each
     * call is independent, and only a successful one counts down the shared uploadsLeft.
     */
    private void apiTechnicalRepairImage( int teamId, int   repairId, File imgFile) {

        // Shown once per upload. It is dismissed on any error, or when the last outstanding
        // upload succeeds.
        progressDialog.show();

        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).
                postTechnicalRepairImage(
                        teamId,
                        repairId,
                        RetrofitBase.addMultipartBody("image", imgFile)).enqueue(new Callback<TechnicalRepairImageObject>() {
            @Override
            public void onResponse(Call<TechnicalRepairImageObject> call, Response<TechnicalRepairImageObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    Log.e("apiTechnicalRepairImage", "success " + response.raw() + response.body().getErrMessage());

                   // Counts down before comparing: with three images the counter goes 3, 2, 1, 0,
                   // and only the third success closes the screen. A failed upload leaves the
                   // counter above 0, so the screen stays open.
                   if(--uploadsLeft == 0) {
                       progressDialog.dismiss();
                       activity.onBackPressed();
                       setReceiver();
                       Functions.setAlertDialog(activity.getString(R.string.success), activity);
                   }

                } else if (response.raw().code() == 400 || response.body() == null){
                    Functions.setAlertDialog(activity.getString(R.string.txtError), activity);
                    progressDialog.dismiss();
                } else {
                    Functions.setAlertDialog(response.body().getErrMessage(), activity);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<TechnicalRepairImageObject> call, Throwable t) {
                progressDialog.dismiss();
                Functions.setAlertDialog(activity.getString(R.string.txtError), activity);
            }
        });
    }

    /**
     * Sends a "status" message through MyBroadcastReceiver, and the callback puts status_id into
     * the outgoing intent before it is sent.
     */
    public void setReceiver() {
        // broadcast send back
        MyBroadcastReceiver.sendMessage(activity, "status", new MyBroadcastReceiver.OnSendMessageListener() {
            @Override
            public void onPutExtras(Intent i) {
                i.putExtra("status_id", 6);
            }
        });
    }
}
