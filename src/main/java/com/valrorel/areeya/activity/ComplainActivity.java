/*
 * Lets a logged-in member file a complaint with a title, details and photos, or, when started with
 * extras, shows an earlier item read-only. Photos come from the gallery or the camera after
 * permission checks. Each photo goes into three parallel places: a File in fileList for upload, a
 * Uri in imgUriList, and a decoded bitmap in arrayList for the horizontal preview list. Confirming
 * posts the text first, then uploads every file against the returned complaint id, and asks the
 * server to send the notification mail only after all uploads succeed. One progress dialog covers
 * this whole chain, and whichever step ends the chain dismisses it.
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
import com.valrorel.areeya.model.ComplainObject;
import com.valrorel.areeya.model.HistoryByIdObject;
import com.valrorel.areeya.model.HistoryObject;
import com.valrorel.areeya.model.ImageObject;
import com.valrorel.areeya.model.JsonParaObject;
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

public class ComplainActivity extends AbstractActivity implements View.OnClickListener, View.OnTouchListener {

	private ImageView ivAddImage;
	private TextView tvConfirmToComplaint;
	private RepairImageItemsAdapter adapter;
	private EditText edtComplainHeader, edtComplainDetail;
	/**
	 * Backs the adapter's preview list: captured or picked bitmaps in edit mode, server image URLs
	 * in view mode.
	 */
	private ArrayList<ImageObject> arrayList = new ArrayList<>();
	private RecyclerView rvRepairItemImages;
	private ProgressDialog progressDialog;
	private HistoryObject.HistoryListBean historyObject;
	private ComplainObject object;
	private Intent intent;
	private HistoryByIdObject.RepairListBean repairListBean;
	private ArrayList<HistoryByIdObject.RepairListBean> listBeans = new ArrayList<>();
	/**
	 * imgUriList and fileList are appended together in onActivityResult, so index i in one matches
	 * index i in the other; apiComplain loops over the size of one and reads from the other.
	 */
	private List<Uri> imgUriList = new ArrayList<>();
	private File photoFile = null;
	/**
	 * Path of the latest camera file; createImageFile sets it before the camera opens, and
	 * onActivityResult and rotateImage read it back after the capture.
	 */
	private String fileLocation = "";
	private HistoryByIdObject historyByIdObject;
	private TextView tvLogin;
	private LinearLayout llUserLogin, llUserNotLogin;
	private Uri uri;
	private JsonParaObject paraObject = new JsonParaObject();
	private List<File> fileList = new ArrayList<>();
	/**
	 * Number of image uploads that have succeeded for the current submission; reset to zero before
	 * each batch is enqueued.
	 */
	private int uploaded;
	/**
	 * Serve both as permission request codes and as activity request codes, so
	 * onRequestPermissionsResult and onActivityResult switch on the same two values.
	 */
	private static final int CAMERA = 0, GALLERY = 1;

	@Override
	protected int bindActionbar() {
		menuTitleandLeft(getString(R.string.complain_txt_header), R.drawable.img_iph_register_icon_back);
		return MENU_S;
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_complain;
	}

	@Override
	protected void BindUI() {
		rvRepairItemImages = (RecyclerView) findViewById(R.id.rvRepairItemImages);
		ivAddImage = (ImageView) findViewById(R.id.ivAddImage);
		edtComplainHeader = (EditText) findViewById(R.id.edtComplainHeader);
		edtComplainDetail = (EditText) findViewById(R.id.edtComplainDetail);
		tvConfirmToComplaint = (TextView) findViewById(R.id.tvConfirmToComplaint);
		llUserNotLogin = (LinearLayout) findViewById(R.id.llUserNotLogin);
		llUserLogin = (LinearLayout) findViewById(R.id.llUserLogin);
		tvLogin = (TextView) findViewById(R.id.tvLogin);
	}

	@Override
	protected void setupUI() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		setupAdapter();
		// Any extras at all switch the screen into view mode: the "history" parcel is unwrapped,
		// the confirm button is hidden and the stored item is fetched.
		if (getIntent().getExtras() != null) {
			historyObject = Parcels.unwrap(getIntent().getExtras().getParcelable("history"));
			Log.d("getItemId", "setupUI: " + historyObject.getItemId());
			tvConfirmToComplaint.setVisibility(View.GONE);
			apiGetHistoryById();
		}
		checkLogin();
		setClickLeft(this);
		tvConfirmToComplaint.setOnClickListener(this);
		ivAddImage.setOnClickListener(this);
		tvLogin.setOnClickListener(this);
	}

	private void setupAdapter() {
		adapter = new RepairImageItemsAdapter(this, arrayList);
		rvRepairItemImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		rvRepairItemImages.setAdapter(adapter);
		adapter.setHideClose(true);
		adapter.setOnClickedListener(new RepairImageItemsAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				Log.d("position", "onItemClick: " + position);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgLeft:
				onBackPressed();
				break;
			case R.id.ivAddImage:
				showPictureDialog();
				break;
			case R.id.tvLogin:
				intent = new Intent(ComplainActivity.this, ChooseProjectActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				break;
			case R.id.tvConfirmToComplaint:
				// The header must be non-empty and must not start with a space: "abc" passes,
				// while "" and " abc" both get the error hint.
				if (edtComplainHeader.getText().toString().length() > 0 && !edtComplainHeader.getText().toString().startsWith(" ")) {
					showDialog();
				} else {
					edtComplainHeader.setError(getString(R.string.register_txt_hint));
				}
				break;
		}
	}

	private void showPictureDialog() {
		AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
		pictureDialog.setTitle("Select Action");
		String[] pictureDialogItems = {
				"Select photo from gallery",
				"Capture photo from camera"
		};
		// Item 0 starts the gallery path and item 1 the camera path, matching the order of
		// pictureDialogItems.
		pictureDialog.setItems(pictureDialogItems,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								checkPermissionGallery();
								break;
							case 1:
								checkPermissionCamera();
								break;
						}
					}
				});
		pictureDialog.show();
	}

	private void checkPermissionCamera() {
		// The camera path needs both CAMERA and storage write, because the photo is written into
		// the public Pictures directory; if either is missing, both are requested under code
		// CAMERA and onRequestPermissionsResult resumes the flow.
		if ((ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
				(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			cameraIntent();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{
					android.Manifest.permission.CAMERA,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, CAMERA);
		}
	}

	private void checkPermissionGallery() {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(gallery, GALLERY);
		} else {
			ActivityCompat.requestPermissions(ComplainActivity.this, new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, GALLERY);
		}
	}

	/**
	 * The capture is written full-size into the file passed as EXTRA_OUTPUT, so the result intent
	 * carries no image; onActivityResult reads the file back through fileLocation.
	 */
	private void cameraIntent() {
		Intent takePictureIntent = new Intent();
		takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		File photoFile = null;
		try {
			photoFile = createImageFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the file could not be created, the camera is not started and nothing is added.
		if (photoFile == null) return;
		uri = FileProvider.getUriForFile(this, "com.areeya.family.provider", photoFile);
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(takePictureIntent, CAMERA);
	}

	File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "IMAGE_" + timeStamp;
		// createTempFile puts random characters between the prefix and ".jpg", so two captures
		// within the same second still get distinct files.
		File image = File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
		fileLocation = image.getAbsolutePath();
		return image;
	}

	// Decodes the photo at path scaled down to roughly the size of the add-image view
	private Bitmap setResizeImage(String path) {
		int targetW = ivAddImage.getWidth();
		int targetH = ivAddImage.getHeight();
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// The first decode pass only fills outWidth and outHeight and allocates no pixels.
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;
		// Example: a 4000x3000 photo and a 200x150 view give min(20, 20) = 20; BitmapFactory
		// rounds inSampleSize down to a power of two, so the image decodes at 1/16, roughly
		// 250x188.
		int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, bmOptions);
	}

	/**
	 * Reads the EXIF orientation from fileLocation rather than from the bitmap, so it describes
	 * only the latest camera file. Only the 90 and 180 tags rotate; any other tag leaves the
	 * identity matrix, and the bitmap is copied as is. The result is then appended to the preview
	 * list.
	 */
	private void rotateImage(Bitmap bitmap) {
		ExifInterface ei = null;
		try {
			ei = new ExifInterface(fileLocation);
		} catch (IOException e) {
			e.printStackTrace();
		}
		int orientation = ei == null ? ExifInterface.ORIENTATION_UNDEFINED : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
		Bitmap rotatedBitmap;
		Matrix matrix = new Matrix();
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				matrix.setRotate(90);
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				matrix.setRotate(180);
				break;
		}
		rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		ImageObject imageObject = new ImageObject();
		imageObject.setImage(rotatedBitmap);
		arrayList.add(imageObject);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only the confirm button starts the submission; cancel leaves the form and the picked photos
	 * as they are.
	 */
	private void showDialog() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ComplainActivity.this);
		builder.setTitle(R.string.txt_notification);
		builder.setMessage(R.string.complain_dialog_txt_message);
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.setPositiveButton(R.string.txt_confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				apiComplain();
			}
		});
		builder.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case CAMERA:
				// Only the first result is checked: CAMERA for code CAMERA, and
				// READ_EXTERNAL_STORAGE for GALLERY.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					cameraIntent();
				}
				break;
			case GALLERY:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(gallery, GALLERY);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For a capture, the file goes into fileList and the path into imgUriList first; the
		// preview entry is added afterwards inside rotateImage.
		if (requestCode == CAMERA && resultCode == RESULT_OK) {
			Uri myUri = Uri.parse(fileLocation);
			File file = new File(myUri.getPath());
			fileList.add(file);
			imgUriList.add(Uri.parse(fileLocation));
			rotateImage(setResizeImage(fileLocation));
		} else if (requestCode == GALLERY && resultCode == RESULT_OK && data != null) {
			uri = data.getData();
			// The picked content URI is resolved to a file path through the DATA column, because
			// uploads send Files rather than URIs.
			String[] filePathColumn = {MediaStore.Images.Media.DATA};
			Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			// A pick with no file path (e.g. from a cloud provider) cannot be uploaded.
			if (picturePath == null) {
				cursor.close();
				Functions.setAlertDialog(getString(R.string.txtError), ComplainActivity.this);
				return;
			}
			ImageObject imageObject = new ImageObject();
			// Gallery images are downsampled like camera captures.
			imageObject.setImage(setResizeImage(picturePath));
			File file = new File(picturePath);
			imgUriList.add(uri);
			fileList.add(file);
			imageObject.setUri(uri);
			arrayList.add(imageObject);
			adapter.notifyDataSetChanged();
			cursor.close();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Functions.hideKeyBoard(ComplainActivity.this);
		return false;
	}

	/**
	 * Fills the reused paraObject with the member id and location from SharedPrefs plus the two
	 * text fields, then posts it. On success the progress dialog stays up, and control passes to
	 * the image uploads, or straight to the mail when no photo was added.
	 */
	private void apiComplain() {
		progressDialog.show();
		paraObject.setMemberId(SharedPrefs.getInstance(this).getMemberId());
		paraObject.setTitle(edtComplainHeader.getText().toString());
		paraObject.setDescription(edtComplainDetail.getText().toString());
		paraObject.setLocation(SharedPrefs.getInstance(this).getLocation());
		RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postComplain(paraObject).enqueue(new Callback<ComplainObject>() {
			@Override
			public void onResponse(Call<ComplainObject> call, Response<ComplainObject> response) {
				// Success needs both an HTTP success and the body's own success flag.
				if (response.isSuccessful() && response.body().isIsSuccess()) {
					object = response.body();
					if (imgUriList.size() > 0) {
						// Upload every picked image; the notification mail follows once all have succeeded
						uploaded = 0;
						for (int i = 0; i < imgUriList.size(); i++) {
							// Uploads are enqueued at once and may finish in any order, so the
							// mail waits for the count of successes, not for the highest index.
							apiImageComplain(object.getComplaintId(), object.getMemberId(), fileList.get(i));
						}
					} else {
						apiSendMail(response.body().getComplaintId());
					}
					adapter.notifyDataSetChanged();
				} else if (response.raw().code() == 400 || response.body() == null) {
					Functions.setAlertDialog(getString(R.string.txtError), ComplainActivity.this);
					progressDialog.dismiss();
				} else {
					Functions.setAlertDialog(response.body().getErrMessage(), ComplainActivity.this);
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Call<ComplainObject> call, Throwable t) {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Sends one file as the multipart part "image" with the member and complaint ids. Any error or
	 * failure dismisses the dialog, and the success count then never reaches the total, so no mail
	 * is sent for that submission.
	 */
	private void apiImageComplain(final int complaintId, final int memberId, File complainImage) {
		Call<ComplainImageObject> call = RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postComplainImage(memberId, complaintId, RetrofitBase.addMultipartBody("image", complainImage));
		Log.d("apiImageComplain", "memberId: " + memberId);
		Log.d("apiImageComplain", "complaintId: " + complaintId);
		call.enqueue(new Callback<ComplainImageObject>() {
			@Override
			public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
				if (response.isSuccessful() && response.body().isIsSuccess()) {
					Log.e("apiImageComplain", "success " + response.raw() + response.body().getErrMessage());
					// Retrofit delivers these callbacks on the Android main thread, so the
					// increments do not race. Example: three uploads finishing in the order 2, 0,
					// 1 raise the count to 1, 2 and 3, and the mail is sent after the third.
					if (++uploaded == imgUriList.size()) {
						progressDialog.dismiss();
						apiSendMail(complaintId);
					}
				} else if (response.raw().code() == 400 || response.body() == null) {
					Functions.setAlertDialog(getString(R.string.txtError), ComplainActivity.this);
					progressDialog.dismiss();
				} else {
					Functions.setAlertDialog(response.body().getErrMessage(), ComplainActivity.this);
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Call<ComplainImageObject> call, Throwable t) {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Fetches one history item by its id and the stored language. On success it fills the images
	 * and the read-only text; otherwise it shows an error. The dialog is dismissed on every
	 * response path.
	 */
	private void apiGetHistoryById() {
		progressDialog.show();
		RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getHistoryById(historyObject.getItemId(), SharedPrefs.getInstance(this).getLanguage(), 2).enqueue(new Callback<HistoryByIdObject>() {
			@Override
			public void onResponse(Call<HistoryByIdObject> call, Response<HistoryByIdObject> response) {
				if (response.isSuccessful() && response.body().isIsSuccess()) {
					historyByIdObject = response.body();
					// addImageList throws when the repair list is empty; the catch lets setText
					// still run.
					try {
						addImageList(historyByIdObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
					setText();
				} else if (response.raw().code() == 400) {
					Functions.setAlertDialog(getString(R.string.txtError), ComplainActivity.this);
				} else {
					Functions.setAlertDialog(response.message(), ComplainActivity.this);
				}
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Call<HistoryByIdObject> call, Throwable t) {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * On success it shows a dialog whose OK button leaves the screen through onBackPressed; any
	 * other response shows the generic error.
	 */
	private void apiSendMail(int complaintId) {
		RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getSendMailComplaint(complaintId).enqueue(new Callback<ComplainImageObject>() {
			@Override
			public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
				if (response.body() != null && response.body().isIsSuccess()) {
					new AlertDialog.Builder(ComplainActivity.this).setTitle(R.string.app_name).setMessage(R.string.success).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							onBackPressed();
						}
					}).show();
				} else {
					Functions.setAlertDialog(getString(R.string.txtError), ComplainActivity.this);
				}
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Call<ComplainImageObject> call, Throwable t) {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Only the first repair entry's images are listed, as URLs that the adapter loads.
	 */
	private void addImageList(HistoryByIdObject historyByIdObject) {
		for (int j = 0; j < historyByIdObject.getRepairList().get(0).getImageList().size(); j++) {
			ImageObject imageObject = new ImageObject();
			imageObject.setUrlCover(historyByIdObject.getRepairList().get(0).getImageList().get(j).getUrlImage());
			arrayList.add(imageObject);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Clearing the key listeners makes both fields read-only, and the add-image button is hidden.
	 * When there are several repair entries, the loop leaves the last entry's title and detail in
	 * the fields.
	 */
	private void setText() {
		edtComplainHeader.setKeyListener(null);
		edtComplainDetail.setKeyListener(null);
		ivAddImage.setVisibility(View.GONE);
		Log.d("historyObject", "onResponse: " + historyObject.getItemId());
		for (int i = 0; i < historyByIdObject.getRepairList().size(); i++) {
			edtComplainHeader.setText(historyByIdObject.getRepairList().get(i).getTitle());
			edtComplainDetail.setText(historyByIdObject.getRepairList().get(i).getDetail());
		}
	}

	/**
	 * Shows exactly one of the two layouts, depending on the login flag in SharedPrefs.
	 */
	private void checkLogin() {
		if (SharedPrefs.getInstance(this).isLogin()) {
			llUserLogin.setVisibility(View.VISIBLE);
			llUserNotLogin.setVisibility(View.GONE);
		} else {
			llUserLogin.setVisibility(View.GONE);
			llUserNotLogin.setVisibility(View.VISIBLE);
		}
	}
}
