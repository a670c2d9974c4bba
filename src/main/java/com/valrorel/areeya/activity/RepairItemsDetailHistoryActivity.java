/*
 * Shows one repair item from an order's history and lets the user edit it, cancel it, or confirm
 * and rate it, depending on the repair bean passed in the launching intent. setupUI unwraps the
 * "history" and "repairBean" extras, fills the header and image strip through setView, and picks
 * the mode; onClick then routes to apiRepair, setCancelRepair or askForPass. New photos from the
 * camera or gallery go both into the adapter's list and into the parallel imgUriList/fileList
 * pair, which apiRepair uploads after the repair text is saved. Most successful paths end in
 * setBroadcast, which shows a success dialog, broadcasts the order id under "Order" and finishes
 * the activity.
 */
package com.valrorel.areeya.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.RepairImageItemsAdapter;
import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.MyBroadcastReceiver;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.dialog.RateToAdminDialog;
import com.valrorel.areeya.model.CancelRepairObject;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.HistoryByIdObject;
import com.valrorel.areeya.model.ImageObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.RepairImageObject;
import com.valrorel.areeya.model.RepairObject;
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

public class RepairItemsDetailHistoryActivity extends AbstractActivity implements View.OnClickListener, View.OnTouchListener {
    private LinearLayout llRepairItemsDetail;
    private RecyclerView rvRepairItemImages;
    private ImageView ivAddImage, ivIconRepair;
    private Intent intent;
    private TextView tvCancel, tvCategory, tvSubCategory, tvConfirmToClose;
    /**
     * Order-level data from the "history" extra; setJson, apiRepair and the cancel and rating
     * callbacks read its order id.
     */
    private HistoryByIdObject historyByIdObject;
    /**
     * The single repair item shown, from the "repairBean" extra; its isEdit flag and status choose
     * the mode in setupUI, and its ids and texts fill every request payload.
     */
    private HistoryByIdObject.RepairListBean repairBean;
    /**
     * Request codes shared by the permission requests and startActivityForResult, so
     * onRequestPermissionsResult and onActivityResult switch on the same two values.
     */
    private static final int CAMERA = 0, GALLERY = 1;
    private RepairImageItemsAdapter adapter;
    /**
     * Holds the camera's FileProvider URI from cameraIntent and is overwritten by the URI of a
     * gallery pick.
     */
    private Uri uri;
    /**
     * Parallel to fileList: index i of one describes the same new image as index i of the other,
     * and apiRepair pairs them by index. Images already on the server appear only in arrayList,
     * never here.
     */
    private List<Uri> imgUriList = new ArrayList<>();
    private List<File> fileList = new ArrayList<>();
    private EditText edtRepairItemDetail;
    private ArrayList<RepairObject.RepairListBean> beanArrayList = new ArrayList<>();
    /**
     * Absolute path of the latest camera file, written by createImageFile and read after the
     * camera returns by setResizeImage and rotateImage.
     */
    private String fileLocation = "";
    private ProgressDialog progressDialog;
    /**
     * The last successful apiRepair response, kept so the final image-upload callback can pass it
     * to addItem.
     */
    private RepairObject object;
    /**
     * Decides what tvConfirmToClose does: true sends the edited repair, false asks to confirm the
     * repair.
     */
    private boolean isEdit;
    /**
     * Backing list shared with the adapter; it mixes server images (URL only) and new local
     * bitmaps, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<ImageObject> arrayList = new ArrayList<>();

    @Override
    protected int bindActionbar() {
        // Default header title; setupUI replaces it with the detail title when intent extras are
        // present.
        menuTitleandLeft(getString(R.string.repair_detail_item_txt_header), R.drawable.img_iph_register_icon_back);
        return MENU_S;
    }

    @Override
    protected void BindUI() {
        llRepairItemsDetail = findViewById(R.id.llRepairItemsDetail);
        rvRepairItemImages = findViewById(R.id.rvRepairItemImages);
        ivAddImage = findViewById(R.id.ivAddImage);
        ivIconRepair = findViewById(R.id.ivIconRepair);
        tvCancel = findViewById(R.id.tvCancel);
        tvCategory = findViewById(R.id.tvCategory);
        tvSubCategory = findViewById(R.id.tvSubCategory);
        tvConfirmToClose = findViewById(R.id.tvConfirmToClose);
        edtRepairItemDetail = findViewById(R.id.edtRepairItemDetail);
    }

    @Override
    protected void setupUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        // Hidden by default; only the edit branch below makes the add-image button visible.
        ivAddImage.setVisibility(View.GONE);
        setClickLeft(this);
        // The adapter must exist before the mode branch, because both branches call
        // adapter.setHideClose and setView notifies it.
        setupAdapter();
        // Without extras the fields stay empty and only the listeners below are attached.
        if (getIntent().getExtras() != null) {
            historyByIdObject = Parcels.unwrap(getIntent().getExtras().getParcelable("history"));
            repairBean = Parcels.unwrap(getIntent().getExtras().getParcelable("repairBean"));
            menuTitleandLeft(getString(R.string.txtTitleRepairDetail), R.drawable.img_iph_register_icon_back);
            Log.d("getItemId", "setupUI: " + historyByIdObject.getTitle());
            tvCancel.setOnClickListener(this);
            // Edit mode shows the add-image, cancel and confirm buttons, relabels confirm with the
            // edit label, passes false to setHideClose and sets isEdit so confirm runs apiRepair.
            if (repairBean.isEdit) {
                ivAddImage.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirmToClose.setVisibility(View.VISIBLE);
                tvConfirmToClose.setText("แก้ไขรายการ");
                adapter.setHideClose(false);
                isEdit = true;
            } else {
                // A null key listener stops typing into the description, making it read-only in
                // every non-edit mode.
                edtRepairItemDetail.setKeyListener(null);
                adapter.setHideClose(true);
                // Status 6 leaves isEdit false and shows only the confirm button, so a tap goes
                // through askForPass; status 8 opens the rating dialog at once; any other status
                // is view-only.
                if (repairBean.getRepaieStatus() == 6) {
                    isEdit = false;

                    ivAddImage.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    tvConfirmToClose.setVisibility(View.VISIBLE);
                    tvConfirmToClose.setText(R.string.repair_items_detail_txt_confirm_to_close);
                } else if (repairBean.getRepaieStatus() == 8) {
                    RateToAdminDialog dialog = new RateToAdminDialog(this, setJson(8), repairBean);
                    // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog's
                    // input fields take focus and raise the soft keyboard.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.show();
                    // However the rating dialog is closed, its dismissal runs setBroadcast and so
                    // ends with the success dialog and finish.
                    setOndissmissRate(dialog);
                }
            }
            setView();
        }

        ivAddImage.setOnClickListener(this);
        // A touch on the container hides the keyboard; onTouch returns false so the touch is still
        // delivered normally.
        llRepairItemsDetail.setOnTouchListener(this);
        tvConfirmToClose.setOnClickListener(this);
    }

    /**
     * Copies the item's texts and server images into the views; each image URL becomes an
     * ImageObject with only urlCover set, so apiRepair never uploads it again. arrayList is not
     * cleared first, so a second call would add duplicates.
     */
    private void setView() {
        Functions.glideImageDefault(this, repairBean.getCategoryIcon(), ivIconRepair);
        tvCategory.setText(repairBean.getTypeRepair());
        tvSubCategory.setText(repairBean.getTitle());
        edtRepairItemDetail.setText(repairBean.getDetail());
        for (int i = 0; i < repairBean.getImageList().size(); i++) {
            ImageObject object = new ImageObject();
            object.setUrlCover(repairBean.getImageList().get(i).getUrlImage());
            arrayList.add(object);
        }
        adapter.notifyDataSetChanged();

    }

