// Stands in for Luban (top.zibin:Luban), an image compressor that is not served: the listener
// UploadImgUtil passes to Luban.setCompressListener. Written from that caller.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called on the main thread before the file is read. */
    void onStart();

    /** Called on the main thread with the compressed file, or the original one when it is kept. */
    void onSuccess(File file);

    /** Called on the main thread when the file cannot be read or written. */
    void onError(Throwable e);
}
