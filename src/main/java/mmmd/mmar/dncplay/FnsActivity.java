/*
 * Shows an error screen whose two text views are filled according to the integer "ewhy" extra. The
 * value 0 selects a network error from string resources, 1 a license error, 2 a failed sound
 * library download and 3 an unrecognised SD card.
 */
package mmmd.mmar.dncplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class FnsActivity extends Activity {
	 /** Called when the activity is first created. */
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefns);
        Intent intent1 = getIntent();
        // A missing extra defaults to 0, so the network-error messages appear. Values outside 0 to
        // 3 leave both views with whatever text the prefns layout gives them.
        int ewhy = intent1.getIntExtra("ewhy", 0);
        switch (ewhy) {
        case 0:
		((TextView) findViewById(R.id.svtext1)).setText(
				getString(R.string.net_err2));
		((TextView) findViewById(R.id.svtext2)).setText(
				getString(R.string.net_err3));
        	break;
        case 1:
        	((TextView) findViewById(R.id.svtext1)).setText(
    				"ライセンス認証中、致命的エラーが発生しました。\n" +
    				"再起動を試してください。");
    		((TextView) findViewById(R.id.svtext2)).setText(
    				"Fatal error occurred in license certification.\nplease restart App.");
        	break;
        case 2:
        	((TextView) findViewById(R.id.svtext1)).setText(
    				"サウンドライブラリダウンロードに失敗しました。\n" +
    				"ネット接続をチェックし、再起動願います。");
    		((TextView) findViewById(R.id.svtext2)).setText(
    				"Failed in the download sound lib.\nPlease check Internet connection, \nand, please restart App.");
        	break;
        case 3:
        	((TextView) findViewById(R.id.svtext1)).setText(
    				"SDカードを認識できませんでした。\n" +
    				"SDカードマウントをチェックし、再起動願います。");
    		((TextView) findViewById(R.id.svtext2)).setText(
    				"Failed in the check SDcard.\nPlease check SDcard mount, \nand, please restart App.");
        	break;
        default:
        	break;
        }
        
	 }
}
