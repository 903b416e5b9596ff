/*
 * Runs one streaming download through RestService.download and writes the body to a file. An error
 * status or a missing body goes to ERROR, a transport failure to FAILURE, and a good body is
 * copied to disk on the disk-IO executor. Each of these outcomes is posted to the main thread
 * through onMain, which then calls REQUEST.onRequestEnd, so one start is followed by one end.
 */
package auth.u16gw.com.base.net_work.download;

import androidx.arch.core.executor.ArchTaskExecutor;

import auth.u16gw.com.base.global.SevenWAppGlobals;
import auth.u16gw.com.base.net_work.RestCreator;
import auth.u16gw.com.base.net_work.callback.IError;
import auth.u16gw.com.base.net_work.callback.IFailure;
import auth.u16gw.com.base.net_work.callback.IRequest;
import auth.u16gw.com.base.net_work.callback.ISuccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads url into a file and hands its path to success (so T is String). The file is dir/name,
 * or dir/<millis>.<extension> without a name; dir defaults to the app's cache dir. The body is
 * written off the main thread; the callbacks run on the main thread.
 */
public class DownloadHandler<T> {
    private final String URL;
    private final HashMap<String, Object> PARAMS;
    private final IRequest REQUEST;
    /**
     * Null means the app's cache dir.
     */
    private final String DOWNLOAD_DIR;
    private final String EXTENSION;
    /**
     * When non-null this is the whole file name and EXTENSION is not used.
     */
    private final String NAME;
    private final ISuccess<T> SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;

    public DownloadHandler(String url, HashMap<String, Object> params, IRequest request,
                           String downloadDir, String extension, String name,
                           ISuccess<T> success, IFailure failure, IError error) {
        this.URL = url;
        this.PARAMS = params;
        this.REQUEST = request;
        this.DOWNLOAD_DIR = downloadDir;
        this.EXTENSION = extension;
        this.NAME = name;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
    }

    /**
     * onRequestStart runs on the caller's thread before the call is queued; the matching
     * onRequestEnd comes later on the main thread.
     */
    public final void handleDownload() {
        if (REQUEST != null) {
            REQUEST.onRequestStart();
        }
        RestCreator.getRestService().download(URL, PARAMS).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final ResponseBody body = response.body();
                // An HTTP error status reaches ERROR with its code and reason, e.g. 404.
                if (!response.isSuccessful() || body == null) {
                    onMain(() -> {
                        if (ERROR != null) ERROR.onError(response.code(), response.message());
                    });
                    return;
                }
                // The streamed body is read only now, off the callback thread, because reading it
                // can block on the network.
                ArchTaskExecutor.getInstance().executeOnDiskIO(() -> save(body));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onMain(() -> {
                    if (FAILURE != null) FAILURE.onFailure();
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void save(ResponseBody body) {
        File dir = DOWNLOAD_DIR == null ? SevenWAppGlobals.getContext().getCacheDir() : new File(DOWNLOAD_DIR);
        // Example: no name and extension "apk" give "<millis>.apk"; a null or empty extension
        // leaves just the millis.
        String name = NAME != null ? NAME
                : System.currentTimeMillis() + (EXTENSION == null || EXTENSION.isEmpty() ? "" : "." + EXTENSION);
        File file = new File(dir, name);
        // The directory must exist before FileOutputStream opens the file; the result of mkdirs is
        // not checked, since it is also false for an existing directory.
        dir.mkdirs();
        // try-with-resources closes both streams, and with them the body, whether the copy
        // succeeds or fails.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file can remain; FAILURE is told without its path.
            onMain(() -> {
                if (FAILURE != null) FAILURE.onFailure();
            });
            return;
        }
        onMain(() -> {
            // The unchecked cast holds only when T is String.
            if (SUCCESS != null) SUCCESS.onSuccess((T) file.getPath());
        });
    }

    private void onMain(Runnable runnable) {
        // onRequestEnd runs after the callback in the same main-thread task, so the listener sees
        // the result first.
        ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
            runnable.run();
            if (REQUEST != null) {
                REQUEST.onRequestEnd();
            }
        });
    }
}
