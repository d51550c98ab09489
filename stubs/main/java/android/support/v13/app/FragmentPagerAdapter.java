package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement written for this project of the unavailable support-v13 pager adapter: a
 * PagerAdapter whose pages are framework fragments (android.app.Fragment) from getItem, kept in
 * the given FragmentManager and detached, not destroyed, when a page leaves the pager.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

	private final FragmentManager mFragmentManager;
	private FragmentTransaction mTransaction;

	public FragmentPagerAdapter(FragmentManager fm) {
		mFragmentManager = fm;
	}

	/** The fragment shown at this position. */
	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (mTransaction == null) {
			mTransaction = mFragmentManager.beginTransaction();
		}
		String tag = "pager:" + container.getId() + ":" + position;
		Fragment fragment = mFragmentManager.findFragmentByTag(tag);
		if (fragment != null) {
			mTransaction.attach(fragment);
		} else {
			fragment = getItem(position);
			mTransaction.add(container.getId(), fragment, tag);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (mTransaction == null) {
			mTransaction = mFragmentManager.beginTransaction();
		}
		mTransaction.detach((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (mTransaction != null) {
			mTransaction.commitAllowingStateLoss();
			mTransaction = null;
			mFragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}
}
