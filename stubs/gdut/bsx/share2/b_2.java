// Stand-in for the share library gdut.bsx.share2, served by no registry here: a share and its builder.
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builder gathers type, request code, Uri and title; the built share's a() starts an ACTION_SEND
 * chooser for result with them.
 */
public class b_2 {

    private final b_3 builder;

    private b_2(b_3 builder) {
        this.builder = builder;
    }

    /** Opens the system share chooser for the built file. */
    public void a() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(builder.type);
        send.putExtra(Intent.EXTRA_STREAM, builder.uri);
        builder.activity.startActivityForResult(Intent.createChooser(send, builder.title), builder.requestCode);
    }

    public static class b_3 {
        private final Activity activity;
        private String type;
        private int requestCode;
        private Uri uri;
        private String title;

        public b_3(Activity activity) {
            this.activity = activity;
        }

        public b_3 a(String type) {
            this.type = type;
            return this;
        }

        public b_3 a(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public b_3 a(Uri uri) {
            this.uri = uri;
            return this;
        }

        public b_3 b(String title) {
            this.title = title;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
