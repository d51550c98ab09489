/*
 * Fills crammer rows with full name, nickname, and join date, score and reward points, each behind
 * a prefix string read once in the constructor. The avatar comes from
 * BUDDY_AVATARS_DIR/<avatarId>.png when that file exists. Otherwise the ImageLoader is given the
 * remote URL under the DPI avatar folder plus the same local path. Every value is read from the
 * list passed in at construction on each bind, so rows show that list's current contents.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveto.crambuddy.models.ScoresCrammerItem;

import java.io.File;
import java.util.ArrayList;

public class ScoresCrammerListAdapter extends BaseAdapter {

    private ArrayList<ScoresCrammerItem> data;
    private LayoutInflater inflater;
    /**
     * Public, so the owning screen can reach the loader directly.
     */
    public ImageLoader imageLoader;
    private String ftpAvatarDir;
    private BitmapLoader bitmapLoader;
    private String prefixJoinDate, prefixScores, prefixRewardPoints;

    public ScoresCrammerListAdapter(Activity activity, ArrayList<ScoresCrammerItem> items) {
        data = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loaders and prefix strings use the application context, while the inflater comes
        // from the activity itself.
        Context context = activity.getApplicationContext();
        // The default icon is shown for missing avatars, and the loader is handed the same avatar
        // directory that the local file check in getView uses.
        imageLoader = new ImageLoader(context, R.drawable.buddy_default_icon, ThemeProvider.BUDDY_AVATARS_DIR, true);
        bitmapLoader = new BitmapLoader(context);
        this.ftpAvatarDir = Utils.getFTPDpiDir(activity) + "/avatars/buddies/";
        this.prefixJoinDate = context.getString(R.string.prefix_join_date);
        this.prefixScores = context.getString(R.string.prefix_scores);
        this.prefixRewardPoints = context.getString(R.string.prefix_reward_points);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int index) {
        // The row id is the crammer key, not the position.
        return data.get(index).crammersKey;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A row is inflated and its six views looked up only when nothing can be recycled; reused
        // rows take the holder from their tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.scores_crammer_row, null);
            ViewHolder holder = new ViewHolder();
            holder.tvFullName = (TextView) view.findViewById(R.id.title);
            holder.tvNickName = (TextView) view.findViewById(R.id.subtitle);
            holder.tvJoinDate = (TextView) view.findViewById(R.id.subtitle2);
            holder.tvRewardPoint = (TextView) view.findViewById(R.id.text1);
            holder.tvScores = (TextView) view.findViewById(R.id.text2);
            holder.ivAvatar = (ImageView) view.findViewById(R.id.avatar);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        holder.tvFullName.setText(data.get(position).fullName);
        holder.tvNickName.setText(data.get(position).nickName);
        // Plain concatenation, with no separator added: prefix text P and a join date D give P
        // immediately followed by D. The score and reward lines follow the same rule.
        holder.tvJoinDate.setText(prefixJoinDate + data.get(position).joinDate);
        holder.tvScores.setText(prefixScores + data.get(position).score);
        holder.tvRewardPoint.setText(prefixRewardPoints + data.get(position).rewardPoint);
        // remote avatar url
        String imageURL = ftpAvatarDir + data.get(position).avatarId + ".png";
        // local avatar path
        String localURL = ThemeProvider.BUDDY_AVATARS_DIR + "/" + data.get(position).avatarId + ".png";
        File imageFile = new File(localURL);
        // The file is checked on every bind, so an avatar saved locally after an earlier bind is
        // read from disk the next time that row is shown.
        if (imageFile.exists()) {
            bitmapLoader.setImageBitmap(localURL, holder.ivAvatar);
        }
        else {
            imageLoader.DisplayImage(imageURL, holder.ivAvatar, localURL);
        }
        return view;
    }

    private static class ViewHolder {
        ImageView ivAvatar;
        TextView tvFullName, tvNickName, tvJoinDate, tvScores, tvRewardPoint;
    }
}
