/*
 * Plain mutable pair of a bitmap and an int index, both public.
 */
package com.pay.ui.common;

import android.graphics.Bitmap;

final class BitmapHolder
{
	public Bitmap bitmap;
	public int index;
	
	public BitmapHolder(Bitmap bitmap, int index)
	{
		this.bitmap = bitmap;
		this.index = index;
	}
}
