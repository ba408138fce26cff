/*
 * Lets the user take a photo or pick one from the gallery, shrinks it with ImageUtils, and hands
 * back a file path through ImagePickerListener. show() opens a two-item action sheet. The tapped
 * item starts the camera or a content-picker activity on the host Activity. The host must forward
 * its onActivityResult here, where the result is compressed from a newly started thread.
 * selectedImageFile is shared across these steps: it is set before the camera launches and read
 * when the result comes back. hasTask reports whether a compression is running.
 */
package com.sylelix.k12.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.ixvovik.sdk.util.ImageUtils;
import com.sylelix.k12.Constants;
import com.sylelix.k12.ui.ActivityCodeFlags;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public final class ImagePicker implements OnAlertViewDismissListener,
		OnAlertViewItemClickListener {

	/**
	 * Must be an Activity because startActivityForResult is called on it, and results come back to
	 * that Activity's onActivityResult.
	 */
	private Activity context;
	private ImagePickerListener listener;
	private AlertView imagePickerAlertView;
    /**
     * Set true in each onCompressStart callback and set false on finish or error. A thrown
     * exception in the worker leaves it unchanged.
     */
    private boolean hasTask = false;

    //拍照后进行压缩用
    private File selectedImageFile;

	public ImagePicker(Activity context, ImagePickerListener listener) {
		super();
		this.context = context;
		this.listener = listener;
	}

    public boolean hasTask() {
        return hasTask;
    }

    public void show() {
        // Cleared on every show so no file from an earlier pick can be reported for this one.
        selectedImageFile = null;
        String[] items;
		items = new String[] { "拍照",
				"从手机相册选择" };
		// Reused while not null; dismissPickerAlertView nulls it, so each show after a dismiss
		// builds a new sheet.
		if (imagePickerAlertView == null) {
			imagePickerAlertView = new AlertView(null, null, "取消", null,
					items, context, AlertView.Style.ActionSheet, this);
		}
		imagePickerAlertView.setOnAlertViewDismissListener(this);
		imagePickerAlertView.setCancelable(true);
		imagePickerAlertView.show();
	}

	/**
	 * Index 0 is the camera and 1 is the gallery, matching the order of items in show(). Any other
	 * index does nothing.
	 */
	protected void onPhotoActionSheetClick(int index) {
		Intent intent = null;
		switch (index) {
		case 0:// 拍照
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its picture to this file through EXTRA_OUTPUT. handleCameraRequest
			// finds the photo through this field, not through the result Intent.
			selectedImageFile = ImageUtils.getImageSavePath();
			Uri uri = Uri.fromFile(selectedImageFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            Timber.d("camera uri: %s",uri);
			context.startActivityForResult(intent, ActivityCodeFlags.requestCode_userPhotoFromCamera);
			break;
		case 1: // 从相册获取图片
			intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			context.startActivityForResult(intent,
					ActivityCodeFlags.requestCode_userPhotoFromAlbum);
			break;
		default:
			break;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes fall through untouched, so the host can pass every result here.
		if (requestCode == ActivityCodeFlags.requestCode_userPhotoFromAlbum) {
			handleLocalPhotoRequest(resultCode, data);
		} else if (requestCode == ActivityCodeFlags.requestCode_userPhotoFromCamera) {
			handleCameraRequest(resultCode, data);
		}
    }

	private void handleLocalPhotoRequest(int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancelled picker, ends silently without
		// calling the listener.
		if (resultCode == Activity.RESULT_OK) {

			final Uri uri = data.getData();
            Timber.d("uri,handleLocalPhotoRequest:%s", uri);

			if (uri != null) {

				// An oversized file is reported as (null, true) straight away and is never
				// compressed.
				boolean isLarged = isLarged(context, uri);
				if (isLarged) {
					listener.onImagePickComplete(null, true);
				} else {
                        // When Is_KitKat is set, the Uri is first turned into a file path and that
                        // file is compressed. Otherwise compressUri reads straight from the Uri.
                        if (Constants.Is_KitKat ) {
                            final String path = ImageUtils.getPath(context, uri);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        File file = new File(path);

                                        ImageUtils.compressFile(file, 1280,
                                                800, 100, 307200, false, new ImageUtils.OnImageCompressListener() {
                                                    @Override
                                                    public void onCompressFinish(File file) {
                                                        // The result file replaces the field. If it is null
                                                        // the listener is skipped, but hasTask is still
                                                        // cleared.
                                                        selectedImageFile = file;
                                                        if (selectedImageFile != null){
                                                            listener.onImagePickComplete(selectedImageFile.getAbsolutePath(),false);
                                                        }
                                                        hasTask = false;
                                                    }

                                                    @Override
                                                    public void onCompressError() {
                                                        Timber.d("onCompressError");
                                                        // Reports whatever the field holds. show() reset it
                                                        // to null and this path never sets it before
                                                        // compressing, so a failed gallery compression right
                                                        // after show() calls no listener.
                                                        if (selectedImageFile != null){
                                                            listener.onImagePickComplete(selectedImageFile.getAbsolutePath(),false);
                                                        }
                                                        hasTask = false;
                                                    }

                                                    @Override
                                                    public void onCompressStart() {
                                                        hasTask = true;
                                                    }
                                                });
                                    } catch (Exception e) {
                                        Timber.e("IOException :%s",e);
                                    }
                                }
                            }).start();
                        } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ImageUtils.compressUri(context, uri, 1280,
                                            800, 100, 307200, false, new ImageUtils.OnImageCompressListener() {
                                                @Override
                                                public void onCompressFinish(File file) {
                                                    selectedImageFile = file;
                                                    if (selectedImageFile != null) {
                                                        listener.onImagePickComplete(selectedImageFile.getAbsolutePath(), false);
                                                    }
                                                    hasTask = false;
                                                }

                                                @Override
                                                public void onCompressError() {
                                                    Timber.d("onCompressError");
                                                    if (selectedImageFile != null) {
                                                        listener.onImagePickComplete(selectedImageFile.getAbsolutePath(), false);
                                                    }
                                                    hasTask = false;
                                                }

                                                @Override
                                                public void onCompressStart() {
                                                    hasTask = true;
                                                }
                                            });
                                } catch (IOException e) {
                                    Timber.e("IOException :%s", e);
                                }
                            }
                        }).start();
                    }

				}
			}
		}
	}

	/**
	 * Resolves the path with the same Is_KitKat split as handleLocalPhotoRequest. The result is
	 * true only when a path resolves, the file exists, and its length is at least 15360000 bytes.
	 * For example, 20,000,000 bytes returns true and 15,359,999 returns false. An unresolvable Uri
	 * counts as not large.
	 */
	private boolean isLarged(Context context, Uri contentUri) {
        String filePath;
        if (Constants.Is_KitKat) {
            filePath = ImageUtils.getPath(context, contentUri);
        } else {
            filePath = ImageUtils.getRealPath(context, contentUri);
        }
		if (filePath != null) {
			File file = new File(filePath);
			if (file.exists()) {
				if (file.length() >= 15360000L) {
					return true;
				}
			}
		}
		return false;
	}

    /**
     * The Intent is unused; the photo is taken from selectedImageFile. show() must therefore not
     * run between launching the camera and this result, since it nulls the field.
     */
    private void handleCameraRequest(int resultCode, Intent data) {
        Timber.d("handleCameraRequest:%s", selectedImageFile);
        if (resultCode == Activity.RESULT_OK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageUtils.compressFile(selectedImageFile, 1280,
                            800, 100, 307200, false, new ImageUtils.OnImageCompressListener() {
                                @Override
                                public void onCompressFinish(File file) {
                                    // If compression wrote a new file, the original capture is
                                    // deleted, matching paths case-insensitively. If the same file
                                    // comes back, it is kept.
                                    if (!file.getAbsolutePath().equalsIgnoreCase(selectedImageFile.getAbsolutePath())) {
                                        selectedImageFile.delete();
                                    }
                                    listener.onImagePickComplete(file.getAbsolutePath(), false);
                                    hasTask = false;
                                }

                                @Override
                                public void onCompressError() {
                                    // A failed camera compression only logs and clears hasTask, so
                                    // the listener is never told.
                                    Timber.d("onCompressError");
                                    hasTask = false;
                                }

                                @Override
                                public void onCompressStart() {
                                    hasTask = true;
                                }
                            });
                }
            }).start();
        }
    }

    /**
     * imagePath is null with isLarged true for an oversized gallery pick. Otherwise it is the
     * compressed file's absolute path with isLarged false.
     */
    public interface ImagePickerListener {
        void onImagePickComplete(String imagePath, boolean isLarged);
	}

	@Override
	public void onAlertViewDismiss(Object object) {
        dismissPickerAlertView();
	}

	@Override
	public void onAlertViewItemClick(Object object, int position) {
        // Closing first means a tap both ends the sheet and, unless it is -1, starts the chosen
        // activity.
        dismissPickerAlertView();
		if (position != -1) {
			onPhotoActionSheetClick(position);
		}
	}

	private void dismissPickerAlertView() {
		if (imagePickerAlertView != null) {
			imagePickerAlertView.dismiss();
			imagePickerAlertView = null;
		}
	}
}
