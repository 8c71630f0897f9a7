// Stands in for OkGo 3.0.x (com.lzy.okgo), which no registry serves; runs over okhttp3.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    protected BodyRequest(String url) {
        super(url);
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    @Override
    protected okhttp3.Request.Builder newBuilder(final Callback<T> callback, final Handler main) {
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
            for (File file : entry.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            }
        }
        // The body is multipart only when a file was added; OkGo also lets a caller force
        // multipart with isMultipart(true), which this choice does not consult.
        final RequestBody body = params.fileParamsMap.isEmpty() ? form.build() : multipart.build();
        return new okhttp3.Request.Builder().url(url).post(new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;
                    private long lastPost;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        long now = System.currentTimeMillis();
                        if (written == total || now - lastPost >= 300) {
                            lastPost = now;
                            // Only fraction is filled in, unlike OkGo, whose Progress also reports
                            // the bytes written, the total size and the speed.
                            final Progress progress = new Progress();
                            progress.fraction = written / (float) total;
                            main.post(() -> callback.uploadProgress(progress));
                        }
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        });
    }
}
