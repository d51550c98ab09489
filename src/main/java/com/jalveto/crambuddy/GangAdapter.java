/*
 * Binds a JSONArray of gang objects to list rows showing name, owner and avatar, reusing rows
 * through a ViewHolder kept in each view's tag. An avatar is read from a local file when one
 * exists, and otherwise fetched by ImageLoader from the remote avatar directory.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class GangAdapter extends BaseAdapter {

    private JSONArray data;
    /**
     * Static, so each new adapter replaces the inflater shared by all instances.
     */
    private static LayoutInflater inflater=null;
    private BitmapLoader bitmapLoader;
    public ImageLoader imageLoader;
    private String ftpAvatarDir; 
    public GangAdapter(Context context, JSONArray array){
        data = array;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader
        		(context,R.drawable.gang_icon_default,ThemeProvider.GANG_AVATARS_DIR,true);
        bitmapLoader = new BitmapLoader(context);
        ftpAvatarDir = Utils.getFTPDpiDir(context) + "/avatars/gangs/";
    }
    /**
     * Only swaps the array; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void changeDataSet(JSONArray array){
    	data = array;
    }
    public int getCount() {
       return data.length();
    }

    public Object getItem(int position) {
        return data.opt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null){
            vi = inflater.inflate(R.layout.gang_row, null);

            ViewHolder holder = new ViewHolder();
            holder.tvGangName = (TextView) vi.findViewById(R.id.buddyname);
            holder.tvOwnerName = (TextView) vi.findViewById(R.id.buddynick);
            holder.ivGangAvatar = (ImageView) vi.findViewById(R.id.buddyavatar);
            vi.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) vi.getTag();
        // Missing fields fall back to the opt defaults: empty text, and avatarId 0.
        final JSONObject obj = data.optJSONObject(position);
        holder.tvGangName.setText(obj.optString("name"));
        holder.tvOwnerName.setText(obj.optString("owner"));
        int avtarId = obj.optInt("avatarId");
		// For avatarId 42, the remote path ends in avatars/gangs/42.png under the dpi-specific
		// directory, and the local path is GANG_AVATARS_DIR/42.png. Ids of 10000 and above get
		// _ignore appended to both paths.
		String imageURL = ftpAvatarDir + avtarId
				+ ".png";
		String localURL = ThemeProvider.GANG_AVATARS_DIR
				+ "/" + avtarId + ".png";
		if(avtarId >= 10000){
			imageURL = imageURL + "_ignore";
			localURL = localURL +  "_ignore";
		}
		// An existing local file is loaded through bitmapLoader; otherwise ImageLoader receives
		// both the remote and the local path.
		File myFile = new File(localURL);
		if(myFile.exists()){
			bitmapLoader.setImageBitmap(localURL, holder.ivGangAvatar);
		}else{
			imageLoader.DisplayImage(imageURL, holder.ivGangAvatar, localURL);
		}
        return vi;
    }
    
    private static class ViewHolder {
        TextView tvGangName;
        TextView tvOwnerName;
        ImageView ivGangAvatar;
    }

}
