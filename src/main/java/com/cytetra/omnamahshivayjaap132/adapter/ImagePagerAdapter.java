/*
 * Pager adapter that builds one centre-cropped ImageView per page from an array of drawable ids.
 * instantiateItem adds the view to the container and returns the view itself as the page key.
 * destroyItem removes it again. The page index is shifted by startPosition and wrapped, so the
 * page count equals the array length and each image appears once. The page-change callbacks do
 * nothing.
 */
package com.cytetra.omnamahshivayjaap132.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	private final int[] imageResIds;
	private final int startPosition;
	private final Context context;
	public ImagePagerAdapter(Activity activity, int[] imageResIds, int startPosition, Context context) {
		this.imageResIds = imageResIds;
		this.startPosition = startPosition;
		this.context = context;
	}
	@Override
	public int getCount() {
		return imageResIds.length;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the view, so identity is enough.
		return view == object;
	}
	// Page i shows image (startPosition + i) mod count, so the pager opens on the chosen image.
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// With 4 images and startPosition 2, pages 0 to 3 show images 2, 3, 0, 1.
		imageView.setImageResource(imageResIds[(startPosition + position) % imageResIds.length]);
		container.addView(imageView);
		return imageView;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	public void onPageSelected(int position) {
	}
	public void onPageScrollStateChanged(int state) {
	}
}