    private void setupAdapter() {
        adapter = new RepairImageItemsAdapter(this, arrayList);
        // Horizontal strip of thumbnails; a tap on one only logs its position.
        rvRepairItemImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRepairItemImages.setAdapter(adapter);
        adapter.setOnClickedListener(new RepairImageItemsAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Log.d("position", "onItemClick: " + position);
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // imgLeft is the header's back button, routed here through setClickLeft(this) in
            // setupUI.
            case R.id.imgLeft:
                onBackPressed();
                break;
            case R.id.ivAddImage:
                showPictureDialog();
                break;
            case R.id.tvCancel:
                setCancelRepair();
                break;
            case R.id.tvConfirmToClose:
                if (isEdit) {
                    apiRepair();
                } else {
                    askForPass();
                }
                break;
        }
    }

    /**
     * Only a positive button is offered; cancelling the dialog does nothing. Confirming sends
     * status 8 with isPass true, so a successful update opens the rating dialog.
     */
    private void askForPass() {
        new AlertDialog.Builder(this).setCancelable(true).setMessage("ประเมินผลการแจ้งซ่อม ?").
                setPositiveButton(R.string.pass, new DialogInterface.OnClickListener
                        () {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        apiUpdateStatus(setJson(8), true);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Builds the status payload: order id from the history object, member id from SharedPrefs,
     * team and repair ids from repairBean, with latitude, longitude and comment sent empty. The
     * same object is handed on to RateToAdminDialog.
     */
    private JsonParaObject setJson(int typeStatus) {
        JsonParaObject object = new JsonParaObject();
        object.setTypeStatus(typeStatus); //send 8
        object.setOrderId(historyByIdObject.getOrderId());
        object.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        object.setTeamId(repairBean.getTeamId());
        object.setLatitude("");
        object.setRepairId(repairBean.getRepairId());
        object.setLongitude("");
        object.setComment("");
        return object;
    }

    /**
     * The add-image button leads only to the camera path.
     */
    private void showPictureDialog() {
        checkPermissionCamera();
    }

    /**
     * Both camera and storage-write permissions are needed because the photo is written to the
     * public Pictures directory; if either is missing both are requested under CAMERA, and
     * onRequestPermissionsResult resumes with cameraIntent when the first result is granted.
     */
    private void checkPermissionCamera() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA);
        } else {
            cameraIntent();
        }
    }

