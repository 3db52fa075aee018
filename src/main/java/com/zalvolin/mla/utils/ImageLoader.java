/*
 * Singleton image loader built on BaseImageLoader with the DemoApplication context, which stores
 * images under an mla/image folder on the SD card and shows a chosen bitmap when loading fails.
 * Decoded resource bitmaps are shared through the bitMap cache keyed by resource id, so each
 * fallback image is decoded once. Callers can swap the fallback image and delete cached image
 * files.
 */
package com.zalvolin.mla.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.easemob.chatuidemo.DemoApplication;
import com.zalvolin.mla.R;
import com.zalvolin.android.image.BaseImageLoader;
import com.zalvolin.android.tools.FileUtils;
import com.zalvolin.android.tools.StringUtil;

import java.io.File;

public class ImageLoader extends BaseImageLoader{
	
	private boolean isRealTime = false;// 是否实时显示
	/**
	 * Read from the shared cache when the field is initialised; the constructor decodes and caches
	 * it if absent.
	 */
	private Bitmap defaultFailLoading = ImageLoader.bitMap.get(R.drawable.banner_default);
	
	private ImageLoader(Context context) {
		super(context);
		if(defaultFailLoading == null){
			//  这里设置默认失败加载的图片
			defaultFailLoading = BitmapFactory.decodeResource(context.getResources(),R.drawable.banner_default);
			bitMap.put(R.drawable.banner_default, defaultFailLoading);
		}
	}
	
	private static ImageLoader instance;
	
	public static ImageLoader getInstance(){
		if( instance == null){
			instance = new ImageLoader(DemoApplication.getInstance_2());
		}
		return instance;
	}
	
	@Override
	public String getImageDir() {
		// 这里可以自己定制图片路径
		return  FileUtils.getSdcardDir() + "/mla/image/";
	}
	
	@Override
	public Bitmap getLoadFailImage(){
		return defaultFailLoading;
	}
	
	@Override
	public String patternUrl(String url){
		// URLs are used unchanged.
		return url;
	}

	@Override
	public float getMemoryCacheSizePercent() {
		// Reports 0.80 to the base class as the memory cache size fraction.
		return 0.80f;
	}

	@Override
	public int getThreadCount() {
		return 20;
	}

	/**
	 * 设置是否实时显示图片
	 */
	public void setIsRealTimeShowImage(boolean isRealTime){
		this.isRealTime = isRealTime;
	}

	/**
	 *  设置加载失败的图片
	 * @param defaultFalidImage 加载失败的图片资源ID（设置为 0 的话，表示不显示任何 默认图片，既传入null）
	 */
	public void setDefaultFailImage(int defaultFalidImage) {
		// Zero clears the fallback so failed loads show no image; any other id is looked up in the
		// cache and decoded once if missing, e.g. R.drawable.banner_default reuses the bitmap the
		// constructor cached.
		if(defaultFalidImage == 0 ){
			defaultFailLoading = null;
		} else {
			defaultFailLoading = bitMap.get(defaultFalidImage);
			if(defaultFailLoading == null){
				defaultFailLoading = BitmapFactory.decodeResource(mContext.getResources(),defaultFalidImage);
				bitMap.put(defaultFalidImage, defaultFailLoading);
			}
		}
	}

	/**
	 * SD卡缓存 清·除
	 */
	public void SDCardCacheCLear(){
		String imageDir = getImageDir();
		if (!StringUtil.isEmpty(imageDir)) {
			File imgdir = new File(imageDir);
			File[] files = imgdir.listFiles();
			if (null != files) {
				for (File file : files) {
					// Deletes plain files only; subfolders and their contents stay, and failed
					// deletes are ignored.
					if (!file.isDirectory()) {
						file.delete();
					}
				}
			}
		}
	}

}
