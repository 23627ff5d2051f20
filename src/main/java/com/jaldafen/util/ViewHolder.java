/*
 * Bundles one TextView and one ImageView as public fields.
 */
package com.jaldafen.util;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public TextView textView;
	public ImageView imageView;
}