    /**
     * Requests read and write storage under GALLERY when reading is not yet granted; otherwise
     * opens the system picker on external images, whose result arrives in onActivityResult's
     * GALLERY branch.
     */
    private void checkPermissionGallery() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
        }
    }

    /**
     * Creates the target file first so the camera writes the full-size photo there through
     * EXTRA_OUTPUT; the returned intent data is then not needed.
     */
    private void cameraIntent() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        try {
            file = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a file to write to, no camera is started.
        if (file == null) return;
        // The authority string has to match the FileProvider declared for the app, or
        // getUriForFile throws.
        uri = FileProvider.getUriForFile(this, "com.areeya.family.provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CAMERA);
    }


    /**
     * Creates an empty JPEG in the public Pictures directory named IMAGE_ plus a yyyyMMdd_HHmmss
     * timestamp, with createTempFile adding random characters before the suffix so names do not
     * collide. It also stores the path in fileLocation, which onActivityResult depends on.
     */
    File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMAGE_" + timeStamp;
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        fileLocation = image.getAbsolutePath();
        return image;
    }

    /**
     * Decodes the camera photo at roughly the add-image button's size. The first pass with
     * inJustDecodeBounds reads only the dimensions; the second decodes with inSampleSize set to
     * the smaller ratio. For a 4000x3000 photo and a 200x150 target both ratios are 20, the
     * decoder rounds down to 16, and the bitmap is about 250x188.
     */
    private Bitmap setResizeImage() {
        int targetW = ivAddImage.getWidth();
        int targetH = ivAddImage.getHeight();
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileLocation, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        // Integer division: an image smaller than the target gives 0, which the decoder treats
        // like 1, meaning no downsampling.
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileLocation, bmOptions);
    }

    /**
     * Turns the bitmap by its EXIF orientation and appends it to the strip. Only ROTATE_90 and
     * ROTATE_180 are mapped; every other value, including 270 and the flips, leaves the image as
     * it is. The rotation affects only the preview: the upload sends the untouched file in
     * fileList.
     */
    private void rotateImage(Bitmap bitmap) {
        ExifInterface oldExif;
        try {
            oldExif = new ExifInterface(fileLocation);
        } catch (IOException e) {
            oldExif = null;
            e.printStackTrace();
        }
        int exifOrientation = oldExif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        int rotate;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            default:
                rotate = 0;
                break;
        }
        Matrix matrix = new Matrix();
        if (rotate != 0) {
            matrix.setRotate(rotate);
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ImageObject object = new ImageObject();
        object.setImage(bitmap);
        arrayList.add(object);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Resumes the action that was waiting on the permission, matching on the request code
        // passed to requestPermissions; denial silently drops it.
        switch (requestCode) {
            case CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    cameraIntent();
                break;
            case GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns no data here; the photo is identified by fileLocation. Uri.parse of a
        // plain path keeps that path, so the File added matches the one the camera wrote.
        if (requestCode == CAMERA && resultCode == Activity.RESULT_OK) {
            imgUriList.add(Uri.parse(fileLocation));
            fileList.add(new File(Uri.parse(fileLocation).getPath()));
            rotateImage(setResizeImage());
        } else if (requestCode == GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            ImageObject object = new ImageObject();
            uri = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePath, null, null, null);
            // Without a row or a file path there is nothing to upload, and the pick is dropped.
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(cursor.getColumnIndex(filePath[0]))) {
                if (cursor != null) cursor.close();
                return;
            }

            int columnIndex = cursor.getColumnIndex(filePath[0]);
            String picturePath = cursor.getString(columnIndex);
            // The gallery image is decoded at full size, unlike camera photos, which go through
            // setResizeImage.
            object.setImage(BitmapFactory.decodeFile(picturePath));
            File file = new File(picturePath);
            imgUriList.add(uri);
            fileList.add(file);
            object.setUri(uri);
            // The ImageObject keeps the content URI alongside its bitmap, while the URI and File
            // go into the parallel lists at the same index.
            arrayList.add(object);
            adapter.notifyDataSetChanged();
            cursor.close();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Functions.hideKeyBoard(this);
        }
        return false;
    }

    /**
     * Cancels the repair on the server. The order id here comes from SharedPrefs, while the
     * success broadcast uses the history object's order id. A 200 reply whose body reports failure
     * is not 400, so it falls to the last branch and shows the HTTP reason phrase; a network
     * failure only closes the progress dialog.
     */
    private void setCancelRepair() {
        progressDialog.show();
        JsonParaObject object = new JsonParaObject();
        object.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        object.setRepairId(repairBean.getRepairId());
        object.setOrderId(SharedPrefs.getInstance(this).getOrderId());
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postCancelRepair(object).enqueue(new Callback<CancelRepairObject>() {
            @Override
            public void onResponse(Call<CancelRepairObject> call, Response<CancelRepairObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    setBroadcast(historyByIdObject.getOrderId());
                } else if (response.raw().code() == 400) {
                    Functions.setAlertDialog(getString(R.string.txtError), RepairItemsDetailHistoryActivity.this);
                } else {
                    Functions.setAlertDialog(response.message(), RepairItemsDetailHistoryActivity.this);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CancelRepairObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_repair_items_detail;
    }

    /**
     * Sends a status change. With isPass true a successful reply opens the rating dialog with the
     * same payload; with false it broadcasts the order id and finishes without the success dialog.
     * A non-2xx reply only closes the progress dialog; a network failure shows the generic error.
     */
    private void apiUpdateStatus(final JsonParaObject paraObject, final boolean isPass) {
        progressDialog.show();
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postUpdateStatus(paraObject).enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().isIsSuccess()) {
                        if (isPass) {
                            RateToAdminDialog dialog = new RateToAdminDialog(RepairItemsDetailHistoryActivity.this, paraObject, repairBean);
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            dialog.show();
                            setOndissmissRate(dialog);
                        } else {
                            MyBroadcastReceiver.sendMessage(RepairItemsDetailHistoryActivity.this, "Order", new MyBroadcastReceiver.OnSendMessageListener() {
                                @Override
                                public void onPutExtras(Intent intent) {
                                    intent.putExtra("order_id", paraObject.getOrderId());
                                }
                            });
                            finish();
                        }
                    } else {
                        Functions.setAlertDialog(response.body().getErrMessage(), RepairItemsDetailHistoryActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                progressDialog.dismiss();
                Functions.setAlertDialog(getString(R.string.txtError), RepairItemsDetailHistoryActivity.this);
            }
        });
    }

    /**
     * Ties the rating dialog's dismissal to setBroadcast, so closing it in any way reaches the
     * success dialog, the broadcast and finish.
     */
    private void setOndissmissRate(RateToAdminDialog dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setBroadcast(historyByIdObject.getOrderId());
            }
        });
    }

    /**
     * Saves the edited repair, then uploads new images. The payload copies ids and types from
     * repairBean, takes the description from the edit box, and builds location as room number, a
     * space, then the location text, both from SharedPrefs.
     */
    private void apiRepair() {
        progressDialog.show();
        JsonParaObject object = new JsonParaObject();
        object.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        object.setOrderId(historyByIdObject.getOrderId());
        object.setRepairId(repairBean.getRepairId());
        object.setType(repairBean.getType());
        object.setSubType(repairBean.getSubtype());
        object.setTypeRepair(repairBean.getTypeRepair());
        object.setTitle(repairBean.getTitle());
        object.setLocation(SharedPrefs.getInstance(this).getRoomNumber() + " " + SharedPrefs.getInstance(this).getLocation());
        object.setDescription(edtRepairItemDetail.getText().toString());
        Log.e("orderidpara ,", "order: " + object.getOrderId() + "repair: " + object.getRepairId());

        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postRepair(object).enqueue(new Callback<RepairObject>() {
            @Override
            public void onResponse(Call<RepairObject> call, Response<RepairObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    // Stored in the field so the last image-upload callback can pass the same
                    // response to addItem.
                    RepairItemsDetailHistoryActivity.this.object = response.body();
                    RepairObject repairObject = RepairItemsDetailHistoryActivity.this.object;

                    // Every upload is enqueued at once against the repair id of the first entry in
                    // the response's repair list. Completion is keyed to the call with the last
                    // index, not to the last reply to arrive.
                    if (imgUriList.size() != 0) {
                        for (int i = 0; i < imgUriList.size(); i++) {
                            if (i == imgUriList.size() - 1) {
                                apiImageRepair(repairObject.getRepairList().get(0).getRepairId(), repairObject.getMemberId(), imgUriList.get(i), fileList.get(i), true);
                            } else {
                                apiImageRepair(repairObject.getRepairList().get(0).getRepairId(), repairObject.getMemberId(), imgUriList.get(i), fileList.get(i), false);
                            }
                        }
                    } else {
                        // With no new images, addItem gets an empty RepairImageObject, and the
                        // order id comes from the repair response.
                        addItem(repairObject, new RepairImageObject());
                        progressDialog.dismiss();
                    }

                } else {
                    // A 400 reply or a missing body shows the try-again message; any other failure
                    // shows the server's errMessage.
                    if (response.raw().code() == 400 || response.body() == null) {
                        Functions.setAlertDialog(getString(R.string.txtError_tryAgain), RepairItemsDetailHistoryActivity.this);
                        progressDialog.dismiss();
                    } else {
                        Functions.setAlertDialog(response.body().getErrMessage(), RepairItemsDetailHistoryActivity.this);
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Call<RepairObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Uploads one file as a multipart part named "image" for the given member and repair. Earlier
     * calls only log success; the call flagged isLast runs addItem and closes the progress dialog.
     * A failing reply on any call shows an error and closes the progress dialog even while other
     * uploads are still running.
     */
    private void apiImageRepair(final int repairId, final int memberId, Uri uri, File file, final boolean isLast) {

        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postRepairImage(memberId, repairId, RetrofitBase.addMultipartBody("image", file)).enqueue(new Callback<RepairImageObject>() {
            @Override
            public void onResponse(Call<RepairImageObject> call, Response<RepairImageObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    Log.e("apiImageRepair", "success " + response.message() + response.raw() + String.valueOf(response.body()));
                    if (isLast) {
                        addItem(object, response.body());
                        progressDialog.dismiss();
                    }
                } else {
                    if (response.code() == 400 || response.body() == null) {
                        Functions.setAlertDialog(getString(R.string.txtError), RepairItemsDetailHistoryActivity.this);
                        progressDialog.dismiss();
                    } else {
                        Functions.setAlertDialog(response.body().getErrMessage(), RepairItemsDetailHistoryActivity.this);
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<RepairImageObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Finishes a save: appends the repair entries to beanArrayList, copies any uploaded image ids
     * and URLs into the first repair entry, and picks the order id to broadcast.
     */
    private void addItem(RepairObject object, RepairImageObject repairImageObject) {
        beanArrayList.addAll(object.getRepairList());
        for (int i = 0; i < object.getRepairList().size(); i++) {
            Log.e("repairid", "onResponse: " + object.getRepairList().get(i).getRepairId());
        }
        Log.e("orderid", "onResponse: " + object.getOrderId());
        List<RepairObject.RepairListBean.ImageListBean> list = new ArrayList<>();
        // Only an upload reply that carries an image list replaces the first entry's images.
        if (repairImageObject.getImageList() != null) {
            for (int j = 0; j < repairImageObject.getImageList().size(); j++) {
                RepairObject.RepairListBean.ImageListBean bean = new RepairObject.RepairListBean.ImageListBean();
                bean.setUrlImage(repairImageObject.getImageList().get(j).getUrlImage());
                bean.setImageId(repairImageObject.getImageList().get(j).getImageId());
                list.add(bean);
            }
            object.getRepairList().get(0).setImageList(list);
        }
        int id = 0;
        // The repair response's order id wins unless it is 0; for example, 0 there and 57 in the
        // image reply broadcasts 57.
        if (object.getOrderId() != 0) {
            id = object.getOrderId();
        } else {
            id = repairImageObject.getOrderId();
        }
        setBroadcast(id);
    }

    /**
     * Shows the success alert and does nothing more until the user taps it; then it broadcasts the
     * order id under "Order" with the "order_id" extra and finishes the activity.
     */
    public void setBroadcast(final int orderId) {
        Functions.setAlertDialog(getString(R.string.success), this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                MyBroadcastReceiver.sendMessage(RepairItemsDetailHistoryActivity.this, "Order", new MyBroadcastReceiver.OnSendMessageListener() {
                    @Override
                    public void onPutExtras(Intent intent) {
                        intent.putExtra("order_id", orderId);
                    }
                });
                finish();
            }
        });
    }
}
