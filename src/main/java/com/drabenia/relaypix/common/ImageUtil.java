/*
 * Builds image-loading option sets for the universal image loader, finds EXIF orientation for
 * files and content URIs, and transforms bitmaps by rotating, rounding corners, padding to a
 * square and rescaling. Option builders return a fresh configuration on each call, and
 * createOptions can reuse a disk-cached image as its loading placeholder. Orientation lookups
 * resolve a content URI to a file path through MediaStore queries before reading EXIF, and the
 * result can be passed to rotateBitmap. The bitmap transforms recycle their input whenever they
 * return a new bitmap, so callers must use only the returned instance.
 */
package com.drabenia.relaypix.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.drabenia.relaypix.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 이미지 파일 관련 유틸클래스
 * 
 */
public final class ImageUtil {

	/**
	 * 기본 옵션 생성
	 * @param context
	 * @return
	 */
	public static DisplayImageOptions getDefaultOptions(Context context) {
		// Passing a null uri always selects the option set with a transparent loading placeholder.
		return createOptions(context, null);
	}

	/**
	 * 디스크 캐시에 있는 이미지를 로딩 이미지로 사용하는 옵션 생성
	 * @param context
	 * @param uri
	 * @return
	 */
	public static DisplayImageOptions createOptions(Context context, String uri) {
		
		BitmapDrawable profileDefaultImage = null;
		
		// Only a non-empty uri triggers a disk cache lookup; a missing cache file or an
		// undecodable one leaves the placeholder null, which selects the second option set.
		if(uri != null && uri.length() > 0) {
			
			File cacheFile = ImageLoader.getInstance().getDiskCache().get(uri);
			 
			Bitmap profile = null;
			if(cacheFile != null) {
				BitmapFactory.Options profileDefaultImageOptions = new BitmapFactory.Options();
				// The placeholder is decoded at ARGB_8888 even though the first option set
				// displays the loaded image at RGB_565.
				profileDefaultImageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
				
				try {
					profile = BitmapFactory.decodeStream(new FileInputStream(cacheFile), null, profileDefaultImageOptions);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				
			}
			
			if(profile != null) {
				profileDefaultImage = new BitmapDrawable(context.getResources(), profile);
			}
		}
		
		// With a cached placeholder, images get corners rounded with radius 5, RGB_565 and
		// IN_SAMPLE_INT scaling; otherwise a transparent placeholder and EXIF handling apply. Both
		// sets share the empty and error drawables and caching in memory and on disk.
		DisplayImageOptions options = profileDefaultImage != null ? 
				new DisplayImageOptions.Builder()
		.showImageOnLoading(profileDefaultImage)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(5))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build()
				:
				new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.transparent)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.build();
		
