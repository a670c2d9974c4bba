/*
 * Lets a user write a suggestion with a header and detail, attach photos from the gallery or
 * camera, and send it in three steps: post the suggestion, upload each image under the returned
 * suggestion id, then request the notification mail. When the launch intent has extras, the screen
 * becomes read-only: it fetches a stored record by the "history" item's id and shows that record's
 * images, title and detail. arrayList feeds the image adapter, while imgUriList and fileList grow
 * together so index i of each refers to the same picked image. The progress dialog is shown when a
 * request chain starts and dismissed on each failure path, or once the mail call returns.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.adapter.RepairImageItemsAdapter;
import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.HistoryByIdObject;
import com.valrorel.areeya.model.HistoryObject;
import com.valrorel.areeya.model.ImageObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.SuggestionImageObject;
import com.valrorel.areeya.model.SuggestionObject;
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

public class SuggestionActivity extends AbstractActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * CAMERA and GALLERY each serve as both a permission request code and an activity result
     * request code, so onRequestPermissionsResult and onActivityResult branch on the same values.
     */
    private static final int CAMERA = 0;
    private static final int GALLERY = 1;
    /**
     * Absolute path of the file most recently made by createImageFile. It is set before the camera
     * launches and read back in onActivityResult and rotateImage once the photo has been written.
     */
    private String fileLocation = "";
    private Uri uri;
    private Intent intent;
    private ImageView ivAddImage;
    private RecyclerView rvRepairItemImages;
    private RepairImageItemsAdapter adapter;
    private Activity activity;
    private HistoryByIdObject.RepairListBean repairListBean;
    private HistoryObject.HistoryListBean historyObject;
    private HistoryByIdObject historyByIdObject;
    private SuggestionObject object;
    private EditText edtSuggestionDetail;
    private EditText edtSuggestionHeader;
    private TextView tvConfirmToSuggestion;
    private ProgressDialog progressDialog;
    /**
     * Items shown by the adapter: decoded bitmaps for new picks, or URL covers in read-only mode.
     */
    private ArrayList<ImageObject> arrayList = new ArrayList<>();
    /**
     * Appended in step with fileList, so the upload loop can walk imgUriList's size while reading
     * fileList by the same index.
     */
    private List<Uri> imgUriList = new ArrayList<>();
    private List<File> fileList = new ArrayList<>();
    /**
     * Count of image uploads that have succeeded for the current submission. It is reset to 0
     * before the uploads are enqueued.
     */
    private int uploaded;
    private LinearLayout llUserLogin;
    private LinearLayout llUserNotLogin;
    private TextView tvLogin;

    @Override
    protected int bindActionbar() {
        menuTitleandLeft(getString(R.string.suggestion_txt_header), R.drawable.img_iph_register_icon_back);
        return MENU_S;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void BindUI() {
        rvRepairItemImages = findViewById(R.id.rvRepairItemImages);
        ivAddImage = findViewById(R.id.ivAddImage);
        edtSuggestionDetail = findViewById(R.id.edtSuggestionDetail);
        edtSuggestionHeader = findViewById(R.id.edtSuggestionHeader);
        tvConfirmToSuggestion = findViewById(R.id.tvConfirmToSuggestion);
        llUserLogin = findViewById(R.id.llUserLogin);
        llUserNotLogin = findViewById(R.id.llUserNotLogin);
        tvLogin = findViewById(R.id.tvLogin);
    }

    @Override
    protected void setupUI() {

        // One dialog is shared by every network call in this screen. A successful suggestion post
        // leaves it showing until the image uploads and the mail call finish.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        setupAdapter();
        // Extras select read-only mode. The record already exists, so confirm is hidden and the
        // stored data is fetched instead.
        if (getIntent().getExtras() != null){
            historyObject = Parcels.unwrap(getIntent().getExtras().getParcelable("history"));
            Log.d("getItemId", "setupUI: " + historyObject.getItemId());
            tvConfirmToSuggestion.setVisibility(View.GONE);
            apiGetHistoryById();
        }
        // onClick handles R.id.imgLeft by going back.
        setClickLeft(this);
        checkLogin();
        tvConfirmToSuggestion.setOnClickListener(this);
        ivAddImage.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    private void setupAdapter(){
        adapter = new RepairImageItemsAdapter(this, arrayList);
        rvRepairItemImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRepairItemImages.setAdapter(adapter);

        adapter.setHideClose(true);

        // Item clicks only log the position; they do not remove or open images.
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
            case R.id.ivAddImage:
                showPictureDialog();
                break;
            case R.id.tvConfirmToSuggestion:
                // The header must be non-empty and must not start with a space. For example, "
                // Leak" is rejected with an error on the field, while "Leak" opens the confirm
                // dialog. The detail field is not checked.
                if(edtSuggestionHeader.getText().toString().length() > 0 && !edtSuggestionHeader.getText().toString().startsWith(" ")){
                    showDialog();
                }else{
                    edtSuggestionHeader.setError(getString(R.string.register_txt_hint));
                }
                break;
            case R.id.tvLogin:
                // CLEAR_TOP with SINGLE_TOP, plus finish(), removes this screen so back does not
                // return here after going to login.
                intent = new Intent(this, ChooseProjectActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.imgLeft:
                onBackPressed();
                break;
        }
    }

    private void showPictureDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Select Action");
        String[] options = new String[]{
                "Select photo from gallery",
                "Capture photo from camera"
        };
        // Index i follows the order of options: 0 is gallery and 1 is camera. Reordering the
        // strings means reordering the cases.
        dialog.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        checkPermissionGallery();
                        break;
                    case 1:
                        checkPermissionCamera();
                        break;
                }
            }
        });
        dialog.show();
    }

    private void checkPermissionCamera() {
        // Both permissions are needed because the camera writes its photo into the public Pictures
        // directory. If either is missing, both are requested and onRequestPermissionsResult
        // resumes.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            cameraIntent();
        } else {
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA);
        }
    }

    private void checkPermissionGallery() {
        // Only READ is checked, but READ and WRITE are requested together under GALLERY.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY);
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, GALLERY);
        }
    }

    /**
     * Returns without launching if no file could be created. The camera writes the full image to
     * the FileProvider uri, so the result intent carries no image and onActivityResult reads the
     * file from fileLocation instead. The authority string must match a provider declared for the
     * app, or getUriForFile throws.
     */
    private void cameraIntent() {
        Intent cameraIntent = new Intent();
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photoFile == null) return;

        uri = FileProvider.getUriForFile(SuggestionActivity.this, "com.areeya.family.provider", photoFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, CAMERA);
    }

    File createImageFile() throws IOException {
        // File.createTempFile inserts random digits between the prefix and ".jpg", so two captures
        // within the same second still get distinct names. The "IMAGE_" prefix meets its
        // three-character minimum.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMAGE_" + timeStamp;
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imagePath = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        fileLocation = imagePath.getAbsolutePath();
        return imagePath;
    }

    /**
     * Decodes in two passes. The first reads only the bounds, and the second decodes at a reduced
     * sample size, so the full-size photo is never held in memory. The target is the size of
     * ivAddImage.
     */
    private Bitmap setResizeImage(String path) {
        int targetW = ivAddImage.getWidth();
        int targetH = ivAddImage.getHeight();
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        return BitmapFactory.decodeFile(path, bmOptions);
    }

    /**
     * Reads the EXIF orientation from fileLocation rather than from the bitmap, so it only suits
     * camera captures. Only 90 and 180 degrees are corrected; any other value leaves the identity
     * matrix and yields an unrotated copy. The result is appended to arrayList and the list
     * refreshed.
     */
    private void rotateImage(Bitmap bitmap) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(fileLocation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When EXIF cannot be read, ei stays null and the orientation falls back to UNDEFINED,
        // meaning no rotation.
        int orientation = ei == null ? ExifInterface.ORIENTATION_UNDEFINED : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
        }
        Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ImageObject object = new ImageObject();
        object.setImage(bmRotated);
        arrayList.add(object);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the positive button submits. Cancel just closes the dialog and keeps the typed text.
     */
    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.txt_notification);
        builder.setMessage(R.string.suggestion_dialog_txt_message);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(R.string.txt_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                apiSuggestion();
            }
        });

        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is checked: CAMERA for the camera request, READ_EXTERNAL_STORAGE
        // for the gallery request. A denial does nothing further.
        switch (requestCode) {
            case CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                }
                break;
            case GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photoPickerIntent, GALLERY);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fileLocation is a plain path, so Uri.parse yields a scheme-less uri whose getPath() is
        // that same path. imgUriList stores this path uri, not the FileProvider uri. The bitmap is
        // resized and then rotated, and rotateImage adds it to the adapter.
        if (requestCode == CAMERA && resultCode == RESULT_OK) {
            fileList.add(new File(Uri.parse(fileLocation).getPath()));
            imgUriList.add(Uri.parse(fileLocation));
            rotateImage(setResizeImage(fileLocation));

        } else if (requestCode == GALLERY && resultCode == RESULT_OK && data != null) {
            // The MediaStore DATA column is queried to turn the picked content uri into a
            // filesystem path, because the upload needs a File.
            uri = data.getData();
            String[] projection = {MediaStore.Images.Media.DATA};
            @SuppressWarnings("deprecation")
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            String mediaPath = cursor.getString(columnIndex);
            // A pick with no file path (e.g. from a cloud provider) cannot be uploaded.
            if (mediaPath == null) {
                cursor.close();
                Functions.setAlertDialog(getString(R.string.txtError), SuggestionActivity.this);
                return;
            }

            // Gallery images are resized but not EXIF-rotated. They are added to all three lists
            // here, keeping the indexes of fileList and imgUriList aligned.
            ImageObject object = new ImageObject();
            object.setImage(setResizeImage(mediaPath));
            imgUriList.add(uri);
            fileList.add(new File(mediaPath));
            arrayList.add(object);
            adapter.notifyDataSetChanged();
            cursor.close();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the view's own handling after the keyboard is
        // hidden.
        Functions.hideKeyBoard(this);
        return false;
    }

    /**
     * Member id and location come from SharedPrefs, and the title and description from the fields
     * as typed.
     */
    private void apiSuggestion(){
        progressDialog.show();
        JsonParaObject object = new JsonParaObject();
        object.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        object.setTitle(edtSuggestionHeader.getText().toString());
        object.setDescription(edtSuggestionDetail.getText().toString());
        object.setLocation(SharedPrefs.getInstance(this).getLocation());

        RetrofitService retrofitServiceAreeya = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Call<SuggestionObject> callService = retrofitServiceAreeya.postSugggestion(object);
        callService.enqueue(new Callback<SuggestionObject>() {
            @Override
            public void onResponse(Call<SuggestionObject> call, Response<SuggestionObject> response) {
                // On success, the stored response supplies the suggestion and member ids that
                // every image upload is tied to.
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    SuggestionActivity.this.object = response.body();
                    SuggestionObject result = SuggestionActivity.this.object;

                    // Without images, the flow goes straight to the mail request. With images,
                    // uploaded is zeroed first because the upload callbacks count up from it.
                    if (imgUriList.size() > 0){
                        uploaded = 0;
                        for (int i = 0; i < imgUriList.size(); i++) {
                            // All uploads are enqueued at once and may finish in any order, so
                            // mail waits until every upload has succeeded, whichever is last.
                            apiSuggestionImage(result.getSuggestionId(), result.getMemberId(), fileList.get(i));
                        }
                    } else {
                        apiSendMail(response.body().getSuggestionId());
                    }

                }   else if (response.raw().code() == 400 || response.body() == null) {
                    Functions.setAlertDialog(getString(R.string.txtError_tryAgain), SuggestionActivity.this);
                    progressDialog.dismiss();
                } else {
                    Functions.setAlertDialog(response.body().getErrMessage(), SuggestionActivity.this);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SuggestionObject> call, Throwable t) {
                // A transport failure only closes the dialog; no message is shown.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Each call uploads one file as the multipart part "image". Once every upload has succeeded,
     * the one finishing last continues to apiSendMail.
     */
    private void apiSuggestionImage(final int suggestionId, final int memberId, File file) {
        // The ids come from the post response, not from SharedPrefs, so the upload is attached to
        // the suggestion just created.
        Call<SuggestionImageObject> call = RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postSuggestionImage(memberId, suggestionId, RetrofitBase.addMultipartBody("image", file));

        Log.d("apiSuggestionImage", "memberId: " + memberId);
        Log.d("apiSuggestionImage", "suggestionId: " + suggestionId);

        call.enqueue(new Callback<SuggestionImageObject>() {
            @Override
            public void onResponse(Call<SuggestionImageObject> call, Response<SuggestionImageObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    Log.e("apiSuggestionImage", "success " + response.raw() + response.body().getErrMessage());
                    // Mail is sent once, after every image upload has succeeded
                    if (++uploaded == imgUriList.size()){
                        apiSendMail(suggestionId);
                    }
                } else if (response.raw().code() == 400 || response.body() == null) {

                    // This path, and the one below, closes the dialog while other uploads may
                    // still be in flight.
                    Functions.setAlertDialog(getString(R.string.txtError), SuggestionActivity.this);
                    progressDialog.dismiss();
                } else {
                    Functions.setAlertDialog(response.body().getErrMessage(), SuggestionActivity.this);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SuggestionImageObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    private void apiGetHistoryById(){
        progressDialog.show();
        // Uses the item id of the unwrapped history record and the app language from SharedPrefs.
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getHistoryById(historyObject.getItemId(), SharedPrefs.getInstance(this).getLanguage(), 3).enqueue(new Callback<HistoryByIdObject>() {
            @Override
            public void onResponse(Call<HistoryByIdObject> call, Response<HistoryByIdObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()){

                    historyByIdObject = response.body();

                    try {
                        // Only the first repair entry's images are shown, as URL covers. If the
                        // repair list is empty, get(0) throws, the catch swallows it, and setText
                        // still runs.
                        for (int i = 0; i < historyByIdObject.getRepairList().get(0).getImageList().size(); i++) {
                            ImageObject object = new ImageObject();
                            object.setUrlCover(historyByIdObject.getRepairList().get(0).getImageList().get(i).getUrlImage());
                            arrayList.add(object);
                        }
                        adapter.notifyDataSetChanged();

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    setText();

                } else if (response.raw().code() == 400) {
                    Functions.setAlertDialog(getString(R.string.txtError), SuggestionActivity.this);
                } else {
                    Functions.setAlertDialog(response.message(), SuggestionActivity.this);
                }
                // Reached on every response branch, so the dialog closes whether the fetch worked
                // or not.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HistoryByIdObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Hides the add-image button and drops the key listeners so both fields become read-only.
     */
    private void setText(){
        ivAddImage.setVisibility(View.GONE);
        edtSuggestionHeader.setKeyListener(null);
        edtSuggestionDetail.setKeyListener(null);

        Log.d("historyObject", "onResponse: " + historyObject.getItemId());

        // Each entry overwrites the previous one. With two repair entries, the second one's title
        // and detail stay on screen.
        for (int i = 0; i < historyByIdObject.getRepairList().size(); i++) {
            edtSuggestionHeader.setText(historyByIdObject.getRepairList().get(i).getTitle());
            edtSuggestionDetail.setText(historyByIdObject.getRepairList().get(i).getDetail());
        }
    }

    /**
     * Shows one of the two layouts, depending on the stored login flag.
     */
    private void checkLogin(){
        if(SharedPrefs.getInstance(this).isLogin()){
            llUserLogin.setVisibility(View.VISIBLE);
            llUserNotLogin.setVisibility(View.GONE);

        }else{
            llUserLogin.setVisibility(View.GONE);
            llUserNotLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last step of a submission. On success it shows a dialog whose OK button leaves the screen;
     * otherwise it shows a generic error.
     */
    private void apiSendMail(int suggestionId){
        RetrofitService retrofitService = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Call<ComplainImageObject> call = retrofitService.getSendMailSuggestion(suggestionId);
        call.enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                // The body is null-checked before use, so an empty response shows the error
                // dialog.
                if (response.body() != null && response.body().isIsSuccess()) {
                    new AlertDialog.Builder(SuggestionActivity.this)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.success)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            })
                            .show();
                } else {
                    Functions.setAlertDialog(getString(R.string.txtError), SuggestionActivity.this);
                }
                // The dialog from apiSuggestion is closed here on either outcome, ending the
                // request chain.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
