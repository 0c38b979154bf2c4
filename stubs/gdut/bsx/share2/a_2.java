// Stand-in for the share library gdut.bsx.share2, served by no registry here: its file-to-Uri helper.
package gdut.bsx.share2;

import android.app.Activity;
import android.net.Uri;

import java.io.File;

public class a_2 {

    /** The Uri of the file to share, or null when the file doesn't exist. */
    public static Uri a(Activity activity, String type, File file) {
        return file.exists() ? Uri.fromFile(file) : null;
    }
}
