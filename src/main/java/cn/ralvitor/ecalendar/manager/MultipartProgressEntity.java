package cn.ralvitor.ecalendar.manager;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * A multipart entity that reports the bytes written to the listener while the body is sent.
 */
public class MultipartProgressEntity extends MultipartEntity {

    public interface ProgressListener {
        void transferred(long transferedBytes, long totalBytes);
    }
    private final ProgressListener progressListener;
    private long totalLength = 0;    /**
     * 
     * @param progressListener The progress listener to observe the progress.
     */
    public MultipartProgressEntity(ProgressListener progressListener) {
        super();
        this.progressListener = progressListener;
    }    /**
     * 
     * @param mode The MIME multipart mode.
     * @param progressListener The progress listener to observe the progress.
     */
    public MultipartProgressEntity(HttpMultipartMode mode, ProgressListener progressListener) {
        super(mode);
        this.progressListener = progressListener;
    }    /**
     * 
     * @param mode The MIME multipart mode.
     * @param boundary The boundary to use.
     * @param charset The charset to use.
     * @param progressListener The progress listener to observe the progress.
     */
    public MultipartProgressEntity(HttpMultipartMode mode, String boundary, Charset charset, ProgressListener progressListener) {
        super(mode, boundary, charset);
        this.progressListener = progressListener;
    }    @Override
    public void writeTo(OutputStream outstream) throws IOException {
    	// The length is computed once and reused. A negative value, meaning unknown length, is
    	// passed to the listener as it is.
    	if(totalLength == 0){
    		totalLength = getContentLength();
    	}
        // Each writeTo wraps the stream anew, so writing the entity again restarts the count from
        // zero.
        super.writeTo(new ProgressOutputStream(outstream, totalLength, progressListener));
    }
    /**
     * A filtering OutputStream for observing the progress of a
     * {@link MultipartEntity} upload.
     * This filter stream only looks at the number of bytes written, but
     * not on the content of those bytes.
     */
    public static class ProgressOutputStream extends FilterOutputStream {        private final ProgressListener progressListener;
        private long transferred;
        private long totalLength;        public ProgressOutputStream(OutputStream out, long length, ProgressListener listener) {
            super(out);
            this.progressListener = listener;
            totalLength = length;
            transferred = 0;
        }        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // judge: we do not need to override write(byte[] b)
            // because Filterstream.write(byte[] b) will call
            // write(byte[] b, int off, int len) !
            out.write(b, off, len);
            // The listener is called after every chunk, on the thread doing the write.
            transferred+= len;
            if(progressListener!=null){
            	progressListener.transferred(transferred, totalLength);
            }

        }        @Override
        public void write(int b) throws IOException {
            out.write(b);
            // Single-byte writes are counted and reported one byte at a time.
            transferred++;
            if(progressListener!=null){
            	progressListener.transferred(transferred, totalLength);
            }

        }
    }

}
