/*
 * Abstract activity base that holds one process-wide image loader, which other screens reach
 * through its static field.
 */
package com.valnovo.reddevilsofficial;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends Activity  {


	public static ImageLoader imageLoader = ImageLoader.getInstance();


}
