/*
 * Lets the user add a new repair item or edit an existing one, with a written description and
 * photos from the camera or the gallery. setupUI reads the launching intent's extras: "isRepair"
 * (true when absent) picks the add path, which fills the header from a category bean and
 * sub-category position, or the edit path, which loads a stored repair bean and its server images
 * into arrayList. New photos are appended to three lists at once: arrayList for display, and
 * imgUriList and fileList for upload. Removals the adapter reports drop the matching entry from
 * the last two. On confirm, any queued server-image deletions run first on the edit path; then
 * apiRepair posts the item, uploads each local file, and addItem opens RepairRequestActivity with
 * the response and finishes this screen. One progressDialog stays up across these chained calls
 * and is dismissed at the end or on an error response.
 */
package com.valrorel.areeya.activity;

import android.Manifest;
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
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.RepairImageItemsAdapter;
import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.FileSize;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.MyBroadcastReceiver;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.ImageObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.RepairImageObject;
import com.valrorel.areeya.model.RepairObject;
import com.valrorel.areeya.model.TypeCategoryObject;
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

public class RepairItemsDetailActivity extends AbstractActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Request codes shared by permission requests and activity results. The same value routes
     * onRequestPermissionsResult back to the matching action: the camera launch for CAMERA, the
     * picker for GALLERY.
     */
    private static final int CAMERA = 0;
    private static final int GALLERY = 1;
    /**
     * True on the add path and false on the edit path. It is read again in onClick and apiRepair
     * to choose which bean supplies the type and title.
     */
    private boolean isRepair;
    /**
     * Set only on the add path, from the "cateList" extra. repairListBean below is set only on the
     * edit path.
     */
    private TypeCategoryObject.TypeCategoryBean typeCategoryBean;
    private RepairObject.RepairListBean repairListBean;
    private EditText edtRepairItemDetail;
    private LinearLayout llRepairItemsDetail;
    private RecyclerView rvRepairItemImages;
    private ImageView ivAddImage;
    private ImageView ivIconRepair;
    private TextView tvConfirmToClose, tvCancel, tvCategory, tvSubCategory;
    /**
     * Index into typeCategoryBean's sub-category list, taken from the "position" extra.
     */
    private int subCatePosition;
    private RepairImageItemsAdapter adapter;
    /**
     * Holds the most recent camera output URI or gallery result URI.
     */
    private Uri uri;
    /**
     * Parallel to fileList: index i of each refers to the same new photo, and apiRepair pairs them
     * by index when uploading. Any add or remove must touch both lists at the same index.
     */
    private List<Uri> imgUriList = new ArrayList<>();
    /**
     * Absolute path of the last file made by createImageFile. setResizeImage, rotateImage and
     * onActivityResult read it after the camera returns.
     */
    private String fileLocation = "";
    private Intent intent;
    /**
     * Backing list of the adapter. It holds server images (url and id) and local photos (bitmap
     * and uri) side by side.
     */
    private ArrayList<ImageObject> arrayList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private ArrayList<RepairObject.RepairListBean> beanArrayList = new ArrayList<>();
    /**
     * orderId and repairId stay 0 unless the intent carries a nonzero orderId. A repairId of 0
     * makes apiRepair take the id from the first repair bean in the post response before it
     * uploads images.
     */
    private int orderId = 0;
    private int repairId = 0;
    /**
     * Ids of server images the user removed. On the edit path they are deleted on confirm, before
     * the item is posted again.
     */
    private List<Integer> imgIdLst = new ArrayList<>();
    private List<File> fileList = new ArrayList<>();
    /**
     * Starts as the "repairObject" extra and is replaced by each successful apiRepair response.
     * apiImageRepair hands it to addItem after the last upload.
     */
    private RepairObject object;
    private RepairImageObject repairImageObject;

    @Override
    protected int setContentView() {
        return R.layout.activity_repair_items_detail;
    }

    @Override
    protected int bindActionbar() {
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
        setClickLeft(this);
        // Must come before setEditRepair, which fills arrayList and then notifies this adapter.
        setupAdapter();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isRepair = bundle.getBoolean("isRepair", true);
            if (isRepair) {
                setAddRepair(bundle);
            } else {
                setEditRepair(bundle);
            }
            // A nonzero orderId means the item belongs to an existing order. Only then are the
            // order and repair ids kept and the delete action on tvCancel wired.
            if (bundle.getInt("orderId") != 0) {
                orderId = bundle.getInt("orderId");
                repairId = bundle.getInt("repairId");
                tvCancel.setOnClickListener(this);
            }
        }
        ivAddImage.setOnClickListener(this);
        llRepairItemsDetail.setOnTouchListener(this);
        tvConfirmToClose.setOnClickListener(this);
        getObject();
    }

    /**
     * Preloads object from the "repairObject" extra. A successful apiRepair response later
     * replaces it, so it is what addItem receives when photos are uploaded.
     */
    private void getObject() {
        if (getIntent().getExtras().getParcelable("repairObject") != null) {
            object = Parcels.unwrap(getIntent().getExtras().getParcelable("repairObject"));
            Log.e("apiRepair", "setupUI: " + arrayList.size());
        }
    }

    /**
     * Edit path. Each server image's url and id are copied into an ImageObject, so the adapter can
     * show it and later report its id through setOnDeleteFromApi. The texts come from the bean's
     * stored values rather than from the language setting.
     */
    private void setEditRepair(Bundle bundle) {
        menuTitleandLeft("แก้ไข", R.drawable.img_iph_register_icon_back);
        tvConfirmToClose.setText("แก้ไขการทำรายการ");
        tvCancel.setVisibility(View.VISIBLE);
        tvConfirmToClose.setVisibility(View.VISIBLE);
        repairListBean = Parcels.unwrap(bundle.getParcelable("repairList"));
        for (int i = 0; i < repairListBean.getImageList().size(); i++) {
            ImageObject imageObject = new ImageObject();
            imageObject.setUrlCover(repairListBean.getImageList().get(i).getUrlImage());
            imageObject.setImageId(repairListBean.getImageList().get(i).getImageId());
            arrayList.add(imageObject);
        }
        Functions.glideImageDefault(this, repairListBean.getCategoryIcon(), ivIconRepair);
        tvCategory.setText(repairListBean.getTypeRepair());
        tvSubCategory.setText(repairListBean.getTitle());
        edtRepairItemDetail.setText(repairListBean.getDetail());
        adapter.notifyDataSetChanged();
    }

    /**
     * Add path. The category and sub-category titles are chosen by the saved language: Thai titles
     * when it is SharedPrefs.THAI, English ones otherwise. The sub-category is picked by
     * subCatePosition.
     */
    private void setAddRepair(Bundle bundle) {
        menuTitleandLeft(getString(R.string.add_repair_txt_header), R.drawable.img_iph_register_icon_back);
        tvCancel.setVisibility(View.GONE);
        tvConfirmToClose.setVisibility(View.VISIBLE);
        tvConfirmToClose.setText(R.string.add_repair_txt_header);
        edtRepairItemDetail.setHint(R.string.repair_item_detail_txt_hint);
        typeCategoryBean = Parcels.unwrap(getIntent().getExtras().getParcelable("cateList"));
        subCatePosition = bundle.getInt("position");
        Functions.glideImageDefault(this, typeCategoryBean.getCategoryIcon(), ivIconRepair);
        if (SharedPrefs.getInstance(this).getLanguage() == SharedPrefs.THAI) {
            tvCategory.setText(typeCategoryBean.getTitleTH());
            tvSubCategory.setText(typeCategoryBean.getSubTypeCategory().get(subCatePosition).getSubTitleTH());
        } else {
            tvCategory.setText(typeCategoryBean.getTitleEN());
            tvSubCategory.setText(typeCategoryBean.getSubTypeCategory().get(subCatePosition).getSubTitleEN());
        }
    }

    /**
     * Images scroll in a single horizontal row.
     */
    private void setupAdapter() {
        adapter = new RepairImageItemsAdapter(this, arrayList);
        rvRepairItemImages.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        rvRepairItemImages.setAdapter(adapter);
        adapter.setOnClickedListener(new RepairImageItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.d("position", "onItemClick: " + position);
            }
        });
        adapter.setOnClickCloseListner(new RepairImageItemsAdapter.OnClickCloseListner() {
            @Override
            public void setOnDeleteImage(Uri uri, int position) {
                // Looks up the removed photo by URI equality and removes the same index from
                // fileList, so the two lists stay paired. A URI not in the list gives -1 and
                // nothing is removed.
                int i = imgUriList.indexOf(uri);
                if (i >= 0) {
                    Toast.makeText(RepairItemsDetailActivity.this, "delete Success", Toast.LENGTH_SHORT).show();
                    imgUriList.remove(i);
                    fileList.remove(i);
                }
            }

            @Override
            public void setOnDeleteFromApi(int id, int position) {
                // A server image is only queued here. The delete request is sent when the user
                // confirms, in onClick.
                imgIdLst.add(id);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                onBackPressed();
                break;
            case R.id.ivAddImage:
                showPictureDialog();
                break;
            case R.id.tvCancel:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage("คุณต้องการลบรายการแจ้งซ่อม ?")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                apiDeleteOrder();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.tvConfirmToClose:
                if (isRepair) {
                    // An empty description is rejected with an inline error, and nothing is
                    // posted.
                    if (edtRepairItemDetail.getText().toString().length() <= 0) {
                        edtRepairItemDetail.setError(getString(R.string.register_txt_hint));
                    } else {
                        apiRepair();
                        MyBroadcastReceiver.sendMessage(RepairItemsDetailActivity.this, "Destroy", new MyBroadcastReceiver.OnSendMessageListener() {
                            @Override
                            public void onPutExtras(Intent intent) {
                                intent.putExtra("close", 1);
                            }
                        });
                    }
                } else {
                    // Deletes each queued server image. Only the call for the last id in the list
                    // is flagged, and that call's success starts apiRepair. For example, ids [5,
                    // 9] give delete(5, false) then delete(9, true). With nothing queued, the item
                    // is posted directly.
                    if (imgIdLst.size() != 0) {
                        for (int i = 0; i < imgIdLst.size(); i++) {
                            if (i == imgIdLst.size() - 1) {
                                apiDeleteImageRepair(imgIdLst.get(i), true);
                            } else {
                                apiDeleteImageRepair(imgIdLst.get(i), false);
                            }
                        }
                    } else {
                        apiRepair();
                    }
                    // As on the add path, the cart underneath closes; addItem opens the new one.
                    MyBroadcastReceiver.sendMessage(RepairItemsDetailActivity.this, "Destroy", new MyBroadcastReceiver.OnSendMessageListener() {
                        @Override
                        public void onPutExtras(Intent intent) {
                            intent.putExtra("close", 1);
                        }
                    });
                }
                break;
        }
    }

    private void showPictureDialog() {
        checkPermissionCamera();
    }

    /**
     * The camera starts only if both camera and storage-write permissions are held. Otherwise both
     * are requested under the CAMERA code, and onRequestPermissionsResult launches the camera if
     * the first result is granted.
     */
    private void checkPermissionCamera() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            cameraIntent();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA);
        }
    }

    /**
     * Opens the system image picker if read permission is held. Otherwise it requests read and
     * write permissions under the GALLERY code and returns, and onRequestPermissionsResult starts
     * the picker once the first result is granted.
     */
    private void checkPermissionGallery() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY);
    }

    private void cameraIntent() {
        // The camera is given a FileProvider content URI as EXTRA_OUTPUT, so it writes the
        // full-size photo into that file. The result handler then reads it back through
        // fileLocation rather than from the returned intent.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Without a file to write to, no camera is started.
        if (photoFile == null) return;
        uri = FileProvider.getUriForFile(RepairItemsDetailActivity.this, "com.areeya.family.provider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CAMERA);
    }

    /**
     * The file goes in the public Pictures directory. createTempFile adds a unique part to the
     * timestamped prefix, so two shots in the same second still get separate files. The path is
     * stored in fileLocation for the result handler.
     */
    File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMAGE_" + timeStamp;
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".png", storageDir);
        fileLocation = image.getAbsolutePath();
        return image;
    }


    /**
     * Decodes in two passes. The first reads only the bounds; the second decodes with inSampleSize
     * set to the smaller of the two integer size ratios against ivAddImage. Example: a 4000x3000
     * photo and a 200x200 view give min(20, 15) = 15. BitmapFactory rounds that down to the power
     * of two 8, so the result is 500x375.
     */
    private Bitmap setResizeImage() {
        int targetW = ivAddImage.getWidth();
        int targetH = ivAddImage.getHeight();
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileLocation, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileLocation, bmOptions);
    }

    /**
     * Reads the EXIF orientation from the original file, because the decoded bitmap carries no
     * orientation. Only 90 and 180 are handled; any other value leaves the identity matrix, and
     * createBitmap returns an unrotated copy. The result is appended to arrayList together with
     * the parsed file path, which is the same value onActivityResult adds to imgUriList.
     */
    private void rotateImage(Bitmap bitmap) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(fileLocation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        Bitmap rotatedBitmap = null;
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
        }
        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        ImageObject object = new ImageObject();
        object.setImage(rotatedBitmap);
        object.setUri(Uri.parse(fileLocation));
        arrayList.add(object);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                }
                break;
            }
            case GALLERY: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, GALLERY);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // rotateImage adds the display entry, then the URI and file are appended. This keeps index
        // i the same photo in all three lists. The file path is recovered from the parsed path
        // URI, so it is the camera file itself.
        if (requestCode == CAMERA && resultCode == RESULT_OK) {
            rotateImage(setResizeImage());
            imgUriList.add(Uri.parse(fileLocation));
            fileList.add(new File(Uri.parse(fileLocation).getPath()));
        } else if (requestCode == GALLERY && resultCode == RESULT_OK && data != null) {
            uri = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePath, null, null, null);
            // Only the first row is read; a single picked image gives a single row. Without a row
            // or a file path there is nothing to upload, and the pick is dropped.
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(cursor.getColumnIndex(filePath[0]))) {
                if (cursor != null) cursor.close();
                return;
            }
            // The picked image is decoded at full size for display. The content URI goes to
            // imgUriList and the resolved file path to fileList, which is what gets uploaded.
            String path = cursor.getString(cursor.getColumnIndex(filePath[0]));
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ImageObject object = new ImageObject();
            object.setImage(bitmap);
            imgUriList.add(uri);
            fileList.add(new File(path));
            object.setUri(uri);
            arrayList.add(object);
            adapter.notifyDataSetChanged();
            cursor.close();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Functions.hideKeyBoard(this);
        return false;
    }

    /**
     * Builds the post body. The member id, room number and location come from SharedPrefs, and the
     * type and title come from the category bean on the add path or the stored repair bean on the
     * edit path. Location joins room and place with one space: for example "12A" and "Tower B"
     * give "12A Tower B". The dialog shown here is dismissed only by a callback further down the
     * chain.
     */
    private void apiRepair() {
        progressDialog.show();
        JsonParaObject paraObject = new JsonParaObject();
        paraObject.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        paraObject.setOrderId(orderId);
        paraObject.setRepairId(repairId);
        if (isRepair) {
            paraObject.setType(typeCategoryBean.getTypeId());
            paraObject.setSubType(typeCategoryBean.getSubTypeCategory().get(subCatePosition).getSubTypeId());
            if (SharedPrefs.getInstance(this).getLanguage() == SharedPrefs.THAI) {
                paraObject.setTypeRepair(typeCategoryBean.getTitleTH());
                paraObject.setTitle(typeCategoryBean.getSubTypeCategory().get(subCatePosition).getSubTitleTH());
            } else {
                paraObject.setTypeRepair(typeCategoryBean.getTitleEN());
                paraObject.setTitle(typeCategoryBean.getSubTypeCategory().get(subCatePosition).getSubTitleEN());
            }
        } else {
            paraObject.setType(repairListBean.getType());
            paraObject.setSubType(repairListBean.getSubtype());
            paraObject.setTypeRepair(repairListBean.getTypeRepair());
            paraObject.setTitle(repairListBean.getTitle());
        }
        paraObject.setLocation(SharedPrefs.getInstance(this).getRoomNumber() + " " + SharedPrefs.getInstance(this).getLocation());
        paraObject.setDescription(edtRepairItemDetail.getText().toString());
        Log.e("orderidpara ,", "order: " + paraObject.getOrderId() + "repair: " + paraObject.getRepairId());
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .postRepair(paraObject).enqueue(new Callback<RepairObject>() {
            @Override
            public void onResponse(Call<RepairObject> call, Response<RepairObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    object = response.body();
                    // With photos pending, each local file is uploaded against repairId and only
                    // the last is flagged. With 3 photos, indexes 0 and 1 pass false and index 2
                    // passes true, and that flagged upload calls addItem.
                    if (imgUriList.size() != 0) {
                        repairId = (repairId == 0) ? response.body().getRepairList().get(0).getRepairId() : repairId;
                        for (int i = 0; i < imgUriList.size(); i++) {
                            if (i == imgUriList.size() - 1) {
                                apiImageRepair(repairId, object.getMemberId(), imgUriList.get(i), fileList.get(i), true);
                            } else {
                                apiImageRepair(repairId, object.getMemberId(), imgUriList.get(i), fileList.get(i), false);
                            }
                        }
                    } else {
                        // With no photos, addItem gets an empty RepairImageObject, and it skips
                        // image merging when that object's list is null or empty.
                        addItem(object, new RepairImageObject());
                        progressDialog.dismiss();
                    }
                } else {
                    // A 400 code or a missing body shows a generic retry message. Otherwise the
                    // server's errMessage is shown.
                    if (response.raw().code() == 400 || response.body() == null) {
                        Functions.setAlertDialog(getString(R.string.txtError_tryAgain), RepairItemsDetailActivity.this);
                        progressDialog.dismiss();
                    } else {
                        Functions.setAlertDialog(response.body().getErrMessage(), RepairItemsDetailActivity.this);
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
     * Copies the url and id of each returned image into ImageListBeans and attaches them to the
     * first repair bean. It then opens RepairRequestActivity with the order object and order id,
     * and finishes this screen so Back does not return here.
     */
    private void addItem(RepairObject repairObject, RepairImageObject images) {
        beanArrayList.addAll(repairObject.getRepairList());
        for (int i = 0; i < repairObject.getRepairList().size(); i++) {
            Log.e("repairid", "onResponse: " + repairObject.getRepairList().get(i).getRepairId());
        }
        Log.e("orderid", "onResponse: " + repairObject.getOrderId());
        List<RepairObject.RepairListBean.ImageListBean> imageListBeanLst = new ArrayList<>();
        if (images.getImageList() != null && images.getImageList().size() != 0) {
            for (int j = 0; j < images.getImageList().size(); j++) {
                RepairObject.RepairListBean.ImageListBean listBean = new RepairObject.RepairListBean.ImageListBean();
                listBean.setUrlImage(images.getImageList().get(j).getUrlImage());
                listBean.setImageId(images.getImageList().get(j).getImageId());
                imageListBeanLst.add(listBean);
            }
            repairObject.getRepairList().get(0).setImageList(imageListBeanLst);
        }
        intent = new Intent(RepairItemsDetailActivity.this, RepairRequestActivity.class);
        intent.putExtra("repairObject", Parcels.wrap(repairObject));
        intent.putExtra("orderId", repairObject.getOrderId());
        startActivity(intent);
        finish();
    }

    /**
     * The file is first shrunk by FileSize.reduceImageSize and sent as the multipart part "image".
     * Only the flagged upload's success calls addItem, so the images attached there are the ones
     * in that last response.
     */
    private void apiImageRepair(int repairId, int memberId, Uri uri, File file, boolean lastImage) {
        File smallFile = FileSize.reduceImageSize(file);
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .postRepairImage(memberId, repairId, RetrofitBase.addMultipartBody("image", smallFile))
                .enqueue(new Callback<RepairImageObject>() {
                    @Override
                    public void onResponse(Call<RepairImageObject> call, Response<RepairImageObject> response) {
                        if (response.isSuccessful() && response.body().isIsSuccess()) {
                            Log.e("apiImageRepair", "success " + response.message() + response.raw() + String.valueOf(response.body()));
                            if (lastImage) {
                                addItem(object, response.body());
                                progressDialog.dismiss();
                            }
                        } else {
                            // On any upload error the dialog is dismissed and an alert is shown. A
                            // 400 code or a missing body gives the generic error; otherwise the
                            // server's message is shown.
                            if (response.raw().code() == 400 || response.body() == null) {
                                Functions.setAlertDialog(getString(R.string.txtError), RepairItemsDetailActivity.this);
                                progressDialog.dismiss();
                            } else {
                                Functions.setAlertDialog(response.body().getErrMessage(), RepairItemsDetailActivity.this);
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
     * Deletes one server image by its repair-image id. Only the flagged call's success continues
     * to apiRepair, which keeps the dialog up until posting ends.
     */
    private void apiDeleteImageRepair(int imgId, boolean isLast) {
        progressDialog.show();
        JsonParaObject paraObject = new JsonParaObject();
        paraObject.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        paraObject.setRepairImageId(imgId);
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .postDeleteImage(paraObject).enqueue(new Callback<RepairImageObject>() {
            @Override
            public void onResponse(Call<RepairImageObject> call, Response<RepairImageObject> response) {
                if (response.isSuccessful()) {
                    if (isLast) {
                        apiRepair();
                    }
                } else {
                    if (response.raw().code() == 400 || response.body() == null) {
                        Functions.setAlertDialog(getString(R.string.txtError), RepairItemsDetailActivity.this);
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
     * Deletes the whole repair from the order using the kept orderId and repairId. On success it
     * broadcasts "Destroy" with the caller's "position" and "object" extras plus isDelete = true,
     * then goes back. The dialog is dismissed after every response, whatever the outcome.
     */
    private void apiDeleteOrder() {
        progressDialog.show();
        JsonParaObject paraObject = new JsonParaObject();
        paraObject.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        paraObject.setOrderId(orderId);
        paraObject.setRepairId(repairId);
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .postDeleteRepair(paraObject).enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                if (response.isSuccessful()) {
                    if (response.body().isIsSuccess()) {
                        MyBroadcastReceiver.sendMessage(RepairItemsDetailActivity.this, "Destroy", new MyBroadcastReceiver.OnSendMessageListener() {
                            @Override
                            public void onPutExtras(Intent intent) {
                                RepairObject object = Parcels.unwrap(getIntent().getExtras().getParcelable("object"));
                                intent.putExtra("position", getIntent().getExtras().getInt("position"));
                                intent.putExtra("object", Parcels.wrap(object));
                                intent.putExtra("isDelete", true);
                            }
                        });
                        onBackPressed();
                    } else {
                        Functions.setAlertDialog(response.body().getErrMessage(), RepairItemsDetailActivity.this);
                    }
                } else {
                    if (response.raw().code() == 400) {
                        Functions.setAlertDialog(getString(R.string.txtError), RepairItemsDetailActivity.this);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

}
