/*
 * Shows each file whose name ends in .png, from the directory named by the intent's dir extra, as
 * a grid of bordered square avatar images. Picking one returns its file name in the imgName extra
 * with RESULT_OK and closes the screen. When the directory is missing or holds no matching files,
 * a notice is shown instead of the grid.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;

public class AvatarSelector extends Activity {
		
	/**
	 * Matches by a case-sensitive suffix, so a file ending in .PNG is not listed.
	 */
	private static final FilenameFilter pngFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.endsWith(".png");
        }
    };
    
    private class AvatarAdapter extends BaseAdapter {
		
		private String dirPath;
		/**
		 * Names are listed once at construction; files added later are not shown until a new
		 * adapter is built.
		 */
		private String[] avatars;
		
		public AvatarAdapter(File dir) {
			dirPath = dir.getAbsolutePath();
			avatars = dir.list(pngFilter);
		}
		
		@Override
		public int getCount() {
			return avatars.length;
		}

		@Override
		public Object getItem(int position) {
			return avatars[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) { // if it's not recycled, initialize some
										// attributes
				int imageSize = getResources().getDimensionPixelSize(
						R.dimen.avatar_large);
				imageView = new ImageView(getApplicationContext());
				imageView.setLayoutParams(new AbsListView.LayoutParams(imageSize,
						imageSize));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				imageView = (ImageView) convertView;
			}
			// Border and image are set on every call, so a recycled view is fully overwritten with
			// this position's avatar; the image is decoded from disk each time.
			imageView.setBackgroundResource(R.drawable.border);
			imageView.setImageDrawable(Drawable.createFromPath(dirPath + "/"
					+ avatars[position]));
			return imageView;
		}
		
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.avatar_selector);
        
        ThemeProvider themeProvider = new ThemeProvider(getApplicationContext()); 
        
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setBackgroundDrawable(themeProvider.getTitleBackground());
    	tvTitle.setText("Select");
    	
    	// The logo loses its click listener and the info view is hidden on this screen.
    	findViewById(R.id.btnLogo).setOnClickListener(null);
    	findViewById(R.id.tvInfo).setVisibility(View.GONE);
    	
        File avatarDir = new File( getIntent().getStringExtra("dir") );
        
        // Existence is checked before listing, and the listing is repeated inside the adapter.
        if (avatarDir.exists() && avatarDir.list(pngFilter).length != 0) {
        	((GridView)findViewById(R.id.grid)).setAdapter(new AvatarAdapter(avatarDir));
        	
        	((GridView)findViewById(R.id.grid)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
        		
		        @Override
		        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		            Intent data = new Intent();
		            // getItem yields only the file name, not the full path, so the caller must
		            // join it with the directory it passed in.
		            data.putExtra("imgName", (String) parent.getAdapter().getItem(position) );
		            setResult(Activity.RESULT_OK, data);
		            finish();
		        }
		    });
        }else{
			TextView tvNoItems = (TextView) findViewById(R.id.noItems);
			tvNoItems.setVisibility(View.VISIBLE);
			tvNoItems.setText(" No Avatars are available currently.");
		}
    }
    
}