		return options;
	}
	
	public static DisplayImageOptions getProfileOptions() {
		// One profile default drawable covers the loading, empty-URI and failure states.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.img_profile_default_02)
		.showImageForEmptyUri(R.drawable.img_profile_default_02)
		.showImageOnFail(R.drawable.img_profile_default_02)
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true) 
		.build();
		return options;
	}

	public static DisplayImageOptions getCachedOptions() {
		// Only the caching flags are set, so every other option keeps the library default.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.build();
		return options;
	}

	/**
	 * 이미지 회전 앵글 구하기
	 * @param context
	 * @param localPath
	 * @return
	 */
	public static int getImageAngle2(Context context, String localPath) {
		String realPath = localPath;
		
		// If reading EXIF throws, orientation stays NORMAL and the method returns 0; a missing tag
		// reads as UNDEFINED and also gives 0.
		int orientation = ExifInterface.ORIENTATION_NORMAL;
		int angle = 0;
		
		try {
			ExifInterface exif = new ExifInterface(realPath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			
		} catch (IOException e) {
			LogUtil.infoWithCause(LogUtil.TAG, "ImageUtil(), getImageAngle(), ", e);
		}
		
		// Any value without a case, such as NORMAL, UNDEFINED or FLIP_HORIZONTAL, leaves the angle
		// at 0. ROTATE_270 gives -90, the counter-clockwise form of the same turn.
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			angle = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			angle = 180;
			break;
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			angle = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			angle = -90;
			break;
		case ExifInterface.ORIENTATION_TRANSPOSE:
			angle = 90;
			break;
		case ExifInterface.ORIENTATION_TRANSVERSE:
			angle = -90;
			break;
		}
		
		return angle;
	}

	/**
	 * 이미지 회전 오리엔테이션 구하기
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static int getOrientation2(Context context, Uri uri) {
		// Tries the MediaStore DATA column of the URI first, then looks up the file through the
		// document id.
		String realPath = getPathFromUri(context, uri); 
		
		if(realPath == null || realPath.length() <= 0) {
			realPath = getPathFromMediaId(context, uri); 
		}
		
		if (realPath == null || realPath.length() <= 0) {
			return ExifInterface.ORIENTATION_NORMAL;
		}
		else {
			try {
				ExifInterface exif = new ExifInterface(realPath);
				// A missing tag yields 0, not NORMAL, while an unresolved path or a failed read
				// yields NORMAL.
				return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
			}
			catch (Exception e) {
				LogUtil.infoWithCause(LogUtil.TAG, "ImageUtil(), getOrientation(), ", e);
			}
		}
		
		return ExifInterface.ORIENTATION_NORMAL;
	}
	
	/**
	 * 이미지 회전 오리엔테이션 구하기
	 * 
	 * @param context
	 * @param filePath
	 * @return
	 */
	public static int getOrientationFromPath(Context context, String filePath) {

		// Same logic as getOrientation2, but it starts from a file path and makes no MediaStore
		// lookup.
		if (filePath == null || filePath.length() <= 0) {
			return ExifInterface.ORIENTATION_NORMAL;
		}
		else {
			try {
				ExifInterface exif = new ExifInterface(filePath);
				return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
			}
			catch (Exception e) {
				LogUtil.infoWithCause(LogUtil.TAG, "ImageUtil(), getOrientation(), ", e);
			}
		}
		
		return ExifInterface.ORIENTATION_NORMAL;
	}

	/**
	 * uri to path 1
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		String fileName = null;
		
		String[] projection = { MediaStore.Images.Media.DATA };
		// The query may return null; the cursor is used with no null check and closed only when present.
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		
		try {
			// An empty cursor leaves fileName null; a missing DATA column throws from
			// getColumnIndexOrThrow, and the catch below logs it.
			if(cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				fileName = cursor.getString(columnIndex); 
			}
		}
		
		catch(Exception e) {
		    LogUtil.infoWithCause(LogUtil.TAG, "ImageUtil(), pathFromUri1(), ", e);
		}
		
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return fileName;
	}

	/**
	 * uri to path 2
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getPathFromMediaId(Context context, Uri uri) {
		
		ContentResolver contentResolver = context.getContentResolver();
		
		Cursor cursor = null;
		String path = null;
		try {
			cursor = contentResolver.query(uri, null, null, null, null);
			// Column 0 of the first row is taken as a document id; the text after its last colon
			// is the media id, so "image:42" gives "42", and an id with no colon is used whole.
			cursor.moveToFirst();
			
			String document_id = cursor.getString(0);
			String fileId = document_id.substring(document_id.lastIndexOf(":")+1);
			cursor.close();
			
			String selection = MediaStore.Images.Media._ID + " = ? ";

			// Queries external images by _ID to read the file path stored in DATA.
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
					selection, new String[] { fileId }, null);
			
			try {
				cursor.moveToFirst();
				// If DATA is absent, getColumnIndex returns -1, getString throws, and path stays
				// null.
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();

			} catch (Exception e) {
			    LogUtil.infoWithCause(LogUtil.TAG, "ImageUtil(), pathFromUri2(), ", e);
			}

		} catch (Exception e) {
		    LogUtil.infoWithCause(LogUtil.TAG, "ImageUtil(), pathFromUri2(), ", e);
		} finally {
			// Closes whichever cursor is current at that point.
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}
	
	/**
	 * 비트맵 회전
	 * 
	 * @param src
	 * @param orientation EXIF orientation
	 * @return
	 */
	public static Bitmap rotateBitmap(Bitmap src, int orientation) {
		try {
			Matrix matrix = new Matrix();
			
			switch (orientation) 
			{
				case ExifInterface.ORIENTATION_NORMAL:					// 방향 정보 없음
					return src;
				
				case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:			// 2: 좌우반전
					matrix.setScale(-1, 1); 
					break;
				
				case ExifInterface.ORIENTATION_ROTATE_180:				// 3: 시계 180도 회전
					matrix.setRotate(180); 
					break;
				
				case ExifInterface.ORIENTATION_FLIP_VERTICAL:			// 4: 위아래 반전
					matrix.setRotate(180); 
					// Rotating by 180 and then mirroring horizontally gives a top-to-bottom flip.
					matrix.postScale(-1, 1); 
					break;
				
				case ExifInterface.ORIENTATION_TRANSPOSE:				// 5: 위아래 반사 후 시계 90도 회전
					matrix.setRotate(90); 
					// Rotating by 90 and then mirroring horizontally gives the transpose; the
					// TRANSVERSE case uses -90 in the same way.
					matrix.postScale(-1, 1); 
					break;
					
				case ExifInterface.ORIENTATION_ROTATE_90:				// 6: 시계방향 90도 회전 
					matrix.setRotate(90); 
					break;
				
				case ExifInterface.ORIENTATION_TRANSVERSE:				// 7: 위아래 반사 후 시계 270도 회전
					matrix.setRotate(-90); 
					matrix.postScale(-1, 1); 
					break;
				
				case ExifInterface.ORIENTATION_ROTATE_270:				// 8: 시계방향 270도 회전 
					matrix.setRotate(-90); 
					break;
				
				default:
					return src;
			}
			
			try 
			{
				Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
				
				// src is recycled only when a new bitmap was produced, so the caller must switch
				// to the returned instance.
				if(rotated != src) {
					src.recycle();
				}
				
				return rotated; 
			}
			
			catch(OutOfMemoryError op)  
			{
				op.printStackTrace();
				// Returns null on OutOfMemoryError or any other exception, and then src is not
				// recycled.
				return null; 
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	 }
	
	/**
	 * bitmap round
	 * 
	 * @param src
	 * @param roundPx
	 * @return
	 */
	public static Bitmap roundCorners(Bitmap src, int roundPx) {
		// Paints an opaque rounded rectangle, then draws src with SRC_IN so pixels show only
		// inside that shape and the corners stay transparent; under SRC_IN only the mask's alpha
		// matters, not its grey.
		Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
		final RectF rectF = new RectF(rect);
		
		paint.setAntiAlias(true);
		paint.setColor(color);
		
		// Clears the new bitmap to fully transparent before the mask is drawn.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, rect, rect, paint);
		
		return output;
	}
	
	/**
	 * bitmap to square
	 * 
	 * @param src
	 * @return
	 */
	public static Bitmap toSquareBitmap(Bitmap src) {
		final int srcWidth	= src.getWidth();
		final int srcHeight	= src.getHeight();
		
		if(srcWidth != srcHeight) {
			// The side is the longer dimension: a 400x300 src becomes a 400x400 bitmap with src
			// drawn at (0, 50), leaving transparent bands above and below it.
			final int squareSize = srcWidth > srcHeight ? srcWidth : srcHeight;
			
			Bitmap squareBitmap = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(squareBitmap);
			
			canvas.drawBitmap(src, (squareSize - srcWidth) / 2, (squareSize - srcHeight) / 2, null);
			src.recycle();
			
			return squareBitmap;
		}
		
		// An already square src is returned as the same instance and is not recycled.
		return src;
	}
	
	/**
	 * bitmap size converter
	 * 
	 * @param src
	 * @param toBitmap
	 * @return Bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap src, Bitmap toBitmap) {
		final int dstWidth	= toBitmap.getWidth();
		final int dstHeight	= toBitmap.getHeight();
		
		if(dstWidth == dstHeight) {
			// A square toBitmap leaves src unchanged, and neither bitmap is recycled.
			return src;
		}
		else {
			final int srcWidth = src.getWidth();
			final int srcHeight = src.getHeight();
			
			// ratio is the short side over the long side of toBitmap: for 200x100 it is 0.5, so a
			// 400x300 src becomes 200x150. Both inputs are recycled afterwards.
			final float ratio = dstWidth > dstHeight ? (float)dstHeight / dstWidth : (float)dstWidth / dstHeight;
			
			Bitmap scaled = Bitmap.createScaledBitmap(src, (int)(ratio * srcWidth), (int)(ratio * srcHeight), true);
			
			src.recycle();
			toBitmap.recycle();
			
			src = scaled;
		}
		
		return src;
	}
}
