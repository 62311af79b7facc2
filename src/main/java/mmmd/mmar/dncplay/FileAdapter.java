/*
 * Shows File items as item_file rows holding only the name, with a trailing slash on directories.
 * Recycled rows are reused through a FileViewHolder kept in the view tag.
 */
package mmmd.mmar.dncplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Fileアダプター
 */

public class FileAdapter extends ArrayAdapter<File> {
    LayoutInflater inflater;
    private List files;

    public FileAdapter(Context context, List files)
    {
        super(context, 0, files);
        //コンテキスト初期化
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //ファイルリスト初期化
        this.files = files;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        File current = getItem(position);
        FileViewHolder holder;
        if(convertView == null)
        {
            // Only newly inflated rows look up their text view; recycled rows get the holder back
            // from the tag.
            convertView = inflater.inflate(R.layout.item_file, null);
            holder = new FileViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.title9);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FileViewHolder)convertView.getTag();
        }
        holder.titleView.setText(current.getName());

        // Directories are marked by appending "/", so a folder Music shows as "Music/" while plain
        // files show their bare name.
        if(current.isDirectory()){
            holder.titleView.setText(String.valueOf(current.getName()) + "/");
        }else{
            holder.titleView.setText(current.getName());
        }
        return convertView;
    }
}
