/*
 * Callback a download uses to report progress as an integer.
 */
package ir.eltalia.bonyad_shahid2.callbacks;

public interface OnFileDownloadProgressedListener {
    void downloadProgressed(int progress);
}
