// Stand-in for afinal's FinalHttp (net.tsz.afinal; not served by Maven Central here): downloads
// a URL to a file through OkHttp on its worker thread and reports progress, the file or the
// failure (a bad URL too) to the callback on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FinalHttp {
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Returns nothing here, whereas afinal's download returns an HttpHandler that the caller can
     * use to stop the transfer, so this stub gives no way to cancel.
     */
    public void download(String url, final String target, final AjaxCallBack<File> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (final IllegalArgumentException e) {
            main.post(() -> callback.onFailure(e, 0, e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.onFailure(e, 0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    final int code = response.code();
                    final String message = response.message();
                    response.close();
                    main.post(() -> callback.onFailure(new IOException(code + " " + message), code, message));
                    return;
                }
                final File file = new File(target);
                final long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long loaded = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        loaded += n;
                        final long now = loaded;
                        // Progress is posted after every chunk read, not limited to the callback's
                        // progress rate as in afinal.
                        main.post(() -> callback.onLoading(total, now));
                    }
                } catch (IOException e) {
                    file.delete();
                    main.post(() -> callback.onFailure(e, 0, e.getMessage()));
                    return;
                }
                main.post(() -> callback.onSuccess(file));
            }
        });
    }
}
